/*
 * Handles every event that arrives while the talking screen is active and returns the next
 * controller state; most paths return NOT_CHANGE, but close, SELECTING, IDLE and the superclass
 * results can move it on. Call slot 0 of mCallInterface is treated as the current call throughout,
 * while mModelInterface holds the shared audio routing, mute, timers, DTMF queue, dial buffer and
 * call-log records, and mViewManager shows the result. DTMF keys go into a queue and are sent one
 * at a time: sendDtmf, eventTimerDtmfWaitEnd and eventCallStateCallUpdated each send the next
 * queued key only when the transaction state is IDLE and no pause or flash wait timer is running.
 * Dialled digits are also appended to a pending outgoing call-log record, which recall flash,
 * caller-ID, outgoing-number and talk-state transitions later flush into the log or its pools.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;
import android.text.TextUtils;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.DIAL_KEY;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.TONE_TYPE;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.DISCONNECTED_REASON;
import com.zennolor.psn.android.tgdect.model.ifmiddle.HOLD_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.INCOMING_BUSY_KIND;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通話画面のState<br>
 *
 */
public class StateTalking extends BaseController {

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#getState()
     */
    @Override
    public STATE_KEY getState() {
        return STATE_KEY.TALKING;
    }

    /*
     * (非 Javadoc)<br>
     * @see com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventUiTabKey(com.zennolor.psn.android.tgdect.view.manager.
     * VIEW_ITEM)
     */
    @Override
    public STATE_KEY eventUiTabKey(VIEW_ITEM sender) {
        // Switching tabs only changes the view, so the state stays TALKING and the call keeps
        // running underneath.
        switch (sender) {
            case TAB_PHONE:
                mViewManager.setView(VIEW_KEY.DIAL_ADDVIEW);
                break;
            case TAB_CALL_LOG:
                // Before the call log opens, its "new" marks are cleared and the missed-call
                // notification is refreshed so the list and the notification agree; the incoming
                // tab is preselected.
                mModelInterface.updateAllNewOff();
                viewMissedNotification();
                mViewManager.setSelectCallLogTab(VIEW_ITEM.TAB_INCOMING);
                mViewManager.setView(VIEW_KEY.DIAL_CALL_LOG);
                break;
            default:
                // Do nothing.
                break;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiDisconnect()
     */
    @Override
    public STATE_KEY eventUiDisconnect() {
        // Disconnect needs an active call in slot 0; with none, the press is ignored.
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // CHECKSTYLE IGNORE 3 LINE
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // The self-disconnect mark is set before finish and close run, so both see this call as
        // ended from this side.
        pstnInfo.setSelfDisconnect(true);

        // CHECKSTYLE:OFF 切り替えなし
        finish(pstnInfo);
        // Order matters: the call is finished and set idle first, then handed to the view as the
        // closing call, and only then passed to close, whose result decides the next state.
        idle();

        mViewManager.setCloseCallInfo(pstnInfo);
        return close(pstnInfo, false);
        // CHECKSTYLE:ON
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiSpeaker()
     */
    @Override
    public STATE_KEY eventUiSpeaker() {
        // Bluetoothが接続されている場合は解除する
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(false);
        }
        // The toast appears only when the speaker state actually changes, so pressing speaker
        // while it is already on stays silent.
        if (!mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(true);
            mViewManager.toastShow(R.string.speaker_on);
        }
        // Each output-route change (speaker, receiver, Bluetooth) also clears the user's mic mute.
        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }

        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiReceiver()
     */
    @Override
    public STATE_KEY eventUiReceiver() {
        // Bluetoothが接続されている場合は解除する
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(false);
        }
        // The receiver is selected by turning the speaker off; as with the speaker button, the
        // toast shows only on a real change.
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

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiBluetooth()
     */
    @Override
    public STATE_KEY eventUiBluetooth() {
        // 端末のスピーカーが有効になっている場合は解除する
        if (mModelInterface.isSpeakerOn()) {
            // The phone speaker is switched off before Bluetooth is tried, so with no headset
            // detected the result is just speaker off.
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShow(R.string.speaker_off);
        }
        if (mModelInterface.isDetectBluetoothHeadset()) {
            // Bluetooth is enabled only when a headset is detected.
            mModelInterface.setBluetoothHeadset(true);
        }
        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }

        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiKeypad()
     */
    @Override
    public STATE_KEY eventUiKeypad() {
        // 他機能使用中は処理を行わない
        if (isUsedTelephone()) {
            // While another phone function is in use, the keypad cannot be opened.
            return STATE_KEY.NOT_CHANGE;
        }

        // タイマーＣＷ－CLOSE停止
        mModelInterface.stopTimer(TIMER_TYPE.CW_CLOSE);

        // CHECKSTYLE IGNORE 3 LINE
        if (mCallInterface.getPstnCallInfo(0) == null) {
            // This check reads getPstnCallInfo(0) rather than getCallInfo(0); with no PSTN call
            // the keypad stays closed, but the CW_CLOSE timer has already been stopped.
            return STATE_KEY.NOT_CHANGE;
        }

        // The call-waiting panel is hidden first, so the add-dial view opens without it; CW_CLOSE
        // was stopped above because the panel is now closed by hand.
        mViewManager.setCwView(false);
        mViewManager.setView(VIEW_KEY.DIAL_ADDVIEW);
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiCancel()
     */
    @Override
    public STATE_KEY eventUiCancel() {
        // Cancel from any sub-view returns to the main talking view.
        mViewManager.setView(VIEW_KEY.PHONE_TALKING);
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiTalk()
     */
    @Override
    public STATE_KEY eventUiTalk() {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // The talk button acts only during an intercom call; what it does depends on the line
        // state returned by getPstnState.
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        if (pstnInfo.getTalkState() != TALK_STATE.INTERCOM) {
            DebugLog.d(new Throwable(),
                "eventUiTalk() Talking call is not INTERCOM call. ignore.");
            return STATE_KEY.NOT_CHANGE;
        }

        switch (mCallInterface.getPstnState()) {
            // While a line call is ringing, the intercom call in slot 0 is finished and the call
            // in slot 1 is answered; if finish fails, nothing else happens.
            case INCOM: // -------- the state of the incoming call
                if (!finish(pstnInfo)) {
                    return STATE_KEY.NOT_CHANGE;
                }
                return answer(mCallInterface.getCallInfo(1));

            // During a line call, the owner's press does nothing; any other handset finishes the
            // intercom and barges in.
            case TALK:
                // CHECKSTYLE IGNORE 1 LINE
                if (isOwner()) {
                    break;
                }

                if (!finish(pstnInfo)) {
                    return STATE_KEY.NOT_CHANGE;
                }
                return bargeIn();

            case HOLD:
                // The intercom partner's handset number comes from the first dial-handset entry;
                // it stays -1 when that text is not an integer, e.g. "3" gives 3 but "A" leaves -1
                // and only logs.
                int handsetNumber = -1;
                try {
                    handsetNumber =
                        Integer.valueOf((String) pstnInfo.getDialHandsetNumber().get(0));
                } catch (NumberFormatException e) {
                    DebugLog.d(e, "getDialHandsetNumber = "
                        + ((String) pstnInfo.getDialHandsetNumber().get(0)));
                }
                // CHECKSTYLE IGNORE 1 LINE
                if (!isOwner()
                    && (mCallInterface.getOwnerHandsetNumber() != handsetNumber)) {
                    // A non-owner whose intercom partner is not the owner handset finishes the
                    // intercom and takes the held call back with unHold.
                    if (!finish(pstnInfo)) {
                        return STATE_KEY.NOT_CHANGE;
                    }
                    return unHold();
                }
                // CHECKSTYLE IGNORE 1 LINE
                else {

                    // TRANSFER中なので、かける処理は行わない。
                    if (mCallInterface.getTransactionState() != TRANSACTION_STATE.IDLE) {

                        // Otherwise (owner, or partner is the owner) nothing is dialled while a
                        // transaction is pending; both branches of this case leave the switch, so
                        // control never falls into TAM.
                        break;
                    }
                    if (!isUsedTelephone()) {
                        // When no other function is in use, the transfer on the intercom call is
                        // cancelled and any user mute is lifted.
                        mCallInterface.transCancel(pstnInfo);
                        // ミュートを戻す。
                        if (mModelInterface.isMicMutedForUser()) {
                            mModelInterface.setMicMutedForUser(false);
                        }
                    }
                    break;
                }

            // During answering-machine playback, the intercom is finished and the handset barges
            // in, the same as a non-owner during TALK.
            case TAM: // ------ TAM playing

                if (!finish(pstnInfo)) {
                    return STATE_KEY.NOT_CHANGE;
                }
                return bargeIn();

            default:
                break;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiIntercom()
     */
    @Override
    public STATE_KEY eventUiIntercom() {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // Intercom places the current call on hold with the TRANSFER type, and only when no other
        // function is in use and no transaction is pending.
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // 他機能使用中は処理しない
        if (isUsedTelephone()) {
            return STATE_KEY.NOT_CHANGE;
        }

        // CHECKSTYLE:OFF
        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE) {
            // The DTMF indicator is turned off and the talk timer stopped only if hold reports
            // success; unlike eventUiHold, the mute is left as it is.
            if (mCallInterface.hold(pstnInfo, HOLD_TYPE.TRANSFER)) {

                mViewManager.setDtmfSend(false);
                mViewManager.stopTalkTimer();
                mViewManager.refleshView();
            }
        }
        // CHECKSTYLE:ON
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiMute()
     */
    @Override
    public STATE_KEY eventUiMute() {
        // Mute toggles the user mute flag and shows a toast for the new state.
        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
            mViewManager.toastShow(R.string.mute_off);
        }
        else {
            mModelInterface.setMicMutedForUser(true);
            mViewManager.toastShow(R.string.mute_on);
        }
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiHold()
     */
    @Override
    public STATE_KEY eventUiHold() {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // Hold follows the same guards as intercom but uses the plain HOLD type.
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // 他機能使用中は処理しない
        if (isUsedTelephone()) {
            return STATE_KEY.NOT_CHANGE;
        }

        // CHECKSTYLE:OFF
        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE) {
            if (mCallInterface.hold(pstnInfo, HOLD_TYPE.HOLD)) {

                mViewManager.setDtmfSend(false);
                mViewManager.stopTalkTimer();
                mViewManager.refleshView();
            }
        }
        // CHECKSTYLE:ON

        // ミュートを戻す。
        if (mModelInterface.isMicMutedForUser()) {
            // The mute is cleared even when hold was skipped because a transaction was pending; it
            // is not cleared when no call exists or another function is in use.
            mModelInterface.setMicMutedForUser(false);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiRecallFlash()
     */
    @Override
    public STATE_KEY eventUiRecallFlash() {
        // CHECKSTYLE IGNORE 2 LINE
        CallInfo callInfo = mCallInterface.getCallInfo(0);
        // Recall flash needs a call in slot 0, because its caller-waiting data is swapped in
        // below.
        if (callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // The flash goes through the DTMF queue like any key, and clickDialButton plays the
        // matching dial tone on the talking path.
        sendDtmf(VIEW_ITEM.RECALL_FLASH);

        mModelInterface.clickDialButton(
            this.viewItemToDial(VIEW_ITEM.RECALL_FLASH),
            IF_AndroidSystem.DialToneDestination.FOR_TALKING);

        // マイクのミュートを解除する
        mModelInterface.setMicMutedForUser(false);

        // 発信ログを登録する
        if (mModelInterface.isFrCallLogSave()) {
            // A pending outgoing record with a non-empty number is stamped with the elapsed
            // seconds; it goes straight into the log when isCallLogSave holds, and into the
            // outgoing pool otherwise.
            CallLogData callLogData = mModelInterface.getCallLogSave();
            if (mModelInterface.isCallLogSave()) {
                if ((callLogData != null) && !"".equals(callLogData.getDialNumber())) {
                    callLogData.setTime(mViewManager.getSeconds());
                    mModelInterface.insertCallLog(callLogData);
                }
            }
            else {
                if ((callLogData != null) && !"".equals(callLogData.getDialNumber())) {
                    callLogData.setTime(mViewManager.getSeconds());
                    mModelInterface.addFrCallLogPools(callLogData);
                }
            }
            // The pending record is dropped whether or not it was stored, e.g. one with an empty
            // number is discarded.
            mModelInterface.setFrCallLogSaveFlg(false);
            mModelInterface.setCallLogSave(null);
        }

        // 発信ログを保存する時刻を記憶
        mModelInterface.setCallLogTime(mViewManager.getSeconds());
        // 保持していた発信ログを破棄
        mModelInterface.clearLastCallLog();

        // A fresh outgoing record starts with an empty number, OUTGOING_CALL status and the
        // current time; digits pressed after the flash are appended to it by the dialling
        // handlers.
        mModelInterface.setFrCallLogSaveFlg(true);
        mModelInterface.setCallLogSave(new CallLogData(0L, "",
            CALL_LOG_STATUS.OUTGOING_CALL, System.currentTimeMillis(), 0, "", false));

        // The waiting caller's details replace the current ones only when both the waiting number
        // and name are non-empty; e.g. number "0312" with an empty name keeps the current caller.
        if ((callInfo.getCallWaitingNumber() != null)
            && (!callInfo.getCallWaitingNumber().equals("") &&
            (callInfo.getCallWaitingName() != null) && !callInfo.getCallWaitingName()
                .equals("")))
        {
            // The stored waiting-call entry is re-marked as an incoming call before it becomes the
            // last call log and the waiting slot is cleared.
            if (mModelInterface.getCallWaitingData() != null) {
                mModelInterface.updateCallLogStatus(mModelInterface.getCallWaitingData(),
                    CALL_LOG_STATUS.INCOMING_CALL);
            }
            // Once the waiting caller is copied in, the call-waiting panel and its close timer are
            // no longer needed.
            callInfo.copyToCallerInfoFromCallWaitingInfo();
            mModelInterface.stopTimer(TIMER_TYPE.CW_CLOSE);
            mViewManager.setCwView(false);

            mModelInterface.setLastCallLog(mModelInterface.getCallWaitingData());
            mModelInterface.setCallWaitingData(null);
        }

        // The talk timer restarts and the destination number, name and contact id (-1) are cleared
        // together with the dial buffer, so the screen starts the new connection with a blank
        // destination.
        mViewManager.startTalkTimer();
        callInfo.setDestNumber("");
        callInfo.setDestName("");
        callInfo.setContactsId(-1L);
        mModelInterface.clearDial();

        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiConference()
     */
    @Override
    public STATE_KEY eventUiConference() {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // Conference follows the same guards as hold and intercom: a call must exist, no other
        // function may be in use, and no transaction may be pending.
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // 他機能使用中は処理しない
        if (isUsedTelephone()) {
            return STATE_KEY.NOT_CHANGE;
        }

        // CHECKSTYLE:OFF
        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE) {
            mCallInterface.enterConference(pstnInfo);

            // The talk timer is stopped and the mute cleared right after the request, without
            // checking whether enterConference succeeded.
            mViewManager.stopTalkTimer();
            // ミュートを戻す。
            if (mModelInterface.isMicMutedForUser()) {
                mModelInterface.setMicMutedForUser(false);
            }
        }
        // CHECKSTYLE:ON
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiStopConference()
     */
    @Override
    public STATE_KEY eventUiStopConference() {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // Leaving conference uses the same guards; the talk timer is not touched here but is
        // restarted by checkTalkStateChange when the talk state moves from CONF to INTERCOM.
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // 他機能使用中は処理しない
        if (isUsedTelephone()) {
            return STATE_KEY.NOT_CHANGE;
        }

        // CHECKSTYLE:OFF
        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE) {
            // The user mute is cleared in the same guarded block as the request.
            mCallInterface.leaveConference(pstnInfo);

            // ミュートを戻す。
            if (mModelInterface.isMicMutedForUser()) {
                mModelInterface.setMicMutedForUser(false);
            }
        }
        // CHECKSTYLE:ON
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiListCallLog()
     */
    @Override
    public STATE_KEY eventUiListCallLog() {

        // 他機能使用中は処理しない
        if (isUsedTelephone()) {
            // Picking a call-log entry during a call sends its number as DTMF tones instead of
            // placing a new call.
            return STATE_KEY.NOT_CHANGE;
        }

        CallLogData callLogData = mViewManager.getCallLogData();
        // CHECKSTYLE IGNORE 3 LINE
        if (callLogData == null) {
            return STATE_KEY.NOT_CHANGE;
        }
        // The entry is marked as checked before the isDial test, so a number rejected below still
        // loses its unchecked mark.
        mModelInterface.setCallLogChecked(callLogData);

        if (!isDial(callLogData.getDialNumber())) {
            return STATE_KEY.NOT_CHANGE;
        }

        // Everything except digits, comma, p, P, +, R, F, # and * is stripped; e.g. "03-1234 (5)"
        // becomes "0312345".
        String dialStr = (callLogData.getDialNumber()).replaceAll("[^0-9,pP+RF#*]", "");
        List<VIEW_ITEM> dialList = changeStringToDialKey(dialStr);

        // ダイアル送信
        for (VIEW_ITEM item : dialList) {
            // Only the first key can go out at once; after it the transaction state is SENDDTMF,
            // so the rest wait in the queue for the drain paths.
            sendDtmf(item);
        }
        // 発信ログを登録する
        if (mModelInterface.isFrCallLogSave()) {
            CallLogData callLogDataSave = mModelInterface.getCallLogSave();
            if ((callLogDataSave != null)) {
                // The same digits extend the pending outgoing record, so the log shows what was
                // dialled after connecting.
                callLogDataSave.setDialNumber(callLogDataSave.getDialNumber() + dialStr);
            }
        }

        // The dial buffer grows by the same string and the add-dial view shows it.
        mModelInterface.setDial(mModelInterface.getDial() + dialStr);
        mViewManager.setView(VIEW_KEY.DIAL_ADDVIEW);

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiCallLogDetail()
     */
    @Override
    public STATE_KEY eventUiCallLogDetail() {
        // CHECKSTYLE IGNORE 3 LINE
        CallLogData callLogData = mViewManager.getCallLogData();
        // Viewing call-log details only marks the entry checked and redraws; nothing is dialled,
        // and no busy-function check is made.
        if (callLogData == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        mModelInterface.setCallLogChecked(callLogData);
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventCallPrivileged()
     */
    @Override
    public STATE_KEY eventCallPrivileged(String telNum) {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // A privileged call request cannot start a second call here; during a line call it is
        // turned into DTMF digits.
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // The talk-state check comes first, so outside a line call the toast appears even when the
        // number is empty.
        if (pstnInfo.getTalkState() != TALK_STATE.PSTN) {
            // CallPrivilegedの分岐のため、画面通話状態を判定
            mViewManager.toastShow(R.string.cannot_call);
            return STATE_KEY.NOT_CHANGE;
        }

        if ((telNum == null) || telNum.equals("")) {
            return STATE_KEY.NOT_CHANGE;
        }

        // The number is filtered like a call-log number; unlike the call-log path, the current
        // view is kept and only redrawn.
        String dialStr = telNum.replaceAll("[^0-9,pP+RF#*]", "");
        List<VIEW_ITEM> dialList = changeStringToDialKey(dialStr);

        // ダイアル送信
        for (VIEW_ITEM item : dialList) {
            sendDtmf(item);
        }
        // 発信ログを登録する
        if (mModelInterface.isFrCallLogSave()) {
            CallLogData callLogDataSave = mModelInterface.getCallLogSave();
            if ((callLogDataSave != null)) {
                callLogDataSave.setDialNumber(callLogDataSave.getDialNumber() + dialStr);
            }
        }

        // Dial buffer and pending outgoing record both receive the filtered digits.
        mModelInterface.setDial(mModelInterface.getDial() + dialStr);
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventSendImage(android.net.Uri)
     */
    @Override
    public STATE_KEY eventSendImage(Uri uri) {
        // Image sending is refused with a busy toast for as long as a call is in progress.
        mViewManager.toastShow(R.string.system_busy);
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiSelectContacts()
     */
    @Override
    public STATE_KEY eventUiSelectContacts() {

        // 他機能使用中は処理しない
        if (isUsedTelephone()) {
            return STATE_KEY.NOT_CHANGE;
        }

        // A chosen contact's number is sent as DTMF, like a call-log entry.
        CallLogData callLogData = mViewManager.getCallLogData();
        // CHECKSTYLE IGNORE 3 LINE
        if (callLogData == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // This filter also drops '+', e.g. "+81 3-1234" becomes "8131234".
        String dialStr = (callLogData.getDialNumber()).replaceAll("[^0-9,pPRF#*]", "");

        // 発信ログ保存中で未ダイアルの場合のみ、先頭の+を付加する
        boolean isCallLogFlag = mModelInterface.isFrCallLogSave()
            && TextUtils.isEmpty(mModelInterface.getDial());
        // The leading '+' is restored only while an outgoing record is pending and nothing has
        // been dialled yet, so the example gives "+8131234"; a '+' later in the dialled string
        // would be meaningless.
        boolean plueFlag = callLogData.getDialNumber().startsWith("+");
        if (isCallLogFlag && plueFlag) {
            dialStr = "+" + dialStr;
        }
        List<VIEW_ITEM> dialList = changeStringToDialKey(dialStr);

        // ダイアル送信
        for (VIEW_ITEM item : dialList) {
            sendDtmf(item);
        }
        // 発信ログを登録する
        if (mModelInterface.isFrCallLogSave()) {
            CallLogData callLogDataSave = mModelInterface.getCallLogSave();
            if ((callLogDataSave != null)) {
                callLogDataSave.setDialNumber(callLogDataSave.getDialNumber() + dialStr);
            }
        }

        // Contact digits extend the dial buffer and the pending outgoing record but stay on the
        // current view.
        mModelInterface.setDial(mModelInterface.getDial() + dialStr);
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * ダイアル文字列を1文字ずつダイアルキーの項目に変換する。<br>
     *
     * @param dialStr ダイアル文字列
     * @return ダイアルキーの項目リスト
     */
    private List<VIEW_ITEM> changeStringToDialKey(String dialStr) {
        // Each character is compared in turn with the DIAL_KEY strings and mapped to the VIEW_ITEM
        // of the same name; input order is kept.
        List<VIEW_ITEM> list = new ArrayList<VIEW_ITEM>();
        // A character that matches no DIAL_KEY string is dropped silently, so the list can be
        // shorter than the input.
        for (String cString : dialStr.split("")) {
            if (cString.equals(DIAL_KEY.KEY0.getString())) {
                list.add(VIEW_ITEM.KEY0);
            }
            else if (cString.equals(DIAL_KEY.KEY1.getString())) {
                list.add(VIEW_ITEM.KEY1);
            }
            else if (cString.equals(DIAL_KEY.KEY2.getString())) {
                list.add(VIEW_ITEM.KEY2);
            }
            else if (cString.equals(DIAL_KEY.KEY3.getString())) {
                list.add(VIEW_ITEM.KEY3);
            }
            else if (cString.equals(DIAL_KEY.KEY4.getString())) {
                list.add(VIEW_ITEM.KEY4);
            }
            else if (cString.equals(DIAL_KEY.KEY5.getString())) {
                list.add(VIEW_ITEM.KEY5);
            }
            else if (cString.equals(DIAL_KEY.KEY6.getString())) {
                list.add(VIEW_ITEM.KEY6);
            }
            else if (cString.equals(DIAL_KEY.KEY7.getString())) {
                list.add(VIEW_ITEM.KEY7);
            }
            else if (cString.equals(DIAL_KEY.KEY8.getString())) {
                list.add(VIEW_ITEM.KEY8);
            }
            else if (cString.equals(DIAL_KEY.KEY9.getString())) {
                list.add(VIEW_ITEM.KEY9);
            }
            else if (cString.equals(DIAL_KEY.KEY0.getString())) {
                list.add(VIEW_ITEM.KEY0);
            }
            else if (cString.equals(DIAL_KEY.KEY_ASTER.getString())) {
                list.add(VIEW_ITEM.KEY_ASTER);
            }
            else if (cString.equals(DIAL_KEY.KEY_SHARP.getString())) {
                list.add(VIEW_ITEM.KEY_SHARP);
            }
            else if (cString.equals(DIAL_KEY.PAUSE.getString())) {
                list.add(VIEW_ITEM.PAUSE);
            }
            else if (cString.equals(DIAL_KEY.PAUSE_SMALL.getString())) {
                list.add(VIEW_ITEM.PAUSE_SMALL);
            }
            else if (cString.equals(DIAL_KEY.PAUSE_COMMA.getString())) {
                list.add(VIEW_ITEM.PAUSE_COMMA);
            }
            else if (cString.equals(DIAL_KEY.PLUS.getString())) {
                list.add(VIEW_ITEM.PLUS);
            }
            else if (cString.equals(DIAL_KEY.RECALL_FLASH.getString())) {
                list.add(VIEW_ITEM.RECALL_FLASH);
            }
        }
        // An empty input gives an empty list, and the callers then send nothing.
        return list;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUi12Key
     * (com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM)
     */
    @Override
    public STATE_KEY eventUi12Key(VIEW_ITEM sender) {
        // 他機能使用中は処理しない
        if (isUsedTelephone()) {
            // While another function is in use, a keypad press neither sends a tone nor plays one.
            return STATE_KEY.NOT_CHANGE;
        }
        // ダイアル送信
        sendDtmf(sender);

        // ダイアルトーンの鳴動
        mModelInterface.clickDialButton(
            this.viewItemToDial(sender),
            IF_AndroidSystem.DialToneDestination.FOR_TALKING);

        // 発信ログを登録する
        if (mModelInterface.isFrCallLogSave()) {
            // The key's DIAL_KEY string is appended to the pending outgoing record; unlike the
            // call-log and contact paths, the dial buffer is not extended here.
            CallLogData callLogData = mModelInterface.getCallLogSave();
            if ((callLogData != null)) {
                callLogData.setDialNumber(callLogData.getDialNumber()
                    + this.viewItemToDial(sender).getString());
            }
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * Queues one key and sends the head of the queue at once only if the queue was empty, no
     * transaction is pending and neither the pause nor the flash wait timer runs; otherwise the
     * key waits for eventCallStateCallUpdated or eventTimerDtmfWaitEnd.
     */
    private void sendDtmf(VIEW_ITEM sender) {
        // Queue emptiness is read before the new key is added, so a key added behind others never
        // jumps ahead of them.
        boolean isDtmfDial = mModelInterface.isDtmfDial();
        mModelInterface.addDtmfDial(this.viewItemToDial(sender));

        if ((mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE)
            && !isDtmfDial)
        {
            if (!mModelInterface.isTimerStart(TIMER_TYPE.DTMF_PAUSE_WAIT_END)
                && !mModelInterface.isTimerStart(TIMER_TYPE.DTMF_FLASH_WAIT_END))
            {
                // The mic is muted for the tone (duration argument 0) before sending, so the
                // user's voice does not mix with it.
                mModelInterface.setMicMutedForDTMF(true, 0L);
                mCallInterface.sendDTMF(mCallInterface.getCallInfo(0),
                    mModelInterface.getDtmfDial());
                // The sent key is remembered before it leaves the queue; eventCallStateCallUpdated
                // uses it to choose pause or flash handling.
                mModelInterface.setLastSentDtmfDial(mModelInterface.getDtmfDial());
                mModelInterface.delDtmfDial();
                // Setting SENDDTMF blocks every send path until the transaction state returns to
                // IDLE.
                mCallInterface.setTransactionState(TRANSACTION_STATE.SENDDTMF);
            }
        }
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventUiBack()
     */
    @Override
    public STATE_KEY eventUiBack() {
        // 他機能使用中でも処理を実行
        if (mViewManager.getView() != VIEW_KEY.PHONE_TALKING) {
            // Back works even while another function is in use and always leads to the talking
            // view.
            mViewManager.setView(VIEW_KEY.PHONE_TALKING);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventTimerCwClose()
     */
    @Override
    public STATE_KEY eventTimerCwClose() {
        // When CW_CLOSE expires, the call-waiting panel is hidden and the screen is redrawn.
        mViewManager.setCwView(false);
        mViewManager.refleshView();
        mViewManager.setTime();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventTimerClose()
     */
    @Override
    public STATE_KEY eventTimerClose() {
        // When the CLOSE timer expires, the CLOSING indicator set by eventCallStateIdle for a
        // blocked call is cleared.
        mViewManager.setIncomingBusyKind(INCOMING_BUSY_KIND.NON);
        mViewManager.refleshView();
        mViewManager.setTime();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventTimerDtmfWaitEnd()
     */
    @Override
    public STATE_KEY eventTimerDtmfWaitEnd() {
        // When a wait timer ends, the next queued key is sent under the same conditions as
        // sendDtmf.
        if (mModelInterface.isDtmfDial()
            && (mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE)
            && !mModelInterface.isTimerStart(TIMER_TYPE.DTMF_PAUSE_WAIT_END)
            && !mModelInterface.isTimerStart(TIMER_TYPE.DTMF_FLASH_WAIT_END))
        {
            mModelInterface.setMicMutedForDTMF(true, 0L);
            mCallInterface.sendDTMF(mCallInterface.getCallInfo(0),
                mModelInterface.getDtmfDial());
            mModelInterface.setLastSentDtmfDial(mModelInterface.getDtmfDial());
            mModelInterface.delDtmfDial();
            mCallInterface.setTransactionState(TRANSACTION_STATE.SENDDTMF);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventTimerVoiceQualityAlarm()
     */
    @Override
    public STATE_KEY eventTimerVoiceQualityAlarm() {

        // The alarm tone plays and its timer restarts, so the alarm repeats until
        // eventRssiNotified(false) stops the timer.
        mModelInterface.playTone(TONE_TYPE.VOICE_QUALITY_ALARM, null, null);
        mModelInterface.startTimer(TIMER_TYPE.VOICE_QUALITY_ALARM);
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventNotifyMissedCall()
     */
    @Override
    public STATE_KEY eventNotifyMissedCall() {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        // A missed-call notification opens the missed tab only during a line call; during intercom
        // or conference it is ignored.
        if ((pstnInfo == null) || (pstnInfo.getTalkState() != TALK_STATE.PSTN)) {
            return STATE_KEY.NOT_CHANGE;
        }
        mModelInterface.updateAllNewOff();
        viewMissedNotification();
        mViewManager.setSelectCallLogTab(VIEW_ITEM.TAB_MISSED);
        mViewManager.setView(VIEW_KEY.DIAL_CALL_LOG);

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventCallStateIdle
     * (com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo)
     */
    @Override
    public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
        // CHECKSTYLE IGNORE 1 LINE
        DebugLog.d(new Throwable(), "eventCallStateIdle() called.");

        // Idle events with a null call, or with slot 0 already empty, are ignored.
        if (callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // pstnが存在しなければ何もしない
        // CHECKSTYLE IGNORE 3 LINE
        if (mCallInterface.getCallInfo(0) == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // Whether the ended call is the current one is decided before removeCallInfo changes the
        // pool.
        boolean isPstn = callInfo.equals(mCallInterface.getCallInfo(0));

        // コールプールからCallInfo削除
        removeCallInfo(callInfo);

        if (isPstn) {
            // When the current call ends and other calls wait in the pool, everything is stopped
            // and the pool is retried instead of closing the screen.
            idle();
            // コールプールに待機中のCallInfoがある
            if (isCallPool()) {
                all_stop();
                return callPoolRetry(); // コールプール再試行
            }

            // 保留の場合
            if (callInfo.getDisconnectedReason() == DISCONNECTED_REASON.HOLD) {
                // A call dropped because of a TRANSFER hold waits for the transfer on the
                // intercom-selection view with normal audio; if another function is in use, or for
                // other hold types, the call is disconnected.
                switch (callInfo.getHoldType()) {
                    case TRANSFER:
                        if (isUsedTelephone()) {
                            return disconnect();
                        }
                        // 自ハンドセットへ転送してきたので、保留トーン待ち
                        setAudioModeNormal();
                        mViewManager.setView(VIEW_KEY.SELECT_LOCK_INTERCOM);
                        return STATE_KEY.SELECTING;

                    default:
                        return disconnect();
                }
            }

            // CHECKSTYLE:OFF 切り替えなし
            mViewManager.setCloseCallInfo(callInfo);
            // An ordinary end of the current call closes with the second argument true, while
            // user, off-hook and error closes pass false.
            return close(callInfo, true);
            // CHECKSTYLE:ON
        }
        else {
            // 対Pstn着信拒否トーン停止
            stopTone();

            // 着信拒否で切断された場合は一定時間CLOSING表示にする
            // CHECKSTYLE IGNORE 1 LINE
            if (callInfo.getDisconnectedReason() == DISCONNECTED_REASON.CALL_BLOCK) {
                // A call other than the current one ended, such as a rejected incoming call; a
                // block disconnect shows CLOSING until the CLOSE timer fires, and any other reason
                // clears the indicator at once.
                mViewManager.setCloseCallInfo(callInfo);
                mModelInterface.startTimer(TIMER_TYPE.CLOSE);
                mViewManager.setIncomingBusyKind(INCOMING_BUSY_KIND.CLOSING);
            }
            else {
                mViewManager.setIncomingBusyKind(INCOMING_BUSY_KIND.NON);
            }
            mViewManager.refleshView();
            mViewManager.setTime();

            return STATE_KEY.NOT_CHANGE;
        }
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController
     * #eventCallStateIncomingReceived(com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo)
     */
    @Override
    public STATE_KEY eventCallStateIncomingReceived(CallInfo callInfo) {

        // A new incoming call is first registered in the call pool; if that fails, the event is
        // dropped with a stack trace.
        if (callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        try {
            mCallInterface.setCallInfo(callInfo);
        } catch (ModelException e) {
            e.printStackTrace();
            return STATE_KEY.NOT_CHANGE;
        }

        // CHECKSTYLE IGNORE 1 LINE
        if (mCallInterface.getCallInfo(0) == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // During a line call, a second incoming call is finished right away; during intercom or
        // conference, only an incoming line call is accepted and any other is finished.
        if (mCallInterface.getCallInfo(0).getTalkState() == TALK_STATE.PSTN) {
            // 新規着信を拒否
            finish(callInfo);
        }
        else if (callInfo.getTalkState() == TALK_STATE.PSTN) {
            // The interrupt tone is played only when no other function is in use, but the call is
            // logged and shown either way.
            if (!isUsedTelephone()) {
                // 着信音再生
                playInterrupTone();
            }

            // 発着信ログを保存
            incomingCallLogSave(callInfo);

            // 着信中表示に切り替え
            mModelInterface.stopTimer(TIMER_TYPE.CLOSE);
            // The CLOSE timer is stopped first, so an older blocked-call countdown cannot reset
            // this INCOMING indicator to NON.
            mViewManager.setIncomingBusyKind(INCOMING_BUSY_KIND.INCOMING);
            mViewManager.refleshView();
        }
        else {
            finish(callInfo);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController
     * #eventCallStateConnected(com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo)
     */
    @Override
    public STATE_KEY eventCallStateConnected(CallInfo callInfo) {
        // On connect, the ringback is stopped and the talk timer starts.
        if (callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // 呼出音停止
        stopTone();

        // 通話時間を表示する
        mViewManager.startTalkTimer();
        // Clearing this flag stops later digits from being appended to the outgoing record started
        // by a recall flash.
        mModelInterface.setFrCallLogSaveFlg(false);
        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController
     * #eventCallStateCallUpdated(com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo)
     */
    @Override
    public STATE_KEY eventCallStateCallUpdated(CallInfo callInfo) {
        // Every call update feeds DTMF pacing: it either starts a wait after a pause or flash,
        // sends the next queued key, or sets the mute from the call result.
        if (callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // A non-zero call result turns the DTMF-sent indicator on.
        if (callInfo.getCallResult() != 0) {
            mViewManager.setDtmfSend(true);
        }

        // DTMF送信
        DIAL_KEY lastDtmfDial = mModelInterface.getLastSentDtmfDial();
        // After any pause key, the pause wait timer starts and the mic stays muted for 3000 + 500
        // = 3500; after a flash, the flash wait timer runs with a 500 + 400 = 900 mute.
        if (lastDtmfDial == DIAL_KEY.PAUSE || lastDtmfDial == DIAL_KEY.PAUSE_COMMA ||
            lastDtmfDial == DIAL_KEY.PAUSE_SMALL)
        {
            // タイマー開始
            mModelInterface.startTimer(TIMER_TYPE.DTMF_PAUSE_WAIT_END);
            // ポーズの間マイクをミュートする
            mModelInterface.setMicMutedForDTMF(true, 3000 + 500);
        }
        else if (lastDtmfDial == DIAL_KEY.RECALL_FLASH) {
            // タイマー開始
            mModelInterface.startTimer(TIMER_TYPE.DTMF_FLASH_WAIT_END);
            // フラッシュの場合、マイクをオフにして、
            // 一定時間後までオフにしておく。
            mModelInterface.setMicMutedForDTMF(true, 500 + 400);
        }
        else if (mModelInterface.isDtmfDial()
            && (mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE))
        {
            // With no pause or flash last, the next queued key goes out once the transaction is
            // IDLE and no wait timer runs, the same rule as sendDtmf.
            if (!mModelInterface.isTimerStart(TIMER_TYPE.DTMF_PAUSE_WAIT_END)
                && !mModelInterface.isTimerStart(TIMER_TYPE.DTMF_FLASH_WAIT_END))
            {
                mModelInterface.setMicMutedForDTMF(true, 0L);
                mCallInterface.sendDTMF(mCallInterface.getCallInfo(0),
                    mModelInterface.getDtmfDial());
                mModelInterface.setLastSentDtmfDial(mModelInterface.getDtmfDial());
                mModelInterface.delDtmfDial();
                mCallInterface.setTransactionState(TRANSACTION_STATE.SENDDTMF);
            }
        }
        else {
            // With nothing queued, a zero call result keeps the mic muted for 1000 more, and any
            // other result unmutes it.
            if (callInfo.getCallResult() == 0) {
                mModelInterface.setMicMutedForDTMF(true, 1000L);
            }
            else {
                mModelInterface.setMicMutedForDTMF(false, 0L);
            }
        }

        // PSTNの「通話状態」が変更された時の処理
        checkTalkStateChange(callInfo);
        // 画面描画更新
        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * PSTNの通話状態が変化されたときに処理を行う。<br>
     *
     * @param callInfo 対象の通話情報
     */
    private void checkTalkStateChange(CallInfo callInfo) {
        // Runs the screen-side work for a talk-state transition exactly once, because the change
        // flag is cleared at the end of every flagged call; it is called from call updates and
        // from the pstnstate and tstatekind remote events.
        if (callInfo == null) {
            return;
        }
        if (callInfo.isChangeTalkStateFlag()) {
            switch (callInfo.getTalkState()) {
                // Coming back to a line call from intercom restarts the talk timer.
                case PSTN:
                    switch (callInfo.getBeforeTalkState()) {

                        case INTERCOM: // Intercomから転送されたときの処理
                            mViewManager.startTalkTimer();
                            break;
                        default:
                            break;
                    }
                    break;

                case INTERCOM:
                    switch (callInfo.getBeforeTalkState()) {
                        // Moving from a line call or a conference into intercom closes the
                        // outgoing record: the pool is saved, the log time stamped, call-waiting
                        // data and panel cleared, then the talk timer restarts and the DTMF
                        // indicator is turned on.
                        case PSTN: // PSTNから転送された場合の処理
                            saveFrCallLogPool();
                            mModelInterface.setCallLogTime(mViewManager.getSeconds());
                            mModelInterface.setCallLogSaveFlg(false);
                            mModelInterface.clearLastCallLog();
                            mModelInterface.setCallWaitingData(null);
                            callInfo.clearCallWaitingInfo();
                            mModelInterface.stopTimer(TIMER_TYPE.CW_CLOSE);
                            mViewManager.setCwView(false);

                            mViewManager.startTalkTimer();
                            mViewManager.setDtmfSend(true);
                            break;
                        case CONF: // ConferenceからIntercomに移行したときの処理
                            // 発信ログの保存
                            saveFrCallLogPool();
                            mModelInterface.setCallLogTime(mViewManager.getSeconds());
                            mModelInterface.setCallLogSaveFlg(false);
                            mModelInterface.clearLastCallLog();
                            mModelInterface.setCallWaitingData(null);
                            callInfo.clearCallWaitingInfo();
                            mModelInterface.stopTimer(TIMER_TYPE.CW_CLOSE);
                            mViewManager.setCwView(false);

                            mViewManager.startTalkTimer();
                            mViewManager.setDtmfSend(true);
                            break;
                        default:
                            break;
                    }
                    break;

                // Moving from a line call into conference returns to the talking view; moving from
                // intercom into conference restarts the talk timer.
                case CONF:
                    switch (callInfo.getBeforeTalkState()) {
                        case PSTN:
                            mViewManager.setView(VIEW_KEY.PHONE_TALKING);
                            break;
                        case INTERCOM:
                            mViewManager.startTalkTimer();
                            break;

                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
            // change フラグをクリア
            callInfo.setChangeTalkStateFlag(false);
        }
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventRemoteStatePstnstate()
     */
    @Override
    public STATE_KEY eventRemoteStatePstnstate() {
        // CHECKSTYLE IGNORE 1 LINE
        DebugLog.d(new Throwable(), "eventRemoteStatePstnstate() called.");

        // A line state change refreshes the call notification and the transition handling; once
        // the line is IDLE, the missed-call notification is refreshed too.
        viewCallNotification();
        checkTalkStateChange(mCallInterface.getCallInfo(0));
        mViewManager.refleshView();

        if (mCallInterface.getPstnState() == PSTN_STATE.IDLE) {
            viewMissedNotification();
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventRemoteStateTstateKind()
     */
    @Override
    public STATE_KEY eventRemoteStateTstateKind() {
        // CHECKSTYLE IGNORE 1 LINE
        DebugLog.d(new Throwable(), "eventRemoteStateTstateKind() called.");

        // A talk-state-kind change only runs the transition check and redraws.
        checkTalkStateChange(mCallInterface.getCallInfo(0));
        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventRemoteStateCallerid()
     */
    @Override
    public STATE_KEY eventRemoteStateCallerid() {
        // CHECKSTYLE IGNORE 1 LINE
        DebugLog.d(new Throwable(), "eventRemoteStateCallerid() called.");
        // Caller-ID is logged first; after that the pool flush needs PSTN slot 1 and is skipped
        // when that call is a reminder.
        callerIdCallLogSave();
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo callInfo = mCallInterface.getPstnCallInfo(1);
        if (callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // Reminderに使用しない場合は、発信ログを保存
        if (!callInfo.isReminderFlag()) {
            List<CallLogData> callLogDatas = mModelInterface.getFrCallLogPools();
            Iterator<CallLogData> it = callLogDatas.iterator();
            while (it.hasNext()) {
                CallLogData callLogData = it.next();
                String dialNumber = callLogData.getDialNumber();
                String name = callLogData.getName();
                // An entry is kept if its number is non-empty, or if its number is empty but its
                // name is not; e.g. number "" with name "" is dropped.
                if (!"".equals(dialNumber) || "".equals(dialNumber) && !name.equals("")) {
                    mModelInterface.insertCallLog(callLogData);
                }
            }
            // The pool is emptied after the loop, so dropped entries are discarded rather than
            // kept for later.
            mModelInterface.clearFrCallLogPools();
        }
        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventRemoteStateBell()
     */
    @Override
    public STATE_KEY eventRemoteStateBell() {
        // The bell notification has no effect on the talking screen.
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventRemoteStateCidretrieve()
     */
    @Override
    public STATE_KEY eventRemoteStateCidretrieve() {
        // CHECKSTYLE IGNORE 1 LINE
        DebugLog.d(new Throwable(), "eventRemoteStateCidretrieve() called.");

        // A caller-ID retrieve only redraws.
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventRemoteStateEnddialing()
     */
    @Override
    public STATE_KEY eventRemoteStateEnddialing() {
        // CHECKSTYLE IGNORE 1 LINE
        DebugLog.d(new Throwable(), "eventRemoteStateEnddialing() called.");

        // When dialling ends, the system mute is held for 1000 while the talk timer starts.
        mModelInterface.setMicMutedForSystem(true, 1000L);
        mViewManager.startTalkTimer();
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventRemoteStateCallwaiting()
     */
    @Override
    public STATE_KEY eventRemoteStateCallwaiting() {
        // CHECKSTYLE IGNORE 1 LINE
        DebugLog.d(new Throwable(), "eventRemoteStateCallwaiting() called.");

        // タイマーＣＷ－CLOSE起動
        mModelInterface.startTimer(TIMER_TYPE.CW_CLOSE);

        // 着信ログを保存
        callWaitingCallLogSave();

        // A waiting call starts the CW_CLOSE countdown, is logged, and opens the call-waiting
        // panel; the timer, the keypad, recall flash or a move into intercom close it again.
        mViewManager.setCwView(true);
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventRemoteStateOutgoingnum()
     */
    @Override
    public STATE_KEY eventRemoteStateOutgoingnum() {
        // 発信ログが未保存であれば保存する
        List<CallLogData> callLogDatas = mModelInterface.getFrCallLogPools();
        // Any unsaved outgoing entries are written to the log before the superclass handles the
        // event.
        Iterator<CallLogData> it = callLogDatas.iterator();
        while (it.hasNext()) {
            CallLogData callLogData = it.next();
            // Here only the number counts, so a name-only entry is dropped, unlike in the
            // caller-ID flush.
            if (!"".equals(callLogData.getDialNumber())) {
                mModelInterface.insertCallLog(callLogData);
            }
        }
        mModelInterface.clearFrCallLogPools();

        mViewManager.refleshView();

        // The superclass result becomes this handler's state result.
        return super.eventRemoteStateOutgoingnum();
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventRemoteStateAllInfo
     * ()
     */
    @Override
    public STATE_KEY eventRemoteStateAllInfo() {
        mViewManager.refleshView();

        // After the redraw, the superclass decides the returned state.
        return super.eventRemoteStateAllInfo();
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventRegistrationStateFailed
     * (com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL)
     */
    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL arg0) {
        // 待ち受け画面に遷移してエラーを表示する
        mModelInterface.setCallLogTime(mViewManager.getSeconds());
        // Registration failure stamps the call-log time, moves to the standby view and shows error
        // E2_03_2; the superclass decides the next state.
        mViewManager.setView(VIEW_KEY.START_DIAL);
        ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2, null);
        return super.eventRegistrationStateFailed(arg0);
    }

    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {

        // 待ち受け画面に遷移する
        mModelInterface.setCallLogTime(mViewManager.getSeconds());
        // A registration timeout does the same as a failure but shows no error screen.
        mViewManager.setView(VIEW_KEY.START_DIAL);
        return super.eventRegistrationStateTimeouted();
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventRssiNotified(boolean)
     */
    @Override
    public STATE_KEY eventRssiNotified(boolean param) {
        if (param) {
            // A weak-signal report starts the alarm only if its timer is not already running, so
            // repeated reports do not replay the tone; a good report stops the repeat.
            if (!mModelInterface.isTimerStart(TIMER_TYPE.VOICE_QUALITY_ALARM)) {
                mModelInterface.playTone(TONE_TYPE.VOICE_QUALITY_ALARM, null, null);
                mModelInterface.startTimer(TIMER_TYPE.VOICE_QUALITY_ALARM);
            }
        }
        else {
            mModelInterface.stopTimer(TIMER_TYPE.VOICE_QUALITY_ALARM);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventBluetoothScoStateConnected()
     */
    @Override
    public STATE_KEY eventBluetoothScoStateConnected() {
        // A connected Bluetooth audio link reuses the Bluetooth button handling (speaker off,
        // headset on, mute cleared) and closes any open output-device dialog.
        eventUiBluetooth();

        mViewManager.closeChoiceOutputDeviceDialog();
        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventBluetoothScoStateDisconnected()
     */
    @Override
    public STATE_KEY eventBluetoothScoStateDisconnected() {
        // A lost Bluetooth audio link falls back to the receiver handling and also closes the
        // output-device dialog.
        eventUiReceiver();

        mViewManager.closeChoiceOutputDeviceDialog();
        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventWiredHeadsetConnected()
     */
    @Override
    public STATE_KEY eventWiredHeadsetConnected() {
        // A wired headset plugged in while Bluetooth carries the audio is ignored; otherwise the
        // speaker is turned off.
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

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventWiredHeadsetDisonnected()
     */
    @Override
    public STATE_KEY eventWiredHeadsetDisonnected() {
        // setBluetoothHeadset runs only when a headset is detected, and the view is redrawn only
        // if that call returns true.
        if (mModelInterface.isDetectBluetoothHeadset() && mModelInterface.setBluetoothHeadset(true)) {
            mViewManager.refleshView();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.BaseController#
     * eventTelephoneStateOffHook()
     */
    @Override
    public STATE_KEY eventTelephoneStateOffHook() {
        // CHECKSTYLE IGNORE 3 LINE
        CallInfo pstnInfo = mCallInterface.getCallInfo(0);
        if (pstnInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // When the phone goes off hook, what happens depends on the talk state.
        switch (pstnInfo.getTalkState()) {
            case PSTN:

                switch (mModelInterface.getWifiTalkAbortExec()) {
                    // During a line call, setting 0 puts it on hold when no transaction is pending
                    // and stays on the screen; setting 1 finishes and closes it; any other setting
                    // is logged and also closes it.
                    case 0:
                        // 保留にする
                        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE)
                        {
                            // CHECKSTYLE:OFF
                            if (mCallInterface.hold(pstnInfo, HOLD_TYPE.HOLD)) {

                                mViewManager.setDtmfSend(false);
                                mViewManager.stopTalkTimer();
                                mViewManager.refleshView();

                            }
                            // CHECKSTYLE:ON
                        }
                        return STATE_KEY.NOT_CHANGE;
                    case 1:
                        finish(pstnInfo);

                        // CHECKSTYLE:OFF 切り替えなし
                        mViewManager.setCloseCallInfo(pstnInfo);
                        // Every case of the inner switch returns, so control never falls into the
                        // INTERCOM case.
                        return close(pstnInfo, false);
                        // CHECKSTYLE:ON

                    default:
                        // 上記以外の場合
                        // CHECKSTYLE IGNORE 1 LINE
                        logOut("Illegal db wifi talk abort exec=" +
                            mModelInterface.getWifiTalkAbortExec());
                        finish(pstnInfo);

                        // CHECKSTYLE:OFF 切り替えなし
                        mViewManager.setCloseCallInfo(pstnInfo);
                        return close(pstnInfo, false);
                        // CHECKSTYLE:ON

                }

            // Intercom and conference calls are finished and closed.
            case INTERCOM:
            case CONF:
                finish(pstnInfo);

                // CHECKSTYLE:OFF 切り替えなし
                mViewManager.setCloseCallInfo(pstnInfo);
                return close(pstnInfo, false);
                // CHECKSTYLE:ON
            default:
                // CHECKSTYLE IGNORE 1 LINE
                logOut("Illegal db wifi talk state=" + pstnInfo.getTalkState());
                // An unexpected talk state is logged, then the call is closed the same way.
                finish(pstnInfo);

                // CHECKSTYLE:OFF 切り替えなし
                mViewManager.setCloseCallInfo(pstnInfo);
                return close(pstnInfo, false);
        }
    }

    /*
     * (非 Javadoc)<br>
     * @see
     * com.zennolor.psn.android.tgdect.controller.state.
     * BaseController#eventWifiStateConnected()
     */
    @Override
    public STATE_KEY eventWifiStateConnected() {

        // 自動Base選択時分岐
        int autoSelectBaseState = mModelInterface.autoSelectBase();

        // * 最適Baseを発見した場合
        if (autoSelectBaseState == mModelInterface.CHANGE_BASE) {

            // 自動Base選択時接続済み処理
            changeOus(true, false);

            // When a better base is found, the OUS change runs in its first mode, the base
            // selection is changed, the standby view is shown and the state moves to IDLE.
            mModelInterface.changeSelectBase();

            // 待ち受け画面に遷移
            mViewManager.setView(VIEW_KEY.START_DIAL);

            return STATE_KEY.IDLE;

        }
        else if (autoSelectBaseState == mModelInterface.CHANGE_OUS) {
            // * 最適Baseに変更の必要が無い場合（現在接続中のBaseが最適Baseである場合）
            // リトライタイマーを解除する
            mCallInterface.cancelRegisterTimer();
            // 登録を無効化する
            mCallInterface.disableRegister();

            // When the current base is already the best, the registration retry timer is cancelled
            // and registration disabled before the OUS change runs in its second mode.
            changeOus(false, false);

            mViewManager.setView(VIEW_KEY.START_DIAL);

            // When no best base can be worked out, the call stays on this screen.
            return STATE_KEY.IDLE;

        }
        else {
            // * 最適Baseの計算ができない場合
            return STATE_KEY.NOT_CHANGE;

        }
    }
}
