/*
 * Exercises WirelessApInfoUtility's add, clear, allClear and lookup calls (by base index, ID, SSID
 * and MAC address) through the ContentResolver of the test Context, and reports each outcome
 * through the inherited setOutputString together with an assertion helper's result. Every test
 * builds WirelessApInfoData records, writes them, makes one judged call, keeps its result, resets
 * the store, usually with allClear, and only then reports, so the next test meets the reset state.
 * The expectations describe a fixed table of ten slots: after allClear, IDs 1 to 10 each return
 * one record, base index 0 matches all ten, and an empty SSID or MAC matches every slot not yet
 * written, so each add lowers that count by one and an eleventh add fails. Clear takes a slot ID,
 * so after five adds, clearing 2 and 4 removes the second and fourth records written. A null
 * resolver or a null record is expected to give false or null, not an exception.
 */
package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.ContentResolver;
import android.content.Context;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Test cases for the wireless access point information utility.
 * These add wireless access point entries to the database under normal and
 * semi-normal conditions and check the returned results.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

	private static final String LOG_TAG = "WirelessApInfoUtilityTest"; //$NON-NLS-1$

	/**
	 * Sole constructor. It passes the caller's Context to the inherited setContext, and every test
	 * reaches the store through getContext().getContentResolver(), so all tests share one table
	 * and each depends on the test before it having reset that table.
	 */
	public WirelessApInfoUtilityTest(Context mContext) {
		// Runs once per instance, before any test method, because the first store call in each
		// test goes through getContext().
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

		// Record under test: base index 1 with a sample SSID and MAC, passed whole to the object
		// overload of addWirelessApInfo rather than field by field.
		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 1;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint";
		mWirelessApInfoAdd.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// Expected true because the previous test ended with allClear, leaving all ten slots free.
		// The boolean is captured here, before the table is changed again below, so the report
		// shows the add itself.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd);
		// Frees slot ID 1, the slot a single add into a reset table is expected to take. Clear's
		// second argument is a slot ID; here it also equals the base index, which the other tests
		// do not rely on.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);

		// Reports only after cleanup, so the table is back to its reset state whatever the report
		// step does. mActualResult + "" turns the boolean into the text "true" or "false" for the
		// actual column.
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

		// Three records with base indexes 1, 2 and 3 and distinct SSIDs and MACs. From a reset
		// table they are expected to occupy slots 1, 2 and 3 in call order.
		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 1;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoAdd.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// Second setup record: base 2, its own SSID suffix and MAC.
		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 2;
		mWirelessApInfoInit_1.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoInit_1.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		// Third record, base 3. Its add is the only one whose result is judged.
		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 3;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_3";
		mWirelessApInfoInit_2.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// The return values of the two setup adds are ignored. If either failed, the judged add
		// would meet a different table from the one this test intends.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_1);

		// Third add with seven slots still free out of ten, so true is expected.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoInit_2);
		// allClear rather than clear, because three slots are in use and each would otherwise need
		// its own clear call.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// Expected text and asserted value are both true. The actual value is printed whether it
		// matches or not.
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

		// Three setup records with bases 1 to 3, written in that order so that they fill slots 1
		// to 3.
		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 2;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoInit_2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		// Third setup record. mWirelessApInfoAdd below copies it field for field.
		WirelessApInfoData mWirelessApInfoInit_3 = new WirelessApInfoData();
		mWirelessApInfoInit_3.mBaseIndex = 3;
		mWirelessApInfoInit_3.mSsid = "PanasonicWifiAccessPoint_3";
		mWirelessApInfoInit_3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// Exact duplicate of the third setup record, so the judged add checks that a repeated base
		// index, SSID and MAC is accepted and not refused.
		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 3;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_3";
		mWirelessApInfoAdd.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// Setup adds fill slots 1, 2 and 3, assuming the table started reset.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_1);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_3);
		// Empties slot 2. Slots 1 and 3 stay in use and eight are free, so the duplicate add has
		// room, and the test also covers a table with a gap in it.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

		// Duplicate of the record in slot 3, added into a table with a gap; true is expected.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd);
		// Reset before reporting, so the duplicate and the remaining setup records do not reach
		// the next test.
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

		// Two setup records, base 1 and base 2, expected in slots 1 and 2.
		WirelessApInfoData mWirelessApInfoInit_1 = new WirelessApInfoData();
		mWirelessApInfoInit_1.mBaseIndex = 1;
		mWirelessApInfoInit_1.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 2;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoInit_2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		// Same base index 2 and SSID as the second setup record but a different MAC. It is written
		// after that record's slot has been emptied.
		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 2;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// Slots 1 and 2 are filled, assuming the table was reset.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_1);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		// Clears slot 2, the slot the second setup add is expected to have taken, so the judged
		// add goes into a table where the same base index was just removed.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

		// Re-adding base 2 after its slot was cleared; true is expected.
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

		// The only complete record in this test. It fills slot 1 before the partial records.
		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// Only the base index is set. SSID and MAC keep whatever the no-argument constructor gives
		// them, so this checks how add handles fields that were never assigned.
		WirelessApInfoData mWirelessApInfoAdd_1 = new WirelessApInfoData();
		mWirelessApInfoAdd_1.mBaseIndex = 2;

		// Second partial record, base 3. Its add is the one judged.
		WirelessApInfoData mWirelessApInfoAdd_2 = new WirelessApInfoData();
		mWirelessApInfoAdd_2.mBaseIndex = 3;

		// Setup add of the complete base-1 record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		// Setup add of the partial base-2 record. Its result is not checked; the judged add still
		// has slots left either way.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd_1);

		// Partial record added with two slots used at most; true is expected, so unset SSID and
		// MAC must not make add fail.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd_2);
		// Clears all slots, including those holding partial records, before the report.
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

		// Complete record, written first to take slot 1.
		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// SSID and MAC set to null explicitly, with base 2.
		WirelessApInfoData mWirelessApInfoAdd_1 = new WirelessApInfoData();
		mWirelessApInfoAdd_1.mBaseIndex = 2;
		mWirelessApInfoAdd_1.mSsid = null;
		mWirelessApInfoAdd_1.mMacAddress = null;

		// Second null-field record, base 3. Its add is the one judged.
		WirelessApInfoData mWirelessApInfoAdd_2 = new WirelessApInfoData();
		mWirelessApInfoAdd_2.mBaseIndex = 3;
		mWirelessApInfoAdd_2.mSsid = null;
		mWirelessApInfoAdd_2.mMacAddress = null;

		// Setup add of the complete record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		// Setup add of the first null-field record. Its result is not checked; free slots remain
		// for the judged add whether or not it was stored.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd_1);

		// Null SSID and MAC with a valid resolver. True is expected, so null field values must be
		// accepted without an exception.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd_2);
		// Resets the table, null-field rows included, before the report.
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

		// Complete record for slot 1.
		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// Base index -2, below the positive values the other tests use. True is still expected for
		// records like this.
		WirelessApInfoData mWirelessApInfoAdd_1 = new WirelessApInfoData();
		mWirelessApInfoAdd_1.mBaseIndex = -2;
		mWirelessApInfoAdd_1.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd_1.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		// Same negative base and SSID as the previous record, different MAC. This is the judged
		// add.
		WirelessApInfoData mWirelessApInfoAdd_2 = new WirelessApInfoData();
		mWirelessApInfoAdd_2.mBaseIndex = -2;
		mWirelessApInfoAdd_2.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd_2.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		// Setup add of the base-1 record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		// Setup add of the first negative-base record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd_1);

		// Second record with base -2. True is expected, so a repeated negative base is not
		// rejected either.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd_2);
		// Resets the table, negative-base rows included.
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

		// Complete record for slot 1.
		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// Record with base -2, written during setup only.
		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = -2;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_2";
		mWirelessApInfoAdd.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		// Setup adds fill two slots before the null record is passed.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_2);
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoAdd);

		// Null record with a valid resolver. False is expected, so add has to report bad input
		// through its return value; an exception would end the test before cleanup and report.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), null);
		// allClear runs here because, in the expected case, the null add returns normally.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// Expected text and asserted value are both false here, the reverse of the earlier add
		// tests.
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

		// Ten records with base indexes 1 to 10 follow, one per slot of the ten-slot table these
		// tests assume. Two MACs alternate, so only base index and SSID differ across all ten.
		WirelessApInfoData mWirelessApInfoInit_2 = new WirelessApInfoData();
		mWirelessApInfoInit_2.mBaseIndex = 1;
		mWirelessApInfoInit_2.mSsid = "PanasonicWifiAccessPoint_1";
		mWirelessApInfoInit_2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		// Record for base 2.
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

		// Tenth record, base 10, which fills the last free slot.
		WirelessApInfoData mWirelessApInfoInit_11 = new WirelessApInfoData();
		mWirelessApInfoInit_11.mBaseIndex = 10;
		mWirelessApInfoInit_11.mSsid = "PanasonicWifiAccessPoint_10";
		mWirelessApInfoInit_11.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

		// Eleventh record, base 11, with a MAC of its own. Its add must be refused because no slot
		// remains.
		WirelessApInfoData mWirelessApInfoAdd = new WirelessApInfoData();
		mWirelessApInfoAdd.mBaseIndex = 11;
		mWirelessApInfoAdd.mSsid = "PanasonicWifiAccessPoint_11";
		mWirelessApInfoAdd.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

		// Ten adds in ascending base order. Their results are not checked, and the false expected
		// below depends on all ten having taken a slot.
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
		// Last setup add. With a reset table at the start, every slot is now filled.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
				mWirelessApInfoInit_11);

		// Eleventh add into a full table: ten slots minus ten adds leaves zero free, so false is
		// expected.
		boolean mActualResult = WirelessApInfoUtility.addWirelessApInfo(getContext()
				.getContentResolver(), mWirelessApInfoAdd);
		// Reset after the full-table case, so later tests again find ten free slots.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// Expected text and asserted value are both false.
		setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal5", "false",
				mActualResult + "", assertEqualBoolean(false, mActualResult));

	}

    /**
     * Exercises WirelessApInfoUtility.addWirelessApInfo through the content resolver of the test
     * context, so every test shares one stored table. Each test clears what it wrote before asserting,
     * so the next test starts from an empty table even when this one reports a failure. The first test
     * depends on that, since it expects an initialised, empty table. Results go through the inherited
     * setOutputString with the test ID, the expected text and the actual value as a string.
     */
    // ////////
    // addWirelessApInfo正常系（DB初期化条件）

    /** [ID]testAddWirelessApInfoAll_Normal_DBInitialize<br>
     * [MethodName]addWirelessApInfo正常系（DB初期化条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * baseIndex:1<br>
     * DB初期化状態（登録データなし）で、機能を呼び出す。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBInitialize() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // data1 is the record actually written. Its fields are passed one by one to the
        // four-argument addWirelessApInfo overload.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        // Sample SSID for the single record.
        data1.mSsid = "ExampleWifiAccessPoint";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // [Action] １件登録する。
        boolean addWirelessApInfo = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data1.mBaseIndex, data1.mSsid, data1.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBInitialize", "true", "" + addWirelessApInfo,
                assertEqualBoolean(true, addWirelessApInfo));
    }

    /** [ID]testAddWirelessApInfoAll_Normal_DBModifyAtNormal1<br>
     * [MethodName]addWirelessApInfo正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * データを2件登録したDBへ3件目のデータを登録する。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal1() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // data1 to data3 carry bases 1 to 3. data1 and data2 are written during setup, data3 by
        // the judged call.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // Second setup record, base 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // data3, base 3, is held back for the judged call.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "ExampleWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        // Second setup add. With slots 1 and 2 filled, eight remain for the judged add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal1", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfoAll_Normal_DBModifyAtNormal2<br>
     * [MethodName]addWirelessApInfo正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * データを3件登録し、インデックス2をクリアした後、既に登録済みのデータを登録する。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal2() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Setup records with bases 1 to 3 follow, then data4, an exact copy of data3.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "ExampleWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // data4 matches data3 in every field, so the judged call re-adds a record that is already
        // stored.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 3;
        data4.mSsid = "ExampleWifiAccessPoint_3";
        data4.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに３件データを登録し、インデックス2をクリアしておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        // Second of three setup adds.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);
        // Third setup add; slots 1 to 3 are filled.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3.mBaseIndex, data3.mSsid,
                data3.mMacAddress);
        // Empties slot 2 before the duplicate add, leaving eight free slots, the gap included.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // [Action] 登録済みのデータを再登録する。
        boolean addWirelessApInfo3 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data4.mBaseIndex, data4.mSsid, data4.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal2", "true", "" + addWirelessApInfo3,
                assertEqualBoolean(true, addWirelessApInfo3));
    }

    /** [ID]testAddWirelessApInfoAll_Normal_DBModifyAtNormal3<br>
     * [MethodName]addWirelessApInfo正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * データを2件登録し、インデックス2をクリアした後、インデックス2へデータを登録する。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal3() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // data1 and data2 are written in setup, data3 by the judged call.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // data3 shares base 2 and SSID with data2 but has a different MAC.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 2;
        data3.mSsid = "ExampleWifiAccessPoint_2";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録し、インデックス2をクリアしておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        // Second setup add, expected to take slot 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);
        // Clears slot 2, so the judged call re-adds base 2 into a table where that base was just
        // removed.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal3", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    // ////////
    // addWirelessApInfo準正常系

    /** [ID]testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1<br>
     * [MethodName]addWirelessApInfo準正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]ssid、macAddressを設定していないデータを渡す。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Complete record written to slot 1 during setup.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // data2 and data3 get only a base index. Their SSID and MAC go to the four-argument add as
        // whatever the no-argument constructor left in them.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        // data3, base 3, is the judged record.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        // Setup add of the partial base-2 record, field by field.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2<br>
     * [MethodName]addWirelessApInfo準正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]ssid、macAddressにnullを渡す。<br>
     * ssid:null<br>
     * macAddress:null<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Complete record written first.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // data2 has null SSID and MAC and is written during setup.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = null;
        data2.mMacAddress = null;
        // data3 repeats the null fields with base 3 for the judged call.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = null;
        data3.mMacAddress = null;

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        // Setup add with nulls. The judged add below passes nulls too and is expected to return
        // true.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3<br>
     * [MethodName]addWirelessApInfo準正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]インデックスに範囲外の値、有効文字列を渡す。<br>
     * baseIndex:-2<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Complete base-1 record for setup.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // data2 and data3 both carry base -2 and the same SSID, with different MACs.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = -2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // data3 is the judged record.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = -2;
        data3.mSsid = "ExampleWifiAccessPoint_2";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        // Setup add of the first base -2 record; the judged add repeats that base.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    // ////////
    // addWirelessApInfo異常系

    /** [ID]testAddWirelessApInfo_Defect_RefContentResolverNull<br>
     * [MethodName]addWirelessApInfo異常系<br>
     * [C]addWirelessApInfo(ContentResolver, WirelessApInfoData)がboolean型の”false”を返す。<br>
     * [B]引数にnullを渡す。<br>
     * resolver:null<br>
     * data:null<br>
     *
     * [E]addWirelessApInfo(ContentResolver, WirelessApInfoData)の戻り値が"false"であること。
     */
    public void testAddWirelessApInfo_Defect_RefContentResolverNull() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // data1 and data2 are written through the object overload, not through the field-by-field
        // calls of the tests above.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // Base -2 record, written as setup only.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = -2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        // Second setup add. Both records stay in the table during the null call and are removed by
        // allClear afterwards.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // [Action] ContentResolverとデータにnullを渡す。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(null, null);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfo_Defect_RefContentResolverNull", "false", "" + addWirelessApInfo2,
                assertEqualBoolean(false, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfo_Defect_RefValueIsNull<br>
     * [MethodName]addWirelessApInfo異常系<br>
     * [C]addWirelessApInfo(ContentResolver, WirelessApInfoData)がboolean型の”false”を返す。<br>
     * [B]WirelessApInfoDataにnullを渡す。<br>
     * data:null<br>
     *
     * [E]addWirelessApInfo(ContentResolver, WirelessApInfoData)の戻り値が"false"であること。
     */
    public void testAddWirelessApInfo_Defect_RefValueIsNull() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Two setup records, written through the object overload.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // Base -2 record for setup.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = -2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        // Second setup add, made before a null record is passed with a valid resolver.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // [Action] WirelessApInfoDataにnullを渡す。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), null);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfo_Defect_RefValueIsNull", "false", "" + addWirelessApInfo2,
                assertEqualBoolean(false, addWirelessApInfo2));
    }



    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報にデータを登録する[半正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal5() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // refData1 to refData10 carry bases 1 to 10 and fill all ten slots; refData11 is the
        // eleventh.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData4 = new WirelessApInfoData();
        refData4.mBaseIndex = 4;
        refData4.mSsid = "SampleWifiAccessPoint_4";
        refData4.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData5 = new WirelessApInfoData();
        refData5.mBaseIndex = 5;
        refData5.mSsid = "SampleWifiAccessPoint_5";
        refData5.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData6 = new WirelessApInfoData();
        refData6.mBaseIndex = 6;
        refData6.mSsid = "SampleWifiAccessPoint_6";
        refData6.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData7 = new WirelessApInfoData();
        refData7.mBaseIndex = 7;
        refData7.mSsid = "SampleWifiAccessPoint_7";
        refData7.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData8 = new WirelessApInfoData();
        refData8.mBaseIndex = 8;
        refData8.mSsid = "SampleWifiAccessPoint_8";
        refData8.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData9 = new WirelessApInfoData();
        refData9.mBaseIndex = 9;
        refData9.mSsid = "SampleWifiAccessPoint_9";
        refData9.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData10 = new WirelessApInfoData();
        refData10.mBaseIndex = 10;
        refData10.mSsid = "SampleWifiAccessPoint_10";
        refData10.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // Eleventh record, base 11, with a MAC of its own. Its add is expected to fail.
        WirelessApInfoData refData11 = new WirelessApInfoData();
        refData11.mBaseIndex = 11;
        refData11.mSsid = "SampleWifiAccessPoint_11";
        refData11.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

        /* data1-10を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1.mBaseIndex, refData1.mSsid, refData1.mMacAddress);
        // Setup adds continue in base order. None of their results is checked.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2.mBaseIndex, refData2.mSsid, refData2.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3.mBaseIndex, refData3.mSsid, refData3.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData4.mBaseIndex, refData4.mSsid, refData4.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData5.mBaseIndex, refData5.mSsid, refData5.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData6.mBaseIndex, refData6.mSsid, refData6.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData7.mBaseIndex, refData7.mSsid, refData7.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData8.mBaseIndex, refData8.mSsid, refData8.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData9.mBaseIndex, refData9.mSsid, refData9.mMacAddress);
        // Tenth setup add. With a reset table at the start, no slot is free after this.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData10.mBaseIndex, refData10.mSsid, refData10.mMacAddress);
        /* 11件目を追加 */
        boolean actual = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData11.mBaseIndex, refData11.mSsid, refData11.mMacAddress);
        // The eleventh add's result is already held in actual, so clearing here does not change
        // what is reported.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Both the expected text and the asserted value are false.
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal5", "false", actual + "", assertEqualBoolean(false, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報にデータを登録する[異常系] contentResolver異常
    ///-------------------------------------------------------------------------------------------------    
    public void testAddWirelessApInfoAll_Defect_RefContentResolverNull() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Only refData1 and refData2 are written; refData3 just supplies arguments for the
        // null-resolver call.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // refData3 provides base 3, SSID and MAC for the call made with a null resolver.
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        /* data1-2を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1.mBaseIndex, refData1.mSsid, refData1.mMacAddress);
        // Second setup add. Two slots are in use when the null-resolver call runs.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2.mBaseIndex, refData2.mSsid, refData2.mMacAddress);
        /* 3件目を追加 */
        boolean actual = WirelessApInfoUtility.addWirelessApInfo(null, refData3.mBaseIndex, refData3.mSsid, refData3.mMacAddress);
        // Cleanup uses the real resolver and removes the two setup records.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected text and asserted value are both false.
        setOutputString("testAddWirelessApInfoAll_Defect_RefContentResolverNull", "false", actual + "", assertEqualBoolean(false, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報にデータを登録する[異常系] value異常
    ///-------------------------------------------------------------------------------------------------    
    public void testAddWirelessApInfoAll_Defect_RefValueIsNull() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Two setup records, bases 1 and 2.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // refData3 gives only its base index to the judged call; its SSID and MAC are replaced by
        // null there.
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        /* data1-2を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1.mBaseIndex, refData1.mSsid, refData1.mMacAddress);
        // Second setup add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2.mBaseIndex, refData2.mSsid, refData2.mMacAddress);
        /* 3件目を追加 */
        boolean actual = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3.mBaseIndex, null, null);
        // Resets the table, the null-field record included.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected text and asserted value are both true.
        setOutputString("testAddWirelessApInfoAll_Defect_RefValueIsNull", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_Normal_DBInitialize() {
        // No setup and no cleanup. clear(1) runs on whatever the previous test left, normally a
        // reset table, and true is expected for a slot in range even when it is already empty.
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);
        // Reports without any allClear, because nothing was written.
        setOutputString("testClear_Normal_DBInitialize", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_Normal_DBModifyAtNormal1() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Three records with bases 1 to 3 and distinct MACs are written before slot 1 is cleared.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // Third record, base 3.
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        // Second setup add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        // Third setup add; slots 1 to 3 are now filled.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);
        // Resets every slot after the single clear, since slots 2 and 3 still hold data.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected for clearing a filled slot.
        setOutputString("testClear_Normal_DBModifyAtNormal1", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_Normal_DBModifyAtNormal2() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Same three setup records as the neighbouring clear tests; this one clears the middle
        // slot.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // Third record, base 3.
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        // Second setup add, expected to take slot 2, the one cleared below.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        // Third setup add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // Slots 1 and 3 still hold data after slot 2 is cleared, so allClear is needed.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected for clearing slot 2.
        setOutputString("testClear_Normal_DBModifyAtNormal2", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_Normal_DBModifyAtNormal3() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Same three setup records; this test clears slot 3, the last one written.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // Record expected to land in slot 3.
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        // Second setup add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        // Third setup add, whose slot is cleared next.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 3);
        // Removes the records left in slots 1 and 2.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected for clearing slot 3.
        setOutputString("testClear_Normal_DBModifyAtNormal3", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[半正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_SemiNormal_DBModifyAtNormal1() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Three setup records, so that a clear with slot ID 0 meets a table that holds data.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // Third setup record, base 3.
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        // Second setup add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        // Third setup add; the clear(0) that follows is expected to fail.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 0);
        // allClear resets the table whether or not clear(0) removed anything.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Slot ID 0 lies below the range 1 to 10 that the other tests use, so false is expected.
        setOutputString("testClear_SemiNormal_DBModifyAtNormal1", "false", actual + "", assertEqualBoolean(false, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[半正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_SemiNormal_DBModifyAtNormal2() {
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Three setup records, then a clear of slot 10, the highest slot ID.
        WirelessApInfoData refData1 = new WirelessApInfoData();
        refData1.mBaseIndex = 1;
        refData1.mSsid = "SampleWifiAccessPoint_1";
        refData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData refData2 = new WirelessApInfoData();
        refData2.mBaseIndex = 2;
        refData2.mSsid = "SampleWifiAccessPoint_2";
        refData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // Third setup record.
        WirelessApInfoData refData3 = new WirelessApInfoData();
        refData3.mBaseIndex = 3;
        refData3.mSsid = "SampleWifiAccessPoint_3";
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        // Second setup add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        // Third setup add. Slots 4 to 10 stay empty, including the slot cleared next.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 10);
        // Slots 1 to 3 still need resetting after the clear of slot 10.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Slot 10 is in range even though it is empty, so true is expected. With the 0 and 11
        // cases, this marks 1 to 10 as the accepted IDs.
        setOutputString("testClear_SemiNormal_DBModifyAtNormal2", "true", actual + "", assertEqualBoolean(true, actual));
    }


	//----------------------------------------------------------------
	// 	clear
	//----------------------------------------------------------------
	/**
	 * 準正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　　:clear
	 * 概要		:DB編集		I/Fリファレンス　正常系
	 * 条件		:追加,追加,追加,削除(ベースインデックス=11),全削除
	 * 期待値		:falseが返ってくること
	 */
	public void testClear_SemiNormal_DBModifyAtNormal3() {
		// ----------特殊環境設定----------

		//----------テストデータ----------
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData1
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData1.mBaseIndex = 1;
		testWirelessApInfoData1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		testWirelessApInfoData1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData2
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Records with bases 1, 2 and 3 are written through the one resolver reference held in
		// contentResolver.
		testWirelessApInfoData2.mBaseIndex = 1;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Second record written, expected to fill slot 2.
		testWirelessApInfoData3.mBaseIndex = 2;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData3.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData4
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Third record. After it, clear(11) names the first ID past the ten slots and is expected
		// to return false.
		testWirelessApInfoData4.mBaseIndex = 3;
		testWirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_3";
		testWirelessApInfoData4.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData4);
		// 削除
		boolean result = WirelessApInfoUtility.clear(contentResolver, 11);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testClear_SemiNormal_DBModifyAtNormal3", "false", result + "", assertEqualBoolean(false, result));
	}

	/**
	 * 準正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　　:clear
	 * 概要		:DB編集		I/Fリファレンス　正常系
	 * 条件		:追加,追加(未設定のデータ),追加,削除(ベースインデックス=2),全削除
	 * 期待値		:trueが返ってくること
	 */
	public void testClear_SemiNormal_DBModifyAtNormal4() {
		// ----------特殊環境設定----------

		//----------テストデータ----------
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData1
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData1.mBaseIndex = 1;
		testWirelessApInfoData1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		testWirelessApInfoData1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData2
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Complete record written first, expected to take slot 1.
		testWirelessApInfoData2.mBaseIndex = 1;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// testWirelessApInfoData3 is written with no field set, so the constructor's defaults for
		// base index, SSID and MAC go to the store. It is expected to fill slot 2.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Record written third.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData4
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Base 3. The record written after the default-valued one; slot 2, which holds the
		// default-valued record, is then cleared, and true is expected.
		testWirelessApInfoData4.mBaseIndex = 3;
		testWirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_3";
		testWirelessApInfoData4.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData4);
		// 削除
		boolean result = WirelessApInfoUtility.clear(contentResolver, 2);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testClear_SemiNormal_DBModifyAtNormal4", "true", result + "", assertEqualBoolean(true, result));
	}

	/**
	 * 異常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　　:clear
	 * 概要 　　	:参照するContentResolverの値がnull
	 * 条件		:追加,追加,追加,削除,全削除		参照するContentResolver:null
	 * 期待値		:falseが返ってくること
	 */
	public void testClear_Defect_RefContentResolverNull() {
		// ----------特殊環境設定----------

		//----------テストデータ----------
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData1
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData1.mBaseIndex = 1;
		testWirelessApInfoData1.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
		testWirelessApInfoData1.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData2
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Three records with bases 1 to 3 are written, so the null-resolver clear runs against a
		// table that holds data.
		testWirelessApInfoData2.mBaseIndex = 1;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Second record, base 2, in the slot the null-resolver call names.
		testWirelessApInfoData3.mBaseIndex = 2;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData3.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData4
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Third record, base 3.
		testWirelessApInfoData4.mBaseIndex = 3;
		testWirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_3";
		testWirelessApInfoData4.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData4);
		// Null resolver with the valid slot ID 2. False is expected, and allClear below, which
		// uses the real resolver, resets the three records.
		boolean result = WirelessApInfoUtility.clear(null, 2);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testClear_Defect_RefContentResolverNull", "false", result + "", assertEqualBoolean(false, result));
	}

	//----------------------------------------------------------------
	// 	getWirelessApInfoFromBaseIndex
	//----------------------------------------------------------------
	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:全削除後のDBからベースインデックス(=1)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize1() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 1;

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);
		// Base 1 lookup right after allClear. The expected result is null, so a search with no
		// match returns null and not an empty list. The report prints "0" as expected text while
		// the list itself goes to the null check.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize1", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:全削除後のDBからベースインデックス(=2)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize2() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 2;

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);
		// Base 2 after allClear; null is expected, as for base 1.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize2", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:全削除後のDBからベースインデックス(=3)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize3() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 3;

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);
		// Base 3 after allClear; null is expected. No cleanup follows because nothing was written.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize3", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:全削除後のDBからベースインデックス(=4)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize4() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 4;

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);
		// Base 4 after allClear; null is expected.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize4", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 準正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:全削除後のDBからベースインデックス(=5)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize5() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 5;

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);
		// Base 5 after allClear; null is expected, the same as for bases 1 to 4.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize5", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 準正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:全削除後のDBからベースインデックス(=0)を指定時の読み出し
	 * 期待値 	:10件のListが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize0() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 0;

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);
		// Base 0 after allClear returns all ten slots, so reset slots are expected to carry base
		// index 0. A null here would make size() throw before anything is reported.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize0", "10", testRcvWirelessApInfoData.size() + "", assertEqualInt(10, testRcvWirelessApInfoData.size()));
	}

	/**
	 * 準正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:全削除後のDBからベースインデックス(=100)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize100() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 100;

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);
		// Base 100 after allClear; null is expected, because no reset slot carries it.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize100", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:ベースインデックス=1で一回追加したDBからベースインデックス(=1)を指定時の読み出し
	 * 期待値 	:1件のListが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified1() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 1;
		// One record with base 1 is written into an otherwise reset table.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData.mBaseIndex = 1;
		// Sample SSID and MAC; only the base index matters to this lookup.
		testWirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData);
		// The base-1 lookup should find just the record written above, since reset slots carry
		// base 0. size() is read after allClear, so the check relies on the returned list not
		// following later table changes.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified1", "1", testRcvWirelessApInfoData.size() + "", assertEqualInt(1, testRcvWirelessApInfoData.size()));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:ベースインデックス=1で一回追加したDBからベースインデックス(=2)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified2() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 2;
		// Same single base-1 record as the previous test; this lookup asks for base 2.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData.mBaseIndex = 1;
		testWirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData);
		// No stored record has base 2, and reset slots carry base 0, so null is expected.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified2", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 準正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:ベースインデックス=1で一回追加したDBからベースインデックス(=-100)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModified() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = -100;
		// Single base-1 record in a reset table.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData.mBaseIndex = 1;
		testWirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData);
		// Negative base -100 matches nothing. Null is expected, with no exception for the negative
		// argument.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModified", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:ベースインデックス=1,2,3で複数追加したDBからベースインデックス(=1)を指定時の読み出し
	 * 期待値 	:1件のListが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural1() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 1;
		// Three records with bases 1, 2 and 3, each with its own SSID and MAC.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData1
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData1.mBaseIndex = 1;
		testWirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// Base 2 record.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData2
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData2.mBaseIndex = 2;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Base 3 record.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData3.mBaseIndex = 3;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
		testWirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData1);
		// Second add, base 2.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// Third add, base 3. Seven slots stay reset with base 0.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// Base 1 occurs once among the stored bases 1, 2 and 3, so size 1 is expected.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural1", "1", testRcvWirelessApInfoData.size() + "", assertEqualInt(1, testRcvWirelessApInfoData.size()));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:ベースインデックス=1,2,3で複数追加したDBからベースインデックス(=2)を指定時の読み出し
	 * 期待値 	:1件のListが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural2() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 2;
		// Same three records; the lookup asks for base 2.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData1
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData1.mBaseIndex = 1;
		testWirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData2
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData2.mBaseIndex = 2;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData3.mBaseIndex = 3;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
		testWirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData1);
		// Second add, base 2.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// Third add, base 3.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// Base 2 occurs once among 1, 2 and 3: size 1.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural2", "1", testRcvWirelessApInfoData.size() + "", assertEqualInt(1, testRcvWirelessApInfoData.size()));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:ベースインデックス=1,2,3で複数追加したDBからベースインデックス(=3)を指定時の読み出し
	 * 期待値 	:1件のListが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural3() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 3;
		// Same three records; the lookup asks for base 3.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData1
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData1.mBaseIndex = 1;
		testWirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData2
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData2.mBaseIndex = 2;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData3.mBaseIndex = 3;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
		testWirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData1);
		// Second add.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// Third add, the only record with base 3.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// Base 3 occurs once: size 1.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural3", "1", testRcvWirelessApInfoData.size() + "", assertEqualInt(1, testRcvWirelessApInfoData.size()));
	}

	/**
	 * 正常系試験
	 * 対象ﾌﾞﾛｯｸ名:WirelessApInfoUtility
	 * 関数 　　 : getWirelessApInfoFromBaseIndex
	 * 概要 		:ベースインデックス=1,2,3で複数追加したDBからベースインデックス(=4)を指定時の読み出し
	 * 期待値 	:nullが返ってくること
	 */
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural4() {
		// ----------特殊環境設定----------

		// ----------テストデータ----------
		int baseIndex = 4;
		// Same three records; the lookup asks for base 4, which none carries.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData1
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData1.mBaseIndex = 1;
		testWirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData2
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData2.mBaseIndex = 2;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData3.mBaseIndex = 3;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
		testWirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData1);
		// Second add.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// Third add; after it the stored bases are 1, 2 and 3 plus seven reset slots at base 0.
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// No record has base 4, so null is expected; the report prints the null list as text.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural4", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}


    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Semi-normal value
     * Combination:        Plural db records
     */
    public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModifiedPlural() {
        // Each record here is built and written at once, rather than all being built first.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // First add, base 1.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 2;
        data1.mSsid = "PanasonicWifiAccessPoint_2";
        data1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second add, base 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 3;
        data2.mSsid = "PanasonicWifiAccessPoint_3";
        data2.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // Third add, base 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        // base index for test
        int baseIndex = 100;
        
        // Typed List of records, unlike the raw List used by the neighbouring tests.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 100 against stored bases 1, 2 and 3 and seven reset slots; null is expected.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        // Reset before the report.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModifiedPlural", "0", "" + result, assertEqualNull(result));
    }
    
    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Normal value
     * Combination:        Complex
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex1() {
        // Five records: bases 1, 2 and 3, then two more copies of the base-2 record, so base 2
        // appears three times.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // First add, base 1, slot 1.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second add, base 2, slot 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // Third add, base 3, slot 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // First repeat of the base-2 record, identical in every field.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 2;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Expected to take slot 4 as a separate row.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Second repeat of base 2. Duplicates are expected to take separate slots, five in all.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data5.mBaseIndex = 2;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Fifth add; five slots are in use and five stay reset.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);
        
        // base index for test
        int baseIndex = 1;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 1 occurs once among 1, 2, 3, 2, 2: size 1.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        // Reset after the five adds; size() is read afterwards from the held list.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex1", "1", "" + result.size(), assertEqualInt(1, result.size()));
    }

    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Normal value
     * Combination:        Complex
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex2() {
        // Same five records with bases 1, 2, 3, 2, 2; this lookup asks for base 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // First repeat of base 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 2;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Second repeat of base 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data5.mBaseIndex = 2;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);
        
        // base index for test
        int baseIndex = 2;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 2 occurs three times among 1, 2, 3, 2, 2, so the duplicates are expected as
        // separate rows: size 3.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex2", "3", "" + result.size(), assertEqualInt(3, result.size()));
    }
    
    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Normal value
     * Combination:        Complex
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex3() {
        // Same five records; this lookup asks for base 3.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // First repeat of base 2, which does not affect the base-3 lookup.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 2;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Second repeat of base 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data5.mBaseIndex = 2;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);
        
        // base index for test
        int baseIndex = 3;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 3 occurs once among 1, 2, 3, 2, 2: size 1.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex3", "1", "" + result.size(), assertEqualInt(1, result.size()));
    }
    
    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Normal value
     * Combination:        Complex
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex4() {
        // Same five records; this lookup asks for base 4.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Repeat of base 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 2;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data5.mBaseIndex = 2;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);
        
        // base index for test
        int baseIndex = 4;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 4 occurs nowhere among the five records or the reset slots; null is expected.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex4", "0", "" + result, assertEqualNull(result));
    }
    
    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Normal value
     * Combination:        Complex
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex5() {
        // Same five records; this lookup asks for base 100.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Repeat of base 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 2;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data5.mBaseIndex = 2;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);
        
        // base index for test
        int baseIndex = 100;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 100 matches nothing; null is expected.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex5", "0", "" + result, assertEqualNull(result));
    }
    

    //////////////////////////////////////////
    // REGIST BASE INDEX is out of valid range tests for
    // getWirelessApInfoFromBaseIndex(ContentResolver, int)
    
    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Abnormal value
     * Combination:        Complex
     * Target:             REGIST BASE INDEX is out of valid range
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid1() {
        // Five records with bases 1, 100, 3, 100, 100, so base 100 appears three times.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Second record, slot 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base 100, far above the slot count, is stored like any other value.
        data2.mBaseIndex = 100;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Second record with base 100, slot 4.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 100;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Third record with base 100, slot 5.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data5.mBaseIndex = 100;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);
        
        // base index for test
        int baseIndex = 1;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 1 occurs once among 1, 100, 3, 100, 100: size 1.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid1", "1", "" + result.size(), assertEqualInt(1, result.size()));
    }

    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Abnormal value
     * Combination:        Complex
     * Target:             REGIST BASE INDEX is out of valid range
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid2() {
        // Same five records with bases 1, 100, 3, 100, 100; this lookup asks for base 100.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base 100 record in slot 2.
        data2.mBaseIndex = 100;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 100;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data5.mBaseIndex = 100;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

        // base index for test
        int baseIndex = 100;

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Base 100 occurs three times, so the lookup treats it as an ordinary value: size 3.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid2", "3", "" + result.size(), assertEqualInt(3, result.size()));
    }
    


    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1() {
        // Five records fill slots 1 to 5 in call order, with bases 1, 1, 3, 1, 1.
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        // Second base-1 record, slot 2, cleared below.
        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 1;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        // Base 3 record, expected in slot 3.
        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        // Third base-1 record, slot 4, cleared below.
        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 1;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        // Fourth base-1 record, slot 5.
        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        // Clears slot 2, one of the base-1 copies; clear works on slot IDs, not on base indexes.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // Clears slot 4, another base-1 copy. Left: slot 1 with base 1, slot 3 with base 3, slot 5
        // with base 1.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Base 3 survives only in slot 3: size 1.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 3);

        // Reset before the report; the list size is read afterwards.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace2() {
        // Same five records, bases 1, 1, 3, 1, 1, with slots 2 and 4 cleared; this lookup asks for
        // base 1.
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 1;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 1;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        // Clears slot 2.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // Clears slot 4.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Base 1 remains in slots 1 and 5 after slots 2 and 4 were cleared: size 2.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 1);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace2", "2",
                        result.size() + "", assertEqualInt(2, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace3() {
        // Same five records and clears; this lookup asks for base 2.
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 1;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 1;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        // Clears slot 2.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // Clears slot 4.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // No record was ever written with base 2, and the cleared slots 2 and 4 do not match it
        // either, so null is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace3", "0",
                        result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4() {
        // Bases written this time are 1, 2, 3, 2, 1, so the base-2 records sit in slots 2 and 4.
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        // Base 2 record in slot 2.
        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 2;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        // Second base-2 record in slot 4.
        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 2;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        // Clears slot 2, removing one base-2 record.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // Clears slot 4, removing the other; no base-2 record remains.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Both base-2 records were in cleared slots, so null is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4", "0",
                        result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     */
    public void testGetWirelessApInfoFromBaseIndex_Defect_DBModified_ExistInterspace() {
        // Same bases 1, 2, 3, 2, 1; the lookup itself uses a null resolver.
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 2;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 2;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        // Clears slot 2.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // Clears slot 4.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Null resolver with base 1. Null is expected, so the lookup has to return null and not
        // throw.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(null, 1);

        // allClear uses the real resolver and resets the setup records.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Defect_DBModified_ExistInterspace", "0",
                        result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize1() {
        // Resets the table; no record is written in this test.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 1 right after allClear. A reset slot is still a row, so one record is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        // No cleanup is needed, since the test only read from the table.
        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize1", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize2() {
        // Reset only; no write.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 2 after allClear: one record.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize2", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize3() {
        // Reset only; no write.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 3 after allClear: one record.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 3);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize3", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize4() {
        // Reset only; no write.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 10 is the last slot: one record.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 10);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize4", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>準正常
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize5() {
        // Reset only; no write.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 11 is one past the ten slots: null is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 11);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize5", "0",
                result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>準正常
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize0() {
        // Reset only; no write.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 0 lies below the first slot: null is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 0);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize0", "0",
                result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>準正常
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize100() {
        // Reset only; no write.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 100 is far past the ten slots: null is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize100", "0",
                result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified1() {
        // Single record with base 1, expected to fill slot 1.
        WirelessApInfoData item = new WirelessApInfoData();
        item.mBaseIndex = 1;
        item.mSsid = "VendorWifiAccessPoint_1";
        item.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // Written into the reset table left by the previous test.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item);
        // ID 1 returns the record just written: size 1.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        // Reset before the report; size() reads the list held from before.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified1", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified2() {
        // Same single record; this lookup asks for ID 2.
        WirelessApInfoData item = new WirelessApInfoData();
        item.mBaseIndex = 1;
        item.mSsid = "VendorWifiAccessPoint_1";
        item.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // One slot written.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item);
        // ID 2 was never written, but as a reset slot it still yields one record.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified2", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified3() {
        // Same single record; this lookup asks for a negative ID.
        WirelessApInfoData item = new WirelessApInfoData();
        item.mBaseIndex = 1;
        item.mSsid = "VendorWifiAccessPoint_1";
        item.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // One slot written.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item);
        // Negative ID -100: null is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), -100);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified3", "0",
                        result + "", assertEqualNull(result));
    }


	/**
	 * 正常テスト（3件追加後IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加する
	 * テスト：
	 *      ID(1)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified4() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Three records, bases 1 to 3, each written right after it is built.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// First add, expected to take slot 1, which the ID 1 lookup then reads.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second add, slot 2.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add, slot 3. An ID lookup reads one slot, however many are filled.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified4",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}

	/**
	 * 正常テスト（3件追加後IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加する
	 * テスト：
	 *      ID(2)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified5() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Same three records; this lookup asks for ID 2.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// First add, slot 1.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second add, slot 2, the one read below.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add, slot 3.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified5",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}

	/**
	 * 正常テスト（3件追加後IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加する
	 * テスト：
	 *      ID(3)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified6() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Same three records; this lookup asks for ID 3.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// First add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add, slot 3, the one read below.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 3);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified6",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}

	/**
	 * 正常テスト（3件追加後IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加する
	 * テスト：
	 *      ID(10)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified7() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Same three records; this lookup asks for ID 10.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// First add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add. ID 10 is a reset slot past the three written ones and is still expected to
		// yield one record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 10);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified7",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}

	/**
	 * 正常テスト（3件追加後IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加する
	 * テスト：
	 *      ID(100)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得結果がnullであること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified8() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Same three records; this lookup asks for ID 100.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// First add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add. ID 100 is beyond the ten slots, so null is expected.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified8",
				"0", "" + ret, assertEqualNull(ret));

	}

	/**
	 * 正常テスト（WirelessApInfoを追加し、同じbaseを持つデータをさらに追加し、
	 * IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加した後、
	 *      base(2)を持つレコードをさらに2件追加する
	 * テスト：
	 *      ID(1)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex1() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Five adds with bases 1, 2, 3, 2, 2. ID lookups depend only on slot position, not on
		// base.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// First add, slot 1.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second add, slot 2.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add, slot 3.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
		WirelessApInfoData data4 =
				new WirelessApInfoData();
		// First repeat of base 2, expected in slot 4.
		data4.mBaseIndex = 2;
		data4.mSsid = "PanasonicWifiAccessPoint_2";
		data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Written as a separate row.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);
		WirelessApInfoData data5 =
				new WirelessApInfoData();
		// Second repeat of base 2.
		data5.mBaseIndex = 2;
		data5.mSsid = "PanasonicWifiAccessPoint_2";
		data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second repeat, expected in slot 5. ID 1 below still returns one record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModifiedComplex1",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}

	/**
	 * 正常テスト（WirelessApInfoを追加し、同じbaseを持つデータをさらに追加し、
	 * IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加した後、
	 *      base(2)を持つレコードをさらに2件追加する
	 * テスト：
	 *      ID(2)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex2() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Same five records; this lookup asks for ID 2.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
		WirelessApInfoData data4 =
				new WirelessApInfoData();
		data4.mBaseIndex = 2;
		data4.mSsid = "PanasonicWifiAccessPoint_2";
		data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// First repeat of base 2, slot 4.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);
		WirelessApInfoData data5 =
				new WirelessApInfoData();
		data5.mBaseIndex = 2;
		data5.mSsid = "PanasonicWifiAccessPoint_2";
		data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second repeat, slot 5.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModifiedComplex2",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}

	/**
	 * 正常テスト（WirelessApInfoを追加し、同じbaseを持つデータをさらに追加し、
	 * IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加した後、
	 *      base(2)を持つレコードをさらに2件追加する
	 * テスト：
	 *      ID(5)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex3() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Same five records; this lookup asks for ID 5.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
		WirelessApInfoData data4 =
				new WirelessApInfoData();
		data4.mBaseIndex = 2;
		data4.mSsid = "PanasonicWifiAccessPoint_2";
		data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);
		WirelessApInfoData data5 =
				new WirelessApInfoData();
		data5.mBaseIndex = 2;
		data5.mSsid = "PanasonicWifiAccessPoint_2";
		data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Second repeat of base 2. ID 5 is the slot this last duplicate should fill.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 5);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModifiedComplex3",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}

	/**
	 * 正常テスト（WirelessApInfoを追加し、同じbaseを持つデータをさらに追加し、
	 * IDよりWirelessApInfoを取得）
	 * 準備：
	 *      WirelessApInfoテーブルにレコードを3件追加した後、
	 *      base(2)を持つレコードをさらに2件追加する
	 * テスト：
	 *      ID(8)でWirelessApInfoテーブルよりデータを取得する
	 * 期待結果：
	 *      取得したリストが1件であること
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex4() {
		// 準備
		WirelessApInfoData data =
				new WirelessApInfoData();
		// Same five records; this lookup asks for ID 8.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
		WirelessApInfoData data2 =
				new WirelessApInfoData();
		data2.mBaseIndex = 2;
		data2.mSsid = "PanasonicWifiAccessPoint_2";
		data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
		WirelessApInfoData data3 =
				new WirelessApInfoData();
		data3.mBaseIndex = 3;
		data3.mSsid = "PanasonicWifiAccessPoint_3";
		data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
		WirelessApInfoData data4 =
				new WirelessApInfoData();
		data4.mBaseIndex = 2;
		data4.mSsid = "PanasonicWifiAccessPoint_2";
		data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);
		WirelessApInfoData data5 =
				new WirelessApInfoData();
		data5.mBaseIndex = 2;
		data5.mSsid = "PanasonicWifiAccessPoint_2";
		data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Fifth add. ID 8 is a reset slot past the five written ones: one record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

		// テスト
		List ret =
				WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 8);

		// 解放
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 検証
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModifiedComplex4",
				"1", "" + ret.size(), assertEqualInt(1, ret.size()));

	}


	/**
	 * 登録されていないIDを呼び出し パラメータを100で実行し<br>
	 * nullが返る
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex5()
	{
		// One variable is reused, but a fresh instance is assigned before each record, so no later
		// field assignment reaches an object already passed to add.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Starts as null and receives the lookup result.
		List mRet = null;
		// First record, base 1, slot 1.
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_1";
		_Data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		// Fresh instance before the fields are set for the next record.
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 2;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 3;
		_Data.mSsid = "PanasonicWifiAccessPoint_3";
		_Data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 2;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		// Fresh instance for the second repeat of base 2.
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 2;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Fifth add; the bases written are 1, 2, 3, 2, 2.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		
		// ID 100 is outside the ten slots: null is expected.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);
		// Reset after the lookup.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		// "" + mRet prints null when the lookup returns null.
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModifiedComplex5", "0", "" + mRet, assertEqualNull(mRet));
	}
	
	/**
	 * 登録IDより小さいIDを呼び出し パラメータを1で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid1()
	{
		// Five records with bases 1, 100, 3, 100, 100. The unusual base has no bearing on ID
		// lookups.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Receives the lookup result.
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_1";
		_Data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Base 100 record, expected in slot 2.
		_Data.mBaseIndex = 100;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 3;
		_Data.mSsid = "PanasonicWifiAccessPoint_3";
		_Data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 100;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		// Fresh instance for the last base-100 record.
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 100;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		
		// ID 1 holds the base-1 record: size 1.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		// size() would throw if mRet were null; allClear has already run in that case.
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid1", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
	/**
	 * 登録IDより小さいIDを呼び出し パラメータを5で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid2()
	{
		// Same five records; this lookup asks for ID 5.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_1";
		_Data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Base 100 record in slot 2.
		_Data.mBaseIndex = 100;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 3;
		_Data.mSsid = "PanasonicWifiAccessPoint_3";
		_Data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 100;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 100;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Fifth add, slot 5, the one read below.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		
		// ID 5 holds the last base-100 record: size 1.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 5);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid2", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
	/**
	 * データ飛び(ID2,4を削除) パラメータを3で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace1()
	{
		// Bases 1, 1, 3, 1, 1 fill slots 1 to 5.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// First add, slot 1.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 3;
		_Data.mSsid = "PanasonicWifiAccessPoint_3";
		_Data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Base 3 record, slot 3.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		// Clears slot 2.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		// Clears slot 4; slots 1, 3 and 5 keep their records.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
		// ID 3 holds the base-3 record: size 1.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 3);
		
		// Reset before the report.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace1", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
	/**
	 * データ飛び(ID2,4を削除) パラメータを1で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace2()
	{
		// Same five records and clears; this lookup asks for ID 1.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 3;
		_Data.mSsid = "PanasonicWifiAccessPoint_3";
		_Data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		// Clears slot 2.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		// Clears slot 4.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
		// ID 1 kept its record: size 1.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);
		
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace2", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
	/**
	 * データ飛び(ID2,4を削除) パラメータを2で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace3()
	{
		// Same five records and clears; this lookup asks for ID 2, a cleared slot.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 3;
		_Data.mSsid = "PanasonicWifiAccessPoint_3";
		_Data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		// Clears slot 2, the slot read below.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		// Clears slot 4.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
		// ID 2 was cleared, yet one record is expected: a cleared slot stays as a row, as after
		// allClear.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);
		
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace3", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
	/**
	 * 同じ挿入、データ飛び(ID2,4を削除) パラメータを2で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace4()
	{
		// Bases 1, 2, 3, 2, 1 fill slots 1 to 5.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 2;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 3;
		_Data.mSsid = "PanasonicWifiAccessPoint_3";
		_Data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 2;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		// Clears slot 2, the first base-2 record.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		// Clears slot 4, the second base-2 record.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
		// ID 2 is read after its record was cleared; one row is still expected.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace4", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	

    /**
     * Tests that add, clear and look up wireless access point records, checking the results by SSID and ID.
     */

	public void testGetWirelessApInfoFromID_Defect_DBModified_ExistInterspace() {
		// One variable, given a new instance for each record.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Repeat of the base-2 record, expected in slot 4.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData); //二重書き込み

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		// Repeat of base 1, slot 5.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData); //二重書き込み

		// Clears slot 2.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		// Clears slot 4.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		// Null resolver with ID 1: null is expected instead of an exception.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list = WirelessApInfoUtility.getWirelessApInfoFromID(null, 1);
		// Cleanup uses the real resolver.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// The typed list is printed through string concatenation, which shows null.
		setOutputString("testGetWirelessApInfoFromID_Defect_DBModified_ExistInterspace", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * Searches for a sample SSID right after allClear; null is expected since no reset slot holds
	 * it. Nothing is written, so there is no cleanup.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBInitialize1() {
		//DBの初期化
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list =
				WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		// Prints "0" as the expected text while the list itself goes to the null check.
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBInitialize1", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * An empty search string after allClear is expected to match all ten reset slots.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBInitialize2() {
		//DBの初期化
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list =
				WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");

		// size() would throw on a null list, ending the test without a report.
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBInitialize2", "10", ""+ret_list.size(), assertEqualInt(10, ret_list.size())
				);
	}
	/**
	 * Null SSID after allClear. Null is expected, unlike the empty string, which matches ten
	 * slots.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBInitialize3() {
		//DBの初期化
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), null);

		// The null list is printed as text.
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBInitialize3", "0",  ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * One record in a reset table, then an exact SSID search for it.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified1() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// Fills one slot with the SSID searched for below.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Exactly one slot holds this SSID: size 1.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		// Reset before the report; size() reads the list held from before.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified1", "1", ""+ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
	/**
	 * Same single record; the search uses an SSID that no slot holds.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified2() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// One slot written.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// The SSID with suffix 555 matches nothing: null is expected.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified2", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * One record is written, then the empty-string search counts the slots still reset.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified3() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// One slot written.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Ten slots minus the one filled above leaves nine matching the empty string.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// 9 is expected both as text and as the asserted count.
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified3","9",  ""+ret_list.size(), assertEqualInt(9, ret_list.size()));
	}
	/**
	 * Three records with SSID suffixes 1, 2 and 3, then a search for suffix 1.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural1() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add; seven slots stay reset.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Suffix 1 occurs once: size 1.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural1", "1",  ""+ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
	/**
	 * Same three records; this search is for suffix 2.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural2() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Suffix 2 occurs once: size 1.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_2");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural2", "1","" + ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
	/**
	 * Same three records; this search is for suffix 3.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural3() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add, the suffix-3 record.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Suffix 3 occurs once: size 1.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_3");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural3", "1",  ""+ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
	/**
	 * Same three records; suffix 4 was never written.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural4() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// No match, so null is expected.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_4");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural4", "0","" + ret_list, assertEqualNull(ret_list));
	}
	/**
	 * Same three records; this search is for suffix 555.
	 */
	public void testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural1() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// No record or reset slot holds this SSID: null is expected.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural1", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * Same three records; the empty-string search counts the reset slots.
	 */
	public void testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural2() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		// Third add.
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Ten slots minus three written leaves seven: size 7.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural2", "7", ""+ret_list.size(), assertEqualInt(7, ret_list.size()));
	}


	/**
	 * Five records with suffixes 1, 2, 3, 2, 2, then a search for suffix 1.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex1() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 3;
		saveData.mSsid = "PanasonicWifiAccessPoint_3";
		saveData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Repeat of the suffix-2 record, expected in a slot of its own.
		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2; //二重書き込み
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Second repeat of suffix 2.
		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		// Suffix 1 occurs once among the five: size 1.
		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex1","1",""+ret_list.size(),assertEqualInt(1, ret_list.size()));
	}


    // Test methods that register wireless access point records, then look them up by SSID and check the results.

    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2() {
        // The constants build SSIDs as SSID + "_" + n. With BASEINDEX 1, the five records get
        // suffixes 1, 2, 3, 2, 2 and matching bases.
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
        // Suffix 1 + 0 = 1, so this SSID ends in _1.
        data1.mSsid = SSID + "_" + (BASEINDEX + 0);
        data1.mMacAddress = MAC1;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = BASEINDEX + 1;
        // Suffix 1 + 1 = 2.
        data2.mSsid = SSID + "_" + (BASEINDEX + 1);
        data2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = BASEINDEX + 2;
        // Suffix 1 + 2 = 3.
        data3.mSsid = SSID + "_" + (BASEINDEX + 2);
        data3.mMacAddress = MAC3;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data3);
        // dataSame1 repeats data2: base 2, suffix 2, MAC2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame1.mBaseIndex = BASEINDEX + 1;
        dataSame1.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame1);
        // dataSame2 is a second repeat of data2, making three records with suffix 2.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame2.mBaseIndex = BASEINDEX + 1;
        dataSame2.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame2);
        // SSIDINDEX 2 is used directly as the suffix, so the search is for _2 and the expected
        // count is SSIDINDEX + 1 = 3.
        final int SSIDINDEX = 2;
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SSID + "_" + SSIDINDEX);
        // Reset before the report.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The expected text is built from SSIDINDEX + 1, giving "3".
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2",
                "" + (SSIDINDEX + 1),
                getRecordList.size() + "",
                assertEqualInt(SSIDINDEX + 1, getRecordList.size()));
    }

    /**
     * Same five records as the previous test. The search suffix is BASEINDEX + SSIDINDEX = 1 + 2 =
     * 3, which occurs once.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex3() {
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
        data1.mSsid = SSID + "_" + (BASEINDEX + 0);
        data1.mMacAddress = MAC1;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = BASEINDEX + 1;
        data2.mSsid = SSID + "_" + (BASEINDEX + 1);
        data2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = BASEINDEX + 2;
        data3.mSsid = SSID + "_" + (BASEINDEX + 2);
        data3.mMacAddress = MAC3;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data3);
        // Repeat of the suffix-2 record; it does not affect the _3 search.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame1.mBaseIndex = BASEINDEX + 1;
        dataSame1.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame2.mBaseIndex = BASEINDEX + 1;
        dataSame2.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame2);
        // SSIDINDEX 2 plus BASEINDEX 1 gives suffix 3 here.
        final int SSIDINDEX = 2;
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SSID + "_" + (BASEINDEX + SSIDINDEX));
        // Reset before the report.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex3",
                "" + 1,
                getRecordList.size() + "",
                assertEqualInt(1, getRecordList.size()));
    }

    /**
     * Same five records; the search for suffix 555 matches none of them.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex4() {
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
        data1.mSsid = SSID + "_" + (BASEINDEX + 0);
        data1.mMacAddress = MAC1;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = BASEINDEX + 1;
        data2.mSsid = SSID + "_" + (BASEINDEX + 1);
        data2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = BASEINDEX + 2;
        data3.mSsid = SSID + "_" + (BASEINDEX + 2);
        data3.mMacAddress = MAC3;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame1.mBaseIndex = BASEINDEX + 1;
        dataSame1.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame2.mBaseIndex = BASEINDEX + 1;
        dataSame2.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame2);
        // Suffix 555 gives an SSID no record holds: null is expected.
        final int SSIDINDEX = 555;
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SSID + "_" + SSIDINDEX);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The expected text "0" pairs with a null check on the list.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex4",
                "" + 0,
                getRecordList + "",
                assertEqualNull(getRecordList));
    }

    /**
     * Same five records; the empty-string search counts the reset slots.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex5() {
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
        data1.mSsid = SSID + "_" + (BASEINDEX + 0);
        data1.mMacAddress = MAC1;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = BASEINDEX + 1;
        data2.mSsid = SSID + "_" + (BASEINDEX + 1);
        data2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = BASEINDEX + 2;
        data3.mSsid = SSID + "_" + (BASEINDEX + 2);
        data3.mMacAddress = MAC3;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame1.mBaseIndex = BASEINDEX + 1;
        dataSame1.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataSame2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataSame2.mBaseIndex = BASEINDEX + 1;
        dataSame2.mSsid = SSID + "_" + (BASEINDEX + 1);
        dataSame2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataSame2);
        // Empty search SSID: ten slots minus five written leaves five.
        final String SELECTSSID = "";
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // 5 is expected both as text and as the asserted count.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex5",
                "" + 5,
                getRecordList.size() + "",
                assertEqualInt(5, getRecordList.size()));
    }
    
    /**
     * Five records, three with an empty SSID taken from the constant INVALID_SSID, then a search
     * for suffix _1.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid1() {
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint";
        // INVALID_SSID holds the empty string; records written with it count among empty-string
        // matches in the next test.
        final String INVALID_SSID = "";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
        data1.mSsid = SSID + "_" + (BASEINDEX + 0);
        data1.mMacAddress = MAC1;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data1);
        // dataInvalid1 to dataInvalid3 all carry base 2, MAC2 and the empty SSID.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid1.mBaseIndex = BASEINDEX + 1;
        dataInvalid1.mSsid = INVALID_SSID;
        dataInvalid1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid1);
        // data2 has base 3 and suffix _3.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = BASEINDEX + 2;
        data2.mSsid = SSID + "_" + (BASEINDEX + 2);
        data2.mMacAddress = MAC3;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid2.mBaseIndex = BASEINDEX + 1;
        dataInvalid2.mSsid = INVALID_SSID;
        dataInvalid2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid3.mBaseIndex = BASEINDEX + 1;
        dataInvalid3.mSsid = INVALID_SSID;
        dataInvalid3.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid3);
        // Suffix _1 belongs only to data1: size 1.
        final String SELECTSSID = "ExampleWifiAccessPoint_1";
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        // Reset before the report.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid1",
                "" + 1,
                getRecordList.size() + "",
                assertEqualInt(1, getRecordList.size()));
    }

    /**
     * Same five records. The empty-string search now matches the three empty-SSID records plus the
     * five reset slots: 3 + 5 = 8.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid2() {
        final int BASEINDEX = 1;
        final String INVALID_SSID = "";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
        // SSID built inline, suffix _1.
        data1.mSsid = "ExampleWifiAccessPoint" + "_" + (BASEINDEX + 0);
        data1.mMacAddress = MAC1;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid1.mBaseIndex = BASEINDEX + 1;
        dataInvalid1.mSsid = INVALID_SSID;
        dataInvalid1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = BASEINDEX + 2;
        data2.mSsid = "ExampleWifiAccessPoint" + "_" + (BASEINDEX + 2);
        data2.mMacAddress = MAC3;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid2.mBaseIndex = BASEINDEX + 1;
        dataInvalid2.mSsid = INVALID_SSID;
        dataInvalid2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid3.mBaseIndex = BASEINDEX + 1;
        dataInvalid3.mSsid = INVALID_SSID;
        dataInvalid3.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid3);
        // The empty search SSID matches empty SSIDs that were written as well as untouched slots.
        final String SELECTSSID = "";
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // 8 is expected both as text and as the asserted count.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid2",
                "" + 8,
                getRecordList.size() + "",
                assertEqualInt(8, getRecordList.size()));
    }
    
    
    /**
     * Five records with SSIDs _2, _2, _3, _2, _2 fill slots 1 to 5. Clearing slots 2 and 4 leaves
     * _2 in slots 1 and 5 and _3 in slot 3.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1() {
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint_2";
        // INVALID_SSID holds the suffix-3 SSID; it is written once and is also the value searched
        // for.
        final String INVALID_SSID = "ExampleWifiAccessPoint_3";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
        data1.mSsid = SSID;
        data1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // dataInvalid1 to dataInvalid3 repeat data1 exactly: base 1, suffix _2, MAC2.
        dataInvalid1.mBaseIndex = BASEINDEX + 0;
        dataInvalid1.mSsid = SSID;
        dataInvalid1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // data2 has base BASEINDEX + 2 = 3 and the _3 SSID; it lands in slot 3.
        data2.mBaseIndex = BASEINDEX + 2;
        data2.mSsid = INVALID_SSID;
        data2.mMacAddress = MAC3;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                data2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid2.mBaseIndex = BASEINDEX + 0;
        dataInvalid2.mSsid = SSID;
        dataInvalid2.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid3.mBaseIndex = BASEINDEX + 0;
        dataInvalid3.mSsid = SSID;
        dataInvalid3.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid3);
        // Clears slot BASEINDEX + 1 = 2.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), (BASEINDEX + 1));
        // Clears slot BASEINDEX + 3 = 4; slot 3 keeps the _3 record.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), (BASEINDEX + 3));
        final String SELECTSSID = INVALID_SSID;
        // _3 survives only in slot 3: size 1.
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1",
                "" + 1,
                getRecordList.size() + "",
                assertEqualInt(1, getRecordList.size()));
    }


    // Test methods that look up wireless access point records by SSID and by MAC address, after the
    // database has been initialized or modified.


//----------- getWirelessApInfoFromSsid ------------//

    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2() {

        // Expected count as text. The SSIDs written are _2, _2, _3, _2, _2.
        String expected = "2";
        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_2";
        data1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Create data. (already exists)
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 1;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second _2 record. Slots 2 and 4, cleared below, both hold _2 copies.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // Create data.
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // The _3 record, slot 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Create data.
        WirelessApInfoData data4 = new WirelessApInfoData();
        data4.mBaseIndex = 1;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Create data. (already exists)
        WirelessApInfoData data5 = new WirelessApInfoData();
        data5.mBaseIndex = 1;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Fifth add, slot 5. After slots 2 and 4 are cleared, _2 remains in slots 1 and 5.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromSsid(
                                                getContext().getContentResolver(), 
                                                "PanasonicWifiAccessPoint_2");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // size() is read after allClear, so the check relies on the returned list not changing
        // with the table; a null list would throw here.
        String actual = "" + list.size();
        // Two _2 records remain, in slots 1 and 5.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2", expected, actual, assertEqualInt(2, list.size()));
    }

    /**
     * Writes _2, _5, _3, _5, _2 into slots 1 to 5, clears slots 2 and 4, which removes both _5
     * records, and searches for _3.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3() {

        // Expected count as text.
        String expected = "1";
        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_2";
        data1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Create data.
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 5;
        data2.mSsid = "PanasonicWifiAccessPoint_5";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Base 5 with suffix _5, expected in slot 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // Create data.
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Create data.
        WirelessApInfoData data4 = new WirelessApInfoData();
        data4.mBaseIndex = 5;
        data4.mSsid = "PanasonicWifiAccessPoint_5";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second _5 record, slot 4.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Create data.
        WirelessApInfoData data5 = new WirelessApInfoData();
        data5.mBaseIndex = 1;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromSsid(
                                                getContext().getContentResolver(), 
                                                "PanasonicWifiAccessPoint_3");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Size taken after cleanup from the held list.
        String actual = "" + list.size();
        // _3 remains in slot 3: size 1.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3", expected, actual, assertEqualInt(1, list.size()));
    }

    /**
     * Same pattern with bases 1, 2, 3, 2, 1; the search for _5 comes after both _5 slots were
     * cleared.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace4() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_2";
        data1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Create data.
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        // _5 record with base 2, slot 2.
        data2.mSsid = "PanasonicWifiAccessPoint_5";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // Create data.
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Create data.
        WirelessApInfoData data4 = new WirelessApInfoData();
        data4.mBaseIndex = 2;
        // Second _5 record, slot 4.
        data4.mSsid = "PanasonicWifiAccessPoint_5";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Create data.
        WirelessApInfoData data5 = new WirelessApInfoData();
        data5.mBaseIndex = 1;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromSsid(
                                                getContext().getContentResolver(), 
                                                "PanasonicWifiAccessPoint_5");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // "" + list prints null when the list is null.
        String actual = "" + list;
        // Both _5 records were in the cleared slots, so null is expected.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace4", "0", actual, assertEqualNull(list));
    }
    /**
     * Writes five records and clears slots 2 and 4 as before, then searches with a null resolver;
     * null is expected rather than an exception.
     */
    public void testGetWirelessApInfoFromSsid_Defect_DBModified_ExistInterspace() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_2";
        data1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // The setup data has no effect on the null-resolver result but gives allClear rows to
        // reset.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Create data.
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // Create data.
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Create data.
        WirelessApInfoData data4 = new WirelessApInfoData();
        data4.mBaseIndex = 2;
        data4.mSsid = "PanasonicWifiAccessPoint_2";
        data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);

        // Create data.
        WirelessApInfoData data5 = new WirelessApInfoData();
        data5.mBaseIndex = 1;
        data5.mSsid = "PanasonicWifiAccessPoint_2";
        data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // Delete data.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromSsid(
                                                null, "PanasonicWifiAccessPoint_2");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // The null list is printed as text.
        String actual = "" + list;
        // Expected text "0" with a null check on the list.
        setOutputString("testGetWirelessApInfoFromSsid_Defect_DBModified_ExistInterspace", "0", actual, assertEqualNull(list));
    }

//----------- getWirelessApInfoFromMacAddress ------------//

    public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1() {

        // Resets the table, then searches for a MAC that no reset slot holds.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // No match after allClear: null is expected.
        List<WirelessApInfoData> list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                                getContext().getContentResolver(), 
                                                                "FF:FF:FF:FF:FF:FF:FF:FF");

        String expected = "0";
        String actual = "" + list;

        // The null list is printed as text.
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1", expected, actual, assertEqualNull(list));
    }

    /**
     * An empty MAC after allClear matches all ten reset slots.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2() {

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        List<WirelessApInfoData> list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                                getContext().getContentResolver(), 
                                                                "");

        // Ten reset slots.
        String expected = "10";
        String actual = "" + list.size();

        // size() would throw on a null list before the report.
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2", expected, actual, assertEqualInt(10, list.size()));
    }

    /**
     * Repeats the previous test's call and expectation.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3() {

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Same empty-string search after allClear: ten slots.
        List<WirelessApInfoData> list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                                getContext().getContentResolver(), 
                                                                "");

        String expected = "10";
        String actual = "" + list.size();

        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3", expected, actual, assertEqualInt(10, list.size()));
    }

    /**
     * One record, then a search by its MAC.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified1() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // Fills one slot with the MAC searched for below.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "FF:FF:FF:FF:FF:FF:FF:FF");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // size() runs after allClear on the held list.
        String actual = "" + list.size();
        // Exactly one slot holds this MAC: 1 is expected.
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified1", "1", actual, assertEqualInt(1, list.size()));
    }

    /**
     * One record, then a search for its MAC with text appended.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified2() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // One slot written.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "FF:FF:FF:FF:FF:FF:FF:FFnone");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // The appended text makes the query longer than the stored MAC. Null is expected, so
        // matching is exact and not by prefix.
        String actual = "" + list;
        // The null list is printed as text.
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified2", "0", actual, assertEqualNull(list));
    }

    /**
     * One record, then an empty-MAC search counting the reset slots.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified3() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // One slot written.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Ten slots minus one written: 9.
        String actual = "" + list.size();
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified3", "9", actual, assertEqualInt(9, list.size()));
    }

    /**
     * Three records with MACs FF…, EE… and DD…, then a search for FF….
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural1() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Create data.
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // Create data.
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // Third add; seven slots stay reset.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "FF:FF:FF:FF:FF:FF:FF:FF");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        String actual = "" + list.size();
        // FF… occurs once: size 1.
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural1", "1", actual, assertEqualInt(1, list.size()));
    }

    /**
     * Same three records; this search is for EE….
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural2() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Create data.
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // Create data.
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // Third add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "EE:EE:EE:EE:EE:EE:EE:EE");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        String actual = "" + list.size();
        // EE… occurs once among the three: size 1.
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural2", "1", actual, assertEqualInt(1, list.size()));
    }


    /**
     * <b>Description : Methods Test</b>
     * 
     */

    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3(){
        // One variable is given a new instance for each record, so each add gets its own object.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        // First add, MAC FF….
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        // Third add, MAC DD….
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        // Typed list for the result.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // DD… occurs once among the three: size 1.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "DD:DD:DD:DD:DD:DD:DD:DD" );
        
        // Reset before the report.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3",
                "1",
                "" + dataList.size(),
                assertEqualInt(1, dataList.size()) );
    }
    
    /**
     * Same three records; this search is for a MAC none of them has.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural4(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // CC… matches nothing: null is expected.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "CC:CC:CC:CC:CC:CC:CC:CC" );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural4",
                "0",
                "" + dataList,
                assertEqualNull(dataList) );
    }
    
    /**
     * Same three records; this search is for FF… with text appended, which no record equals.
     */
    public void testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural1(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // Exact matching gives null here.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                            getContext().getContentResolver(),
                            "FF:FF:FF:FF:FF:FF:FF:FFnone" );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural1",
                "0",
                "" + dataList,
                assertEqualNull(dataList) );
    }
    /**
     * Same three records; the empty-MAC search counts the reset slots.
     */
    public void testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural2(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // Ten minus three written: 7.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                            getContext().getContentResolver(),
                            ""  );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural2",
                "7",
                "" + dataList.size(),
                assertEqualInt(7, dataList.size()) );
    }
    
    /* ===================================================================== *
     * Complex
     * ===================================================================== */
    
    /**
     * <b>Description : testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex1</b>
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex1(){
        // Five records with MACs FF…, EE…, DD…, EE…, EE…, written in that order.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        // First repeat of the EE… record.
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        // Second repeat; EE… now appears three times.
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // FF… occurs once: size 1.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "FF:FF:FF:FF:FF:FF:FF:FF" );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex1",
                "1",
                "" + dataList.size(),
                assertEqualInt(1, dataList.size()) );
    }
    
    /**
     * Same five records; the EE… search counts all three copies.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex2(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // Three EE… records, the two repeats included: size 3.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "EE:EE:EE:EE:EE:EE:EE:EE" );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex2",
                "3",
                "" + dataList.size(),
                assertEqualInt(3, dataList.size()) );
    }
    /**
     * Same five records; DD… occurs once.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex3(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // DD… occurs only in slot 3: size 1.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "DD:DD:DD:DD:DD:DD:DD:DD" );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex3",
                "1",
                "" + dataList.size(),
                assertEqualInt(1, dataList.size()) );
    }
    /**
     * Same five records; the search for FF… with a suffix matches nothing.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex4(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // No exact match, so null is expected.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "FF:FF:FF:FF:FF:FF:FF:FFnone" );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex4",
                "0",
                "" + dataList,
                assertEqualNull(dataList) );
    }
    /**
     * Same five records; the empty-MAC search counts reset slots: 10 − 5 = 5.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex5(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 1;
        data.mSsid        = "ExampleWifiAccessPoint_1";
        data.mMacAddress  = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 3;
        data.mSsid        = "ExampleWifiAccessPoint_3";
        data.mMacAddress  = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex   = 2;
        data.mSsid        = "ExampleWifiAccessPoint_2";
        data.mMacAddress  = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> dataList;
        
        // Empty MAC matches only the five untouched slots.
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                ""  );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 5 is expected both as text and as the asserted count.
        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex5",
                "5",
                "" + dataList.size(),
                assertEqualInt(5, dataList.size()) );
    }



    /**
     * 【試験方法】 ・WirelessApInfoUtilityのgetWirelessApInfoFromMacAddressを実行する。 ・引数は以下。
     * MacAddress："FF:FF:FF:FF:FF:FF:FF:FF" 事前に以下の値(WirelessApInfoのList)をDBに投入する。
     * (WirelessApInfo:WirelessApInfoData) BaseIndex："1", Ssid："PanasonicWifiAccessPoint_1",
     * MacAddress："FF:FF:FF:FF:FF:FF:FF:FF" WirelessApInfo:WirelessApInfoData
     * BaseIndex："2", Ssid："", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："3", Ssid："PanasonicWifiAccessPoint_3",
     * MacAddress："DD:DD:DD:DD:DD:DD:DD:DD" WirelessApInfo:WirelessApInfoData
     * BaseIndex："2", Ssid："", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："2", Ssid："",
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" 【確認項目】 ・取得されたWirelessApInfoのListのサイズが、１である。
     * 【仕様】 ・取得されたWirelessApInfoのListのサイズが、１である。
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid1() {
        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Five records with bases 1, 2, 3, 2, 2. The base-2 ones have an empty SSID but the MAC
        // EE….
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_1";
        info1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // First add, the only record with MAC FF….
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info2.mBaseIndex = 2;
        // Empty SSID with MAC EE…; the MAC search below ignores the SSID.
        info2.mSsid = "";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second add, slot 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // Third add, MAC DD….
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info4.mBaseIndex = 2;
        info4.mSsid = "";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Repeat of the empty-SSID record.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info5.mBaseIndex = 2;
        info5.mSsid = "";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Last add; FF… belongs only to the first record.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info5);

        // 結果
        List wirelessApInfoList =
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(),
                "FF:FF:FF:FF:FF:FF:FF:FF");

        // 事後処理
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 期待値確認
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid1", String.valueOf(1),
            String.valueOf(wirelessApInfoList.size()),
            assertEqualInt(1, wirelessApInfoList.size()));
    }

    /**
     * 【試験方法】 ・WirelessApInfoUtilityのgetWirelessApInfoFromMacAddressを実行する。 ・引数は以下。
     * MacAddress："" 事前に以下の値(WirelessApInfoのList)をDBに投入する。
     * (WirelessApInfo:WirelessApInfoData) BaseIndex："1", Ssid："PanasonicWifiAccessPoint_1",
     * MacAddress："FF:FF:FF:FF:FF:FF:FF:FF" WirelessApInfo:WirelessApInfoData
     * BaseIndex："2", Ssid："", MacAddress："" WirelessApInfo:WirelessApInfoData
     * BaseIndex："3", Ssid："PanasonicWifiAccessPoint_3", MacAddress："DD:DD:DD:DD:DD:DD:DD:DD"
     * WirelessApInfo:WirelessApInfoData BaseIndex："2", Ssid："", MacAddress：""
     * WirelessApInfo:WirelessApInfoData BaseIndex："2", Ssid："", MacAddress：""
     * 【確認項目】 ・取得されたWirelessApInfoのListのサイズが、"8"である。 【仕様】
     * ・取得されたWirelessApInfoのListのサイズが、"8"である。
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid2() {
        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Same shape as the previous test, but the base-2 records now carry an empty MAC as well
        // as an empty SSID.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_1";
        info1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info2.mBaseIndex = 2;
        // Empty SSID.
        info2.mSsid = "";
        // Empty MAC, written on purpose; three records carry it.
        info2.mMacAddress = "";
        // Second add, slot 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info4.mBaseIndex = 2;
        info4.mSsid = "";
        info4.mMacAddress = "";
        // Second empty-MAC record.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info5.mBaseIndex = 2;
        info5.mSsid = "";
        info5.mMacAddress = "";
        // After this, the empty-MAC search matches three written records plus five reset slots: 8.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info5);

        // 結果
        List wirelessApInfoList =
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");

        // 事後処理
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 期待値確認
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid2", String.valueOf(8),
            String.valueOf(wirelessApInfoList.size()),
            assertEqualInt(8, wirelessApInfoList.size()));
    }

    /**
     * 【試験方法】 ・WirelessApInfoUtilityのgetWirelessApInfoFromMacAddressを実行する。 ・引数は以下。
     * MacAddress："DD:DD:DD:DD:DD:DD:DD:DD" 事前に以下の値(WirelessApInfoのList)をDBに投入し、エントリーを削除する。
     * (WirelessApInfo:WirelessApInfoData) BaseIndex："1", Ssid："PanasonicWifiAccessPoint_2",
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" WirelessApInfo:WirelessApInfoData
     * BaseIndex："1", Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:2のエントリーを削除) WirelessApInfo:WirelessApInfoData
     * BaseIndex："3", Ssid："PanasonicWifiAccessPoint_3", MacAddress："DD:DD:DD:DD:DD:DD:DD:DD"
     * WirelessApInfo:WirelessApInfoData BaseIndex："1",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："1",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:4のエントリーを削除) 【確認項目】 ・取得されたWirelessApInfoのListのサイズが、"1"である。 【仕様】
     * ・取得されたWirelessApInfoのListのサイズが、"1"である。
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace1() {
        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Five records fill slots 1 to 5 with MACs EE…, EE…, DD…, EE…, EE….
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info2.mBaseIndex = 1;
        info2.mSsid = "PanasonicWifiAccessPoint_2";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second EE… record, slot 2, cleared below.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // DD… record in slot 3, untouched by the clears.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info4.mBaseIndex = 1;
        info4.mSsid = "PanasonicWifiAccessPoint_2";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Third EE… record, slot 4, cleared below.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Fifth add, slot 5. Slots 2 and 4 are cleared next, leaving EE… in slots 1 and 5.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info5);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // 結果
        List wirelessApInfoList =
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(),
                "DD:DD:DD:DD:DD:DD:DD:DD");

        // 事後処理
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 期待値確認
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace1", String.valueOf(1),
            String.valueOf(wirelessApInfoList.size()),
            assertEqualInt(1, wirelessApInfoList.size()));
    }

    /**
     * 【試験方法】 ・WirelessApInfoUtilityのgetWirelessApInfoFromMacAddressを実行する。 ・引数は以下。
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" 事前に以下の値(WirelessApInfoのList)をDBに投入し、エントリーを削除する。
     * (WirelessApInfo:WirelessApInfoData) BaseIndex："1", Ssid："PanasonicWifiAccessPoint_2",
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" WirelessApInfo:WirelessApInfoData
     * BaseIndex："1", Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:2のエントリーを削除) WirelessApInfo:WirelessApInfoData
     * BaseIndex："3", Ssid："PanasonicWifiAccessPoint_3", MacAddress："DD:DD:DD:DD:DD:DD:DD:DD"
     * WirelessApInfo:WirelessApInfoData BaseIndex："1",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："1",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:4のエントリーを削除) 【確認項目】 ・取得されたWirelessApInfoのListのサイズが、"2"である。 【仕様】
     * ・取得されたWirelessApInfoのListのサイズが、"2"である。
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace2() {
        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Same five records and clears; this search is for EE….
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info2.mBaseIndex = 1;
        info2.mSsid = "PanasonicWifiAccessPoint_2";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second EE… record, slot 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info4.mBaseIndex = 1;
        info4.mSsid = "PanasonicWifiAccessPoint_2";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Record in slot 4, cleared below.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Fifth add. After slots 2 and 4 are cleared, the EE… search finds slots 1 and 5: 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info5);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // 結果
        List wirelessApInfoList =
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(),
                "EE:EE:EE:EE:EE:EE:EE:EE");

        // 事後処理
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 期待値確認
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace2", String.valueOf(2),
            String.valueOf(wirelessApInfoList.size()),
            assertEqualInt(2, wirelessApInfoList.size()));
    }

    /**
     * 【試験方法】 ・WirelessApInfoUtilityのgetWirelessApInfoFromMacAddressを実行する。 ・引数は以下。
     * MacAddress："DD:DD:DD:DD:DD:DD:DD:DD" 事前に以下の値(WirelessApInfoのList)をDBに投入し、エントリーを削除する。
     * (WirelessApInfo:WirelessApInfoData) BaseIndex："1", Ssid："PanasonicWifiAccessPoint_2",
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" WirelessApInfo:WirelessApInfoData
     * BaseIndex："5", Ssid："PanasonicWifiAccessPoint_5", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："3",
     * Ssid："PanasonicWifiAccessPoint_3", MacAddress："DD:DD:DD:DD:DD:DD:DD:DD"
     * WirelessApInfo:WirelessApInfoData BaseIndex："5",
     * Ssid："PanasonicWifiAccessPoint_5", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："1",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:2のエントリーを削除) (BaseIndex:4のエントリーを削除)
     * WirelessApInfo:WirelessApInfoData 【確認項目】 ・取得されたWirelessApInfoのListのサイズが、"1"である。
     * 【仕様】 ・取得されたWirelessApInfoのListのサイズが、"1"である。
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace3() {
        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Five records whose bases differ from their slot positions: bases 1, 5, 3, 5, 1 in slots
        // 1 to 5.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base 5 but MAC EE…, expected in slot 2.
        info2.mBaseIndex = 5;
        info2.mSsid = "PanasonicWifiAccessPoint_5";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // DD… record, slot 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Second base-5 record, slot 4.
        info4.mBaseIndex = 5;
        info4.mSsid = "PanasonicWifiAccessPoint_5";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Fifth add. The DD… record in slot 3 is the only DD… match after the clears.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info5);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // 結果
        List wirelessApInfoList =
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(),
                "DD:DD:DD:DD:DD:DD:DD:DD");

        // 事後処理
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 期待値確認
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace3", String.valueOf(1),
            String.valueOf(wirelessApInfoList.size()),
            assertEqualInt(1, wirelessApInfoList.size()));
    }

    /**
     * 【試験方法】 ・WirelessApInfoUtilityのgetWirelessApInfoFromMacAddressを実行する。 ・引数は以下。
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" 事前に以下の値(WirelessApInfoのList)をDBに投入し、エントリーを削除する。
     * (WirelessApInfo:WirelessApInfoData) BaseIndex："1", Ssid："PanasonicWifiAccessPoint_2",
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" WirelessApInfo:WirelessApInfoData
     * BaseIndex："2", Ssid："PanasonicWifiAccessPoint_5", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："3",
     * Ssid："PanasonicWifiAccessPoint_3", MacAddress："DD:DD:DD:DD:DD:DD:DD:DD"
     * WirelessApInfo:WirelessApInfoData BaseIndex："2",
     * Ssid："PanasonicWifiAccessPoint_5", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："1",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:2のエントリーを削除) (BaseIndex:4のエントリーを削除)
     * WirelessApInfo:WirelessApInfoData 【確認項目】 ・取得されたWirelessApInfoのListのサイズが、"2"である。
     * 【仕様】 ・取得されたWirelessApInfoのListのサイズが、"2"である。
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace4() {
        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Bases 1, 2, 3, 2, 1 with MAC EE… everywhere except slot 3.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base 2, SSID _5, MAC EE…, slot 2.
        info2.mBaseIndex = 2;
        info2.mSsid = "PanasonicWifiAccessPoint_5";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // DD… record, slot 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Repeat of the slot-2 record, in slot 4; both are cleared below.
        info4.mBaseIndex = 2;
        info4.mSsid = "PanasonicWifiAccessPoint_5";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Slot 5. After clearing 2 and 4, EE… remains in slots 1 and 5: size 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info5);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // 結果
        List wirelessApInfoList =
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(),
                "EE:EE:EE:EE:EE:EE:EE:EE");

        // 事後処理
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 期待値確認
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace4", String.valueOf(2),
            String.valueOf(wirelessApInfoList.size()),
            assertEqualInt(2, wirelessApInfoList.size()));
    }

    /**
     * 【試験方法】 ・WirelessApInfoUtilityのgetWirelessApInfoFromMacAddressを実行する。 ・引数のContentResolver
     * を null とする。 ・引数は以下。 MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" 事前に以下の値(WirelessApInfoのList)をDBに投入し、エントリーを削除する。(WirelessApInfo:WirelessApInfoData
     * BaseIndex："1", Ssid："PanasonicWifiAccessPoint_2",
     * MacAddress："EE:EE:EE:EE:EE:EE:EE:EE" WirelessApInfo:WirelessApInfoData
     * BaseIndex："2", Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:2のエントリーを削除) WirelessApInfo:WirelessApInfoData
     * BaseIndex："3", Ssid："PanasonicWifiAccessPoint_3", MacAddress："DD:DD:DD:DD:DD:DD:DD:DD"
     * WirelessApInfo:WirelessApInfoData BaseIndex："2",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * WirelessApInfo:WirelessApInfoData BaseIndex："1",
     * Ssid："PanasonicWifiAccessPoint_2", MacAddress："EE:EE:EE:EE:EE:EE:EE:EE"
     * (BaseIndex:4のエントリーを削除) 【確認項目】 ・取得されたWirelessApInfoのListが、nullである。 ・返却値がnullである。
     * 【仕様】 ・取得されたWirelessApInfoのListが、nullである。 ・返却値がnullである。
     */
    public void testGetWirelessApInfoFromMacAddress_Defect_DBModified_ExistInterspace() {
        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // The setup mirrors the other interspace tests; the lookup itself uses a null resolver.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info2.mBaseIndex = 2;
        info2.mSsid = "PanasonicWifiAccessPoint_2";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Second record, slot 2.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // DD… record, slot 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info4.mBaseIndex = 2;
        info4.mSsid = "PanasonicWifiAccessPoint_2";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Repeat of the base-2 record, slot 4.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Fifth add, made before slots 2 and 4 are cleared.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info5);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // 事前処理：エントリーの削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // 結果
        List wirelessApInfoList =
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(null,
                "EE:EE:EE:EE:EE:EE:EE:EE");

        // 事後処理
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // 期待値確認
        setOutputString("testGetWirelessApInfoFromMacAddress_Defect_DBModified_ExistInterspace",
            String.valueOf(0), String.valueOf(wirelessApInfoList),
            assertEqualNull(wirelessApInfoList));
    }
}
