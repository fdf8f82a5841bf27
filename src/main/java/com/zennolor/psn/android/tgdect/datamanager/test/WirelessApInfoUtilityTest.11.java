package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

// Test methods that look up wireless access point records by SSID and by MAC address, after the
// database has been initialized or modified.
public class WirelessApInfoUtilityTest extends UtilityTest {


//----------- getWirelessApInfoFromSsid ------------//

    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2() {

        // This test adds four records with SSID "PanasonicWifiAccessPoint_2" and one with
        // "PanasonicWifiAccessPoint_3", then calls clear with 2 and 4. The expected count of 2
        // holds only if every add creates its own record, including the ones marked as already
        // existing, and those two clears each remove one "PanasonicWifiAccessPoint_2" record. No
        // record here has mBaseIndex 2 or 4, so this expectation does not depend on clear matching
        // that field.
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
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // Create data.
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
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

        // Cleanup runs before size() is read. If the lookup returned null, the
        // NullPointerException thrown here comes after the table was already cleared, so these
        // records are not left behind for the next test.
        String actual = "" + list.size();
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2", expected, actual, assertEqualInt(2, list.size()));
    }

    /**
     * Same five adds and two clears, but the two "PanasonicWifiAccessPoint_5" records are added
     * second and fourth. The single "PanasonicWifiAccessPoint_3" record is expected to survive the
     * clears and be found once.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3() {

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

        String actual = "" + list.size();
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3", expected, actual, assertEqualInt(1, list.size()));
    }

    /**
     * With the same sequence, the cleared records are the two "PanasonicWifiAccessPoint_5" ones. A
     * lookup that no longer matches anything is expected to return null, not an empty list.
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

        // The list is concatenated instead of calling size(), so a null result does not throw. For
        // null, the actual text is "null" while the logged expected text is "0". Only the
        // assertion decides the result.
        String actual = "" + list;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace4", "0", actual, assertEqualNull(list));
    }
    /**
     * A null ContentResolver is expected to make the lookup return null rather than throw. The
     * records are still added and cleared through the real resolver, so the table is left in the
     * state the following tests start from.
     */
    public void testGetWirelessApInfoFromSsid_Defect_DBModified_ExistInterspace() {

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

        String actual = "" + list;
        setOutputString("testGetWirelessApInfoFromSsid_Defect_DBModified_ExistInterspace", "0", actual, assertEqualNull(list));
    }

//----------- getWirelessApInfoFromMacAddress ------------//

    public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1() {

        // This group starts by calling allClear. The DBModified tests below do not, and their
        // counts assume the previous test ended with allClear.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        List<WirelessApInfoData> list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                                getContext().getContentResolver(), 
                                                                "FF:FF:FF:FF:FF:FF:FF:FF");

        String expected = "0";
        String actual = "" + list;

        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1", expected, actual, assertEqualNull(list));
    }

    public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2() {

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        List<WirelessApInfoData> list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                                getContext().getContentResolver(), 
                                                                "");

        // Right after allClear, a lookup with an empty MAC address is expected to return 10
        // records. So allClear leaves records in the table, and they match an empty address.
        String expected = "10";
        String actual = "" + list.size();

        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2", expected, actual, assertEqualInt(10, list.size()));
    }

    public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3() {

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        List<WirelessApInfoData> list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                                getContext().getContentResolver(), 
                                                                "");

        String expected = "10";
        String actual = "" + list.size();

        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3", expected, actual, assertEqualInt(10, list.size()));
    }

    /**
     * No allClear before adding. The expected count assumes the earlier test's cleanup left no
     * record with this MAC address.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified1() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "FF:FF:FF:FF:FF:FF:FF:FF");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        String actual = "" + list.size();
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified1", "1", actual, assertEqualInt(1, list.size()));
    }

    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified2() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "FF:FF:FF:FF:FF:FF:FF:FFnone");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        String actual = "" + list;
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified2", "0", actual, assertEqualNull(list));
    }

    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified3() {

        List<WirelessApInfoData> list;

        // Create data.
        WirelessApInfoData data1 = new WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Compare this with the 10 expected right after allClear: one add is expected to leave 9
        // records with an empty MAC address. So the added record takes the place of an empty one
        // rather than adding to the set. It also shows the empty string does not match every
        // record; otherwise the added record would be counted and the result could not drop to 9.
        String actual = "" + list.size();
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified3", "9", actual, assertEqualInt(9, list.size()));
    }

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
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "FF:FF:FF:FF:FF:FF:FF:FF");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Three records with different MAC addresses are added. Only the one whose address matches
        // exactly is expected back.
        String actual = "" + list.size();
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural1", "1", actual, assertEqualInt(1, list.size()));
    }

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
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);

        // Get data
        list = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                                                getContext().getContentResolver(), 
                                                "EE:EE:EE:EE:EE:EE:EE:EE");

        // Clear all data
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Same three records. Looking up the second one checks that the match does not depend on
        // the first record added.
        String actual = "" + list.size();
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural2", "1", actual, assertEqualInt(1, list.size()));
    }

}
