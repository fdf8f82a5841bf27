/*
 * Entry of the area table: an AREA_CODE plus the oper and recall flags that Area.isOper and
 * Area.isRecall return for it. Its fields are set only in the constructor.
 */
package com.zennolor.psn.android.tgdect.model.db;

public class AreaData {
    private AREA_CODE mCode;
    private boolean mOper;
    private boolean mRecall;

    public AreaData(AREA_CODE code, boolean oper, boolean recall) {
        mCode = code;
        mOper = oper;
        mRecall = recall;
    }

    public AREA_CODE getCode() {
        return mCode;
    }

    public boolean isOper() {
        return mOper;
    }

    public boolean isRecall() {
        return mRecall;
    }
}
