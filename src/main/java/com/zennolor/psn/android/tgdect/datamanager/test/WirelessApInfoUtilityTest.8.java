package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Tests getWirelessApInfoFromID against a table changed by repeated inserts and by clear. Each
 * test fills the table, queries once, empties it with allClear and reports through
 * setOutputString. A test therefore assumes the table is empty when it starts.
 */
public class WirelessApInfoUtilityTest extends UtilityTest
{
	/**
	 * 登録されていないIDを呼び出し パラメータを100で実行し<br>
	 * nullが返る
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex5()
	{
		// A new WirelessApInfoData is created for every row, so no field set for one row carries
		// over into the next.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_1";
		_Data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// The same base index, SSID and MAC address go in three times in all. The expectation
		// below relies on none of these rows having ID 100.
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
		_Data.mBaseIndex = 2;
		_Data.mSsid = "PanasonicWifiAccessPoint_2";
		_Data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		
		// 100 is passed as an ID, not as an mBaseIndex. No row here uses mBaseIndex 100 either,
		// and null is the expected result.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);
		// allClear runs after the query and before the report, so a failed expectation still
		// leaves the next test an empty table. It is skipped only if something above throws.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		// String concatenation turns a null result into the text "null" rather than throwing.
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModifiedComplex5", "0", "" + mRet, assertEqualNull(mRet));
	}
	
	/**
	 * 登録IDより小さいIDを呼び出し パラメータを1で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid1()
	{
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_1";
		_Data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// Three rows carry mBaseIndex 100, well above the ID queried below.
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		
		// ID 1 is smaller than the base index 100 on three rows, yet exactly one row is expected.
		// The match is on ID, not on mBaseIndex.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);
		// mRet is read only through size() after this. A null result would throw
		// NullPointerException there, after the table has already been cleared.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		// The expected count is passed twice: once as the text "1" for the report and once as the
		// int checked by assertEqualInt.
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid1", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
	/**
	 * 登録IDより小さいIDを呼び出し パラメータを5で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid2()
	{
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		_Data.mBaseIndex = 1;
		_Data.mSsid = "PanasonicWifiAccessPoint_1";
		_Data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		_Data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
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
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), _Data);
		
		// No row above uses mBaseIndex 5, yet exactly one row is expected for ID 5.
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
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		// Four of the five rows share mBaseIndex 1. The ID lookup below is expected to return one
		// row regardless.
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
		// Removes IDs 2 and 4, leaving gaps in the ID sequence before the lookup.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
		// The lookup runs after both removals, so it sees the table with its gaps. ID 3 lies
		// between them.
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 3);
		
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace1", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
	/**
	 * データ飛び(ID2,4を削除) パラメータを1で実行し<br>
	 * 正しくデータが呼び出せる
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace2()
	{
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
		// Same removals as the previous test. Only the queried ID changes.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
		// ID 1 lies before the first gap.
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
		// Same removals again. Only the queried ID changes.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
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
		DataManager.Settings.WirelessApInfo.WirelessApInfoData _Data
			= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		List mRet = null;
		// Unlike the other gap tests, base indexes here run 1, 2, 3, 2, 1 instead of mostly 1.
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
		// Same removals as the other gap tests, so any difference in outcome comes from the
		// inserted base indexes.
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
		WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
		mRet = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);
		WirelessApInfoUtility.allClear(getContext().getContentResolver());
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace4", "1", "" + mRet.size(), assertEqualInt(1, mRet.size()));
	}
	
}
