/*
 * Holds the fixed table of supported areas and reads or writes the selected one in the general
 * settings store under the key "areacode". setAreaCode maps a numeric code to its table entry and
 * stores that entry's label. isOper and isRecall look the label back up from the settings, not
 * from mAreaCode, and return that entry's flags. Any lookup that finds nothing falls back to the
 * first table entry, EX.
 */
package com.zennolor.psn.android.tgdect.model.db;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.model.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class Area {
    private String TAG = "Area";
    private List<AreaData> mDatas = new ArrayList<AreaData>();
    /**
     * Holds the last value passed to setAreaCode, kept as given even when no entry matches it.
     */
    private int mAreaCode;
    private ContentResolver mCr = null;

    /**
     * Constructor
     */
    public Area() {
        // Needs MyApplication to be constructed already; setContext can later swap in another
        // context's resolver.
        mCr = MyApplication.getInstance().getContentResolver();

        createList();
    }

    public void setContext(Context context) {
        mCr = context.getContentResolver();
    }

    public void setAreaCode(int areaCode) {
        Log.d(TAG,  "setAreaCode = " + areaCode);
        mAreaCode = areaCode;
        AreaData ad = matchAreaData(areaCode);
        // Stores the label, not the number. Code 37 matches USA, so "USA" is written; an unknown
        // code such as 8 writes "EX".
        GeneralSettingsUtility.setString(mCr, "areacode", ad.getCode().toString());
    }

    public int getAreaCode() {
        return mAreaCode;
    }

    public boolean isOper() {
        return getAreaData().isOper();
    }

    public boolean isRecall() {
        return getAreaData().isRecall();
    }

    private AreaData getAreaData() {
        if (mCr == null) {
            return mDatas.get(0);
        }

        // Compared against AREA_CODE.toString labels; a missing or unknown stored value ends in
        // the EX default.
        String areaKey = GeneralSettingsUtility.getString(mCr, "areacode");

        for (AreaData ad : mDatas) {
            if (ad.getCode().toString().equals(areaKey)) {
                return ad;
            }
        }

        Log.d(TAG,  "getAreaData() return default value.");
        return mDatas.get(0);
    }

    /**
     * Linear scan by numeric code; logs an error and returns EX when nothing matches.
     */
    private AreaData matchAreaData(int areaCode) {
        for (AreaData ad : mDatas) {
            if (ad.getCode().getCode() == areaCode) {
                return ad;
            }
        }
        Log.e(TAG,  "unmatch areaCode = " + areaCode);
        return mDatas.get(0);
    }

    /**
     *
     * Create list data.
     * Set Oper notification flag and Recall key flag for each country setting.
     *
     */
    private void createList() {
        // Each AREA_CODE value appears exactly once, so order matters only for the first entry, EX
        // (oper false, recall true), which every failed lookup returns. Only USA and C have the
        // oper flag. Recall is off only for USA, C, LA, LB, LC, ME and AG.
        mDatas.add(new AreaData(AREA_CODE.EX, false, true));
        mDatas.add(new AreaData(AREA_CODE.E, false, true));
        mDatas.add(new AreaData(AREA_CODE.G, false, true));
        mDatas.add(new AreaData(AREA_CODE.SP, false, true));
        mDatas.add(new AreaData(AREA_CODE.JT, false, true));
        mDatas.add(new AreaData(AREA_CODE.FR, false, true));
        mDatas.add(new AreaData(AREA_CODE.NE, false, true));
        mDatas.add(new AreaData(AREA_CODE.BL, false, true));
        mDatas.add(new AreaData(AREA_CODE.SL, false, true));
        mDatas.add(new AreaData(AREA_CODE.AR, false, true));
        mDatas.add(new AreaData(AREA_CODE.NL, false, true));
        mDatas.add(new AreaData(AREA_CODE.GR, false, true));
        mDatas.add(new AreaData(AREA_CODE.TR, false, true));
        mDatas.add(new AreaData(AREA_CODE.AL, false, true));
        mDatas.add(new AreaData(AREA_CODE.NZ, false, true));
        mDatas.add(new AreaData(AREA_CODE.ML, false, true));
        mDatas.add(new AreaData(AREA_CODE.CX, false, true));
        mDatas.add(new AreaData(AREA_CODE.SA, false, true));
        mDatas.add(new AreaData(AREA_CODE.TU, false, true));
        mDatas.add(new AreaData(AREA_CODE.USA, true, false));
        mDatas.add(new AreaData(AREA_CODE.C, true, false));
        mDatas.add(new AreaData(AREA_CODE.LA, false, false));
        mDatas.add(new AreaData(AREA_CODE.LB, false, false));
        mDatas.add(new AreaData(AREA_CODE.LC, false, false));
        mDatas.add(new AreaData(AREA_CODE.ME, false, false));
        mDatas.add(new AreaData(AREA_CODE.AG, false, false));
        mDatas.add(new AreaData(AREA_CODE.RU, false, true));
        mDatas.add(new AreaData(AREA_CODE.UA, false, true));
        mDatas.add(new AreaData(AREA_CODE.CA, false, true));
        mDatas.add(new AreaData(AREA_CODE.FX, false, true));
        mDatas.add(new AreaData(AREA_CODE.PD, false, true));
        mDatas.add(new AreaData(AREA_CODE.HG, false, true));
        mDatas.add(new AreaData(AREA_CODE.HK, false, true));
        mDatas.add(new AreaData(AREA_CODE.TW, false, true));
        mDatas.add(new AreaData(AREA_CODE.MB, false, true));
        mDatas.add(new AreaData(AREA_CODE.BX, false, true));
    }
}
