/*
 * Holds one dialed number with every call log entry recorded for it, plus contact details that are
 * filled in later through setters. Each entry is spread over five parallel lists (status, id,
 * caller id, date, time). The constructors start these lists with one element and setAppendData
 * extends them together, so one index picks the same entry in every list. The indexed getters
 * check the index against getCount and return a fallback value past the end instead of throwing.
 * Most string setters turn null into an empty string, and a null caller id is stored as
 * NON_CALLER_ID.
 */
package com.zennolor.psn.android.tgdect.model;

import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CallLogData {
    /**
     * Stored in place of a null caller id, so the caller id list never holds null.
     */
    public static final String NON_CALLER_ID = "";
    public static final int NON_ID = -1;

    private String mName;
    private int mNumberType;
    private String mNumberLabel;
    private String mDialNumber;
    private String mLookupUri;
    private String mMatchedNumber;
    private String mNormalizedNumber;
    private long mPhotoId;
    private String mFormattedNumber;
    /**
     * Index i of mStatus, mIds, mCallerIds, mDates and mTimes together describes one call log
     * entry, and all five lists always have the same size.
     */
    private List<CALL_LOG_STATUS> mStatus;
    private List<Long> mIds;
    private List<String> mCallerIds;
    private List<Long> mDates;
    private List<Integer> mTimes;
    /**
     * Stays -1 until setContactsId is called.
     */
    private long mContactsId;
    /**
     * Set only by setUpdateFlgOn; nothing in this class clears it.
     */
    private boolean mIsUpdate;
    private boolean mIsLastCallLogSave;


    /**
     * Creates the first entry at index 0; every other field starts empty or zero, and the
     * last-call-log-save flag starts true.
     */
    public CallLogData(final long id, final String number, final CALL_LOG_STATUS status, final long date, final int time, final String callerId) {
        mName = "";
        mNumberType = 0;
        mNumberLabel = "";
        mDialNumber = "";
        mLookupUri = "";
        mMatchedNumber = "";
        mNormalizedNumber = "";
        mPhotoId = 0;
        mFormattedNumber = "";
        mStatus = new ArrayList<CALL_LOG_STATUS>();
        mIds = new ArrayList<Long>();
        mCallerIds = new ArrayList<String>();
        mDates = new ArrayList<Long>();
        mTimes = new ArrayList<Integer>();
        mIsUpdate = false;
        mContactsId = -1;
        mIsLastCallLogSave = true;

        mDialNumber = number;
        mDates.add(date);
        mTimes.add(time);
        mStatus.add(status);
        mIds.add(id);
        mCallerIds.add(null == callerId ? NON_CALLER_ID : callerId);
    }

    /**
     * Same as the first constructor, except that the flag passed in replaces the default true as
     * the last step.
     */
    public CallLogData(final long id, final String number, final CALL_LOG_STATUS status, final long date, final int time, final String callerId, boolean isLastcallLogSave) {
        mName = "";
        mNumberType = 0;
        mNumberLabel = "";
        mDialNumber = "";
        mLookupUri = "";
        mMatchedNumber = "";
        mNormalizedNumber = "";
        mPhotoId = 0;
        mFormattedNumber = "";
        mStatus = new ArrayList<CALL_LOG_STATUS>();
        mIds = new ArrayList<Long>();
        mCallerIds = new ArrayList<String>();
        mDates = new ArrayList<Long>();
        mTimes = new ArrayList<Integer>();
        mIsUpdate = false;
        mContactsId = -1;
        mIsLastCallLogSave = true;

        mDialNumber = number;
        mDates.add(date);
        mTimes.add(time);
        mStatus.add(status);
        mIds.add(id);
        mCallerIds.add(null == callerId ? NON_CALLER_ID : callerId);
        this.mIsLastCallLogSave = isLastcallLogSave;
    }

    public boolean isLastCallLogSave() {
        return mIsLastCallLogSave;
    }
    public void setLastCallLogSave(boolean flag) {
        this.mIsLastCallLogSave = flag;
    }

    /**
     * Replaces the id of an existing entry only. Unlike the getters, this does not catch an index
     * at or past getCount, so ArrayList throws IndexOutOfBoundsException.
     */
    public void setId(int index, long id) {
        mIds.set(index, id);
    }

    /**
     * プロパティ設定
     */
    public void setName(final String name) {
        mName = null == name ? "" : name;
    }

    /**
     * Replaces every stored time with this one value, keeping one time for each entry.
     */
    public void setTime(final int time) {
        for (int i = 0; i < mTimes.size(); i++) {
            mTimes.set(i, time);
        }
    }
    public void setDialNumber(final String number) {
        mDialNumber = number;
    }
    public void setNumberType(final int type) {
        mNumberType = type;
    }
    public void setNumberLabel(final String label) {
        mNumberLabel = null == label ? "" : label;
    }
    public void setPhotoId(final long photoId) {
        mPhotoId = photoId;
    }
    public void setLookupUri(final String lookupUri) {
        mLookupUri = null == lookupUri ? "" : lookupUri;
    }
    public void setMatchedNumber(final String number) {
        mMatchedNumber = null == number ? "" : number;
    }
    public void setNormalizedNumber(final String number) {
        mNormalizedNumber = null == number ? "" : number;
    }
    public void setFormattedNumber(final String number) {
        mFormattedNumber = null == number ? "" : number;
    }

    /**
     * 追加データのセット
     */
    public void setAppendData(final long id, final CALL_LOG_STATUS status, final long date, final int time, final String callerId) {
        // Adds one entry at the end of all five lists, keeping them equal in size. For example,
        // after the constructor and two calls here, getCount is 3 and index 2 holds the last
        // appended call.
        mStatus.add(status);
        mIds.add(id);
        mDates.add(date);
        mTimes.add(time);
        mCallerIds.add(null == callerId ? NON_CALLER_ID : callerId);
    }

    /**
     * UPDATEフラグをON
     */
    public void setUpdateFlgOn() {
        mIsUpdate = true;
    }

    /**
     * ContactsID
     */
    public long getContactsId() {
        return mContactsId;
    }
    public void setContactsId(final long contactsId) {
        mContactsId = contactsId;
    }

    /**
     * プロパティ取得
     */
    public long getPhotoId() {
        return mPhotoId;
    }
    public String getName() {
        return mName;
    }
    public String getDialNumber() {
        return mDialNumber;
    }
    public int getNumberType() {
        return mNumberType;
    }
    public String getNumberLabel() {
        return mNumberLabel;
    }
    public String getLookupUri() {
        return mLookupUri;
    }
    public String getMatchedNumber() {
        return mMatchedNumber;
    }
    public String getNormalizedNumber() {
        return mNormalizedNumber;
    }
    public String getFormattedNumber() {
        return mFormattedNumber;
    }

    /**
     * プロパティリスト数を取得
     */
    public int getCount() {
        // The status list size stands for all five lists, because they only grow together.
        return mStatus.size();
    }

    /**
     * プロパティリストのステータスを取得
     */
    public CALL_LOG_STATUS getStatus(int pos) {
        // A pos at or past the end yields NON rather than an exception; pos must not be negative,
        // since that reaches ArrayList.get.
        if (getCount() <= pos) {
            return CALL_LOG_STATUS.NON;
        }

        return mStatus.get(pos);
    }


    /**
     * プロパティリストのIDを取得
     */
    public long getId(int pos) {
        if (getCount() <= pos) {
            // Past the end this gives -1, the same value as NON_ID.
            return -1;
        }

        return mIds.get(pos);
    }


    /**
     * プロパティリストのCallerIDを取得
     */
    public String getCallerId(int pos) {
        if (getCount() <= pos) {
            return "";
        }

        return mCallerIds.get(pos);
    }

    /**
     * プロパティリストの日付を取得
     */
    public long getDate(int pos) {
        // Past the end the date and time getters give 0, which callers cannot tell apart from a
        // stored zero.
        if (getCount() <= pos) {
            return 0;
        }

        return mDates.get(pos);
    }

    /**
     * プロパティリストの時間を取得
     */
    public int getTime(int pos) {
        if (getCount() <= pos) {
            return 0;
        }

        return mTimes.get(pos);
    }

    /**
     * 更新フラグの取得
     */
    public boolean isUpdate() {
        return mIsUpdate;
    }

    /**
     * 現在時刻からどれだけ昔の時刻かを文字列で取得
     */
    public String getTimeAgo() {
        // Uses only the first entry's date, the one given to the constructor, and formats its
        // distance from now through DateUtils at minute resolution in abbreviated form; dates
        // appended later have no effect.
        final String ret =
                (String) DateUtils.getRelativeTimeSpanString(
                        mDates.get(0),
                        System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE);
        return ret;
    }
}
