package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Exercises WirelessApInfoUtility through the test context's content resolver. No test clears the
 * table before it starts, so each one assumes the table is in the state allClear leaves it. Every
 * test calls allClear before reporting, which means the next test starts from that same state
 * whatever the order.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1() {
        // The fixture inserts five rows. Items 1, 2, 4 and 5 use base index 1 and item 3 uses base
        // index 3. Items 2 and 4 are the rows that the clear calls with IDs 2 and 4 are expected
        // to remove.
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 1;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 1;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        // These calls remove rows by ID, not by base index. They leave gaps in the ID sequence,
        // and those gaps are the interspace the lookups must cope with.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Item 3 is the only row with base index 3, and neither clear call touches it, so exactly
        // one row is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 3);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // allClear runs before the check. This is harmless because result was already fetched, and
        // it ensures cleanup happens before any assertion is evaluated.
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace2() {
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 1;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 1;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Four rows were added with base index 1, and clear removed two of them. The expected
        // count of 2 assumes the removed rows were items 2 and 4, leaving items 1 and 5.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 1);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace2", "2",
                        result.size() + "", assertEqualInt(2, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace3() {
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 1;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 1;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // No row was ever added with base index 2. A lookup with no match is expected to return
        // null rather than an empty list.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // result is concatenated instead of calling size(), because a null result would throw on
        // size(). The expected text "0" is only a label in the output. The actual check is
        // assertEqualNull.
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace3", "0",
                        result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4() {
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        // Here items 2 and 4 carry base index 2. These are exactly the rows that clear(2) and
        // clear(4) remove, so base index 2 ends up with no rows.
        item2.mBaseIndex = 2;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 2;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        // Removing every row of a base index must give the same null result as a base index that
        // never had rows.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4", "0",
                        result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromBaseIndexを呼び出すテスト
     */
    public void testGetWirelessApInfoFromBaseIndex_Defect_DBModified_ExistInterspace() {
        WirelessApInfoData item1 = new WirelessApInfoData();
        item1.mBaseIndex = 1;
        item1.mSsid = "VendorWifiAccessPoint_2";
        item1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item1);

        WirelessApInfoData item2 = new WirelessApInfoData();
        item2.mBaseIndex = 2;
        item2.mSsid = "VendorWifiAccessPoint_2";
        item2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item2);

        WirelessApInfoData item3 = new WirelessApInfoData();
        item3.mBaseIndex = 3;
        item3.mSsid = "VendorWifiAccessPoint_3";
        item3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item3);

        WirelessApInfoData item4 = new WirelessApInfoData();
        item4.mBaseIndex = 2;
        item4.mSsid = "VendorWifiAccessPoint_2";
        item4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item4);

        WirelessApInfoData item5 = new WirelessApInfoData();
        item5.mBaseIndex = 1;
        item5.mSsid = "VendorWifiAccessPoint_2";
        item5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item5);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The rows are inserted as in the other cases, so a null result here comes from the null
        // resolver and not from missing data. A null resolver is expected to yield null instead of
        // throwing.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(null, 1);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromBaseIndex_Defect_DBModified_ExistInterspace", "0",
                        result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize1() {
        // allClear is called first so that this test sees the initial table contents, not
        // leftovers. After allClear, each ID from 1 to 10 is expected to return exactly one row.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize1", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize2() {
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize2", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize3() {
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 3);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize3", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize4() {
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 10 is the upper end of the range that returns a row.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 10);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize4", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>準正常
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize5() {
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 11 is just past the upper end, so no row and a null result are expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 11);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize5", "0",
                result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>準正常
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize0() {
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 0 is just below the lower end of 1, so null is expected.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 0);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize0", "0",
                result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>準正常
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize100() {
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // An ID far outside the range behaves like one just outside it and returns null.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize100", "0",
                result + "", assertEqualNull(result));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified1() {
        // This adds one row without clearing first, then looks up by ID. The expectation is one
        // row for ID 1.
        WirelessApInfoData item = new WirelessApInfoData();
        item.mBaseIndex = 1;
        item.mSsid = "VendorWifiAccessPoint_1";
        item.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item);
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified1", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified2() {
        WirelessApInfoData item = new WirelessApInfoData();
        item.mBaseIndex = 1;
        item.mSsid = "VendorWifiAccessPoint_1";
        item.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item);
        // ID 2 was not the target of the add, yet one row is still expected. IDs within the
        // initial range keep returning a row after an insert.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified2", "1",
                        result.size() + "", assertEqualInt(1, result.size()));
    }

    /**
     * WirelessApInfoUtility.getWirelessApInfoFromIDを呼び出すテスト
     * <br><p>[status]</br>正常
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified3() {
        WirelessApInfoData item = new WirelessApInfoData();
        item.mBaseIndex = 1;
        item.mSsid = "VendorWifiAccessPoint_1";
        item.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), item);
        // A negative ID is expected to return null just like 0, even though the test is named as a
        // normal case.
        List result =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), -100);

        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The row added above is removed before the check, so a failing assertion still leaves the
        // table cleared for later tests.
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified3", "0",
                        result + "", assertEqualNull(result));
    }

}
