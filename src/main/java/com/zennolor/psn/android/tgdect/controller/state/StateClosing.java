/*
 * Controller for the closing state, reached after a call ends while the close screen is shown. The
 * state ends through disconnect, triggered by the close button, the close timer, a telephony
 * ringing or off-hook event, or the start of a firmware transfer. A line pickup, a connected call
 * or a TAM notification can instead lead to another state. Like StateCalling, it takes over the
 * base or OUS switch after Wi-Fi reconnects, and it reads the self-disconnect flag kept in the
 * view's close call info.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

public class StateClosing extends BaseController {
    /** ログ用タグ */
    private static final String TAG = "StateClosing";

    @Override
    public STATE_KEY getState() {
        return STATE_KEY.CLOSING;
    }

    @Override
    public STATE_KEY eventUiClose() {
        // The close button and eventTimerClose both end the state through disconnect.
        return disconnect();
    }

    @Override
    public STATE_KEY eventUiTalk() {
        // There is no intercom call left to finish here. Each pickup branch instead stops all
        // activity and the tone and resets the audio mode to normal before acting.
        switch (mCallInterface.getPstnState()) {
        case INCOM:
            /* 外線着信に応答する */
            CallInfo callInfo = mCallInterface.getPstnCallInfo(1);
            // Index 1 of the PSTN list is the incoming line call; without one, nothing is stopped.
            // This branch then breaks and returns NOT_CHANGE.
            if (null != callInfo) {
                all_stop();
                stopTone();
                setAudioModeNormal();
                answer(callInfo);
            }
            break;
        case TALK:
            /* 通信中のコールピック */
            if (!isOwner()) {
                /* 自分が始めた通信でなければ閉呼する */
                all_stop();
                stopTone();
                setAudioModeNormal();
                return bargeIn();
            } else {
                return STATE_KEY.NOT_CHANGE;
            }
        case HOLD:
            all_stop();
            stopTone();
            setAudioModeNormal();

            return unHold();
        case TAM:
            /* TAM->通信 閉呼する */
            all_stop();
            stopTone();
            setAudioModeNormal();
            return bargeIn();
        default:
            break;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallPrivileged(String number) {
        mViewManager.toastShow(R.string.cannot_call);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventSendImage(Uri uri) {
        mViewManager.toastShow(R.string.system_busy);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTimerClose() {
        return disconnect();
    }

    @Override
    public STATE_KEY eventNotifyTam() {
        return tamCall();
    }

    @Override
    public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        removeCallInfo(callInfo);
        // The ended call is dropped. Only a pending call pool action changes the state; otherwise
        // the close screen stays until the button or timer.
        if (isCallPool()) {
            return callPoolRetry();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallStateIncomingReceived(CallInfo callInfo) {
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        /* 以下着信時の動作 */
        CallInfo callInfoClosing = mViewManager.getCloseCallInfo();
        // A null close call info counts as not self-disconnected.
        boolean selfDisconnect = false;
        if (callInfoClosing != null) {
            selfDisconnect = callInfoClosing.isSelfDisconnect();
        }

        // After a user hang-up the new call is handled fully by incoming. Otherwise a PSTN call is
        // only stored and logged. A non-PSTN call goes to incoming when no PSTN call sits at index
        // 1, and is stored and finished when one does.
        if (selfDisconnect) {
            return incoming(callInfo);
        } else if (callInfo.getTalkState() == TALK_STATE.PSTN) {
            try {
                mCallInterface.setCallInfo(callInfo);
            } catch (ModelException e) {
                e.printStackTrace();
                return STATE_KEY.NOT_CHANGE;
            }
            incomingCallLogSave(callInfo);
        } else {
            CallInfo incomCall = mCallInterface.getPstnCallInfo(1);
            if (incomCall == null) {
                return incoming(callInfo);
            } else {
                try {
                    mCallInterface.setCallInfo(callInfo);
                } catch (ModelException e) {
                    e.printStackTrace();
                    return STATE_KEY.NOT_CHANGE;
                }
                finish(callInfo);
            }
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallStateConnected(CallInfo callInfo) {
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        /* 接続時間カウント開始 */
        mViewManager.startTalkTimer();
        /* FR電話帳登録フラグの無効化 */
        mModelInterface.setFrCallLogSaveFlg(false);
        setAudioModeInCommunication();
        mViewManager.setView(VIEW_KEY.PHONE_TALKING);

        mModelInterface.setRssiNotifyEnabled(true);
        return STATE_KEY.TALKING;
    }

    @Override
    public STATE_KEY eventRemoteStateTransferFirmwarestart() {
        // The current base number is saved before changeOus and registration are stopped. The
        // FWDL_START timer then leads to eventTimerFwdlStart, which selects a base again.
        ViewManager.getInstance().startErrorView(ERROR_CODE.S1_05, null);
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
        viewCallNotification();
        mViewManager.refleshView();

        if (mCallInterface.getPstnState() == PSTN_STATE.IDLE) {
            viewMissedNotification();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateCallerid() {
        callerIdCallLogSave();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateBell() {
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateAllInfo() {
        /* 閉呼時の相手番号通知対応 */
        mViewManager.refleshView();
        return super.eventRemoteStateAllInfo();
    }

    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL error) {
        // There is no tone here, unlike StateCalling; the dial view and the error view are shown
        // before the base class picks the next state.
        mViewManager.setView(VIEW_KEY.START_DIAL);
        /* 同時にエラー画面スタート */
        ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2, null);

        return super.eventRegistrationStateFailed(error);
    }

    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {
        mViewManager.setView(VIEW_KEY.START_DIAL);

        return super.eventRegistrationStateTimeouted();
    }

    @Override
    public STATE_KEY eventTelephoneStateRinging() {
        // A telephony ringing or off-hook event ends the close screen at once.
        return disconnect();
    }

    @Override
    public STATE_KEY eventTelephoneStateOffHook() {
        return disconnect();
    }

    @Override
    public STATE_KEY eventWifiStateConnected() {
        // Same base and OUS switching as StateCalling.eventWifiStateConnected.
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
