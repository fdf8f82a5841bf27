/*
 * Runs the answering machine (TAM) while a session to it is open, acting on the foreground call
 * info at index 0. UI buttons send one TAM command at a time, and the chosen command is stored in
 * the model as a TAM kind; the later call-updated event reads that kind to react to the command's
 * result and then resets it to NONE. A pause can have an erase or release queued behind it, which
 * is only sent after the pause succeeds. Audio-route events move output between speaker, receiver
 * and Bluetooth, while outgoing calls and image sending are refused with a toast. Session-ending
 * events (UI disconnect, telephone off-hook, idle of the foreground call) finish the call and
 * disconnect.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.TAM_KIND;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.DISCONNECTED_REASON;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * TAM状態クラス
 * 
 */
public class StateTam extends BaseController {

    /** ログ用TAG */
    private String TAG = "StateTam";

    /**
     * TAM 
     * @see com.zennolor.psn.android.tgdect.controller.state.BaseController#getState()
     */
    @Override
    public STATE_KEY getState() {
        return STATE_KEY.TAM;
    }

    /**
     * UIよりDISCONNECTED通知
     * DISCONNECTEDがUIから通知されるケースはfinish()を呼び出す
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventUiDisconnect() {

        // ショートカット用パラメータ
        CallInfo call = mCallInterface.getCallInfo(0);
        // With no foreground call there is nothing to finish, so the state stays as it is.
        if (call == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // Callinfoに自端末からのFINISH依頼であることを設定する
        call.setSelfDisconnect(true);

        // FINISH_OUS呼び出し
        finish(call);

        // 切断処理
        return disconnect();
    }

    /**
     * ＴＡＭ操作
     * @param key 操作釦種別
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventUiTam(VIEW_ITEM key) {
        DebugLog.d("TAM", new Throwable(), "eventUiTam(): item = " + key.toString()
                + " getTamKind() = " + mModelInterface.getTamKind().toString()
                + " getTransactionState() = " + mCallInterface.getTransactionState().toString());

        // 電話中にTAMが押された場合は何もしない。
        if (isUsedTelephone()) {
            // A call on the device's telephone takes priority, so no TAM command is sent and the
            // TAM kind is left untouched.
            return STATE_KEY.NOT_CHANGE;
        }

        // PAUSE_ERASE中の場合
        if (mModelInterface.getTamKind() == TAM_KIND.PAUSE_ERASE) {
            // The kind is PAUSE_ERASE only between sending a pause and getting its result, because
            // a successful result resets the kind to NONE. In that window ERASE or
            // PAUSE_ERASE_RELEASE is not sent; the kind is changed so eventCallStateCallUpdated
            // issues it after the pause succeeds. Any other key falls through and is rejected
            // below, because the kind is not NONE.
            switch (key) {
                // Eraseが押された場合
                case ERASE:
                    mModelInterface.setTamKind(TAM_KIND.PAUSE_ERASE_CALLED);
                    return STATE_KEY.NOT_CHANGE;

                // Pause/Eraseが押された場合
                case PAUSE_ERASE_RELEASE:
                    mModelInterface.setTamKind(TAM_KIND.PAUSE_RELEASE_CALLED);
                    return STATE_KEY.NOT_CHANGE;

                // Player操作以外は無視して次の処理へ
                default:
            }
        }

        // 既にPlayerが操作されている場合は操作しない。
        if (mCallInterface.getTransactionState() != TRANSACTION_STATE.IDLE
                && mCallInterface.getTransactionState() != TRANSACTION_STATE.DISCONNECT) {
            // New commands are allowed only when the transaction state is IDLE or DISCONNECT.
            return STATE_KEY.NOT_CHANGE;
        }

        // TAMが操作中の場合は操作しない。
        if (mModelInterface.getTamKind() != TAM_KIND.NONE) {
            // Only one command can be pending. The kind goes back to NONE in
            // eventCallStateCallUpdated or on a TAM connection in eventCallStateConnected.
            return STATE_KEY.NOT_CHANGE;
        }

        // コールインフォが無い場合は何もしない。
        if (mCallInterface.getCallInfo(0) == null) {
            // Every command below is addressed to call info 0, so a missing foreground call blocks
            // all of them.
            return STATE_KEY.NOT_CHANGE;
        }

        // Each case sends its command first and then records the matching TAM kind, which
        // eventCallStateCallUpdated checks when the result arrives.
        switch (key) {
            // Eraseが押された場合
            case ERASE:
                mCallInterface.eraseTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.ERASE);
                break;

            // Pause/Eraseが押された場合
            case PAUSE_ERASE_RELEASE:
                mCallInterface.unPauseTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.PAUSE_ERASE_RELEASE);
                break;

            // Play Messageが押された場合
            case PLAY_MESSAGES:
                // Newがあれば
                if (mCallInterface.getTamMessageNew() > 0) {
                    mCallInterface.playNewTam(mCallInterface.getCallInfo(0));
                    mModelInterface.setTamKind(TAM_KIND.NEW_PLAY);
                } else {
                    mCallInterface.playAllTam(mCallInterface.getCallInfo(0));
                    mModelInterface.setTamKind(TAM_KIND.ALL_PLAY);
                }
                break;

            // 全消去が押された場合
            case ERASE_ALL_MESSAGES:
                mCallInterface.allEraseTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.ALL_ERASE);
                break;

            case ANSWER_ON:
                mCallInterface.answerOnTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.ANSWER_ON);
                break;

            case ANSWER_OFF:
                mCallInterface.answerOffTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.ANSWER_OFF);
                break;
            case SKIP:
                mCallInterface.skipTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.SKIP);
                break;
            case REPEAT:
                mCallInterface.repeatTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.REPEAT);
                break;
            case STOP:
                mCallInterface.stopTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.STOP);
                break;
            case PAUSE_ERASE:
                mCallInterface.pauseTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.PAUSE_ERASE);
                break;

            // An unsupported item is logged as an error and returns before the view refresh, with
            // no command sent and the kind unchanged.
            default:
                errorOut("Illegal item:" + key);
                return STATE_KEY.NOT_CHANGE;
        }
        // 釦を押した場合にViewクラスの状態を変更
        mViewManager.refleshView();

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * UIよりSpeakerIcon押下された場合
     * @return 次状態
     */
    @Override
    public STATE_KEY eventUiSpeaker() {
        // Bluetoothヘッドセットを検出している場合
        if (mModelInterface.isDetectBluetoothHeadset()) {
            // Bluetooth出力を解除する
            mModelInterface.setBluetoothHeadset(false);
        }

        // SpeakerがＯＦＦ状態だった場合
        if (!mModelInterface.isSpeakerOn()) {
            // SpeakerをONにする
            mModelInterface.setSpeakerOn(true);
            // Toast表示
            mViewManager.toastShow(R.string.speaker_on);
        }
        // 釦を押した場合にViewクラスの状態を変更
        mViewManager.refleshView();
        // Bluetooth output is released before the speaker is turned on. The toast appears only
        // when the speaker actually changes from off to on, but the view is refreshed in every
        // case.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * UIよりReceiverIcon押下された場合
     * @return 次状態
     */
    @Override
    public STATE_KEY eventUiReceiver() {
        // Bluetoothヘッドセットを検出している場合
        if (mModelInterface.isDetectBluetoothHeadset()) {
            // Bluetooth出力を解除する
            mModelInterface.setBluetoothHeadset(false);
        }

        // SpeakerがＯＮ状態だった場合
        if (mModelInterface.isSpeakerOn()) {
            // SpeakerをOFFにする
            mModelInterface.setSpeakerOn(false);
            // Toast表示
            mViewManager.toastShow(R.string.speaker_off);
        }
        // 釦を押した場合にViewクラスの状態を変更
        mViewManager.refleshView();
        // The mirror of eventUiSpeaker. Bluetooth is released, the speaker is turned off only if
        // it was on, and the view is refreshed.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * UIよりBluetoothIcon押下された場合
     * @return 次状態
     */
    @Override
    public STATE_KEY eventUiBluetooth() {
        // SpeakerがＯＮ状態だった場合
        if (mModelInterface.isSpeakerOn()) {
            // SpeakerOFFにする
            mModelInterface.setSpeakerOn(false);
            // Toast表示
            mViewManager.toastShow(R.string.speaker_off);
        }
        // Bluetoothヘッドセットを接続中の場合
        if (mModelInterface.isDetectBluetoothHeadset()) {
            // BluetoothOnに切り替える。
            mModelInterface.setBluetoothHeadset(true);
        }

        // 釦を押した場合にViewクラスの状態を変更
        mViewManager.refleshView();
        // The speaker is always turned off first. Bluetooth output is enabled only when a headset
        // is detected, so without one this press only silences the speaker.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * TabKey
     * @param key 操作釦種別
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventUiTabKey(VIEW_ITEM key) {
        // Tab keys have no effect in this state.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * 発信操作特権イベント処理
     * @param number 発信先電話番号
     * @return next state
     */
    @Override
    public STATE_KEY eventCallPrivileged(String number) {

        // TAM操作中は発信不可のTOASTを出して終了
        mViewManager.toastShow(R.string.cannot_call);

        // Outgoing calls are refused whatever the number.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * イメージファイル転送イベント処理
     * @param uri アップロードするファイルのURI
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventSendImage(Uri uri) {
        mViewManager.toastShow(R.string.system_busy);
        // Image upload is refused while the TAM session is active.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * CallStateIdle通知イベント呼び出し
     * @param call CallInfo
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventCallStateIdle(CallInfo call) {

        // パラメータチェック
        if (call == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // ショートカット用パラメータ取得
        if (mCallInterface.getCallInfo(0) == null) {
            // An idle notice is ignored when there is no foreground call, even if the passed call
            // is non-null.
            return STATE_KEY.NOT_CHANGE;
        }

        // isFore is evaluated before removeCallInfo, so the comparison sees the foreground entry
        // as it was. The removed call's info is dropped whether it was foreground or not.
        DebugLog.d("TAM", new Throwable(), "eventCallStateIdle() called.");

        // フォア袖の着信かを判定
        boolean isFore = call.equals(mCallInterface.getCallInfo(0));
        // CallInfoを削除
        removeCallInfo(call);

        // フォア袖の着信を判定
        if (isFore) {

            // コールプールが存在すれば継続して発信してみる
            if (isCallPool()) {

                // The foreground idle is handled in order of priority. A pooled call stops all
                // audio, resets the audio mode and retries. A BUSY disconnect hides the call
                // screen and closes. Anything else disconnects.
                all_stop();
                // 通話モードをNORMALに変更する
                setAudioModeNormal();
                // コール機能リトライ
                return callPoolRetry();
            }
            // 相手からBUSYで切断された場合
            if (call.getDisconnectedReason() == DISCONNECTED_REASON.BUSY) {
                // 発着信中を示す画面表示を抑止
                mViewManager.setCloseCallInfo(call);
                // BUSYのとき、TAM接続中の場合は一度Closeする。
                return close(call, true);
            }
            // 切断処理
            return disconnect();
        }
        // Idle of a non-foreground call only removes its info.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * CallStateConnected通知イベント呼び出し
     * @param call CallInfo
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventCallStateConnected(CallInfo call) {

        // パラメータチェック
        if (call == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        Log.d(TAG, "eventCallStateConnected() mViewKey=" + mViewManager.getView() + " TransactionState="
                + transactionState);

        // 状態管理がTAM_CONTROL場合にはIDLEに戻す
        if (TRANSACTION_STATE.TAM_CONTROL == transactionState) {
            // TAM_CONTROL is cleared both in the call interface and in the local copy, so the
            // check below treats this connection as IDLE.
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            transactionState = TRANSACTION_STATE.IDLE;
        }

        // 状態管理がIDLEの場合には画面表示を行う
        if ((TRANSACTION_STATE.IDLE == transactionState) && call.isTamAccessFlag()) {
            // TAM操作状態をNONEに設定
            mModelInterface.setTamKind(TAM_KIND.NONE);
            // TAM接続時の画面をセット
            mViewManager.setView(VIEW_KEY.TAM_START);
        }
        // The TAM start screen appears, and the kind is reset to NONE, only when the connected
        // call has the TAM access flag set.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * CallStateIncomingReceived通知イベント呼び出し
     * @param call CallInfo
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventCallStateIncomingReceived(CallInfo call) {
        // パラメータチェック
        if (call == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // コール情報の登録
        try {
            // If registration fails with ModelException, the stack trace is printed and the method
            // returns, skipping the log save and finish below.
            mCallInterface.setCallInfo(call);
        } catch (ModelException e) {
            e.printStackTrace();
            // エラー発生時は登録失敗なのでリターン
            return STATE_KEY.NOT_CHANGE;
        }

        // CallInfo.TalkStateがPSTNの場合、着信履歴保存
        if (call.getTalkState() == TALK_STATE.PSTN) {
            // 着信ログ保存
            incomingCallLogSave(call);

        } else {
            // FINISH_OUS呼び出し
            finish(call);
        }

        // A PSTN call is recorded in the incoming log. Any other incoming call is finished
        // immediately while the TAM session is active.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * CallStateCallUpdated通知イベント呼び出し
     * @param call CallInfo
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventCallStateCallUpdated(CallInfo call) {

        // パラメータチェック
        if (call == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // A call result of 0 means the pending TAM command succeeded. Any other value shows a busy
        // toast and resets the kind, which also drops a queued erase or release. For example:
        // pause sent (PAUSE_ERASE), ERASE pressed (PAUSE_ERASE_CALLED), then a pause result of 0
        // sends eraseTam and sets ERASE.
        DebugLog.d("TAM", new Throwable(), "eventCallStateCallUpdated(): getCallResult() = "
                + call.getCallResult() + " getTamKind() = " + mModelInterface.getTamKind().toString());
        // TAM要求が成功した場合
        if (call.getCallResult() == 0) {
            // NewPlay, AllPlayを選択した場合
            if (mModelInterface.getTamKind() == TAM_KIND.NEW_PLAY
                    || mModelInterface.getTamKind() == TAM_KIND.ALL_PLAY) {
                // TAMメッセージートータルを0にする
                mCallInterface.setTamMessageNum(0);
                // TAM用に画面表示を変更する。
                mViewManager.setView(VIEW_KEY.TAM_PLAY);
            } else if (mModelInterface.getTamKind() == TAM_KIND.PAUSE_ERASE_CALLED) {
                mCallInterface.eraseTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.ERASE);
                // The return skips the reset to NONE, so the erase now pending keeps the kind
                // ERASE until its own result arrives.
                return STATE_KEY.NOT_CHANGE;
            } else if (mModelInterface.getTamKind() == TAM_KIND.PAUSE_RELEASE_CALLED) {
                mCallInterface.unPauseTam(mCallInterface.getCallInfo(0));
                mModelInterface.setTamKind(TAM_KIND.PAUSE_ERASE_RELEASE);
                // Same as the queued erase: unPauseTam is now pending as PAUSE_ERASE_RELEASE, and
                // the kind is kept until its result arrives.
                return STATE_KEY.NOT_CHANGE;
            }

        }
        // システムビジーを表示する。
        else {
            // TOAST表示
            mViewManager.toastShow(R.string.system_busy);
        }
        // TAM操作状態をNONEに設定
        mModelInterface.setTamKind(TAM_KIND.NONE);

        // Reached on failure and on any other successful kind, for example ERASE or STOP, so the
        // next UI command is accepted.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * DetectPstnState通知イベント呼び出し
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventRemoteStatePstnstate() {
        DebugLog.d(new Throwable(), "eventRemoteStatePstnstate() called.");
        // The call notification is refreshed on every PSTN state change. The missed-call
        // notification is refreshed only when PSTN has returned to IDLE.
        viewCallNotification();

        // PSTNがIDLE状態の場合
        if (mCallInterface.getPstnState() == PSTN_STATE.IDLE) {
            viewMissedNotification();
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * DetectCallerId通知イベント呼び出し
     * @return 次状態
     */
    @Override
    public STATE_KEY eventRemoteStateCallerid() {

        // 発信元データベース登録
        callerIdCallLogSave();

        // The caller ID is saved to the log database and the state is kept.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * DetectBell通知イベント呼び出し
     * @return 次状態
     */
    @Override
    public STATE_KEY eventRemoteStateBell() {
        // The bell is ignored in this state.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * TamMessageWaiting通知イベント呼び出し
     * @return 次状態
     */
    @Override
    public STATE_KEY eventRemoteStateTamMessagesWaiting() {

        DebugLog.d("TAM", new Throwable(), "eventRemoteStateTamMessagesWaiting() called.");
        // トータル件数とNew件数を表示する。
        mViewManager.refleshView();
        // After the counts are refreshed, the next state is left to the base class.
        return super.eventRemoteStateTamMessagesWaiting();
    }

    /**
     * TamMessageNumberDetect通知イベント呼び出し
     * @return 次状態
     */
    @Override
    public STATE_KEY eventRemoteStateTamMessageNum() {
        DebugLog.d("TAM", new Throwable(), "eventRemoteStateTamMessageNum() called.");
        // トータル件数と現在のメッセージ件数を表示する。
        mViewManager.refleshView();
        // Only the counts on screen change; the TAM kind and transaction state are untouched.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * TamMessageEnd通知イベント呼び出し
     * @return 次状態
     */
    @Override
    public STATE_KEY eventRemoteStateTamMessageEnd() {
        // At the end of playback the TAM start screen returns; the TAM kind is not changed here.
        DebugLog.d("TAM", new Throwable(), "eventRemoteStateTamMessageEnd() called.");
        // TAM開始画面に戻す。
        mViewManager.setView(VIEW_KEY.TAM_START);
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * TamMessageResponse通知イベント呼び出し
     * @return 次状態
     * 
     */
    @Override
    public STATE_KEY eventRemoteStateTamMessageRes() {
        // Known response strings map to toasts, and "all_erase" and "erase" share the same erased
        // message. Null or an unrecognised string shows nothing.
        String res = mCallInterface.getTamMessageRes();
        DebugLog.d("TAM", new Throwable(), "eventRemoteStateTamMessageRes(): res = " + res);
        // TAMからの応答に応じてToastを表示する
        if (res == null) {
            return STATE_KEY.NOT_CHANGE;
        } else if (res.equals("answer_on")) {
            //Toast表示
            mViewManager.toastShow(R.string.answer_on);
        } else if (res.equals("answer_off")) {
            //Toast表示
            mViewManager.toastShow(R.string.answer_off);
        } else if (res.equals("all_erase")) {
            //Toast表示
            mViewManager.toastShow(R.string.erased);
        } else if (res.equals("erase")) {
            //Toast表示
            mViewManager.toastShow(R.string.erased);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * 登録失敗通知
     * @param result 登録結果
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL result) {

        // CallInfo取得
        final CallInfo call = mCallInterface.getCallInfo(0);
        // The error tone and toast are given only if the foreground call was a TAM access still in
        // CONNECTING. The move to the dial screen and the error view happen in every case, and the
        // base class then picks the next state.
        if (call != null && call.isTamAccessFlag() && mModelInterface.getTamKind() == TAM_KIND.CONNECTING) {
            // エラー音を鳴らし
            playOusTone();

            // TOAST表示
            mViewManager.toastShow(R.string.error_string_02);
        }

        // 発信画面へ画面遷移
        mViewManager.setView(VIEW_KEY.START_DIAL);
        ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2, null);

        return super.eventRegistrationStateFailed(result);
    }

    /**
     * 登録応答タイムアウト通知
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {

        // CallInfo取得
        final CallInfo call = mCallInterface.getCallInfo(0);
        // Same check as the registration failure, but no error view is started before delegating
        // to the base class.
        if (call != null && call.isTamAccessFlag() && mModelInterface.getTamKind() == TAM_KIND.CONNECTING) {
            // エラー音を鳴らし
            playOusTone();

            // TOAST表示
            mViewManager.toastShow(R.string.error_string_02);
        }

        // 発信画面へ画面遷移
        mViewManager.setView(VIEW_KEY.START_DIAL);

        return super.eventRegistrationStateTimeouted();
    }

    /**
     * Bluetoothヘッドセット接続通知イベント通知
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventBluetoothScoStateConnected() {
        // UIよりBluetoothIcon押下された場合と同じ処理
        eventUiBluetooth();

        // 出力デバイス選択ダイアログ非表示
        mViewManager.closeChoiceOutputDeviceDialog();
        
        // 画面更新
        mViewManager.refleshView();
        // Reuses the Bluetooth icon logic (speaker off, Bluetooth on if detected), then closes the
        // output device dialog and refreshes again.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * Bluetoothヘッドセット切断通知イベント通知
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventBluetoothScoStateDisconnected() {
        // UIよりSpeakerIcon押下された場合と同じ処理
        eventUiSpeaker();

        // 出力デバイス選択ダイアログ非表示
        mViewManager.closeChoiceOutputDeviceDialog();

        // 画面更新
        mViewManager.refleshView();
        // Reuses the speaker icon logic (Bluetooth off, speaker on) as the fallback output, then
        // closes the output device dialog.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * 有線ヘッドセットが接続された時の処理
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventWiredHeadsetConnected() {
        
        // Bluetoothヘッドセットが使用されている場合
        if (mModelInterface.isBluetoothHeadset()) {
            // 特に処理しない
            return STATE_KEY.NOT_CHANGE;
        }
        
        // Speakerがその以前に設定されている場合
        if (mModelInterface.isSpeakerOn()) {
            // SpeakerをOFFにする
            mModelInterface.setSpeakerOn(false);
            // Toast表示
            mViewManager.toastShow(R.string.speaker_off);
        }
        // 画面更新
        mViewManager.refleshView();
        
        // When Bluetooth output is in use, the earlier return leaves the speaker and view
        // unchanged. Otherwise the speaker is turned off so sound goes to the wired headset.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * 有線ヘッドセットが切断された時の処理
     * @return STATE＿KEY 次状態
     */
    @Override
    public STATE_KEY eventWiredHeadsetDisonnected() {
        // Bluetoothヘッドセットを検出している場合
        if (mModelInterface.isDetectBluetoothHeadset()) {
            // Bluetooth出力にデバイス設定する
            if(mModelInterface.setBluetoothHeadset(true)) {
                // 画面表示更新
                mViewManager.refleshView();
            }
        }

        // The view is refreshed only when switching to Bluetooth reports success. With no headset
        // detected nothing changes.
        return STATE_KEY.NOT_CHANGE;
    }
    
    /** TelephoneStateProcManagerのイベントonCallStateChanged()でOFFHOOK通知された場合
    * @return STATE_KEY 次状態
    */
    @Override
    public STATE_KEY eventTelephoneStateOffHook() {
        // CallInfo取得
        final CallInfo call = mCallInterface.getCallInfo(0);
        if (call == null) {
            // An off-hook on the device's telephone ends the TAM session: the foreground call is
            // finished and then disconnected.
            return STATE_KEY.NOT_CHANGE;
        }
        // FINISH_OUS呼び出し
        finish(call);
        // 切断処理
        return disconnect();
    }
    
    /**
     * When Wi-Fi connects, the model's automatic base selection decides whether to switch base,
     * switch only the OUS connection, or stay. Both switching paths return to the dial screen and
     * move to IDLE.
     */
    @Override
    public STATE_KEY eventWifiStateConnected() {
        int autoType = mModelInterface.autoSelectBase();
        // CHANGE_BASE and CHANGE_OUS are compared by value with the result of autoSelectBase, and
        // any other value keeps this state.
        if(autoType == mModelInterface.CHANGE_BASE){
            // change base
            changeOus(true,false);
            // changeSelectBase runs after changeOus(true, false), and the dial screen is shown
            // before leaving for IDLE.
            mModelInterface.changeSelectBase();
            mViewManager.setView(VIEW_KEY.START_DIAL);
            return STATE_KEY.IDLE;            
        } else if(autoType == mModelInterface.CHANGE_OUS) {
            // ouslib cancel register
            mCallInterface.cancelRegisterTimer();
            // Registration is disabled, after its timer is cancelled, before changeOus(false,
            // false), so no register attempt is left running across the change.
            mCallInterface.disableRegister();
            // change ous
            changeOus(false,false);
            mViewManager.setView(VIEW_KEY.START_DIAL);
            return STATE_KEY.IDLE;
        }
        return STATE_KEY.NOT_CHANGE;
    }    
}
