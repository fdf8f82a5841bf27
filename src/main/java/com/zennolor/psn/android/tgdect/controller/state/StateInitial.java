/*
 * Handles controller events while the handset is not yet registered to a base unit, driving the
 * base search screen and the registration sequence. An OK tap on the BASE_SEARCH view records the
 * chosen base number and starts registration. Later callbacks then read the shared transaction
 * state from mCallInterface (REG_INIT, REG_NAME, REG_LOCATE) to decide the next step. On the
 * success path, eventRegistrationStateInitialized calls register2Base, eventMessageStateChange
 * saves the base record and calls enableRegister, and eventRegistrationStateOK commits the
 * connected base. Every failure path shows an error view and puts the transaction back to IDLE,
 * and eventRegistrationStateOK in REG_LOCATE is the only handler that returns a state other than
 * NOT_CHANGE.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TERMINAL_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.tgdect.notify.PhoneNotification;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * Call status: StateInitial<br>
 */
public class StateInitial extends BaseController {

    private String TAG = "StateInitial";

    Handler mHandler = new Handler();

    /**
     * current status<br>
     */
    @Override
    public STATE_KEY getState() {
        return STATE_KEY.INITIAL;
    }

    /**
     * function of UI response tab tap<br>
     */
    @Override
    public STATE_KEY eventUiTabKey(VIEW_ITEM item) {
        // Tab taps are ignored in this state; the view stays as it is.
        Log.d(TAG, "eventUiTabKey() called.");
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * function of UI response OK key<br>
     */
    @Override
    public STATE_KEY eventUiOK() {

        // None of the branches below reassigns this, so an OK tap never moves the controller out
        // of INITIAL by itself.
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        // The transaction state is read once here, so the busy check below and the log line use
        // the same snapshot.
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventUiOK() mViewKey=" + mViewManager.getView() + " TransactionState="
                + transactionState);

        BaseUnitData base = null;

        switch (mViewManager.getView()) {

            case BASE_SEARCH:
                // Any state other than IDLE means a registration is already in progress, so the
                // view is refreshed and a busy toast is shown instead of starting a second one.
                if (TRANSACTION_STATE.IDLE != transactionState) {
                    mViewManager.refleshView();
                    mViewManager.toastShow(R.string.system_busy);
                    break;
                }

                base = mViewManager.getBaseUnitData();

                // With no selected base, or one that is not available or not selectable, the tap
                // is silently ignored and no registration starts.
                if ((null == base) || (base.isAvailable() == false) || (base.isSelectable() == false)) {
                    break;
                }

                // The S1_02 view is shown before registration starts, so the user sees it while
                // the request is pending.
                mViewManager.startErrorView(ERROR_CODE.S1_02, null);

                // The selected base number stored here is read back through getBaseNumberToRegist
                // by eventMessageStateChange, eventRegistrationStateOK and the rollback paths, so
                // it must be set before registBaseUnit.
                mModelInterface.setBaseNumberToRegist((int) mViewManager.getSelectBaseId());

                // Registration uses the selected base's IP address and the mobile name; its
                // outcome arrives later through the registration and message events below.
                mCallInterface.registBaseUnit(base.getIpAddress(), mViewManager.getMobileName());
                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of UI response Cancel key<br>
     */
    @Override
    public STATE_KEY eventUiCancel() {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        Log.d(TAG, "eventUiCancel() mViewKey=" + mViewManager.getView());

        switch (mViewManager.getView()) {

            case BASE_SEARCH:

                // Cancel clears both the searched and init flags and then refreshes, so the screen
                // is redrawn from the cleared flags.
                mModelInterface.setBaseSearched(false);
                mModelInterface.setInit(false);

                mViewManager.refleshView();

                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of UI response Event of BaseState notification<br>
     */
    @Override
    public STATE_KEY eventBaseStateChange() {

        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        Log.d(TAG, "eventBaseStateChange() mViewKey=" + mViewManager.getView());

        switch (mViewManager.getView()) {

            case BASE_SEARCH:
                // A base state notification only redraws the base search list; on any other view
                // it is ignored.
                mViewManager.refleshView();
                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of UI response Rescan key<br>
     */
    @Override
    public STATE_KEY eventUiRescan() {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        Log.d(TAG, "eventUiRescan() mViewKey=" + mViewManager.getView());

        switch (mViewManager.getView()) {

            case BASE_SEARCH:
                // A new search is started with null arguments, and the view is refreshed at once
                // so it reflects the restarted scan.
                mCallInterface.searchBaseUnit(null, null);
                mViewManager.refleshView();
                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of UI response OK key of dialog<br>
     */
    @Override
    public STATE_KEY eventUiDialogOK() {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        Log.d(TAG, "eventUiDialogOK() mViewKey=" + mViewManager.getView());

        switch (mViewManager.getView()) {

            case BASE_SEARCH:

                // The scan timer is stopped before the search, so a pending timeout cannot call
                // stopBaseSerch again afterwards; the flags are then cleared as in eventUiCancel.
                mModelInterface.stopTimer(TIMER_TYPE.SCAN);

                mModelInterface.stopBaseSerch();

                mModelInterface.setInit(false);
                mModelInterface.setBaseSearched(false);

                mViewManager.refleshView();

                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of UI response CallPrivileged key<br>
     */
    @Override
    public STATE_KEY eventCallPrivileged(String number) {
        // Calls cannot be placed before registration, so a toast is shown and the state does not
        // change.
        mViewManager.toastShow(R.string.cannot_call);

        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        return changeKey;
    }

    /**
     * event of image send(open select image )<br>
     */
    @Override
    public STATE_KEY eventSendImage(Uri fileUri) {

        // Any open firmware update dialog is closed before the image send is rejected with a busy
        // toast.
        mViewManager.closeFirmwareUpdateDialog();

        mViewManager.toastShow(R.string.system_busy);

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * event of base scan timeout<br>
     */
    @Override
    public STATE_KEY eventTimerScan() {

        // On scan timeout only the search is stopped; unlike eventUiDialogOK, the init and
        // searched flags are left as they are.
        Log.d(TAG, "eventTimerScan() mViewKey=" + mViewManager.getView());

        // base search stop
        mModelInterface.stopBaseSerch();

        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        return changeKey;
    }

    /**
     * function of SIP Register initialized event<br>
     */
    @Override
    public STATE_KEY eventRegistrationStateInitialized(int detail) {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventRegistrationStateInitialized() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + transactionState);

        // REG_INIT is the only state in which detail 0 continues registration; in every other
        // state detail 0 is ignored.
        switch (transactionState) {
            case REG_INIT:
                // In REG_INIT, detail 35701 shows E1_05, 0 continues with register2Base, and any
                // other value shows E1_04; both error paths reset the transaction to IDLE.
                if (35701 == detail) {
                    ViewManager.getInstance().startErrorView(ERROR_CODE.E1_05, null);
                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                    Log.e(TAG, "eventRegistrationStateInitialized() detail=" + detail);

                } else if (0 == detail) {
                    mViewManager.startErrorView(ERROR_CODE.S1_02, null);

                    // If register2Base throws, the transaction is reset to IDLE so that a later OK
                    // tap passes the IDLE check in eventUiOK again.
                    try {
                        Log.d(TAG, "eventRegistrationStateInitialized() Register to base start");
                        mCallInterface.register2Base(mViewManager.getMobileName());
                    }
                    catch (Exception e) {
                        ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04, null);
                        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                        Log.e(TAG, "eventRegistrationStateInitialized():Exception:" + e.getMessage());
                    }
                } else {
                    ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04, null);

                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                    Log.e(TAG, "eventRegistrationStateInitialized() detail=" + detail);
                }
                break;

            default:
                // Outside REG_INIT, detail 35701 also rolls back a base record that
                // eventMessageStateChange saved during this registration.
                if (35701 == detail) {
                    ViewManager.getInstance().startErrorView(ERROR_CODE.E1_05, null);

                    // The flag is true only between saving the base record in
                    // eventMessageStateChange and the OK, failure or timeout event that clears it,
                    // so only a record still in progress is removed.
                    if (mModelInterface.isBaseInfoOnRegistering()) {
                        int temp1 = mModelInterface.getBaseNumberToRegist();
                        int temp2 = mModelInterface.getUserSelectedBaseNumber();

                        // The flag is cleared before the base info and the wireless AP info for
                        // that base number are deleted.
                        mModelInterface.setBaseInfoOnRegistering(false);
                        mModelInterface.clearBaseInfo(temp1);
                        mModelInterface.clearWirelessApInfoFromBaseNum(temp1);
                        // The user's selected base is reset only when it is the base being
                        // removed: registering base 2 with base 2 selected resets the selection to
                        // 0, while a selection of 1 is kept.
                        if (temp1 == temp2) {
                            try {
                                int num = Integer.parseInt("0");
                                mModelInterface.setUserSelectedBaseNumber(num);
                            } catch (NumberFormatException nfe) {
                                Log.w(TAG,
                                        "eventRegistrationStateInitialized() Invalid parameter : GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
                                int num = 0;
                                mModelInterface.setUserSelectedBaseNumber(num);
                            }
                        }
                    }
                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                    Log.e(TAG, "eventRegistrationStateInitialized() detail=" + detail);

                } else if (0 != detail) {
                    ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04, null);

                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                    Log.e(TAG, "eventRegistrationStateInitialized() detail=" + detail);
                }
                break;
        }

        return changeKey;

    }

    /**
     * function of SIP Register OK event<br>
     */
    @Override
    public STATE_KEY eventRegistrationStateOK() {

        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventRegistrationStateOK() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + transactionState);

        // The terminal state and the two flags are updated whatever the transaction state is, even
        // when the switch below does nothing.
        mCallInterface.setTerminalState(TERMINAL_STATE.INS);

        mModelInterface.setUiChangeBase(false);
        mModelInterface.setBaseInfoOnRegistering(false);

        switch (transactionState) {
            case REG_LOCATE:

                // The base number recorded at the OK tap becomes the current connected base.
                int idx = mModelInterface.getBaseNumberToRegist();

                mModelInterface.setCurrentConnectedBaseNumber(idx);

                mModelInterface.setInitial(false);

                // The transaction is returned to IDLE before the view switches to the dial screen.
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                Log.d(TAG, "eventRegistrationStateOK() setView(VIEW_KEY.START_DIAL)");

                mViewManager.setView(VIEW_KEY.START_DIAL);

                // If no configuration has been received yet, S1_03 is shown; otherwise the idle
                // call notification is started.
                if (!mCallInterface.isConfigRecieved()) {
                    mViewManager.startErrorView(ERROR_CODE.S1_03, null);
                }
                else {
                    PhoneNotification.startCallNotification(CALL_STATE.IDLE);
                }

                // This is the only place in this class that leaves INITIAL; the controller moves
                // to IDLE.
                changeKey = STATE_KEY.IDLE;

                // Set flag to check Firmware version
                if (sFirmwareVersionCheckFlag == FirmVersionCheckTiming.APP_STARTUP) {
                    sFirmwareVersionCheckFlag = FirmVersionCheckTiming.REGISTERED;
                }

                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of SIP Register False event<br>
     */
    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL callRetVal) {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventRegistrationStateFailed() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + transactionState);

        // A failure clears the config-received flag and both base flags in every transaction
        // state.
        mCallInterface.setConfigRecieved(false);

        mModelInterface.setUiChangeBase(false);
        mModelInterface.setBaseInfoOnRegistering(false);

        switch (transactionState) {
            case REG_LOCATE:

                // In REG_LOCATE the stored base and wireless AP info are removed without checking
                // isBaseInfoOnRegistering, because that flag was cleared a few lines above.
                ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03, null);

                int temp1 = mModelInterface.getBaseNumberToRegist();
                int temp2 = mModelInterface.getUserSelectedBaseNumber();
                mModelInterface.clearBaseInfo(temp1);
                mModelInterface.clearWirelessApInfoFromBaseNum(temp1);
                // As in the 35701 path, the user's selected base is reset to 0 only when it equals
                // the base that failed to register.
                if (temp1 == temp2) {
                    try {
                        int num = Integer.parseInt("0");
                        mModelInterface.setUserSelectedBaseNumber(num);
                    } catch (NumberFormatException nfe) {
                        Log.w(TAG,
                                "eventRegistrationStateFailed() Invalid parameter : GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
                        int num = 0;
                        mModelInterface.setUserSelectedBaseNumber(num);
                    }
                }

                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                break;

            default:
                break;
        }

        // changeOus(true, false) runs after the switch, so it is called in every transaction
        // state, not only REG_LOCATE.
        changeOus(true, false);

        return changeKey;
    }

    /**
     * function of SIP Register false event<br>
     */
    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventRegistrationStateTimeouted() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + transactionState);

        // A timeout clears the same flags as a failure, but it does not remove base info and does
        // not call changeOus.
        mCallInterface.setConfigRecieved(false);

        mModelInterface.setUiChangeBase(false);
        mModelInterface.setBaseInfoOnRegistering(false);

        switch (transactionState) {
            case REG_LOCATE:
                ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04, null);

                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of SIP Register False of long retry event<br>
     */
    @Override
    public STATE_KEY eventRegistrationStateLongRetry() {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventRegistrationStateLongRetry() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + transactionState);

        // A long retry is acted on only when IDLE; moving to REG_LOCATE lets the later OK, failure
        // or timeout event take its REG_LOCATE branch.
        switch (transactionState) {
            case IDLE:
                ViewManager.getInstance().startErrorView(ERROR_CODE.S1_02, null);

                mCallInterface.setTransactionState(TRANSACTION_STATE.REG_LOCATE);

                break;

            default:
                break;
        }

        return changeKey;
    }

    /**
     * function of RequestStateEvent<br>
     */
    @Override
    public STATE_KEY eventMessageStateChange(CALL_RET_VAL callRetVal, String detail) {
        STATE_KEY changeKey = STATE_KEY.NOT_CHANGE;

        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventMessageStateChange() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + transactionState);

        // Only REG_NAME is handled; the message result decides whether SIP registration continues.
        switch (transactionState) {
            case REG_NAME:
                if (CALL_RET_VAL.OK == callRetVal) {

                    // extNum stays 0 when detail is not a number: "105" gives 105, while "abc"
                    // logs a warning and keeps 0.
                    int extNum = 0;
                    try {
                        extNum = Integer.parseInt(detail);
                    } catch (NumberFormatException nfe) {
                        Log.w(TAG,
                                "eventMessageStateChange() Invalid parameter : detail="
                                        + detail);
                        nfe.printStackTrace();
                    }

                    // The selection is moved to the base being registered only if one is already
                    // set: selected 1 while registering 3 gives 3, and a selection of 0 stays 0.
                    if (mModelInterface.getUserSelectedBaseNumber() != 0) {
                        mModelInterface.setUserSelectedBaseNumber(mModelInterface.getBaseNumberToRegist());
                    }

                    // The record is built from getBaseUnitData, so the view must still hold the
                    // base chosen at the OK tap when this result arrives.
                    DataManager.Settings.BaseInfo.BaseInfoData baseInfo = new DataManager.Settings.BaseInfo.BaseInfoData();

                    baseInfo.mIndex = mModelInterface.getBaseNumberToRegist();
                    baseInfo.mIpAddress = mViewManager.getBaseUnitData().getIpAddress();
                    baseInfo.mMacAddress = mViewManager.getBaseUnitData().getMacAddress();
                    baseInfo.mType = mViewManager.getBaseUnitData().getName();
                    baseInfo.mName = mViewManager.getBaseUnitName();
                    baseInfo.mOwnExtensionNumber = extNum;
                    baseInfo.mOwnName = mViewManager.getMobileName();

                    mModelInterface.setBaseInfo(baseInfo, baseInfo.mIndex);
                    // Marking the record as in progress lets the 35701 path of
                    // eventRegistrationStateInitialized delete it if registration is later
                    // rejected.
                    mModelInterface.setBaseInfoOnRegistering(true);

                    // A wireless AP record with id 0 ties the current SSID and MAC address to this
                    // base's index.
                    WirelessApData wirelessApInfo = new WirelessApData(0, mModelInterface.getWirelessSsid(),
                            mModelInterface.getWirelessMacAddress(), baseInfo.mIndex);

                    mModelInterface.addWirelessApInfo(wirelessApInfo);

                    // set ownName finish
                    mCallInterface.setOwnNameRegistered(true);

                    Log.d(TAG, "eventMessageStateChange() SIP Regist start");

                    // The break skips the error handling below; the transaction state is not
                    // changed here, and the next registration event moves it on.
                    mCallInterface.enableRegister(extNum);
                    break;
                }

                // For any non-OK result the transaction is reset to IDLE first, and then the
                // message is chosen by result.
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                switch (callRetVal) {
                    case FORBIDDEN:
                        mViewManager.startErrorView(ERROR_CODE.E2_01, null);
                        break;

                    case TO:
                        mViewManager.startErrorView(ERROR_CODE.E3_01, null);
                        break;

                    case BUSY:
                        mViewManager.toastShow(R.string.system_busy);
                        break;

                    // Unlisted results also clear the init flag and refresh, so the base search
                    // screen is shown again.
                    default:
                        mViewManager.startErrorView(ERROR_CODE.E1_04, null);
                        mModelInterface.setInit(false);
                        mViewManager.refleshView();
                        break;
                }
                break;

            default:
                Log.d(TAG, "eventMessageStateChange() switch-default");
                break;
        }

        return changeKey;
    }
}
