/*
 * Reads and writes wireless access point entries (base index, SSID and MAC address) through the
 * content provider at WirelessApInfo.CONTENT_URI. The four lookups each filter on one column and
 * copy every matching row into a list of WirelessApInfoData. The set, add and clear methods only
 * update existing rows keyed by _id, so entries live in rows that already exist: add asks
 * getAdditionalPosition for a row still holding cleared values, and clear or allClear return rows
 * to that state. Wrapped methods log each failure through Logger.utilityError and rethrow an
 * exception of the same type; the last four methods call ContentResolver directly with no catching
 * or logging. Everything is static and the only shared state is the provider's table.
 */
package com.zennolor.psn.android.tgdect.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;

import java.util.ArrayList;
import java.util.List;

public class WirelessApInfoUtility {
    /**
     * Tag given first to every Logger.utilityError call and to the debug log in allClear.
     */
    public static final String CLASS_LOG_TAG = "WirelessApInfoUtility";

    /**
     * Returns the rows whose _id equals id, or null both when the provider gives no cursor and
     * when nothing matches, so callers must test for null rather than for an empty list.
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromID(ContentResolver contentResolver, final int id) throws NullPointerException, IllegalArgumentException, SQLiteException {

        // Stays null unless at least one row matched; the list is only created inside the count
        // check, so an empty list is never returned.
        List<WirelessApInfoData> wirelessApInfoDataList = null;

        Cursor cursor = null;
        try {
            // A null projection asks for all columns, and the int goes in as a string selection
            // argument, for example id 3 becomes "3".
            cursor = contentResolver.query(WirelessApInfo.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(id)}, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // The cursor starts before the first row, so this move is needed before
                    // reading; the count check above guarantees there is a row, which makes the
                    // do-while safe.
                    cursor.moveToFirst();

                    wirelessApInfoDataList = new ArrayList<WirelessApInfoData>();
                    do {
                        WirelessApInfoData wirelessApInfoData = new WirelessApInfoData();
                        // Columns are read by position 1, 2 and 3, not by name, so this relies on
                        // the provider's column order; getAdditionalPosition reads position 0 as
                        // the _id.
                        wirelessApInfoData.mBaseIndex = cursor.getInt(1);
                        wirelessApInfoData.mSsid = cursor.getString(2);
                        wirelessApInfoData.mMacAddress = cursor.getString(3);

                        wirelessApInfoDataList.add(wirelessApInfoData);
                    } while (cursor.moveToNext());
                } else {
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getWirelessApInfoFromBaseIndex", new String[]{"id[" + id + "]"}, "Cursor.getCount result is 0.");
                }

                // Closed on the normal path once every row has been copied into plain objects, so
                // nothing returned depends on the cursor.
                cursor.close();
            } else {
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getWirelessApInfoFromBaseIndex", new String[]{"id[" + id + "]"}, "Cursor is null.");
                // The log code is the only thing that separates this case (0103) from the no-match
                // case (0102); the caller sees null for both.
                return null;

            }
            return wirelessApInfoDataList;
        } catch (NullPointerException e) {
            // Each catch closes the cursor if the query got that far, logs, then throws a new
            // exception of the same type whose message is the caught exception's toString(); the
            // caught exception is not attached as a cause.
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getWirelessApInfoFromBaseIndex", new String[]{"id[" + id + "]"}, "ContentResolver or Cursor.getString result is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getWirelessApInfoFromBaseIndex", new String[]{"id[" + id + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getWirelessApInfoFromBaseIndex", new String[]{"id[" + id + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * Several rows may share a base index, so the list can hold more than one entry. Passing 0
     * also matches every row clear or allClear has reset, since both write baseindex 0.
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromBaseIndex(ContentResolver contentResolver, final int baseIndex) throws NullPointerException, IllegalArgumentException, SQLiteException {

        List<WirelessApInfoData> wirelessApInfoDataList = null;

        Cursor cursor = null;
        try {
            // The base index is bound as text, for example 2 becomes "2".
            cursor = contentResolver.query(WirelessApInfo.CONTENT_URI, null, "baseindex=?", new String[]{String.valueOf(baseIndex)}, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    wirelessApInfoDataList = new ArrayList<WirelessApInfoData>();
                    do {
                        WirelessApInfoData wirelessApInfoData = new WirelessApInfoData();
                        wirelessApInfoData.mBaseIndex = cursor.getInt(1);
                        wirelessApInfoData.mSsid = cursor.getString(2);
                        wirelessApInfoData.mMacAddress = cursor.getString(3);

                        wirelessApInfoDataList.add(wirelessApInfoData);
                    } while (cursor.moveToNext());
                } else {
                    // No match is logged and the method falls through to return the still-null
                    // list.
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getWirelessApInfoFromBaseIndex", new String[]{"baseIndex[" + baseIndex + "]"}, "Cursor.getCount result is 0.");
                }

                cursor.close();
            } else {
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getWirelessApInfoFromBaseIndex", new String[]{"baseIndex[" + baseIndex + "]"}, "Cursor is null.");
                return null;

            }
            // Null here means no row matched; a null cursor has already returned above.
            return wirelessApInfoDataList;
        } catch (NullPointerException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getWirelessApInfoFromBaseIndex", new String[]{"baseIndex[" + baseIndex + "]"}, "ContentResolver or Cursor.getString result is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getWirelessApInfoFromBaseIndex", new String[]{"baseIndex[" + baseIndex + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getWirelessApInfoFromBaseIndex", new String[]{"baseIndex[" + baseIndex + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * SQL "=" never matches NULL, so rows whose ssid column is NULL are not returned by this
     * lookup.
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromSsid(ContentResolver contentResolver, final String ssid) throws NullPointerException, IllegalArgumentException, SQLiteException {

        List<WirelessApInfoData> wirelessApInfoDataList = null;

        Cursor cursor = null;
        try {
            // The ssid is bound unchanged, so it must equal the stored text exactly.
            cursor = contentResolver.query(WirelessApInfo.CONTENT_URI, null, "ssid=?", new String[]{ssid}, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    wirelessApInfoDataList = new ArrayList<WirelessApInfoData>();
                    do {
                        WirelessApInfoData wirelessApInfoData = new WirelessApInfoData();
                        wirelessApInfoData.mBaseIndex = cursor.getInt(1);
                        wirelessApInfoData.mSsid = cursor.getString(2);
                        wirelessApInfoData.mMacAddress = cursor.getString(3);

                        wirelessApInfoDataList.add(wirelessApInfoData);
                    } while (cursor.moveToNext());
                } else {
                    // An unknown ssid ends here and the method returns null.
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getWirelessApInfoFromSsid", new String[]{"ssid[" + ssid + "]"}, "Cursor.getCount result is 0.");
                }

                cursor.close();
            } else {
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getWirelessApInfoFromSsid", new String[]{"ssid[" + ssid + "]"}, "Cursor is null.");
                return null;

            }
            return wirelessApInfoDataList;
        } catch (NullPointerException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getWirelessApInfoFromSsid", new String[]{"ssid[" + ssid + "]"}, "ContentResolver or Cursor.getString result is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getWirelessApInfoFromSsid", new String[]{"ssid[" + ssid + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getWirelessApInfoFromSsid", new String[]{"ssid[" + ssid + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * Same flow as the other lookups, filtering on the macaddress column; the argument must equal
     * the stored text as bound, and rows with a NULL macaddress are never matched by "=".
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromMacAddress(ContentResolver contentResolver, final String macAddress) throws NullPointerException, IllegalArgumentException, SQLiteException {

        List<WirelessApInfoData> wirelessApInfoDataList = null;

        Cursor cursor = null;
        try {
            // The MAC address string is passed as the only selection argument.
            cursor = contentResolver.query(WirelessApInfo.CONTENT_URI, null, "macaddress=?", new String[]{macAddress}, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    wirelessApInfoDataList = new ArrayList<WirelessApInfoData>();
                    do {
                        WirelessApInfoData wirelessApInfoData = new WirelessApInfoData();
                        wirelessApInfoData.mBaseIndex = cursor.getInt(1);
                        wirelessApInfoData.mSsid = cursor.getString(2);
                        wirelessApInfoData.mMacAddress = cursor.getString(3);

                        wirelessApInfoDataList.add(wirelessApInfoData);
                    } while (cursor.moveToNext());
                } else {
                    // No match is logged and the list stays null.
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getWirelessApInfoFromMacAddress", new String[]{"macAddress[" + macAddress + "]"}, "Cursor.getCount result is 0.");
                }

                cursor.close();
            } else {
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getWirelessApInfoFromMacAddress", new String[]{"macAddress[" + macAddress + "]"}, "Cursor is null.");
                return null;
            }
            // The list, when not null, holds one entry per matching row.
            return wirelessApInfoDataList;
        } catch (NullPointerException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getWirelessApInfoFromMacAddress", new String[]{"macAddress[" + macAddress + "]"}, "ContentResolver or Cursor.getString result is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getWirelessApInfoFromMacAddress", new String[]{"macAddress[" + macAddress + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getWirelessApInfoFromMacAddress", new String[]{"macAddress[" + macAddress + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * Overwrites the three data columns of the row whose _id equals number and returns true only
     * when exactly one row changed. It does not check whether the row is free, so it can replace
     * an entry that is in use.
     */
    public static boolean setWirelessApInfo(ContentResolver contentResolver, final int number, final WirelessApInfoData wirelessApInfoData) throws NullPointerException, IllegalArgumentException, SQLiteException {

        int updateRowNumber;
        try {
            // Building the values inside the try means a null wirelessApInfoData also lands in the
            // NullPointerException branch below.
            ContentValues contentValues = new ContentValues();
            contentValues.put("baseindex", wirelessApInfoData.mBaseIndex);
            contentValues.put("ssid", wirelessApInfoData.mSsid);
            contentValues.put("macaddress", wirelessApInfoData.mMacAddress);

            // Update returns how many rows matched the _id selection.
            updateRowNumber = contentResolver.update(WirelessApInfo.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(number)});
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setWirelessApInfo", new String[]{"id[" + number + "]", "value[" + wirelessApInfoData + "]"}, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setWirelessApInfo", new String[]{"id[" + number + "]", "value[" + wirelessApInfoData + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setWirelessApInfo", new String[]{"id[" + number + "]", "value[" + wirelessApInfoData + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
        // For example, a number with no row behind it updates 0 rows and the method returns false.
        return (updateRowNumber == 1) ? true : false;
    }

    /**
     * Same update as the overload above, but the three values arrive as separate arguments.
     */
    public static boolean setWirelessApInfo(ContentResolver contentResolver, final int number, final int baseIndex, final String ssid, final String macAddress) throws NullPointerException, IllegalArgumentException, SQLiteException {
        int updateRowNumber;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("baseindex", baseIndex);
            contentValues.put("ssid", ssid);
            contentValues.put("macaddress", macAddress);

            // Updates only the row whose _id equals number.
            updateRowNumber = contentResolver.update(WirelessApInfo.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(number)});
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setWirelessApInfo", new String[]{"id[" + number + "]", "baseIndex[" + baseIndex + "]", "ssid[" + ssid + "]", "macAddress[" + macAddress + "]"}, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setWirelessApInfo", new String[]{"id[" + number + "]", "baseIndex[" + baseIndex + "]", "ssid[" + ssid + "]", "macAddress[" + macAddress + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setWirelessApInfo", new String[]{"id[" + number + "]", "baseIndex[" + baseIndex + "]", "ssid[" + ssid + "]", "macAddress[" + macAddress + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }

        // True only for exactly one updated row.
        return (updateRowNumber == 1) ? true : false;
    }

    /**
     * Adds an entry in two steps: find a row holding cleared values, then update that row. It
     * returns false when no such row exists or when the update does not change exactly one row.
     */
    public static boolean addWirelessApInfo(ContentResolver contentResolver, final WirelessApInfoData wirelessApInfoData) throws NullPointerException, IllegalArgumentException, SQLiteException {
        int updateRowNumber;
        // Called outside the try, so exceptions from the slot search propagate as
        // getAdditionalPosition logged and threw them, without a second log from this method.
        final int number = getAdditionalPosition(contentResolver);
        // Logs the chosen _id, including -1.
        Logger.i("WirelessApInfoUtility", "" + number);
        // -1 is the sentinel getAdditionalPosition returns when it finds no free row.
        if (number == -1) {
            Logger.utilityError(CLASS_LOG_TAG, "0104", "getNumber", new String[]{"data[" + wirelessApInfoData + "]"}, "Additional possible point is not exist.");
            return false;
        }

        try {
            ContentValues contentValues = new ContentValues();
            // Reading the data object happens after the slot search, so a null argument only fails
            // here, once the search query has already run.
            contentValues.put("baseindex", wirelessApInfoData.mBaseIndex);
            contentValues.put("ssid", wirelessApInfoData.mSsid);
            contentValues.put("macaddress", wirelessApInfoData.mMacAddress);


            // An entry whose values equal the defaults (baseindex 0 and null ssid and macaddress)
            // looks the same as a free slot. A later add may then pick it and overwrite it.
            updateRowNumber = contentResolver.update(WirelessApInfo.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(number)});
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "addWirelessApInfo", new String[]{"data[" + wirelessApInfoData + "]"}, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "addWirelessApInfo", new String[]{"data[" + wirelessApInfoData + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "addWirelessApInfo", new String[]{"data[" + wirelessApInfoData + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
        // Example: a free row with _id 4 updates exactly one row, so true.
        return (updateRowNumber == 1) ? true : false;
    }

    /**
     * Same two-step add as the overload above, with the values passed separately.
     */
    public static boolean addWirelessApInfo(ContentResolver contentResolver, final int baseIndex, final String ssid, final String macAddress) throws NullPointerException, IllegalArgumentException, SQLiteException {
        int updateRowNumber;
        // The slot search may throw; those exceptions are not caught or logged again here.
        final int number = getAdditionalPosition(contentResolver);

        // No free row left means the entry is not stored and false is returned.
        if (number == -1) {
            Logger.utilityError(CLASS_LOG_TAG, "0104", "getNumber", new String[]{"baseIndex[" + baseIndex + "]", "ssid[" + ssid + "]", "macAddress[" + macAddress + "]"}, "Additional possible point is not exist.");
            return false;
        }

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("baseindex", baseIndex);
            contentValues.put("ssid", ssid);
            contentValues.put("macaddress", macAddress);

            // Writes into the free row found above, keyed by its _id.
            updateRowNumber = contentResolver.update(WirelessApInfo.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(number)});
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "addWirelessApInfo", new String[]{"baseIndex[" + baseIndex + "]", "ssid[" + ssid + "]", "macAddress[" + macAddress + "]"}, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "addWirelessApInfo", new String[]{"baseIndex[" + baseIndex + "]", "ssid[" + ssid + "]", "macAddress[" + macAddress + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "addWirelessApInfo", new String[]{"baseIndex[" + baseIndex + "]", "ssid[" + ssid + "]", "macAddress[" + macAddress + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
        return (updateRowNumber == 1) ? true : false;
    }

    /**
     * Resets the row whose _id equals number to cleared values, which lets an add reuse it, and
     * returns true only when exactly one row changed.
     */
    public static boolean clear(ContentResolver contentResolver, final int number) throws NullPointerException, IllegalArgumentException, SQLiteException {
        int updateRowNumber;
        try {
            ContentValues contentValues = new ContentValues();
            // 0L stores a zero base index, the same value getAdditionalPosition binds as "0".
            contentValues.put("baseindex", 0L);
            // getAdditionalPosition finds this row again only while these two defaults are null,
            // since its selection tests ssid and macaddress with IS NULL.
            contentValues.put("ssid", WirelessApInfo.SSID_DEFAULT_VALUE);
            contentValues.put("macaddress", WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE);

            // An unknown number updates nothing and leads to false.
            updateRowNumber = contentResolver.update(WirelessApInfo.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(number)});
        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "clear", new String[]{"id[" + number + "]"}, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "clear", new String[]{"id[" + number + "]"}, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "clear", new String[]{"id[" + number + "]"}, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }

        return (updateRowNumber == 1) ? true : false;
    }

    /**
     * Resets rows with _id 1 to 10 and reports success only when all ten updates together changed
     * exactly ten rows; rows outside that range are left as they are.
     */
    public static boolean allClear(ContentResolver contentResolver) throws NullPointerException, IllegalArgumentException, SQLiteException {
        // Starts at 0 so each update count can be added on.
        int updateRowNumber = 0;

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("baseindex", 0L);
            contentValues.put("ssid", WirelessApInfo.SSID_DEFAULT_VALUE);
            contentValues.put("macaddress", WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE);

            // Reset rows with _id 1 to 10
            for (int number = 1; number <= 10; ++number) {
                // Each row is a separate provider call, so if one throws, the rows already reset
                // stay reset.
                updateRowNumber += contentResolver.update(WirelessApInfo.CONTENT_URI, contentValues, "_id=?", new String[]{String.valueOf(number)});
            }

        } catch (NullPointerException e) {
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "allClear", null, "ContentResolver is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "allClear", null, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "allClear", null, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
        // The summed count is logged before the result is decided, which shows how many rows were
        // really reset.
        Logger.d(CLASS_LOG_TAG, "updateCount[" + updateRowNumber + "]");

        // Example: if the row with _id 7 does not exist, the sum is 9 and the method returns false
        // even though the other nine rows were reset.
        return (updateRowNumber == 10) ? true : false;
    }

    // Returns the _id of the first row still holding default values, or -1 if none.
    private static int getAdditionalPosition(ContentResolver contentResolver) throws NullPointerException, IllegalArgumentException, SQLiteException {

        // Declared outside the try so every catch block can close it.
        Cursor cursor = null;
        try {
            // These three values must match what clear and allClear write, or cleared slots are
            // never found again: baseindex 0, and the null ssid and macaddress defaults, which
            // only IS NULL finds. Selection arguments are strings, so 0L is passed as "0".
            cursor = contentResolver.query(WirelessApInfo.CONTENT_URI, null, "baseindex=? AND ssid IS NULL AND macaddress IS NULL", new String[]{String.valueOf(0L)}, null);

            // -1 is the value both add methods test for; it stays -1 when the query matches no
            // row.
            int number = -1;

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Only the first matching row is used and position 0 is read as its _id; with
                    // no sort order passed, which free row comes first is left to the provider.
                    number = cursor.getInt(0);
                } else {
                    // No free row is logged but is not an error to the caller; -1 is returned.
                    Logger.utilityError(CLASS_LOG_TAG, "0102", "getNumber", null, "Cursor.getCount result is 0.");
                }
                // Closed before returning on both the match and no-match paths.
                cursor.close();
            } else {
                Logger.utilityError(CLASS_LOG_TAG, "0103", "getAdditionalPosition", null, "Cursor is null.");
                // A null cursor also yields -1, so the add methods treat it like a full table.
                return -1;
            }
            return number;
        } catch (NullPointerException e) {
            if (cursor != null)
                cursor.close();
            // Closes the cursor, logs and rethrows a new exception of the same type, as the
            // lookups do.
            Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getAdditionalPosition", null, "ContentResolver or Cursor.getString result is null.");
            throw new NullPointerException(e.toString());
        } catch (IllegalArgumentException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getAdditionalPosition", null, "Projection argument of query is null.");
            throw new IllegalArgumentException(e.toString());
        } catch (SQLiteException e) {
            if (cursor != null)
                cursor.close();
            Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getAdditionalPosition", null, "Column name of projection or selection is not exist.");
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * Direct pass-through with no catching or logging; returns how many rows changed. It can write
     * any values, including ones that make a row look free to getAdditionalPosition or hide it
     * from it.
     */
    public static int update(ContentResolver contentResolver, ContentValues values, String where, String[] selectionArgs) throws NullPointerException, IllegalArgumentException, SQLiteException {
        int updateCount = 0;

        // Where clause and arguments go to the provider unchanged.
        updateCount = contentResolver.update(WirelessApInfo.CONTENT_URI, values, where, selectionArgs);
        return updateCount;
    }

    /**
     * Removes rows outright rather than resetting them. A removed row is no longer a slot for add,
     * and if its _id is between 1 and 10, allClear can no longer reach a count of ten.
     */
    public static int delete(ContentResolver contentResolver, String where, String[] selectionArgs) throws NullPointerException, IllegalArgumentException, SQLiteException {
        int deleteCount = 0;
        deleteCount = contentResolver.delete(WirelessApInfo.CONTENT_URI, where, selectionArgs);
        return deleteCount;
    }

    /**
     * Returns the Uri the provider gives for the new row, which ContentResolver may report as
     * null. allClear only resets _id 1 to 10, so it does not reach rows with any other _id.
     */
    public static Uri insert(ContentResolver contentResolver, ContentValues values) throws NullPointerException, IllegalArgumentException, SQLiteException {
        Uri uri;
        uri = contentResolver.insert(WirelessApInfo.CONTENT_URI, values);
        return uri;
    }

    /**
     * Returns the provider's cursor unchanged; the caller owns it, must close it and must handle a
     * null result.
     */
    public static Cursor query(ContentResolver contentResolver, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws NullPointerException, IllegalArgumentException, SQLiteException {
        Cursor cursor;
        cursor = contentResolver.query(WirelessApInfo.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        return cursor;
    }

}
