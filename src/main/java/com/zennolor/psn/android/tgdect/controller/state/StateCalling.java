/*
 * Controller for the calling state, entered while an outgoing call is being placed. Each handler
 * reacts to one event from the UI, the call stack, the remote base, registration, audio devices or
 * Wi-Fi, and returns the next STATE_KEY, where NOT_CHANGE keeps this state. A connected call moves
 * to TALKING, and a base or OUS switch after Wi-Fi reconnects moves to IDLE. The call list, audio
 * model and view are shared through the inherited mCallInterface, mModelInterface and
 * mViewManager. The audio route handlers change speaker, Bluetooth and user mute in a fixed order,
 * then redraw the view.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.INFO_KIND;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

public class StateCalling extends BaseController {

    @Override
    public STATE_KEY getState() {
        return STATE_KEY.CALLING;
    }

    @Override
    public STATE_KEY eventUiDisconnect() {
        // Index 0 is the call this state is placing, as eventCallStateIdle also assumes. If it is
        // null there is nothing to hang up.
        CallInfo ci = mCallInterface.getCallInfo(0);
        if (ci == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // The flag is set before finish and disconnect run. StateClosing later reads
        // isSelfDisconnect from the view's close call info to decide how to treat a new incoming
        // call.
        ci.setSelfDisconnect(true);
        finish(ci);
        return disconnect();
    }

    @Override
    public STATE_KEY eventUiSpeaker() {
        /* Speaker ON */
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(false);
        }
        if (!mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(true);
            mViewManager.toastShow(R.string.speaker_on);
        }

        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiReceiver() {
        /* Speaker OFF */
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(false);
        }
        if (mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShow(R.string.speaker_off);
        }

        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiBluetooth() {
        // The speaker is turned off first. Bluetooth is then set only if a headset is detected, so
        // with no headset the result is the receiver.
        if (mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShow(R.string.speaker_off);
        }

        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(true);
        }

        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiTalk() {
        // Talk only acts when the outgoing call is an intercom call. In each pickup branch that
        // call is first passed to finish, and the state is kept if finish returns false, so the
        // line action starts only after the intercom call ends.
        CallInfo ci = mCallInterface.getCallInfo(0);
        if (null == ci) {
            return STATE_KEY.NOT_CHANGE;
        }
        if (TALK_STATE.INTERCOM != ci.getTalkState()) {
            DebugLog.d(new Throwable(), "eventUiTalk() Outgoing call is not INTERCOM call. ignore.");
            return STATE_KEY.NOT_CHANGE;
        }

        switch (mCallInterface.getPstnState()) {
        case INCOM:
            /* 着信のみ閉呼する */
            if (mCallInterface.getCountCallInfo() <= 1) {
                return STATE_KEY.NOT_CHANGE;
            }
            if (!finish(ci)) {
                return STATE_KEY.NOT_CHANGE;
            }
            return answer(mCallInterface.getCallInfo(1));
        case TALK:
            /* 通信中のコールピック */
            if (!isOwner()) {
                /* 自分が始めた通信でなければ閉呼する */
                if (!finish(ci)) {
                    return STATE_KEY.NOT_CHANGE;
                }
                return bargeIn();
            }
            // The line is already in use by this handset, so the intercom call stays up.
            break;
        case HOLD:
            /* ホールド状態のコールピックアップ */
            if (!finish(ci)) {
                return STATE_KEY.NOT_CHANGE;
            }
            return unHold();
        case TAM:
            /* TAM->通信 閉呼する */
            if (!finish(ci)) {
                return STATE_KEY.NOT_CHANGE;
            }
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
    public STATE_KEY eventCallStateOutgoingRinging(CallInfo callInfo) {
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }
        /* 呼び出し */
        mViewManager.setView(VIEW_KEY.PHONE_CALLING);

        playRingBackTone();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        CallInfo ci = mCallInterface.getCallInfo(0);
        if (ci == null) {
            return STATE_KEY.NOT_CHANGE;
        }
        // The comparison is made before removeCallInfo, because after removal index 0 may no
        // longer hold the ended call.
        boolean fg = callInfo.equals(mCallInterface.getCallInfo(0));

        removeCallInfo(callInfo);

        // Only the end of the call being placed closes the screen; another call ending, such as a
        // second incoming one, keeps this state.
        if (fg) {
            /*　呼び出し中の呼を閉じた場合 */
            if (isCallPool()) {
                all_stop();
                return callPoolRetry();
            }
            mViewManager.setCloseCallInfo(callInfo);
            return close(callInfo, true);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallStateIncomingReceived(CallInfo callInfo) {
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        try {
            // The incoming call is stored first; if storing fails, nothing else is done. A PSTN
            // call is only logged and the outgoing call goes on, while any other kind is passed to
            // finish.
            mCallInterface.setCallInfo(callInfo);
        } catch (ModelException e) {
            e.printStackTrace();
            return STATE_KEY.NOT_CHANGE;
        }

        if (callInfo.getTalkState() == TALK_STATE.PSTN) {
            incomingCallLogSave(callInfo);
        } else {
            finish(callInfo);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallStateConnected(CallInfo callInfo) {
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        stopTone();

        // For a PSTN call whose kind is CALL, the seconds are cleared rather than counted. The
        // timer is then started by eventRemoteStateEnddialing once dialing ends.
        if (callInfo.getTalkState() == TALK_STATE.PSTN) {
            if (callInfo.getInfoKind() == INFO_KIND.CALL) {
                mViewManager.clearSeconds();
            } else {
                mViewManager.startTalkTimer();
            }

        } else {
            mViewManager.startTalkTimer();
        }
        setAudioModeInCommunication();
        mViewManager.setView(VIEW_KEY.PHONE_TALKING);

        // RSSI notifications are enabled as the handler moves to TALKING.
        mModelInterface.setRssiNotifyEnabled(true);
        return STATE_KEY.TALKING;
    }

    @Override
    public STATE_KEY eventRemoteStatePstnstate() {
        viewCallNotification();
        mViewManager.refleshView();

        // A line that has gone back to IDLE may leave a missed call, so the missed call
        // notification is refreshed as well.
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
    public STATE_KEY eventRemoteStateEnddialing() {
        /* 1秒間システム側でマイクをミュートする */
        mModelInterface.setMicMutedForSystem(true, 1000L);
        /* 接続時間タイマー開始 */
        mViewManager.startTalkTimer();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateOutgoingnum() {
        /* 接続中の相手番号通知対応 */
        mViewManager.refleshView();
        return super.eventRemoteStateOutgoingnum();
    }

    @Override
    public STATE_KEY eventRemoteStateAllInfo() {
        /* 接続中の相手番号通知対応 */
        mViewManager.refleshView();
        return super.eventRemoteStateAllInfo();
    }

    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL error) {
        // The tone, dial view and toast come first; the error view and the base class then decide
        // the next state. eventRegistrationStateTimeouted does the same without the error view.
        playOusTone();
        mViewManager.setView(VIEW_KEY.START_DIAL);
        mViewManager.toastShow(R.string.error_string_02);
        /* 同時にエラー画面スタート */
        ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2, null);

        return super.eventRegistrationStateFailed(error);
    }

    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {
        playOusTone();
        mViewManager.setView(VIEW_KEY.START_DIAL);
        mViewManager.toastShow(R.string.error_string_02);

        return super.eventRegistrationStateTimeouted();
    }

    @Override
    public STATE_KEY eventBluetoothScoStateConnected() {
        // Routing reuses eventUiBluetooth, and its NOT_CHANGE result is ignored. After that the
        // output device choice dialog is closed.
        eventUiBluetooth();
        mViewManager.closeChoiceOutputDeviceDialog();

        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventBluetoothScoStateDisconnected() {
        eventUiReceiver();
        mViewManager.closeChoiceOutputDeviceDialog();
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventWiredHeadsetConnected() {
        // An active Bluetooth route wins over a wired headset. Otherwise only the speaker is
        // turned off.
        if (mModelInterface.isBluetoothHeadset()) {
            return STATE_KEY.NOT_CHANGE;
        }

        if (mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShow(R.string.speaker_off);
        }

        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventWiredHeadsetDisonnected() {
        if (mModelInterface.isDetectBluetoothHeadset()) {
            // The view is redrawn only when switching back to Bluetooth reports success.
            if (mModelInterface.setBluetoothHeadset(true)) {
                mViewManager.refleshView();
            }
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTelephoneStateOffHook() {
        CallInfo ci  = mCallInterface.getCallInfo(0);
        if (null == ci) {
            return STATE_KEY.NOT_CHANGE;
        }
        finish(ci);
        mViewManager.setCloseCallInfo(ci);
        // Unlike eventCallStateIdle, which passes true, close is called here with false after
        // finishing the call.
        return close(ci, false);
    }

    @Override
    public STATE_KEY eventWifiStateConnected() {
        // A base switch calls changeOus(true, false) and then changeSelectBase. An OUS switch
        // first cancels the register timer and disables registration, then calls changeOus(false,
        // false). Both show the dial view and go to IDLE; any other result keeps the state.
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
