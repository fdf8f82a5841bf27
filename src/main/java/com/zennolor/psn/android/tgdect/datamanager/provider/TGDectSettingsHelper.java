/*
 * Creates and migrates the SQLite database settings.db at schema version 6 and fills it with
 * default rows. On a fresh install onCreate builds the generalsettings, baseinfo, exportinfo and
 * wirelessapinfo tables, then calls loadSettings to seed them. On an existing database onUpgrade
 * walks up from the stored version one step at a time. Seeding binds values into a compiled INSERT
 * OR IGNORE statement through loadStringSetting and loadSetting, and each batch runs in its own
 * transaction. getInstance hands out one shared helper, which the settings content provider
 * obtains at startup.
 */
package com.zennolor.psn.android.tgdect.datamanager.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;

public class TGDectSettingsHelper extends SQLiteOpenHelper {

    /** ログタグ */
    private static final String LOG_TAG = "SettingsHelper";

    /** インスタンス */
    private static TGDectSettingsHelper sSingleton = null;

    /** Context */
    private Context mContext;

    /**
     * コンストラクタ.
     * @param context
     */
    public TGDectSettingsHelper(Context context) {
        // The file name and version decide which callback SQLiteOpenHelper runs: onCreate when the
        // file does not exist, onUpgrade when the stored version is below 6. Raising the 6 needs a
        // matching step in onUpgrade.
        super(context, "settings.db", null, 6);
        mContext = context;
        Logger.milestone(LOG_TAG, "Constructor");
        Logger.milestone(LOG_TAG, "Database Name    settings");
        Logger.milestone(LOG_TAG, "Cursor Factory   NULL");
        Logger.milestone(LOG_TAG, "Database Version 6");
    }

    /**
     * コンストラクタ.
     */
    public TGDectSettingsHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "settings.db", null, 6);
        mContext = context;
        Logger.milestone(LOG_TAG, "Constructor");
        Logger.milestone(LOG_TAG, "Database Name    settings");
        Logger.milestone(LOG_TAG, "Cursor Factory   NULL");
        Logger.milestone(LOG_TAG, "Database Version 6");
    }

    /**
     * インスタンスの取得.
     * @param context Context.
     * @return TGDectSettingsHelper インスタンス
     */
    public static synchronized TGDectSettingsHelper getInstance(Context context) {
        // Synchronized so that two threads cannot both see null and build two helpers.
        if (sSingleton == null)
            sSingleton = new TGDectSettingsHelper(context);
        return sSingleton;
    }

    /**
     * Table を作成する.
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.milestone(LOG_TAG, "onCreate");

        /* Table development */
        Logger.i(LOG_TAG, "Create databases table.");

        // generalsettings
        db.execSQL("CREATE TABLE generalsettings ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "key TEXT UNIQUE ON CONFLICT REPLACE,"
                + "value TEXT);");

        // baseinfo
        db.execSQL("CREATE TABLE baseinfo ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "number INTEGER UNIQUE ON CONFLICT REPLACE,"
                + "name TEXT,"
                + "type TEXT,"
                + "version TEXT,"
                + "ipaddress TEXT,"
                + "macaddress TEXT,"
                + "ownextensionnumber INTEGER,"
                + "ownname TEXT"
                + ");");

        // exportinfo
        db.execSQL("CREATE TABLE exportinfo ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT,"
                + "number1 TEXT,"
                + "number2 TEXT,"
                + "number3 TEXT,"
                + "number4 TEXT,"
                + "number5 TEXT,"
                + "number6 TEXT,"
                + "iconuri TEXT,"
                + "iconsendenabled INTEGER,"
                + "sendenabled INTEGER,"
                + "lookup_key TEXT"
                + ");");

        // wirelessapinfo
        db.execSQL("CREATE TABLE wirelessapinfo ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "baseindex INTEGER,"
                + "ssid TEXT,"
                + "macaddress TEXT"
                + ");");

        // Seeding runs only after all four tables exist, because its inserts target
        // generalsettings, baseinfo and wirelessapinfo.
        loadSettings(db);
    }

    /**
     * Table のバージョンアップを行う.
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase,
     * int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {

        Logger.milestone(LOG_TAG, "onUpgrade");
        Logger.milestone(LOG_TAG, "oldVersion     " + oldVersion);
        Logger.milestone(LOG_TAG, "currentVersion " + currentVersion);

        // Each block below checks upgradeVersion, does one step and then raises it, so the blocks
        // run in order and fall through. For example, a database stored at version 2 runs the
        // steps for 2, 3, 4 and 5 and ends at 6. A new step has to follow the last block in the
        // same way.
        int upgradeVersion = oldVersion;

        if (upgradeVersion == 1) {
            Logger.i(LOG_TAG, "upgradeVersion is 2. -> upgrade");
            // Removes a table that the current schema no longer creates. IF EXISTS keeps this from
            // failing when the table is absent.
            db.execSQL("DROP TABLE IF EXISTS handsetinfo;");
            upgradeVersion = 2;
        }

        if (upgradeVersion == 2) {
            Logger.i(LOG_TAG, "upgradeVersion is 3. -> upgrade");

            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                // OR IGNORE leaves any existing value for the key untouched, so only a missing key
                // gets the default.
                stmt = db.compileStatement("INSERT OR IGNORE INTO generalsettings(key,value) VALUES( ?, ? );");

                loadStringSetting(stmt, "NeedFirstWiFiConnectDetection", "0");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();

                if (null != stmt) {
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }
            upgradeVersion = 3;
        }

        if (upgradeVersion == 3) {
            Logger.i(LOG_TAG, "upgradeVersion is 4. -> upgrade");

            db.beginTransaction();
            try {
                // Existing exportinfo rows get NULL in the new column.
                db.execSQL("ALTER TABLE exportinfo ADD COLUMN lookup_key TEXT DEFAULT NULL;");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }

            upgradeVersion = 4;
        }

        if (upgradeVersion == 4) {
            Logger.i(LOG_TAG, "upgradeVersion is 4. -> upgrade");
            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                stmt = db.compileStatement("INSERT OR IGNORE INTO generalsettings(key,value) VALUES( ?, ? );");

                loadStringSetting(stmt, "eulaagreed", "0");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();

                if (null != stmt) {
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }

            upgradeVersion = 5;
        }


        if (upgradeVersion == 5) {
            Logger.i(LOG_TAG, "upgradeVersion is 6. -> upgrade");
            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                stmt = db.compileStatement("INSERT OR IGNORE INTO generalsettings(key,value) VALUES( ?, ? );");

                // Seeds the key with an empty string, not NULL.
                loadStringSetting(stmt, "smartphone_mac_address", "");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();

                if (null != stmt) {
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }

            upgradeVersion = 6;
        }

        if (upgradeVersion == currentVersion) {
            Logger.i(LOG_TAG, "upgradeVersion is currentVersion.");
        }
    }

    /**
     * Setting 値を読み込み.
     * @param db DBインスタンス
     */
    private void loadSettings(SQLiteDatabase db) {
        Logger.milestone(LOG_TAG, "loadSettings");

        // One statement variable serves three batches in turn (generalsettings, baseinfo,
        // wirelessapinfo). Each batch is compiled, committed and closed in its own transaction.
        SQLiteStatement stmt = null;
        db.beginTransaction();
        try {
            stmt = db.compileStatement("INSERT OR IGNORE INTO generalsettings(key,value) VALUES( ?, ? );");
            // KEY_ITEMS and DEFAULT_VALUE_ITEMS are read as parallel arrays by index, so
            // DEFAULT_VALUE_ITEMS needs at least as many entries as KEY_ITEMS.
            for (int i = 0; i < DataManager.Settings.GeneralSettings.KEY_ITEMS.length; i++) {
                loadStringSetting(stmt, DataManager.Settings.GeneralSettings.KEY_ITEMS[i],
                        DataManager.Settings.GeneralSettings.DEFAULT_VALUE_ITEMS[i]);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

            if (null != stmt) {
                stmt.close();
            } else {
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }
        }

        db.beginTransaction();
        try {
            stmt = db.compileStatement("INSERT OR IGNORE INTO baseinfo"
                    + "(number,name,type,version,ipaddress,macaddress"
                    + ",ownextensionnumber,ownname"
                    + ") VALUES( ?, ?, ?, ?, ?, ?, ?, ? );");

            // Seeds base numbers 1 through 4 with empty text fields and ownextensionnumber 21.
            // Every parameter is rebound on each pass, because bindings stay on the statement
            // between executes.
            for(int i = 1; i <= 4; i++) {
                stmt.bindLong(1, i);
                stmt.bindString(2, "");
                stmt.bindString(3, "");
                stmt.bindString(4, "");
                stmt.bindString(5, "");
                stmt.bindString(6, "");

                stmt.bindLong(7, 21);
                stmt.bindString(8, "");
                stmt.execute();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

            if (null != stmt) {
                stmt.close();
            } else {
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }
        }

        db.beginTransaction();
        try {
            // wirelessapinfo has no unique column other than _id, so OR IGNORE never skips a row
            // here and each run adds ten rows.
            stmt = db.compileStatement("INSERT OR IGNORE INTO wirelessapinfo(baseindex) VALUES( ? );");

            // Ten rows, each with baseindex 0.
            for(int i = 1; i <= 10; i++) {
                stmt.bindLong(1, 0);
                stmt.execute();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

            if (null != stmt) {
                stmt.close();
            } else {
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }
        }
    }

    /**
     * Setting 値を読み込み.
     * @param stmt SQLiteStatement
     * @param Key KEY
     * @param data VALUE
     */
    private void loadSetting(SQLiteStatement stmt, String Key, Object data) {
        Logger.milestone(LOG_TAG, "loadSetting");
        // Parameter 1 is the key and parameter 2 the value. data must be non-null because its
        // toString() is taken, so any object is stored in its string form.
        stmt.bindString(1, Key);
        stmt.bindString(2, data.toString());
        stmt.execute();
    }

    /**
     * 文字列の Setting 値を読み込み.
     * @param stmt SQLiteStatement
     * @param Key KEY
     * @param id リソースID
     */
    private void loadStringSetting(SQLiteStatement stmt, String Key, int id) {
        Logger.milestone(LOG_TAG, "loadSetting");
        Logger.milestone(LOG_TAG, "SQLiteStatement " + stmt.toString());
        Logger.milestone(LOG_TAG, "String          " + Key);
        // The resource is looked up twice, once for this log line and once for the insert. An
        // unknown id makes getString throw before anything is bound.
        Logger.milestone(LOG_TAG, "Object          " + mContext.getResources().getString(id));

        loadSetting(stmt, Key, mContext.getResources().getString(id));
    }

    /**
     * 文字列の Setting 値を読み込み.
     * @param stmt SQLiteStatement
     * @param Key KEY
     * @param str 文字列
     */
    private void loadStringSetting(SQLiteStatement stmt, String Key, String str) {
        Logger.milestone(LOG_TAG, "loadSetting");
        Logger.milestone(LOG_TAG, "SQLiteStatement " + stmt.toString());
        Logger.milestone(LOG_TAG, "String          " + Key);
        // str must be non-null, since toString() is called on it here.
        Logger.milestone(LOG_TAG, "Object          " + str.toString());

        loadSetting(stmt, Key, str);
    }

}
