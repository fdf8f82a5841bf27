/*
 * Wraps the device call log through CallLogUtility: it reads rows by status filter, merges runs of
 * neighbouring rows into CallLogData groups, syncs their cached contact columns with IF_Contacts,
 * and writes back type, duration and number changes. Every method that touches the provider goes
 * through mContext, so setContext must run first or getContentResolver throws a
 * NullPointerException. mSelections turns a status filter into a where clause, and mTypes turns a
 * provider type code back into a status. mLastCallLog is the record whose duration
 * updateCallLogTime rewrites.
 */
package com.zennolor.psn.android.tgdect.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.zennolor.psn.android.tgdect.datamanager.utility.CallLogUtility;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CallLog {

	private Context mContext;
	/**
	 * Where clause per status filter. INCOMING_CALL also takes the missed codes 3 and 5, and
	 * MISSED_CALL takes both missed codes. A status missing from the map yields a null selection
	 * from get.
	 */
	private Map<CALL_LOG_STATUS, String> mSelections = new EnumMap<CALL_LOG_STATUS, String>(
			CALL_LOG_STATUS.class);
	/**
	 * Reverse map from provider type code to status: code 3 is an unchecked missed call and 5 a
	 * checked one. SparseArray.get returns null for any other code.
	 */
	private SparseArray<CALL_LOG_STATUS> mTypes = new SparseArray<CALL_LOG_STATUS>();
	private IF_Contacts mIfContacts = new IF_Contacts();
	/**
	 * Set by insertCallLog when isLastCallLogSave holds, or by setLastCallLog; read only by
	 * updateCallLogTime.
	 */
	private CallLogData mLastCallLog = null;

	public CallLog() {
		mSelections.put(CALL_LOG_STATUS.NON, "");
		mSelections.put(CALL_LOG_STATUS.OUTGOING_CALL, "type IN (2)");
		mSelections.put(CALL_LOG_STATUS.INCOMING_CALL, "type IN (1, 3, 5)");
		mSelections.put(CALL_LOG_STATUS.MISSED_CALL, "type IN (3, 5)");
		mSelections.put(CALL_LOG_STATUS.MISSED_CALL_CHECKED, "type IN (5)");
		mSelections.put(CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED, "type IN (3)");

		mTypes.put(2, CALL_LOG_STATUS.OUTGOING_CALL);
		mTypes.put(1, CALL_LOG_STATUS.INCOMING_CALL);
		mTypes.put(3, CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED);
		mTypes.put(5, CALL_LOG_STATUS.MISSED_CALL_CHECKED);
	}

	/**
	 * Debug row of type 1 (incoming) with a duration of 10000; B and C below add types 2 and 3
	 * with 1000.
	 */
	private void createDebugDataA(String number) {
		CallLogUtility.addCall(null, mContext, number,
				DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED,
				1,
				System.currentTimeMillis(), 10000, "abcde");
	}

	private void createDebugDataB(String number) {
		CallLogUtility.addCall(null, mContext, number,
				DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED,
				2,
				System.currentTimeMillis(), 1000, "abcde");
	}

	private void createDebugDataC(String number) {
		CallLogUtility.addCall(null, mContext, number,
				DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED,
				3,
				System.currentTimeMillis(), 1000, "abcde");
	}

	/**
	 * Deletes every row (null selection), then adds 30 rounds of one type-1, type-2 and type-3
	 * call from numbers "1", "2" and "3", plus two type-3 calls from "4": 92 rows in all.
	 */
	public void createTestCallLog() {
		CallLogUtility.delete(mContext.getContentResolver(),
				null,
				null);

		for (int i = 0; i < 30; i++) {
			createDebugDataA("1");
			createDebugDataB("2");
			createDebugDataC("3");
		}
		createDebugDataC("4");
		createDebugDataC("4");

	}

	public void setContext(Context context) {
		mContext = context;
		mIfContacts.setContext(context);
	}

	public String getPreviousDial() {
		return CallLogUtility.getLastOutgoingCall(mContext);
	}

	/**
	 * Queries rows matching the filter, newest first, and merges neighbouring rows with equal
	 * number, equal status and no predefined caller-id change into one CallLogData through
	 * setAppendData. For example, rows A missed, A missed, B incoming, A missed give three
	 * entries, the first holding two calls. A null or empty cursor gives an empty list.
	 */
	public List<CallLogData> getCallLogData(CALL_LOG_STATUS filter) {
		List<CallLogData> datas = new ArrayList<CallLogData>();

		Cursor cursor = CallLogUtility.query(mContext.getContentResolver(),
				new String[] { "_id", "number", "date",
						"duration", "type", "new", "name",
						"numbertype",
						"numberlabel",
						"lookup_uri",
						"matched_number",
						"normalized_number",
						"photo_id",
						"formatted_number",
						"callerid"
				},
				mSelections.get(filter), null, "date DESC");

		if(cursor == null) {
			return datas;
		}

		if(cursor.getCount() <= 0) {
			cursor.close();
			return datas;
		}
		
		// The do-while reads the current row before advancing, so the cursor must sit on the first
		// row.
		cursor.moveToFirst();

		// values of the first entry of the current group
		String prevNumber = "";
		String prevCallerId = "";
		CALL_LOG_STATUS prevStatus = CALL_LOG_STATUS.NON;
		CallLogData data = null;

		do {
			long id = cursor.getLong(cursor.getColumnIndex("_id"));
			String number = cursor.getString(cursor.getColumnIndex("number"));
			long date = cursor.getLong(cursor.getColumnIndex("date"));
			int time = cursor.getInt(cursor.getColumnIndex("duration"));
			CALL_LOG_STATUS status = getStatus(
					cursor.getInt(cursor.getColumnIndex("type")),
					cursor.getInt(cursor.getColumnIndex("new")));
			String callerid = cursor.getString(cursor
					.getColumnIndex("callerid"));

			// The data null check makes the first row always start a group, whatever the initial
			// prev values are. Because prevNumber is never null, a null number never merges.
			if (data != null
					&& prevNumber.equals(number)
					&& !isPredefinedCallIdChanged(prevCallerId,
							callerid) && prevStatus == status) {
				// append call log data
				data.setAppendData(id, status, date, time, callerid);

			} else {

				// The group being replaced is complete, so it is stored before the new one is
				// started.
				if (data != null) {
					// insert call log data
					datas.add(data);
				}

				// set call log data
				data = new CallLogData(id, number, status, date, time, callerid);

				// phone book data
				data.setName(cursor.getString(cursor.getColumnIndex("name")));
				data.setPhotoId(cursor.getInt(cursor.getColumnIndex("photo_id")));
				data.setNumberType(cursor.getInt(cursor.getColumnIndex("numbertype")));
				data.setNumberLabel(cursor.getString(cursor.getColumnIndex("numberlabel")));
				data.setLookupUri(cursor.getString(cursor.getColumnIndex("lookup_uri")));
				data.setMatchedNumber(cursor.getString(cursor.getColumnIndex("matched_number")));
				data.setNormalizedNumber(cursor.getString(cursor.getColumnIndex("normalized_number")));
				data.setFormattedNumber(cursor.getString(cursor.getColumnIndex("formatted_number")));

				prevNumber = number;
				prevCallerId = callerid;
				prevStatus = status;
			}
		} while (cursor.moveToNext());

		// The loop only stores a group when a different row follows, so the last group is added
		// here.
		if (data != null) {
			// insert call log data
			datas.add(data);
		}

		cursor.close();
		return datas;
	}

	/**
	 * Nulls count as empty. The result is true only when the two ids differ and at least one is a
	 * predefined marker. "PrivateCaller" against "" gives true, so the rows split. "abc" against
	 * "def" gives false, so the rows still merge.
	 */
	private boolean isPredefinedCallIdChanged(String left, String right) {

		if (left == null) {
			left = "";
		}
		if (right == null) {
			right = "";
		}

		if (left.equals(right)) {
			return false;
		} else if (isPredefinedCallId(left)) {
			return true;
		} else if (isPredefinedCallId(right)) {
			return true;
		}
		return false;
	}

	/**
	 * Exact, case-sensitive match against eight fixed marker strings.
	 */
	private boolean isPredefinedCallId(String callerId) {
		if (callerId == null) {
			return false;
		} else if (callerId
				.equals("PrivateCaller")) {
			return true;
		} else if (callerId
				.equals("OutOfArea")) {
			return true;
		} else if (callerId
				.equals("LongDistance")) {
			return true;
		} else if (callerId
				.equals("CoinPhone")) {
			return true;
		} else if (callerId
				.equals("International")) {
			return true;
		} else if (callerId
				.equals("CallerBlocked")) {
			return true;
		} else if (callerId
				.equals("Unavailable")) {
			return true;
		} else if (callerId
				.equals("Name_No.")) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up the contact for the dial number. With no match, it compares against a blank record,
	 * so cached name, label and similar columns get overwritten by the blank values. Each
	 * differing column goes both into values and onto data.
	 */
	public CallLogData getCallLogRealData(CallLogData data) {

		// get contacts data
		CallLogData contacts = mIfContacts.getContactsData(data
				.getDialNumber());

		// contacts data not found
		if(contacts == null) {
			// clear contacts flag
			data.setContactsId(-1L);
			// empty data clears the cached columns
			contacts = new CallLogData(0L, "", null, 0L, 0, "");
		}

		// Only changed columns are collected, so an unchanged record causes no provider write.
		ContentValues values = new ContentValues();

		// compare contacts data
		if (!data.getName().equals(contacts.getName())) {
			// check change contact data
			values.put("name", contacts.getName());
			data.setName(contacts.getName());
		}
		// Numeric fields are compared by value; the string fields above and below use equals.
		if (data.getPhotoId() != contacts.getPhotoId()) {
			// check change contact data
			values.put("photo_id", Long.valueOf(contacts.getPhotoId()));
			data.setPhotoId(contacts.getPhotoId());
		}
		if (data.getNumberType() != contacts.getNumberType()) {
			// check change contact data
			values.put("numbertype", Integer.valueOf(contacts.getNumberType()));
			data.setNumberType(contacts.getNumberType());
		}
		if (!data.getNumberLabel().equals(contacts.getNumberLabel())) {
			// check change contact data
			values.put("numberlabel", contacts.getNumberLabel());
			data.setNumberLabel(contacts.getNumberLabel());
		}
		if (!data.getLookupUri().equals(contacts.getLookupUri())) {
			// check change contact data
			values.put("lookup_uri", contacts.getLookupUri());
			data.setLookupUri(contacts.getLookupUri());
		}
		if (!data.getMatchedNumber().equals(contacts.getMatchedNumber())) {
			// check change contact data
			values.put("matched_number", contacts.getMatchedNumber());
			data.setMatchedNumber(contacts.getMatchedNumber());
		}

		if (!data.getNormalizedNumber().equals(contacts.getNormalizedNumber())) {
			// check change contact data
			values.put("normalized_number", contacts.getNormalizedNumber());
			data.setNormalizedNumber(contacts.getNormalizedNumber());
		}
		if (!data.getFormattedNumber().equals(contacts.getFormattedNumber())) {
			// check change contact data
			values.put("formatted_number", contacts.getFormattedNumber());
			data.setFormattedNumber(contacts.getFormattedNumber());
		}
		data.setContactsId(contacts.getContactsId());

		// The update hits every id in the group through whereId, so merged rows are rewritten
		// together. The returned row count and the changed keys are logged, and the update flag
		// marks data as refreshed.
		if (values.size() > 0) {
			String logStr = "UPDATED:"
					+ CallLogUtility.update(mContext.getContentResolver(), values,
							whereId(data), null) + " Data:";
			for (String key : values.keySet()) {
				logStr += "KEY[" + key + "]VALUE[" + values.getAsString(key)
						+ "]\n";
			}
			Log.d("CallLog", logStr);

			data.setUpdateFlgOn();
		}

		return data;
	}

	/**
	 * The status depends only on type; a code not in mTypes gives null.
	 */
	private CALL_LOG_STATUS getStatus(int type, int isNew) {
		return mTypes.get(type);
	}

	/**
	 * Acts only when the first call of the group is an unchecked missed call and the group has
	 * calls. It rewrites every id to type 5 and leaves the in-memory status as it is.
	 */
	public void setCallLogChecked(
			CallLogData callLogData) {
		if (callLogData.getStatus(0) != CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED) {
			return;
		}

		if (callLogData.getCount() <= 0) {
			return;
		}

		ContentValues values = new ContentValues();

		values.put("type", Integer.valueOf(5));

		CallLogUtility.update(mContext.getContentResolver(), values,
				whereId(callLogData), null);
	}

	/**
	 * Returns PRESENTATION_ALLOWED for every number.
	 */
	private int getPresentation(String dialNumber) {
		return DataManager.CallLog.CallLogInfo.PRESENTATION_ALLOWED;
	}

	/**
	 * Maps the first call's status to a type code (the reverse of mTypes). NON and MISSED_CALL
	 * have no single code, so they hit default and nothing is inserted. The row gets the current
	 * time, the first call's duration and the first call's caller id.
	 */
	public void insertCallLog(CallLogData callLogData) {
		if (callLogData.getCount() <= 0) {
			return;
		}

		int callType = 0;

		// convert call type
		switch (callLogData.getStatus(0)) {
		case OUTGOING_CALL:
			callType = 2;
			break;
		case INCOMING_CALL:
			callType = 1;
			break;
		case MISSED_CALL_CHECKED:
			callType = 5;
			break;
		case MISSED_CALL_NOT_CHECKED:
			callType = 3;
			break;
		default:
			return;
		}

		Uri uri = CallLogUtility
				.addCall(null, mContext, callLogData.getDialNumber(),
						getPresentation(callLogData.getDialNumber()), callType,
						System.currentTimeMillis(), callLogData.getTime(0),
						callLogData.getCallerId(0));

		// Reads back the inserted row by its returned uri to learn its _id. On a null or empty
		// cursor the method returns with the id unset, so later whereId calls skip nothing new.
		Cursor cursor = CallLogUtility.query(mContext.getContentResolver(),
				uri, new String[] { "_id" }, null, null,
				"date DESC");

		if(cursor == null) {
			return;
		}

		if(cursor.getCount() <= 0) {
			cursor.close();
			return;
		}
		
		cursor.moveToFirst();

		// The id must be stored before getCallLogRealData, because its update uses whereId on this
		// record.
		callLogData.setId(0, cursor.getLong(cursor.getColumnIndex("_id")));
		getCallLogRealData(callLogData);

		if (callLogData.isLastCallLogSave()) {
			mLastCallLog = callLogData;
		}

		cursor.close();
	}

	public void clearLastCallLog() {
		mLastCallLog = null;
	}

	public void setLastCallLog(CallLogData callLogData){
		mLastCallLog = callLogData;
	}

	/**
	 * Writes the duration only when it differs from the first time held in mLastCallLog. That
	 * in-memory time is not changed, so each later call with the same value writes again.
	 */
	public void updateCallLogTime(int time) {
		if (mLastCallLog == null) {
			return;
		}

		ContentValues values = new ContentValues();
		if (mLastCallLog.getTime(0) != time) {
			values.put("duration", Integer.valueOf(time));
		}

		if (values.size() > 0) {
			CallLogUtility
					.update(mContext.getContentResolver(), values,
							whereId(mLastCallLog), null);
		}
	}

	/**
	 * Same status-to-code mapping as insertCallLog. NON and MISSED_CALL return without writing,
	 * and a null toStatus makes the enum switch throw a NullPointerException.
	 */
	public void updateCallLogStatus(CallLogData callLogData,
			CALL_LOG_STATUS toStatus) {
		if (callLogData == null) {
			return;
		}

		if (callLogData.getCount() <= 0) {
			return;
		}

		ContentValues values = new ContentValues();

		int callType = 0;

		// convert call type
		switch (toStatus) {
		case OUTGOING_CALL:
			callType = 2;
			break;
		case INCOMING_CALL:
			callType = 1;
			break;
		case MISSED_CALL_CHECKED:
			callType = 5;
			break;
		case MISSED_CALL_NOT_CHECKED:
			callType = 3;
			break;
		default:
			return;
		}

		values.put("type", Integer.valueOf(callType));

		CallLogUtility.update(mContext.getContentResolver(), values,
				whereId(callLogData), null);

	}

	/**
	 * Writes the record's dial number to every id in the group.
	 */
	public void updateCallLogDial(CallLogData callLogData) {
		if (callLogData == null) {
			return;
		}

		if (callLogData.getCount() <= 0) {
			return;
		}

		ContentValues values = new ContentValues();

		values.put("number", callLogData.getDialNumber());

		CallLogUtility.update(mContext.getContentResolver(), values,
				whereId(callLogData), null);

	}

	/**
	 * Joins every id except -1 into "_id IN (...)". For example, ids 12, -1 and 15 give "_id IN
	 * (12, 15)", and no valid id returns the empty literal. The == checks hold because where stays
	 * that same literal until the first id is appended.
	 */
	private String whereId(CallLogData callLogData) {
		String where = "";
		for (int i = 0; i < callLogData.getCount(); i++) {
			long id = callLogData.getId(i);
			if(id != -1L) {
				if (where == "") {
					where = String.valueOf(id);
				} else {
					where = where + ", " + String.valueOf(id);
				}
			}
		}

		if (where != "") {
			where = "_id IN (" + where + ")";
		}

		return where;
	}

	/**
	 * Deletes the rows matched by the filter's clause from mSelections.
	 */
	public void deleteCallLog(CALL_LOG_STATUS callLogStatus) {
		CallLogUtility.delete(mContext.getContentResolver(),
				mSelections.get(callLogStatus),
				null);
	}

	public void deleteCallLog(CallLogData callLogData) {
		CallLogUtility.delete(mContext.getContentResolver(),
				whereId(callLogData), null);
	}

	/**
	 * Clears the new flag on every row that still has new = 1.
	 */
	public void updateAllNewOff() {

		ContentValues values = new ContentValues();
		values.put("new", Integer.valueOf(0));
		CallLogUtility.update(mContext.getContentResolver(), values,
				"new = 1", null);
	}

	/**
	 * Counts unchecked missed calls (type 3) still flagged new, and returns 0 for a null or empty
	 * cursor.
	 */
	public int getNewMissedCallCount() {

		Cursor cursor = CallLogUtility.query(mContext.getContentResolver(),
				new String[] { "_id" },
				"type IN (3) AND new = 1",
				null, null);

		if(cursor == null) {
			return 0;
		}

		if(cursor.getCount() <= 0) {
			cursor.close();
			return 0;
		}
		
		cursor.moveToFirst();

		int count = cursor.getCount();

		cursor.close();

		return count;
	}
}
