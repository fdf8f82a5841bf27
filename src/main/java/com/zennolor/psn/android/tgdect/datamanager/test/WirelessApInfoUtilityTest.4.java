package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.ContentResolver;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * All tests share the one table reached through getContext().getContentResolver(). Anything a test
 * adds stays there until it is removed. So every test calls allClear before its result is passed
 * to setOutputString, and the next test starts from an empty table whatever the outcome here. The
 * read-only tests also call allClear first, because they cannot assume the table is empty.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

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
		// data2 and data3 share base index 1 across the tests in this class, while each carries
		// its own SSID and MAC address. The tests that add both check only return values, never
		// how many rows index 1 ends up holding.
		testWirelessApInfoData2.mBaseIndex = 1;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData3.mBaseIndex = 2;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData3.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData4
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// After these adds, the rows in use carry base indexes 1, 2 and 3. clear is then asked for
		// 11, which no added row carries, and it must return false rather than fail.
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
		testWirelessApInfoData2.mBaseIndex = 1;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// testWirelessApInfoData3 is added with only the values its constructor gives it, which is
		// the unset-data case. None of the added rows is given base index 2 explicitly. Even so,
		// clear(contentResolver, 2) is expected to return true, so a true result does not depend
		// on this test storing index 2 itself.
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData4
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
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
		testWirelessApInfoData2.mBaseIndex = 1;
		testWirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData2.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData3
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData3.mBaseIndex = 2;
		testWirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_2";
		testWirelessApInfoData3.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData4
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData4.mBaseIndex = 3;
		testWirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_3";
		// This row repeats data2's MAC address under a different base index. The outcome does not
		// rest on that duplicate, because clear receives a null resolver.
		testWirelessApInfoData4.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData4);
		// Only the clear call gets null. The adds before it and the allClear after it use the real
		// resolver, so the rows are still stored and still removed. A null resolver must give
		// false instead of throwing.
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
		// An empty result comes back as null, not as an empty List. Callers of
		// getWirelessApInfoFromBaseIndex must therefore check for null before calling size(). The
		// doc comments treat base indexes 1 to 4 as normal input and 5, 100 and -100 as
		// semi-normal.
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
		// On an empty table, 5 gives null just as 1 to 4 do. The only difference is that the doc
		// comment files it as semi-normal input.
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
		// Base index 0 is the only input expected to return a list after allClear, and that list
		// must hold exactly 10 entries. Indexes 1 to 5 and 100 all return null on the same empty
		// table. The size() call here would throw NullPointerException if index 0 ever returned
		// null.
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
		// 100 lies far outside the indexes used anywhere in this class and is expected to give
		// null, the same result as an unused valid index.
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
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		testWirelessApInfoData.mBaseIndex = 1;
		testWirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData);
		// The read has to come before allClear. Otherwise the table would already be empty and the
		// one expected row would be gone.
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
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// The row is stored under base index 1 but read back with index 2, and the result must be
		// null. A lookup matches the exact base index and never falls back to some other stored
		// row.
		testWirelessApInfoData.mBaseIndex = 1;
		testWirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData);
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
		DataManager.Settings.WirelessApInfo.WirelessApInfoData testWirelessApInfoData
							= new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
		// With one row stored under index 1, the negative index -100 must give null rather than an
		// error or that row.
		testWirelessApInfoData.mBaseIndex = 1;
		testWirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
		testWirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

		//----------テスト対象関数----------
		ContentResolver contentResolver = getContext().getContentResolver();
		// 追加
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData);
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
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// Rows are stored under 1, 2 and 3, and a query for one index returns a one-element list.
		// Results are filtered per base index, not all three rows at once.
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
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// Same three rows, queried with 2. The expected size is again 1, so the middle row is
		// found on its own.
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
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// Same three rows, queried with 3, the last index added. The expected size is 1, so the
		// highest stored index is matched like any other.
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
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData2);
		WirelessApInfoUtility.addWirelessApInfo(contentResolver, testWirelessApInfoData3);

		// Index 4 is one past the highest stored index 3 and must give null. This holds even
		// though the doc comments count 4 as a normal index.
		List testRcvWirelessApInfoData = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(contentResolver, baseIndex);
		// 全削除
		WirelessApInfoUtility.allClear(contentResolver);

		//----------結果判定----------
		setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural4", "0", testRcvWirelessApInfoData + "", assertEqualNull(testRcvWirelessApInfoData));
	}
}
