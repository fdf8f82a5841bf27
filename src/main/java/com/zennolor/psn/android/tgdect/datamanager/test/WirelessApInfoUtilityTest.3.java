package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

/**
 * Instrumented tests for WirelessApInfoUtility that run against the test context's real content
 * resolver. Stored rows outlive a single test, so every test that writes data calls allClear
 * before it reports, keeping later tests from seeing leftover records.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報にデータを登録する[半正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal5() {
        // Fills base indexes 1 to 10, then expects the add for index 11 to return false. Index 11
        // is also the eleventh row, so this test cannot tell a rejected index from a full table.
        // Changing either the index range or the row limit shows up here.
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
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
        WirelessApInfoData refData11 = new WirelessApInfoData();
        refData11.mBaseIndex = 11;
        refData11.mSsid = "SampleWifiAccessPoint_11";
        refData11.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

        /* data1-10を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1.mBaseIndex, refData1.mSsid, refData1.mMacAddress);
        // The results of these setup adds are ignored. If one of them fails, the final false could
        // come from a different cause than the one this test targets.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2.mBaseIndex, refData2.mSsid, refData2.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3.mBaseIndex, refData3.mSsid, refData3.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData4.mBaseIndex, refData4.mSsid, refData4.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData5.mBaseIndex, refData5.mSsid, refData5.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData6.mBaseIndex, refData6.mSsid, refData6.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData7.mBaseIndex, refData7.mSsid, refData7.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData8.mBaseIndex, refData8.mSsid, refData8.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData9.mBaseIndex, refData9.mSsid, refData9.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData10.mBaseIndex, refData10.mSsid, refData10.mMacAddress);
        /* 11件目を追加 */
        boolean actual = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData11.mBaseIndex, refData11.mSsid, refData11.mMacAddress);
        // Cleanup runs before the assertion is evaluated, so the rows are removed even when the
        // expected value does not match.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // The test name, the expected value and the actual value go to the report as strings, next
        // to the boolean check.
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal5", "false", actual + "", assertEqualBoolean(false, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報にデータを登録する[異常系] contentResolver異常
    ///-------------------------------------------------------------------------------------------------    
    public void testAddWirelessApInfoAll_Defect_RefContentResolverNull() {
        // Two rows are stored through the real resolver first, so the null-resolver call is made
        // while the table holds data. That call must return false rather than throw for this test
        // to pass.
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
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

        /* data1-2を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1.mBaseIndex, refData1.mSsid, refData1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2.mBaseIndex, refData2.mSsid, refData2.mMacAddress);
        /* 3件目を追加 */
        boolean actual = WirelessApInfoUtility.addWirelessApInfo(null, refData3.mBaseIndex, refData3.mSsid, refData3.mMacAddress);
        // Cleanup is given the real resolver, because the call under test received null and wrote
        // nothing.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_Defect_RefContentResolverNull", "false", actual + "", assertEqualBoolean(false, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報にデータを登録する[異常系] value異常
    ///-------------------------------------------------------------------------------------------------    
    public void testAddWirelessApInfoAll_Defect_RefValueIsNull() {
        // Null SSID and null MAC address are expected to be accepted: the add for index 3 must
        // return true. Any non-null check added to the utility for these fields breaks this case.
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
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

        /* data1-2を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1.mBaseIndex, refData1.mSsid, refData1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2.mBaseIndex, refData2.mSsid, refData2.mMacAddress);
        /* 3件目を追加 */
        boolean actual = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3.mBaseIndex, null, null);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // The expected value here is true, unlike the other error-case tests, because null field
        // values are treated as storable.
        setOutputString("testAddWirelessApInfoAll_Defect_RefValueIsNull", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_Normal_DBInitialize() {
        // Seeds nothing and runs no cleanup. Clear on index 1 must return true whatever rows
        // earlier tests left behind.
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);
        setOutputString("testClear_Normal_DBInitialize", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_Normal_DBModifyAtNormal1() {
        // Seeds rows 1 to 3 through the overload that takes a WirelessApInfoData, then clears
        // index 1. The next two tests repeat this for indexes 2 and 3, so each populated slot is
        // cleared once.
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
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
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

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
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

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
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 3);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString("testClear_Normal_DBModifyAtNormal3", "true", actual + "", assertEqualBoolean(true, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[半正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_SemiNormal_DBModifyAtNormal1() {
        // Index 0 is rejected: with rows 1 to 3 present, clear with index 0 is expected to return
        // false.
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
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
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 0);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString("testClear_SemiNormal_DBModifyAtNormal1", "false", actual + "", assertEqualBoolean(false, actual));
    }

    ///-------------------------------------------------------------------------------------------------    
    /// [概要] 試験
    /// [詳細] 無線AP情報のデータを初期化[半正常系]
    ///-------------------------------------------------------------------------------------------------    
    public void testClear_SemiNormal_DBModifyAtNormal2() {
        // Only rows 1 to 3 exist here, yet clear on index 10 is expected to return true. Clear
        // therefore succeeds on an in-range slot that was never written. Together with the index-0
        // case and the rejected eleventh add, these tests fix the edges as 0 rejected and 10
        // accepted.
        WirelessApInfoData refInitialData = new WirelessApInfoData();
        refInitialData.mBaseIndex = 1;
        refInitialData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        refInitialData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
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
        refData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        /* data1-3を追加 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), refData3);
        /* 無線AP情報を初期化 */
        boolean actual = WirelessApInfoUtility.clear(getContext().getContentResolver(), 10);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString("testClear_SemiNormal_DBModifyAtNormal2", "true", actual + "", assertEqualBoolean(true, actual));
    }
}
