package com.zennolor.psn.android.tgdect.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zennolor.psn.android.tgdect.datamanager.provider.telephony.CallerInfo;

/**
 * 通話履歴テーブル操作用のユーティリティクラスです。
 */
public class CallLogUtility {

    /** <b>ログ用のクラス名</b> */
    public static final String CLASS_LOG_TAG = "CallLogUtility";

    /**
     * ＜呼履歴追加＞<br>
     * 通話履歴情報を追加する。<br>
     *
     * @param inCallerInfo 通話情報
     * @param inContext ContentProvider使用可能Context
     * @param inNumber 電話番号
     * @param inPresentation プレゼンテーション
     * @param inCallType 呼種別
     * @param inStart 通話開始時刻(UNIX時刻(1970年1月1日0時0分0秒からの経過ミリ秒))
     * @param inDuration 通話時間(単位:秒)
     * @param callerid 発信者ID
     * 
     * @return 挿入したCall log URI
     * 
     */
    public static Uri addCall(
        CallerInfo inCallerInfo,
        Context inContext,
        String inNumber,
        int inPresentation,
        int inCallType,
        long inStart,
        int inDuration,
        String callerid)
    {
        ContentResolver resolver = inContext.getContentResolver();
        Uri uri = null;

        // 5 is only an initial capacity. Up to ten keys are put below, and the map grows as
        // needed.
        ContentValues vals = new ContentValues(5);

        vals.put("number", inNumber);
        vals.put("type", Integer.valueOf(inCallType));
        vals.put("date", Long.valueOf(inStart));
        // Duration arrives as int seconds and is stored widened to Long.
        vals.put("duration", Long.valueOf(inDuration));
        vals.put("new", Integer.valueOf(1));
        vals.put("callerid", callerid);
        // 不在着信(3)の場合は未読とする
        if (inCallType == 3) {
            vals.put("is_read", Integer.valueOf(0));
        }

        // Without caller info, name, numbertype and numberlabel are left out of the row entirely.
        if (inCallerInfo != null) {
            vals.put("name", inCallerInfo.name);
            vals.put("numbertype", Integer.valueOf(inCallerInfo.numberType));
            vals.put("numberlabel", inCallerInfo.numberLabel);
        }

        // Usage feedback is sent only when a contact was matched, meaning person_id is above 0.
        if ((inCallerInfo != null) && (inCallerInfo.person_id > 0))
        {
            // The contact for the phone number was found. Inform the DataUsageFeedback object
            Cursor callCursor = null;
            String getPhoneSql = null;

            if (inCallerInfo.normalizedNumber != null) {
                // The normalized number provides a better match. Use that.
                String number = inCallerInfo.normalizedNumber;
                // In ContactsContract phone rows, data4 holds the normalized number and data1 the
                // number as entered. The selection therefore matches whichever form is available.
                getPhoneSql = "contact_id =? AND data4 =?";

                callCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[] {"_id"},
                        getPhoneSql,
                        new String[] {String.valueOf(inCallerInfo.person_id), number},
                        null);

            }
            else {
                // Use the phone number stored in CallerInfo; if it is null, use inNumber.
                String number = (inCallerInfo.phoneNumber != null) ?
                        inCallerInfo.phoneNumber : inNumber;
                getPhoneSql = "contact_id =? AND data1 =?";

                callCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[] {"_id"},
                        getPhoneSql,
                        new String[] {String.valueOf(inCallerInfo.person_id), number},
                        null);
            }

            if (callCursor != null) {
                try {
                    // Only the first matching phone row gets feedback.
                    if ((callCursor.getCount() > 0) && callCursor.moveToFirst()) {
                        Uri feedbackUri = ContactsContract.DataUsageFeedback.FEEDBACK_URI.buildUpon().appendPath(
                                callCursor.getString(0)).appendQueryParameter(
                                ContactsContract.DataUsageFeedback.USAGE_TYPE,
                                ContactsContract.DataUsageFeedback.USAGE_TYPE_CALL).build();

                        // The empty ContentValues carries nothing. The data row id in the path and
                        // the call usage type in the query parameter say what to record.
                        resolver.update(feedbackUri, new ContentValues(), null, null);
                    }
                } finally {
                    // Closed even if the feedback update throws.
                    callCursor.close();
                }
            }
        }

        uri = resolver.insert(DataManager.CallLog.CallLogInfo.CONTENT_URI, vals);

        // This runs after the insert, so the new row counts toward the cap. For example, with 100
        // rows stored the insert makes 101, and the one oldest by date is deleted. It runs even
        // when insert returned null.
        removeExpiredEntries(inContext);

        return uri;
    }

    /**
     * 最後に発信した番号を取得する<br>
     *
     * @param inContext アプリケーションコンテキスト
     * 
     * @return 最終発信番号
     */
    public static String getLastOutgoingCall(Context inContext) {
        ContentResolver resolver = inContext.getContentResolver();

        Cursor cursor = null;
        try {
            // LIMIT 1 is carried inside the sort-order argument, so this relies on the sort order
            // reaching the SQL as written. Type 2 is the value this method treats as an outgoing
            // call.
            cursor = resolver.query(DataManager.CallLog.CallLogInfo.CONTENT_URI, new String[] {"number"},
                    "type = 2", null, "date DESC LIMIT 1");
            // Both an empty result and a null cursor give "". A stored NULL number can still come
            // back as null from getString below.
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            }
            return cursor.getString(0);
        } finally {
            // The finally block closes the cursor on the early return as well.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * テーブル上限(100件)を超えたコール情報を、古い順に削除する
     * 
     * @param inContext ContentProvider使用可能Context
     */
    private static void removeExpiredEntries(Context inContext) {
        final ContentResolver resolver = inContext.getContentResolver();

        // The subquery names the table as calls directly, so it must be the table behind
        // CallLogInfo.CONTENT_URI. In SQLite, LIMIT -1 means no upper bound, so OFFSET 100 keeps
        // the 100 newest rows by date and selects all older ones. With 100 rows or fewer, nothing
        // is deleted.
        resolver.delete(DataManager.CallLog.CallLogInfo.CONTENT_URI,
                        "_id IN " +
                        "(SELECT _id FROM calls" +
                        " ORDER BY date DESC" +
                        " LIMIT -1 OFFSET 100)",
                        null);
    }

    /**
     * ContentResolverのupdate関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inNewDatas 更新内容
     * @param inSelection 選択条件
     * @param inSelectionArgs 選択条件の引数
     * 
     * @return Return ContentResolver.update result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static int update(
        ContentResolver inCr, 
        ContentValues inNewDatas, 
        String inSelection, 
        String[] inSelectionArgs) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.update(DataManager.CallLog.CallLogInfo.CONTENT_URI, inNewDatas, inSelection, inSelectionArgs);
    }

    /**
     * ContentResolverのdelete関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inSelection 選択条件
     * @param inSelectionArgs 選択条件の引数
     * 
     * @return Return ContentResolver.delete result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static int delete(
        ContentResolver inCr, 
        String inSelection, 
        String[] inSelectionArgs) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.delete(DataManager.CallLog.CallLogInfo.CONTENT_URI, inSelection, inSelectionArgs);
    }

    /**
     * ContentResolverのinsert関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inNewData 追加内容
     * 
     * @return Return ContentResolver.insert result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static Uri insert(ContentResolver inCr, ContentValues inNewData) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.insert(DataManager.CallLog.CallLogInfo.CONTENT_URI, inNewData);
    }

    /**
     * ContentResolverのquery関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inProjection 取得するカラム
     * @param inSelection 選択条件
     * @param inSelectionArgs 選択条件の引数
     * @param inSortOrder 並び順
     * 
     * @return Return ContentResolver.query result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static Cursor query(
        ContentResolver inCr, 
        String[] inProjection, 
        String inSelection, 
        String[] inSelectionArgs, 
        String inSortOrder) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.query(DataManager.CallLog.CallLogInfo.CONTENT_URI, inProjection, inSelection, inSelectionArgs, inSortOrder);
    }

    /**
     * ContentResolverのupdate関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inUri 対象URI
     * @param inNewDatas 更新内容
     * @param inSelection 選択条件
     * @param inSelectionArgs 選択条件の引数
     * 
     * @return Return ContentResolver.update result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static int update(
        ContentResolver inCr, 
        Uri inUri,
        ContentValues inNewDatas, 
        String inSelection, 
        String[] inSelectionArgs) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.update(inUri, inNewDatas, inSelection, inSelectionArgs);
    }

    /**
     * ContentResolverのdelete関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inUri 対象URI
     * @param inSelection 選択条件
     * @param inSelectionArgs 選択条件の引数
     * 
     * @return Return ContentResolver.delete result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static int delete(
        ContentResolver inCr, 
        Uri inUri,
        String inSelection, 
        String[] inSelectionArgs) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.delete(inUri, inSelection, inSelectionArgs);
    }

    /**
     * ContentResolverのinsert関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inUri 対象URI
     * @param inNewData 追加内容
     * 
     * @return Return ContentResolver.insert result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static Uri insert(
        ContentResolver inCr, 
        Uri inUri,
        ContentValues inNewData) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.insert(inUri, inNewData);
    }

    /**
     * ContentResolverのquery関数のラッパーメソッド<br>
     *
     * @param inCr ContentResolver
     * @param inUri 対象URI
     * @param inProjection 取得するカラム
     * @param inSelection 選択条件
     * @param inSelectionArgs 選択条件の引数
     * @param inSortOrder 並び順
     * 
     * @return Return ContentResolver.query result
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static Cursor query(
        ContentResolver inCr, 
        Uri inUri,
        String[] inProjection, 
        String inSelection, 
        String[] inSelectionArgs, 
        String inSortOrder) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 処理結果を返す
        return inCr.query(inUri, inProjection, inSelection, inSelectionArgs, inSortOrder);
    }
}
