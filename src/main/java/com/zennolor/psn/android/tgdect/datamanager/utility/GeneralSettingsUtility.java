/*
 * Reads and writes single settings in a key/value table reached through a content provider URI,
 * where each row's "value" text is found by its "key" column. The getters query one key's value,
 * read the first returned row and convert it to a Uri, int or String, falling back to a caller
 * default when no row exists; each has a two-argument form that supplies a fixed default. The
 * setters only update existing rows and report success when exactly one row changed. The remaining
 * methods pass update, delete, insert and query calls straight through to the same URI.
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
 * Stateless holder of static helpers; nothing is cached, so every call goes to the provider.
 */
public class GeneralSettingsUtility {

    /**
     * Tag passed as the first argument of every Logger call in this class.
     */
    public static final String CLASS_LOG_TAG = "GeneralSettingUtility";

    /**
     * Same as the three-argument form with a null default, so a missing row yields null. Each
     * catch rethrows a new exception of the same type whose message is the caught exception's
     * toString(), so the type is kept but the original is not attached as the cause.
     */
    public static Uri getUri(ContentResolver cr, String recordName)
            throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
        try {
            return getUri(cr, recordName, null);
        } catch (NullPointerException e) {
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
    }

    /**
     * Returns defaultValue when the provider gives no cursor or no row for recordName; otherwise
     * parses the first row's stored text. Each caught exception closes the cursor, is logged with
     * the exception's simple name as the code, and is rethrown as a fresh instance of the same
     * type.
     */
    public static Uri getUri(ContentResolver cr, String recordName, Uri defaultValue)
            throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
        Uri result = defaultValue;
        String resultString = null;

        Cursor cursor = null;
        // Only the "value" column is fetched, so getString(0) below reads it.
        String[] proj =
                new String[] { "value" };
        // recordName is bound as a parameter rather than spliced into the SQL text, so a key
        // containing quotes is matched as written.
        String where = "key=?";
        String[] param = new String[] { recordName };
        try {
            cursor = cr.query(DataManager.Settings.GeneralSettings.CONTENT_URI, proj, where, param, null);
            if (cursor != null) {
                // No matching row is logged as an error with code 0102 and leaves result at the
                // default.
                if (cursor.getCount() > 0) {
                    // With duplicate keys only the first returned row is read; no sort order is
                    // requested, so which row comes first is up to the provider.
                    cursor.moveToFirst();
                    resultString = cursor.getString(0);
                    // A NULL column is only warned about with code 0101; execution still goes on
                    // to parse the null string.
                    if (resultString == null) {
                        Logger.utilityWarning(CLASS_LOG_TAG, "0101", "getUri",
                                new String[] { "recordName[" + recordName + "]" },
                                "cursor.getString result is null.");
                    }
                    // A null string from above makes Uri.parse throw NullPointerException, which
                    // reaches the handler below.
                    result = Uri.parse(resultString);
                } else {
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getUri",
                            new String[] { "recordName[" + recordName + "]" },
                            "Cursor.getCount result is 0.");
                }
                // Closes the cursor on the normal path; the catch blocks close it when an
                // exception escapes before this line.
                cursor.close();
            } else {
                // A null cursor is logged with code 0103 and leaves result at defaultValue.
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getUri",
                        new String[] { "recordName[" + recordName + "]" }, "Cursor is null.");
            }
        } catch (NullPointerException e) {
            // The cursor is still null if query itself threw, hence the check before closing.
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getUri",
                    new String[] { "recordName[" + recordName + "]" },
                    "ContentResolver or Cursor.getString result is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getUri",
                    new String[] { "recordName[" + recordName + "]" },
                    "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getUri",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getUri",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
        return result;
    }

    /**
     * Same as the three-argument form with -1 as the default, so a missing key returns -1. Caught
     * exceptions are rethrown with the same type.
     */
    public static int getInt(ContentResolver cr, String recordName)
            throws NumberFormatException, NullPointerException, IllegalArgumentException, SQLiteException,
            CursorIndexOutOfBoundsException {
        try {
            return getInt(cr, recordName, -1);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(e.toString());
        } catch (NullPointerException e) {
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
    }

    /**
     * Stored values are decimal text, as setInt writes them. Example: a row holding "15" returns
     * 15, and a key with no row and defaultValue 5 returns 5. A value of "abc" or a NULL column
     * makes Integer.parseInt throw NumberFormatException, which is logged and rethrown.
     */
    public static int getInt(ContentResolver cr, String recordName, int defaultValue)
            throws NumberFormatException, NullPointerException, IllegalArgumentException, SQLiteException,
            CursorIndexOutOfBoundsException {
        int result = defaultValue;
        String resultString = null;

        Cursor cursor = null;
        String[] proj =
                new String[] { "value" };
        String where = "key=?";
        String[] param = new String[] { recordName };
        try {
            // Same single-column, key-bound query as getUri.
            cursor = cr.query(DataManager.Settings.GeneralSettings.CONTENT_URI, proj, where, param, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    resultString = cursor.getString(0);
                    if (resultString == null) {
                        Logger.utilityWarning(CLASS_LOG_TAG, "0101", "getInt",
                                new String[] { "recordName[" + recordName + "]" },
                                "cursor.getString result is null.");
                    }
                    // Integer.parseInt throws NumberFormatException for null, empty or non-numeric
                    // text and for text outside the int range, such as "2147483648".
                    result = Integer.parseInt(resultString);
                } else {
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getInt",
                            new String[] { "recordName[" + recordName + "]" },
                            "Cursor.getCount result is 0.");
                }
                cursor.close();
            } else {
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getInt",
                        new String[] { "recordName[" + recordName + "]" }, "Cursor is null.");
                // Unlike the empty-result branch, a null cursor replaces the caller's default with
                // -1: getInt(cr, k, 5) returns -1 here, not 5.
                result = -1;
            }
        } catch (NumberFormatException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "NumberFormatException", "getInt",
                    new String[] { "recordName[" + recordName + "]" },
                    "Cursor.getString result is null.");
            throw new NumberFormatException(e.toString());
        } catch (NullPointerException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getInt",
                    new String[] { "recordName[" + recordName + "]" }, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getInt",
                    new String[] { "recordName[" + recordName + "]" },
                    "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getInt",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getInt",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
        return result;
    }

    /**
     * Delegates with a null default, so a missing key returns null.
     */
    public static String getString(ContentResolver cr, String recordName)
            throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
        try {
            return getString(cr, recordName, null);
        } catch (NullPointerException e) {
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
    }

    /**
     * Returns the first row's raw text without any conversion.
     */
    public static String getString(ContentResolver cr, String recordName, String defaultValue)
            throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
        String result = defaultValue;

        Cursor cursor = null;
        String[] proj =
                new String[] { "value" };
        String where = "key=?";
        String[] param = new String[] { recordName };
        try {
            cursor = cr.query(DataManager.Settings.GeneralSettings.CONTENT_URI, proj, where, param, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Assigned directly, so a NULL column returns null even when defaultValue is
                    // not null: getString(cr, k, "d") gives null for such a row but "d" when no
                    // row exists.
                    result = cursor.getString(0);
                    if (result == null) {
                        Logger.utilityWarning(CLASS_LOG_TAG, "0101", "getString",
                                new String[] { "recordName[" + recordName + "]" },
                                "cursor.getString result is null.");
                    }
                } else {
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getString",
                            new String[] { "recordName[" + recordName + "]" },
                            "Cursor.getCount result is 0.");
                }
                cursor.close();
            } else {
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getString",
                        new String[] { "recordName[" + recordName + "]" }, "Cursor is null.");
            }
        } catch (NullPointerException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getString",
                    new String[] { "recordName[" + recordName + "]" }, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getString",
                    new String[] { "recordName[" + recordName + "]" },
                    "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getString",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        } catch (CursorIndexOutOfBoundsException e) {
            if (cursor != null) {
                cursor.close();
            }
            Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getString",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new CursorIndexOutOfBoundsException(e.toString());
        }
        return result;
    }

    /**
     * Overwrites the value of an existing row with uri.toString(); no row is inserted for a new
     * key. Unlike setInt and setString, the three caught exception types are logged and turned
     * into a false return instead of being rethrown.
     */
    public static boolean setUri(ContentResolver cr, String recordName, Uri uri)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        // Starts true and is cleared by any update count other than 1 or by any caught exception.
        boolean result = true;
        try {
            ContentValues value = new ContentValues();
            // A null uri throws here and ends as a false return through the NullPointerException
            // handler.
            value.put("value", uri.toString());
            String where = "key=?";
            String[] param = new String[] { recordName };

            int count = cr.update(DataManager.Settings.GeneralSettings.CONTENT_URI, value, where, param);
            // Zero rows (key absent) and more than one row (duplicate keys, all of them updated)
            // both count as failure.
            if (count != 1) {
                result = false;
            }
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setUri",
                    new String[] { "recordName[" + recordName + "]" }, "ContentResolver is null.");
            result = false;
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setUri",
                    new String[] { "recordName[" + recordName + "]" },
                    "Projection argument of query is null.");
            result = false;
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setUri",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            result = false;
        }
        return result;
    }

    /**
     * Stores the int as decimal text, so 42 becomes "42", which getInt parses back. Returns true
     * only when exactly one row matched recordName. A missing key gives false and writes nothing;
     * two rows with the same key are both updated yet still give false. Caught exceptions are
     * logged and rethrown.
     */
    public static boolean setInt(ContentResolver cr, String recordName, int value)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        // Starts false; only an update count of exactly 1 sets it true.
        boolean result = false;
        try {
            ContentValues record = new ContentValues();
            record.put("value", String.valueOf(value));
            String where = "key=?";
            String[] param = new String[] { recordName };

            int count = cr.update(DataManager.Settings.GeneralSettings.CONTENT_URI, record, where, param);
            if (count == 1) {
                result = true;
            }
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setInt",
                    new String[] { "recordName[" + recordName + "]" }, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setInt",
                    new String[] { "recordName[" + recordName + "]" },
                    "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setInt",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
        return result;
    }

    /**
     * Follows the same update-one-existing-row rule as setInt. A null value is passed on to the
     * provider as a null entry.
     */
    public static boolean setString(ContentResolver cr, String recordName, String value)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        boolean result = false;

        try {
            ContentValues record = new ContentValues();
            record.put("value", value);
            String where = "key=?";
            String[] param = new String[] { recordName };

            int count = cr.update(DataManager.Settings.GeneralSettings.CONTENT_URI, record, where, param);
            if (count == 1) {
                result = true;
            }
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setString",
                    new String[] { "recordName[" + recordName + "]" }, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setString",
                    new String[] { "recordName[" + recordName + "]" },
                    "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setString",
                    new String[] { "recordName[" + recordName + "]" },
                    "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
        return result;
    }

    /**
     * Passes the update straight to the provider with caller-built values and selection and
     * returns its affected-row count, with no logging or exception handling.
     */
    public static int update(ContentResolver cr, ContentValues values, String where, String[] whereArgs)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        int result;
        result = cr.update(DataManager.Settings.GeneralSettings.CONTENT_URI, values, where, whereArgs);
        return result;
    }

    /**
     * Deletes matching rows and returns their count; after that the getters fall back to their
     * defaults for the deleted keys.
     */
    public static int delete(ContentResolver cr, String where, String[] whereArgs)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        int result;
        result = cr.delete(DataManager.Settings.GeneralSettings.CONTENT_URI, where, whereArgs);
        return result;
    }

    /**
     * Inserts a row and returns the provider's Uri for it. A new key needs this before setUri,
     * setInt or setString can succeed, since they only update.
     */
    public static Uri insert(ContentResolver cr, ContentValues values)
            throws NullPointerException, IllegalArgumentException, SQLiteException {
        Uri result;
        result = cr.insert(DataManager.Settings.GeneralSettings.CONTENT_URI, values);
        return result;
    }

    /**
     * The caller owns the returned Cursor and must close it; it can be null, which is why the
     * getters check for a null cursor.
     */
    public static Cursor query(ContentResolver cr, String[] projection, String selection, String[] selectionArgs,
            String sortOrder)
                    throws NullPointerException, IllegalArgumentException, SQLiteException {
        Cursor result;
        result = cr.query(DataManager.Settings.GeneralSettings.CONTENT_URI, projection, selection, selectionArgs,
                sortOrder);
        return result;
    }

}
