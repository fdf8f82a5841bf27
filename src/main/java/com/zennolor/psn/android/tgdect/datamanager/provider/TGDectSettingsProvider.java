/*
 * Exposes the tables of settings.db through a ContentProvider, mapping each URI to a table and,
 * optionally, a row. Every operation first builds a SqlArguments from the URI. That class checks
 * the table name against DataManager.Settings.VALID_TABLE_NAMES and, for a URI ending in a row id,
 * turns the id into the WHERE clause. All calls share one writable database, opened lazily by
 * getDatabase through the shared TGDectSettingsHelper and kept until shutdown. delete and update
 * run inside a transaction; insert and query do not.
 */
package com.zennolor.psn.android.tgdect.datamanager.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;

public class TGDectSettingsProvider extends ContentProvider {

    /** ログタグ */
    private final static String LOG_TAG = "SettingsProvider";

    /** SettingsHelper インスタンス */
    protected TGDectSettingsHelper mOpenHelper;

    /** SQLiteDatabase */
    private SQLiteDatabase mDatabase;

    /**
     * 初期化処理.
     * @return boolean TRUE:成功/FALSE:失敗
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        Logger.milestone(LOG_TAG, "onCreate");
        mOpenHelper = TGDectSettingsHelper.getInstance(getContext());
        // Opening the database here makes the helper run onCreate or onUpgrade when the provider
        // starts, not on the first query.
        getDatabase();
        return true;
    }

    /**
     * 接続中のDB情報を取得する
     * @return SQLiteDatabase
     */
    public synchronized SQLiteDatabase getDatabase() {
        // Synchronized so that concurrent callers open the database once and then all receive the
        // same instance.
        if (mDatabase != null) {
            return mDatabase;
        }
        mDatabase = mOpenHelper.getWritableDatabase();
        // Write-ahead logging lets reads proceed alongside a write.
        mDatabase.enableWriteAheadLogging();
        mDatabase.setLockingEnabled(true);
        return mDatabase;
    }

    /**
     * MIME タイプを取得する
     * @param Uri for data to be query on
     * @return 固定で null
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri uri) {
        Logger.milestone(LOG_TAG, "getType");
        Logger.milestone(LOG_TAG, "Uri " + uri.toString());
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * DB 内のデータを削除する.
     * @param Uri for data to be deleted on
     * @param String string specifying rows to be deleted
     * @param String[] where 句の引数
     * @return int number of rows deleted
     * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        Logger.milestone(LOG_TAG, "delete");
        Logger.milestone(LOG_TAG, "Uri       " + uri.toString());
        Logger.milestone(LOG_TAG, "Where     " + where);
        if (null != whereArgs) {
            for (int i = 0; i < whereArgs.length; i++) {
                Logger.milestone(LOG_TAG, "WhereArgs " + whereArgs[i]);
            }
        } else {
            Logger.milestone(LOG_TAG, "WhereArgs null");
        }

        int count = 0;
        // For a .../table/id URI, the where argument must be empty and the row id becomes the
        // filter. A null where on a .../table URI deletes every row of that table.
        final SqlArguments args = new SqlArguments(uri, where, whereArgs);
        SQLiteDatabase databases = getDatabase();
        databases.beginTransaction();
        try {
            count = databases.delete(args.mTable, args.mWhere, args.mArgs);
            databases.setTransactionSuccessful();
        } finally {
            // If delete threw, setTransactionSuccessful was skipped, so this rolls the transaction
            // back and the exception reaches the caller.
            databases.endTransaction();
        }
        return count;
    }

    /**
     * data from ContentValues を データベースにインサートする.
     * @param Uri for data to be inserted on
     * @param ContentValues ContentValues for row to be inserted
     * @return Uri to new entry
     * @see android.content.ContentProvider#insert(android.net.Uri, android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        Logger.milestone(LOG_TAG, "insert");
        Logger.milestone(LOG_TAG, "Uri           " + uri.toString());
        Logger.milestone(LOG_TAG, "ContentValues " + initialValues);

        // This constructor accepts only a two-segment .../table URI, so an insert on a row URI
        // throws IllegalArgumentException.
        final SqlArguments args = new SqlArguments(uri);
        // SQLiteDatabase.insert returns -1 on failure, and that -1 becomes the id in the returned
        // URI. For generalsettings, a plain insert of a key that already exists replaces that row
        // through the column's ON CONFLICT REPLACE clause and returns the new row's _id.
        final long rowId = getDatabase().insert(args.mTable, null, initialValues);
        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * Query for data.
     * @param Uri for data to be query on
     * @param String string
     * @param String string
     * @param String string
     * @param String string
     * @return Cursor
     * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[],
     * java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Logger.milestone(LOG_TAG, "query");
        Logger.milestone(LOG_TAG, "Uri       " + uri.toString());
        if (null != projection) {
            for (int i = 0; i < projection.length; i++) {
                Logger.milestone(LOG_TAG, "Select    " + projection[i]);
            }
        } else {
            Logger.milestone(LOG_TAG, "Select    null");
        }
        Logger.milestone(LOG_TAG, "Where     " + selection);
        if (null != selectionArgs) {
            for (int i = 0; i < selectionArgs.length; i++) {
                Logger.milestone(LOG_TAG, "WhereArgs " + selectionArgs[i]);
            }
        } else {
            Logger.milestone(LOG_TAG, "WhereArgs null");
        }
        Logger.milestone(LOG_TAG, "Sort      " + sortOrder);

        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(args.mTable);
        SQLiteDatabase database = getDatabase();

        // The returned cursor belongs to the caller, who must close it. No groupBy or having
        // clause is applied.
        Cursor cursor = qb.query(database, projection, args.mWhere,
               args.mArgs, null, null, sortOrder);
        return cursor;
    }

    /**
     * update for databases.
     * @param Uri for data to be update on
     * @param ContentValues ContentValues
     * @param String string
     * @param String string
     * @return int Count
     * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues,
     * java.lang.String, java.lang.String[])
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        Logger.milestone(LOG_TAG, "update");
        Logger.milestone(LOG_TAG, "Uri           " + uri.toString());
        Logger.milestone(LOG_TAG, "ContentValues " + values);
        Logger.milestone(LOG_TAG, "Where     " + selection);
        if (null != selectionArgs) {
            for (int i = 0; i < selectionArgs.length; i++) {
                Logger.milestone(LOG_TAG, "WhereArgs " + selectionArgs[i]);
            }
        } else {
            Logger.milestone(LOG_TAG, "WhereArgs null");
        }

        int count = 0;
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);

        SQLiteDatabase databases = getDatabase();
        databases.beginTransaction();
        try {
            // Gives the number of rows changed, or 0 when nothing matches.
            count = databases.update(args.mTable, values, args.mWhere, args.mArgs);
            databases.setTransactionSuccessful();
        } finally {
            databases.endTransaction();
        }
        return count;
    }

    /**
     * ShutDown.
     * @see android.content.ContentProvider#shutdown()
     */
    @Override
    public void shutdown() {
        Logger.milestone(LOG_TAG, "shutdown");
        // Clearing the field lets a later getDatabase call reopen the connection.
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    /**
     * SQL Arguments
     */
    private static class SqlArguments {

        /** テーブル名 */
        public String mTable;

        /** where 句 */
        public final String mWhere;

        /** where 句の引数 */
        public final String[] mArgs;

        /**
         * コンストラクタ.
         * @param Uri Uri
         */
        SqlArguments(Uri uri) {
            if (uri.getPathSegments().size() == 2) {
                mTable = uri.getPathSegments().get(1);
                // The name is checked against the allowed list before it is placed in SQL, since a
                // table name cannot be bound as a parameter.
                if (!DataManager.Settings.VALID_TABLE_NAMES.contains(mTable)) {
                    Logger.e(LOG_TAG, "Bad table name : " + mTable);
                    throw new IllegalArgumentException("Bad table name : " + mTable);
                }
            } else {
                Logger.e(LOG_TAG, "Invalid URI : " + uri);
                throw new IllegalArgumentException("Invalid URI : " + uri);
            }
            mWhere = null;
            mArgs = null;
        }

        /**
         * コンストラクタ.
         * @param Uri Uri
         * @param String where 句
         * @param String where 句の引数
         */
        SqlArguments(Uri uri, String where, String[] whereArgs) {
            if (uri.getPathSegments().size() == 2) {
                mTable = uri.getPathSegments().get(1);
                if (!DataManager.Settings.VALID_TABLE_NAMES.contains(mTable)) {
                    Logger.e(LOG_TAG, "Bad table name : " + mTable);
                    throw new IllegalArgumentException("Bad table name : " + mTable);
                }
                // The caller's where clause and arguments pass through unchanged.
                mWhere = where;
                mArgs = whereArgs;

            } else if (uri.getPathSegments().size() == 3) {

                // A row URI already selects one row, so an extra where clause is refused rather
                // than combined with it.
                if (!TextUtils.isEmpty(where)) {
                    Logger.e(LOG_TAG, "WHERE clause not supported : " + uri);
                    throw new UnsupportedOperationException(
                            "WHERE clause not supported : " + uri);
                }

                mTable = uri.getPathSegments().get(1);
                if (!DataManager.Settings.VALID_TABLE_NAMES.contains(mTable)) {
                    Logger.e(LOG_TAG, "Bad table name : " + mTable);
                    throw new IllegalArgumentException("Bad table name : " + mTable);
                }
                // ContentUris.parseId reads the last path segment as a number, so segments [x,
                // baseinfo, 3] give the filter _id=3. Any whereArgs are dropped because this
                // clause has no placeholders, and a non-numeric last segment makes parseId throw
                // NumberFormatException.
                mWhere = "_id=" + ContentUris.parseId(uri);
                mArgs = null;
            } else {
                Logger.e(LOG_TAG, "Invalid URI : " + uri);
                throw new IllegalArgumentException("Invalid URI : " + uri);
            }
        }

    }
}
