package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

// Test methods that register wireless access point records, then look them up by SSID and check the results.
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * Registers three distinct records and then two more that copy data2 field for field, to see
     * whether repeated additions are stored separately.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2() {
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Each record gets an SSID of the form ExampleWifiAccessPoint_<n> with n equal to its
        // mBaseIndex, so base indexes 1, 2 and 3 give SSIDs _1, _2 and _3.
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
        // dataSame1 and dataSame2 repeat data2 exactly (base index 2, SSID _2, MAC2). Any lookup
        // of SSID _2 therefore touches three stored additions.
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
        // SSIDINDEX is used directly as the suffix here, so the query is ExampleWifiAccessPoint_2.
        // That is the SSID shared by data2, dataSame1 and dataSame2.
        final int SSIDINDEX = 2;
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SSID + "_" + SSIDINDEX);
        // The table is cleared before the result is reported, so a failed assertion still leaves
        // no rows behind for the next test. The list was already read, so clearing does not change
        // the size being checked.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The expected count is SSIDINDEX + 1 = 3: one for data2 plus the two identical repeats.
        // The test therefore expects duplicates to be kept, not merged.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2",
                "" + (SSIDINDEX + 1),
                getRecordList.size() + "",
                assertEqualInt(SSIDINDEX + 1, getRecordList.size()));
    }

    /**
     * Same five registrations as the previous test, but the lookup targets the SSID that only
     * data3 carries.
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
        // The suffix here is BASEINDEX + SSIDINDEX = 1 + 2 = 3, unlike the previous test, which
        // used SSIDINDEX alone. The query is ExampleWifiAccessPoint_3.
        final int SSIDINDEX = 2;
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SSID + "_" + (BASEINDEX + SSIDINDEX));
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Only data3 has SSID _3, so exactly one record is expected even though five were added.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex3",
                "" + 1,
                getRecordList.size() + "",
                assertEqualInt(1, getRecordList.size()));
    }

    /**
     * Same five registrations, then a lookup for an SSID that none of them carries.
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
        // 555 is far above the suffixes 1 to 3 used above, so ExampleWifiAccessPoint_555 cannot
        // match any registered record.
        final int SSIDINDEX = 555;
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SSID + "_" + SSIDINDEX);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // For a lookup with no match the test expects a null list, not an empty one. For that
        // reason the list is turned into a string and never has size() called on it, which would
        // throw on null.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex4",
                "" + 0,
                getRecordList + "",
                assertEqualNull(getRecordList));
    }

    /**
     * Same five registrations, queried with an empty SSID.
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
        final String SELECTSSID = "";
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The test expects all five stored additions back for the empty query string, counting the
        // two repeats of data2.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex5",
                "" + 5,
                getRecordList.size() + "",
                assertEqualInt(5, getRecordList.size()));
    }
    
    /**
     * Mixes records that have real SSIDs with three records whose SSID is the empty string. All
     * three of those use base index 2 and MAC2.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid1() {
        final int BASEINDEX = 1;
        final String SSID = "ExampleWifiAccessPoint";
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
        // dataInvalid1, dataInvalid2 and dataInvalid3 are identical, so this also repeats the
        // duplicate-addition case with an empty SSID.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid1.mBaseIndex = BASEINDEX + 1;
        dataInvalid1.mSsid = INVALID_SSID;
        dataInvalid1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid1);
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
        // Queries the SSID that only data1 carries (base index 1). None of the empty-SSID records
        // and not data2 (suffix _3) should match.
        final String SELECTSSID = "ExampleWifiAccessPoint_1";
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Exactly one record is expected, so the three empty-SSID records must not be returned for
        // a non-empty query.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid1",
                "" + 1,
                getRecordList.size() + "",
                assertEqualInt(1, getRecordList.size()));
    }

    /**
     * Same layout as the previous test: two records with real SSIDs and three identical records
     * with an empty SSID. This time the query uses the empty string.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid2() {
        final int BASEINDEX = 1;
        final String INVALID_SSID = "";
        final String MAC1 = "FF:FF:FF:FF:FF:FF:FF:FF";
        final String MAC2 = "EE:EE:EE:EE:EE:EE:EE:EE";
        final String MAC3 = "DD:DD:DD:DD:DD:DD:DD:DD";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = BASEINDEX + 0;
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
        final String SELECTSSID = "";
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        // The table is cleared before reporting here as well, so the result read above is all that
        // the assertion depends on.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid2",
                "" + 8,
                getRecordList.size() + "",
                assertEqualInt(8, getRecordList.size()));
    }
    
    
    /**
     * Registers four records with SSID _2 at base index 1 and one record with SSID _3 at base
     * index 3. It then calls clear twice before looking up _3.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1() {
        final int BASEINDEX = 1;
        // The constant names are reversed in meaning: SSID is the _2 value used by most records,
        // and INVALID_SSID is the _3 value that is later queried.
        final String SSID = "ExampleWifiAccessPoint_2";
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
        // dataInvalid1, dataInvalid2 and dataInvalid3 repeat data1 exactly (base index 1, SSID _2,
        // MAC2).
        DataManager.Settings.WirelessApInfo.WirelessApInfoData dataInvalid1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        dataInvalid1.mBaseIndex = BASEINDEX + 0;
        dataInvalid1.mSsid = SSID;
        dataInvalid1.mMacAddress = MAC2;
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(),
                dataInvalid1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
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
        // clear is given 2 and then 4. Neither value equals any mBaseIndex registered in this
        // test, which uses only 1 and 3.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), (BASEINDEX + 1));
        WirelessApInfoUtility.clear(getContext().getContentResolver(), (BASEINDEX + 3));
        // Looks up the _3 SSID, which only data2 carries.
        final String SELECTSSID = INVALID_SSID;
        List getRecordList =
                WirelessApInfoUtility.getWirelessApInfoFromSsid(
                        getContext().getContentResolver(),
                        SELECTSSID);
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // One record is expected: data2 is still found after the two clear calls.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1",
                "" + 1,
                getRecordList.size() + "",
                assertEqualInt(1, getRecordList.size()));
    }

}
