package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.Context;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

/**
 * Test cases for the wireless access point information utility.
 * These add wireless access point entries to the database under normal and
 * semi-normal conditions and check the returned results.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

	private static final String LOG_TAG = "WirelessApInfoUtilityTest"; //$NON-NLS-1$

	/**
	 * Every test reaches the database through this context's content resolver, so the context must
	 * be set before any test method runs.
	 */
	public WirelessApInfoUtilityTest(Context mContext) {
		super.setContext(mContext);
	}

	/**
	 * Normal test. Adds one entry, then clears base index 1.
	 */
	public void testAddWirelessApInfo_Normal_DBInitialize() {

		WirelessApInfoData mWirelessApInfoDataBase = new WirelessApInfoData();
		mWirelessApInfoDataBase.mBaseIndex = 1;
		mWirelessApInfoDataBase.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoDataBase.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 1;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint";
		mWirelessApInfoAdd.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// The result is captured before cleanup, so clearing cannot change the value being
		// checked.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd);
		// Only base index 1 is cleared because it is the only entry this test stores. The other
		// tests use allClear instead.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);

		// Appending "" turns the boolean into text, so the report compares "true" with the actual
		// result's text form. The last argument carries the assertion outcome.
		setOutputString("testAddWirelessApInfo_Normal_DBInitialize", "true", mActualResult + "",
				assertEqualBoolean(true, mActualResult));

	}

	/**
	 * Normal test. Adds entries for base indexes 1 to 3; the last add is checked.
	 */
	public void testAddWirelessApInfo_Normal_DBModifyAtNormal1() {

		WirelessApInfoData mWirelessApInfoDataBase = new WirelessApInfoData();
		mWirelessApInfoDataBase.mBaseIndex = 1;
		mWirelessApInfoDataBase.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoDataBase.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 1;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoAdd.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 2;
		mWirelessApInfoInit_1.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoInit_1.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 3;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_3";
		mWirelessApInfoInit_2.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// The return values of the setup adds are not checked, so a failed setup add does not fail
		// this test by itself. Only the third add is asserted.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_1);

		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoInit_2);
		// All tests share the same provider data, so allClear empties the table for the next test.
		// Leftover entries would change the count seen by the ten-entry test further down.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testAddWirelessApInfo_Normal_DBModifyAtNormal1", "true",
				mActualResult + "", assertEqualBoolean(true, mActualResult));

	}

	/**
	 * Normal test. Adds entries 1 to 3, clears base index 2, then adds base index 3 again.
	 */
	public void testAddWirelessApInfo_Normal_DBModifyAtNormal2() {

		WirelessApInfoData mWirelessApInfoDataBase = new WirelessApInfoData();
		mWirelessApInfoDataBase.mBaseIndex = 1;
		mWirelessApInfoDataBase.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoDataBase.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 2;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoInit_2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_3 = new WirelessApInfoData();
		mWirelessApInfoInit_3.mBaseIndex = 3;
		mWirelessApInfoInit_3.mSsid = "PanasonicWifiAccessPoint_3";
		mWirelessApInfoInit_3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 3;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_3";
		mWirelessApInfoAdd.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// Setup stores base indexes 1, 2 and 3, so clearing index 2 leaves a gap between two
		// stored entries.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_1);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_3);
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

		// Base index 3 is still stored after index 2 is cleared. This asserts that adding an entry
		// whose base index already exists returns true rather than being rejected as a duplicate.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testAddWirelessApInfo_Normal_DBModifyAtNormal2", "true",
				mActualResult + "", assertEqualBoolean(true, mActualResult));

	}

	/**
	 * Normal test. Adds entries 1 and 2, clears base index 2, then adds base index 2 again.
	 */
	public void testAddWirelessApInfo_Normal_DBModifyAtNormal3() {

		WirelessApInfoData mWirelessApInfoDataBase = new WirelessApInfoData();
		mWirelessApInfoDataBase.mBaseIndex = 1;
		mWirelessApInfoDataBase.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoDataBase.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 2;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoInit_2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 2;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// Setup stores base indexes 1 and 2, so clearing index 2 frees the highest stored slot.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_1);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

		// Index 2 was just cleared, so this adds into the freed slot again, with a MAC address
		// different from the cleared one. The add must return true.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testAddWirelessApInfo_Normal_DBModifyAtNormal3", "true",
				mActualResult + "", assertEqualBoolean(true, mActualResult));

	}

	/**
	 * Semi-normal test. Adds entries that have only a base index set.
	 */
	public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal1() {

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoInit_1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd_1 = new WirelessApInfoData();
		mWirelessApInfoAdd_1.mBaseIndex = 2;

		WirelessApInfoData mWirelessApInfoAdd_2 = new WirelessApInfoData();
		mWirelessApInfoAdd_2.mBaseIndex = 3;

		// An entry with real values for base index 1 is stored first, so the semi-normal adds go
		// into a non-empty table.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd_1);

		// These two entries set only the base index and leave SSID and MAC address at whatever the
		// class initialises them to. The add must still return true.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd_2);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal1", "true",
				mActualResult + "", assertEqualBoolean(true, mActualResult));

	}

	/**
	 * Semi-normal test. Adds entries whose SSID and MAC address are null.
	 */
	public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal2() {

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoInit_1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd_1 = new WirelessApInfoData();
		mWirelessApInfoAdd_1.mBaseIndex = 2;
		mWirelessApInfoAdd_1.mSsid = null;
		mWirelessApInfoAdd_1.mMacAddress = null;

		WirelessApInfoData mWirelessApInfoAdd_2 = new WirelessApInfoData();
		mWirelessApInfoAdd_2.mBaseIndex = 3;
		mWirelessApInfoAdd_2.mSsid = null;
		mWirelessApInfoAdd_2.mMacAddress = null;

		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd_1);

		// SSID and MAC address are explicitly null on both added entries, and the utility must
		// still return true.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd_2);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal2", "true",
				mActualResult + "", assertEqualBoolean(true, mActualResult));

	}

	/**
	 * Semi-normal test. Adds entries with a negative base index.
	 */
	public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal3() {

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoInit_1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd_1 = new WirelessApInfoData();
		mWirelessApInfoAdd_1.mBaseIndex = -2;
		mWirelessApInfoAdd_1.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd_1.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd_2 = new WirelessApInfoData();
		mWirelessApInfoAdd_2.mBaseIndex = -2;
		mWirelessApInfoAdd_2.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd_2.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd_1);

		// This uses the same negative base index -2 as the previous add and differs only in MAC
		// address. A negative index, and a repeat of it, must both be accepted with true.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd_2);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal3", "true",
				mActualResult + "", assertEqualBoolean(true, mActualResult));

	}

	/**
	 * Semi-normal test. Adding null data is expected to fail.
	 */
	public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal4() {

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoInit_1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = -2;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd);

		// A null entry must make the add return false, not throw. Entries for base indexes 1 and
		// -2 are already stored, so the null is checked against a non-empty table.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), null);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// The expected text here is "false" because a rejected add is the passing outcome for this
		// case.
		setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal4", "false",
				mActualResult + "", assertEqualBoolean(false, mActualResult));

	}

	/**
	 * Semi-normal test. After ten entries are added, adding an eleventh is expected to fail.
	 */
	public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal5() {

		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		mWirelessApInfoInit_1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_3 = new WirelessApInfoData();
		mWirelessApInfoInit_3.mBaseIndex = 2;
		mWirelessApInfoInit_3.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoInit_3.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_4 = new WirelessApInfoData();
		mWirelessApInfoInit_4.mBaseIndex = 3;
		mWirelessApInfoInit_4.mSsid = "PanasonicWifiAccessPoint_3";
		mWirelessApInfoInit_4.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_5 = new WirelessApInfoData();
		mWirelessApInfoInit_5.mBaseIndex = 4;
		mWirelessApInfoInit_5.mSsid = "PanasonicWifiAccessPoint_4";
		mWirelessApInfoInit_5.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_6 = new WirelessApInfoData();
		mWirelessApInfoInit_6.mBaseIndex = 5;
		mWirelessApInfoInit_6.mSsid = "PanasonicWifiAccessPoint_5";
		mWirelessApInfoInit_6.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_7 = new WirelessApInfoData();
		mWirelessApInfoInit_7.mBaseIndex = 6;
		mWirelessApInfoInit_7.mSsid = "PanasonicWifiAccessPoint_6";
		mWirelessApInfoInit_7.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_8 = new WirelessApInfoData();
		mWirelessApInfoInit_8.mBaseIndex = 7;
		mWirelessApInfoInit_8.mSsid = "PanasonicWifiAccessPoint_7";
		mWirelessApInfoInit_8.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_9 = new WirelessApInfoData();
		mWirelessApInfoInit_9.mBaseIndex = 8;
		mWirelessApInfoInit_9.mSsid = "PanasonicWifiAccessPoint_8";
		mWirelessApInfoInit_9.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_10 = new WirelessApInfoData();
		mWirelessApInfoInit_10.mBaseIndex = 9;
		mWirelessApInfoInit_10.mSsid = "PanasonicWifiAccessPoint_9";
		mWirelessApInfoInit_10.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_11 = new WirelessApInfoData();
		mWirelessApInfoInit_11.mBaseIndex = 10;
		mWirelessApInfoInit_11.mSsid = "PanasonicWifiAccessPoint_10";
		mWirelessApInfoInit_11.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 11;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_11";
		mWirelessApInfoAdd.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

		// Only Init_2 through Init_11 are added here. These are base indexes 1 to 10, so the table
		// holds exactly ten entries before the final add, and Init_1 is never stored.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_3);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_4);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_5);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_6);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_7);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_8);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_9);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_10);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_11);

		// This eleventh add, for base index 11, must return false. Either a ten-entry cap or a
		// rule rejecting base indexes above 10 would satisfy the assertion, so this test alone
		// does not tell the two rules apart.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal5", "false",
				mActualResult + "", assertEqualBoolean(false, mActualResult));

	}
}
