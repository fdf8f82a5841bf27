/*
 * Handles controller events in the SELECTING state, where the handset is registered and reacts to
 * keys and to call, PSTN line, registration and Wi-Fi events. Each handler returns the next state
 * key, and NOT_CHANGE keeps SELECTING. A connected call moves to TALKING, while a missed call and
 * some Wi-Fi base changes move to IDLE. The call actions it triggers (answer, barge-in, unhold,
 * disconnect, intercom and TAM calls) and the registration changes go through the inherited
 * BaseController helpers and the shared mCallInterface, mModelInterface and mViewManager.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * Function of phone call processing in the selecting call status<br>
 */
public class StateSelecting extends BaseController {

    private static final String TAG = "StateSelecting";

    @Override
    public STATE_KEY getState() {
        return STATE_KEY.SELECTING;
    }

    @Override
    public STATE_KEY eventUiClose() {
        // Closing the UI disconnects, and the key returned by disconnect decides the next state.
        return disconnect();
    }

    @Override
    public STATE_KEY eventUiTalk() {
        // The Talk key acts on the shared line state: INCOM answers the call info at index 1 if it
        // exists, TALK barges in only when this handset is not the owner, HOLD unholds, TAM barges
        // in, and any other state does nothing.
        PSTN_STATE pstnState = mCallInterface.getPstnState();
        switch (pstnState) {
            case INCOM:
                CallInfo callInfo = mCallInterface.getPstnCallInfo(1);
                if (callInfo != null) {
                    answer(callInfo);
                }
                break;
            case TALK:
                if (!isOwner()) {
                    return bargeIn();
                }
                break;
            case HOLD:
                return unHold();
            case TAM:
                return bargeIn();
            default:
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY envetUiSelectIntercom() {
        // An intercom selection starts an intercom call, whose result key becomes the next state.
        DebugLog.d(new Throwable(), "envetUiSelectIntercom called.");
        return intercomCall();
    }

    @Override
    public STATE_KEY eventCallPrivileged(String number) {
        // Calls are refused in this state with a toast.
        mViewManager.toastShow(R.string.cannot_call);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventSendImage(Uri fileUri) {
        // Image sending is refused with a busy toast.
        mViewManager.toastShow(R.string.system_busy);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventNotifyTam() {
        // A TAM notification starts a TAM call, and its returned key is used as the next state.
        return tamCall();
    }

    @Override
    public STATE_KEY eventNotifyMissedCall() {
        DebugLog.d(new Throwable(), "eventNotifyMissedCall() mViewKey=" + mViewManager.getView());

        // A missed call opens the call log on the missed tab and moves the controller to IDLE.
        mViewManager.setSelectCallLogTab(VIEW_ITEM.TAB_MISSED);
        mViewManager.setView(VIEW_KEY.START_CALL_LOG);
        return STATE_KEY.IDLE;
    }

    @Override
    public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
        STATE_KEY state = STATE_KEY.NOT_CHANGE;

        if (callInfo == null) {
            return state;
        }

        // The ended call is removed first; if calls remain in the pool, the state from
        // callPoolRetry is returned, otherwise the state does not change.
        removeCallInfo(callInfo);

        if (isCallPool()) {
            // call pool exist
            state = callPoolRetry();
        }

        return state;
    }

    @Override
    public STATE_KEY eventCallStateIncomingReceived(CallInfo callInfo) {
        STATE_KEY stateKey = STATE_KEY.NOT_CHANGE;

        if (callInfo == null) {
            return stateKey;
        }

        // If the call info cannot be stored, the incoming event is dropped with no state change.
        try {
            mCallInterface.setCallInfo(callInfo);
        } catch (ModelException e) {
            e.printStackTrace();
            return stateKey;
        }

        // An incoming PSTN call is only saved to the call log, while a call in any other talk
        // state is finished at once.
        if (callInfo.getTalkState() == TALK_STATE.PSTN) {
            incomingCallLogSave(callInfo);

        } else {
            finish(callInfo);
        }

        return stateKey;
    }

    @Override
    public STATE_KEY eventCallStateConnected(CallInfo callInfo) {
        STATE_KEY state = STATE_KEY.NOT_CHANGE;

        if (callInfo == null) {
            return state;
        }

        // On connect, the timer, call log flag, audio mode, talking view and RSSI notification are
        // set up before the controller moves to TALKING.
        mViewManager.startTalkTimer();

        mModelInterface.setFrCallLogSaveFlg(false);

        setAudioModeInCommunication();

        mViewManager.setView(VIEW_KEY.PHONE_TALKING);

        mModelInterface.setRssiNotifyEnabled(true);

        state = STATE_KEY.TALKING;

        return state;
    }

    @Override
    public STATE_KEY eventRemoteStateTransferFirmwarestart() {
        ViewManager.getInstance().startErrorView(ERROR_CODE.S1_05, null);

        // The current base is stored as the base to reconnect to, and registration is stopped
        // before the FWDL_START timer starts and the call is disconnected; eventTimerFwdlStart
        // then calls changeSelectBase when that timer fires.
        mModelInterface.setBaseNumberToConnect(mModelInterface.getCurrentConnectedBaseNumber());
        changeOus(false, false);
        mCallInterface.cancelRegisterTimer();
        mCallInterface.disableRegister();

        mModelInterface.startTimer(TIMER_TYPE.FWDL_START);
        return disconnect();
    }

    @Override
    public STATE_KEY eventTimerFwdlStart() {
        Log.d(TAG, "eventTimerFwdlStart() SIP Regist start");

        mModelInterface.changeSelectBase();

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStatePstnstate() {
        // The line state change updates the call notification and the view, and the missed call
        // notification is checked only once the line is IDLE.
        viewCallNotification();

        mViewManager.refleshView();
        if (mCallInterface.getPstnState() == PSTN_STATE.IDLE) {
            viewMissedNotification();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateCallerid() {

        // Caller ID updates are saved to the call log without changing the state.
        callerIdCallLogSave();

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateBell() {
        // Bell notifications are ignored in this state.
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateAllInfo() {
        mViewManager.refleshView();

        return super.eventRemoteStateAllInfo();
    }

    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL callRetVal) {
        // On failure the dial view and the E2_03_2 error are shown before the base class handling
        // runs and decides the state.
        mViewManager.setView(VIEW_KEY.START_DIAL);
        ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2, null);

        return super.eventRegistrationStateFailed(callRetVal);
    }

    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {

        mViewManager.setView(VIEW_KEY.START_DIAL);

        return super.eventRegistrationStateTimeouted();
    }

    @Override
    public STATE_KEY eventWifiStateConnected() {
        // CHANGE_BASE calls changeOus(true, false) and then changeSelectBase; CHANGE_OUS stops the
        // register timer and registration and then calls changeOus(false, false). Both show the
        // dial screen and go to IDLE, and any other result leaves the state unchanged.
        int select = mModelInterface.autoSelectBase();

        if (select == mModelInterface.CHANGE_BASE) {
            changeOus(true, false);
            mModelInterface.changeSelectBase();
            mViewManager.setView(VIEW_KEY.START_DIAL);

            return STATE_KEY.IDLE;

        } else if (select == mModelInterface.CHANGE_OUS) {
            mCallInterface.cancelRegisterTimer();
            mCallInterface.disableRegister();

            changeOus(false, false);
            mViewManager.setView(VIEW_KEY.START_DIAL);

            return STATE_KEY.IDLE;
        }

        return STATE_KEY.NOT_CHANGE;
    }
}
