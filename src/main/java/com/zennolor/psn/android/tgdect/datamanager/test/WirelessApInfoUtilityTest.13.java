package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Tests getWirelessApInfoFromMacAddress against rows stored through the context's ContentResolver.
 * Each test inserts its own rows, runs the query, and then calls allClear before the expected
 * value is checked. The outcome of the check therefore never decides whether rows are left behind
 * for the next test, and each expected count assumes the table holds only the rows inserted in
 * that test.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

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
        // Only this row carries the FF address. The expected size of 1 does not depend on the
        // three identical rows added below.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_1";
        info1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row is inserted three times with the same values (here, and again at info4 and
        // info5). It has a different address, so none of the copies should match the FF query.
        info2.mBaseIndex = 2;
        info2.mSsid = "";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the third identical copy. The query for FF must still return only info1, so the
        // count cannot grow with duplicate rows under another address.
        info5.mBaseIndex = 2;
        info5.mSsid = "";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
        // This is the one row with a filled-in address in this test besides the DD row. Neither of
        // them has an empty address.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_1";
        info1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Empty strings are stored for both SSID and MAC address. The query below passes "" as the
        // address, so these rows are stored next to rows with a filled-in address.
        info2.mBaseIndex = 2;
        info2.mSsid = "";
        info2.mMacAddress = "";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is a second row with an empty address, identical to info2.
        info4.mBaseIndex = 2;
        info4.mSsid = "";
        info4.mMacAddress = "";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is a third row with an empty address, identical to info2 and info4.
        info5.mBaseIndex = 2;
        info5.mSsid = "";
        info5.mMacAddress = "";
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
        // Four of the five rows in this test are identical: base index 1, the same SSID and the EE
        // address. Only info3 differs.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row is identical to info1 and is stored as a separate entry. The sibling test
        // expects 2 out of these four EE rows after two deletions, so identical rows must each be
        // kept on their own.
        info2.mBaseIndex = 1;
        info2.mSsid = "PanasonicWifiAccessPoint_2";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the only row with the DD address. The query expects exactly this one row to
        // survive the two clear calls made before it.
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row is identical to info1 and info2.
        info4.mBaseIndex = 1;
        info4.mSsid = "PanasonicWifiAccessPoint_2";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row is identical to info1, info2 and info4.
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
        // The setup is the same as in ExistInterspace1, but this test queries the EE address
        // instead of DD.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // No row in this test has 2 or 4 as its base index, yet clear is later called with 2 and
        // 4. The expected size is 2 out of the four EE rows inserted (4 − 2 = 2). The assertion
        // therefore counts on each clear call removing one stored entry, not on matching
        // mBaseIndex.
        info2.mBaseIndex = 1;
        info2.mSsid = "PanasonicWifiAccessPoint_2";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the only DD row. It must not be among the entries removed by the two clear
        // calls, or the DD query in the sibling test would not return 1.
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the third EE row with base index 1.
        info4.mBaseIndex = 1;
        info4.mSsid = "PanasonicWifiAccessPoint_2";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the fourth EE row with base index 1. Before the deletions there are four EE
        // rows; after them, 2 are expected.
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
        // Two base index values, 1 and 5, are used here, and neither is 2 or 4. The clear calls
        // later in this test still use 2 and 4.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base index 5 is above both values passed to clear. This row has the EE address, so it
        // does not affect the DD count.
        info2.mBaseIndex = 5;
        info2.mSsid = "PanasonicWifiAccessPoint_5";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the only DD row. The DD query expects size 1 after the two clear calls.
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row repeats info2 with base index 5.
        info4.mBaseIndex = 5;
        info4.mSsid = "PanasonicWifiAccessPoint_5";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row repeats info1 with base index 1.
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
        // Unlike ExistInterspace2, the second and fourth rows here have base index 2. Whether
        // clear removes by position or by base index, the two entries it removes are both EE rows.
        // Four EE rows minus two gives the expected size of 2 either way.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row has base index 2 and the EE address, and it is one of the two rows that can be
        // matched by clear with 2.
        info2.mBaseIndex = 2;
        info2.mSsid = "PanasonicWifiAccessPoint_5";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the only DD row. It must stay in place, although it does not affect the EE count
        // checked in this test.
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row repeats info2: base index 2 and the EE address.
        info4.mBaseIndex = 2;
        info4.mSsid = "PanasonicWifiAccessPoint_5";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row repeats info1: base index 1 and the EE address.
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
        // Every insert and clear in this test uses the real ContentResolver, so the table does
        // hold matching EE rows when the query runs. The expected null result therefore has to
        // come from passing null as the resolver, not from an empty table.
        info1.mBaseIndex = 1;
        info1.mSsid = "PanasonicWifiAccessPoint_2";
        info1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info1);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base index 2 is used here and for info4, matching the value later passed to clear.
        info2.mBaseIndex = 2;
        info2.mSsid = "PanasonicWifiAccessPoint_2";
        info2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info2);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the only DD row. It is not matched by the EE address passed to the query.
        info3.mBaseIndex = 3;
        info3.mSsid = "PanasonicWifiAccessPoint_3";
        info3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info3);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This row repeats info2: base index 2 and the EE address.
        info4.mBaseIndex = 2;
        info4.mSsid = "PanasonicWifiAccessPoint_2";
        info4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), info4);

        // 事前処理：WirelessApInfoの登録
        DataManager.Settings.WirelessApInfo.WirelessApInfoData info5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the fifth row. The query below passes null instead of a resolver, so the
        // expected value is null rather than a size. The output uses String.valueOf on the list,
        // which for a null reference yields "null" instead of throwing.
        info5.mBaseIndex = 1;
        info5.mSsid = "PanasonicWifiAccessPoint_2";
        info5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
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
