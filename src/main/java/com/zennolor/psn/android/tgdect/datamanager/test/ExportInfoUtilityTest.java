/*
 * Exercises the static export-info helpers through the Context's ContentResolver. The helpers
 * cover reading one of six numbered phone slots, an icon Uri and a boolean column by name, and
 * counting sendable numbers. They also cover writing those values back and adding and deleting
 * rows. Most tests build an ExportInfoData fixture, insert it with addExportInfo, call the method
 * under test and keep its result, then remove the rows with deleteExportInfo or
 * allDeleteExportInfo before reporting through setOutputString. All tests share one store, so the
 * DBInitialize cases only hold if earlier tests cleaned up after themselves. Null resolver, null
 * key and out-of-range cases fix the sentinel each helper must return: null, false or -1.
 */
package com.zennolor.psn.android.tgdect.datamanager.test;

import android.content.Context;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.ExportInfo.ExportInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.ExportInfoUtility;

/**
 * Each test method is public, takes no arguments and returns nothing. Instead of throwing, it
 * hands four things to setOutputString inherited from UtilityTest: its own name, a display string
 * for the expected value, a display string for the actual value, and the result of an assertion
 * helper. The assertion helper, not the display strings, is what compares expected and actual.
 */
public class ExportInfoUtilityTest extends UtilityTest {

    private static final String LOG_TAG = "ExportInfoUtilityTest";

    /**
     * The Context is stored in UtilityTest here. Every test later reaches the database through
     * getContext().getContentResolver(), so this must be set before any test method is called.
     */
    public ExportInfoUtilityTest(Context context) {
        super.setContext(context);
    }

    /**
     * No fixture is inserted, so this only passes when the store holds no row under the fixture
     * name left over from another test. In that state getNumber for slot 1 is expected to give
     * null rather than an empty string. The empty expected text is only a label for the output.
     */
    public void testGetNumber_Normal_DBInitialize() {
        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                1, "Matsushita Tarou");
        // The null check, not the empty display string, decides the outcome.
        setOutputString("testGetNumber_Normal_DBInitialize", "", actual, assertEqualNull(actual));
    }

    /**
     * Inserts one row whose six slots hold distinct numbers, then reads slot 1 back by name. The
     * expected value is mNumber1, which shows that index 1 selects the first number field. It is
     * not a zero-based position, so index 0 is tested separately as out of range.
     */
    public void testGetNumber_Normal_DBModifyAtNormal1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        // The Uri returned by the insert is ignored. Whether the insert worked is judged only by
        // the read that follows.
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                1, "Matsushita Tarou");
        // Cleanup runs before the result is reported. actual already holds the String that was
        // read, so deleting the row cannot change it, and the next test starts without this row.
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        // The expected value is the same field that was stored in slot 1, so the assertion checks
        // a round trip through the store.
        setOutputString("testGetNumber_Normal_DBModifyAtNormal1", eData.mNumber1, actual, assertEqualString(eData.mNumber1, actual));
    }

    /**
     * Same fixture as the slot 1 case, with only the index changed to 2. If slot 1 passes and this
     * fails, the index-to-column mapping for the second slot is the likely place to look.
     */
    public void testGetNumber_Normal_DBModifyAtNormal2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                2, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_Normal_DBModifyAtNormal2", eData.mNumber2, actual, assertEqualString(eData.mNumber2, actual));
    }

    /**
     * Index 3 should return mNumber3. The six fixture numbers differ from one another, so reading
     * the wrong slot cannot pass by accident.
     */
    public void testGetNumber_Normal_DBModifyAtNormal3() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                3, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_Normal_DBModifyAtNormal3", eData.mNumber3, actual, assertEqualString(eData.mNumber3, actual));
    }

    /**
     * Index 4 should return mNumber4. The fixture and cleanup match the other slot tests, so each
     * slot is checked against an otherwise identical row.
     */
    public void testGetNumber_Normal_DBModifyAtNormal4() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                4, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_Normal_DBModifyAtNormal4", eData.mNumber4, actual, assertEqualString(eData.mNumber4, actual));
    }

    /**
     * Index 5 should return mNumber5. Each slot test deletes by the fixture name before reporting,
     * so a single row exists only while its getNumber call runs.
     */
    public void testGetNumber_Normal_DBModifyAtNormal5() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                5, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_Normal_DBModifyAtNormal5", eData.mNumber5, actual, assertEqualString(eData.mNumber5, actual));
    }

    /**
     * Index 6 is the highest slot the getNumber tests read, and it should return mNumber6. The
     * setNumber tests below expect index 7 to be rejected, which fixes the valid range at 1 to 6.
     */
    public void testGetNumber_Normal_DBModifyAtNormal6() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                6, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_Normal_DBModifyAtNormal6", eData.mNumber6, actual, assertEqualString(eData.mNumber6, actual));
    }

    /**
     * Index 0 lies below the valid range. Even though all six slots are filled, getNumber is
     * expected to return null. mNumber1 appears only as display text; the assertion compares the
     * result against null.
     */
    public void testGetNumber_SemiNormal_DBModifyAtNoExistColumn() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                0, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_SemiNormal_DBModifyAtNoExistColumn", eData.mNumber1, actual, assertEqualNull(actual));
    }

    /**
     * Slot 1 is stored as an empty string while the other slots stay filled. The expected result
     * is that same empty string, not null, which separates this case from the stored-null case
     * that follows.
     */
    public void testGetNumber_SemiNormal_DBModifyAtEmpty() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                1, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_SemiNormal_DBModifyAtEmpty", eData.mNumber1, actual, assertEqualString(eData.mNumber1, actual));
    }

    /**
     * Slot 1 is stored as null. The read is expected to give null, so a missing number stays null
     * and is not turned into an empty string on the way out.
     */
    public void testGetNumber_SemiNormal_DBModifyAtNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = null;
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                1, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_SemiNormal_DBModifyAtNull", eData.mNumber1, actual, assertEqualNull(actual));
    }

    /**
     * Lookup is by exact name. Appending a suffix to the stored name makes no row match, so the
     * result is expected to be null even though a row with the plain name exists.
     */
    public void testGetNumber_SemiNormal_DBModifyAtNonExistName() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                1, "Matsushita Tarou none");
        // Cleanup uses the stored name, not the one queried, because the row was inserted under
        // the stored name.
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_SemiNormal_DBModifyAtNonExistName", eData.mNumber1, actual, assertEqualNull(actual));
    }

    /**
     * A null name is expected to give null rather than match anything, even though a row under the
     * fixture name is present.
     */
    public void testGetNumber_Defect_DBModifyAtNormal_RefColumnNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(getContext().getContentResolver(),
                1, null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_Defect_DBModifyAtNormal_RefColumnNull", eData.mNumber1, actual, assertEqualNull(actual));
    }

    /**
     * The fixture is inserted through the real resolver, so the row does exist. When getNumber
     * receives a null resolver it is expected to return null, so the null here comes from the
     * missing resolver and not from an empty table.
     */
    public void testGetNumber_Defect_DBModifyAtNormal_RefContentResolver() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        String actual = ExportInfoUtility.getNumber(null,
                1, "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetNumber_Defect_DBModifyAtNormal_RefContentResolver", eData.mNumber1, actual, assertEqualNull(actual));
    }

    /**
     * No row is inserted, so getImageUri for the fixture name is expected to return null. Like the
     * other DBInitialize cases, it depends on earlier tests having removed their rows.
     */
    public void testGetUri_Normal_DBInitialize() {

        Uri actual = ExportInfoUtility.getImageUri(getContext().getContentResolver(),
                "Matsushita Tarou");
        // actual + "" is used instead of actual.toString() because actual may be null. String
        // concatenation turns a null reference into the text "null" rather than throwing.
        setOutputString("testGetUri_Normal_DBInitialize", "", actual + "", assertEqualNull(actual));
    }

    /**
     * Stores a non-empty icon string and reads it back as a Uri. The assertion compares it with
     * Uri.parse of the stored string, so Uri objects are compared rather than raw text.
     */
    public void testGetUri_Normal_DBModifyAtNormal() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        Uri actual = ExportInfoUtility.getImageUri(getContext().getContentResolver(),
                "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        // actual.toString() is called directly, so this reporting line requires getImageUri to
        // have returned a non-null Uri for a stored, non-empty icon string.
        setOutputString("testGetUri_Normal_DBModifyAtNormal", eData.mIconUri, actual.toString(), assertEqualUri(Uri.parse(eData.mIconUri), actual));
    }

    /**
     * The icon string is stored empty. The read is expected to give a Uri equal to Uri.parse(""),
     * not null, which is what separates this case from the stored-null case below.
     */
    public void testGetUri_SemiNormal_DBModifyAtEmpty() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        Uri actual = ExportInfoUtility.getImageUri(getContext().getContentResolver(),
                "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        // As in the non-empty case, the reporting line calls toString on actual, so it relies on
        // an empty stored string producing a Uri object.
        setOutputString("testGetUri_SemiNormal_DBModifyAtEmpty", eData.mIconUri, actual.toString(), assertEqualUri(Uri.parse(eData.mIconUri), actual));
    }

    /**
     * The icon field is stored as null, and getImageUri is expected to return null rather than a
     * Uri built from empty text. Reporting uses the null-tolerant actual + "" form.
     */
    public void testGetUri_SemiNormal_DBModifyAtNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = null;
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        Uri actual = ExportInfoUtility.getImageUri(getContext().getContentResolver(),
                "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetUri_SemiNormal_DBModifyAtNull", eData.mIconUri, actual + "", assertEqualNull(actual));
    }

    /**
     * A suffixed name matches no row, so no icon is found and null is expected. The row under the
     * real name is then removed by that name.
     */
    public void testGetUri_SemiNormal_DBModifyAtNonExistName() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        Uri actual = ExportInfoUtility.getImageUri(getContext().getContentResolver(),
                "Matsushita Tarou none");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetUri_SemiNormal_DBModifyAtNonExistName", eData.mIconUri, actual + "", assertEqualNull(actual));
    }

    /**
     * A null name is expected to make getImageUri return null, even while a row with an icon is
     * present.
     */
    public void testGetUri_Defect_DBModifyAtNormal_RefColumnNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        Uri actual = ExportInfoUtility.getImageUri(getContext().getContentResolver(),
                null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetUri_Defect_DBModifyAtNormal_RefColumnNull", eData.mIconUri, actual + "", assertEqualNull(actual));
    }

    /**
     * With a null resolver, getImageUri is expected to return null. The fixture row inserted
     * through the real resolver is deleted afterwards the usual way.
     */
    public void testGetUri_Defect_DBModifyAtNormal_RefContentResolver() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        Uri actual = ExportInfoUtility.getImageUri(null,
                "Matsushita Tarou");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetUri_Defect_DBModifyAtNormal_RefContentResolver", eData.mIconUri, actual + "", assertEqualNull(actual));
    }

    /**
     * With no row present, getBoolean is expected to return false. Because a missing row reads the
     * same as a stored 0, a false result alone cannot tell those two states apart.
     */
    public void testGetBoolean_Normal_DBInitialize() {

        boolean actual = ExportInfoUtility.getBoolean(getContext().getContentResolver(),
                "Matsushita Tarou",
                "sendenabled");
        // actual + "" turns the primitive boolean into "true" or "false" for display.
        setOutputString("testGetBoolean_Normal_DBInitialize", "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * The column is named by a string. With mSendEnabled stored as 1, reading the column passed
     * here under the fixture name is expected to give true.
     */
    public void testGetBoolean_Normal_DBModifyAtNormal1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.getBoolean(getContext().getContentResolver(),
                "Matsushita Tarou",
                "sendenabled");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetBoolean_Normal_DBModifyAtNormal1", eData.mSendEnabled + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Both flags are stored as 0, so the same column read is expected to give false. This is the
     * case that shows the value comes from the stored flag and not from the row merely existing.
     */
    public void testGetBoolean_Normal_DBModifyAtNormal2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 0;
        eData.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.getBoolean(getContext().getContentResolver(),
                "Matsushita Tarou",
                "sendenabled");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetBoolean_Normal_DBModifyAtNormal2", eData.mSendEnabled + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * A column name that is not in the table is expected to give false rather than throw, even
     * though the row exists and its real flag is 1.
     */
    public void testGetBoolean_SemiNormal_DBModifyAtNoExistColumn() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.getBoolean(getContext().getContentResolver(),
                "Matsushita Tarou",
                "sendenablednone");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetBoolean_SemiNormal_DBModifyAtNoExistColumn",
                eData.mSendEnabled + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * The name does not match the stored row, so there is nothing to read and the result is
     * expected to be false.
     */
    public void testGetBoolean_SemiNormal_DBModifyAtNonExistName() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.getBoolean(getContext().getContentResolver(),
                "Matsushita Tarou none",
                "sendenabled");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetBoolean_SemiNormal_DBModifyAtNonExistName", eData.mSendEnabled + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * A null name is expected to make getBoolean return false. The fixture under the real name is
     * removed afterwards.
     */
    public void testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.getBoolean(getContext().getContentResolver(),
                null,
                "sendenabled");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull",
                eData.mSendEnabled + "",
                actual + "",
                assertEqualBoolean(false, actual));
    }

    /**
     * A null resolver is expected to make getBoolean return false, the same value as a missing
     * row. Callers therefore cannot tell these failures apart by the return value.
     */
    public void testGetBoolean_Defect_DBModifyAtNormal_RefContentResolver() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.getBoolean(null,
                "Matsushita Tarou",
                "sendenabled");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetBoolean_Defect_DBModifyAtNormal_RefContentResolver",
                eData.mSendEnabled + "",
                actual + "",
                assertEqualBoolean(false, actual));
    }

    /**
     * A null column name is expected to give false, completing the cases where a missing name,
     * column or resolver each reads as false.
     */
    public void testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.getBoolean(getContext().getContentResolver(),
                "Matsushita Tarou",
                null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull2",
                eData.mSendEnabled + "",
                actual + "",
                assertEqualBoolean(false, actual));
    }

    /**
     * With an empty store the count is expected to be 0. Here 0 means nothing countable was found,
     * while -1 is kept for the null-resolver case further down.
     */
    public void testGetValidNumberMax_Normal_DBInitialize() {

        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        setOutputString("testGetValidNumberMax_Normal_DBInitialize", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * One row with six non-empty numbers and the send flag at 1 is expected to count 6. Each
     * filled slot of an enabled row adds one.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetValidNumberMax_Normal_DBModifyAtNormal1", "6", actual + "", assertEqualInt(6, actual));
    }

    /**
     * Five rows are inserted under four names. The expected 16 is the sum of the filled slots in
     * enabled rows: 6 + 6 + 1 + 1 + 2. Each of the five rows has its send flag at 1, and
     * empty-string slots add nothing.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        eData = new ExportInfoData();
        eData.mName = "Sanyou Tarou";
        eData.mNumber1 = "0210123456789";
        eData.mNumber2 = "0220123456789";
        eData.mNumber3 = "0230123456789";
        eData.mNumber4 = "0240123456789";
        eData.mNumber5 = "0250123456789";
        eData.mNumber6 = "0260123456789";
        // The icon is empty and its flag is 0, yet this row still adds 6. Only the send flag and
        // the filled slots affect the count.
        eData.mIconUri = "";
        eData.mIconSendEnabled = 0;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        eData = new ExportInfoData();
        eData.mName = "Matsushita Jirou";
        eData.mNumber1 = "0310123456789";
        eData.mNumber2 = "";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        eData = new ExportInfoData();
        eData.mName = "Sanyou Jirou";
        eData.mNumber1 = "0410123456789";
        eData.mNumber2 = "";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "";
        eData.mIconSendEnabled = 0;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        // This reuses the first row's name with different numbers. The expected total of 16,
        // rather than 10, depends on this row adding its 2 alongside the first row's 6. Inserting
        // under a duplicate name therefore adds a second row instead of replacing the first.
        eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0510123456789";
        eData.mNumber2 = "0520123456789";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        // Rows under several names are present, so the table is cleared as a whole instead of
        // being deleted name by name.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testGetValidNumberMax_Normal_DBModifyAtNormal2",
                "16", actual + "", assertEqualInt(16, actual));
    }

    /**
     * Only slot 1, set empty, and the send flag are assigned. The other slots keep whatever
     * ExportInfoData starts with, and the expected 0 means none of them is counted.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal3() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "";
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetValidNumberMax_Normal_DBModifyAtNormal3", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * All six slots are filled but the send flag is 0, so the expected count is 0. The flag gates
     * whether a row's numbers count at all.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal4() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetValidNumberMax_Normal_DBModifyAtNormal4", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * Three rows share one name, each with six filled slots, and every send flag is 0. The
     * expected 0 shows that 18 numbers are ignored when no row is enabled.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal5() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0210123456789";
        eData.mNumber2 = "0220123456789";
        eData.mNumber3 = "0230123456789";
        eData.mNumber4 = "0240123456789";
        eData.mNumber5 = "0250123456789";
        eData.mNumber6 = "0260123456789";
        eData.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0310123456789";
        eData.mNumber2 = "0320123456789";
        eData.mNumber3 = "0330123456789";
        eData.mNumber4 = "0340123456789";
        eData.mNumber5 = "0350123456789";
        eData.mNumber6 = "0360123456789";
        eData.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        // All three rows share one name. Clearing the whole table guarantees none of them remains
        // for the next test.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testGetValidNumberMax_Normal_DBModifyAtNormal5",
                "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * Slots 3 and 4 are null while 1, 2, 5 and 6 are filled. The expected 4 means a gap does not
     * stop the count: slots after a null are still counted.
     */
    public void testGetValidNumberMax_SemiNormal_DBModifyAtNull1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = null;
        eData.mNumber4 = null;
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetValidNumberMax_SemiNormal_DBModifyAtNull1",
                "4", actual + "", assertEqualInt(4, actual));
    }

    /**
     * Only slot 1 is set, and it is null. With the flag at 1 the expected count is still 0, so a
     * null slot never counts as a number.
     */
    public void testGetValidNumberMax_SemiNormal_DBModifyAtNull2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = null;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetValidNumberMax_SemiNormal_DBModifyAtNull2", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * A null resolver is expected to return -1. That keeps it distinct from 0, the legitimate
     * count for a store with no sendable numbers.
     */
    public void testGetValidNumberMax_Defect_DBModifyAtNormal_RefContentResolverNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.getValidNumberMax(null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testGetValidNumberMax_Defect_DBModifyAtNormal_RefContentResolverNull",
                eData.mSendEnabled + "", actual + "", assertEqualInt(-1, actual));
    }

    /**
     * With no matching row, setNumber is expected to return false. The write fails and no row is
     * created.
     */
    public void testSetNumber_Normal_DBInitialize() {

        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                1, "Matsushita Tarou", "0110123456789");
        setOutputString("testSetNumber_Normal_DBInitialize", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * Writes slot 1 of an existing row and expects true. Only the returned flag is checked; the
     * test does not read the slot back to confirm the new value.
     */
    public void testSetNumber_Normal_DBModifyAtNormal1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        // The new number differs from every fixture value, so a successful write actually changes
        // the stored data.
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                1, eData.mName, "9876543210");
        // Cleanup uses eData.mName, which setNumber did not change, so the row is still found by
        // the name it was inserted under.
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtNormal1", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Slot 2 write on a full row, expected to succeed. The fixture matches the slot 1 case so that
     * only the index differs.
     */
    public void testSetNumber_Normal_DBModifyAtNormal2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                2, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtNormal2", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Slot 3 write, expected true. Each of these cases removes its row by name before reporting.
     */
    public void testSetNumber_Normal_DBModifyAtNormal3() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                3, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtNormal3", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Slot 4 write, expected true. The empty and null slot 4 cases further down reuse this index
     * with different stored contents.
     */
    public void testSetNumber_Normal_DBModifyAtNormal4() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                4, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtNormal4", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Slot 5 write, expected true, on the same six-slot fixture.
     */
    public void testSetNumber_Normal_DBModifyAtNormal5() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                5, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtNormal5", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Slot 6 is the top of the accepted range and is expected to succeed. The next case moves one
     * past it.
     */
    public void testSetNumber_Normal_DBModifyAtNormal6() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                6, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtNormal6", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Index 7 is one above the highest slot and is expected to return false even though the row
     * exists. This fixes the upper bound of the valid range at 6.
     */
    public void testSetNumber_SemiNormal_DBModifyAtNormal7() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                7, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_SemiNormal_DBModifyAtNormal7", eData + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * Index 0 is below the lowest slot and is expected to return false. Together with the index 7
     * case, this bounds setNumber to indices 1 through 6, matching getNumber.
     */
    public void testSetNumber_SemiNormal_DBModifyAtNormal0() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                0, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_SemiNormal_DBModifyAtNormal0", eData + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * Slots 3 to 6 are stored empty and slot 4 is then written. The expected true shows that
     * writing into an empty slot is allowed.
     */
    public void testSetNumber_Normal_DBModifyAtEmpty() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                4, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtEmpty", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Slot 4 is stored as null while its neighbours are empty strings. Writing it is still
     * expected to succeed, so a null column is writable just like an empty one.
     */
    public void testSetNumber_Normal_DBModifyAtNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "";
        eData.mNumber4 = null;
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                4, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Normal_DBModifyAtNull", eData + "", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * The suffixed name matches no row, so setNumber is expected to return false rather than
     * insert a new row.
     */
    public void testSetNumber_SemiNormal_DBModifyAtNormal_RefInvalid() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                4, eData.mName + "none", "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_SemiNormal_DBModifyAtNormal_RefInvalid", eData + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * A null name is expected to make setNumber return false, leaving the fixture row unchanged
     * until cleanup.
     */
    public void testSetNumber_Defect_DBModifyAtNormal_RefNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(getContext().getContentResolver(),
                4, null, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Defect_DBModifyAtNormal_RefNull", eData + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * A null resolver is expected to make setNumber return false. Cleanup then uses the real
     * resolver to remove the fixture.
     */
    public void testSetNumber_Defect_DBModifyAtNormal_RefContentResolverNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setNumber(null,
                4, eData.mName, "9876543210");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetNumber_Defect_DBModifyAtNormal_RefContentResolverNull", eData + "", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * No row exists, so setImageUri is expected to return false. As with setNumber, the write does
     * not create a row.
     */
    public void testSetImageUri_Normal_DBInitialize() {

        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                "Matsushita Tarou", Uri.parse("content://tgdect/export/icon/"));
        setOutputString("testSetImageUri_Normal_DBInitialize", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * The Uri written equals the one already stored, and the expected result is still true.
     * Writing an unchanged value counts as success.
     */
    public void testSetImageUri_Normal_DBModifyAtNormal() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                eData.mName, Uri.parse("content://tgdect/export/icon/"));
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_Normal_DBModifyAtNormal", "true", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * The icon field starts empty and is overwritten with a Uri. The expected true shows that an
     * empty stored value does not block the update.
     */
    public void testSetImageUri_Normal_DBModifyAtEmpy() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                eData.mName, Uri.parse("content://tgdect/export/icon/"));
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_Normal_DBModifyAtEmpy", "true", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * The icon field starts null and is overwritten. The update is expected to succeed just as it
     * does from an empty value.
     */
    public void testSetImageUri_Normal_DBModifyAtNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = null;
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                eData.mName, Uri.parse("content://tgdect/export/icon/"));
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_Normal_DBModifyAtNull", "true", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * Uri.parse("") produces a Uri object rather than null, and writing it is expected to succeed.
     * The null-argument case below is what gets rejected.
     */
    public void testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataEmpty() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                eData.mName, Uri.parse(""));
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataEmpty", "true", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * A null Uri argument is expected to return false. This contrasts with the empty Uri above,
     * which is accepted.
     */
    public void testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                eData.mName, null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataNull", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * The suffixed name matches no row, so the icon update is expected to return false.
     */
    public void testSetImageUri_SemiNormal_DBModifyAtNormal_RefInvalid() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                eData.mName + "none", Uri.parse("content://tgdect/export/icon/"));
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_SemiNormal_DBModifyAtNormal_RefInvalid", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * A null name is expected to make setImageUri return false.
     */
    public void testSetImageUri_Defect_DBModifyAtNormal_RefNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(getContext().getContentResolver(),
                null, Uri.parse("content://tgdect/export/icon/"));
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_Defect_DBModifyAtNormal_RefNull", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * A null resolver is expected to make setImageUri return false, the same result as a missing
     * row or a null name.
     */
    public void testSetImageUri_Defect_DBModifyAtNormal_RefContentResolverNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setImageUri(null,
                eData.mName, Uri.parse("content://tgdect/export/icon/"));
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetImageUri_Defect_DBModifyAtNormal_RefContentResolverNull", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * No row exists, so setBoolean is expected to return false even though the value written is
     * false.
     */
    public void testSetBoolean_Normal_DBInitialize() {

        boolean actual = ExportInfoUtility.setBoolean(getContext().getContentResolver(),
                "Matsushita Tarou", "sendenabled", false);
        setOutputString("testSetBoolean_Normal_DBInitialize", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * The flag goes from 1 to 0, and the expected true reports that the write was made. The return
     * value signals success, not the new value.
     */
    public void testSetBoolean_Normal_DBModifyAtNormal_TrueToFalse() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setBoolean(getContext().getContentResolver(),
                eData.mName, "sendenabled", false);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetBoolean_Normal_DBModifyAtNormal_TrueToFalse", "true", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * The flag goes from 0 to 1, and success is expected in this direction as well.
     */
    public void testSetBoolean_Normal_DBModifyAtNormal_FalseToTrue() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setBoolean(getContext().getContentResolver(),
                eData.mName, "sendenabled", true);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetBoolean_Normal_DBModifyAtNormal_FalseToTrue", "true", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * A column name that is not in the table is expected to return false, while the row itself
     * stays intact for cleanup.
     */
    public void testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setBoolean(getContext().getContentResolver(),
                eData.mName, "sendenablednone", false);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid1", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * The suffixed name matches no row, so setBoolean is expected to return false.
     */
    public void testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setBoolean(getContext().getContentResolver(),
                eData.mName + "none", "sendenabled", false);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid2", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * Writes a boolean into the name column, which is not a flag column, and the call is still
     * expected to succeed. setBoolean does not restrict which existing column it writes.
     */
    public void testSetBoolean_SemiNormal_DBModifyAtNormal_RefDifferentColumn() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setBoolean(getContext().getContentResolver(),
                eData.mName, "name", false);
        // The name column is the one just overwritten, so deleting by the original name might no
        // longer match. Clearing every row removes the fixture regardless of its new name.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testSetBoolean_SemiNormal_DBModifyAtNormal_RefDifferentColumn", "true", actual + "", assertEqualBoolean(true, actual));
    }

    /**
     * A null name is expected to make setBoolean return false.
     */
    public void testSetBoolean_Defect_DBModifyAtNormal_RefNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setBoolean(getContext().getContentResolver(),
                null, "sendenabled", false);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetBoolean_Defect_DBModifyAtNormal_RefNull", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * A null resolver is expected to make setBoolean return false. The fixture is then deleted
     * through the real resolver.
     */
    public void testSetBoolean_Defect_DBModifyAtNormal_RefContentResolverNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        boolean actual = ExportInfoUtility.setBoolean(null,
                eData.mName, "sendenabled", false);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testSetBoolean_Defect_DBModifyAtNormal_RefContentResolverNull", "false", actual + "", assertEqualBoolean(false, actual));
    }

    /**
     * The insert is expected to return a non-null Uri. The expected text is only a placeholder,
     * because the check is that a Uri came back, not which one.
     */
    public void testAddExportInfo_Normal_DBInitialize() {

        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testAddExportInfo_Normal_DBInitialize", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * Only the name, two numbers and both flags are set. The insert is still expected to return a
     * Uri, so the other slots and the icon are optional.
     */
    public void testAddExportInfo_Normal_DBModifyAtNormal2() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mIconSendEnabled = 0;
        eData.mSendEnabled = 1;

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testAddExportInfo_Normal_DBModifyAtNormal2", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * A freshly constructed ExportInfoData, with no field assigned, is still expected to insert
     * and return a Uri.
     */
    public void testAddExportInfo_Normal_DBInitialize_InputEmptyData1() {

        ExportInfoData eData = new ExportInfoData();

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        // The name is not assigned and may be null. The null-name delete test expects 0 rows
        // removed even when such rows exist, so only clearing the whole table is sure to remove
        // this row.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAddExportInfo_Normal_DBInitialize_InputEmptyData1", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * All strings are empty. The insert is expected to succeed, and deleting by the empty name
     * works here because the empty-name delete test expects that row to match.
     */
    public void testAddExportInfo_Normal_DBInitialize_InputEmptyData2() {

        ExportInfoData eData = new ExportInfoData();
        eData.mName = "";
        eData.mNumber1 = "";
        eData.mNumber2 = "";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testAddExportInfo_Normal_DBInitialize_InputEmptyData2", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * A second row under a different name is expected to insert and return a Uri. Both rows are
     * then removed by their own names.
     */
    public void testAddExportInfo_Normal_DBModifyAtNormal1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoData eData1 = new ExportInfoData();
        eData1.mName = "Matsushita Jirou";
        eData1.mNumber1 = "0210123456789";
        eData1.mNumber2 = "0220123456789";
        eData1.mNumber3 = "0230123456789";
        eData1.mNumber4 = "0240123456789";
        eData1.mNumber5 = "0250123456789";
        eData1.mNumber6 = "0260123456789";
        eData1.mIconUri = "content://tgdect/export/icon/";
        eData1.mIconSendEnabled = 1;
        eData1.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData1);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData1.mName);
        setOutputString("testAddExportInfo_Normal_DBModifyAtNormal1", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * A null resolver is expected to make addExportInfo return null. The cleanup delete by the
     * empty name still runs, so any matching row would be removed either way.
     */
    public void testAddExportInfo_Defect_DBInitialize_RefContentResolverNull() {

        ExportInfoData eData = new ExportInfoData();
        eData.mName = "";
        eData.mNumber1 = "";
        eData.mNumber2 = "";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        Uri actual = ExportInfoUtility.addExportInfo(null, eData);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testAddExportInfo_Defect_DBInitialize_RefContentResolverNull", "cannot estimate", actual + "", assertEqualNull(actual));
    }

    /**
     * Null data with a real resolver is expected to give null. No cleanup follows because no row
     * is expected to be written.
     */
    public void testAddExportInfo_Defect_DBInitialize_InputNullData() {

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), null);
        setOutputString("testAddExportInfo_Defect_DBInitialize_InputNullData", "cannot estimate", actual + "", assertEqualNull(actual));
    }

    /**
     * Exercises the overload that takes each field separately. The int flags become booleans
     * through == 1, so any value other than 1 would be passed as false.
     */
    public void testAddExportInfoAll_Normal_DBInitialize() {

        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(),
                eData.mName, eData.mNumber1, eData.mNumber2, eData.mNumber3, eData.mNumber4,
                eData.mNumber5, eData.mNumber6, eData.mIconUri,
                eData.mIconSendEnabled == 1, eData.mSendEnabled == 1,
                eData.mLookupKey);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testAddExportInfoAll_Normal_DBInitialize", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * Only two numbers and both flags are set. Slots 3 to 6 and the icon are passed as
     * ExportInfoData leaves them, and a non-null Uri is still expected.
     */
    public void testAddExportInfoAll_Normal_DBInitialize2() {

        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(),
                eData.mName, eData.mNumber1, eData.mNumber2, eData.mNumber3, eData.mNumber4,
                eData.mNumber5, eData.mNumber6, eData.mIconUri,
                eData.mIconSendEnabled == 1, eData.mSendEnabled == 1,
                eData.mLookupKey);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testAddExportInfoAll_Normal_DBInitialize2", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * Every argument comes from a fresh ExportInfoData with nothing assigned, and the insert is
     * still expected to produce a Uri. Whole-table cleanup follows, since the name may be null.
     */
    public void testAddExportInfoAll_SemiNormal_DBInitialize_InputEmptyData1() {

        ExportInfoData eData = new ExportInfoData();

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(),
                eData.mName, eData.mNumber1, eData.mNumber2, eData.mNumber3, eData.mNumber4,
                eData.mNumber5, eData.mNumber6, eData.mIconUri,
                eData.mIconSendEnabled == 1, eData.mSendEnabled == 1,
                eData.mLookupKey);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAddExportInfoAll_SemiNormal_DBInitialize_InputEmptyData1", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * The separate-field overload is given empty strings and both flags true, and is expected to
     * return a Uri. The row is then removed by the empty name.
     */
    public void testAddExportInfoAll_Normal_DBInitialize_InputEmptyData2() {

        ExportInfoData eData = new ExportInfoData();
        eData.mName = "";
        eData.mNumber1 = "";
        eData.mNumber2 = "";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(),
                eData.mName, eData.mNumber1, eData.mNumber2, eData.mNumber3, eData.mNumber4,
                eData.mNumber5, eData.mNumber6, eData.mIconUri,
                eData.mIconSendEnabled == 1, eData.mSendEnabled == 1,
                eData.mLookupKey);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testAddExportInfoAll_Normal_DBInitialize_InputEmptyData2", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    /**
     * Inserts two rows with different names through the separate-field overload. Only the second
     * Uri is checked, and both rows are removed by name.
     */
    public void testAddExportInfoAll_Normal_DBModifyAtNormal() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoData eData1 = new ExportInfoData();
        eData1.mName = "Matsushita Jirou";
        eData1.mNumber1 = "0210123456789";
        eData1.mNumber2 = "0220123456789";
        eData1.mNumber3 = "0230123456789";
        eData1.mNumber4 = "0240123456789";
        eData1.mNumber5 = "0250123456789";
        eData1.mNumber6 = "0260123456789";
        eData1.mIconUri = "content://tgdect/export/icon/";
        eData1.mIconSendEnabled = 1;
        eData1.mSendEnabled = 1;


        ExportInfoUtility.addExportInfo(getContext().getContentResolver(),
                eData.mName, eData.mNumber1, eData.mNumber2, eData.mNumber3, eData.mNumber4, eData.mNumber5, eData.mNumber6, eData.mIconUri,
                eData.mIconSendEnabled == 1, eData.mSendEnabled == 1, eData.mLookupKey);

        Uri actual = ExportInfoUtility.addExportInfo(getContext().getContentResolver(),
                eData1.mName, eData1.mNumber1, eData1.mNumber2, eData1.mNumber3, eData1.mNumber4, eData1.mNumber5, eData1.mNumber6, eData1.mIconUri,
                eData1.mIconSendEnabled == 1, eData1.mSendEnabled == 1, eData1.mLookupKey );

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData1.mName);

        setOutputString("testAddExportInfoAll_Normal_DBModifyAtNormal", "cannot estimate", actual + "", assertEqualNotNull(actual));
    }

    public void testAddExportInfoAll_Defect_DBInitialize_RefContentResolverNull() {

        ExportInfoData eData = new ExportInfoData();
        eData.mName = "";
        eData.mNumber1 = "";
        eData.mNumber2 = "";
        eData.mNumber3 = "";
        eData.mNumber4 = "";
        eData.mNumber5 = "";
        eData.mNumber6 = "";
        eData.mIconUri = "";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        // The separate-field overload with a null resolver is expected to return null, matching
        // the record-taking overload.
        Uri actual = ExportInfoUtility.addExportInfo(null, eData.mName, eData.mNumber1,
                eData.mNumber2, eData.mNumber3, eData.mNumber4, eData.mNumber5, eData.mNumber6,
                eData.mIconUri, eData.mIconSendEnabled == 1, eData.mSendEnabled == 1,
                eData.mLookupKey);
        // The table is cleared anyway, so the next test starts empty even if the call under test
        // had written a row.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAddExportInfoAll_Defect_DBInitialize_RefContentResolverNull", "cannot estimate", actual + "", assertEqualNull(actual));
    }

    /**
     * With nothing stored, deleting by name is expected to report 0 rows removed.
     */
    public void testDeleteExportInfo_Normal_DBInitialize() {

        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), "Matsushita Tarou");
        setOutputString("testDeleteExportInfo_Normal_DBInitialize", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * One inserted row, then deleted by its name, is expected to report 1. The return value is a
     * row count rather than a success flag.
     */
    public void testDeleteExportInfo_Normal_DBModifyAtNormal() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        setOutputString("testDeleteExportInfo_Normal_DBModifyAtNormal", "1", actual + "", assertEqualInt(1, actual));
    }

    /**
     * A row stored with an empty name is removed by deleting with the empty name, and 1 is
     * expected. An empty string works as an ordinary key.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsEmpty() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_Normal_DBModifyAtIdentifiedDataIsEmpty", "1", actual + "", assertEqualInt(1, actual));
    }

    /**
     * A row stored with a null name is not removed by deleting with null, and 0 is expected. The
     * whole-table clear that follows is what actually removes it.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = null;
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_Normal_DBModifyAtIdentifiedDataIsNull", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * Two rows with the same name are both removed by one call, and 2 is expected. A name delete
     * removes every matching row, not just the first.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtNormal_SameDataInput() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoData eData2 = new ExportInfoData();
        eData2.mName = "Matsushita Tarou";
        eData2.mNumber1 = "0110123456789";
        eData2.mNumber2 = "0120123456789";
        eData2.mNumber3 = "0130123456789";
        eData2.mNumber4 = "0140123456789";
        eData2.mNumber5 = "0150123456789";
        eData2.mNumber6 = "0160123456789";
        eData2.mIconUri = "content://tgdect/export/icon/";
        eData2.mIconSendEnabled = 1;
        eData2.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData2);

        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_Normal_DBModifyAtNormal_SameDataInput", "2", actual + "", assertEqualInt(2, actual));
    }

    /**
     * Two rows with empty names both match an empty-name delete, so 2 is expected.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsEmpty_SameDataInput() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoData eData2 = new ExportInfoData();
        eData2.mName = "";
        eData2.mNumber1 = "0110123456789";
        eData2.mNumber2 = "0120123456789";
        eData2.mNumber3 = "0130123456789";
        eData2.mNumber4 = "0140123456789";
        eData2.mNumber5 = "0150123456789";
        eData2.mNumber6 = "0160123456789";
        eData2.mIconUri = "content://tgdect/export/icon/";
        eData2.mIconSendEnabled = 1;
        eData2.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData2);

        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_Normal_DBModifyAtIdentifiedDataIsEmpty_SameDataInput", "2", actual + "", assertEqualInt(2, actual));
    }

    /**
     * Two rows with null names are not matched by a null-name delete, so 0 is expected. This is
     * consistent with the single-row null case.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsNull_SameDataInput() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = null;
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoData eData2 = new ExportInfoData();
        eData2.mName = null;
        eData2.mNumber1 = "0110123456789";
        eData2.mNumber2 = "0120123456789";
        eData2.mNumber3 = "0130123456789";
        eData2.mNumber4 = "0140123456789";
        eData2.mNumber5 = "0150123456789";
        eData2.mNumber6 = "0160123456789";
        eData2.mIconUri = "content://tgdect/export/icon/";
        eData2.mIconSendEnabled = 1;
        eData2.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData2);

        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsNull_SameDataInput", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * The suffixed name matches nothing, so 0 is expected and the real row survives until the
     * whole-table clear.
     */
    public void testDeleteExportInfo_Normal_DBModifyAtNormal_RefInvalid() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), eData.mName + "none");
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_Normal_DBModifyAtNormal_RefInvalid", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * A null name is expected to return 0, not -1, so a null key counts as "nothing matched"
     * rather than as an error.
     */
    public void testDeleteExportInfo_Defect_DBModifyAtNormal_RefNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), null);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_Defect_DBModifyAtNormal_RefNull", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * A null resolver is expected to return -1. This separates a failed call from the 0 reported
     * when nothing matched.
     */
    public void testDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.deleteExportInfo(null, eData.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull", "-1", actual + "", assertEqualInt(-1, actual));
    }

    /**
     * Clearing an empty table is expected to report 0 rows removed.
     */
    public void testAllDeleteExportInfo_Normal_DBInitialize() {

        int actual = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAllDeleteExportInfo_Normal_DBInitialize", "0", actual + "", assertEqualInt(0, actual));
    }

    /**
     * One inserted row, then a whole-table clear, is expected to report 1.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNormal1() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAllDeleteExportInfo_Normal_DBModifyAtNormal1", "1", actual + "", assertEqualInt(1, actual));
    }

    /**
     * Three rows under distinct names and distinct icon strings are expected to give a count of 3
     * from one clear.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNormal2() {
        ExportInfoData eData1 = new ExportInfoData();
        eData1.mName = "Matsushita Tarou";
        eData1.mNumber1 = "0110123456789";
        eData1.mNumber2 = "0120123456789";
        eData1.mNumber3 = "0130123456789";
        eData1.mNumber4 = "0140123456789";
        eData1.mNumber5 = "0150123456789";
        eData1.mNumber6 = "0160123456789";
        eData1.mIconUri = "content://tgdect/export/icon/1";
        eData1.mIconSendEnabled = 1;
        eData1.mSendEnabled = 1;

        ExportInfoData eData2 = new ExportInfoData();
        eData2.mName = "Matsushita Jirou";
        eData2.mNumber1 = "0210123456789";
        eData2.mNumber2 = "0220123456789";
        eData2.mNumber3 = "0230123456789";
        eData2.mNumber4 = "0240123456789";
        eData2.mNumber5 = "0250123456789";
        eData2.mNumber6 = "0260123456789";
        eData2.mIconUri = "content://tgdect/export/icon/2";
        eData2.mIconSendEnabled = 1;
        eData2.mSendEnabled = 1;

        ExportInfoData eData3 = new ExportInfoData();
        eData3.mName = "Sanyou Tarou";
        eData3.mNumber1 = "0310123456789";
        eData3.mNumber2 = "0320123456789";
        eData3.mNumber3 = "0330123456789";
        eData3.mNumber4 = "0340123456789";
        eData3.mNumber5 = "0350123456789";
        eData3.mNumber6 = "0360123456789";
        eData3.mIconUri = "content://tgdect/export/icon/3";
        eData3.mIconSendEnabled = 1;
        eData3.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData1);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData2);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData3);
        int actual = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAllDeleteExportInfo_Normal_DBModifyAtNormal2", "3", actual + "", assertEqualInt(3, actual));
    }

    /**
     * A single row inserted from an unassigned ExportInfoData is still counted by the whole-table
     * clear, and 1 is expected.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNormal3() {
        ExportInfoData eData = new ExportInfoData();

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);
        int actual = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAllDeleteExportInfo_Normal_DBModifyAtNormal3", "1", actual + "", assertEqualInt(1, actual));
    }

    /**
     * Four rows are inserted, one of them from an unassigned record. The expected 4 shows that the
     * whole-table clear also counts rows whose fields were never set.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNullRecordExist() {
        ExportInfoData eData1 = new ExportInfoData();
        eData1.mName = "Matsushita Tarou";
        eData1.mNumber1 = "0110123456789";
        eData1.mNumber2 = "0120123456789";
        eData1.mNumber3 = "0130123456789";
        eData1.mNumber4 = "0140123456789";
        eData1.mNumber5 = "0150123456789";
        eData1.mNumber6 = "0160123456789";
        eData1.mIconUri = "content://tgdect/export/icon/1";
        eData1.mIconSendEnabled = 1;
        eData1.mSendEnabled = 1;

        ExportInfoData eData2 = new ExportInfoData();
        eData2.mName = "Matsushita Jirou";
        eData2.mNumber1 = "0210123456789";
        eData2.mNumber2 = "0220123456789";
        eData2.mNumber3 = "0230123456789";
        eData2.mNumber4 = "0240123456789";
        eData2.mNumber5 = "0250123456789";
        eData2.mNumber6 = "0260123456789";
        eData2.mIconUri = "content://tgdect/export/icon/2";
        eData2.mIconSendEnabled = 1;
        eData2.mSendEnabled = 1;

        ExportInfoData eData3 = new ExportInfoData();
        ExportInfoData eData4 = new ExportInfoData();
        eData4.mName = "Sanyou Tarou";
        eData4.mNumber1 = "0410123456789";
        eData4.mNumber2 = "0420123456789";
        eData4.mNumber3 = "0430123456789";
        eData4.mNumber4 = "0440123456789";
        eData4.mNumber5 = "0450123456789";
        eData4.mNumber6 = "0460123456789";
        eData4.mIconUri = "content://tgdect/export/icon/4";
        eData4.mIconSendEnabled = 1;
        eData4.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData1);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData2);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData3);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData4);
        int actual = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAllDeleteExportInfo_Normal_DBModifyAtNullRecordExist", "4", actual + "", assertEqualInt(4, actual));
    }

    /**
     * A null resolver is expected to make allDeleteExportInfo return -1, the same sentinel the
     * other count-returning helpers use.
     */
    public void testAllDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull() {
        ExportInfoData eData = new ExportInfoData();
        eData.mName = "Matsushita Tarou";
        eData.mNumber1 = "0110123456789";
        eData.mNumber2 = "0120123456789";
        eData.mNumber3 = "0130123456789";
        eData.mNumber4 = "0140123456789";
        eData.mNumber5 = "0150123456789";
        eData.mNumber6 = "0160123456789";
        eData.mIconUri = "content://tgdect/export/icon/";
        eData.mIconSendEnabled = 1;
        eData.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), eData);

        int actual = ExportInfoUtility.allDeleteExportInfo(null);
        // This second call, with the real resolver, is what removes the fixture row. The call
        // under test is expected only to return -1.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString("testAllDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull", "-1", actual + "", assertEqualInt(-1, actual));
    }
}
