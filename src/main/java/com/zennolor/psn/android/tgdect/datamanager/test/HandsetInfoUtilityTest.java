/*
 * Exercises the static getters and setters of HandsetInfoUtility against the handset record
 * addressed by base index 1 and extension number 1. The content resolver comes from the context
 * held by the UtilityTest base class. Most tests follow one order: seed the record with a known
 * name or notifyenabled value, make the call under test, write a baseline back ("" for name, 0 for
 * notifyenabled, a default HandsetInfoData for a whole record), then pass the expected value, the
 * actual value and the base-class comparison result to setOutputString. Because the tests share
 * that one record, the initial-state tests rely on earlier tests having restored these baselines.
 * Failure cases use base index 0, extension number 0, an unknown or null column name, a null
 * resolver or null record data, and expect null, -1 or false depending on the method's return
 * type.
 */
package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.Context;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.HandsetInfoUtility;

/**
 *  HandsetInfoUtility用テストクラス<br>
 *  各メソッドについて仕様書記載の戻り値、副作用を満たすかテストする<br>
 */
public class HandsetInfoUtilityTest extends UtilityTest{

    private static final String LOG_TAG = "HandsetInfoUtilityTest";

    /**
     *  イニシャライズ時に必ず呼ばれる<br>
     */
    public HandsetInfoUtilityTest(Context context) {
        // The base class keeps this context. Every test later reaches the database through
        // getContext().getContentResolver(), so the context must be supplied here before any test
        // method runs.
        super.setContext(context);
    }

    /**
     * データ取得(文字の列)<br>
     *   正常系<br>
     *   DBの初期化のみテスト<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>　
     */
    public void testGetString_Normal_DBInitialize() {
        // Reads the name column of record (1,1) without seeding it first. The expected "" holds
        // only while the column still has the baseline that the other string tests write back
        // after themselves.
        String actual = HandsetInfoUtility.getString(this.getContext().getContentResolver(), 1, 1, "name");
        String expect = "";
        // The comparison helper runs first, as an argument. setOutputString then gets the test
        // name, the expected and actual strings, and that comparison result.
        setOutputString("testGetString_Normal_DBInitialize", expect, actual, assertEqualString(expect, actual));
    }
    
    /**
     * データ取得(文字の列)<br>
     *   正常系<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>　
     */
    public void testGetString_Normal_DBModifyAtNormal() {
        // Seeding a known sample name makes the read below independent of whatever earlier tests
        // left in the column.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        String actual = HandsetInfoUtility.getString(this.getContext().getContentResolver(), 1, 1, "name");
        // The reset runs before the report so record (1,1) is back to its baseline for the next
        // test. It writes "" rather than null because the initial-state read above expects "".
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        String expect = "Kenji Mori";
        // The expected value is the same sample name written two steps earlier, so a match shows a
        // setString/getString round trip on one row and column.
        setOutputString("testGetString_Normal_DBModifyAtNormal", expect, actual, assertEqualString(expect, actual));
    }
    
    /**
     * データ取得(文字の列)<br>
     *   準正常系<br>
     *   baseIndexが存在しないのでnullが返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 0(存在しないIndex)<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>　
     */
    public void testGetString_SemiNormal_DBModifyAtInvalidData1() {
        // The record (1,1) is filled first, so a null result below can only come from base index 0
        // and not from an empty column.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // Base index 0 with a valid extension number and column is expected to match no row. The
        // string getter is expected to report that as null, not as "".
        String actual = HandsetInfoUtility.getString(this.getContext().getContentResolver(), 0, 1, "name");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        String expect = null;
        // Only the actual value is checked, with assertEqualNull. The null expect is passed just
        // so the report shows what was wanted.
        setOutputString("testGetString_SemiNormal_DBModifyAtInvalidData1", expect, actual, assertEqualNull(actual));
    }

    /**
     * データ取得(文字の列)<br>
     *   準正常系<br>
     *   extensionNumberが存在しないのでnullが返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 0(存在しない内線番号)<br>
     *     elementName -> "name"<br>　
     */
    public void testGetString_SemiNormal_DBModifyAtInvalidData2() {
        // Same seeding as the base-index case, so here a null result can only come from extension
        // number 0.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // Extension number 0 with the valid base index 1 is expected to find no row, giving null.
        String actual = HandsetInfoUtility.getString(this.getContext().getContentResolver(), 1, 0, "name");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        String expect = null;
        setOutputString("testGetString_SemiNormal_DBModifyAtInvalidData2", expect, actual, assertEqualNull(actual));
    }

    /**
     * データ取得(文字の列)<br>
     *   準正常系<br>
     *   elementNameが存在しないカラムの為nullが返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> "namenone"（存在しないカラム）<br>　
     */
    public void testGetString_SemiNormal_DBModifyAtNonExistColumn() {
        // The row exists and holds a name. Only the column name "namenone" differs, so the test
        // expects an unknown column to come back as null.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        String actual = HandsetInfoUtility.getString(this.getContext().getContentResolver(), 1, 1, "namenone");
        // Restores the real "name" column, because the column read above was never written.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        String expect = null;
        setOutputString("testGetString_SemiNormal_DBModifyAtNonExistColumn", expect, actual, assertEqualNull(actual));
    }

    /**
     * データ取得(文字の列)<br>
     *   準正常系<br>
     *   nameの値をnullにしているのでnullが返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> "name"<br>　
     */
    public void testGetString_SemiNormal_DBModifyAtDontCare() {
        // Stores null rather than a name. The null expected below then checks that a stored null
        // reads back as null and is not turned into "".
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", null);
        String actual = HandsetInfoUtility.getString(this.getContext().getContentResolver(), 1, 1, "name");
        // Writes "" back so the column does not stay null, since the initial-state read expects
        // "".
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        String expect = null;
        setOutputString("testGetString_SemiNormal_DBModifyAtDontCare", expect, actual, assertEqualNull(actual));
    }

    /**
     * データ取得(文字の列)<br>
     *   異常系<br>
     *   ContentResolverがnullの為nullが返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> "name"<br>　
     */
    public void testGetString_Defect_DBModifyAtNormal_RefContentResolver() {
        // Seeding and the reset both use the real resolver. Only the getString call in between
        // gets null.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // A null resolver with an otherwise valid row and column is expected to give null, the
        // same result as a missing row.
        String actual = HandsetInfoUtility.getString(null, 1, 1, "name");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        String expect = null;
        setOutputString("testGetString_Defect_DBModifyAtNormal_RefContentResolver", expect, actual, assertEqualNull(actual));
    }

    /**
     * データ取得(文字の列)<br>
     *   異常系<br>
     *   elementNameがnullの為nullが返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> null<br>　
     */
    public void testGetString_Defect_DBModifyAtNormal_RefColumnNull() {
        // The row is seeded with a name, so the null result depends only on the column argument.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // A null column name is expected to give null rather than an exception.
        String actual = HandsetInfoUtility.getString(this.getContext().getContentResolver(), 1, 1, null);
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        String expect = null;
        setOutputString("testGetString_Defect_DBModifyAtNormal_RefColumnNull", expect, actual, assertEqualNull(actual));
    }

    /**
     * データ取得(数値)<br>
     *   正常系<br>
     *   ハンドセットDB初期化した直後の位置から値を取ってくる<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>　
     */
    public void testGetInt_Normal_DBInitialize() {
        // Reads notifyenabled of record (1,1) without seeding. The expected 0 is the value every
        // int test writes back when it finishes.
        int actual = HandsetInfoUtility.getInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled");
        int expect = 0;
        // Prefixing "" turns the ints into strings for the report. For example, expect 0 and
        // actual 0 become "0" and "0".
        setOutputString("testGetInt_Normal_DBInitialize", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }
    
    /**
     * データ取得(数値)<br>
     *   正常系<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>　
     */
    public void testGetInt_Normal_DBModifyAtNormal() {
        // Seeds 5, which differs from the baseline 0 and from the failure value -1. A read of 5
        // can therefore only come from this write.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 5);
        int actual = HandsetInfoUtility.getInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled");
        // Writes 0 back so the initial-state read keeps seeing its expected baseline.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        int expect = 5;
        setOutputString("testGetInt_Normal_DBModifyAtNormal", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }

    /**
     * データ取得(数値)<br>
     *   準正常系<br>
     *   baseIndexが存在しないので-1が返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 0(存在しないbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> "notifyenabled"<br>　
     */
    public void testGetInt_SemiNormal_DBModifyAtInvalidData1() {
        // Seeds 5 so that -1 below cannot be confused with a value already stored in record (1,1).
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 5);
        // Base index 0 is expected to find no row. The int getter reports that as -1, the
        // counterpart of the null returned by getString.
        int actual = HandsetInfoUtility.getInt(this.getContext().getContentResolver(), 0, 1, "notifyenabled");
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        int expect = -1;
        setOutputString("testGetInt_SemiNormal_DBModifyAtInvalidData1", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }

    /**
     * データ取得(数値)<br>
     *   準正常系<br>
     *   extensionNumberが存在しないので-1が返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseIndex)<br>
     *     extensionNumber -> 0(存在しない内線番号)<br>
     *     elementName -> "notifyenabled"<br>　
     */
    public void testGetInt_SemiNormal_DBModifyAtInvalidData2() {
        // Same seeding with 5 as the base-index case. Any -1 must then come from the lookup below.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 5);
        // Extension number 0 with base index 1 is expected to find no row, giving -1.
        int actual = HandsetInfoUtility.getInt(this.getContext().getContentResolver(), 1, 0, "notifyenabled");
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        int expect = -1;
        setOutputString("testGetInt_SemiNormal_DBModifyAtInvalidData2", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }

    /**
     * データ取得(数値)<br>
     *   準正常系<br>
     *   elementNameが存在しないので-1が返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> "notifyenablednone"(存在しない文字列)<br>　
     */
    public void testGetInt_SemiNormal_DBModifyAtNonExistColumn() {
        // The row exists and holds 5, so only the column name decides the outcome below.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 5);
        // "notifyenablednone" names no column, and the test expects -1 instead of the stored 5.
        int actual = HandsetInfoUtility.getInt(this.getContext().getContentResolver(), 1, 1, "notifyenablednone");
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        int expect = -1;
        setOutputString("testGetInt_SemiNormal_DBModifyAtNonExistColumn", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }

    /**
     * データ取得(数値)<br>
     *   準正常系<br>
     *   notifyenabledに-1を設定しているので-1が返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> "notifyenabled"<br>　
     */
    public void testGetInt_SemiNormal_DBModifyAtDontCare() {
        // Stores -1, the same number the failure cases expect. The test compares numbers only, so
        // a stored -1 and a failed lookup give the same result here.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", -1);
        // The read must return the stored -1 unchanged, showing that negative values are kept as
        // written.
        int actual = HandsetInfoUtility.getInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled");
        // Writes 0 back so -1 does not remain for the initial-state read.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        int expect = -1;
        setOutputString("testGetInt_SemiNormal_DBModifyAtDontCare", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }

    /**
     * データ取得(数値)<br>
     *   異常系<br>
     *   ContentResolverがnullの為-1が返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> "notifyenabled"<br>　
     */
    public void testGetInt_Defect_DBModifyAtNormal_RefContentResolver() {
        // Seeding and the reset use the real resolver. Only the getInt call below receives null.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 5);
        // A null resolver is expected to give -1 even though record (1,1) holds 5.
        int actual = HandsetInfoUtility.getInt(null, 1, 1, "notifyenabled");
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        int expect = -1;
        setOutputString("testGetInt_Defect_DBModifyAtNormal_RefContentResolver", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }

    /**
     * データ取得(数値)<br>
     *   異常系<br>
     *   elementNameがnullの為-1が返る<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     elementName -> null<br>　
     */
    public void testGetInt_Defect_DBModifyAtNormal_RefColumnNull() {
        // Seeds 5 so the -1 expected below cannot match the stored value by chance.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 5);
        // A null column name is expected to give -1 rather than an exception.
        int actual = HandsetInfoUtility.getInt(this.getContext().getContentResolver(), 1, 1, null);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        int expect = -1;
        setOutputString("testGetInt_Defect_DBModifyAtNormal_RefColumnNull", "" + expect, "" + actual, assertEqualInt(expect, actual));
    }

    /**
     * データ取得(登録ハンドセット情報取得)<br>
     *   正常系<br>
     *   DBの初期化のみテスト<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     */
    public void testGetHandsetInfo_Normal_DBInitialize() {
        // A freshly built HandsetInfoData holds the class defaults. The unseeded record (1,1) is
        // expected to compare equal to it, which matches the default object the record tests write
        // back on exit.
        DataManager.Settings.HandsetInfo.HandsetInfoData expect = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        DataManager.Settings.HandsetInfo.HandsetInfoData actual =
            HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 1, 1);
        
        // Prefixing "" converts both objects for the report through String.valueOf. A null actual
        // becomes the text "null" instead of throwing.
        setOutputString("testGetHandsetInfo_Normal_DBInitialize", "" + expect, "" + actual, assertEqualHandsetInfoData(expect, actual));
    }

    /**
     * データ取得(登録ハンドセット情報取得)<br>
     *   正常系<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *
     */
    public void testGetHandsetInfo_Normal_DBModifyAtNormal() {
        // One object serves both as the data written and as the expected result. The comparison
        // then checks that the fields set below survive a write and a read.
        DataManager.Settings.HandsetInfo.HandsetInfoData expect = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Kenji Mori";
        expect.mNotifyEnabled = 1;
        
        // The target row comes from the explicit arguments (1,1). The fields in expect carry the
        // same numbers, so they agree.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);
        
        DataManager.Settings.HandsetInfo.HandsetInfoData actual =
            HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 1, 1);
        
        // Writing a default-constructed HandsetInfoData resets the whole record in one call. It
        // plays the same role as writing "" and 0 in the column tests.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        // assertEqualHandsetInfoData compares the written object with the one read back from
        // record (1,1).
        setOutputString("testGetHandsetInfo_Normal_DBModifyAtNormal", "" + expect, "" + actual, assertEqualHandsetInfoData(expect, actual));
    }
    
    /**
     * データ取得(登録ハンドセット情報取得)<br>
     *   準正常系<br>
     *   baseIndexが存在しない為nullが返る<br>
     *   リクエストパラメータ備考）<br>
     *     baseIndex -> 0(存在しないbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *
     */
    public void testGetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord() {
        // The record (1,1) is filled with known data, so the null result below can only come from
        // base index 0.
        DataManager.Settings.HandsetInfo.HandsetInfoData expect = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Kenji Mori";
        expect.mNotifyEnabled = 1;
        
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);
        
        // Base index 0 is expected to give null, not a default-filled object.
        DataManager.Settings.HandsetInfo.HandsetInfoData actual =
            HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 0, 1);
        
        // Resets record (1,1), which was written above even though the read targeted base index 0.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        // The literal "null" stands for the expected result because expect here holds the seeded
        // data, not the answer. It matches the "null" text that "" + actual produces for a null
        // return.
        setOutputString("testGetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord", "null", "" + actual, assertEqualNull(actual));
    }

    /**
     * データ取得(登録ハンドセット情報取得)<br>
     *   準正常系<br>
     *   登録した情報と同じ情報が返ってくる<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1(存在するbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *
     */

    public void testGetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData() {
        // Each field gets a non-null value before the write. The same object is then the
        // expectation, so the read must return all of them unchanged.
        DataManager.Settings.HandsetInfo.HandsetInfoData expect = new DataManager.Settings.HandsetInfo.HandsetInfoData();

        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Kenji Mori";
        expect.mNotifyEnabled = 1;

        // Writes by explicit arguments (1,1), the same numbers stored in the object's mBaseIndex
        // and mExtensionNumber.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);

        DataManager.Settings.HandsetInfo.HandsetInfoData actual =
            HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 1, 1);

        // Resets the record to defaults before reporting, so the comparison below runs on values
        // already read.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());

        setOutputString("testGetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData", "" + expect, "" + actual, assertEqualHandsetInfoData(expect, actual));
    }
    
    /**
     * データ取得(登録ハンドセット情報取得)<br>
     *   異常系<br>
     *   ContentResolverがnullの為nullが返る<br>
     *   リクエストパラメータ備考）<br>
     *     baseIndex -> 1(存在するbaseIndex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *
     */
    public void testGetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver() {
        // Seeds record (1,1) with full data, so the null below depends only on the resolver
        // argument.
        DataManager.Settings.HandsetInfo.HandsetInfoData expect = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Kenji Mori";
        expect.mNotifyEnabled = 1;
        
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);
        
        // A null resolver is expected to give null even though a matching record exists.
        DataManager.Settings.HandsetInfo.HandsetInfoData actual =
            HandsetInfoUtility.getHandsetInfo(null, 1, 1);
        
        // The reset goes through the real resolver, so the seeded data is cleared despite the null
        // used in the call above.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        // The literal "null" is the expected text, matching what "" + actual gives when
        // getHandsetInfo returns null.
        setOutputString("testGetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver", "null", "" + actual, assertEqualNull(actual));
    }

    /**
     * DB設定(文字の列)<br>
     *   正常系<br>
     *   DBの初期化のみテスト<br>
     *   ハンドセットDB存在する値に対しての更新処理を行う場合<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>
     *     value -> 名前の文字列<br>
     */
    public void testSetString_Normal_DBInitialize() {
        // Writes a sample name with no seeding and expects true. No reset follows, so the name
        // stays in record (1,1) for whatever runs next.
        boolean actual = HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        boolean expect = true;
        setOutputString("testSetString_Normal_DBInitialize", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(文字の列)<br>
     *   正常系<br>
     *   ハンドセットDB存在する値に対して同じ値を更新する場合の処理のテスト<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>
     *     value -> 直前に登録した名前と同じ文字列<br>
     */
    public void testSetString_Normal_DBModifyAtNormal() {
        // Stores the sample name first, so the next call writes a value that is already present.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // Rewriting an identical value is expected to report true. A write that leaves the row
        // unchanged still counts as success.
        boolean actual = HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        boolean expect = true;
        setOutputString("testSetString_Normal_DBModifyAtNormal", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(文字の列)<br>
     *   正常系<br>
     *   ハンドセットDBに存在する値に対して文字列をnullに更新する場合の処理のテスト<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>
     *     value -> null<br>
     */
    public void testSetString_Normal_DBModifyAtNull() {
        // Seeds a name so the null written below replaces a real value.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // A null value is expected to be accepted, giving true. The getString test that stores
        // null expects to read null back.
        boolean actual = HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", null);
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        boolean expect = true;
        setOutputString("testSetString_Normal_DBModifyAtNull", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }

    /**
     * DB設定(文字の列)<br>
     *   正常系<br>
     *   ハンドセットDBに存在する値に対してに一度文字列をnullにして別の文字列を登録する場合の処理のテスト<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>
     *     value -> 別の名前の文字列<br>
     */
    public void testSetString_Normal_DBModifyAtNormalFromNull() {
        // Starts from a null name, so the next call replaces null with text.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", null);
        // Writing a second sample name over null is expected to succeed.
        boolean actual = HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Aiko Ueda");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        boolean expect = true;
        setOutputString("testSetString_Normal_DBModifyAtNormalFromNull", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(文字の列)<br>
     *   準正常系<br>
     *   存在しないbaseIndexに対してエントリの更新を行っているのでfalseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 0(存在しないbaseIndex)<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>
     *     value -> 別の名前の文字列<br>
     */
    public void testSetString_SemiNormal_DBModifyAtNonExistRecord1() {
        // Seeds record (1,1) and resets it afterwards. That row stays known around a call that
        // should not touch it.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // Base index 0 addresses no row, so the write is expected to report false rather than
        // create one.
        boolean actual = HandsetInfoUtility.setString(this.getContext().getContentResolver(), 0, 1, "name", "Aiko Ueda");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        boolean expect = false;
        setOutputString("testSetString_SemiNormal_DBModifyAtNonExistRecord1", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(文字の列)<br>
     *   準正常系<br>
     *   存在しないextensionNumberに対してエントリの更新を行っているのでfalseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 0(存在しないextensionNumber)<br>
     *     elementName -> "name"<br>　
     *     value -> 別の名前の文字列<br>
     */
    public void testSetString_SemiNormal_DBModifyAtNonExistRecord2() {
        // Same seeding as the base-index case, keeping record (1,1) in a known state.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // Extension number 0 addresses no row, so false is expected.
        boolean actual = HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 0, "name", "Aiko Ueda");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        boolean expect = false;
        setOutputString("testSetString_SemiNormal_DBModifyAtNonExistRecord2", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }

    /**
     * DB設定(文字の列)<br>
     *   異常系<br>
     *   ContentResolverがnullの為falseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "name"<br>　
     *     value -> 別の名前の文字列<br>
     */
    public void testSetString_Defect_DBModifyAtRefColumnNull() {
        // Only the call under test gets a null resolver. Seeding and reset still use the real one.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // A null resolver is expected to make setString return false without writing anything.
        boolean actual = HandsetInfoUtility.setString(null, 1, 1, "name", "Aiko Ueda");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        boolean expect = false;
        setOutputString("testSetString_Defect_DBModifyAtRefColumnNull", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }

    /**
     * DB設定(文字の列)<br>
     *   異常系<br>
     *   elementNameがnullの為falseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> null<br>　
     *     value -> 別の名前の文字列<br>
     */
    public void testSetString_Defect_DBModifyAtRefContentResolverl() {
        // Seeds the real name column. The call below names no column at all.
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "Kenji Mori");
        // A null column name is expected to make setString return false.
        boolean actual = HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, null, "Aiko Ueda");
        HandsetInfoUtility.setString(this.getContext().getContentResolver(), 1, 1, "name", "");
        boolean expect = false;
        setOutputString("testSetString_Defect_DBModifyAtRefContentResolverl", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }

    /**
     * DB設定(数値)<br>
     *   正常系<br>
     *   値を更新する<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>
     *     value -> 1<br>
     */
    public void testSetInt_Normal_DBInitialize() {
        // Writes 1 and expects true. No reset follows, so notifyenabled stays 1 for whatever runs
        // next.
        boolean actual = HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        boolean expect = true;
        setOutputString("testSetInt_Normal_DBInitialize", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(数値)<br>
     *   正常系<br>
     *   直前に登録されている値と同じ値を保管する<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>
     *     value -> 1<br>
     */
    public void testSetInt_Normal_DBModifyAtNormal() {
        // Stores 1 first, so the next call writes the value already there.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        // Rewriting the same number is expected to report true.
        boolean actual = HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        boolean expect = true;
        setOutputString("testSetInt_Normal_DBModifyAtNormal", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(数値)<br>
     *   正常系<br>
     *   一度1を登録してから-1を登録<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>
     *     value -> -1<br>
     */
    public void testSetInt_Normal_DBModifyAtNull() {
        // Starts from 1, so the next write changes the stored value to a negative one.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        // -1 is expected to be accepted as a value to store, giving true, even though the getInt
        // failure cases also expect -1.
        boolean actual = HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", -1);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        boolean expect = true;
        setOutputString("testSetInt_Normal_DBModifyAtNull", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(数値)<br>
     *   正常系<br>
     *   一度-1を登録してから0を登録<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>
     *     value -> 0<br>
     */
    public void testSetInt_Normal_DBModifyAtNormalFromNull() {
        // Starts from -1, so the next write moves the column back to the baseline.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", -1);
        // Writing 0 over -1 is expected to succeed. The reset then writes 0 again, which leaves
        // the same baseline.
        boolean actual = HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        boolean expect = true;
        setOutputString("testSetInt_Normal_DBModifyAtNormalFromNull", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }

    /**
     * DB設定(数値)<br>
     *   準正常系<br>
     *   存在しないbaseIndexに対してエントリの更新を行っているのでfalseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 0(存在しないbaseIndex)<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>
     *     value -> 0<br>
     */
    public void testSetInt_SemiNormal_DBModifyAtNonExistRecord1() {
        // Seeds 1 into record (1,1) and resets it afterwards, keeping that row known around the
        // failing call.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        // Base index 0 addresses no row, so setInt is expected to return false.
        boolean actual = HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 0, 1, "notifyenabled", 0);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        boolean expect = false;
        setOutputString("testSetInt_SemiNormal_DBModifyAtNonExistRecord1", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(数値)<br>
     *   準正常系<br>
     *   存在しないextensionNumberに対してエントリの更新を行っているのでfalseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 0(存在しないextensionNumber)<br>
     *     elementName -> "notifyenabled"<br>
     *     value -> 0<br>
     */
    public void testSetInt_SemiNormal_DBModifyAtNonExistRecord2() {
        // Same seeding as the base-index case for record (1,1).
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        // Extension number 0 addresses no row, so false is expected.
        boolean actual = HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 0, "notifyenabled", 0);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        boolean expect = false;
        setOutputString("testSetInt_SemiNormal_DBModifyAtNonExistRecord2", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }

    /**
     * DB設定(数値)<br>
     *   異常系<br>
     *   ContentResolverがnullの為falseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> "notifyenabled"<br>
     *     value -> 0<br>
     */
    public void testSetInt_Defect_DBModifyAtRefColumnNull() {
        // Seeding and reset use the real resolver. Only the setInt call below gets null.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        // A null resolver is expected to make setInt return false.
        boolean actual = HandsetInfoUtility.setInt(null, 1, 1, "notifyenabled", 0);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        boolean expect = false;
        setOutputString("testSetInt_Defect_DBModifyAtRefColumnNull", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(数値)<br>
     *   異常系<br>
     *   elementNameがnullの為falseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1<br>
     *     extensionNumber -> 1<br>
     *     elementName -> null<br>
     *     value -> 0<br>
     */
    public void testSetInt_Defect_DBModifyAtRefContentResolverl() {
        // Seeds the real notifyenabled column before the call that names no column.
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 1);
        // A null column name is expected to make setInt return false.
        boolean actual = HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, null, 0);
        HandsetInfoUtility.setInt(this.getContext().getContentResolver(), 1, 1, "notifyenabled", 0);
        boolean expect = false;
        setOutputString("testSetInt_Defect_DBModifyAtRefContentResolverl", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(ハンドセットDBのエントリを更新)<br>
     *   正常系<br>
     *   エントリを更新した後返り値でtrueが返る<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1(存在するbaseindex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     value -> newinfo<br>
     */
    public void testSetHandsetInfo_Normal_DBInitialize() {
        // Fills all four fields the other record tests use, with numbers that match the arguments
        // passed to setHandsetInfo.
        DataManager.Settings.HandsetInfo.HandsetInfoData newinfo = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        newinfo.mBaseIndex = 1;
        newinfo.mExtensionNumber = 1;
        newinfo.mName = "Kenji Mori";
        newinfo.mNotifyEnabled = 1;
        
        // Expects true for a whole-record write to (1,1). No reset follows, so this data stays in
        // the record for whatever runs next.
        boolean actual = HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        boolean expect = true;
        
        setOutputString("testSetHandsetInfo_Normal_DBInitialize", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * DB設定(ハンドセットDBのエントリを更新)<br>
     *   正常系<br>
     *   一度情報を登録してnameの値だけ変えた情報を登録する<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータは正）<br>
     *     baseIndex -> 1(存在するbaseindex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     value -> newinfo<br>
     */
    public void testSetHandsetInfo_Normal_DBModifyAtNormal() {
        // The same object is written twice, so the second write differs from the stored record
        // only in its name.
        DataManager.Settings.HandsetInfo.HandsetInfoData newinfo = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        newinfo.mBaseIndex = 1;
        newinfo.mExtensionNumber = 1;
        newinfo.mName = "Kenji Mori";
        newinfo.mNotifyEnabled = 1;
        
        // The first write puts known data in place, so the next call changes an existing record.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        
        newinfo.mName = "Aiko Ueda";
        
        // The write after changing only mName is expected to return true.
        boolean actual = HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        boolean expect = true;
        
        // Resets to a default HandsetInfoData so later whole-record reads find the baseline.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        setOutputString("testSetHandsetInfo_Normal_DBModifyAtNormal", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * セットハンドセットインフォ<br>
     *   準正常系<br>
     *   存在しないbaseIndexに対してエントリの更新を行っているのでfalseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 0(存在しないbaseindex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     value -> newinfo<br>
     */
    public void testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord1() {
        // Seeds record (1,1) with data whose mBaseIndex is 1.
        DataManager.Settings.HandsetInfo.HandsetInfoData newinfo = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        newinfo.mBaseIndex = 1;
        newinfo.mExtensionNumber = 1;
        newinfo.mName = "Kenji Mori";
        newinfo.mNotifyEnabled = 1;
        
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        
        newinfo.mName = "Aiko Ueda";
        
        // The test expects false even though newinfo still carries base index 1. The explicit
        // argument 0 is expected to decide which record is addressed.
        boolean actual = HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 0, 1, newinfo);
        boolean expect = false;
        
        // Clears record (1,1), which holds the seeded data, since the failing write above did not
        // change it.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        setOutputString("testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord1", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }

    /**
     * セットハンドセットインフォ<br>
     *   準正常系<br>
     *   存在しないextensionNumberに対してエントリの更新を行っているのでfalseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseindex)<br>
     *     extensionNumber -> 0(存在しない内線番号)<br>
     *     value -> newinfo<br>
     */
    public void testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord2() {
        // Seeds record (1,1) with data whose mExtensionNumber is 1.
        DataManager.Settings.HandsetInfo.HandsetInfoData newinfo = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        newinfo.mBaseIndex = 1;
        newinfo.mExtensionNumber = 1;
        newinfo.mName = "Kenji Mori";
        newinfo.mNotifyEnabled = 1;
        
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        
        newinfo.mName = "Aiko Ueda";
        
        // Extension number 0 is passed while newinfo still holds 1. The expected false shows that
        // the argument, not the field, selects the row.
        boolean actual = HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 0, newinfo);
        boolean expect = false;
        
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        setOutputString("testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord2", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * セットハンドセットインフォ<br>
     *   準正常系<br>
     *   一度情報を登録してnameの値だけnullに変えた情報を登録し、trueが返ることを確認する<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseindex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     value -> newinfo<br>
     */
    public void testSetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData() {
        // Writes full data first, so the next write replaces a non-null name with null.
        DataManager.Settings.HandsetInfo.HandsetInfoData newinfo = new DataManager.Settings.HandsetInfo.HandsetInfoData();

        newinfo.mBaseIndex = 1;
        newinfo.mExtensionNumber = 1;
        newinfo.mName = "Kenji Mori";
        newinfo.mNotifyEnabled = 1;

        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);

        // Only the name becomes null. The numeric fields still match record (1,1).
        newinfo.mName = null;

        // A record containing a null field is expected to be written, returning true.
        boolean actual = HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        boolean expect = true;

        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());

        setOutputString("testSetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    /**
     * セットハンドセットインフォ<br>
     *   異常系<br>
     *   ContentResolverがnullの為falseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseindex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     value -> newinfo<br>
     */
    public void testSetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver() {
        // Seeds record (1,1) through the real resolver before the call that receives null.
        DataManager.Settings.HandsetInfo.HandsetInfoData newinfo = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        newinfo.mBaseIndex = 1;
        newinfo.mExtensionNumber = 1;
        newinfo.mName = "Kenji Mori";
        newinfo.mNotifyEnabled = 1;
        
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        
        newinfo.mName = "Aiko Ueda";
        
        // A null resolver is expected to make setHandsetInfo return false.
        boolean actual = HandsetInfoUtility.setHandsetInfo(null, 1, 1, newinfo);
        boolean expect = false;
        
        // The reset uses the real resolver, so the record returns to defaults.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        setOutputString("testSetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
    
    /**
     * セットハンドセットインフォ<br>
     *   異常系<br>
     *   設定するデータがnullの為falseが返る<br>
     *   テスト後すぐに値を元に戻す<br>
     *   リクエストパラメータの備考）<br>
     *     baseIndex -> 1(存在するbaseindex)<br>
     *     extensionNumber -> 1(存在する内線番号)<br>
     *     value -> null<br>
     */
    public void testSetHandsetInfo_Defect_DBModifyAtNormal_ModifyDataNull() {
        // Seeds record (1,1) so the reset afterwards clears known data.
        DataManager.Settings.HandsetInfo.HandsetInfoData newinfo = new DataManager.Settings.HandsetInfo.HandsetInfoData();
        
        newinfo.mBaseIndex = 1;
        newinfo.mExtensionNumber = 1;
        newinfo.mName = "Kenji Mori";
        newinfo.mNotifyEnabled = 1;
        
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, newinfo);
        
        newinfo.mName = "Aiko Ueda";
        
        // Null record data is passed even though the row exists, and false is expected.
        boolean actual = HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, null);
        boolean expect = false;
        
        // Writes a default HandsetInfoData to leave the shared record at its baseline.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1,
            new DataManager.Settings.HandsetInfo.HandsetInfoData());
        
        setOutputString("testSetHandsetInfo_Defect_DBModifyAtNormal_ModifyDataNull", "" + expect, "" + actual, assertEqualBoolean(expect, actual));
    }
}
