package com.zennolor.psn.android.tgdect.datamanager.test;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

/**
 * Exercises WirelessApInfoUtility.addWirelessApInfo through the content resolver of the test
 * context, so every test shares one stored table. Each test clears what it wrote before asserting,
 * so the next test starts from an empty table even when this one reports a failure. The first test
 * depends on that, since it expects an initialised, empty table. Results go through the inherited
 * setOutputString with the test ID, the expected text and the actual value as a string.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {
    // ////////
    // addWirelessApInfo正常系（DB初期化条件）

    /** [ID]testAddWirelessApInfoAll_Normal_DBInitialize<br>
     * [MethodName]addWirelessApInfo正常系（DB初期化条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * baseIndex:1<br>
     * DB初期化状態（登録データなし）で、機能を呼び出す。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBInitialize() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Only index 1 is written in this test, so the teardown clears just that index instead of
        // calling allClear. Writing to any other index here would need the teardown widened to
        // match.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // [Action] １件登録する。
        boolean addWirelessApInfo = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data1.mBaseIndex, data1.mSsid, data1.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBInitialize", "true", "" + addWirelessApInfo,
                assertEqualBoolean(true, addWirelessApInfo));
    }

    /** [ID]testAddWirelessApInfoAll_Normal_DBModifyAtNormal1<br>
     * [MethodName]addWirelessApInfo正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * データを2件登録したDBへ3件目のデータを登録する。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal1() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Indexes 1, 2 and 3 are distinct, so the action adds a third entry at free index 3 while
        // two others are already stored.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "ExampleWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        // The setup return values are not checked and only the action's result is asserted, so a
        // setup insert that returns false does not by itself fail the test.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal1", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfoAll_Normal_DBModifyAtNormal2<br>
     * [MethodName]addWirelessApInfo正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * データを3件登録し、インデックス2をクリアした後、既に登録済みのデータを登録する。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal2() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "ExampleWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // data4 repeats data3 exactly, with index 3 and the same SSID and MAC. The action
        // therefore writes a record identical to one already stored, and true is expected for that
        // duplicate.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data4.mBaseIndex = 3;
        data4.mSsid = "ExampleWifiAccessPoint_3";
        data4.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに３件データを登録し、インデックス2をクリアしておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3.mBaseIndex, data3.mSsid,
                data3.mMacAddress);
        // Clearing index 2 leaves a gap between stored indexes 1 and 3. The duplicate write to
        // index 3 must still succeed with that gap present.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // [Action] 登録済みのデータを再登録する。
        boolean addWirelessApInfo3 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data4.mBaseIndex, data4.mSsid, data4.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal2", "true", "" + addWirelessApInfo3,
                assertEqualBoolean(true, addWirelessApInfo3));
    }

    /** [ID]testAddWirelessApInfoAll_Normal_DBModifyAtNormal3<br>
     * [MethodName]addWirelessApInfo正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]引数にnullではなく、有効な値を渡す。<br>
     * データを2件登録し、インデックス2をクリアした後、インデックス2へデータを登録する。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal3() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Same index and SSID as data2 but a different MAC, so the action refills cleared index 2
        // with changed content rather than repeating the cleared record.
        data3.mBaseIndex = 2;
        data3.mSsid = "ExampleWifiAccessPoint_2";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録し、インデックス2をクリアしておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);
        // The clear must come before the action. Without it, index 2 would still hold data2 and
        // the action would write to an occupied index instead of a cleared one.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal3", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    // ////////
    // addWirelessApInfo準正常系

    /** [ID]testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1<br>
     * [MethodName]addWirelessApInfo準正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]ssid、macAddressを設定していないデータを渡す。<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // data2 and data3 set only the index. SSID and MAC stay at whatever the WirelessApInfoData
        // constructor leaves, and that unset state is the input this case checks.
        data2.mBaseIndex = 2;
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2<br>
     * [MethodName]addWirelessApInfo準正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]ssid、macAddressにnullを渡す。<br>
     * ssid:null<br>
     * macAddress:null<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = 2;
        // Nulls are passed explicitly here and in data3. The case expects true, so
        // addWirelessApInfo must accept a null SSID and MAC rather than reject them.
        data2.mSsid = null;
        data2.mMacAddress = null;
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = null;
        data3.mMacAddress = null;

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3<br>
     * [MethodName]addWirelessApInfo準正常系（DB登録データ有り条件）<br>
     * [C]addWirelessApInfo(ContentResolver, int, String, String)がboolean型の”true”を返す。<br>
     * [B]インデックスに範囲外の値、有効文字列を渡す。<br>
     * baseIndex:-2<br>
     *
     * [E]addWirelessApInfo(ContentResolver, int, String, String)の戻り値が"true"であること。
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // -2 is the out-of-range index named in the Javadoc. The setup already stores one record
        // at -2, so the action writes a second record to that same index with a different MAC and
        // still expects true.
        data2.mBaseIndex = -2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data3.mBaseIndex = -2;
        data3.mSsid = "ExampleWifiAccessPoint_2";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid,
                data1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid,
                data2.mMacAddress);

        // [Action] １件追加登録する。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3", "true", "" + addWirelessApInfo2,
                assertEqualBoolean(true, addWirelessApInfo2));
    }

    // ////////
    // addWirelessApInfo異常系

    /** [ID]testAddWirelessApInfo_Defect_RefContentResolverNull<br>
     * [MethodName]addWirelessApInfo異常系<br>
     * [C]addWirelessApInfo(ContentResolver, WirelessApInfoData)がboolean型の”false”を返す。<br>
     * [B]引数にnullを渡す。<br>
     * resolver:null<br>
     * data:null<br>
     *
     * [E]addWirelessApInfo(ContentResolver, WirelessApInfoData)の戻り値が"false"であること。
     */
    public void testAddWirelessApInfo_Defect_RefContentResolverNull() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // From here the setup uses the overload taking a whole WirelessApInfoData. data2 carries
        // the out-of-range index -2, and neither setup result is checked. The action then passes
        // null for both the resolver and the data and expects false, so the call must return
        // rather than throw.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = -2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // [Action] ContentResolverとデータにnullを渡す。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(null, null);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfo_Defect_RefContentResolverNull", "false", "" + addWirelessApInfo2,
                assertEqualBoolean(false, addWirelessApInfo2));
    }

    /** [ID]testAddWirelessApInfo_Defect_RefValueIsNull<br>
     * [MethodName]addWirelessApInfo異常系<br>
     * [C]addWirelessApInfo(ContentResolver, WirelessApInfoData)がboolean型の”false”を返す。<br>
     * [B]WirelessApInfoDataにnullを渡す。<br>
     * data:null<br>
     *
     * [E]addWirelessApInfo(ContentResolver, WirelessApInfoData)の戻り値が"false"であること。
     */
    public void testAddWirelessApInfo_Defect_RefValueIsNull() {
        // [Arrange] 登録するデータを準備する
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        data.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // Setup matches the previous test. Here only the data argument is null while the resolver
        // is real, which separates a null data argument from a null resolver. False is expected,
        // not an exception.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data1.mBaseIndex = 1;
        data1.mSsid = "ExampleWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data2.mBaseIndex = -2;
        data2.mSsid = "ExampleWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";

        // DBに２件データを登録しておく。
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);

        // [Action] WirelessApInfoDataにnullを渡す。
        boolean addWirelessApInfo2 = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), null);

        // [Teardown] 登録データのクリア
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // [Assert] 機能実行結果を期待値と比較
        setOutputString("testAddWirelessApInfo_Defect_RefValueIsNull", "false", "" + addWirelessApInfo2,
                assertEqualBoolean(false, addWirelessApInfo2));
    }

}
