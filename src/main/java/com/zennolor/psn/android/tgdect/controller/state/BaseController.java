/*
 * Holds the default behaviour of a telephone controller state machine: each UI, call,
 * registration, timer and transfer event handler returns a STATE_KEY, and most return NOT_CHANGE
 * so that a state subclass only overrides the events it reacts to. The shared helpers start calls
 * (line, intercom, barge-in, unhold, answering machine, answer) and tear them down (disconnect,
 * close, busy, out-of-service), always running all_stop first. A call request that arrives while
 * the transaction state is DISCONNECT is pooled in mCallPoolType and replayed by callPoolRetry.
 * The firmware check stage is static and so shared by every controller instance, while the key
 * map, last ring pattern, file transfer state and call pool belong to each instance.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.controller.manager.FILE_TRANSFER_STATE;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.middle.HdvcmBuild;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.DIAL_KEY;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.RING_PATTERN;
import com.zennolor.psn.android.tgdect.model.TAM_KIND;
import com.zennolor.psn.android.tgdect.model.TELEPHONE_STATE;
import com.zennolor.psn.android.tgdect.model.TONE_TYPE;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts.Contact;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.INFO_KIND;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfoForTransfer;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TERMINAL_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.tgdect.notify.PhoneNotification;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.INCOMING_BUSY_KIND;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.util.HashMap;
import java.util.List;

public abstract class BaseController {
    /**
     * Stages of the one-time firmware check. checkFirmwareUpdateCheck acts only at REGISTERED and
     * moves the stage to FIRM_CHECKED, so the update confirmation is offered at most once for as
     * long as the static flag keeps that value.
     */
    protected enum FirmVersionCheckTiming {
        APP_STARTUP,
        REGISTERED,
        FIRM_CHECKED,
    }
    /**
     * Static, so every controller subclass instance reads and writes the same stage, and the stage
     * survives switches from one state controller to another. It starts at APP_STARTUP.
     */
    protected static FirmVersionCheckTiming sFirmwareVersionCheckFlag = FirmVersionCheckTiming.APP_STARTUP;

    private final boolean DBG = true;
    /**
     * Uses the runtime class, so log lines carry the concrete subclass name rather than
     * BaseController.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * All three singletons are looked up once when the controller is constructed; the fields are
     * never reassigned in this class.
     */
    protected ViewManager mViewManager = ViewManager.getInstance();
    protected ModelInterface mModelInterface = ModelInterface.getInstance();
    protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();
    /**
     * Maps on-screen dial buttons to the keys sent to the model; filled once in the constructor
     * and read only by viewItemToDial.
     */
    private HashMap<VIEW_ITEM, DIAL_KEY> mKeyMap = new HashMap<VIEW_ITEM, DIAL_KEY>();
    /**
     * Updated only when playRingTone actually starts a ringer tone, and reset to NORMAL by
     * stopTone; the hold-alarm and ringer-off paths of playRingTone leave it unchanged.
     */
    private RING_PATTERN mLastPattern = RING_PATTERN.NORMAL;
    /**
     * Subclasses can read this field directly, but writes should go through setFileTransferState
     * so that the data-transfer wake lock follows the state.
     */
    protected FILE_TRANSFER_STATE mFileTransferState = FILE_TRANSFER_STATE.TS_IDLE;

    /**
     * Type codes for createOutgoingCallInfo. Each selects one CallInfo shape, and any other value
     * makes that method return null without registering anything.
     */
    private static final int LINE_CALLINFO = 0;
    private static final int INTERCOM_CALLINFO = 1;
    private static final int TAM_CALLINFO = 2;
    private static final int BARGEIN_CALLINFO = 3;
    private static final int UNHOLD_CALLINFO = 4;

    /**
     * At most one request is pooled at a time. lineCall, intercomCall, bargeIn, unHold and answer
     * return NOT_CHANGE while a type is pooled; tamCall has no such check and writes its own type
     * over any pooled one when the transaction is DISCONNECT.
     */
    private CALL_POOL_TYPE mCallPoolType = CALL_POOL_TYPE.NONE;
    /**
     * Set only by answer when it pools ANSWER. Cleared by removeCallInfo when that same CallInfo
     * is deleted, and by callPoolRetry once no request is pooled any more.
     */
    private CallInfo mCallPoolInfo = null;

    /**
     * PAUSE and PAUSE_SMALL both map to DIAL_KEY.PAUSE, so the two buttons send the same key,
     * while PAUSE_COMMA keeps its own key.
     */
    public BaseController() {
        mKeyMap.put(VIEW_ITEM.KEY0, DIAL_KEY.KEY0);
        mKeyMap.put(VIEW_ITEM.KEY1, DIAL_KEY.KEY1);
        mKeyMap.put(VIEW_ITEM.KEY2, DIAL_KEY.KEY2);
        mKeyMap.put(VIEW_ITEM.KEY3, DIAL_KEY.KEY3);
        mKeyMap.put(VIEW_ITEM.KEY4, DIAL_KEY.KEY4);
        mKeyMap.put(VIEW_ITEM.KEY5, DIAL_KEY.KEY5);
        mKeyMap.put(VIEW_ITEM.KEY6, DIAL_KEY.KEY6);
        mKeyMap.put(VIEW_ITEM.KEY7, DIAL_KEY.KEY7);
        mKeyMap.put(VIEW_ITEM.KEY8, DIAL_KEY.KEY8);
        mKeyMap.put(VIEW_ITEM.KEY9, DIAL_KEY.KEY9);
        mKeyMap.put(VIEW_ITEM.KEY_ASTER, DIAL_KEY.KEY_ASTER);
        mKeyMap.put(VIEW_ITEM.KEY_SHARP, DIAL_KEY.KEY_SHARP);
        mKeyMap.put(VIEW_ITEM.PAUSE, DIAL_KEY.PAUSE);
        mKeyMap.put(VIEW_ITEM.PAUSE_SMALL, DIAL_KEY.PAUSE);
        mKeyMap.put(VIEW_ITEM.PAUSE_COMMA, DIAL_KEY.PAUSE_COMMA);
        mKeyMap.put(VIEW_ITEM.PLUS, DIAL_KEY.PLUS);
        mKeyMap.put(VIEW_ITEM.RECALL_FLASH, DIAL_KEY.RECALL_FLASH);
    }
    
    protected void logOut(String string) {
    	DebugLog.d(TAG, new Throwable(), string);
    }
    
    protected void errorOut(String string) {
    	DebugLog.e(TAG, new Throwable(), string);
    }
    
    // State operation
    public abstract STATE_KEY getState();

    //UI event response
    public STATE_KEY eventUiInitial() {
        mViewManager.wakeLockOff();
        ModelInterface.getInstance().setInit(false);
        ModelInterface.getInstance().setBaseSearched(false);
        mViewManager.setView(VIEW_KEY.BASE_SEARCH);
        return STATE_KEY.INITIAL;
    }

    /**
     * This and most of the handlers that follow just return NOT_CHANGE, so in a state whose
     * subclass does not override one of them the event has no effect.
     */
    public STATE_KEY eventUiSearch() {
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * Only five tab items switch the view; any other item falls through to default, and the state
     * never changes here.
     */
    public STATE_KEY eventUiTabKey(VIEW_ITEM viewItem) {
        switch (viewItem) {
        case SEND_CONTACTS:
            mViewManager.setView(VIEW_KEY.SEND_CONTACTS);
            break;
        case ADD_TO_LIST:
            mViewManager.setView(VIEW_KEY.ADD_TO_LIST);
            break;
        case SELECT_HANDSET:
            mViewManager.setView(VIEW_KEY.SELECT_HANDSET);
            break;
        case SEND_PROGRESS:
            mViewManager.setView(VIEW_KEY.SEND_PROGRESS);
            break;
        case SEND_ALL:
            mViewManager.setView(VIEW_KEY.SEND_ALL);
            break;
        default:
            break;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDisconnect() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiCancel() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiClose() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiKeypad() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiSpeaker() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiReceiver() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiBluetooth() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiMobilePhone() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiTalk() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiMute() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiHold() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiRecallFlash() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiIntercom() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiConference() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiStopConference() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDialArea() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiBSKey() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiClearKey() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUi12Key(VIEW_ITEM vtem) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiAnswer() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiReject() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY envetUiSelectIntercom() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiListCallLog() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiCallLogDetail() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiBack() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiVolumeUp() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiVolumeDown() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiTam(VIEW_ITEM vtem) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiExit() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDelete() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiOK() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiRescan() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDelete1ShotCallLog() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiSelectContacts() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiInsertContacts() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiAddContacts() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDialogOK() {
        // Runs for any state that does not override it. An override that does not call super
        // leaves the firmware update error dialog flag set.
        mModelInterface.isFirmwareUpdateErrorDialog = false;
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDialogCancel() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDialogFwUpdate() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventExpansionFileDownloadComplete(){
        // Success and failure both clear the downloading flag, and neither changes the state.
        mModelInterface.setExpansionFileDownloading(false);
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventExpansionFileDownloadFailed(){
        mModelInterface.setExpansionFileDownloading(false);
        return STATE_KEY.NOT_CHANGE;
    }

    //Call State Event
    public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateIncomingReceived(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateOutgoingInit(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateOutgoingProgress(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateOutgoingRinging(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateConnected(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateStreamsRunning(CallInfo callInfo) {

        // Marks the stream as running and then writes the current speaker setting back, so the
        // routing is applied again now that an audio stream exists.
        mModelInterface.setSpeakerOnStreamRunning(true);
        mModelInterface.setSpeakerOn(mModelInterface.isSpeakerOn());
        
        // When the build flag asks for it, the mic is muted and then unmuted with a 200 ms pause
        // before each step. This blocks the calling thread for about 400 ms and always ends with
        // the user mute off. An interruption is only printed, and the next step still runs.
        if (HdvcmBuild.shouldMuteOffInCommunication()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mModelInterface.setMicMutedForUser(true);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mModelInterface.setMicMutedForUser(false);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateError(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateCallEnd(CallInfo callInfo) {
        // Clears the stream-running flag that eventCallStateStreamsRunning set.
        mModelInterface.setSpeakerOnStreamRunning(false);
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventCallStateCallUpdated(CallInfo callInfo) {
        return STATE_KEY.NOT_CHANGE;
    }

    //Remote State Event
    public STATE_KEY eventRemoteStateRegister() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateUnregister() {
        // Always returns IDLE, even when recvUnregistBase does nothing because the connected base
        // number is 0.
        recvUnregistBase();
        return STATE_KEY.IDLE;
    }

    public STATE_KEY eventRemoteStatePstnstate() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTstateKind() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateCallerid() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateBell() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateAlreadyreadcid() {
        DebugLog.d(new Throwable(), "eventRemoteStateAlreadyreadcid() called.");
        mModelInterface.getLastIncomingData();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateCidretrieve() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateOutgoingnum() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateEnddialing() {
        // Lifts the system mic mute that lineCall sets after a successful line call.
        mModelInterface.setMicMutedForSystem(false, 0);
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateCallwaiting() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTransferStart() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTransferProgress() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTransferError() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTransferErrorFileAccess() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTransferSentcount() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTransferEnd() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTransferFirmwarestart() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTamMessagesWaiting() {
        viewTamNotification();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTamMessageNum() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTamMessageEnd() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTamMessageRes() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateTamMessageMemoryFull() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateMessagesWaiting() {
        viewVMNotification();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateFirmwareVersion() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateAllInfo() {
        // Marks the configuration as received before the call, answering machine and voice mail
        // notifications are refreshed. The registration cleared, failed, timed-out and long-retry
        // handlers set the same flag back to false.
        mCallInterface.setConfigRecieved(true);
        viewCallNotification();
        viewTamNotification();
        viewVMNotification();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateInvalid() {
        return STATE_KEY.NOT_CHANGE;
    }

    //Base station State event
    public STATE_KEY eventBaseStateChange() {
        return STATE_KEY.NOT_CHANGE;
    }

    //Registration State Event

    public STATE_KEY eventRegistrationStateNone() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRegistrationStateProgress() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRegistrationStateInitialized(int arg1) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRegistrationStateOK() {
        // Registration success puts the terminal into the INS state and clears the flag for a base
        // change started from the UI.
        mCallInterface.setTerminalState(TERMINAL_STATE.INS);
        mModelInterface.setUiChangeBase(false);
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRegistrationStateCleared() {
        mCallInterface.setConfigRecieved(false);
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * With Wi-Fi connected, the current base is saved as the one to reconnect to, every remaining
     * CallInfo is finished and the call manager is not reset. Without Wi-Fi, changeOus resets the
     * manager. The base number has to be read before changeOus, because changeOus sets the current
     * connected base to 0. Both paths end in normal audio mode and IDLE.
     */
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL arg1) {
        mCallInterface.setConfigRecieved(false);

        boolean isReset = true;
        if(mModelInterface.isWifiConnected()) {
            mModelInterface.setBaseNumberToConnect(mModelInterface.getCurrentConnectedBaseNumber());
            int callInfoCount = mCallInterface.getCountCallInfo();
            // The count is read once before the loop, and empty slots returned as null are
            // skipped.
            for(int i = 0; i < callInfoCount; i++) {
                CallInfo info = mCallInterface.getCallInfo(i);
                if (info != null){
                    finish(info);
                }
            }
            isReset = false;
        }

        // isCommPed is false here, so unlike the timeout path no call notification is posted while
        // the call interface is being cleared.
        changeOus(isReset, false);
        setAudioModeNormal();
        mModelInterface.setUiChangeBase(false);

        return STATE_KEY.IDLE;
    }

    /**
     * Same as eventRegistrationStateFailed except that changeOus is told to post the call
     * notification after the call interface info has been cleared.
     */
    public STATE_KEY eventRegistrationStateTimeouted() {
        mCallInterface.setConfigRecieved(false);

        boolean isReset = true;
        if(mModelInterface.isWifiConnected()) {
            mModelInterface.setBaseNumberToConnect(mModelInterface.getCurrentConnectedBaseNumber());
            int callInfoCount = mCallInterface.getCountCallInfo();
            for(int i = 0; i < callInfoCount; i++) {
                CallInfo info = mCallInterface.getCallInfo(i);
                if (info != null){
                    finish(info);
                }
            }
            isReset = false;
        }

        changeOus(isReset, true);
        setAudioModeNormal();
        mModelInterface.setUiChangeBase(false);
        return STATE_KEY.IDLE;
    }

    /**
     * During phonebook or picture transfer transactions only the configuration flag is cleared, so
     * the transfer is not interrupted by an error screen. Only in the IDLE transaction does it
     * show S1_02 and move to REG_LOCATE. A second long retry then finds REG_LOCATE, falls to
     * default and does not show the error again.
     */
    public STATE_KEY eventRegistrationStateLongRetry() {
        mCallInterface.setConfigRecieved(false);
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();

        Log.d(TAG, "eventRegistrationStateLongRetry() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
        switch(transactionState) {
            case TRANSFER_PHONEBOOK_DATA:
            case TRANSFER_PICTURE_DATA:
            case TRANSFER_PHONEBOOK_DATA_START:
            case TRANSFER_PHONEBOOK_DATA_END:
            case TRANSFER_PHONEBOOK_END:
                //Data flow transfer.
                break;
            case IDLE:
                mViewManager.startErrorView(ERROR_CODE.S1_02, null);
                mCallInterface.setTransactionState(TRANSACTION_STATE.REG_LOCATE);
                break;
            default:
                break;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventOwnIpAddressChanged() {
        return STATE_KEY.NOT_CHANGE;
    }

    //Notify monitor event
    public STATE_KEY eventNotifyMonitorTimeouted() {
        return STATE_KEY.NOT_CHANGE;
    }

    //MESSAGE Event
    public STATE_KEY eventMessageStateChange(CALL_RET_VAL arg1, String arg2) {
        return STATE_KEY.NOT_CHANGE;
    }

    //Transfer Event
    public STATE_KEY eventTransferStateTransferEnd() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTransferStateTransferError() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTransferStateTransferFirmwareStart() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTransferStateTransferProgress() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTransferStateTransferSendCount() {
        return STATE_KEY.NOT_CHANGE;
    }

    //Dtmf Event
    public STATE_KEY eventDtmfStateChange(CALL_RET_VAL retVal) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRssiNotified(boolean result) {
        return STATE_KEY.NOT_CHANGE;
    }

    //Wi-Fi Event
    public STATE_KEY eventWifiStateConnected() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventWifiStateDisconnected() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventBluetoothScoStateConnected() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventBluetoothScoStateDisconnected() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventWiredHeadsetConnected() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventWiredHeadsetDisonnected() {
        return STATE_KEY.NOT_CHANGE;
    }

    //Telephone State Event
    public STATE_KEY eventTelephoneStateIdle() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTelephoneStateRinging() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTelephoneStateOffHook() {
        return STATE_KEY.NOT_CHANGE;
    }


    //Timer Event
    public STATE_KEY eventTimerClose() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerCwClose() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerScan() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerFwdlWaitToStart() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerFwdlStart() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerFwdlRestart() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerRecvUnregist() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerDtmfWaitEnd() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTimerVoiceQualityAlarm() {
        return STATE_KEY.NOT_CHANGE;
    }

    //notify Event
    public STATE_KEY eventNotifyCall() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventNotifyMissedCall() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventNotifyTam() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventNotifyVM() {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeBase() {
        return STATE_KEY.NOT_CHANGE;
    }

    //Receive Call Privileged Data event
    public STATE_KEY eventCallPrivileged(String arg1) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventSendImage(Uri data) {
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventProximitySensorFar() {
        // Clears the detection flag and unregisters the listener before turning the screen back
        // on; the near event does nothing in this base class.
        mModelInterface.setProximitySensorDetection(false);
        mModelInterface.unregisterProximitySensorListener();
        mViewManager.turnScreenOn();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventProximitySensorNear() {
        return STATE_KEY.NOT_CHANGE;
    }

    //Utility
    protected DIAL_KEY viewItemToDial(VIEW_ITEM vtem) {
        DIAL_KEY dk = mKeyMap.get(vtem);
        if (dk == null) {
            return DIAL_KEY.NON;
        }
        return dk;
    }

    protected RING_PATTERN getLastRingPattern() {
        return mLastPattern;
    }

    public FILE_TRANSFER_STATE getFileTransferState() {
        return mFileTransferState;
    }

    /**
     * The three *_START states take the data-transfer wake lock and TS_IDLE releases it. Every
     * other state leaves the lock as it is, so a transfer that starts has to return to TS_IDLE to
     * release it. The old state is logged before it is overwritten.
     */
    protected void setFileTransferState(FILE_TRANSFER_STATE newState) {
        Log.d(TAG, "setFileTransferState() " + mFileTransferState + " -> " + newState);
        mFileTransferState = newState;

        switch(newState) {
        case TS_PHONEBOOK_START:
        case TS_WALLPAPER_START:
        case TS_RINGTONE_START:
            mViewManager.dataTransferWakeLockOn();
            break;
        case TS_IDLE:
            mViewManager.dataTransferWakeLockOff();
            break;
        default:
            break;
        }
    }

    /**
     * True for the five phonebook states, including the picture steps of a phonebook transfer;
     * wallpaper and ringtone states give false.
     */
    public boolean isFileTransferPhonebookState() {
        boolean ret = false;
        switch(mFileTransferState) {
        case TS_PHONEBOOK_START:
        case TS_PHONEBOOK:
        case TS_PHONEBOOK_END:
        case TS_PHONEBOOK_PICTURE:
        case TS_PHONEBOOK_PICTURE_END:
            ret = true;
            break;
        default:
            ret = false;
            break;
        }
        Log.d(TAG, "isFileTransferPhonebookState() " + ret + " mFileTransferState=" + mFileTransferState);
        return ret;
    }

    /**
     * The checks run in order, and the first match wins. A null info or a telephone in use plays
     * nothing. A hold alarm plays with NORMAL whatever pattern was asked for. A cleared ringer
     * flag stops any tone.
     */
    protected void playRingTone(CallInfo cI , RING_PATTERN ringPattern) {
        if (cI == null) {
            return;
        }
        if (isUsedTelephone()) {
            return;
        }
        if (cI.isHoldAlarmFlag()) {
            mModelInterface.playTone(TONE_TYPE.HOLD_ALARM, null, RING_PATTERN.NORMAL);
            return;
        }
        if( !cI.isRingerFlag()) {
            mModelInterface.stopTone();
            return;
        }
        // Unless the caller asked for STEP_UP_RINGER_TEL, a running IDLE_CHANGE timer forces
        // STEP_UP_RINGER. For example, disconnect starts that timer, so a call that comes in soon
        // after and asks for NORMAL rings with STEP_UP_RINGER.
        if( ringPattern != RING_PATTERN.STEP_UP_RINGER_TEL ) {
            if(mModelInterface.isTimerStart(TIMER_TYPE.IDLE_CHANGE)) {
                ringPattern = RING_PATTERN.STEP_UP_RINGER;
            }
        }
        TONE_TYPE toneType = null;
        Uri ringtoneUri = null;
        // PSTN calls use the landline ringtone chosen for the caller's contact id; every other
        // talk state uses the single intercom ringtone.
        if (cI.getTalkState() == TALK_STATE.PSTN) {
            toneType = TONE_TYPE.LANDLINE_RINGER_TONE;
            ringtoneUri = mModelInterface.getLandlineRingtoneUri(cI.getContactsId());
        } else {
            toneType = TONE_TYPE.INTERCOM_RINGER_TONE;
            ringtoneUri = mModelInterface.getIntercomRingtoneUri();
        }

        mModelInterface.playTone(toneType, ringtoneUri, ringPattern);
        mLastPattern = ringPattern;
    }
    protected void playRingBackTone() {
        mModelInterface.playTone(TONE_TYPE.INT_RING_BACK_TONE, null, RING_PATTERN.NORMAL);
    }
    protected void playInterrupTone() {
        mModelInterface.playTone(TONE_TYPE.INTERRUPT_TONE, null, RING_PATTERN.NORMAL);
    }
    /**
     * The out-of-service alarm is not played while the telephone is in use.
     */
    protected void playOusTone() {
        if (isUsedTelephone()) {
            return;
        }
        mModelInterface.playTone(TONE_TYPE.OUS_ALARM, null, RING_PATTERN.NORMAL);
    }
    /**
     * The last ring pattern returns to NORMAL, so getLastRingPattern reflects that nothing is
     * ringing, and the incoming call's heads-up notification goes.
     */
    protected void stopTone() {
        mModelInterface.stopTone();
        mLastPattern = RING_PATTERN.NORMAL;
        mModelInterface.setBackgroundIncomingflg(false);
        PhoneNotification.stopCallNotifyHeadsup();
    }
    /**
     * Drops Bluetooth routing only when a headset is detected, and always turns the speaker off,
     * so every teardown that calls this ends on the earpiece in normal mode.
     */
    protected void setAudioModeNormal() {
    	Log.d(TAG, "@DEBUG setAudioModeNormal() start");
        mModelInterface.setAudioMode(AudioManager.MODE_NORMAL);
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(false);
        }
        mModelInterface.setSpeakerOn(false);
    	Log.d(TAG, "@DEBUG setAudioModeNormal() end");
    }
    /**
     * Unlike setAudioModeNormal this leaves the speaker setting alone; it only switches to
     * Bluetooth when a headset is detected.
     */
    protected void setAudioModeInCommunication() {
    	Log.d(TAG, "@DEBUG setAudioModeInCommunication() start");
        mModelInterface.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(true);
        }
    	Log.d(TAG, "@DEBUG setAudioModeInCommunication() end");
    }

    /**
     * The target is START_DIAL when the start activity was flagged to be sent, otherwise EXIT.
     * While the telephone is in use, only the view key is recorded with setViewKey, unless the
     * current view is SELECT_INTERCOM, in which case the view is switched at once. The result is
     * always IDLE in normal audio mode.
     */
    protected STATE_KEY setViewStartDial() {
        VIEW_KEY viewKey = null;
        mViewManager.wakeLockOff();
        if( mViewManager.isStartActivitySend() ) {
            viewKey = VIEW_KEY.START_DIAL;
        } else {
            viewKey = VIEW_KEY.EXIT;
        }
        if (isUsedTelephone()) {
            if (mViewManager.getView() != VIEW_KEY.SELECT_INTERCOM) {
                mViewManager.setViewKey(viewKey);
            } else {
                mViewManager.setView(viewKey);
            }
        } else {
            mViewManager.setView(viewKey);
        }
        setAudioModeNormal();
        return STATE_KEY.IDLE;
    }

    /**
     * all_stop runs first on every path. Out of service and telephone-in-use both stop the tone
     * before going back to the start view, except that a PSTN line held by this handset with the
     * phone locked leads to PHONE_LOCK_HOLDING.
     */
    protected STATE_KEY disconnect() {
        all_stop();

        if (mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            stopTone();
            return setViewStartDial();
        }
        if(isUsedTelephone()) {
            stopTone();
            if (mCallInterface.getPstnState() == PSTN_STATE.HOLD && isOwner() 
                    && mModelInterface.isLocked()) {
                setAudioModeNormal();
                // setViewKey is used here instead of setView, so while the telephone is in use the
                // lock-holding screen is recorded rather than shown, just as setViewStartDial does
                // in that case.
                mViewManager.setViewKey(VIEW_KEY.PHONE_LOCK_HOLDING);
                return STATE_KEY.IDLE;
            } else {
                return setViewStartDial();
            }
        }
        // If another CallInfo is still registered and the transaction is not DISCONNECT, the
        // remaining call is rung again with STEP_UP_RINGER instead of going idle, and the current
        // tone is not stopped first.
        if(mCallInterface.getCountCallInfo() != 0 && mCallInterface.getTransactionState() != TRANSACTION_STATE.DISCONNECT) {
            return startReIncoming(RING_PATTERN.STEP_UP_RINGER);
        }
        stopTone();
        // IDLE_CHANGE is started after all_stop, which does not stop it; while it runs,
        // playRingTone turns a new ring into STEP_UP_RINGER.
        mModelInterface.startTimer(TIMER_TYPE.IDLE_CHANGE);
        if (mCallInterface.getPstnState() == PSTN_STATE.HOLD && isOwner() 
                && mModelInterface.isLocked()) {
            setAudioModeNormal();
            mViewManager.setView(VIEW_KEY.PHONE_LOCK_HOLDING);
            return STATE_KEY.IDLE;
        } else {
            return setViewStartDial();
        }
    }

    /**
     * callInfo must be non-null once the telephone-in-use and out-of-service checks have passed,
     * because its talk state is read. Both IDLE_CHANGE and CLOSE are started, and the result is
     * always CLOSING with the PHONE_CLOSING view.
     */
    protected STATE_KEY close(CallInfo callInfo, boolean isBusy) {
        all_stop();
        if ( isUsedTelephone() || mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            stopTone();
            return setViewStartDial();
        }
        stopTone();
        mModelInterface.startTimer(TIMER_TYPE.IDLE_CHANGE);
        // Close time
        mModelInterface.startTimer(TIMER_TYPE.CLOSE);
        // intercom busy,conference busy
        if(( callInfo.getTalkState() == TALK_STATE.INTERCOM && isBusy )||
           ( callInfo.getTalkState() == TALK_STATE.CONF && isBusy )) {
            mModelInterface.playTone(TONE_TYPE.BUSY_TONE, null, RING_PATTERN.STEP_UP_RINGER);
        }
        else if (callInfo.getTalkState() == TALK_STATE.PSTN) { //CO busy
            switch (callInfo.getDisconnectedReason())
            {
            case BUSY:
            case RISTRICTED:
                mModelInterface.playTone(TONE_TYPE.BUSY_TONE, null, RING_PATTERN.STEP_UP_RINGER);
                break;
            default:
                setAudioModeNormal();
                break;
            }
        }
        else {
            setAudioModeNormal();
        }
        mViewManager.setView(VIEW_KEY.PHONE_CLOSING);
        return STATE_KEY.CLOSING;
    }
    /**
     * Used when a call request is refused. Communication mode is set before the busy tone plays,
     * and CLOSE and IDLE_CHANGE are started as in close. With the telephone in use it goes
     * straight back to the start view.
     */
    protected STATE_KEY busy() {
        all_stop();
        if( isUsedTelephone()) {
            stopTone();
            return setViewStartDial();
        }
        setAudioModeInCommunication();
        mModelInterface.playTone(TONE_TYPE.BUSY_TONE, null, RING_PATTERN.STEP_UP_RINGER);
        mModelInterface.startTimer(TIMER_TYPE.IDLE_CHANGE);
        // Close time
        mModelInterface.startTimer(TIMER_TYPE.CLOSE);
        mViewManager.setView(VIEW_KEY.PHONE_BUSY);
        return STATE_KEY.CLOSING;
    }

    /**
     * Both the pending call logs and the call log time read mViewManager.getSeconds() before
     * all_stop stops the talk timer.
     */
    protected void idle() {
        saveFrCallLogPool();
        mModelInterface.setCallLogTime(mViewManager.getSeconds());
        all_stop();
    }

    protected boolean finish(CallInfo target) {
        return mCallInterface.finish(target);
    }

    /**
     * If the deleted info is the one pooled for ANSWER, the pool is cancelled too, so
     * callPoolRetry cannot answer a call that was removed. A null target is ignored.
     */
    protected void removeCallInfo(CallInfo target) {
        if (target == null) {
            return;
        }
        if (isCallPool() && (mCallPoolInfo != null) && (target.equals(mCallPoolInfo))) {
            mCallPoolType = CALL_POOL_TYPE.NONE;
            mCallPoolInfo = null;
        }
        mCallInterface.deleteCallInfo(target);
    }

    /**
     * Stops the close, call waiting, DTMF and voice quality timers but not IDLE_CHANGE, which
     * disconnect and close start after calling this. It also clears the dial, mute, call log flags
     * and DTMF state. It neither stops the tone nor changes the audio mode, which is left to the
     * callers.
     */
    protected void all_stop() {

        mModelInterface.stopTimer(TIMER_TYPE.CLOSE);
        mModelInterface.stopTimer(TIMER_TYPE.CW_CLOSE);
        mModelInterface.stopTimer(TIMER_TYPE.DTMF_PAUSE_WAIT_END);
        mModelInterface.stopTimer(TIMER_TYPE.DTMF_FLASH_WAIT_END);
        mModelInterface.stopTimer(TIMER_TYPE.VOICE_QUALITY_ALARM);

        mViewManager.closeProgressDialog();
        mViewManager.setCwView(false);
        mViewManager.setIncomingBusyKind(INCOMING_BUSY_KIND.NON);
        mViewManager.stopTalkTimer();
        mModelInterface.clearDial();
        mModelInterface.forceUnMuteMic();
        mModelInterface.setCallLogSaveFlg(false);
        mModelInterface.clearLastCallLog();
        mModelInterface.setCallWaitingData(null);
        mModelInterface.clearDtmfDial();
        mModelInterface.setLastSentDtmfDial(DIAL_KEY.NON);
        mViewManager.setDtmfSend(true);
        mModelInterface.setRssiNotifyEnabled(false);
    }
    /**
     * Entries are written only when FR saving is on, and only those with a non-empty dial number;
     * the pending save also gets the talk time. For example, pools holding numbers "123" and ""
     * write only "123". Pools and the pending save are cleared whether or not anything was
     * written.
     */
    protected void saveFrCallLogPool() {
        if(mModelInterface.isFrCallLogSave()) { // FR CallLog Save
            List<CallLogData> pools = mModelInterface.getFrCallLogPools();
            for(CallLogData d : pools) {
                if (d.getDialNumber() != null && !d.getDialNumber().isEmpty()) {
                    mModelInterface.insertCallLog(d);
                }
            }
            CallLogData frsave = mModelInterface.getCallLogSave();
            if (frsave != null && frsave.getDialNumber() != null && !frsave.getDialNumber().isEmpty()) {
                frsave.setTime(mViewManager.getSeconds());
                mModelInterface.insertCallLog(frsave);
            }
        }
        mModelInterface.clearFrCallLogPools();
        mModelInterface.setCallLogSave(null);
    }

    /**
     * Order matters here. Timers, logs and the tone are settled before the call interface info is
     * cleared. The optional call notification is posted after that clearing, so it reflects the
     * cleared PSTN state, and model info is cleared only after the notification.
     */
    protected void changeOus(boolean isReset, boolean isCommPed)
    {
        all_stop();
        saveFrCallLogPool();
        stopTone();
        mViewManager.wakeLockOff();
        mCallInterface.clearCallInterfaceInfo();
        if(isCommPed) {
            viewCallNotification();
        }
        mModelInterface.clearModelInterfaceInfo();
        try
        {
            // The current connected base becomes 0, which recvUnregistBase treats as having no
            // connected base.
            mModelInterface.setCurrentConnectedBaseNumber(Integer.parseInt("0"));
        }
        catch (NumberFormatException nfe)
        {
            Log.w(TAG, "eventUiOK() Invalid parameter : GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE=0");
            mModelInterface.setCurrentConnectedBaseNumber(0);
        }
        // The call manager is reset only when asked. The registration failure and timeout paths
        // skip the reset while Wi-Fi is connected.
        if (isReset) {
            mCallInterface.resetManager();
        }
        mViewManager.setOus();
        mViewManager.refleshView();
    }
    
    /**
     * Clears the same call and model state as changeOus, but leaves the wake lock, notification,
     * call manager and view untouched.
     */
    protected void changeOusForFirmwareUpdate()
    {
        all_stop();
        saveFrCallLogPool();
        stopTone();
        mCallInterface.clearCallInterfaceInfo();
        mModelInterface.clearModelInterfaceInfo();
        try
        {
            mModelInterface.setCurrentConnectedBaseNumber(Integer.parseInt("0"));
        }
        catch (NumberFormatException nfe)
        {
            Log.w(TAG, "eventUiOK() Invalid parameter : GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE=0");
            mModelInterface.setCurrentConnectedBaseNumber(0);
        }
    }

    /**
     * Out of service and telephone-in-use both end in disconnect after a toast, and a pending
     * pooled request makes this a no-op. Only an IDLE transaction starts a call; DISCONNECT pools
     * LINE_CALL for callPoolRetry, and any other transaction state is ignored.
     */
    protected STATE_KEY lineCall() {
        if(mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            mViewManager.toastShow(R.string.error_string_02);
            playOusTone();
            return disconnect();
        }

        if (isUsedTelephone()) {
            mViewManager.toastShow(R.string.toast_mobile_phone_use);
            return disconnect();
        }

        if (isCallPool()) {
            return STATE_KEY.NOT_CHANGE;
        }

        switch( mCallInterface.getTransactionState() )
        {
        case IDLE:
            {
                // With a CallInfo already registered and the transaction IDLE, disconnect takes
                // its re-incoming branch and rings that call again rather than dialling.
                if(mCallInterface.getCountCallInfo() > 0) {
                    logOut("Already exists CallInfo");
                    return disconnect();
                }
                mViewManager.wakeLockOn();
                CallInfo info;
                try {
                    // createOutgoingCallInfo also registers the info with the call interface, so a
                    // ModelException from that registration ends the request with NOT_CHANGE.
                    info = createOutgoingCallInfo(LINE_CALLINFO);
                } catch (ModelException e1) {
                    e1.printStackTrace();
                    return STATE_KEY.NOT_CHANGE;
                }
                if (info == null ) {
                    errorOut( "lineCall create info is null" );
                    return STATE_KEY.NOT_CHANGE;
                }
                // The talk time is cleared before the call is placed, so the time for this call
                // starts from zero.
                mViewManager.clearSeconds();
                if( mCallInterface.call( info )) {
                    mModelInterface.setCallLogSaveFlg(false);
                    mModelInterface.setFrCallLogSaveFlg(false);
                    mModelInterface.clearDial();
                    // The outgoing number is logged at dial time, and the call log flags are
                    // cleared first, so only outgoingNumCallLogSave sets the save flag for this
                    // call.
                    outgoingNumCallLogSave();
                    setAudioModeInCommunication();
                    // The mic stays muted for the system until eventRemoteStateEnddialing lifts
                    // the mute.
                    mModelInterface.setMicMutedForSystem(true, 0);
                    mViewManager.setView(VIEW_KEY.PHONE_CALLING_PRE);
                    return STATE_KEY.CALLING;
                    
                }
                else {
                    // The view is given the info before it is removed, so the busy screen can
                    // still show the refused call.
                    mViewManager.setCloseCallInfo(info);
                    removeCallInfo(info);
                    return busy();
                }
            }
        case DISCONNECT:
            {
                mCallPoolType = CALL_POOL_TYPE.LINE_CALL;
                return STATE_KEY.NOT_CHANGE;
            }
        default:
            return STATE_KEY.NOT_CHANGE;
        }
    }

    /**
     * Follows lineCall step by step, except that a successful intercom call sets the call log save
     * flag itself, logs no outgoing number and does not mute the mic for the system.
     */
    protected STATE_KEY intercomCall() {
        if(mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            mViewManager.toastShow(R.string.error_string_02);
            playOusTone();
            return disconnect();
        }

        if (isUsedTelephone()) {
            mViewManager.toastShow(R.string.toast_mobile_phone_use);
            return disconnect();
        }

        if (isCallPool()) {
            return STATE_KEY.NOT_CHANGE;
        }

        switch( mCallInterface.getTransactionState() )
        {
        case IDLE:
            {
                if(mCallInterface.getCountCallInfo() > 0) {
                    logOut("Already exists CallInfo");
                    return disconnect();
                }
                mViewManager.wakeLockOn();
                CallInfo info;
                try {
                    info = createOutgoingCallInfo(INTERCOM_CALLINFO);
                } catch (ModelException e1) {
                    e1.printStackTrace();
                    return STATE_KEY.NOT_CHANGE;
                }
                if (info == null ) {
                    errorOut( "IntercomCall create info is null" );
                    return STATE_KEY.NOT_CHANGE;
                }
                mViewManager.clearSeconds();
                if( mCallInterface.call( info )) {
                    mModelInterface.setCallLogSaveFlg(true);
                    mModelInterface.setFrCallLogSaveFlg(false);
                    mModelInterface.clearDial();
                    setAudioModeInCommunication();
                    mViewManager.setView(VIEW_KEY.PHONE_CALLING_PRE);
                    return STATE_KEY.CALLING;
                }
                else {
                    mViewManager.setCloseCallInfo(info);
                    removeCallInfo(info);
                    return busy();
                }
            }
        case DISCONNECT:
            {
                mCallPoolType = CALL_POOL_TYPE.INTERCOM_CALL;
                return STATE_KEY.NOT_CHANGE;
            }
        default:
            return STATE_KEY.NOT_CHANGE;
        }
    }

    /**
     * Same guards and pooling as lineCall, but it goes through mCallInterface.bargeIn and leaves
     * the view unchanged on success.
     */
    protected STATE_KEY bargeIn()
    {
        if(mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            mViewManager.toastShow(R.string.error_string_02);
            playOusTone();
            return disconnect();
        }

        if (isUsedTelephone()) {
            mViewManager.toastShow(R.string.toast_mobile_phone_use);
            return disconnect();
        }

        if (isCallPool()) {
            return STATE_KEY.NOT_CHANGE;
        }

        switch( mCallInterface.getTransactionState() )
        {
        case IDLE:
            {
                if(mCallInterface.getCountCallInfo() > 0) {
                    logOut("Already exists CallInfo");
                    return disconnect();
                }
                mViewManager.wakeLockOn();
                CallInfo info;
                try {
                    info = createOutgoingCallInfo(BARGEIN_CALLINFO);
                } catch (ModelException e1) {
                    e1.printStackTrace();
                    return STATE_KEY.NOT_CHANGE;
                }
                if (info == null ) {
                    errorOut( "bargeIn create info is null" );
                    return STATE_KEY.NOT_CHANGE;
                }
                mViewManager.clearSeconds();
                if( mCallInterface.bargeIn( info )) {
                    mModelInterface.setCallLogSaveFlg(true);
                    mModelInterface.setFrCallLogSaveFlg(false);
                    mModelInterface.clearDial();
                    setAudioModeInCommunication();
                    return STATE_KEY.CALLING;
                }
                else {
                    mViewManager.setCloseCallInfo(info);
                    removeCallInfo(info);
                    return busy();
                }
            }
        case DISCONNECT:
            {
                mCallPoolType = CALL_POOL_TYPE.BARGEIN;
                return STATE_KEY.NOT_CHANGE;
            }
        default:
            return STATE_KEY.NOT_CHANGE;
        }
    }

    /**
     * Same guards and pooling as bargeIn, but it goes through mCallInterface.unHold to pick up the
     * held line.
     */
    protected STATE_KEY unHold()
    {
        if(mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            mViewManager.toastShow(R.string.error_string_02);
            playOusTone();
            return disconnect();
        }

        if (isUsedTelephone()) {
            mViewManager.toastShow(R.string.toast_mobile_phone_use);
            return disconnect();
        }

        if (isCallPool()) {
            return STATE_KEY.NOT_CHANGE;
        }

        switch( mCallInterface.getTransactionState() )
        {
        case IDLE:
            {
                if(mCallInterface.getCountCallInfo() > 0) {
                    logOut("Already exists CallInfo");
                    return disconnect();
                }
                mViewManager.wakeLockOn();
                CallInfo info;
                try {
                    info = createOutgoingCallInfo(UNHOLD_CALLINFO);
                } catch (ModelException e1) {
                    e1.printStackTrace();
                    return STATE_KEY.NOT_CHANGE;
                }
                if (info == null ) {
                    errorOut( "unHold create info is null" );
                    return STATE_KEY.NOT_CHANGE;
                }
                mViewManager.clearSeconds();
                if( mCallInterface.unHold( info )) {
                    mModelInterface.setCallLogSaveFlg(true);
                    mModelInterface.setFrCallLogSaveFlg(false);
                    mModelInterface.clearDial();
                    setAudioModeInCommunication();
                    return STATE_KEY.CALLING;
                }
                else {
                    mViewManager.setCloseCallInfo(info);
                    removeCallInfo(info);
                    return busy();
                }
            }
        case DISCONNECT:
            {
                mCallPoolType = CALL_POOL_TYPE.UNHOLD;
                return STATE_KEY.NOT_CHANGE;
            }
        default:
            return STATE_KEY.NOT_CHANGE;
        }
    }

    /**
     * Closes any firmware update dialog first, and has no pooled-request check, so it still runs
     * while another request is pooled.
     */
    protected STATE_KEY tamCall() {
        mViewManager.closeFirmwareUpdateDialog();
        if(mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            mViewManager.toastShow(R.string.error_string_02);
            playOusTone();
            return disconnect();
        }

        if (isUsedTelephone()) {
            mViewManager.toastShow(R.string.toast_mobile_phone_use);
            return disconnect();
        }

        switch( mCallInterface.getTransactionState() )
        {
        case IDLE:
            {
                if(mCallInterface.getCountCallInfo() > 0) {
                    logOut("Already exists CallInfo");
                    return disconnect();
                }
                mViewManager.wakeLockOn();
                CallInfo info;
                try {
                    info = createOutgoingCallInfo(TAM_CALLINFO);
                } catch (ModelException e1) {
                    e1.printStackTrace();
                    return STATE_KEY.NOT_CHANGE;
                }
                if (info == null ) {
                    errorOut( "tamCall create info is null" );
                    return STATE_KEY.NOT_CHANGE;
                }
                mViewManager.clearSeconds();
                if( mCallInterface.callTam( info )) {
                    mModelInterface.clearDial();
                    // The audio mode is set directly instead of through
                    // setAudioModeInCommunication, so the speaker can be used as a fallback. A
                    // detected Bluetooth headset is tried first, and the speaker is used if that
                    // fails. With no Bluetooth and no wired headset the speaker is used; with a
                    // wired headset neither is touched.
                    mModelInterface.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
                    if(mModelInterface.isDetectBluetoothHeadset()) {
                        if(!mModelInterface.setBluetoothHeadset(true)) {
                            mModelInterface.setSpeakerOn(true);
                        }
                    } else if(!mModelInterface.isWiredHeadsetOn()) {
                        mModelInterface.setSpeakerOn(true);
                    }
                    mModelInterface.setTamKind(TAM_KIND.CONNECTING);
                    return STATE_KEY.TAM;
                }
                else {
                    mViewManager.setCloseCallInfo(info);
                    removeCallInfo(info);
                    return busy();
                }
            }
        case DISCONNECT:
            {
                mCallPoolType = CALL_POOL_TYPE.TAM_CALL;
                return STATE_KEY.NOT_CHANGE;
            }
        default:
            return STATE_KEY.NOT_CHANGE;
        }
    }

    /**
     * Every info it builds is registered through setCallInfo before it is returned, and a
     * ModelException from that registration goes to the caller. The line call takes the current
     * dial string and -1, the intercom call takes the selected item id, and TAM sets the access
     * flag. An unknown type returns null with nothing registered.
     */
    protected CallInfo createOutgoingCallInfo(int type) throws ModelException {
        CallInfo info = null;
        switch (type) {
        case LINE_CALLINFO:
            info = new CallInfo(true, mModelInterface.getDial(), "", "", -1, INFO_KIND.CALL);
            mCallInterface.setCallInfo(info);
            break;
        case INTERCOM_CALLINFO:
            info = new CallInfo(false, null, null, mViewManager.getSelectItemId(), 0, INFO_KIND.CALL);
            mCallInterface.setCallInfo(info);
            break;
        case TAM_CALLINFO:
            info = new CallInfo(false, null, null, "", 0, INFO_KIND.TAM);
            info.setTamAccessFlag(true);
            mCallInterface.setCallInfo(info);
            break;
        case BARGEIN_CALLINFO:
            info = new CallInfo(true, "", "", "", 0, INFO_KIND.BARGE_IN);
            mCallInterface.setCallInfo(info);
            break;
        case UNHOLD_CALLINFO:
            info = new CallInfo(true, "", "", "", 0, INFO_KIND.UNHOLD);
            mCallInterface.setCallInfo(info);
            break;
        default:
            break;
        }
        return info;
    }

    protected boolean isCallPool() {
        return (mCallPoolType != CALL_POOL_TYPE.NONE);
    }

    /**
     * The pooled type is cleared before dispatching because every retried method returns
     * NOT_CHANGE while isCallPool() is true. If the type were still set, the retry would do
     * nothing. If the transaction is still DISCONNECT, the retried method pools its own type
     * again. The pooled info is read here and cleared only after dispatch, unless the retry
     * pooled it again, because the ANSWER retry needs it.
     */
    protected STATE_KEY callPoolRetry() {
        CALL_POOL_TYPE type = mCallPoolType;
        CallInfo poolInfo = mCallPoolInfo;
        mCallPoolType = CALL_POOL_TYPE.NONE;

        STATE_KEY key = STATE_KEY.NOT_CHANGE;

        // With NONE pooled, no request method runs and the result stays NOT_CHANGE.
        switch (type) {
            case LINE_CALL:
                key = lineCall();
                break;
            case INTERCOM_CALL:
                key = intercomCall();
                break;
            case BARGEIN:
                key = bargeIn();
                break;
            case UNHOLD:
                key = unHold();
                break;
            case TAM_CALL:
                key = tamCall();
                break;
            case ANSWER:
                key = answer(poolInfo);
                break;
            default:
                break;
        }

        // This runs after answer() has consumed the info, on every path where no request was
        // pooled again, including when no request was pooled.
        if (!isCallPool()) {
            mCallPoolInfo = null;
        }
        return key;
    }

    /**
     * The info is registered before any check, so during a DISCONNECT transaction it stays
     * registered without ringing. While the telephone is in use, PSTN calls are kept without
     * ringing, and any other call is finished at once.
     */
    protected STATE_KEY incoming(CallInfo callInfo) {
        if(callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }
        try {
            mCallInterface.setCallInfo(callInfo);
        } catch (ModelException e1) {
            e1.printStackTrace();
            return STATE_KEY.NOT_CHANGE;
        }

        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.DISCONNECT) {
            return STATE_KEY.NOT_CHANGE;
        } else if (isUsedTelephone()) {
            if (callInfo.getTalkState() == TALK_STATE.PSTN) {
                return STATE_KEY.NOT_CHANGE;
            } else {
                finish(callInfo);
                return STATE_KEY.NOT_CHANGE;
            }
        }

        mViewManager.setStartActivitySend(true);

        mModelInterface.stopTimer(TIMER_TYPE.CLOSE);
        // The dial is read before it is cleared, because a half-typed number picks the ring
        // pattern. For example, with "12" entered the call rings with STEP_UP_RINGER, and with
        // nothing entered it starts from NORMAL, which playRingTone may still raise to
        // STEP_UP_RINGER.
        String dial = mModelInterface.getDial();
        mModelInterface.clearDial();
        setAudioModeNormal();
        // The heads-up notification is posted only for calls that are not line calls; stopTone
        // removes it again.
        if(!callInfo.isLineFlag()){
            PhoneNotification.callNotifyHeadsup();
        }
        mModelInterface.setBackgroundIncomingflg(true);

        if( mViewManager.isActivityExist() &&
                !getClass().equals(StartActivity.class)){
            mViewManager.setView(VIEW_KEY.PHONE_INCOMING);
        }

        mViewManager.wakeLockOn();
        playRingTone(callInfo, (dial != null && dial.length() > 0)
                ? RING_PATTERN.STEP_UP_RINGER:RING_PATTERN.NORMAL);
        // Only PSTN calls get a missed-call entry now; other calls just set the save flag. The FR
        // save flag is cleared in both cases.
        if( callInfo.getTalkState() == TALK_STATE.PSTN ) {
            incomingCallLogSave(callInfo);
        } else {
            mModelInterface.setCallLogSaveFlg(true);
        }
        mModelInterface.setFrCallLogSaveFlg(false);
        return STATE_KEY.INCOMING;
    }

    /**
     * A null info is ignored, and the guards match lineCall. In an IDLE transaction the result is
     * NOT_CHANGE whether or not the answer succeeds. Success only clears the FR save flag. A
     * DISCONNECT transaction pools ANSWER together with this info.
     */
    protected STATE_KEY answer(CallInfo info)
    {
        if (info == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        if(mCallInterface.getPstnState() == PSTN_STATE.OUS) {
            mViewManager.toastShow(R.string.error_string_02);
            playOusTone();
            return disconnect();
        }

        if (isUsedTelephone()) {
            mViewManager.toastShow(R.string.toast_mobile_phone_use);
            return disconnect();
        }

        if (isCallPool()) {
            return STATE_KEY.NOT_CHANGE;
        }

        switch( mCallInterface.getTransactionState() )
        {
        case IDLE:
            {
                boolean result = mCallInterface.answer(info);
                if(!result) {
                    return STATE_KEY.NOT_CHANGE;
                }
                mModelInterface.setFrCallLogSaveFlg(false);
                return STATE_KEY.NOT_CHANGE;
            }
        case DISCONNECT:
            {
                mCallPoolType = CALL_POOL_TYPE.ANSWER;
                mCallPoolInfo = info;

                return STATE_KEY.NOT_CHANGE;
            }
        default:
            return STATE_KEY.NOT_CHANGE;
        }
    }

    /**
     * Only an idle telephone rings again: audio goes to normal mode, the CallInfo at index 0
     * rings, and the state is INCOMING. Otherwise disconnect is called, and because the telephone
     * is then in use it takes its telephone branch rather than coming back here.
     */
    protected STATE_KEY startReIncoming(RING_PATTERN ringPattern)
    {
        switch (mModelInterface.getTelephoneState()) {
            case IDLE:
                setAudioModeNormal();
                playRingTone( mCallInterface.getCallInfo( 0 ),ringPattern);
                mViewManager.setView(VIEW_KEY.PHONE_INCOMING);
                break;
            default:
                mViewManager.wakeLockOff();
                return disconnect();
        }

        return STATE_KEY.INCOMING;
    }

    /**
     * True when the handset that owns the PSTN line is this handset. viewCallNotification makes
     * the same comparison inline.
     */
    protected boolean isOwner() {
        return (mCallInterface.getOwnerHandsetNumber() == mModelInterface.getOwnNumber());
    }

    /**
     * Only PSTN calls are handled. A hold alarm sets the save flag without adding an entry, and a
     * null or empty number clears the flag.
     */
    protected void incomingCallLogSave(CallInfo cI) {
        if (cI.getTalkState() == TALK_STATE.PSTN) {
            if (cI.isHoldAlarmFlag()) {
                mModelInterface.setCallLogSaveFlg(true);
            }
            else {
                if( cI.getDestNumber() == null || cI.getDestNumber().equals("") ) {
                    mModelInterface.setCallLogSaveFlg(false);
                }
                else {
                    String dn = cI.getDestNumber();
                    String dname = cI.getDestName();
                    // A number is logged unless it is "anonymous" or the run of dashes; those two
                    // are logged only when the name is non-empty. For example, "anonymous" with
                    // name "" is skipped and clears the flag, while "anonymous" with name "ABC" is
                    // logged.
                    if((( dn.equals( "anonymous" ) == false ) &&
                            ( dn.equals("------------------------") == false )) ||
                       ((( dn.equals( "anonymous" ) == true ) ||
                                 ( dn.equals("------------------------") == true ))&&
                         ( ! dname.equals( "" ) == true ))) {
                        // The pair "Name_No." with "Unavailable" is rewritten before it is stored:
                        // the number becomes "anonymous" and the name becomes
                        // "UnavailableName_No.". The entry is marked as a missed call not yet
                        // checked and is also kept as the last incoming data.
                        if(dn.equals("Name_No.") && dname.equals("Unavailable")) {
                            dname = "UnavailableName_No.";
                            dn = "anonymous";
                        }
                        CallLogData cData = new CallLogData(0, dn, CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED, System.currentTimeMillis(), 0, dname);
                        mModelInterface.insertCallLog( cData );
                        mModelInterface.setLastIncomingData( cData );
                        mModelInterface.setCallLogSaveFlg(true);
                    }
                    else {
                        mModelInterface.setCallLogSaveFlg(false);
                    }
                }
            }
        }
    }

    /**
     * Reads the PSTN info at index 1. A reminder skips everything, including the save flag. A
     * blocked call or a number that fails the rules adds no entry, but still sets the save flag.
     */
    protected void callerIdCallLogSave() {
        CallInfo cI = mCallInterface.getPstnCallInfo(1);
        if(cI == null) {
            return;
        }
        if( ! cI.isReminderFlag() ) {
            if(!cI.isCallBlockedFlag()) {
                String dn = cI.getDestNumber();
                String dname = cI.getDestName();
                // This uses the same rules as incomingCallLogSave, except that a null or empty
                // number is excluded inside the condition itself.
                if(dn!=null && ((( dn.equals( "" ) == false ) &&
                        ( dn.equals( "anonymous" ) == false ) &&
                        ( dn.equals("------------------------") == false ))
                   ||((( dn.equals( "anonymous" ) == true ) ||
                           ( dn.equals("------------------------") == true ))&&
                    ( ! dname.equals( "" ) == true )))) {
                    if(dn.equals("Name_No.") && dname.equals("Unavailable")) {
                        dname = "UnavailableName_No.";
                        dn = "anonymous";
                    }
                    CallLogData cData = new CallLogData(0, dn, CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED, System.currentTimeMillis(), 0, dname);
                    mModelInterface.insertCallLog( cData );
                    mModelInterface.setLastIncomingData( cData );
                }
            }
            mModelInterface.setCallLogSaveFlg(true);
        }
    }

    /**
     * Uses the talking PSTN info at index 0, or the conference info if that is null, and reads its
     * call waiting number and name rather than the caller number. The entry is stored as call
     * waiting data, and the save flag is not touched.
     */
    protected void callWaitingCallLogSave() {
        CallInfo talkCI = mCallInterface.getPstnCallInfo(0);
        CallInfo holdCI = mCallInterface.getConferenceCallInfo();
        if( talkCI == null && holdCI == null ) {
            Log.e(TAG, "callWaitingCallLogSave() invalid CallInfo ");
            return;
        }
        if(talkCI == null) {
            talkCI = holdCI;
        }
        if(!talkCI.isCallWaitingBlockedFlag()) {
            String dn = talkCI.getCallWaitingNumber();
            String dname = talkCI.getCallWaitingName();
            if(dn != null && ((( dn.equals( "" ) == false ) &&
                    ( dn.equals( "anonymous" ) == false ) &&
                    ( dn.equals("------------------------") == false ))
                   ||((( dn.equals( "anonymous" ) == true ) ||
                           ( dn.equals("------------------------") == true ))&&
                    ( ! dname.equals( "" ) == true )))) {
                if(dn.equals("Name_No.") && dname.equals("Unavailable")) {
                    dname = "UnavailableName_No.";
                    dn = "anonymous";
                }
                CallLogData cData = new CallLogData(0, dn, CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED, System.currentTimeMillis(), 0, dname, false);
                mModelInterface.insertCallLog(cData);
                mModelInterface.setCallWaitingData(cData);
            }
        }
    }

    /**
     * Reads the PSTN info at index 2 and keeps only the part of the number before the first "R"
     * when recall is set, or before the first "F" otherwise. For example, "0312F45" without recall
     * is logged as "0312".
     */
    protected void outgoingNumCallLogSave() {
        CallInfo cI = mCallInterface.getPstnCallInfo(2);
        if( cI == null ) {
            errorOut("not found pstn info");
            return;
        }
        String[] splited = cI.getDestNumber().split(mModelInterface.isRecall() ? "R" : "F");
        // String.split drops trailing empty pieces, so a number that is just "F" gives an empty
        // array. The one-item fallback then logs an empty number.
        if( splited == null || splited.length==0 ) {
        	 String[] dmy ={""};
        	 splited = dmy;
        }
        // The entry is written when the setting returns 1 or the number is shorter than 19
        // characters. For example, a 20-character number is skipped unless the setting is 1. The
        // save flag is set either way.
        if ( 1 == mModelInterface.getRedialNumMax19() || splited[0].length() < 19 ) {
            CallLogData cData = new CallLogData(0, splited[0], CALL_LOG_STATUS.OUTGOING_CALL, System.currentTimeMillis(), 0, cI.getDestName());
            mModelInterface.insertCallLog(cData);
            mModelInterface.setLastOutgoingData(cData);
        }
        mModelInterface.setCallLogSaveFlg(true);
    }

    /**
     * Any telephone state other than IDLE counts as in use, which blocks ringing, alarms and new
     * calls throughout this class.
     */
    protected boolean isUsedTelephone() {
        return mModelInterface.getTelephoneState() != TELEPHONE_STATE.IDLE;
    }
    
    /**
     * Maps the PSTN state to a call notification. TALK and HOLD are split by whether this handset
     * owns the line, and states not listed are only logged.
     */
    protected void viewCallNotification() {
        switch(mCallInterface.getPstnState()) {
            case OUS:
                PhoneNotification.startCallNotification(CALL_STATE.OUS);
                break;
            case IDLE:
                PhoneNotification.startCallNotification(CALL_STATE.IDLE);
                break;
            case TAM:
                PhoneNotification.startCallNotification(CALL_STATE.TALKING_OTHER);
                break;
            case INCOM:
                PhoneNotification.startCallNotification(CALL_STATE.INCOMING_OWN);
                break;
            case TALK:
                if( mCallInterface.getOwnerHandsetNumber() == mModelInterface.getOwnNumber() ) {
                    PhoneNotification.startCallNotification(CALL_STATE.TALKING_OWN);
                } else {
                    PhoneNotification.startCallNotification(CALL_STATE.TALKING_OTHER);
                }
                break;
            case HOLD:
                if( mCallInterface.getOwnerHandsetNumber() == mModelInterface.getOwnNumber() ) {
                    PhoneNotification.startCallNotification(CALL_STATE.HOLDING_OWN);
                } else {
                    PhoneNotification.startCallNotification(CALL_STATE.HOLDING_OTHER);
                }
                break;
            default:
                Log.e( TAG,"Illegal Arguments: pstnState=" + mCallInterface.getPstnState() );
                break;
        }
    }
    
    /**
     * A notification is shown only when the answering machine function setting returns 1 and
     * messages are waiting. Every other case stops it, passing the current counts.
     */
    protected void viewTamNotification() {
        if( mModelInterface.getTamFunction() == 1 ) {
            if( mCallInterface.isTamMessageWaiting() == true ) {
                PhoneNotification.startTamNotification(mCallInterface.getTamMessageNew(), mCallInterface.getTamMessageTotal());
            } else {
                PhoneNotification.stopTamNotification(mCallInterface.getTamMessageNew(), mCallInterface.getTamMessageTotal());
            }
        } else {
            PhoneNotification.stopTamNotification(mCallInterface.getTamMessageNew(),mCallInterface.getTamMessageTotal());
        }
        
    }
    
    protected void viewVMNotification() {
        if(mCallInterface.isVmMessageWaiting() == true) {
            PhoneNotification.startVMNotification(mCallInterface.getVmMessageNew(), mCallInterface.getVmMessageTotal());
        } else {
            PhoneNotification.stopVMNotification();
        }
    }
    
    /**
     * The missed count is recounted. If it has not changed, nothing is updated; for example, going
     * from 2 to 3 refreshes the notification, while staying at 3 does not. A count of 0 or less
     * removes the notification. Otherwise the first unchecked entry supplies the contact name, or
     * the displayed number when no name is found.
     */
    public void viewMissedNotification() {
        int preMissedCallLogCount = ModelInterface.getInstance().getMissedCallLogCount();
        ModelInterface.getInstance().setMissedCallLogCount();
        int notCheckedCount = ModelInterface.getInstance().getMissedCallLogCount();
        
        if(preMissedCallLogCount == notCheckedCount){
            return;
        }
        
        if(notCheckedCount <= 0 ) {
            PhoneNotification.stopMissedCallNotification();
            return;
        }
        
        List<CallLogData> data = ModelInterface.getInstance().getCallLogData(CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED);
        if( data == null || data.size() == 0 )
            return;
        CallLogData callLogData = data.get(0);
        if( callLogData == null )
            return;
        ModelInterface.getInstance().getCallLogRealData(callLogData);
        String contactName = ModelInterface.getInstance().getViewName( callLogData.getContactsId(), callLogData.getCallerId(0) );
        if (contactName.equals("")) {
            contactName = ModelInterface.getInstance().getViewNumber( callLogData.getDialNumber(), callLogData.getCallerId(0) );
        }
        PhoneNotification.startMissedCallNotification(notCheckedCount, contactName);
    }
    
    /**
     * Runs the check only once the stage is REGISTERED. The stage moves to FIRM_CHECKED before the
     * new-firmware test, so the check happens once even when no update exists.
     */
    protected void checkFirmwareUpdateCheck() {
        if (sFirmwareVersionCheckFlag == FirmVersionCheckTiming.REGISTERED) {
            sFirmwareVersionCheckFlag = FirmVersionCheckTiming.FIRM_CHECKED;
            if (mModelInterface.hasNewFirmware()) {
                mViewManager.startFirmwareUpdateConfirmation();
            }
        }
    }

    /**
     * Nothing happens while the connected base number is 0. Otherwise the number is kept in a
     * local before changeOus sets it to 0, so the right base and access point info can still be
     * cleared. With no registered base left, the app goes back to the INITIAL flow; otherwise
     * E4_02 is shown.
     */
    protected void recvUnregistBase() {
        int connectedBase = mModelInterface.getCurrentConnectedBaseNumber();
        if (connectedBase != 0) {
            changeOus(true, true);
            mModelInterface.clearBaseInfo(connectedBase);
            mModelInterface.clearWirelessApInfoFromBaseNum(connectedBase);
            try {
                mModelInterface.setUserSelectedBaseNumber(Integer
                        .parseInt("0"));
            } catch (NumberFormatException nfe) {
                Log.w(
                        TAG,
                        "eventRemoteStateUnregister() Invalid parameter : "
                                + "GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
                mModelInterface.setUserSelectedBaseNumber(0);
            }
            if (mModelInterface.getRegistedBaseNumber() <= 0) {
                mModelInterface.setInitial(true);
                ControllManager cM = ControllManager.getInstance();
                cM.uiEventSend(VIEW_ITEM.INITIAL);
            } else {
                ViewManager vM = ViewManager.getInstance();
                vM.startErrorView(ERROR_CODE.E4_02, null);
            }
        }
    }

    /**
     * The limit comes from the first transfer entry, and it only applies when that entry's error
     * code is E5_05. Contacts are walked in order, and the first checked photo not yet sent is
     * marked as sent, stored back and returned. For example, with limit 2 and E5_05, only contacts
     * 0 and 1 are looked at. The result is null when nothing is left.
     */
    protected String getNextPictureFile() {
        List<Contact> contactList = mViewManager.getContactList();
        List<PsInfoForTransfer> psInfoList = mCallInterface.getPsInfoForTransferList();
        int index = 0;
        int indexLimit = psInfoList.get(0).getTransComp();
        ERROR_CODE errorCode = psInfoList.get(0).getErrorCode();
        for (Contact contact : contactList) {
            if (index >= indexLimit && errorCode == ERROR_CODE.E5_05) {
                Log.w(TAG, "getNextPictureFile() send count over. inde=" + index
                        + " indexLimit=" + indexLimit);
                break;
            }
            if (contact.isPhotoChecked() && !contact.isPhotoFileTransferdFlag()) {
                String rootDir = IF_Contacts.getRootDir();
                String picFilePath = rootDir + "/" + contact.getPhotoFileName();
                contact.setPhotoFileTransferdFlag(true);
                mViewManager.setContactList(contactList);
                return picFilePath;
            }
            index++;
        }
        return null;
    }
    
    /**
     * When the first transfer entry reports E5_05, every contact at or past the limit is marked as
     * sent. For example, with limit 3 and five contacts, contacts 3 and 4 are marked, so
     * hasAnyTransferPhoto and getNextPictureFile skip them.
     */
    protected List<Contact> getTransferContactList() {
        List<Contact> contactList = mViewManager.getContactList();
        List<PsInfoForTransfer> psInfoList = mCallInterface.getPsInfoForTransferList();
        int index = 0;
        int indexLimit = psInfoList.get(0).getTransComp();
        ERROR_CODE errorCode = psInfoList.get(0).getErrorCode();
        for (Contact contact : contactList) {
            if (index >= indexLimit && errorCode == ERROR_CODE.E5_05) {
                Log.w(TAG, "getNextPictureFile() send count over. inde=" + index
                        + " indexLimit=" + indexLimit);
                // send count over => picture file send stop.
                contact.setPhotoFileTransferdFlag(true);
            }
            index++;
        }
        return contactList;
    }
    
    /**
     * Per its log message, the handset string "000000" means no handset is selected, and the
     * result is then false whatever the contact list holds.
     */
    protected boolean hasAnyTransferPhoto(List<Contact> contactList) {
        String extNumList = mCallInterface.getPsString();
        Log.d(TAG, "hasAnyTransferPhoto() extNumList" + extNumList);
        if (extNumList.equals("000000")) {
            Log.d(TAG, "hasAnyTransferPhoto() no HS selected");
            return false;
        }
        for (Contact contact : contactList) {
            if (contact.isPhotoChecked() && !contact.isPhotoFileTransferdFlag()) {
                Log.d(TAG, "hasAnyTransferPhoto() true");
                return true;
            }
        }
        Log.d(TAG, "hasAnyTransferPhoto() false");
        return false;
    }
    
    /**
     * Clears the sent mark on every contact, so the next photo transfer starts again from the
     * first checked contact.
     */
    protected void resetPhotoFileTransferdFlag() {
        for (Contact contact : mViewManager.getContactList()) {
            contact.setPhotoFileTransferdFlag(false);
        }
    }
    
    /**
     * False for null, for empty and for each of the listed placeholder strings; any other string
     * counts as dialable, even one that is not digits.
     */
    protected boolean isDial(String destNumber) {
        if (destNumber == null || destNumber.equals("")){
            return false;
        }else if(destNumber.equals("anonymous")) {
            return false;
        }else if(destNumber.equals("PrivateCaller")) {
            return false;
        }else if(destNumber.equals("OutOfArea")) {
            return false;
        }else if(destNumber.equals("LongDistance")) {
            return false;
        }else if(destNumber.equals("CoinPhone")) {
            return false;
        }else if(destNumber.equals("International")) {
            return false;
        }else if(destNumber.equals("CallerBlocked")) {
            return false;
        }else if(destNumber.equals("Unavailable")) {
            return false;
        }else if(destNumber.equals("Name_No.")) {
            return false;
        }else {
            return true;
        }
    }
    
    /**
     * Four sources are checked in turn: the current view, the pending activity request, the
     * transaction state and the file transfer state. A match in any one of them makes the result
     * true.
     */
    protected boolean isDataTransfer() {
        switch(mViewManager.getView()){
            case START_CONTACTS:
            case SEND_CONTACTS:
            case ADD_TO_LIST:
            case SELECT_HANDSET:
            case SEND_PROGRESS:
            case DATA_TRANSFER_PHONEBOOK_END:
            case SEND_ALL:
            case START_WALLPAPER:
            case START_RINGTONE:
            case SEND_RINGTONE:
            case SEND_CANCEL:
                return true;
            default:
                // no procedure
                break;
        }
        
        switch(mViewManager.getActivityRequestCode()){
            case PICK_CONTACT:
            case PICK_PICTURE:
            case REQUEST_CROP_PICK:
                return true;
            default:
                // no procedure
                break;
        }
        
        switch(mCallInterface.getTransactionState()){
            case TRANSFER_PHONEBOOK_DATA:
            case TRANSFER_PHONEBOOK_DATA_START:
            case TRANSFER_PHONEBOOK_DATA_END:
            case TRANSFER_PICTURE_DATA:
            case TRANSFER_PICTURE_DATA_END:
            case TRANSFER_PHONEBOOK_END:
            case TRANSFER_RINGTONE_DATA:
            case TRANSFER_RINGTONE_DATA_START:
            case TRANSFER_RINGTONE_DATA_END:
            case TRANSFER_WALLPAPER_DATA:
            case TRANSFER_WALLPAPER_DATA_START:
            case TRANSFER_WALLPAPER_DATA_END:
            case TRANSFER_CANCEL:
                return true;
            default:
                // no procedure
                break;
        }
        
        switch(getFileTransferState()){
            case TS_PHONEBOOK_START:
            case TS_WALLPAPER_START:
            case TS_RINGTONE_START:
            case TS_PHONEBOOK:
            case TS_PHONEBOOK_END:
            case TS_PHONEBOOK_PICTURE:
            case TS_PHONEBOOK_PICTURE_END:
            case TS_WALLPAPER:
            case TS_WALLPAPER_END:
            case TS_RINGTONE:
            case TS_RINGTONE_END:
                return true;
            default:
                // no procedure
                break;
        }
        return false;
    }
}
