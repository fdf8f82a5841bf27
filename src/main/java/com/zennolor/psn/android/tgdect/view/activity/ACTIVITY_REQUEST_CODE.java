/*
 * Pairs each activity request code with a fixed int from 0 to 8 and maps ints back to codes.
 */
package com.zennolor.psn.android.tgdect.view.activity;

/**
 * Code for immutable value of request.
 * 
 */
public enum ACTIVITY_REQUEST_CODE {
	NONE(0),
	SET_RINGTONE(1),
	SET_INTERCOM_RINGTONE(2),
	INSERT_CONTACT(3),
	PICK_CONTACT_SELECT(4),	
	PICK_CONTACT_CALL_ADD(5),
	PICK_CONTACT(6),
	PICK_PICTURE(7),

	REQUEST_CROP_PICK(8);

	/**
	 * immutable value of request.
	 */
	private int mValue;

	private ACTIVITY_REQUEST_CODE(int value) {
		mValue = value;
	}

	public int getIntValue() {
		return mValue;
	}

	/**
	 * Scans values() in order. An int with no match, such as 9 or -1, yields NONE rather than null
	 * or an exception.
	 */
	public static ACTIVITY_REQUEST_CODE valueOf(int value) {
		ACTIVITY_REQUEST_CODE cd = ACTIVITY_REQUEST_CODE.NONE;

		for (ACTIVITY_REQUEST_CODE code : ACTIVITY_REQUEST_CODE.values()) {
			if (code.getIntValue() == value) {
				cd = code;
				break;
			}
		}
		return cd;
	}
}
