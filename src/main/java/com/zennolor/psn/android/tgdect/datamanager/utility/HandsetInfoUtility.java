/*
 * Reads and writes rows of the handset-info table through a ContentResolver at
 * DataManager.Settings.HandsetInfo.CONTENT_URI, where each row is addressed by the pair baseindex
 * and extensionnumber, the latter taking the handsetIndex argument. The getters query that pair,
 * read only the first matching row, close the cursor, and fall back to a caller value when the
 * cursor is null or empty, logging each such case through Logger. The setters build ContentValues
 * and go through update, reporting success only when exactly one row changed. Each overload
 * without a fallback delegates to the one with it, and the core methods log every exception they
 * catch and rethrow a new one of the same type whose message is the original's toString. The
 * trailing update, delete, insert and query helpers pass straight through to the ContentResolver.
 */
package com.zennolor.psn.android.tgdect.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.log.Logger;

/*** Utility Class for HandsetInfoTable ***/
public class HandsetInfoUtility {
    
    /**
     * Tag passed as the first argument to every Logger call in this class; public, so other code
     * can reference it too.
     */
    public static final String			CLASS_LOG_TAG			= "HandsetInfoUtility";
    
    /***
     * Get Data from HandsetInfo.
     * (Throw exception except for Cursor isClosed.)
     * 
     * @param cr				[in] ContentResolver
     * @param baseIndex			[in] Base Index
	 * @param handsetIndex		[in] Handset Index
     * @param columnName		[in] Column Name
     * @return String			[out] Value
     ***/
    public static String getString(ContentResolver cr, int baseIndex, int handsetIndex, String columnName)
    		throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
        
    	String result;
    	
    	try {
    		// Delegates with a null fallback, so a missing row or a null cursor yields null here,
    		// just as a null column value does.
    		result = getString(cr, baseIndex, handsetIndex, columnName, null);
    	} catch (NullPointerException e) {
    		// Each catch rethrows a fresh exception of the same type carrying only the original's
    		// toString as its message; the inner method has already logged and closed the cursor,
    		// so nothing is logged here.
    		throw new NullPointerException(e.toString());
    	} catch (IllegalArgumentException e) {
    		throw new IllegalArgumentException(e.toString());
    	} catch (SQLiteException e) {
    		throw new SQLiteException(e.toString());
    	} catch (CursorIndexOutOfBoundsException e) {
    		throw new CursorIndexOutOfBoundsException(e.toString());
    	}
    	
        return result;
    }

    /*** Get Data from HandsetInfo, or defaultStr when no row is found. ***/
    public static String getString(ContentResolver cr, int baseIndex, int handsetIndex, String columnName, String defaultStr)
    		throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
    	
    	Cursor    cursor = null;
    	// Starts null; every path below either assigns it or throws.
    	String result = null;
    	
    	try {
	    	// The projection holds only columnName, so the wanted value is always at column index
	    	// 0; the two selection arguments bind baseIndex to baseindex and handsetIndex to
	    	// extensionnumber.
	    	cursor = cr.query(DataManager.Settings.HandsetInfo.CONTENT_URI,
	                				new String [] { columnName }, 
	                				"baseindex=? AND extensionnumber=?",
	                				new String [] { String.valueOf(baseIndex), String.valueOf(handsetIndex) },
	                				null);
	        
	    	if (cursor != null) {
                // When several rows match, only the first is read and the rest are ignored.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = cursor.getString(0);
                    // A null column value is logged as a warning with code 0101 and returned as
                    // null, without falling back to defaultStr; the fallback covers only the empty
                    // and null-cursor cases.
                    if (result == null) {
                        Logger.utilityWarning(CLASS_LOG_TAG, "0101", "getString", 
                                new String[] { "baseIndex[" + baseIndex +"]", 
                                               "handsetIndex[" + handsetIndex +"]", 
                                               "columnName[" + columnName +"]" }, 
                                "cursor.getString result is null.");
                    }
                } else {
                	Logger.utilityError(CLASS_LOG_TAG, "0102", "getString", 
             			new String[] { "baseIndex[" + baseIndex +"]", 
             			               "handsetIndex[" + handsetIndex +"]", 
             			               "columnName[" + columnName +"]" }, 
             			"Cursor.getCount result is 0.");
                	
                	// For example, baseIndex 1 and handsetIndex 3 with no such row log code 0102
                	// and return defaultStr.
                	result = defaultStr;
                }

                // Closed on both the found and the empty branch before returning; the catch blocks
                // below close it on their own paths.
                cursor.close();
	        } else {
	        	Logger.utilityError(CLASS_LOG_TAG, "0103", "getString", 
	        			new String[] { "baseIndex[" + baseIndex +"]", 
	        			               "handsetIndex[" + handsetIndex +"]", 
	        			               "columnName[" + columnName +"]" }, 
	             		"Cursor is null.");
	            
	        	// A null cursor from the resolver also falls back to defaultStr, after logging
	        	// code 0103.
	        	result = defaultStr;
	        }

    	} catch (NullPointerException e) {
    		// cursor is still null if query itself threw, hence the check; closing comes before
    		// logging and rethrowing so the cursor is released whichever of these exceptions
    		// escapes.
    		if (cursor != null)
                cursor.close();
			
    		Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getString", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"ContentResolver or Cursor.getString result is null.");

    		// Rethrown as a new NullPointerException whose message is the original's toString; the
    		// original is not attached as a cause.
    		throw new NullPointerException(e.toString());

    	} catch (IllegalArgumentException e) {
    		if (cursor != null)
                cursor.close();
    		
			Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getString", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"Projection argument of query is null.");
			
			throw new IllegalArgumentException(e.toString());
			
		} catch (SQLiteException e) {
			if (cursor != null)
                cursor.close();
			
			Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getString", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"Column name of projection or selection is not exist.");

			throw new SQLiteException(e.toString());
			
		} catch (CursorIndexOutOfBoundsException e) {
			if (cursor != null)
                cursor.close();
			
			Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getString", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"Column name of projection or selection is not exist.");

			throw new CursorIndexOutOfBoundsException(e.toString());
			
    	}
    	
        return result;
    }
    
    /***
     * Get Data from HandsetInfo.
     * (Throw exception except for Cursor isClosed.)
     * 
     * @param cr				[in] ContentResolver
     * @param baseIndex			[in] Base Index
     * @param columnName		[in] Column Name
     * @return int				[out] Value
     ***/
    public static int getInt(ContentResolver cr, int baseIndex, int handsetIndex, String columnName)
    		throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
    	
    	int result;
    	
    	try {
    		// Delegates with -1 as the fallback, so for a handset with no row this overload logs
    		// 0102 and returns -1.
    		result = getInt(cr, baseIndex, handsetIndex, columnName, -1);
    	} catch (NullPointerException e) {
    		throw new NullPointerException(e.toString());
    	} catch (IllegalArgumentException e) {
    		throw new IllegalArgumentException(e.toString());
    	} catch (SQLiteException e) {
    		throw new SQLiteException(e.toString());
    	} catch (CursorIndexOutOfBoundsException e) {
    		throw new CursorIndexOutOfBoundsException(e.toString());
    	}
    	
        return result;
    }

    /**
     * Same query and cursor handling as the String variant with defaultValue as fallback; unlike
     * it, no warning is logged about the fetched value itself, and the 0102 log omits
     * handsetIndex.
     */
    public static int getInt(ContentResolver cr, int baseIndex, int handsetIndex, String columnName, int defaultValue)
    		throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {
    	
    	Cursor    cursor = null;
    	// Seeded with defaultValue so the empty-cursor and null-cursor branches need no assignment
    	// of their own; only a found row overwrites it.
    	int result = defaultValue;
    	
    	try {
	    	cursor = cr.query(DataManager.Settings.HandsetInfo.CONTENT_URI,
	                				new String [] { columnName }, 
	                				"baseindex=? AND extensionnumber=?",
	                				new String [] { String.valueOf(baseIndex), String.valueOf(handsetIndex) },
	                				null);
	        
	    	if (cursor != null) {
	            if (cursor.getCount() > 0) {
	                cursor.moveToFirst();
	                // Column 0 is columnName, the only projected column.
	                result = cursor.getInt(0);
	            } else {
	            	Logger.utilityError(CLASS_LOG_TAG, "0102", "getInt", 
	             			new String[] { "baseIndex[" + baseIndex +"]", 
	             			               "columnName[" + columnName +"]" }, 
	             			"Cursor.getCount result is 0.");
	            }

	            cursor.close();
	        
	        } else {
	        	Logger.utilityError(CLASS_LOG_TAG, "0103", "getInt", 
	        			new String[] { "baseIndex[" + baseIndex +"]", 
	        			               "columnName[" + columnName +"]" }, 
	             		"Cursor is null.");
	        }
	    	
    	} catch (NullPointerException e) {
    		if (cursor != null)
                cursor.close();
			
    		Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getInt", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"ContentResolver or Cursor.getString result is null.");

    		throw new NullPointerException(e.toString());

    	} catch (IllegalArgumentException e) {
    		if (cursor != null)
                cursor.close();
    		
			Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getInt", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"Projection argument of query is null.");
			
			throw new IllegalArgumentException(e.toString());
			
		} catch (SQLiteException e) {
			if (cursor != null)
                cursor.close();
			
			Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getInt", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"Column name of projection or selection is not exist.");

			throw new SQLiteException(e.toString());
			
		} catch (CursorIndexOutOfBoundsException e) {
			if (cursor != null)
                cursor.close();
			
			Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getInt", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "columnName[" + columnName +"]" }, 
        			"Column name of projection or selection is not exist.");

			throw new CursorIndexOutOfBoundsException(e.toString());
			
    	}
    	
        return result;
    }

    
    /*** Get data from DB ***/
    public static DataManager.Settings.HandsetInfo.HandsetInfoData getHandsetInfo(ContentResolver cr, int baseIndex, int handsetIndex)
    		throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {

    	DataManager.Settings.HandsetInfo.HandsetInfoData handsetInfoData;
    	
    	try {
    		// Passes null as the fallback, so this overload returns null when no row matches or
    		// the cursor is null.
    		handsetInfoData = getHandsetInfo(cr, baseIndex, handsetIndex, null);
    	} catch (NullPointerException e) {
    		throw new NullPointerException(e.toString());
    	} catch (IllegalArgumentException e) {
    		throw new IllegalArgumentException(e.toString());
    	} catch (SQLiteException e) {
    		throw new SQLiteException(e.toString());
    	} catch (CursorIndexOutOfBoundsException e) {
    		throw new CursorIndexOutOfBoundsException(e.toString());
    	}
    	
    	return handsetInfoData;
    }
    
	/**
	 * Queries the full row for the base and extension pair and builds a new HandsetInfoData from
	 * it; the passed handsetInfoData is never written to and is only returned as-is when nothing
	 * is found.
	 */
	public static DataManager.Settings.HandsetInfo.HandsetInfoData getHandsetInfo(ContentResolver cr, int baseIndex, int handsetIndex,
			DataManager.Settings.HandsetInfo.HandsetInfoData handsetInfoData)
			throws NullPointerException, IllegalArgumentException, SQLiteException, CursorIndexOutOfBoundsException {

		DataManager.Settings.HandsetInfo.HandsetInfoData    result = handsetInfoData;
        Cursor    cursor = null;

        try {
        	// The projection order fixes the cursor indexes read below: 0 _id, 1 baseindex, 2
        	// extensionnumber, 3 name, 4 notifyenabled.
        	cursor = cr.query(DataManager.Settings.HandsetInfo.CONTENT_URI,
                        		new String [] { "_id",
                        						"baseindex",
                        						"extensionnumber",
                        						"name",
                        						"notifyenabled"
                        					  }, 
                        		"baseindex=? AND extensionnumber=?",
                        		new String [] { String.valueOf(baseIndex), String.valueOf(handsetIndex) },
                        		null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    // A fresh object replaces result, so a caller-supplied instance is set aside
                    // rather than filled when a row exists.
                    result = new DataManager.Settings.HandsetInfo.HandsetInfoData();

                    // Index 0, the _id column, is fetched by the query but not copied into the
                    // result.
                    result.mBaseIndex       = cursor.getInt(1);
                    result.mExtensionNumber = cursor.getInt(2);
                    result.mName            = cursor.getString(3);
                    result.mNotifyEnabled   = cursor.getInt(4);
                    // Each copied field is echoed at debug level under the class tag.
                    Logger.d(CLASS_LOG_TAG, "BaseIndex       [" + result.mBaseIndex + "]");
                    Logger.d(CLASS_LOG_TAG, "ExtensionNumber [" + result.mExtensionNumber + "]");
                    Logger.d(CLASS_LOG_TAG, "Name            [" + result.mName + "]");
                    Logger.d(CLASS_LOG_TAG, "NotifyEnabled   [" + result.mNotifyEnabled + "]");

                } else {
                	Logger.utilityError(CLASS_LOG_TAG, "0102", "getHandsetInfo", 
                         			new String[] { "baseIndex[" + baseIndex +"]", 
                         			               "handsetIndex[" + handsetIndex +"]" }, 
                         			"Cursor.getCount result is 0.");
                }

                // Closed on both branches; an empty result leaves result as the passed
                // handsetInfoData.
                cursor.close();
            } else {
            	Logger.utilityError(CLASS_LOG_TAG, "0103", "getHandsetInfo", 
            			new String[] { "baseIndex[" + baseIndex +"]", 
            			               "handsetIndex[" + handsetIndex +"]" }, 
                 		"Cursor is null.");
            }
            
        }  catch (NullPointerException e) {
        	if (cursor != null)
                cursor.close();
			
    		Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "getHandsetInfo", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "handsetIndex[" + handsetIndex +"]" }, 
        			"ContentResolver or Cursor.getString result is null.");

    		throw new NullPointerException(e.toString());

    	} catch (IllegalArgumentException e) {
    		if (cursor != null)
                cursor.close();
    		
			Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "getHandsetInfo", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "handsetIndex[" + handsetIndex +"]" }, 
        			"Projection argument of query is null.");
			
			throw new IllegalArgumentException(e.toString());
			
		} catch (SQLiteException e) {
			if (cursor != null)
                cursor.close();
			
			Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "getHandsetInfo", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "handsetIndex[" + handsetIndex +"]" }, 
        			"Column name of projection or selection is not exist.");

			throw new SQLiteException(e.toString());
			
		} catch (CursorIndexOutOfBoundsException e) {
			if (cursor != null) 
				cursor.close();
			
			Logger.utilityError(CLASS_LOG_TAG, "CursorIndexOutOfBoundsException", "getHandsetInfo", 
        			new String[] { "baseIndex[" + baseIndex +"]", 
        			               "handsetIndex[" + handsetIndex +"]" }, 
        			"Column name of projection or selection is not exist.");

			throw new CursorIndexOutOfBoundsException(e.toString());
			
    	}
        
        return result;
	}
	
	
	/*** Set data to DB ***/
    /***
     * Set Data to HandsetInfo.
     * (Throw exception except for Cursor isClosed.)
     * 
     * @param cr				[in] ContentResolver
     * @param baseIndex			[in] Base Index
	 * @param handsetIndex		[in] Handset Index
     * @param columnName		[in] Column Name
     * @param value				[in] Value
     * @return boolean			[out] Success(true) / Failure(false)
     ***/
    public static boolean setString(ContentResolver cr, int baseIndex, int handsetIndex, String columnName, String value)
    		throws NullPointerException, IllegalArgumentException, SQLiteException {
        // Starts false and becomes true only when update reports exactly one changed row.
        boolean result = false;

        try {
            ContentValues values = new ContentValues();
            // Only the named column is written; every other column of the matched row keeps its
            // value.
            values.put(columnName, value);
    
            // Same baseindex and extensionnumber selection as the getters; a count of 1 gives
            // true, while 0 (no matching row, and nothing is inserted) or 2 and more give false.
            result = (update(cr,
            				values,	
            				"baseindex=? AND extensionnumber=?",
    		                new String [] { String.valueOf(baseIndex), String.valueOf(handsetIndex) })
            		== 1 ? true: false);
                	
        } catch (NullPointerException e) {
        	// No cursor is opened here, so the catches only log and rethrow; a
        	// CursorIndexOutOfBoundsException, if raised, is not caught and passes through as
        	// thrown.
        	Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setString", 
         			new String[] { "baseIndex[" + baseIndex +"]", 
         			               "handsetIndex[" + handsetIndex +"]", 
         			               "columnName[" + columnName +"]",
         			               "value[" + value +"]" }, 
         			"ContentResolver is null.");

    		throw new NullPointerException(e.toString());

    	} catch (IllegalArgumentException e) {
			Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setString", 
          			new String[] { "baseIndex[" + baseIndex +"]", 
          			               "handsetIndex[" + handsetIndex +"]", 
          			               "columnName[" + columnName +"]",
          			               "value[" + value +"]" }, 
          			"Projection argument of query is null.");
 			
 			throw new IllegalArgumentException(e.toString());
 			
 		} catch (SQLiteException e) {
 			
 			Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setString", 
          			new String[] { "baseIndex[" + baseIndex +"]", 
          			               "handsetIndex[" + handsetIndex +"]", 
          			               "columnName[" + columnName +"]",
          			               "value[" + value +"]" }, 
          			"Column name of projection or selection is not exist.");

 			throw new SQLiteException(e.toString());
 			
    	}
        
        return result;
    }
    
    /***
     * Set Data to HandsetInfo.
     * (Throw exception except for Cursor isClosed.)
     * 
     * @param cr				[in] ContentResolver
     * @param baseIndex			[in] Base Index
     * @param columnName		[in] Column Name
     * @param value				[in] Value
     * @return boolean			[out] Success(true) / Failure(false)
     ***/
	public static boolean setInt(ContentResolver cr, int baseIndex, int handsetIndex, String columnName, int value)
			throws NullPointerException, IllegalArgumentException, SQLiteException {
        boolean   result = false;

        try {
        	ContentValues values = new ContentValues();
            values.put(columnName, value);
            
            // Mirrors setString with an int value: a single matching row updated gives true, a
            // missing row gives false.
            result = (update(cr,
							values,	
							"baseindex=? AND extensionnumber=?",
					        new String [] { String.valueOf(baseIndex), String.valueOf(handsetIndex) })
							== 1 ? true: false);
            
        } catch (NullPointerException e) {
        	Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setInt", 
         			new String[] { "baseIndex[" + baseIndex +"]", 
         			               "handsetIndex[" + handsetIndex +"]", 
         			               "columnName[" + columnName +"]",
         			               "value[" + value +"]" }, 
         			"ContentResolver is null.");

    		throw new NullPointerException(e.toString());

    	} catch (IllegalArgumentException e) {
			Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setInt", 
          			new String[] { "baseIndex[" + baseIndex +"]", 
          			               "handsetIndex[" + handsetIndex +"]", 
          			               "columnName[" + columnName +"]",
          			               "value[" + value +"]" }, 
          			"Projection argument of query is null.");
 			
 			throw new IllegalArgumentException(e.toString());
 			
 		} catch (SQLiteException e) {
 			
 			Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setInt", 
          			new String[] { "baseIndex[" + baseIndex +"]", 
          			               "handsetIndex[" + handsetIndex +"]", 
          			               "columnName[" + columnName +"]",
          			               "value[" + value +"]" }, 
          			"Column name of projection or selection is not exist.");

 			throw new SQLiteException(e.toString());
 			
    	}
        
        return result;
    }

	/*** Set data to DB ***/
    public static boolean setHandsetInfo(ContentResolver cr, int baseIndex, int handsetIndex,
    		DataManager.Settings.HandsetInfo.HandsetInfoData handsetInfoData)
    		throws NullPointerException, IllegalArgumentException, SQLiteException {
        // Starts true but is overwritten by the update outcome on every path that reaches the
        // update; the mismatch guard returns false directly.
        boolean   result = true;

        try {
            // The data object must describe the same row the arguments select; e.g. baseIndex 1
            // and handsetIndex 3 with mExtensionNumber 4 return false without touching the
            // database. A null handsetInfoData throws here and goes through the
            // NullPointerException catch below.
            if (baseIndex != handsetInfoData.mBaseIndex || handsetIndex != handsetInfoData.mExtensionNumber)
            	return false;

        	ContentValues values = new ContentValues();
			
	        // All four data columns are written, including the two key columns, which the guard
	        // has made equal to the selection values so the row keeps its key.
	        values.put("baseindex", 		handsetInfoData.mBaseIndex);
	        values.put("extensionnumber", handsetInfoData.mExtensionNumber);
	        values.put("name", 			handsetInfoData.mName);
	        values.put("notifyenabled", 	handsetInfoData.mNotifyEnabled);

	        // True only for exactly one updated row, the same rule as setString and setInt.
	        result = (update(cr,
					        values,	
					        "baseindex=? AND extensionnumber=?",
                            new String [] { String.valueOf(baseIndex), String.valueOf(handsetIndex) })
        				!= 1 ? false : true);
	        
        } catch (NullPointerException e) {
        	Logger.utilityError(CLASS_LOG_TAG, "NullPointerException", "setHandsetInfo", 
         			new String[] { "baseIndex[" + baseIndex +"]", 
         			               "handsetIndex[" + handsetIndex +"]" }, 
         			"ContentResolver is null.");

    		throw new NullPointerException(e.toString());

    	} catch (IllegalArgumentException e) {
			Logger.utilityError(CLASS_LOG_TAG, "IllegalArgumentException", "setHandsetInfo", 
          			new String[] { "baseIndex[" + baseIndex +"]", 
          			               "handsetIndex[" + handsetIndex +"]" }, 
          			"Projection argument of query is null.");
 			
 			throw new IllegalArgumentException(e.toString());
 			
 		} catch (SQLiteException e) {
 			
 			Logger.utilityError(CLASS_LOG_TAG, "SQLiteException", "setHandsetInfo", 
          			new String[] { "baseIndex[" + baseIndex +"]", 
          			               "handsetIndex[" + handsetIndex +"]" }, 
          			"Column name of projection or selection is not exist.");

 			throw new SQLiteException(e.toString());
 			
    	}
        
        return result;
    }
    

	/*** update to DB ***/
    public static int update(ContentResolver cr, ContentValues values, String where, String [] selectionArgs) 
    		throws NullPointerException, IllegalArgumentException, SQLiteException {
    	// Shared by all setters; returns the provider's count of changed rows and adds no logging
    	// or wrapping, so exceptions reach the caller as the ContentResolver throws them.
    	return cr.update(DataManager.Settings.HandsetInfo.CONTENT_URI, values, where, selectionArgs);
    }
    
    /*** delete from DB ***/
    public static int delete(ContentResolver cr, String where, String [] selectionArgs) 
    		throws NullPointerException, IllegalArgumentException, SQLiteException {
    	// Returns the number of rows the provider reports deleted for the given selection, with no
    	// logging or wrapping.
    	return cr.delete(DataManager.Settings.HandsetInfo.CONTENT_URI, where, selectionArgs);
    }
    	
    /*** insert into DB ***/
    public static Uri insert(ContentResolver cr, ContentValues values) 
    		throws NullPointerException, IllegalArgumentException, SQLiteException {
    	// Returns the Uri the provider gives for the new row; the setters above never call this,
    	// so a row must already exist for setString, setInt or setHandsetInfo to return true.
    	return cr.insert(DataManager.Settings.HandsetInfo.CONTENT_URI, values);
    }

    /*** query from DB ***/
    public static Cursor query(ContentResolver cr, String [] projection, String selection, String [] selectionArgs, String sortOrder) 
    		throws NullPointerException, IllegalArgumentException, SQLiteException {
    	// Returns the raw cursor, which the caller must close; the getters above run their own
    	// query on the same URI rather than using this helper.
    	return cr.query(DataManager.Settings.HandsetInfo.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }
	
}
