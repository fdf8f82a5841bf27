package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Tests that add, clear and look up wireless access point records, checking the results by SSID and ID.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

	/**
	 * Writes base indexes 1, 2 and 3, then writes 2 and 1 again. Indexes 1 and 2 share one SSID
	 * and MAC. The lookup by ID 1 is passed a null resolver, and the test expects a null result.
	 */
	public void testGetWirelessApInfoFromID_Defect_DBModified_ExistInterspace() {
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData); //二重書き込み

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData); //二重書き込み

		// Both clears run after all writes and before the lookup, so the lookup sees the table as
		// they leave it. ID 4 is not among the written base indexes.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list = WirelessApInfoUtility.getWirelessApInfoFromID(null, 1);
		// Every test ends with allClear before reporting. The DBModified tests write without
		// clearing first, so they depend on the previous test having left the table cleared.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// Across these tests the expected-value argument "0" stands for a null result. The actual
		// value is built by string concatenation, which prints a null list as "null".
		setOutputString("testGetWirelessApInfoFromID_Defect_DBModified_ExistInterspace", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * On a freshly cleared table, a lookup of a named SSID is expected to return null rather than
	 * an empty list.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBInitialize1() {
		//DBの初期化
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list =
				WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBInitialize1", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * An empty SSID is expected to match 10 entries on a cleared table. Each write with a
	 * non-empty SSID lowers that count by one: 9 after one write and 7 after three, as the
	 * DBModified3 and SemiNormal_DBModifiedPlural2 tests expect.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBInitialize2() {
		//DBの初期化
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list =
				WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");

		// size() is called directly on the result. A null result would throw NullPointerException
		// before setOutputString reports anything.
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBInitialize2", "10", ""+ret_list.size(), assertEqualInt(10, ret_list.size())
				);
	}
	/**
	 * A null SSID is expected to give null, unlike the empty string, which gives a list of 10.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBInitialize3() {
		//DBの初期化
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), null);

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBInitialize3", "0",  ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * The table is not cleared here. With a single record written, exactly one match is expected
	 * for its SSID.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified1() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified1", "1", ""+ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
	/**
	 * An SSID that matches no written record is expected to return null, not an empty list.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified2() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified2", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * One write with a non-empty SSID drops the empty-SSID count from 10 to 9.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified3() {
		DataManager.Settings.WirelessApInfo.WirelessApInfoData saveData;

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 1;
		saveData.mSsid = "PanasonicWifiAccessPoint_1";
		saveData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified3","9",  ""+ret_list.size(), assertEqualInt(9, ret_list.size()));
	}
	/**
	 * With three records of distinct SSIDs, the lookups of _1, _2 and _3 each expect exactly one
	 * record. The lookups of _4 and _555 expect null.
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural1", "1",  ""+ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_2");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural2", "1","" + ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_3");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural3", "1",  ""+ret_list.size(), assertEqualInt(1, ret_list.size()));
	}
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_4");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural4", "0","" + ret_list, assertEqualNull(ret_list));
	}
	/**
	 * Uses the same three records as the Plural tests; only the queried SSID differs.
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural1", "0", ""+ret_list, assertEqualNull(ret_list));
	}
	/**
	 * 10 empty-SSID entries minus the 3 written records gives the expected 7.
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural2", "7", ""+ret_list.size(), assertEqualInt(7, ret_list.size()));
	}


	/**
	 * Base index 2 is written three times with the same SSID and MAC. The lookup of _1 is still
	 * expected to return exactly one record, so repeated writes to one index must leave the other
	 * indexes' records as they were.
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

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2; //二重書き込み
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		saveData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		saveData.mBaseIndex = 2;
		saveData.mSsid = "PanasonicWifiAccessPoint_2";
		saveData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), saveData);

		List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> ret_list
		= WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex1","1",""+ret_list.size(),assertEqualInt(1, ret_list.size()));
	}

}
