/*
 * Serves as the base for the data manager test classes: it holds the Context a subclass supplies
 * and a growing result text. Its assertEqual helpers return a boolean instead of throwing. A
 * subclass passes each boolean to setOutputString, which appends a comma-separated line to
 * mResult, and finally calls outputResult to write the whole text to a file on external storage.
 * Nothing clears mResult, so one instance accumulates every test it runs.
 */
package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.Context;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

public class UtilityTest {

	protected String mResult = "";
	protected Context mContext = null;

	protected void setContext(Context context) {
		mContext = context;
	}

	protected Context getContext() {
		return mContext;
	}

	/**
	 * Compares the string forms, so distinct Uri instances that print the same count as equal; a
	 * null expect or actual throws NullPointerException.
	 */
	protected boolean assertEqualUri(Uri expect, Uri actual) {
		if (expect.toString().equals(actual.toString())) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualNotNull(Uri uri) {
		if (uri == null) {
			return false;
		} else {
			return true;
		}
	}

	protected boolean assertEqualNull(Uri uri) {
		if (uri == null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualBaseInfoData(DataManager.Settings.BaseInfo.BaseInfoData expect,
			DataManager.Settings.BaseInfo.BaseInfoData actual) {
		// Fields are checked in a fixed order and the first mismatch returns false. A field
		// compared with equals throws NullPointerException when it is null in expect, but only
		// yields false when it is null in actual.
		if (expect.mIndex != actual.mIndex) {
			return false;
		} else if (!expect.mName.equals(actual.mName)) {
			return false;
		} else if (!expect.mType.equals(actual.mType)) {
			return false;
		} else if (!expect.mVersion.equals(actual.mVersion)) {
			return false;
		} else if (!expect.mIpAddress.equals(actual.mIpAddress)) {
			return false;
		} else if (!expect.mMacAddress.equals(actual.mMacAddress)) {
			return false;
		} else if (expect.mOwnExtensionNumber != actual.mOwnExtensionNumber) {
			return false;
		} else if (!expect.mOwnName.equals(actual.mOwnName)) {
			return false;
		} else {
			return true;
		}
	}

	protected boolean assertEqualNull(DataManager.Settings.BaseInfo.BaseInfoData baseInfoData) {
		if (baseInfoData == null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualHandsetInfoData(DataManager.Settings.HandsetInfo.HandsetInfoData expect,
			DataManager.Settings.HandsetInfo.HandsetInfoData actual) {
		// Uses the same first-mismatch scheme as assertEqualBaseInfoData, over four fields.
		if (expect.mBaseIndex != actual.mBaseIndex) {
			return false;
		} else if (expect.mExtensionNumber != actual.mExtensionNumber) {
			return false;
		} else if (!expect.mName.equals(actual.mName)) {
			return false;
		} else if (expect.mNotifyEnabled != actual.mNotifyEnabled) {
			return false;
		} else {
			return true;
		}
	}

	protected boolean assertEqualNull(DataManager.Settings.HandsetInfo.HandsetInfoData handsetInfoData) {
		if (handsetInfoData == null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualNull(
			List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> wirelessApInfoDataList) {
		if (wirelessApInfoDataList == null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualNull(String string) {
		if (string == null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualString(String expect, String actual) {
		// expect must be non-null; a null actual just returns false.
		if (expect.equals(actual)) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualInt(int expect, int actual) {
		if (expect == actual) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean assertEqualBoolean(boolean expect, boolean actual) {
		if (expect == actual) {
			return true;
		} else {
			return false;
		}
	}

	protected void setOutputString(String methodName, String expected,
			String actual, boolean isSuccess) {
		// Line format is name, expected, actual, pass, for example "testCallLog_Get_Last,
		// 0925558741, 0925558741, true".
		mResult = mResult + methodName + ", " + expected + ", " + actual + ", "
				+ isSuccess + "\n";
	}

	public void setOutputString(String param) {
		mResult = mResult + param + "\n";
	}

	public void outputResult(String tmsg) {
		try {
			// tmsg becomes part of the file name, so "CallLog" gives
			// /mnt/sdcard/resultCallLog.txt. FileWriter without the append flag replaces any
			// earlier file of that name.
			File file = new File("/mnt/sdcard/result" + tmsg + ".txt");
			PrintWriter pw = new PrintWriter(new BufferedWriter(
					new FileWriter(file)));
			pw.append(mResult);
			pw.close();
		} catch (IOException e) {
			System.out.println(e);
		}
	}

}
