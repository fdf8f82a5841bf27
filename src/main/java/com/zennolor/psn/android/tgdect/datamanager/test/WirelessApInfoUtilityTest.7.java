package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Each test seeds the WirelessApInfo table through the content resolver, looks rows up by ID,
 * empties the table, and then reports through setOutputString with the expected text, the actual
 * text and the assertion result. The table outlives a single test, so every test must leave it
 * empty or later counts will be off.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {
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
		// Seed with base indices 1 to 3, one record each, each with its own SSID and MAC string.
		data.mBaseIndex = 1;
		data.mSsid = "PanasonicWifiAccessPoint_1";
		data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// The return value of addWirelessApInfo is not checked. A failed insert only shows up
		// later as a wrong count.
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
		// allClear runs after the lookup and before the check. ret is already held, so a failing
		// check still leaves the table empty. allClear is skipped only if an earlier step throws.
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
		// This is the same three-record seed as the ID(1) test, with only the queried ID changed.
		// Any change to the seed has to be repeated in every test of this class.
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
		// The lookup runs after all three inserts, so ID 2 is queried while rows for bases 1 and 3
		// also exist.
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
		// ID 3 is queried with all three seeded records present. The expected size is still
		// exactly one.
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
		// Same seed again. This test expects exactly one row back for ID 10.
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
		// For ID 100 the expected result is null, not an empty list. That is why the check prints
		// ret itself and uses assertEqualNull instead of calling size(), which would throw on
		// null.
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
		// Same three-record seed, so the null result is the only thing that differs from the tests
		// above.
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
		// The complex seed holds five records, and three of them share base index 2. Each complex
		// test still expects one row per ID, so a lookup by ID must not widen to every row with
		// the same base.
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
		// data4 copies data2 field for field. Insertion order is base 1, 2, 3, 2, 2, and the test
		// expects this copy to become its own row rather than being merged or dropped.
		data4.mBaseIndex = 2;
		data4.mSsid = "PanasonicWifiAccessPoint_2";
		data4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4);
		WirelessApInfoData data5 =
				new WirelessApInfoData();
		// data5 is a third identical base 2 record, so base 2 appears three times before the
		// lookup.
		data5.mBaseIndex = 2;
		data5.mSsid = "PanasonicWifiAccessPoint_2";
		data5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
		// ID 2 is queried while two more rows carry the same base, SSID and MAC as the row for
		// base 2. The expected size is still one.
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
		// The seed is repeated in full here rather than shared, so the complex tests must be kept
		// in step with each other by hand.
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
		// ID 5 is queried against the five-record seed. The expected size is one, the same as for
		// the lower IDs.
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
		// ID 8 is queried against the same five-record seed. Again exactly one row is expected.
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
		// After the fifth insert the table holds three rows for base 2 and one each for bases 1
		// and 3.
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

}
