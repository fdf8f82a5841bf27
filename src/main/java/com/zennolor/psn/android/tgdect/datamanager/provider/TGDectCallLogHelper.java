package com.zennolor.psn.android.tgdect.datamanager.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;

/**
 * Opens calllog.db at schema version 1. Its calls table holds the columns that CallLogUtility and
 * model/db/CallLog write and read.
 */
public class TGDectCallLogHelper extends SQLiteOpenHelper {

    /** ログタグ */
    private static final String LOG_TAG = "CallLogHelper";

    /** インスタンス */
    private static TGDectCallLogHelper sSingleton = null;

    /**
     * コンストラクタ.
     * @param context
     */
    public TGDectCallLogHelper(Context context) {
        super(context, DataManager.CallLog.DATABASE_NAME + DataManager.CallLog.DATABASE_SUFFIX, null,
                DataManager.CallLog.DATABASE_VERSION);
        Logger.milestone(LOG_TAG, "Constructor");
    }

    /**
     * インスタンスの取得.
     * @param context Context.
     * @return TGDectCallLogHelper インスタンス
     */
    public static synchronized TGDectCallLogHelper getInstance(Context context) {
        if (sSingleton == null)
            sSingleton = new TGDectCallLogHelper(context);
        return sSingleton;
    }

    /**
     * Table を作成する.
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.milestone(LOG_TAG, "onCreate");

        // calls
        db.execSQL("CREATE TABLE " + DataManager.CallLog.CallLogInfo.TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "number TEXT,"
                + "date INTEGER,"
                + "duration INTEGER,"
                + "type INTEGER,"
                + "new INTEGER,"
                + "is_read INTEGER,"
                + "callerid TEXT,"
                + "name TEXT,"
                + "numbertype INTEGER,"
                + "numberlabel TEXT,"
                + "lookup_uri TEXT,"
                + "matched_number TEXT,"
                + "normalized_number TEXT,"
                + "photo_id INTEGER,"
                + "formatted_number TEXT"
                + ");");
    }

    /**
     * Version 1 is the only schema, so there is nothing to upgrade.
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase,
     * int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
        Logger.milestone(LOG_TAG, "onUpgrade " + oldVersion + " -> " + currentVersion);
    }
}
