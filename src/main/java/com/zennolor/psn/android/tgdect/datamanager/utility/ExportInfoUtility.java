/*
 * Reads and writes rows of the export-info table through a ContentResolver, and every method
 * targets DataManager.Settings.ExportInfo.CONTENT_URI. The typed readers and setters pick a row by
 * its name column, bound as a selection argument. The readers follow one pattern: query, check the
 * cursor for null and for zero rows, read the first or every row, close the cursor, and return a
 * default of null, false or -1 when nothing could be read. The problem cases are logged through
 * Logger with the codes 0101, 0102 and 0103. Each catch block closes any open cursor, logs the
 * inputs and rethrows the same exception type. The class keeps no state, and the four wrappers at
 * the end pass their arguments to the resolver unchanged.
 */
package com.zennolor.psn.android.tgdect.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * ExportInfoデータベースにアクセスするUtilityクラスです。
 *
 */
public class ExportInfoUtility {
    // (1)定数・変数宣言
    /**
     * ログ出力用クラス名 
     */
    public static final String CLASS_LOG_TAG = "ExportInfoUtility"; 

    /**
     * 端末連携エクスポート情報の電話番号の取得を行います。
     * 
     * @param resolver ContentResolver
     * @param index 電話番号のインデックス（カラム"number" + index を取得します）
     * @param name 検索する名前
     * @return 電話番号　取得できなかった場合はnull
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullに
     *          Cursor.getStringの要素ががnullです。
     * @throws SQLiteException インデックス指定不正時
     * @throws CursorIndexOutOfBoundsException 取得したカラム数よりも上の要素を取得した場合
     */
    public static String getNumber(ContentResolver resolver,
                                   int index, 
                                   String name) throws NullPointerException,
                                                       IllegalArgumentException, 
                                                       SQLiteException,
                                                       CursorIndexOutOfBoundsException {
        // The result stays null when the cursor is null, when no row matches, or when the stored
        // column value is SQL NULL. The caller gets the same null in all three cases and can only
        // tell them apart from the log.
        String exportInfoNumber = null;
        
        // The cursor is declared outside the try so that every catch block can close it. It stays
        // null if resolver.query itself throws.
        Cursor cr = null;
        
        try {
            // The projection is one column whose name is built from the index, so index 2 asks for
            // "number2". The name is passed as a selection argument for "name=?" rather than
            // joined into the SQL text. No sort order is given, so the row order is whatever the
            // provider returns.
            cr = resolver.query(
                        DataManager.Settings.ExportInfo.CONTENT_URI,
                        new String[] {"number" + String.valueOf(index)},
                        "name=?",
                        new String[]{name},
                        null);
            
            if (cr != null) {
                // Only the first row is read, so when several rows share the same name, the
                // numbers of the later rows are ignored.
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    // Position 0 is the only projected column, the "number" + index column asked
                    // for in the query.
                    exportInfoNumber = cr.getString(0);
                    if (exportInfoNumber == null) {
                        // エクスポート設定に問題があります。 0101
                        Logger.utilityWarning(CLASS_LOG_TAG, "0101", "getNumber",
                                              new String[] {
                                                  "index[" + index + "]",
                                                  "displayName[" + name + "]"
                                              }, "cursor.getString result is null.");
                    }
                } else {
                    // エクスポート設定に問題があります。0102
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getNumber",
                                        new String[] {
                                            "index[" + index + "]",
                                            "displayName[" + name + "]"
                                        }, "Cursor.getCount result is 0.");
                }
                // On the normal path the cursor is closed here, after it has been read. The catch
                // blocks below close it on the exception paths.
                cr.close();
            } else {
                // エクスポート設定がありません。0103
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getNumber",
                                    new String[] {
                                        "index[" + index + "]",
                                        "displayName[" + name + "]"
                                    }, "Cursor is null.");
            }
        } catch (NullPointerException e) {
            // The null check is needed because the exception may come from resolver.query itself,
            // before any cursor exists.
            if (cr != null) {
                cr.close();
            }
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getNumber",
                                new String[] {
                                    "index[" + index + "]",
                                    "displayName[" + name + "]"
                                }, "ContentResolver or Cursor.getString result is null.");
            // A new exception of the same type is built from e.toString(). Its message holds the
            // original class name and text, but the original is not set as its cause, so its stack
            // trace does not reach the caller.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cr != null) {
                cr.close();
            }
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getNumber",
                                new String[] {
                                    "index[" + index + "]",
                                    "displayName[" + name + "]"
                                }, "Projection argument of query is null.");
            // The same close, log and rethrow pattern applies here. Callers can keep catching
            // IllegalArgumentException, as the method signature declares.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cr != null) {
                cr.close();
            }
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getNumber",
                                new String[] {
                                    "index[" + index + "]",
                                    "displayName[" + name + "]"
                                }, "Column name of projection or selection is not exist.");
            // The rethrown SQLiteException carries only the text of the provider's exception.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cr != null) {
                cr.close();
            }
            // indexを抜けた
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getNumber",
                                new String[] {
                                    "index[" + index + "]",
                                    "displayName[" + name + "]"
                                }, "Column name of projection or selection is not exist.");
            // A CursorIndexOutOfBoundsException can only come from reading the cursor, after the
            // query has returned. It is logged with the same message text as the SQLite branch.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
        
        // For example, if the row named "A" has number3 = "0312", then getNumber(resolver, 3, "A")
        // returns "0312". If no row is named "A", or number3 is NULL, it returns null.
        return exportInfoNumber;
    }

    /**
     * アイコンURIの取得を行います。
     * 
     * @param resolver ContentResolver
     * @param name 名前
     * @return uri 存在しなかった場合null
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     *                              Cursor.getStringの要素ががnullです。
     * @throws SQLiteException インデックス指定不正時
     * @throws CursorIndexOutOfBoundsException 取得したカラム数よりも上の要素を取得した場合
     */
    public static Uri getImageUri(
                              ContentResolver resolver,
                              String name) throws NullPointerException, 
                                                  IllegalArgumentException, 
                                                  SQLiteException,
                                                  CursorIndexOutOfBoundsException {
        // The result stays null unless a non-null iconuri string is found in the first matching
        // row.
        Uri uri = null;
        
        // The cursor is kept outside the try so that every catch block can close it, the same way
        // as in getNumber.
        Cursor cr = null;
        
        try {
            // Only the iconuri column is asked for, so position 0 is that column. The row is found
            // by the name bound to "name=?".
            cr = resolver.query(
                     DataManager.Settings.ExportInfo.CONTENT_URI,
                     new String[] {"iconuri"},
                     "name=?",
                     new String[]{name},
                     null);
            
            if (cr != null) {
                // When no row matches, the method logs error 0102 and returns null without parsing
                // anything.
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    // A null here is logged as a warning and leaves the result null.
                    String exportInfoImageUri = cr.getString(0);
                    if (exportInfoImageUri == null) {
                        // エクスポート設定に問題があります。 0101
                        Logger.utilityWarning(CLASS_LOG_TAG, "0101", "getImageUri",
                                              new String[] {
                                                  "displayName[" + name + "]"
                                              }, "cursor.getString result is null.");
                    } else {
                        // Uri.parse turns the stored string into a Uri without checking that the
                        // target exists. An empty stored string still produces a non-null Uri.
                        uri = Uri.parse(exportInfoImageUri);
                    }
                } else {
                    // エクスポート設定に問題があります。0102
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getImageUri",
                                        new String[] {
                                            "displayName[" + name + "]"
                                        }, "Cursor.getCount result is 0.");
                }
                // The cursor is closed after reading, whether or not a row was found. The catch
                // blocks close it on the exception paths.
                cr.close();
            } else {
                // エクスポート設定がありません。0103
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getImageUri",
                                    new String[] {
                                        "displayName[" + name + "]"
                                    }, "Cursor is null.");
            }
        } catch (NullPointerException e) {
            // The cursor may still be null here if the query threw before returning one.
            if (cr != null) {
                cr.close();
            }
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getImageUri",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "ContentResolver or Cursor.getString result is null.");
            // The exception is rethrown with the original's text, so callers still see
            // NullPointerException.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cr != null) {
                cr.close();
            }
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getImageUri",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "Projection argument of query is null.");
            // Same close, log and rethrow pattern as above, keeping IllegalArgumentException for
            // the caller.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cr != null) {
                cr.close();
            }
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getImageUri",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "Column name of projection or selection is not exist.");
            // The SQLiteException is rebuilt from the text of the original and then rethrown.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cr != null) {
                cr.close();
            }
            // indexを抜けた
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getImageUri",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "Column name of projection or selection is not exist.");
            // This branch is only reached while reading the cursor, since the query itself does
            // not index rows.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
                
        // The result is null in every case except a first matching row with a non-null iconuri.
        return uri;
    }

    /**
     * アイコン送信可否フラグ等、boolean型のデータベースの取得を行います。
     * 
     * @param resolver ContentResolver
     * @param name エクスポート情報の名前
     * @param columnName boolean型の取得したい条件のカラム名
     * @return boolean換算された取得したByteデータの値
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     *                              Cursor.getStringの要素ががnullです。
     * @throws SQLiteException インデックス指定不正時
     * @throws CursorIndexOutOfBoundsException 取得したカラム数よりも上の要素を取得した場合
     */
    public static boolean getBoolean(ContentResolver resolver,
                                     String name,
                                     String columnName) throws NullPointerException, 
                                                               IllegalArgumentException, 
                                                               SQLiteException,
                                                               CursorIndexOutOfBoundsException {
        // The result defaults to false, so a null cursor, no matching row, or a stored value of 0
        // or below all read as false.
        boolean exportInfoBoolean = false;
        
        Cursor cr = null;
        
        try {
            // columnName goes into the projection exactly as the caller passed it. It must name a
            // column of the export-info table, and only that one column comes back at position 0.
            cr = resolver.query(
                    DataManager.Settings.ExportInfo.CONTENT_URI,
                    new String[] {columnName},
                    "name=?",
                    new String[]{name},
                    null);
       
           if (cr != null) {
               // When no row has this name, the method logs error 0102 and leaves the result
               // false.
               if (cr.getCount() > 0) {
                   cr.moveToFirst();
                   // The flag is read as an int from the first matching row. Rows after the first
                   // with the same name are ignored.
                   final int booleanValue = cr.getInt(0);
                   // Values other than 0 and 1 are logged as warning 0101, but they are still
                   // converted below rather than rejected.
                   if (!((booleanValue == 1)
                       || (booleanValue == 0))) {
                       // 範囲外 0101
                       Logger.utilityWarning(CLASS_LOG_TAG, "0101", "getBoolean",
                                             new String[] {
                                                 "displayName[" + name + "]",
                                                 "columnName[" + columnName + "]"
                                             },
                                             "cursor.getInt result don't care range. [" + booleanValue + "]");
                   }
                   // Any positive value counts as true. For example, 1 gives true, 2 gives true
                   // after the warning, 0 gives false, and -1 gives false after the warning.
                   if (booleanValue > 0) {
                       exportInfoBoolean = true;
                   }
               } else {
                   // エクスポート設定に問題があります。0102
                   Logger.utilityError(CLASS_LOG_TAG, "0102", "getBoolean",
                                       new String[] {
                                           "displayName[" + name + "]",
                                           "columnName[" + columnName + "]"
                                       }, "Cursor.getCount result is 0.");
               }
               // The cursor is closed once the flag has been read, or once the empty result has
               // been logged.
               cr.close();
           } else {
               // エクスポート設定がありません。0103
               Logger.utilityError(CLASS_LOG_TAG, "0103", "getBoolean",
                                   new String[] {
                                       "displayName[" + name + "]",
                                       "columnName[" + columnName + "]"
                                   }, "Cursor is null.");
           }
        } catch (NullPointerException e) {
            // The null check covers the case where resolver.query threw before a cursor existed.
            if (cr != null) {
                cr.close();
            }
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getBoolean",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "columnName[" + columnName + "]"
                                }, "ContentResolver or Cursor.getString result is null.");
            // The rethrow keeps the declared exception type and carries the original's text.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cr != null) {
                cr.close();
            }
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getBoolean",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "columnName[" + columnName + "]"
                                }, "Projection argument of query is null.");
            // Same handling as the branch above: close the cursor, log the name and column, and
            // rethrow.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cr != null) {
                cr.close();
            }
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getBoolean",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "columnName[" + columnName + "]"
                                }, "Column name of projection or selection is not exist.");
            // An unknown columnName passed by the caller is one way this branch can be reached
            // from the query.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cr != null) {
                cr.close();
            }
            // indexを抜けた
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getBoolean",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "columnName[" + columnName + "]"
                                }, "Column name of projection or selection is not exist.");
            // This branch is reached from reading the cursor and is handled the same way as the
            // others.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }

        // The value returned is only true when a matching row exists and its column holds a
        // positive int.
        return exportInfoBoolean;
    }

    /**
     * 端末連携の設定情報の取得を行います。
     * 
     * @param resolver ContentResolver
     * @param name 名前
     * @return 端末連携エクスポート情報のリスト　取得できなかった場合はnull
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     *                              Cursor.getStringの要素ががnullです。
     * @throws SQLiteException インデックス指定不正時
     * @throws CursorIndexOutOfBoundsException 取得したカラム数よりも上の要素を取得した場合
     */
    public static List<DataManager.Settings.ExportInfo.ExportInfoData> getExportInfo(
                                       ContentResolver resolver,
                                       String name) throws NullPointerException, 
                                                           IllegalArgumentException, 
                                                           SQLiteException,
                                                           CursorIndexOutOfBoundsException {
        // The list stays null unless at least one row matches. The method therefore returns either
        // null or a list with one or more entries, never an empty list.
        List<DataManager.Settings.ExportInfo.ExportInfoData> exportInfoList = null;
        
        Cursor cr = null;
        
        try {
            // A null projection asks for every column, so the reads below depend on the provider's
            // column order rather than on column names.
            cr = resolver.query(
                    DataManager.Settings.ExportInfo.CONTENT_URI,
                    null,
                    "name=?",
                    new String[]{name},
                    null);
            
            if (cr != null) {
                // When no row matches, the method logs error 0102 and returns null, not an empty
                // list.
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    // The list is created only after a row is known to exist, which is why the
                    // null-or-non-empty rule above holds.
                    exportInfoList = new ArrayList<DataManager.Settings.ExportInfo.ExportInfoData>();
                    // A do-while is used because moveToFirst has already placed the cursor on the
                    // first row. Each pass reads one row before moveToNext is checked.
                    do {
                        // A new data object is made for each row, so the list entries do not share
                        // fields.
                        DataManager.Settings.ExportInfo.ExportInfoData exportInfoData =
                                new DataManager.Settings.ExportInfo.ExportInfoData();
                        // The reads begin at position 1 and position 0 is never read. The code
                        // assumes that positions 1 to 8 are the name, number1 to number6 and
                        // iconuri, in that order.
                        exportInfoData.mName = cr.getString(1);
                        exportInfoData.mNumber1 = cr.getString(2);
                        exportInfoData.mNumber2 = cr.getString(3);
                        exportInfoData.mNumber3 = cr.getString(4);
                        exportInfoData.mNumber4 = cr.getString(5);
                        exportInfoData.mNumber5 = cr.getString(6);
                        exportInfoData.mNumber6 = cr.getString(7);
                        exportInfoData.mIconUri = cr.getString(8);
                        // Positions 9 and 10 are read as ints for the two flags and stored
                        // unconverted. They are not turned into booleans here, unlike in
                        // getBoolean.
                        exportInfoData.mIconSendEnabled = cr.getInt(9);
                        exportInfoData.mSendEnabled = cr.getInt(10);
                        // Every row with a matching name is added, so duplicate names give several
                        // entries in cursor order. The lookup key is not read here, so mLookupKey
                        // keeps whatever default ExportInfoData gives it.
                        exportInfoList.add(exportInfoData);
                    } while (cr.moveToNext());
                } else {
                    // エクスポート設定に問題があります。0102
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getExportInfo",
                                        new String[] {
                                            "displayName[" + name + "]"
                                        }, "Cursor.getCount result is 0.");
                }
                // The cursor is closed after all rows have been copied into the list, so the
                // returned objects stay valid after it is closed.
                cr.close();
            } else {
                // エクスポート設定がありません。0103
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getExportInfo",
                                    new String[] {
                                        "displayName[" + name + "]"
                                    },
                                    "Cursor is null.");
            }
        } catch (NullPointerException e) {
            // As in the other readers, the null check covers a query that threw before returning a
            // cursor.
            if (cr != null) {
                cr.close();
            }
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getExportInfo",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "ContentResolver or Cursor.getString result is null.");
            // The exception is rethrown with the original's text only.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cr != null) {
                cr.close();
            }
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getExportInfo",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "Projection argument of query is null.");
            // Same close, log and rethrow pattern, keeping the declared type.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cr != null) {
                cr.close();
            }
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getExportInfo",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "Column name of projection or selection is not exist.");
            // The SQLiteException is rebuilt from the provider's exception text.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cr != null) {
                cr.close();
            }
            // indexを抜けた
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getExportInfo",
                                new String[] {
                                    "displayName[" + name + "]"
                                }, "Column name of projection or selection is not exist.");
            // This branch covers reading positions 1 to 10 when the cursor has fewer columns than
            // that.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
        
        // The result is null, or one entry per matching row in the order the provider returned
        // them.
        return exportInfoList;
    }

    /**
     * 送信可能な電話番号の数を調べます。
     * 
     * 送信可否が有効なレコードについて、null・空文字以外の電話番号1～6の数を合計します。
     * 
     * @param resolver ContentResolver 
     * @return 有効な電話番号の数 Cursorがnullの場合は-1
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     *                              Cursor.getStringの要素ががnullです。
     * @throws SQLiteException インデックス指定不正時
     * @throws CursorIndexOutOfBoundsException 取得したカラム数よりも上の要素を取得した場合
     */
    public static int getValidNumberMax(final ContentResolver resolver) throws NullPointerException, 
                                                                              IllegalArgumentException, 
                                                                              SQLiteException,
                                                                              CursorIndexOutOfBoundsException {
        // The count starts at 0. It is returned as 0 when no row has sendenabled = 1, and it is
        // set to -1 only when the cursor is null.
        int count = 0;
        
        Cursor cr = null;
        
        try {
            // _id is projected first, so number1 to number6 sit at positions 1 to 6 of the cursor.
            // Only rows whose sendenabled equals "1" are returned, and the rows are not filtered
            // by name.
            cr = resolver.query(
                    DataManager.Settings.ExportInfo.CONTENT_URI,
                    new String[] {"_id",
                            "number1", 
                            "number2",
                            "number3",
                            "number4",
                            "number5",
                            "number6"
                           },
                    "sendenabled=?",
                    new String[] {"1"},
                    null);
            
            if (cr != null) {
                // With no enabled rows, the method logs error 0102 and returns the count of 0.
                if (cr.getCount() > 0) {
                    // The cursor is placed on the first row before the do-while, which reads every
                    // enabled row in turn.
                    cr.moveToFirst();
                    do {
                        // The counter starts at 1 so that position 0, the _id column, is skipped.
                        // It stops at 6, which is the last number column in the projection.
                        for (int counter = 1;
                             counter <= 6;
                             counter++) {
                            // A number is counted only if it is neither NULL nor the empty string.
                            // The null check comes first, so equals is never called on null.
                            if ((cr.getString(counter) != null) 
                                        && (!cr.getString(counter).equals(""))) {
                                // The count adds up across all enabled rows, not per row. The
                                // result is the total number of non-empty numbers.
                                count++;
                            }
                        }
                    } while (cr.moveToNext());
                } else {
                    // エクスポート設定に問題があります。0102
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getValidNumberMax",
                                        null, "Cursor.getCount result is 0.");
                }
                // The cursor is closed once every enabled row has been counted.
                cr.close();
            } else {
                // エクスポート設定がありません。0103
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getValidNumberMax",
                                    null, "Cursor is null.");
                // -1 marks a null cursor, so callers can tell "no cursor" (-1) apart from "no
                // enabled numbers" (0).
                count = -1;
            }
        } catch (NullPointerException e) {
            // The cursor may still be null if the query threw, so it is checked before closing.
            if (cr != null) {
                cr.close();
            }
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getValidNumberMax",
                                null, "ContentResolver is null.");
            // No arguments are logged here because the method takes only the resolver.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cr != null) {
                cr.close();
            }
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getValidNumberMax",
                                null, "Projection argument of query is null.");
            // Same close, log and rethrow pattern as in the other readers.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cr != null) {
                cr.close();
            }
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getValidNumberMax",
                                null, "Column name of projection or selection is not exist.");
            // The provider's exception text is carried into the rethrown SQLiteException.
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cr != null) {
                cr.close();
            }
            // indexを抜けた
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getValidNumberMax",
                                null, "Column name of projection or selection is not exist.");
            // This branch is reached only while reading positions 1 to 6 of an enabled row.
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
        
        // For example, one enabled row holding "011", "" and four NULLs, plus a second enabled row
        // with three non-empty numbers, gives 1 + 3 = 4.
        return count;
    }

    /**
     * 端末連携の設定情報の更新を行います。
     * 
     * @param resolver ContentResolver
     * @param displayIndex 電話番号のインデックス（カラム"number" + displayIndex を更新します）
     * @param name 名前
     * @param numberValue 挿入したい電話番号データ
     * @return 実行成功時true 失敗時false
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static boolean setNumber(
                               ContentResolver resolver,
                               int displayIndex, 
                               String name,
                               String numberValue) throws NullPointerException, 
                                                          IllegalArgumentException, 
                                                          SQLiteException {
        // The result stays false unless exactly one row is updated.
        boolean result = false;
        
        try {
            ContentValues values = new ContentValues();
            // The column name is "number" followed by displayIndex, so 4 writes "number4". A null
            // numberValue is stored as SQL NULL, which getNumber then returns as null.
            values.put("number" + displayIndex, numberValue);
            // Only the rows whose name matches are updated. No cursor is opened, so there is
            // nothing to close on any path.
            int updatedCount = resolver.update(DataManager.Settings.ExportInfo.CONTENT_URI,
                                               values, 
                                               "name=?",
                                               new String[]{name});
            // Only a count of exactly 1 reports success. If two rows share the name, both are
            // updated but false is returned, and with no match, 0 rows change and false is
            // returned.
            if (updatedCount == 1) {
                result = true;
            }
        } catch (NullPointerException e) {
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setImageUri",
                                new String[] {
                                    "index[" + displayIndex + "]",
                                    "displayName[" + name + "]",
                                    "value[" + numberValue + "]"
                                }, "ContentResolver is null.");
            // The rethrown exception carries only the original's text. The log entry lists the
            // index, the name and the new value.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setImageUri",
                                new String[] {
                                    "index[" + displayIndex + "]",
                                    "displayName[" + name + "]",
                                    "value[" + numberValue + "]"
                                }, "Projection argument of query is null.");
            // Same log and rethrow pattern as the branch above.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setImageUri",
                                new String[] {
                                    "index[" + displayIndex + "]",
                                    "displayName[" + name + "]",
                                    "value[" + numberValue + "]"
                                }, "Column name of projection or selection is not exist.");
            // The SQLiteException from the provider's update is rebuilt from its text and
            // rethrown.
            throw new SQLiteException(e.toString());
        }
        
        return result;
    }

    /**
     * アイコンURIの変更を行います。
     * 
     * @param resolver ContentResolver
     * @param name 名前
     * @param imageUriName アイコンパス
     * @return 実行成功時true 失敗時false
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static boolean setImageUri(
                               ContentResolver resolver,
                               String name,
                               Uri imageUriName) throws NullPointerException, 
                                                        IllegalArgumentException, 
                                                        SQLiteException {
        // The result stays false unless exactly one row with the name is updated.
        boolean result = false;
    
        try {
            ContentValues values = new ContentValues();
            // The Uri is stored as its string form, which getImageUri parses back. A null
            // imageUriName throws NullPointerException here, which the first catch logs and
            // rethrows.
            values.put("iconuri", imageUriName.toString());
            // The iconuri column is updated on every row whose name matches.
            int updatedCount = resolver.update(DataManager.Settings.ExportInfo.CONTENT_URI,
                                               values,
                                               "name=?",
                                               new String[]{name});
            // One updated row means success. Zero rows, or several rows sharing the name, give
            // false, even though in the second case the rows were still changed.
            if (updatedCount == 1) {
                result = true;
            }
        } catch (NullPointerException e) {
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setImageUri",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "value[" + imageUriName + "]"
                                }, "ContentResolver is null.");
            // The log shows the name and the Uri passed in, which may be null.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setImageUri",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "value[" + imageUriName + "]"
                                }, "Projection argument of query is null.");
            // The exception is rethrown with the original's text, keeping the declared type.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setImageUri",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "value[" + imageUriName + "]"
                                }, "Column name of projection or selection is not exist.");
            // The SQLiteException from the update is rethrown in the same way.
            throw new SQLiteException(e.toString());
        }
        
        return result;
    }

    /**
     * アイコン送信可否フラグ等、boolean型のデータベースの変更を行います。
     * 
     * @param resolver ContentResolver
     * @param name 名前
     * @param columnName カラム名
     * @param booleanValue 設定値
     * @return 実行成功時true 失敗時false
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static boolean setBoolean(
                               ContentResolver resolver,
                               String name,
                               String columnName,
                               boolean booleanValue) throws NullPointerException, 
                                                            IllegalArgumentException, 
                                                            SQLiteException {
        // The result stays false unless exactly one row is updated.
        boolean result = false;
        
        try {
            ContentValues values = new ContentValues();
            // true is stored as 1 and false as 0, which are the two values getBoolean accepts
            // without a warning. columnName is used as given, the same way it is in getBoolean.
            values.put(columnName, Integer.valueOf(booleanValue ? 1 : 0));
            // Only the rows whose name matches are updated. The column must exist in the
            // export-info table.
            int updatedCount = resolver.update(DataManager.Settings.ExportInfo.CONTENT_URI,
                                               values,
                                               "name=?",
                                               new String[]{name});
            // Success needs exactly one updated row, the same rule that setNumber and setImageUri
            // follow.
            if (updatedCount == 1) {
                result = true;
            }
        } catch (NullPointerException e) {
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setBoolean",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "columnName[" + columnName + "]",
                                    "value[" + booleanValue + "]"
                                }, "ContentResolver is null.");
            // The log shows the name, the column and the value. The rethrown exception carries
            // only the original's text.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setBoolean",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "columnName[" + columnName + "]",
                                    "value[" + booleanValue + "]"
                                }, "Projection argument of query is null.");
            // Same log and rethrow pattern as the branch above.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setBoolean",
                                new String[] {
                                    "displayName[" + name + "]",
                                    "columnName[" + columnName + "]",
                                    "value[" + booleanValue + "]"
                                }, "Column name of projection or selection is not exist.");
            // An unknown columnName passed by the caller is one way the provider's update can
            // reach this branch.
            throw new SQLiteException(e.toString());
        }
        
        return result;
    }

    /**
     * Exportデータベースへ新しいレコードを登録します。
     * 
     * @param resolver ContentResolver
     * @param exportInfoData エクスポート情報
     * @return 実行後配置されたレコードへのContentURI
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static Uri addExportInfo(ContentResolver resolver,
                                    DataManager.Settings.ExportInfo.ExportInfoData exportInfoData)
                                                                    throws NullPointerException, 
                                                                          IllegalArgumentException, 
                                                                          SQLiteException {
        // The result stays null until insert returns. It is then whatever Uri the provider gives
        // for the new row.
        Uri result = null;
        try {
            ContentValues values = new ContentValues();
            // A null exportInfoData throws NullPointerException on this first field read, which
            // the catch below logs and rethrows.
            values.put("name", exportInfoData.mName);
            // number1 to number6 are copied one to one. Null fields are stored as SQL NULL.
            values.put("number1", exportInfoData.mNumber1);
            values.put("number2", exportInfoData.mNumber2);
            values.put("number3", exportInfoData.mNumber3);
            values.put("number4", exportInfoData.mNumber4);
            values.put("number5", exportInfoData.mNumber5);
            values.put("number6", exportInfoData.mNumber6);
            values.put("iconuri", exportInfoData.mIconUri);
            // The two int flag fields are boxed as Integer and stored unchanged. Any int is
            // accepted here, and getBoolean later reads positive values as true.
            values.put("iconsendenabled", Integer.valueOf(exportInfoData.mIconSendEnabled));
            values.put("sendenabled", Integer.valueOf(exportInfoData.mSendEnabled));
            // The lookup key is written here, although getExportInfo does not read it back.
            values.put("lookup_key", exportInfoData.mLookupKey);
            // One row is inserted with the name, the six numbers, iconuri, the two flags and
            // lookup_key. No name check is made first, so inserting an existing name adds a second
            // row with that name.
            result = resolver.insert(DataManager.Settings.ExportInfo.CONTENT_URI, values);
        } catch (NullPointerException e) {
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "addExportInfo",
                                null, "ContentResolver is null.");
            // No arguments are logged for this method, only the method name and the message.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "addExportInfo",
                                null, "Projection argument of query is null.");
            // The exception is rethrown with the original's text.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "addExportInfo",
                                null, "Column name of projection or selection is not exist.");
            // The SQLiteException from the provider's insert is rethrown in the same way.
            throw new SQLiteException(e.toString());
        }
        
        return result;
    }

    /**
     * Exportデータベースへ新しいレコードを登録します。
     * 
     * @param resolver ContentResolver
     * @param exportInfoName エクスポート情報の名前
     * @param exportInfoNumber1 端末連携エクスポート情報電話番号1
     * @param exportInfoNumber2 端末連携エクスポート情報電話番号2
     * @param exportInfoNumber3 端末連携エクスポート情報電話番号3
     * @param exportInfoNumber4 端末連携エクスポート情報電話番号4
     * @param exportInfoNumber5 端末連携エクスポート情報電話番号5
     * @param exportInfoNumber6 端末連携エクスポート情報電話番号6
     * @param exportInfoImageUri エクスポート情報のアイコンのURI
     * @param exportInfoIconSendEnabled エクスポート時のアイコンの送信可否
     * @param exportInfoSendEnabled エクスポート時の送信可否
     * @param exportInfoLookUpKey エクスポート情報のアドレス帳の検索キー
     * @return ContentResolver.insertの結果
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static Uri addExportInfo(ContentResolver resolver,
                                    String exportInfoName,
                                    String exportInfoNumber1,
                                    String exportInfoNumber2,
                                    String exportInfoNumber3,
                                    String exportInfoNumber4,
                                    String exportInfoNumber5,
                                    String exportInfoNumber6,
                                    String exportInfoImageUri,
                                    boolean exportInfoIconSendEnabled,
                                    boolean exportInfoSendEnabled,
                                    String exportInfoLookUpKey) throws NullPointerException, 
                                                                        IllegalArgumentException, 
                                                                        SQLiteException {
        // The result stays null until the provider's insert returns.
        Uri result = null;
        
        try {
            ContentValues values = new ContentValues();
            // The columns are the same as in the other overload, but each value comes from its own
            // parameter instead of an ExportInfoData object.
            values.put("name", exportInfoName);
            values.put("number1", exportInfoNumber1);
            values.put("number2", exportInfoNumber2);
            values.put("number3", exportInfoNumber3);
            values.put("number4", exportInfoNumber4);
            values.put("number5", exportInfoNumber5);
            values.put("number6", exportInfoNumber6);
            values.put("iconuri", exportInfoImageUri);
            // The flags are stored as Boolean objects, while the other overload stores Integer
            // values. getBoolean later reads these columns with getInt.
            values.put("iconsendenabled", Boolean.valueOf(exportInfoIconSendEnabled));
            values.put("sendenabled", Boolean.valueOf(exportInfoSendEnabled));
            // The lookup key is written as given, and may be null.
            values.put("lookup_key", exportInfoLookUpKey);
            // As in the other overload, nothing stops two rows from having the same name. Later
            // setters return false for a name used twice.
            result = resolver.insert(DataManager.Settings.ExportInfo.CONTENT_URI, values);
        } catch (NullPointerException e) {
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "addExportInfo",
                                null, "ContentResolver is null.");
            // Only the method name is logged. None of the eleven values appear in the log.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "addExportInfo",
                                null, "Projection argument of query is null.");
            // Same log and rethrow pattern as the other addExportInfo.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "addExportInfo",
                                null, "Column name of projection or selection is not exist.");
            // The SQLiteException from the insert is rebuilt from its text and rethrown.
            throw new SQLiteException(e.toString());
        }
        
        return result;
    }

    /**
     * 指定した名前のデータベースを削除します。
     * 
     * @param resolver ContentResolver
     * @param name 削除したい名前
     * @return ContentResolver.deleteの結果（削除件数）
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static int deleteExportInfo(ContentResolver resolver,
                                       String name) throws NullPointerException, 
                                                           IllegalArgumentException, 
                                                           SQLiteException {
        try {
            // The count from the provider is returned directly. Every row whose name matches is
            // deleted, and 0 means no row had that name.
            return resolver.delete(DataManager.Settings.ExportInfo.CONTENT_URI,
                                   "name=?",
                                   new String[]{name});
        } catch (NullPointerException e) {
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "deleteExportInfo",
                                new String[] {
                                    name
                                }, "ContentResolver is null.");
            // The name is logged without a label, unlike the "displayName[...]" form used by the
            // other methods.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "deleteExportInfo",
                                new String[] {
                                    name
                                }, "Projection argument of query is null.");
            // The exception is rethrown with the original's text, keeping the declared type.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "deleteExportInfo",
                                new String[] {
                                    name
                                }, "Column name of projection or selection is not exist.");
            // The SQLiteException from the delete is rethrown in the same way.
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * 全てのデータベースを削除します。
     * 
     * @param resolver ContentResolver
     * @return ContentResolver.deleteの結果（削除件数）
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static int allDeleteExportInfo(ContentResolver resolver) throws NullPointerException, 
                                                                           IllegalArgumentException, 
                                                                           SQLiteException {
        try {
            // Null selection and selection arguments put no condition on the delete, so the
            // provider is asked to remove every row in the table. The returned value is its count.
            return resolver.delete(DataManager.Settings.ExportInfo.CONTENT_URI, null, null);
        } catch (NullPointerException e) {
            // 引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "allDeleteExportInfo",
                                null, "ContentResolver is null.");
            // Nothing is logged about the rows, only the method name and the message.
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            // projection引数がnull
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "allDeleteExportInfo",
                                null, "Projection argument of query is null.");
            // Same log and rethrow pattern as deleteExportInfo.
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            // 取り出すカラムが存在しない
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "allDeleteExportInfo",
                                null, "Column name of projection or selection is not exist.");
            // The SQLiteException from the delete is rebuilt from its text and rethrown.
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * Exportデータベースの値を更新します。
     * 
     * パラメータに渡される値はContentResolver.update()メソッドの設計に準拠します。
     * 
     * @param resolver ContentResolver
     * @param values ContentValues
     * @param where String selection
     * @param whereArgs String[] selectionArgs
     * @return 更新されたレコード数
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static int update(
            ContentResolver resolver, ContentValues values, String where, String[] whereArgs) 
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        // Unlike the typed setters, this wrapper has no catch and no logging, so exceptions from
        // the resolver reach the caller as they are. The update count is returned as is, without
        // the "exactly one row" rule.
        return resolver.update(DataManager.Settings.ExportInfo.CONTENT_URI, values, where, whereArgs);
    }
    
    /**
     * Exportデータベースの値を削除します。
     * 
     * パラメータに渡される値はContentResolver.delete()メソッドの設計に準拠します。
     * 
     * @param resolver ContentResolver
     * @param selection String
     * @param selectionArgs String[]
     * @return 実行後削除されたレコード数
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static int delete(ContentResolver resolver, String selection, String[] selectionArgs)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        // Null selection arguments behave as in allDeleteExportInfo. Exceptions pass straight
        // through, without logging.
        return resolver.delete(DataManager.Settings.ExportInfo.CONTENT_URI, selection, selectionArgs);
    }
    
    /**
     * Exportデータベースの値を挿入します。
     * 
     * パラメータに渡される値はContentResolver.insert()メソッドの設計に準拠します。
     * 
     * @param resolver ContentResolver
     * @param values ContentValues
     * @return 実行後配置されたレコードへのContentURI
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static Uri insert(ContentResolver resolver, ContentValues values)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        // The values are inserted unchecked, so the caller chooses the columns and any missing
        // fields are left to the provider.
        return resolver.insert(DataManager.Settings.ExportInfo.CONTENT_URI, values);
    }
    
    /**
     * Exportデータベースの値を検索します。
     * 
     * パラメータに渡される値はContentResolver.query()メソッドの設計に準拠します。
     * 
     * @param resolver ContentResolver
     * @param projection String[]
     * @param selection String
     * @param selectionArgs String[]
     * @param sortOrder String
     * @return 検索結果のカーソル
     * @throws IllegalArgumentException 不当な指定に捕捉失敗例外
     * @throws NullPointerException ContentResolverがnullの場合
     * @throws SQLiteException インデックス指定不正時
     */
    public static Cursor query(ContentResolver resolver,
            String[] projection, String selection, String[] selectionArgs, String sortOrder)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        // The cursor comes back open and unread, and it may be null. The caller takes ownership
        // and must close it, since this wrapper never does.
        return resolver.query(
                    DataManager.Settings.ExportInfo.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }
}
