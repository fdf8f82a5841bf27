/*
 * Extends the handset record with per-transfer progress: its own copies of the icon id, send
 * status, completed and total counts and target flag, plus an error code. The overridden getters
 * and setters read and write these copies, so the same-named fields in PsInfo stay at their
 * defaults. A new record starts as a transfer target with status READY and zero counts. The total
 * can be filled in later through setTransAllWhenNotSet.
 */
package com.zennolor.psn.android.tgdect.model.ifmiddle;

import android.util.Log;

import com.zennolor.psn.android.tgdect.view.DataTransferStatusView;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;

public class PsInfoForTransfer extends PsInfo {
    private static final String TAG = "PsInfoForTransfer";

    private int mTransComp = 0;
    private int mTransAll = 0;
    private boolean mTransferTarget;

    @Override
    public DataTransferStatusView.SendStatus getSendStatus() {
        return mSendStatus;
    }

    @Override
    public void setSendStatus(DataTransferStatusView.SendStatus sendStatus) {
        mSendStatus = sendStatus;
    }
    
    private ERROR_CODE mErrorCode = null;
    private int mTypeIconId = 0;
    /**
     * Initialised after the super constructor returns, so every record starts from READY unless
     * the seven-argument constructor replaces it.
     */
    private DataTransferStatusView.SendStatus mSendStatus = DataTransferStatusView.SendStatus.READY;

    public PsInfoForTransfer(String number, String name, int wifi) {
        super(number, name, wifi);
        mTransComp = 0;
        mTransAll = 0;
        mTransferTarget = true;
    }

    /**
     * Copies only the number, name and Wi-Fi value; the counts, icon, status and error code start
     * fresh.
     */
    public PsInfoForTransfer(PsInfo psInfo) {
        this(psInfo.getPsNumber(), psInfo.getPsName(), psInfo.getPsWifi());
    }
    
    /**
     * Runs the three-argument constructor first, then overwrites its zero counts and default
     * status with the given values.
     */
    public PsInfoForTransfer(String number, String name, int wifi, int typeIconId,
            DataTransferStatusView.SendStatus status, int transComp, int transAll) {
        this(number, name, wifi);
        mTypeIconId = typeIconId;
        mSendStatus = status;
        mTransComp = transComp;
        mTransAll = transAll;
        mTransferTarget = true;
    }

    @Override
    public int getTypeIconId() {
        return mTypeIconId;
    }

    @Override
    public void setTypeIconId(int typeIconId) {
        mTypeIconId = typeIconId;
    }

    @Override
    public int getTransComp() {
        return mTransComp;
    }

    @Override
    public void setTransComp(int transComp) {
        mTransComp = transComp;
    }

    @Override
    public int getTransAll() {
        return mTransAll;
    }

    @Override
    public void setTransAll(int transAll) {
        mTransAll = transAll;
    }

    /**
     * Fills the total only while it is still zero, so a value set earlier is kept. Handset number
     * "-1" takes base and any other number takes ext: number "-1", base 10, ext 20 gives 10, and a
     * later call with base 30 leaves 10.
     */
    public void setTransAllWhenNotSet(int base, int ext) {
        if (mTransAll == 0) {
            if (mExtNumber.equals("-1"))
                mTransAll = base;
            else
                mTransAll = ext;
            Log.d(TAG, "setTransAllWhenNotSet() mExtNumber=" + mExtNumber + " mTransAll=" + mTransAll);
        }
    }

    @Override
    public boolean isTransferTarget() {
        Log.d(TAG, "isTransferTarget() " + mTransferTarget);
        return mTransferTarget;
    }

    @Override
    public void setTransferTarget(boolean transferTarget) {
        Log.d(TAG, "setTransferTarget() " + mTransferTarget + " -> " + transferTarget);
        mTransferTarget = transferTarget;
    }

    public ERROR_CODE getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(ERROR_CODE errorCode) {
        mErrorCode = errorCode;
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
        // The exact class check means this never equals a plain PsInfo with the same name and
        // number; the inherited hashCode uses the same two fields.
        if (getClass() != o.getClass()) {
            return false;
        }
        PsInfo psInfo = (PsInfo) o;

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
     * Always false here, and setSelectable ignores its argument.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void setSelectable(boolean selectable) {
    }
}
