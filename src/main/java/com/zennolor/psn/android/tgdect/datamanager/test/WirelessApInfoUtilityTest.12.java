package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * <b>Description : Methods Test</b>
 * 
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * Every test here follows one pattern. It seeds the wireless AP table, queries by MAC address,
     * clears the table, then reports the expected value, the actual value and the assertion result
     * through setOutputString. The asserted counts assume the table is empty when the test starts.
     * That holds only because each test ends with allClear. This case looks up the third of three
     * distinct addresses and expects exactly one row.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3(){
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data;
        
        
        // A fresh instance per row means later field assignments cannot change a row already
        // handed to addWirelessApInfo, whatever that method keeps of the object.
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
        
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "DD:DD:DD:DD:DD:DD:DD:DD" );
        
        // allClear runs before the result is inspected, so the table is emptied even if dataList
        // is null and the size() call below throws. Moving it after setOutputString would leave
        // rows behind for the next test and skew its counts.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3",
                "1",
                "" + dataList.size(),
                assertEqualInt(1, dataList.size()) );
    }
    
    /**
     * This looks up an address that was never stored.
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
        
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                "CC:CC:CC:CC:CC:CC:CC:CC" );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // A miss is expected to yield null rather than an empty list. So the actual value is
        // printed by string concatenation, which gives "null", instead of size(), which would
        // throw on null. The "0" is only the expected label in the report; the check itself is
        // assertEqualNull.
        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural4",
                "0",
                "" + dataList,
                assertEqualNull(dataList) );
    }
    
    /**
     * The query is a stored address with extra trailing characters. Expecting null means the
     * lookup must compare the whole string, so an argument that merely starts with a stored
     * address matches nothing.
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
        // The Complex tests seed five rows, with the second row's index, SSID and address added
        // twice more. This case checks that those duplicates do not leak into a lookup of a
        // different address. FF is stored once, so one row is expected.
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
     * Three identical rows with address EE are added: the second, fourth and fifth. Expecting 3
     * means addWirelessApInfo neither rejects nor merges an exact duplicate, and the lookup
     * returns every copy.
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
     * DD is stored once among the five rows, so the extra EE rows must leave its count at 1.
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
     * This is the same trailing-suffix query as the semi-normal case, now run against a table
     * holding duplicates. It still expects null, not an empty list.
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
     * Five rows are added, duplicates included, and 5 are expected. This test therefore expects an
     * empty address to act as no filter and return every row, rather than to count as a miss.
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
        
        dataList  = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                getContext().getContentResolver(),
                                ""  );
        
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        setOutputString(
                "testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex5",
                "5",
                "" + dataList.size(),
                assertEqualInt(5, dataList.size()) );
    }

}
