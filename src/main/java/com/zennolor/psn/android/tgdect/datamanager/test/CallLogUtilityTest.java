/*
 * Exercises CallLogUtility against the device call log reached through the context given at
 * construction. Each check is recorded as a line in the result text inherited from UtilityTest
 * rather than throwing on failure. Every test first deletes all rows, then adds calls with
 * CallLogUtility.addCall and reads them back with query or getLastOutgoingCall. The tests
 * therefore do not depend on each other's order, but each one wipes whatever call log the context
 * reaches. The caller runs the test methods and then calls outputResult to save the text.
 */
package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.zennolor.psn.android.tgdect.datamanager.provider.telephony.CallerInfo;
import com.zennolor.psn.android.tgdect.datamanager.utility.CallLogUtility;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;

public class CallLogUtilityTest extends UtilityTest {

	private static final String LOG_TAG = "CallLogUtilityTest";

	/**
	 * The context must be set before any test runs, because every test reaches the content
	 * resolver through getContext(); a null context makes the first test throw
	 * NullPointerException.
	 */
	public CallLogUtilityTest(Context context) {
		super();
		super.setContext(context);
	}

	// Call Log DataManager ------------------------------------------------------------------

	public void testCallLogTable_Initialize() {
		String[] history_projection = new String[] { "_id", "number",
				"date", "duration", "type" };
		// The selection _id<>? with argument 0 matches every row whose _id is not 0. Used for
		// delete it clears the log, and used for query it returns every remaining row.
		String history_selection = "_id<>?";
		String[] history_selectionArgs = new String[] { "0" };
		String history_orderBy = null;
		String dbg_name = "testCallLogTable_Initialize";

		Cursor cur = null;

		int row_count = 0;

		String result = "";

		// Deleting with the same selection that is queried next means a pass shows that delete
		// removed every row the query can see.
		CallLogUtility.delete(getContext().getContentResolver(), history_selection, history_selectionArgs);

		cur = CallLogUtility.query(getContext().getContentResolver(), history_projection,
				history_selection, history_selectionArgs, history_orderBy);

		if (cur != null) {
			// Rows are counted by walking the cursor, so a cursor of n rows gives n, the same as
			// getCount(). A null cursor leaves row_count at 0, which this test reports as a pass.
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				row_count = 0;
				do {
					row_count++;
				} while (cur.moveToNext());
			}
			cur.close();
		}
		result = row_count + "";
		setOutputString(dbg_name, "0", result, assertEqualInt(0, row_count));
	}

	public void testCallLog_AddCall() {
		String[] projection = new String[] { "_id", "number", "date",
				"duration", "type" };
		String selection = "_id<>?";
		String[] selectionArgs = new String[] { "0" };
		String orderBy = null;
		String dbg_name = "testCallLog_AddCall";

		Cursor cur = null;
		CallerInfo callerInfo = new CallerInfo();
		int presentation;

		int row_count = 0;

		String result = "";

		ContentResolver contentResolver = getContext().getContentResolver();
		// Starting from an empty log is what makes the expected count exactly 3 after the three
		// addCall calls below.
		CallLogUtility.delete(contentResolver, selection, selectionArgs);

		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		// Only the number and the fifth argument change between these calls (1, 2, 1 here);
		// testCallLog_Getter_SelectType expects that fifth argument to end up in the type column.
		CallLogUtility.addCall(null, getContext(), "012012345678",
				presentation, 1,
				1, 1000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "0925558741",
				presentation, 2,
				1, 6000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "08065415273",
				presentation, 1,
				1, 500, null);

		cur = CallLogUtility.query(getContext().getContentResolver(), projection,
				selection, selectionArgs, orderBy);

		if (cur != null) {
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				row_count = 0;
				do {
					row_count++;
					// Each row is dumped as a block of labeled lines ahead of the summary line, so
					// a wrong count can be checked against the actual rows in the output file.
					setOutputString("==================================================");
					setOutputString("_id : " + cur.getString(0));
					setOutputString("number : " + cur.getString(1));
					setOutputString("date : " + cur.getString(2));
					setOutputString("duration : " + cur.getString(3));
					setOutputString("type : " + cur.getString(4));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		result = row_count + "";
		// The summary line reads "testCallLog_AddCall, 3, <counted>, <pass>", for example
		// "testCallLog_AddCall, 3, 3, true" when all three inserts are visible.
		setOutputString(dbg_name, "3", result, assertEqualInt(3, row_count));
	}

	public void testCallLog_Getter_SelectType() {
		String[] projection = new String[] { "_id", "number", "date", "duration" };
		// Of the five calls added below, only 012012345678 and 08065415273 pass 1 as the fifth
		// argument, hence the expected count of 2.
		String selection = "type= ?";
		String[] selectionArgs = { "1" };
		String orderBy = null;
		String dbg_name = "testCallLog_Getter_SelectType";

		Cursor cur = null;
		CallerInfo callerInfo = new CallerInfo();
		int presentation;

		int row_count = 0;

		String result = "";

		// The log is cleared first so that rows from earlier tests cannot add to the type 1 count.
		CallLogUtility.delete(getContext().getContentResolver(), "_id<>?", new String[] { "0" });

		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "012012345678",
				presentation, 1,
				1, 1000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "0925558741",
				presentation, 2,
				1, 6000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "08065415273",
				presentation, 1,
				1, 500, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "0925564512",
				presentation, 3,
				1, 1000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "6543219875555",
				presentation, 3,
				1, 1000, null);

		cur = CallLogUtility.query(getContext().getContentResolver(), projection,
				selection, selectionArgs, orderBy);

		if (cur != null) {
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				row_count = 0;
				do {
					row_count++;
					setOutputString("==================================================");
					setOutputString("_id : " + cur.getString(0));
					setOutputString("number : " + cur.getString(1));
					setOutputString("date : " + cur.getString(2));
					setOutputString("duration : " + cur.getString(3));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		result = row_count + "";
		setOutputString(dbg_name, "2", result, assertEqualInt(2, row_count));
	}

	public void testCallLog_Get_Last_DBInit() {
		String dbg_name = "testCallLog_Get_Last_DBInit";

		String number = "";

		String result = "";

		CallLogUtility.delete(getContext().getContentResolver(), "_id<>?", new String[] { "0" });

		CallerInfo callerInfo = new CallerInfo();

		// With the log just emptied, the test expects an empty string rather than null. A null
		// return makes assertEqualString return false, because the expected "" is the receiver of
		// equals.
		number = CallLogUtility.getLastOutgoingCall(getContext());

		result = number;
		setOutputString(dbg_name, "", result, assertEqualString("", result));
	}

	public void testCallLog_Get_Last() {
		String dbg_name = "testCallLog_Get_Last";

		int presentation;

		String number = "";

		String result = "";

		CallLogUtility.delete(getContext().getContentResolver(), "_id<>?", new String[] { "0" });

		CallerInfo callerInfo = new CallerInfo();

		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "012012345678",
				presentation, 1,
				1, 1000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "0925558741",
				presentation, 2,
				1, 6000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "08065415273",
				presentation, 1,
				1, 500, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "0925564512",
				presentation, 3,
				1, 1000, null);
		presentation = DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
		CallLogUtility.addCall(null, getContext(), "6543219875555",
				presentation, 3,
				1, 1000, null);

		// Of the five calls added, only 0925558741 passes 2 as the fifth argument. The test
		// expects exactly that number back, so a pass shows the lookup picks it out from the calls
		// passed 1 and 3.
		number = CallLogUtility.getLastOutgoingCall(getContext());

		result = number;
		setOutputString(dbg_name, "0925558741", result, assertEqualString("0925558741", result));
	}

}
