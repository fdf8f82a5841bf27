package com.zennolor.psn.android.tgdect.model.ifmiddle;

import android.content.Context;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusView;

/**
 * This is the class that manages the PS phone information.
 */
public class PsInfo {
    /**
     * This is the class name.
     */
    private static final String TAG = "PsInfo";

    /**
     * The maximum handset number of this product.
     */
    private static final int MAX_HANDSET_NUMBER = 6;

    /**
     * The PS Wi-Fi information. (talk)
     */
    protected static final int WIFI_TALK = 1;

    /**
     * The PS Wi-Fi information. (data transfer)
     */
    protected static final int WIFI_DATA_TRAMSFER = 2;

    /**
     * The PS phone number.
     */
    protected String mExtNumber = "";

    /**
     * The PS phone name.
     */
    protected String mExtName = "";

    /**
     * The presence of PS Wi-Fi.
     */
    protected int mExtWifi;

    /**
     * Transfer display state. PsInfoForTransfer keeps its own fields with these names and
     * overrides their accessors, so these are used only by plain PsInfo objects.
     */
    protected int mTypeIconId;
    protected DataTransferStatusView.SendStatus mSendStatus;
    protected int mTransComp = 0;
    protected int mTransAll = 0;
    protected boolean mTransferTarget;
    
    public DataTransferStatusView.SendStatus getSendStatus() {
        return mSendStatus;
    }

    public void setSendStatus(DataTransferStatusView.SendStatus sendStatus) {
        mSendStatus = sendStatus;
    }

    /**
     * The constructor.
     *
     * @param number The phone number.
     * @param name   The phone name.
     * @param wifi   The information of Wi-Fi.
     */
    public PsInfo(String number, String name, int wifi) {
        // A null number or name keeps the "" default, so after construction the getters return
        // non-null values. The setters store whatever they are given.
        if (null != number) {
            mExtNumber = number;
        }
        if (null != name) {
            mExtName = name;
        }
        mExtWifi = wifi;
    }

    public PsInfo(String number, String name, int wifi, int typeIconId, DataTransferStatusView.SendStatus status, int transComp, int transAll) {
        this(number, name, wifi);
        mTypeIconId = typeIconId;
        mSendStatus = status;
        mTransComp = transComp;
        mTransAll = transAll;
    }

    /**
     * The phone number is set.
     *
     * @param number The phone number.
     */
    public void setPsNumber(String number) {
        mExtNumber = number;
    }

    /**
     * The phone number is acquired.
     *
     * @return The phone number to acquire.
     */
    public String getPsNumber() {
        return mExtNumber;
    }

    /**
     * It changes to the phone number from a character string, and returns it.
     *
     * @return The phone number, and 0 when there is an error.
     */
    public int getPsNumberInt() {
        // Returns 0 both for a non-numeric number and for the "" default.
        int number = 0;

        try {
            number = Integer.parseInt(mExtNumber);
        } catch (NumberFormatException e) {
            // However, ignore
        }

        return number;
    }

    /**
     * The phone name is set.
     *
     * @param name The phone name.
     */
    public void setPsName(String name) {
        mExtName = name;
    }

    /**
     * The phone name is acquired.
     *
     * @return The phone name.
     */
    public String getPsName() {
        return mExtName;
    }

    /**
     * Wi-Fi information is set.
     *
     * @param wifi Wi-Fi information.
     */
    public void setPsWifi(int wifi) {
        mExtWifi = wifi;
    }

    /**
     * Wi-Fi information is acquired.
     *
     * @return Wi-Fi information.
     */
    public int getPsWifi() {
        return mExtWifi;
    }

    /**
     * Wi-Fi call information is checked.
     *
     * @return true: has Wi-Fi call, false: doesn't have Wi-Fi call.
     */
    public boolean isWifiTalk() {
        // Bit test on mExtWifi. Example: 3 sets both talk and data transfer, 1 only talk, 2 only
        // data transfer.
        return (WIFI_TALK == (mExtWifi & WIFI_TALK));
    }

    /**
     * The information of a Wi-Fi data transfer is checked.
     *
     * @return True: there is a Wi-Fi data transfer, and false: there is no Wi-Fi data transfer.
     */
    public boolean isWifiDataTransfer() {
        return (WIFI_DATA_TRAMSFER == (mExtWifi & WIFI_DATA_TRAMSFER));
    }

    public boolean isSelectable() {
        return false;
    }

    public void setSelectable(boolean selectable) {
    }

    public boolean isSmartphone() {

        // Numbers above 6 count as a smartphone: "7" gives true, "6" gives false. A non-numeric
        // number throws NumberFormatException here, unlike getPsNumberInt.
        int handsetNumber = Integer.parseInt(this.getPsNumber());
        return (MAX_HANDSET_NUMBER < handsetNumber);
    }

    public boolean isAvailable() {
        return false;
    }

    public int getTypeIconId() {
        return mTypeIconId;
    }

    public void setTypeIconId(int typeIconId) {
        mTypeIconId = typeIconId;
    }

    public int getTransComp() {
        return mTransComp;
    }

    public void setTransComp(int transComp) {
        mTransComp = transComp;
    }

    public int getTransAll() {
        return mTransAll;
    }

    public void setTransAll(int transAll) {
        mTransAll = transAll;
    }

    public boolean isTransferTarget() {
        return mTransferTarget;
    }

    public void setTransferTarget(boolean transferTarget) {
        mTransferTarget = transferTarget;
    }

    /**
     * The equal function is overridden.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The exact class must match, so a PsInfo never equals a PsInfoForTransfer holding the
        // same data.
        if (getClass() != o.getClass()) {
            return false;
        }
        PsInfo psInfo = (PsInfo) o;

        // Equality uses only name and number. Wi-Fi and transfer fields are ignored.
        String targetName = psInfo.getPsName();
        if (!this.mExtName.equals(targetName)) {
            return false;
        }

        String targetNumber = psInfo.getPsNumber();
        if (!this.mExtNumber.equals(targetNumber)) {
            return false;
        }

        return true;
    }

    /**
     * The hash function is overridden to match equals (name and number only).
     */
    @Override
    public int hashCode() {
        int result = (null != mExtName) ? mExtName.hashCode() : 0;
        result = 31 * result + ((null != mExtNumber) ? mExtNumber.hashCode() : 0);
        return result;
    }

    public String getViewPsNumber() {
        String numberStr;

        try {
            // A parse round trip drops leading zeros, so "03" becomes "3". A non-numeric number is
            // returned unchanged.
            numberStr = String.valueOf(Integer.parseInt(this.getPsNumber()));
        } catch (NumberFormatException e) {
            numberStr = this.getPsNumber();
        }
        return numberStr;
    }

    public String getViewPsName(Context context) {
        String nameStr = this.getPsName();

        // In the case of the name does not exist
        if (null == nameStr || 0 == nameStr.length()) {
            // The default name is acquired.
            nameStr = context.getString(R.string.default_handset_name, getViewPsNumber());
        }
        return nameStr;
    }
}
