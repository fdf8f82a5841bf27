package com.zennolor.psn.android.tgdect.datamanager.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;

/**
 * Serves the call log (authority tgdect.calllog) in the URI forms of DataManager.CallLog.CallLogInfo:
 * calllog/calls addresses the table, calllog/calls/&lt;id&gt; one row by _id.
 */
public class TGDectCallLogProvider extends ContentProvider {

    /** ログタグ */
    private final static String LOG_TAG = "CallLogProvider";

    /** SQLiteDatabase */
    private SQLiteDatabase mDatabase;

    @Override
    public boolean onCreate() {
        Logger.milestone(LOG_TAG, "onCreate");
        return true;
    }

    /**
     * 接続中のDB情報を取得する. One connection is kept for the provider's lifetime.
     * @return SQLiteDatabase
     */
    private synchronized SQLiteDatabase getDatabase() {
        if (mDatabase == null) {
            mDatabase = TGDectCallLogHelper.getInstance(getContext()).getWritableDatabase();
        }
        return mDatabase;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        Logger.milestone(LOG_TAG, "delete " + uri + " where " + where);
        final SqlArguments args = new SqlArguments(uri, where, whereArgs);
        return getDatabase().delete(args.mTable, args.mWhere, args.mArgs);
    }

    /**
     * Only the table form is accepted. A failed insert gives row id -1 in the returned URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        Logger.milestone(LOG_TAG, "insert " + uri + " " + initialValues);
        if (uri.getPathSegments().size() != 2) {
            Logger.e(LOG_TAG, "Invalid URI : " + uri);
            throw new IllegalArgumentException("Invalid URI : " + uri);
        }
        final SqlArguments args = new SqlArguments(uri, null, null);
        final long rowId = getDatabase().insert(args.mTable, null, initialValues);
        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * The sort order may carry a LIMIT, as CallLogUtility.getLastOutgoingCall does.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Logger.milestone(LOG_TAG, "query " + uri + " where " + selection + " sort " + sortOrder);
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        return getDatabase().query(args.mTable, projection, args.mWhere, args.mArgs, null, null,
                sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger.milestone(LOG_TAG, "update " + uri + " " + values + " where " + selection);
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        return getDatabase().update(args.mTable, values, args.mWhere, args.mArgs);
    }

    @Override
    public void shutdown() {
        Logger.milestone(LOG_TAG, "shutdown");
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
        public final String mTable;

        /** where 句 */
        public final String mWhere;

        /** where 句の引数 */
        public final String[] mArgs;

        /**
         * The table is the second path segment and must be in VALID_TABLE_NAMES, since it is
         * placed into the SQL text. An item URI takes no where clause of its own.
         */
        SqlArguments(Uri uri, String where, String[] whereArgs) {
            final int size = uri.getPathSegments().size();
            if (size != 2 && size != 3) {
                Logger.e(LOG_TAG, "Invalid URI : " + uri);
                throw new IllegalArgumentException("Invalid URI : " + uri);
            }
            mTable = uri.getPathSegments().get(1);
            if (!DataManager.CallLog.VALID_TABLE_NAMES.contains(mTable)) {
                Logger.e(LOG_TAG, "Bad table name : " + mTable);
                throw new IllegalArgumentException("Bad table name : " + mTable);
            }
            if (size == 2) {
                mWhere = where;
                mArgs = whereArgs;
            } else if (TextUtils.isEmpty(where)) {
                mWhere = "_id=?";
                mArgs = new String[] { String.valueOf(ContentUris.parseId(uri)) };
            } else {
                Logger.e(LOG_TAG, "WHERE clause not supported : " + uri);
                throw new UnsupportedOperationException("WHERE clause not supported : " + uri);
            }
        }
    }
}
