package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Every test here adds records with addWirelessApInfo, queries one base index with
 * getWirelessApInfoFromBaseIndex, then empties the table with allClear. No test clears the table
 * before adding records. Each expected count therefore assumes the table is empty when the test
 * starts. A row left over from any other test that uses the same content resolver would change the
 * result.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * Test content of method "getWirelessApInfoFromBaseIndex".
     * Test pattern:       Semi-normal value
     * Combination:        Plural db records
     */
    public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModifiedPlural() {
        // Three records with the distinct base indexes 1, 2 and 3. None of them matches the
        // queried index 100.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 2;
        data1.mSsid = "PanasonicWifiAccessPoint_2";
        data1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 3;
        data2.mSsid = "PanasonicWifiAccessPoint_3";
        data2.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        
        // base index for test
        int baseIndex = 100;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // When no stored row has the requested base index, the expected return is null, not an
        // empty list. Complex4 and Complex5 assert the same thing.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        // allClear runs after the query but before the result is checked or reported. The next
        // test then starts with an empty table even if this assertion fails.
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
        // Complex1 to Complex5 share this data set. Base index 1 appears once, 2 appears three
        // times (data2, data4, data5) and 3 appears once. The expected results follow from it:
        // index 1 gives 1 row, 2 gives 3 rows, 3 gives 1 row, and 4 or 100 give null.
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

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This record has the same base index, SSID and MAC address as data2. The Complex2
        // expectation of 3 rows means identical records are kept as separate rows and are not
        // merged on insert.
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
        int baseIndex = 1;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Index 1 has exactly one matching row among the five, so the other four must be filtered
        // out by base index.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);
        
        // Clearing here, before result.size() is read, also matters if the result is null. Reading
        // its size would then throw a NullPointerException, but the table would already be empty
        // for the next test.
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

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This is the second of three records stored under base index 2. Removing this record or
        // data5 changes the Complex2 expectation from 3.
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
        int baseIndex = 2;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // The expected count is 3 because data2, data4 and data5 all carry base index 2. If rows
        // were deduplicated on insert or on query, the size would drop to 1 and this test would
        // fail.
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
        int baseIndex = 3;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // Index 3 is stored only once (data3), so the three rows under index 2 must not be counted
        // here.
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
        // Index 4 lies just past the stored indexes 1 to 3 but matches nothing. The expected
        // return is null, as for index 100 in Complex5.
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
        // This repeats the first test's query for index 100, but against the larger five-row set.
        // The result must still be null because no row carries 100.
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
        // In this data set, base index 100 is stored three times (data2, data4, data5) next to
        // single rows for 1 and 3. Despite the heading, the assertions in these two tests treat
        // 100 as an ordinary index when storing and when querying.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This record is stored under base index 100. The Invalid2 expectation of 3 rows depends
        // on this insert being kept and not rejected.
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
        int baseIndex = 1;
        
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> result;
        // The expected count is 1: only data1 has index 1. The three rows stored under 100 must
        // not show up in this query.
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
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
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
        // The expected count is 3, covering data2, data4 and data5 under index 100. The first test
        // in this class gets null for 100 only because nothing was stored under that index there.
        result = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), baseIndex);

        // As in the other tests, the table is emptied before result.size() is read.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Output test result
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid2", "3", "" + result.size(), assertEqualInt(3, result.size()));
    }
    
}
