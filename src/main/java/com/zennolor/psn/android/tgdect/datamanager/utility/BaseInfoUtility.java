/*
 * Reads and updates rows of the BaseInfo table through a ContentResolver, always selecting the row
 * whose "number" column equals the given station number. The three-argument getters delegate to
 * four-argument overloads that take a fallback value. Those overloads query the row, read the
 * first match, close the cursor, and log through Logger.utilityError when the cursor is empty or
 * null. On NullPointerException, IllegalArgumentException, SQLiteException or
 * CursorIndexOutOfBoundsException they close the cursor, log with the exception name as the code,
 * and throw a fresh exception of the same type, which the short overloads rethrow again without
 * logging. Setters build ContentValues and report success only when exactly one row changed, while
 * the last four methods pass their arguments straight to the ContentResolver with the BaseInfo
 * CONTENT_URI.
 */
package com.zennolor.psn.android.tgdect.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;

/**
 * BaseInfoテーブル操作用のユーティリティクラスです。
 */
public class BaseInfoUtility {
    /** <b>ログ用のクラス名</b> */
    public static final String CLASS_LOG_TAG = "BaseInfoUtility";

    /**
     * ＜自局情報取得＞<br>
     * 自局番号に紐づいたBaseInfoデータ（自局情報）の、任意要素（カラム列名のうちの1要素）文字列を取得します。
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inColumn 取得対象のカラム列名
     * 
     * @return 取得した文字列
     * 
     * @throws NullPointerException ContentResolver, Cursor, Cursor.getString()のいずれかがNULLであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     * @throws CursorIndexOutOfBoundsException 該当ColumnがDB上に存在しないことを示します。
     */
    public static String getString(ContentResolver inCr, int inMyNumber, String inColumn) throws
        NullPointerException,
        IllegalArgumentException,
        SQLiteException,
        CursorIndexOutOfBoundsException {
        // Only the four listed exception types are caught; any other runtime exception from the
        // query is neither logged nor rewrapped, here or in the overload.
        try {
            // With null as the fallback, a missing row and a null cursor both give null. Each
            // branch below wraps once more: if the overload threw a NullPointerException whose
            // message is "java.lang.NullPointerException", the caller sees the message
            // "java.lang.NullPointerException: java.lang.NullPointerException".
            return getString(inCr, inMyNumber, inColumn, null);
        } catch (NullPointerException e) {
            // エラーログ出力はgetString()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // エラーログ出力はgetString()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // エラーログ出力はgetString()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            // エラーログ出力はgetString()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
    }

    /**
     * ＜自局情報取得＞<br>
     * 自局番号に紐づいたBaseInfoデータ（自局情報）の、任意要素（カラム列名のうちの1要素）文字列を取得します。
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inColumn 取得対象のカラム列名
     * @param inError レコードを取得できなかった場合の戻り値
     * 
     * @return 取得した文字列
     * 
     * @throws NullPointerException ContentResolver, Cursorがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     * @throws CursorIndexOutOfBoundsException 該当ColumnがDB上に存在しないことを示します。
     */
    public static String getString(ContentResolver inCr, int inMyNumber, String inColumn, String inError) throws
        NullPointerException,
        IllegalArgumentException,
        SQLiteException,
        CursorIndexOutOfBoundsException {
        // 戻り値を初期化しておく
        String sRet = inError;
        // 準備
        Cursor cursor = null;
        // A one-element projection puts the requested value at column index 0 of the result, which
        // the read below relies on.
        String[] sProjection = { inColumn};
        // DBから対象を取得
        try {
            // Baseinfoテーブルから自局番号の軸となるレコードを読み出す
            cursor = inCr.query(
                DataManager.Settings.BaseInfo.CONTENT_URI,
                sProjection, 
                "number=?", 
                new String[] { String.valueOf(inMyNumber) }, 
                null);

            // ContentResolver.query may return null; that case keeps the fallback value, logs code
            // "0103" and does not throw.
            if (cursor != null) {
                // Zero rows means no record carries this number, so the fallback stays the result
                // and code "0102" is logged. When several rows share the number, only the first is
                // read, in the provider's default order because no sort order is passed.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Reads index 0 of the single projected column; for inColumn "name" and one
                    // row numbered 9, the result is that row's name text.
                    sRet = cursor.getString(0);
                } else {
                    // The details array records the inputs as text, for example "baseIndex[9]" and
                    // "columnName[name]", so the log line shows which lookup found nothing.
                    Logger.utilityError(
                        CLASS_LOG_TAG,
                        "0102",
                        "getString",
                        new String[]{
                            new String("baseIndex[" + inMyNumber + "]"),
                            new String("columnName[" + inColumn + "]")},
                        "Cursor.getCount result is 0.");
                }
                // Closing here covers both the found and the empty path; it is skipped only when a
                // call above throws, which is why every catch branch closes the cursor again.
                cursor.close();
            } else {
                // 引数で渡された自局番号に紐づいたデータベースレコードの存在を確認できなかった場合
                Logger.utilityError(
                    CLASS_LOG_TAG,
                    "0103",
                    "getString",
                    new String[]{
                        new String("baseIndex[" + inMyNumber + "]"),
                        new String("columnName[" + inColumn + "]")},
                    "Cursor is null.");
            }
        } catch (NullPointerException e) {
            // cursor is still null when the query call itself threw, so the check keeps the
            // handler from raising a second NullPointerException on close.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "NullPointerException",
                "getString",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "ContentResolver or Cursor.getString result is null.");

            // The new exception carries only e.toString() as its message and no cause, so the
            // original stack trace is not handed to the caller.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // Same three steps as the branch above: close the cursor if one was obtained, log with
            // the exception class name as the code string, then rethrow.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "IllegalArgumentException",
                "getString",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Projection argument of query is null.");

            // The message of the rethrown exception starts with the original class name, for
            // example "java.lang.IllegalArgumentException: ..." followed by the original text.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // Any SQLiteException subclass caught here is rethrown as a plain SQLiteException, so
            // callers can only catch the base type.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "SQLiteException",
                "getString",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Column name of projection or selection is not exist.");

            // Rebuilt from the message alone, so neither the original subclass nor its stack trace
            // survives the rethrow.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            // A cursor exists whenever this exception occurs, since it can only come from reading
            // a cursor, but the null check is kept the same as in the other branches.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "CursorIndexOutOfBoundsException",
                "getString",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Column name of projection or selection is not exist.");

            // Rethrown as a new CursorIndexOutOfBoundsException carrying the text of the caught
            // one.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }

        // Reached only when no exception escaped: the value holds either the read column or the
        // unchanged fallback.
        return sRet;
    }

    /**
     * ＜自局情報取得＞<br>
     * 自局番号に紐づいたBaseInfoデータ（自局情報）の、任意要素（カラム列名のうちの1要素）整数値を取得します。<br>
     * <br>
     * 自局番号が9、ownextensionnumberの値が2の状態でこの関数が実行された場合、次のようなSQL文相当が実行されます。<br>
     * <br>
     * SELECT ownextensionnumber FROM BaseInfo WHERE number='9';<br>
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inColumn 取得対象のカラム列名
     * 
     * @return 取得した整数値
     * 
     * @throws NullPointerException ContentResolver, Cursor, Cursor.getInt()のいずれかがNULLであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     * @throws CursorIndexOutOfBoundsException 該当ColumnがDB上に存在しないことを示します。
     */
    public static int getInt(ContentResolver inCr, int inMyNumber, String inColumn) throws
        NullPointerException,
        IllegalArgumentException,
        SQLiteException,
        CursorIndexOutOfBoundsException {
        // Same delegation as getString, with -1 in place of null as the fallback value.
        try {
            // A number with no row returns -1, the same value as a row whose column stores -1, so
            // the return value alone cannot tell them apart; only the "0102" log line
            // distinguishes the cases.
            return getInt(inCr, inMyNumber, inColumn, -1);
        } catch (NullPointerException e) {
            // エラーログ出力はgetInt()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // エラーログ出力はgetInt()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // エラーログ出力はgetInt()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            // エラーログ出力はgetInt()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
    }

    /**
     * ＜自局情報取得＞<br>
     * 自局番号に紐づいたBaseInfoデータ（自局情報）の、任意要素（カラム列名のうちの1要素）整数値を取得します。<br>
     * <br>
     * 自局番号が9、ownextensionnumberの値が2の状態でこの関数が実行された場合、次のようなSQL文相当が実行されます。<br>
     * <br>
     * SELECT ownextensionnumber FROM BaseInfo WHERE number='9';<br>
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inColumn 取得対象のカラム列名
     * @param inError レコードを取得できなかった場合の戻り値
     * 
     * @return 取得した整数値
     * 
     * @throws NullPointerException ContentResolver, Cursorがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     * @throws CursorIndexOutOfBoundsException 該当ColumnがDB上に存在しないことを示します。
     */
    public static int getInt(ContentResolver inCr, int inMyNumber, String inColumn, int inError) throws
        NullPointerException,
        IllegalArgumentException,
        SQLiteException,
        CursorIndexOutOfBoundsException {
        // 戻り値を初期化しておく
        int iRet = inError;
        // 準備
        Cursor cursor = null;
        // Single-column projection again, so the value is read with getInt at index 0.
        String[] sProjection = { inColumn};
        // DBから対象を取得
        try {
            // Baseinfoテーブルから自局番号の軸となるレコードを読み出す
            cursor = inCr.query(
                DataManager.Settings.BaseInfo.CONTENT_URI,
                sProjection, 
                "number=?", 
                new String[] { String.valueOf(inMyNumber) }, 
                null);

            // A null cursor returns inError unchanged after logging code "0103".
            if (cursor != null) {
                // With several rows for one number, only the first in the provider's unsorted
                // order is used.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Cursor.getInt leaves the handling of NULL, non-integer or out-of-range
                    // values to the cursor implementation, so inColumn should name a column that
                    // holds integers.
                    iRet = cursor.getInt(0);
                } else {
                    // Logs the station number and column name, for example "baseIndex[9]" and
                    // "columnName[ownextensionnumber]".
                    Logger.utilityError(
                        CLASS_LOG_TAG,
                        "0102",
                        "getInt",
                        new String[]{
                            new String("baseIndex[" + inMyNumber + "]"),
                            new String("columnName[" + inColumn + "]")},
                        "Cursor.getCount result is 0.");
                }
                // Reached on both the found and the empty path; the catch branches close the
                // cursor when a call above throws first.
                cursor.close();
            } else {
                // 引数で渡された自局番号に紐づいたデータベースレコードの存在を確認できなかった場合
                Logger.utilityError(
                    CLASS_LOG_TAG,
                    "0103",
                    "getInt",
                    new String[]{
                        new String("baseIndex[" + inMyNumber + "]"),
                        new String("columnName[" + inColumn + "]")},
                    "Cursor is null.");
            }
        } catch (NullPointerException e) {
            // Null only when the query call itself threw before assigning the cursor.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "NullPointerException",
                "getInt",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "ContentResolver or Cursor.getString result is null.");

            // Rethrown with the caught exception's text as the message and no cause attached.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // Close, log, rethrow, in the same order as in the NullPointerException branch.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "IllegalArgumentException",
                "getInt",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Projection argument of query is null.");

            // The new exception keeps the original class name and message inside its text.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // Any SQLiteException subclass is rethrown here as the base type.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "SQLiteException",
                "getInt",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Column name of projection or selection is not exist.");

            // Only the message text of the original exception reaches the caller.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            // The cursor is closed before logging so it is released even if the logging call
            // fails.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "CursorIndexOutOfBoundsException",
                "getInt",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Column name of projection or selection is not exist.");

            // Rethrown as a new exception built from the caught one's text.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }

        // Either the integer read from column 0 or inError.
        return iRet;
    }

    /**
     * ＜自局情報取得＞<br>
     * BaseInfoデータ（自局情報）の自局情報を取得します。<br>
     * <br>
     * 自局番号が9の状態でこの関数が実行された場合、次のようなSQL文相当が実行されます。<br>
     * <br>
     * SELECT * FROM BaseInfo WHERE number='9';<br>
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * 
     * @return 取得した自局情報。失敗時はnull
     * 
     * @throws NullPointerException ContentResolver, Cursor.getString()のいずれかがNULLであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     * @throws CursorIndexOutOfBoundsException 該当ColumnがDB上に存在しないことを示します。
     */
    public static DataManager.Settings.BaseInfo.BaseInfoData getBaseInfo(
        ContentResolver inCr,
        int inMyNumber) throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
        // Same delegation pattern, with a null BaseInfoData as the fallback.
        try {
            // Callers get null both when no row matches and when the cursor is null, as the
            // @return describes.
            return getBaseInfo(inCr, inMyNumber, null);
        } catch (NullPointerException e) {
            // エラーログ出力はgetBaseInfo()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // エラーログ出力はgetBaseInfo()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // エラーログ出力はgetBaseInfo()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            // エラーログ出力はgetBaseInfo()にて実施済みのため、ここでは呼び出し元に例外のみ投げる
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
    }

    /**
     * ＜自局情報取得＞<br>
     * BaseInfoデータ（自局情報）の自局情報を取得します。<br>
     * <br>
     * 自局番号が9の状態でこの関数が実行された場合、次のようなSQL文相当が実行されます。<br>
     * <br>
     * SELECT * FROM BaseInfo WHERE number='9';<br>
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inError レコードを取得できなかった場合の戻り値
     * 
     * @return 取得した自局情報, inError(失敗時)
     * 
     * @throws NullPointerException ContentResolver, Cursorがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     * @throws CursorIndexOutOfBoundsException 該当ColumnがDB上に存在しないことを示します。
     */
    public static DataManager.Settings.BaseInfo.BaseInfoData getBaseInfo(
        ContentResolver inCr,
        int inMyNumber,
        DataManager.Settings.BaseInfo.BaseInfoData inError) throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
        // 戻り値を初期化しておく
        DataManager.Settings.BaseInfo.BaseInfoData bfRet = inError;
        // 準備
        Cursor cursor = null;
        // DBから対象を取得
        try {
            // Baseinfoテーブルから自局番号の軸となるレコードを読み出す
            cursor = inCr.query(
                DataManager.Settings.BaseInfo.CONTENT_URI,
                null, 
                "number=?", 
                new String[] { String.valueOf(inMyNumber) }, 
                null);
    
            // 引数で渡された自局番号に紐づいたデータベースレコードの存在を確認
            if (cursor != null) {
                // Only a non-empty cursor builds a new BaseInfoData; otherwise the caller's
                // inError object itself is returned, not a copy of it.
                if (cursor.getCount() > 0) {
                    // 自局情報の取得
                    cursor.moveToFirst();
                    // A fresh object on each successful read, so callers may change the result
                    // without touching inError.
                    bfRet = new DataManager.Settings.BaseInfo.BaseInfoData();
                    // A null projection returns every column in table order, and fields are read
                    // by position 1 to 8, with position 0 never read. setBaseInfo writes the same
                    // fields by column name (number, name, type, version, ipaddress, macaddress,
                    // ownextensionnumber, ownname), so reads and writes match only while the table
                    // keeps that column order.
                    bfRet.mIndex = cursor.getInt(1);
                    bfRet.mName = cursor.getString(2);
                    bfRet.mType = cursor.getString(3);
                    bfRet.mVersion = cursor.getString(4);
                    bfRet.mIpAddress = cursor.getString(5);
                    bfRet.mMacAddress = cursor.getString(6);
                    // Read as an int, matching the Integer value that setBaseInfo stores in
                    // ownextensionnumber.
                    bfRet.mOwnExtensionNumber = cursor.getInt(7);
                    bfRet.mOwnName = cursor.getString(8);
    
                    // Every field is written to the debug log right after the reads, in the same
                    // order as it was read.
                    Logger.d(CLASS_LOG_TAG, "Index    [" + bfRet.mIndex + "]");
                    Logger.d(CLASS_LOG_TAG, "Name     [" + bfRet.mName + "]");
                    Logger.d(CLASS_LOG_TAG, "Type     [" + bfRet.mType + "]");
                    Logger.d(CLASS_LOG_TAG, "Version  [" + bfRet.mVersion + "]");
                    Logger.d(CLASS_LOG_TAG, "IP Addr  [" + bfRet.mIpAddress + "]");
                    Logger.d(CLASS_LOG_TAG, "MAC Addr [" + bfRet.mMacAddress + "]");
                    Logger.d(CLASS_LOG_TAG, "Own Num  [" + bfRet.mOwnExtensionNumber + "]");
                    Logger.d(CLASS_LOG_TAG, "Own Name [" + bfRet.mOwnName + "]");
                } else {
                    // Unlike the single-column readers, only the station number is logged, since
                    // no column name is involved.
                    Logger.utilityError(
                        CLASS_LOG_TAG,
                        "0102",
                        "getBaseInfo",
                        new String[]{
                            new String("baseIndex[" + inMyNumber + "]")},
                        "Cursor.getCount result is 0.");
                }
    
                // Closes the cursor on both the found and the empty path.
                cursor.close();
            } else {
                // 引数で渡された自局番号に紐づいたデータベースレコードの存在を確認できなかった場合
                Logger.utilityError(
                    CLASS_LOG_TAG,
                    "0103",
                    "getBaseInfo",
                    new String[]{
                        new String("baseIndex[" + inMyNumber + "]")},
                    "Cursor is null.");
            }
        } catch (NullPointerException e) {
            // If a read throws partway, bfRet already points to a partly filled object, but the
            // exception is rethrown so that object never reaches the caller.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "NullPointerException",
                "getBaseInfo",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]")},
                "ContentResolver or Cursor.getString result is null.");

            // Rethrown with only the text of the caught exception.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // Same close, log and rethrow order as the branch above.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "IllegalArgumentException",
                "getBaseInfo",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]")},
                "Projection argument of query is null.");

            // The message of the new exception starts with the original class name.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // SQLite errors from the query or from reading the cursor both arrive here.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "SQLiteException",
                "getBaseInfo",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]")},
                "Column name of projection or selection is not exist.");

            // Any SQLiteException subclass is rethrown as the base type.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            // Reading a fixed position such as 8 from a result with fewer columns ends up in this
            // branch.
            if (cursor != null) {
                cursor.close();
            }
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "CursorIndexOutOfBoundsException",
                "getBaseInfo",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]")},
                "Column name of projection or selection is not exist.");

            // Rethrown as a new exception carrying the caught one's text.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }

        // 自局情報を返す
        return bfRet;
    }

    /**
     * ＜自局情報編集＞<br>
     * 自局番号に紐づいたBaseInfoデータ（自局情報）の、任意要素（カラム列名のうちの1要素）文字列を編集・更新します。
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inColumn 編集対象のカラム列名
     * @param inValue 編集する文字列
     * 
     * @return 成功時：true, 失敗時：false
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static boolean setString(
        ContentResolver inCr, 
        int inMyNumber, 
        String inColumn, 
        String inValue) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 戻り値の初期化
        boolean bRet = false;
        // 実行
        try {
            // Only one column is set, so the update changes just that column in rows whose number
            // matches. The result is true only for exactly one changed row: 0 rows (no record with
            // this number) gives false, and so do 2 or more, although those rows are still
            // updated.
            ContentValues values = new ContentValues();
            // A null inValue puts a null entry for the column into the ContentValues.
            values.put(inColumn, inValue);
            // Baseinfoテーブルの自局番号のレコードを更新する
            // 処理結果は、1件更新された場合のみtrue、それ以外はfalseにする
            bRet = (inCr.update(DataManager.Settings.BaseInfo.CONTENT_URI, values, "number=?", new String[] { String.valueOf(inMyNumber) }) == 1) ? true : false;
        } catch (NullPointerException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "NullPointerException",
                "setString",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "ContentResolver is null.");

            // Any NullPointerException raised during the update lands here, whatever its source,
            // and is logged with the same fixed message.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "IllegalArgumentException",
                "setString",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Projection argument of query is null.");

            // Writers open no cursor, so the branches only log and rethrow.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "SQLiteException",
                "setString",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Column name of projection or selection is not exist.");

            // A SQLiteException subclass, such as one from a constraint, is rethrown as the base
            // type.
            throw new SQLiteException(e.toString());
        }

        // 処理結果を返す
        return bRet;
    }

    /**
     * ＜自局情報編集＞<br>
     * 自局番号に紐づいたBaseInfoデータ（自局情報）の、任意要素（カラム列名のうちの1要素）整数値を編集・更新します。<br>
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inColumn 編集対象のカラム列名
     * @param inValue 編集する整数値
     * 
     * @return 成功時：true, 失敗時：false
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static boolean setInt(
        ContentResolver inCr,
        int inMyNumber,
        String inColumn, 
        int inValue) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 戻り値の初期化
        boolean bRet = false;
        // 実行
        try {
            // Works the same way as setString; true only when the update reports exactly one
            // changed row.
            ContentValues values = new ContentValues();
            // Boxing to Integer stores the value as an integer rather than text, which matches the
            // getInt reader.
            values.put(inColumn, Integer.valueOf(inValue));
            // Baseinfoテーブルの自局番号のレコードを更新する
            // 処理結果は、1件更新された場合のみtrue、それ以外はfalseにする
            bRet = (inCr.update(DataManager.Settings.BaseInfo.CONTENT_URI, values, "number=?", new String[] { String.valueOf(inMyNumber) }) == 1) ? true : false;
        } catch (NullPointerException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "NullPointerException",
                "setInt",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "ContentResolver is null.");

            // Rethrown with the caught exception's text and no cause.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "IllegalArgumentException",
                "setInt",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Projection argument of query is null.");

            // Logged under the method name "setInt" with the station number and column name.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "SQLiteException",
                "setInt",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]"),
                    new String("columnName[" + inColumn + "]")},
                "Column name of projection or selection is not exist.");

            // Only the message of the original exception is passed on.
            throw new SQLiteException(e.toString());
        }

        // 処理結果を返す
        return bRet;
    }

    /**
     * ＜自局情報編集＞<br>
     * BaseInfoテーブルの、自局情報レコードを編集します。<br>
     *
     * @param inCr ContentResolver
     * @param inMyNumber 自局番号
     * @param inNewData BaseInfoテーブルの、自局情報
     * 
     * @return 成功時：true, 失敗時：false
     * 
     * @throws NullPointerException ContentResolverがnullであることを示します。
     * @throws IllegalArgumentException 射影引数がNULLであることを示します。
     * @throws SQLiteException 該当ColumnがDB上に存在しないことを示します。
     */
    public static boolean setBaseInfo(
        ContentResolver inCr,
        int inMyNumber, 
        DataManager.Settings.BaseInfo.BaseInfoData inNewData) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // 戻り値の初期化
        boolean bRet = false;
        // 実行
        try {
            // 引数の検証 - indexが異なる場合はfalse(NG)を返して処理中断
            if (inMyNumber != inNewData.mIndex) {
                // The check runs before any ContentValues is built, so a mismatch such as
                // inMyNumber 9 with mIndex 10 returns false and leaves the table untouched. A null
                // inNewData throws at the comparison and goes to the NullPointerException branch.
                return false;
            }

            // 各引数を保持用クラスに積む
            ContentValues values = new ContentValues();
            // Writes back the same number that the selection uses, because the check above forced
            // mIndex to equal inMyNumber, so the row keeps its key.
            values.put("number", Integer.valueOf(inNewData.mIndex));
            // String fields are put as they are; a null field becomes a null entry for that
            // column.
            values.put("name", inNewData.mName);
            values.put("type", inNewData.mType);
            values.put("version", inNewData.mVersion);
            values.put("ipaddress", inNewData.mIpAddress);
            values.put("macaddress", inNewData.mMacAddress);
            // Boxed to Integer, so the value is stored as an integer, which getBaseInfo reads back
            // with getInt.
            values.put("ownextensionnumber", Integer.valueOf(inNewData.mOwnExtensionNumber));
            // All eight columns are overwritten together, so to change one field, start from
            // getBaseInfo's result, or use setString or setInt for that single column.
            values.put("ownname", inNewData.mOwnName);

            // Baseinfoテーブルの自局番号のレコードを更新する
            // 処理結果は、1件更新された場合のみtrue、それ以外はfalseにする
            bRet = (inCr.update(DataManager.Settings.BaseInfo.CONTENT_URI, values, "number=?", new String[] { String.valueOf(inMyNumber) }) == 1) ? true : false;
        } catch (NullPointerException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "NullPointerException",
                "setBaseInfo",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]")},
                "ContentResolver is null.");

            // Logged with only the station number, then rethrown with the caught exception's text.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "IllegalArgumentException",
                "setBaseInfo",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]")},
                "Projection argument of query is null.");

            // Rethrown as a new IllegalArgumentException built from the message.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 判読し易いようにエラー種別と共にエラーログ出力
            Logger.utilityError(
                CLASS_LOG_TAG,
                "SQLiteException",
                "setBaseInfo",
                new String[]{
                    new String("baseIndex[" + inMyNumber + "]")},
                "Column name of projection or selection is not exist.");

            // Rethrown as a plain SQLiteException, so any subclass type is lost.
            throw new SQLiteException(e.toString());
        }

        // 処理結果を返す
        return bRet;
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
        return inCr.update(DataManager.Settings.BaseInfo.CONTENT_URI, inNewDatas, inSelection, inSelectionArgs);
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
        return inCr.delete(DataManager.Settings.BaseInfo.CONTENT_URI, inSelection, inSelectionArgs);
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
        return inCr.insert(DataManager.Settings.BaseInfo.CONTENT_URI, inNewData);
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
        return inCr.query(DataManager.Settings.BaseInfo.CONTENT_URI, inProjection, inSelection, inSelectionArgs, inSortOrder);
    }

}
