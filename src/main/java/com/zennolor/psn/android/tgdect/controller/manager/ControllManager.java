/*
 * Central event hub for the application. UI input, timers, notifications, call and remote-unit
 * state, registration, messaging, data transfer and device events arrive through the listener
 * methods, which turn each one into a HANDLER_WHAT code and post it to a Handler on a dedicated
 * background thread, with any payload in Message.obj. That handler takes one message at a time,
 * passes the event to the current state object, and switches to whatever STATE_KEY the state
 * returns. The state objects are built once into a map keyed by STATE_KEY, and the current state
 * starts as IDLE. The posting methods only enqueue, so they return without waiting, and state
 * handlers run one after another in posting order.
 */
package com.zennolor.psn.android.tgdect.controller.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zennolor.psn.android.tgdect.controller.state.BaseController;
import com.zennolor.psn.android.tgdect.controller.state.STATE_KEY;
import com.zennolor.psn.android.tgdect.controller.state.StateCalling;
import com.zennolor.psn.android.tgdect.controller.state.StateClosing;
import com.zennolor.psn.android.tgdect.controller.state.StateFwDownloading;
import com.zennolor.psn.android.tgdect.controller.state.StateIdle;
import com.zennolor.psn.android.tgdect.controller.state.StateIncoming;
import com.zennolor.psn.android.tgdect.controller.state.StateInitial;
import com.zennolor.psn.android.tgdect.controller.state.StateSelecting;
import com.zennolor.psn.android.tgdect.controller.state.StateTalking;
import com.zennolor.psn.android.tgdect.controller.state.StateTam;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.middle.HdvcmCall;
import com.zennolor.psn.android.tgdect.middle.HdvcmCore;
import com.zennolor.psn.android.tgdect.middle.HdvcmRemoteState;
import com.zennolor.psn.android.tgdect.middle.Remote;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.NOTIFY_EVENT;
import com.zennolor.psn.android.tgdect.model.OtherEventListener;
import com.zennolor.psn.android.tgdect.model.TELEPHONE_STATE;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallEventListener;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.view.manager.UIEventListener;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.util.HashMap;

/**
 * This class receives the events from the view and the model.
 * Based on the event, the current state controls the application.
 *
 */
public class ControllManager implements
    UIEventListener,
    CallEventListener,
    OtherEventListener {

    /**
     * Log tag passed with every logOut and errorOut call, so all controller log lines share one
     * label.
     */
    private String TAG = "ContollManager";

    /**
     * Master switch for both logOut and errorOut. When false, neither method creates a Throwable
     * or calls DebugLog, whatever m_isLogOut holds.
     */
    private boolean DBG = true;

    /**
     * The thread, its looper and the handler bound to it are created together in setHandler and
     * are not reassigned anywhere in this class. Every state method call made by this controller
     * runs on that thread.
     */
    private HandlerThread mHandlerThread = null;
    private Looper mLooper = null;
    private Handler mHandler = null;

    /** flag. true:output logOut() */
    private boolean m_isLogOut = true;

    /** Singleton instance */
    private static ControllManager mInstance = null;

    /** Current state */
    private BaseController mCurrent;

    /** List of states */
    private HashMap<STATE_KEY, BaseController> mStates;

    /**
     * Set variable.
     * Set the state list.
     * Set the initial state. (IDLE state)
     */
    private ControllManager() {
        // getInstance stores the new object into mInstance only after this constructor returns, so
        // the field is null at this point on the first call either way.
        mInstance = null;
        // States are built before the handler so that mCurrent already points at IDLE before any
        // message can be posted, and before a listener method reads mCurrent.getState() for its
        // receive log.
        setStates();
        setHandler();
    }

    /**
     * initialized handler
     * Starts the controller thread and dispatches its messages to the current state.
     */
    private void setHandler() {
        // The thread name controllerThread identifies where every state transition and state event
        // method runs.
        mHandlerThread = new HandlerThread("controllerThread");
        // start must come before getLooper. HandlerThread.getLooper returns null for a thread that
        // is not alive, and otherwise waits until the thread has prepared its looper.
        mHandlerThread.start();
        mLooper = mHandlerThread.getLooper();
        // Binding the handler to this looper makes handleMessage run on controllerThread rather
        // than on the thread that posted the message. Messages are handled one at a time in queue
        // order, so two state calls never run at the same moment.
        mHandler = new Handler(mLooper) {
            @Override
            public void handleMessage(Message msg) {
                // Logging is switched back on at the start of each dispatch, so the Event Start
                // and Event End lines for this message are written whenever DBG is true.
                m_isLogOut = true;
                // NOT_CHANGE is the default result. Cases that never assign returnVal, such as the
                // message-state cases, therefore leave the current state alone when changeState
                // runs after the switch.
                STATE_KEY returnVal = STATE_KEY.NOT_CHANGE;
                // HANDLER_WHAT maps the integer what back to its enum constant. A null result
                // means no constant matches, and the message is dropped silently, with no log line
                // and no state change.
                HANDLER_WHAT item = HANDLER_WHAT.valueOf(msg.what);
                if (item == null) {
                    return;
                }
                // The key is captured before dispatch, so both the start and end log lines name
                // the state that handled the event, even if it switches away. Example: IDLE
                // returning INCOMING logs [IDLE] Event Start, then Change State:INCOMING, then
                // [IDLE] Event End.
                STATE_KEY key = mCurrent.getState();
                logOut("[" + key + "]Event Start:    item = " + item + " view = " + ViewManager.getInstance().getView());
                // Each case calls the current state's matching event method and keeps the
                // STATE_KEY it returns. The state object decides both what the event does and
                // which state comes next, so the same event can act differently in IDLE, TALKING
                // or FW_DOWNLOADING.
                switch (item) {
                case UI_INITIAL:
                    // UI events from uiEventSend start here. Most carry no payload, so the state
                    // methods take no arguments.
                    returnVal =  mCurrent.eventUiInitial();
                    break;
                case UI_SEARCH_BASE:
                    returnVal = mCurrent.eventUiSearch();
                    break;
                case UI_TAB:
                    // UI_TAB carries the VIEW_ITEM that uiEventSend placed in obj, so one state
                    // method handles every tab and settings item and tells them apart by that
                    // argument, for example TAB_CALL_LOG versus SEND_ALL.
                    returnVal = mCurrent.eventUiTabKey((VIEW_ITEM)msg.obj);
                    break;
                case UI_DISCONNECT:
                    returnVal = mCurrent.eventUiDisconnect();
                    break;
                case UI_CANCEL:
                    returnVal = mCurrent.eventUiCancel();
                    break;
                case UI_CLOSE:
                    returnVal = mCurrent.eventUiClose();
                    break;
                case UI_SELECT_INTERCOM:
                    returnVal = mCurrent.envetUiSelectIntercom();
                    break;
                case UI_MOBILE_PHONE:
                    returnVal = mCurrent.eventUiMobilePhone();
                    break;
                case UI_KEYPAD:
                    returnVal = mCurrent.eventUiKeypad();
                    break;
                case UI_SPEAKER:
                    returnVal = mCurrent.eventUiSpeaker();
                    break;
                case UI_RECEIVER:
                    returnVal = mCurrent.eventUiReceiver();
                    break;
                case UI_BLUETOOTH:
                    returnVal = mCurrent.eventUiBluetooth();
                    break;
                case UI_TALK:
                    returnVal = mCurrent.eventUiTalk();
                    break;
                case UI_MUTE:
                    returnVal = mCurrent.eventUiMute();
                    break;
                case UI_HOLD:
                    returnVal = mCurrent.eventUiHold();
                    break;
                case UI_RECALL_FLASH:
                    returnVal = mCurrent.eventUiRecallFlash();
                    break;
                case UI_INTERCOM:
                    returnVal = mCurrent.eventUiIntercom();
                    break;
                case UI_CONFERENCE:
                    returnVal = mCurrent.eventUiConference();
                    break;
                case UI_STOP_CONFERENCE:
                    returnVal  = mCurrent.eventUiStopConference();
                    break;
                case UI_KEY:
                    // UI_KEY carries the pressed dial-pad item: KEY0 to KEY9, KEY_ASTER,
                    // KEY_SHARP, PAUSE or PLUS, as grouped in uiEventSend.
                    returnVal = mCurrent.eventUi12Key((VIEW_ITEM)msg.obj);
                    break;
                case UI_BS:
                    returnVal = mCurrent.eventUiBSKey();
                    break;
                case UI_CLEAR:
                    returnVal = mCurrent.eventUiClearKey();
                    break;
                case UI_ANSWER:
                    returnVal = mCurrent.eventUiAnswer();
                    break;
                case UI_REJECT:
                    returnVal = mCurrent.eventUiReject();
                    break;
                case UI_DIAL_AREA:
                    returnVal = mCurrent.eventUiDialArea();
                    break;
                case UI_BACK:
                    returnVal = mCurrent.eventUiBack();
                    break;
                case UI_VOLUME_UP:
                    returnVal = mCurrent.eventUiVolumeUp();
                    break;
                case UI_VOLUME_DOWN:
                    returnVal = mCurrent.eventUiVolumeDown();
                    break;
                case UI_TAM:
                    // UI_TAM carries whichever of the TAM-group items was pressed, such as SKIP or
                    // PAUSE_ERASE_RELEASE. The state reads the item to choose the action.
                    returnVal = mCurrent.eventUiTam((VIEW_ITEM)msg.obj);
                    break;
                case UI_LIST_CALL_LOG:
                    returnVal = mCurrent.eventUiListCallLog();
                    break;
                case UI_CALL_LOG_DETAIL:
                    returnVal = mCurrent.eventUiCallLogDetail();
                    break;
                case UI_EXIT:
                    returnVal = mCurrent.eventUiExit();
                    break;
                case UI_DELETE:
                    returnVal = mCurrent.eventUiDelete();
                    break;
                case UI_OK:
                    returnVal = mCurrent.eventUiOK();
                    break;
                case UI_RESCAN:
                    returnVal = mCurrent.eventUiRescan();
                    break;
                case UI_SELECT_BASE_ITEM:
                    // The SELECT_BASE_ITEM view item is handled by the state method
                    // eventUiChangeBase.
                    returnVal = mCurrent.eventUiChangeBase();
                    break;
                case UI_DIALOG_OK:
                    returnVal = mCurrent.eventUiDialogOK();
                    break;
                case UI_DIALOG_CANCEL:
                    returnVal = mCurrent.eventUiDialogCancel();
                    break;
                case UI_DIALOG_FW_UPDATE:
                    returnVal = mCurrent.eventUiDialogFwUpdate();
                    break;
                case UI_DELETE_1RECORD_CALLLOG:
                    returnVal = mCurrent.eventUiDelete1ShotCallLog();
                    break;
                case UI_SELECT_CONTACTS:
                    returnVal = mCurrent.eventUiSelectContacts();
                    break;
                case UI_INSERT_CONTACTS:
                    returnVal = mCurrent.eventUiInsertContacts();
                    break;
                case UI_ADD_CONTACTS:
                    returnVal = mCurrent.eventUiAddContacts();
                    break;
                // Telephone, timer and notify events carry no payload, so the state methods below
                // take no arguments.
                case TELEPHONE_STATE_IDLE:
                    returnVal = mCurrent.eventTelephoneStateIdle();
                    break;
                case TELEPHONE_STATE_RINGING:
                    returnVal = mCurrent.eventTelephoneStateRinging();
                    break;
                case TELEPHONE_STATE_OFFHOOK:
                    returnVal = mCurrent.eventTelephoneStateOffHook();
                    break;
                case TIMER_CLOSE:
                    returnVal = mCurrent.eventTimerClose();
                    break;
                case TIMER_CW_CLOSE:
                    returnVal = mCurrent.eventTimerCwClose();
                    break;
                case TIMER_SCAN:
                    returnVal = mCurrent.eventTimerScan();
                    break;
                case TIMER_FWDL_WAIT_TO_START:
                    returnVal = mCurrent.eventTimerFwdlWaitToStart();
                    break;
                case TIMER_FWDL_START:
                    returnVal = mCurrent.eventTimerFwdlStart();
                    break;
                case TIMER_FWDL_RESTART:
                    returnVal = mCurrent.eventTimerFwdlRestart();
                    break;
                case TIMER_RECV_UNREGIST:
                    returnVal = mCurrent.eventTimerRecvUnregist();
                    break;
                case TIMER_DTMF_WAIT_END:
                    // A single wait-end event serves both DTMF pause and DTMF flash timers,
                    // because timerEventSend maps both to this message.
                    returnVal = mCurrent.eventTimerDtmfWaitEnd();
                    break;
                case TIMER_VOICE_QUALITY_ALARM:
                    returnVal = mCurrent.eventTimerVoiceQualityAlarm();
                    break;
                case NOTIFY_CALL:
                    returnVal = mCurrent.eventNotifyCall();
                    break;
                case NOTIFY_MISSED_CALL:
                    returnVal = mCurrent.eventNotifyMissedCall();
                    break;
                case NOTIFY_TAM:
                    returnVal = mCurrent.eventNotifyTam();
                    break;
                case NOTIFY_VM:
                    returnVal = mCurrent.eventNotifyVM();
                    break;
                case CALL_STATE_IDLE:
                    // Every call-state case passes the CallInfo that callStateChanged stored in
                    // obj, so the state receives the details of the call the event belongs to. The
                    // cast depends on that sender.
                    returnVal = mCurrent.eventCallStateIdle((CallInfo)msg.obj);
                    break;
                case CALL_STATE_INCOMING_RECEIVED:
                    returnVal = mCurrent.eventCallStateIncomingReceived((CallInfo)msg.obj);
                    break;
                case CALL_STATE_OUTGOING_INIT:
                    returnVal = mCurrent.eventCallStateOutgoingInit((CallInfo)msg.obj);
                    break;
                case CALL_STATE_OUTGOING_PROGRESS:
                    returnVal = mCurrent.eventCallStateOutgoingProgress((CallInfo)msg.obj);
                    break;
                case CALL_STATE_OUTGOING_RINGING:
                    returnVal = mCurrent.eventCallStateOutgoingRinging((CallInfo)msg.obj);
                    break;
                case CALL_STATE_CONNECTED:
                    returnVal = mCurrent.eventCallStateConnected((CallInfo)msg.obj);
                    break;
                case CALL_STATE_STREAMS_RUNNING:
                    returnVal = mCurrent.eventCallStateStreamsRunning((CallInfo)msg.obj);
                    break;
                case CALL_STATE_ERROR:
                    returnVal = mCurrent.eventCallStateError((CallInfo)msg.obj);
                    break;
                case CALL_STATE_CALL_END:
                    returnVal = mCurrent.eventCallStateCallEnd((CallInfo)msg.obj);
                    break;
                case CALL_STATE_CALL_UPDATED:
                    returnVal = mCurrent.eventCallStateCallUpdated((CallInfo)msg.obj);
                    break;
                case REMOTE_STATE_REGISTER:
                    // Remote-state events carry no payload, so each state method takes no
                    // arguments.
                    returnVal = mCurrent.eventRemoteStateRegister();
                    break;
                case REMOTE_STATE_UNREGISTER:
                    returnVal = mCurrent.eventRemoteStateUnregister();
                    break;
                case REMOTE_STATE_PSTNSTATE:
                    returnVal = mCurrent.eventRemoteStatePstnstate();
                    break;
                case REMOTE_STATE_TSTATE_KIND:
                    returnVal = mCurrent.eventRemoteStateTstateKind();
                    break;
                case REMOTE_STATE_CALLERID:
                    returnVal = mCurrent.eventRemoteStateCallerid();
                    break;
                case REMOTE_STATE_BELL:
                    returnVal = mCurrent.eventRemoteStateBell();
                    break;
                case REMOTE_STATE_ALREADYREADCID:
                    returnVal = mCurrent.eventRemoteStateAlreadyreadcid();
                    break;
                case REMOTE_STATE_CIDRETRIEVE:
                    returnVal = mCurrent.eventRemoteStateCidretrieve();
                    break;
                case REMOTE_STATE_OUTGOINGNUM:
                    returnVal = mCurrent.eventRemoteStateOutgoingnum();
                    break;
                case REMOTE_STATE_ENDDIALING:
                    returnVal = mCurrent.eventRemoteStateEnddialing();
                    break;
                case REMOTE_STATE_CALLWAITING:
                    returnVal = mCurrent.eventRemoteStateCallwaiting();
                    break;
                case REMOTE_STATE_TRANSFER_START:
                    returnVal = mCurrent.eventRemoteStateTransferStart();
                    break;
                case REMOTE_STATE_TRANSFER_PROGRESS:
                    returnVal = mCurrent.eventRemoteStateTransferProgress();
                    break;
                case REMOTE_STATE_TRANSFER_ERROR:
                    returnVal = mCurrent.eventRemoteStateTransferError();
                    break;
                case REMOTE_STATE_TRANSFER_SENTCOUNT:
                    returnVal = mCurrent.eventRemoteStateTransferSentcount();
                    break;
                case REMOTE_STATE_TRANSFER_END:
                    returnVal = mCurrent.eventRemoteStateTransferEnd();
                    break;
                case REMOTE_STATE_TRANSFER_FIRMWARESTART:
                    returnVal = mCurrent.eventRemoteStateTransferFirmwarestart();
                    break;
                case REMOTE_STATE_TAM_MESSAGES_WAITING:
                    returnVal = mCurrent.eventRemoteStateTamMessagesWaiting();
                    break;
                case REMOTE_STATE_TAM_MESSAGE_NUM:
                    returnVal = mCurrent.eventRemoteStateTamMessageNum();
                    break;
                case REMOTE_STATE_TAM_MESSAGE_END:
                    returnVal = mCurrent.eventRemoteStateTamMessageEnd();
                    break;
                case REMOTE_STATE_TAM_MESSAGE_RES:
                    returnVal = mCurrent.eventRemoteStateTamMessageRes();
                    break;
                case REMOTE_STATE_TAM_MESSAGE_MEMORY_FULL:
                    returnVal = mCurrent.eventRemoteStateTamMessageMemoryFull();
                    break;
                case REMOTE_STATE_MESSAGES_WAITING:
                    returnVal = mCurrent.eventRemoteStateMessagesWaiting();
                    break;
                case REMOTE_STATE_FIRMWARE_VERSION:
                    returnVal = mCurrent.eventRemoteStateFirmwareVersion();
                    break;
                case REMOTE_STATE_ALL_INFO:
                    returnVal = mCurrent.eventRemoteStateAllInfo();
                    break;
                case REMOTE_STATE_INVALID:
                    returnVal = mCurrent.eventRemoteStateInvalid();
                    break;
                case BASE_STATE_CHANGED_EVENT:
                    // Posted by baseStateChanged with no payload.
                    returnVal = mCurrent.eventBaseStateChange();
                    break;
                case REGISTRATION_STATE_REGISTRATION_NONE:
                    returnVal = mCurrent.eventRegistrationStateNone();
                    break;
                case REGISTRATION_STATE_REGISTRATION_PROGRESS:
                    returnVal = mCurrent.eventRegistrationStateProgress();
                    break;
                case REGISTRATION_STATE_REGISTRATION_OK:
                    returnVal = mCurrent.eventRegistrationStateOK();
                    break;
                case REGISTRATION_STATE_REGISTRATION_INITIALIZED:
                    // Only this registration case reads obj. It holds the int messageid that
                    // registrationStateChanged autoboxed into an Integer. Every other registration
                    // message carries the same boxed value, but those cases ignore it.
                    returnVal = mCurrent.eventRegistrationStateInitialized((Integer)msg.obj);
                    break;
                case REGISTRATION_STATE_REGISTRATION_CLEARED:
                    returnVal = mCurrent.eventRegistrationStateCleared();
                    break;
                case REGISTRATION_STATE_REGISTRATION_FAILED:
                    // FAILED and FORBIDDEN share eventRegistrationStateFailed and are told apart
                    // by the CALL_RET_VAL argument: NG here, FORBIDDEN for the forbidden case.
                    returnVal = mCurrent.eventRegistrationStateFailed(CALL_RET_VAL.NG);
                    break;
                case REGISTRATION_STATE_REGISTRATION_TO:
                    returnVal = mCurrent.eventRegistrationStateTimeouted();
                    break;
                case REGISTRATION_STATE_REGISTRATION_FORBIDDEN:
                    returnVal = mCurrent.eventRegistrationStateFailed(CALL_RET_VAL.FORBIDDEN);
                    break;
                case REGISTRATION_STATE_REGISTRATION_LONG_RETRY:
                    returnVal = mCurrent.eventRegistrationStateLongRetry();
                    break;
                case MESSAGE_STATE_MESSAGE_OK:
                    // Message-state cases apply the returned state directly and leave returnVal as
                    // NOT_CHANGE, so the changeState after the switch does nothing for them.
                    // Example: a state returning IDLE for MESSAGE_OK sets mCurrent to IDLE here,
                    // and the later changeState(NOT_CHANGE) returns at once.
                    changeState(mCurrent.eventMessageStateChange(CALL_RET_VAL.OK, (String)msg.obj));
                    break;
                case MESSAGE_STATE_MESSAGE_NG:
                    // Each message-state case passes the message text from obj together with a
                    // CALL_RET_VAL that matches the state: NG, TO, BUSY or FORBIDDEN.
                    changeState(mCurrent.eventMessageStateChange(CALL_RET_VAL.NG, (String)msg.obj));
                    break;
                case MESSAGE_STATE_MESSAGE_TO:
                    changeState(mCurrent.eventMessageStateChange(CALL_RET_VAL.TO, (String)msg.obj));
                    break;
                case MESSAGE_STATE_MESSAGE_BUSY:
                    changeState(mCurrent.eventMessageStateChange(CALL_RET_VAL.BUSY, (String)msg.obj));
                    break;
                case MESSAGE_STATE_MESSAGE_FORBIDDEN:
                    changeState(mCurrent.eventMessageStateChange(CALL_RET_VAL.FORBIDDEN, (String)msg.obj));
                    break;
                case TRANSFER_STATE_TRANSFER_END:
                    // Transfer-state messages carry the Remote.DataState in obj, but none of these
                    // cases reads it. The HANDLER_WHAT code alone picks the method.
                    returnVal = mCurrent.eventTransferStateTransferEnd();
                    break;
                case TRANSFER_STATE_TRANSFER_ERROR:
                    returnVal = mCurrent.eventTransferStateTransferError();
                    break;
                // A FILE_ACCESS error goes to the same state method as a plain transfer error.
                // This message is also posted by remoteStateChanged for the remote
                // TRANSFER_ERROR_FILE_ACCESS state, so both sources end up in
                // eventTransferStateTransferError.
                case TRANSFER_STATE_TRANSFER_ERROR_FILE_ACCESS:
                    returnVal = mCurrent.eventTransferStateTransferError();
                    break;
                case TRANSFER_STATE_TRANSFER_FIRMWARE_START:
                    returnVal = mCurrent.eventTransferStateTransferFirmwareStart();
                    break;
                case TRANSFER_STATE_TRANSFER_PROGRESS:
                    returnVal = mCurrent.eventTransferStateTransferProgress();
                    break;
                case TRANSFER_STATE_TRANSFER_SEND_COUNT:
                    returnVal = mCurrent.eventTransferStateTransferSendCount();
                    break;
                case RSSI_NOTIFIED_EVENT:
                    // The boolean from rssiNotified was autoboxed into obj, and the cast gives it
                    // back as a Boolean.
                    returnVal = mCurrent.eventRssiNotified((Boolean)msg.obj);
                    break;
                case WIFI_STATE_CONNECTED_EVENT:
                    // On Wi-Fi connect, the model's SetAutoAddAPRetry runs before the current
                    // state sees the event, whichever state is current.
                    ModelInterface.getInstance().SetAutoAddAPRetry();
                    returnVal = mCurrent.eventWifiStateConnected();
                    break;
                case WIFI_STATE_DISCONNECTED_EVENT:
                    returnVal = mCurrent.eventWifiStateDisconnected();
                    break;
                case BLUETOOTH_SCO_STATE_CONNECTED_EVENT:
                    returnVal = mCurrent.eventBluetoothScoStateConnected();
                    break;
                case BLUETOOTH_SCO_STATE_DISCONNECTED_EVENT:
                    returnVal = mCurrent.eventBluetoothScoStateDisconnected();
                    break;
                case WIRED_HEADSET_STATE_CONNECTED_EVENT:
                    returnVal = mCurrent.eventWiredHeadsetConnected();
                    break;
                case WIRED_HEADSET_STATE_DISCONNECTED_EVENT:
                    returnVal = mCurrent.eventWiredHeadsetDisonnected();
                    break;
                case OWN_IP_ADDRESS_CHANGED_EVENT:
                    returnVal = mCurrent.eventOwnIpAddressChanged();
                    break;
                case NOTIFY_MONITOR_TIMEOUTED_EVENT:
                    returnVal = mCurrent.eventNotifyMonitorTimeouted();
                    break;
                case CALL_PRIVILEGED_EVENT:
                    // The number string posted by callPrivilegedEventSend, passed on unchanged.
                    returnVal = mCurrent.eventCallPrivileged((String)msg.obj);
                    break;
                case SEND_IMAGE_EVENT:
                    // The Uri posted by sendImageEventSend, passed on unchanged.
                    returnVal = mCurrent.eventSendImage((Uri)msg.obj);
                    break;
                case PROXIMITY_SENSOR_FAR_EVENT:
                    returnVal = mCurrent.eventProximitySensorFar();
                    break;
                case PROXIMITY_SENSOR_NEAR_EVENT:
                    returnVal = mCurrent.eventProximitySensorNear();
                    break;
                case EXPANSION_FILE_DOWNLOAD_COMPLETED:
                    returnVal = mCurrent.eventExpansionFileDownloadComplete();
                    break;
                case EXPANSION_FILE_DOWNLOAD_FAILED:
                    returnVal = mCurrent.eventExpansionFileDownloadFailed();
                    break;
                default:
                    // Reached for a valid HANDLER_WHAT constant that has no case here. It logs an
                    // error and returns before changeState and the Event End line, so the state
                    // never changes.
                    errorOut("Illegal what:" + item);
                    return;
                }
                // Runs after every case that breaks out of the switch. With NOT_CHANGE it returns
                // without touching mCurrent.
                changeState(returnVal);
                logOut("[" + key + "]Event End  :    item = " + item  + " view = " + ViewManager.getInstance().getView());
            }
        };
    }

    /**
     * Method logging Output
     * @param displayLog
     * No return value
     */
    private void logOut(final String displayLog) {
        // Both flags must be true. The Throwable is created only when logging is enabled, but the
        // caller has already built the message string by then.
        if (DBG && m_isLogOut) {
            DebugLog.d(TAG, new Throwable(), new Object[]{displayLog});
        }
    }

    /**
     * Method error Output
     * @param displayLog
     * No return value
     */
    private void errorOut(final String displayLog) {
        // Errors are written whenever DBG is true, regardless of m_isLogOut.
        if (DBG) {
            DebugLog.e(TAG, new Throwable(), new Object[]{displayLog});
        }
    }

    /**
     * Return to the current state.
     *
     * @return  mCurrent current state
     */
    public BaseController getCurrentState() {
        // Returns the state object itself, and its getState gives the STATE_KEY. The value
        // reflects the most recent changeState made on controllerThread.
        return mCurrent;
    }

    /**
     * Return ControllManager.
     *
     * @return  mInstance  ControllManager instance
     */
    public static ControllManager getInstance() {
        // The first call builds all states and starts controllerThread. Later calls return the
        // same object, so every listener registration shares one queue and one current state.
        if (mInstance == null) {
            mInstance = new ControllManager();
        }
        return mInstance;
    }

    /**
     * Set the state.
     * Create the state and put them in the state list.
     * Set the initial state. (IDLE state)
     */
    private void setStates() {
        // One object per STATE_KEY is created here and reused for the life of the controller. Any
        // data a state keeps in its own fields survives leaving and re-entering that state.
        mStates = new HashMap<STATE_KEY, BaseController>();
        mStates.put(STATE_KEY.IDLE, new StateIdle());
        mStates.put(STATE_KEY.INCOMING, new StateIncoming());
        mStates.put(STATE_KEY.SELECTING, new StateSelecting());
        mStates.put(STATE_KEY.CALLING, new StateCalling());
        mStates.put(STATE_KEY.TALKING, new StateTalking());
        mStates.put(STATE_KEY.CLOSING, new StateClosing());
        mStates.put(STATE_KEY.TAM, new StateTam());
        mStates.put(STATE_KEY.INITIAL, new StateInitial());
        mStates.put(STATE_KEY.FW_DOWNLOADING, new StateFwDownloading());
        // Dispatch starts in IDLE, not INITIAL, even though an INITIAL state is also registered.
        // Reaching INITIAL requires a state method to return that key.
        mCurrent = mStates.get(STATE_KEY.IDLE);
    }

    /**
     * Method change state
     * @param nextState
     * It is the next state
     * No return value
     */
    private void changeState(final STATE_KEY nextState) {
        // NOT_CHANGE keeps the current state and writes no Change State line.
        if (nextState == STATE_KEY.NOT_CHANGE) {
            return;
        }
        logOut("Change State:" + nextState);
        // nextState must be one of the nine keys registered in setStates. mStates.get returns null
        // for any other key, and handleMessage calls mCurrent.getState without a null check.
        mCurrent = mStates.get(nextState);
    }

    /**
     * Variable calledItem of view executed by the ControllerManager.
     */
    private VIEW_ITEM mCalledItem = VIEW_ITEM.DIALOG_OK;

    /**
     * For storing the event that calls the view implemented by the ControllManager.
     *
     * @param view
     * Argument of VIEW_ITEM type View
     */
    public void setCalledViewItem(final VIEW_ITEM view) {
        // Only stores the item. Within this class it is read only by getCalledViewItem and has no
        // effect on how messages are dispatched.
        mCalledItem = view;
    }

    /**
     * Return the view item that was set in setCalledViewItem
     *
     * @return mCalledItem is view
     */
    public VIEW_ITEM getCalledViewItem() {
        // Returns DIALOG_OK until setCalledViewItem is first called, because that is the field's
        // initial value.
        return mCalledItem;
    }

    /**
     * Determine whether the SCAN timer is started
     *
     * @return true if the SCAN timer is started, false otherwise.
     */
    public boolean isScanTimerStart() {
        // Asks the model directly on the calling thread rather than going through the handler, so
        // the answer does not wait for queued events.
        return ModelInterface.getInstance().isTimerStart(TIMER_TYPE.SCAN);
    }

    /**
     * Interface of the UIEventListener class.
     * UI the implementation of the input event sent from the ViewManager.
     * Receives the input event from UI, and ultimately realized by reporting the state of implementation in viewManager.
     */
    @Override
    public void uiEventSend(final VIEW_ITEM item) {
        // Runs on the caller's thread and only posts a message; the state reacts later on
        // controllerThread. The state named in this log is the one current at posting time. It can
        // differ from the state that handles the message if earlier messages are still queued.
        logOut("[" + mCurrent.getState() + "]Event Recv :UI    item = " + item);
        // Switching on a null enum throws NullPointerException, so callers must pass a non-null
        // item. Nothing is posted in that case.
        switch (item) {
        case INITIAL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_INITIAL.getIntValue());
            break;
        case SEARCH_BASE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SEARCH_BASE.getIntValue());
            break;
        // These navigation and settings items share UI_TAB and travel with the item in obj, so a
        // single state method can tell them apart. Adding a new item of this kind means listing it
        // here as well.
        case TAB_PHONE:
        case TAB_CALL_LOG:
        case TAB_CONTACTS:
        case TAB_MORE:
        case SETTING:
        case REGISTER_TO_BASE:
        case SELECT_BASE:
        case BASE_DETAIL:
        case WIRELESS_AP:
        case DEREGISTRATION:
        case SEND_CONTACTS:
        case ADD_TO_LIST:
        case SELECT_HANDSET:
        case SEND_PROGRESS:
        case SEND_ALL:
        case SEND_CANCEL:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_TAB.getIntValue(), item));
            break;
        case DISCONNECT:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DISCONNECT.getIntValue());
            break;
        case CANCEL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CANCEL.getIntValue());
            break;
        case CLOSE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CLOSE.getIntValue());
            break;
        case SELECT_INTERCOM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SELECT_INTERCOM.getIntValue());
            break;
        case MOBILE_PHONE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MOBILE_PHONE.getIntValue());
            break;
        case KEYPAD:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_KEYPAD.getIntValue());
            break;
        case SPEAKER:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SPEAKER.getIntValue());
            break;
        case RECEIVER:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_RECEIVER.getIntValue());
            break;
        case BLUETOOTH:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_BLUETOOTH.getIntValue());
            break;
        case TALK:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_TALK.getIntValue());
            break;
        case MUTE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MUTE.getIntValue());
            break;
        case HOLD:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_HOLD.getIntValue());
            break;
        case RECALL_FLASH:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_RECALL_FLASH.getIntValue());
            break;
        case INTERCOM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_INTERCOM.getIntValue());
            break;
        case CONFERENCE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CONFERENCE.getIntValue());
            break;
        case STOP_CONFERENCE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_STOP_CONFERENCE.getIntValue());
            break;
        // Dial-pad items share UI_KEY and carry the pressed item in obj. Example: KEY5 posts
        // UI_KEY with KEY5, and the state receives it through eventUi12Key.
        case KEY1:
        case KEY2:
        case KEY3:
        case KEY4:
        case KEY5:
        case KEY6:
        case KEY7:
        case KEY8:
        case KEY9:
        case KEY0:
        case KEY_ASTER:
        case KEY_SHARP:
        case PAUSE:
        case PLUS:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_KEY.getIntValue(), item));
            break;
        case BS:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_BS.getIntValue());
            break;
        case CLEAR:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CLEAR.getIntValue());
            break;
        case ANSWER:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_ANSWER.getIntValue());
            break;
        case REJECT:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_REJECT.getIntValue());
            break;
        case DIAL_AREA:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIAL_AREA.getIntValue());
            break;
        case BACK:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_BACK.getIntValue());
            break;
        case VOLUME_UP:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_VOLUME_UP.getIntValue());
            break;
        case VOLUME_DOWN:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_VOLUME_DOWN.getIntValue());
            break;
        // TAM-group items share UI_TAM and carry the item, so eventUiTam receives, for example,
        // REPEAT or ERASE_ALL_MESSAGES as its argument.
        case PLAY_MESSAGES:
        case ERASE_ALL_MESSAGES:
        case ANSWER_ON:
        case ANSWER_OFF:
        case SKIP:
        case REPEAT:
        case STOP:
        case ERASE:
        case TAM:
        case PAUSE_ERASE:
        case PAUSE_ERASE_RELEASE:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_TAM.getIntValue(), item));
            break;
        case LIST_CALL_LOG:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_LIST_CALL_LOG.getIntValue());
            break;
        case CALL_LOG_DETAIL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CALL_LOG_DETAIL.getIntValue());
            break;
        case SELECT_CONTACTS:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SELECT_CONTACTS.getIntValue());
            break;
        case INSERT_CONTACTS:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_INSERT_CONTACTS.getIntValue());
            break;
        case ADD_CONTACTS:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_ADD_CONTACTS.getIntValue());
            break;
        case EXIT:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_EXIT.getIntValue());
            break;
        case DELETE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DELETE.getIntValue());
            break;
        case DELETE_1RECODE_CALLLOG:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DELETE_1RECORD_CALLLOG.getIntValue());
            break;
        case OK:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_OK.getIntValue());
            break;
        case RESCAN:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_RESCAN.getIntValue());
            break;
        case SELECT_BASE_ITEM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SELECT_BASE_ITEM.getIntValue());
            break;
        case DIALOG_OK:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_OK.getIntValue());
            break;
        case DIALOG_CANCEL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_CANCEL.getIntValue());
            break;
        case DIALOG_FW_UPDATE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_FW_UPDATE.getIntValue());
            break;
        // Any VIEW_ITEM without a case here is logged as an error and posts nothing, so no state
        // ever sees it. A new item needs a case here and a matching case in handleMessage.
        default:
            errorOut("uiEventSend:Illegal item:" + item);
            break;
        }
    }

    /**
     * An interface of TelephoneStateChangedEventListener class.
     * handover telephone event received from OS.
     */
    @Override
    public void telephoneStateChanged(final TELEPHONE_STATE state) {
        // Maps the three telephone states one-to-one onto payload-free messages. Any other value
        // is logged as an error and dropped.
        logOut("[" + mCurrent.getState() + "]Event Recv :Telephone state = " + state);
        switch (state) {
        case IDLE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TELEPHONE_STATE_IDLE.getIntValue());
            break;
        case RINGING:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TELEPHONE_STATE_RINGING.getIntValue());
            break;
        case OFFHOOK:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TELEPHONE_STATE_OFFHOOK.getIntValue());
            break;
        default:
            errorOut("telephoneStateChanged:Illegal state:" + state);
            break;
        }
    }

    /**
     * Interface of the TimerEventListener class.
     * Interfaces of TimerListener class
     *
     * to convert this event to message and sent to HANDLER
     */
    @Override
    public void timerEventSend(final TIMER_TYPE event) {
        // Timer expiries are forwarded as payload-free messages, so each state method decides
        // whether that timer matters in its state.
        logOut("[" + mCurrent.getState() + "]Event Recv :Timer event = " + event);
        switch (event) {
        case CLOSE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_CLOSE.getIntValue());
            break;
        case CW_CLOSE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_CW_CLOSE.getIntValue());
            break;
        case SCAN:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_SCAN.getIntValue());
            break;
        case IDLE_CHANGE:
            // IDLE_CHANGE is only logged. No message is posted, so no state sees this timer.
            logOut("nop");
            break;
        case FWDL_WAIT_TO_START:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_FWDL_WAIT_TO_START.getIntValue());
            break;
        case FWDL_START:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_FWDL_START.getIntValue());
            break;
        case FWDL_RESTART:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_FWDL_RESTART.getIntValue());
            break;
        case RECV_UNREGIST:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_RECV_UNREGIST.getIntValue());
            break;
        // Pause and flash waits both become TIMER_DTMF_WAIT_END, so the state cannot tell from the
        // message which one expired.
        case DTMF_PAUSE_WAIT_END:
        case DTMF_FLASH_WAIT_END:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_DTMF_WAIT_END.getIntValue());
            break;
        case VOICE_QUALITY_ALARM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_VOICE_QUALITY_ALARM.getIntValue());
            break;
        default:
            errorOut("timerEventSend:Illegal event:" + event);
            break;
        }
    }

    /**
     * Interface of the NotifyEventListener class.
     * Processing to be performed when a notification event is sent.
     */
    @Override
    public void notifyEventSend(final NOTIFY_EVENT event) {
        logOut("[" + mCurrent.getState() + "]Event Recv :Notify event = " + event);
        switch (event) {
        case CALL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.NOTIFY_CALL.getIntValue());
            break;
        case MISSED_CALL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.NOTIFY_MISSED_CALL.getIntValue());
            break;
        case TAM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.NOTIFY_TAM.getIntValue());
            break;
        case VM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.NOTIFY_VM.getIntValue());
            break;
        default:
            errorOut("notifyEventSend:Illegal event:" + event);
            break;
        }
    }

    /**
     * Interface of the CallEventListener class.
     * CallListener interface implementation.
     * Method to convert this event to message and sent to HANDLER.
     */
    @Override
    public void callStateChanged(final CallInfo info, final HdvcmCall.State callState) {
        // Each call state is posted with its CallInfo in obj, keeping the call details paired with
        // the event through the queue. Values outside the listed states are logged and dropped.
        logOut("[" + mCurrent.getState() + "]Event Recv :CALL STATE CHANGED state = " + callState);
        switch (callState) {
        case IDLE:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_IDLE.getIntValue(), info));
            break;
        case INCOMING_RECEIVED:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_INCOMING_RECEIVED.getIntValue(), info));
            break;
        case OUTGOING_INIT:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_OUTGOING_INIT.getIntValue(), info));
            break;
        case OUTGOING_PROGRESS:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_OUTGOING_PROGRESS.getIntValue(), info));
            break;
        case OUTGOING_RINGING:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_OUTGOING_RINGING.getIntValue(), info));
            break;
        case CONNECTED:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_CONNECTED.getIntValue(), info));
            break;
        case STREAMS_RUNNING:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_STREAMS_RUNNING.getIntValue(), info));
            break;
        case ERROR:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_ERROR.getIntValue(), info));
            break;
        case CALL_END:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_CALL_END.getIntValue(), info));
            break;
        case CALL_UPDATED:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_STATE_CALL_UPDATED.getIntValue(), info));
            break;
        default:
            errorOut("callStateChanged:Illegal callState:" + callState);
            break;
        }
    }

    /**
     * Interface of the RemoteStateEventListener class.
     * A listener to accept remote state changes.
     */
    @Override
    public void remoteStateChanged(final HdvcmRemoteState.State remoteState) {
        // Remote states map one-to-one onto REMOTE_STATE messages without payload, except
        // TRANSFER_ERROR_FILE_ACCESS.
        logOut("[" + mCurrent.getState() + "]Event Recv :REMOTE STATE CHANGED state = " + remoteState);
        switch (remoteState) {
        case REGISTER:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_REGISTER.getIntValue());
            break;
        case UNREGISTER:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_UNREGISTER.getIntValue());
            break;
        case PSTNSTATE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_PSTNSTATE.getIntValue());
            break;
        case TSTATE_KIND:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TSTATE_KIND.getIntValue());
            break;
        case CALLERID:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_CALLERID.getIntValue());
            break;
        case BELL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_BELL.getIntValue());
            break;
        case ALREADYREADCID:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_ALREADYREADCID.getIntValue());
            break;
        case CIDRETRIEVE:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_CIDRETRIEVE.getIntValue());
            break;
        case OUTGOINGNUM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_OUTGOINGNUM.getIntValue());
            break;
        case ENDDIALING:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_ENDDIALING.getIntValue());
            break;
        case CALLWAITING:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_CALLWAITING.getIntValue());
            break;
        case TRANSFER_START:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TRANSFER_START.getIntValue());
            break;
        case TRANSFER_PROGRESS:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TRANSFER_PROGRESS.getIntValue());
            break;
        case TRANSFER_ERROR:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TRANSFER_ERROR.getIntValue());
            break;
        case TRANSFER_ERROR_FILE_ACCESS:
            // This remote state is posted as the transfer-state message
            // TRANSFER_STATE_TRANSFER_ERROR_FILE_ACCESS, so handleMessage sends it to
            // eventTransferStateTransferError rather than to a remote-state method.
            mHandler.sendEmptyMessage(HANDLER_WHAT.TRANSFER_STATE_TRANSFER_ERROR_FILE_ACCESS.getIntValue());
            break;
        case TRANSFER_SENTCOUNT:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TRANSFER_SENTCOUNT.getIntValue());
            break;
        case TRANSFER_END:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TRANSFER_END.getIntValue());
            break;
        case TRANSFER_FIRMWARESTART:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TRANSFER_FIRMWARESTART.getIntValue());
            break;
        case TAM_MESSAGES_WAITING:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TAM_MESSAGES_WAITING.getIntValue());
            break;
        case TAM_MESSAGE_NUM:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TAM_MESSAGE_NUM.getIntValue());
            break;
        case TAM_MESSAGE_END:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TAM_MESSAGE_END.getIntValue());
            break;
        case TAM_MESSAGE_RES:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TAM_MESSAGE_RES.getIntValue());
            break;
        case TAM_MESSAGE_MEMORY_FULL:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_TAM_MESSAGE_MEMORY_FULL.getIntValue());
            break;
        case MESSAGES_WAITING:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MESSAGES_WAITING.getIntValue());
            break;
        case FIRMWARE_VERSION:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_FIRMWARE_VERSION.getIntValue());
            break;
        case ALL_INFO:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_ALL_INFO.getIntValue());
            break;
        case INVALID:
            mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_INVALID.getIntValue());
            break;
        default:
            errorOut("remoteStateChanged:Illegal state:" + remoteState);
            break;
        }
    }

    /**
     * Processing executed if the base station state change.
     */
    public void baseStateChanged() {
        logOut("[" + mCurrent.getState() + "]Event Recv :BASE STATE CHANGED");
        // Posts a payload-free BASE_STATE_CHANGED_EVENT, which handleMessage passes to
        // eventBaseStateChange.
        mHandler.sendEmptyMessage(HANDLER_WHAT.BASE_STATE_CHANGED_EVENT.getIntValue());
    }

    /**
     * An interface of the RegistrationEventListener class.
     *
     * to convert this event to message and sent to HANDLER
     *
     */
    @Override
    public void registrationStateChanged(final HdvcmCore.RegistrationState regState, final int messageid) {
        // Every registration state is posted with messageid autoboxed into obj. handleMessage
        // reads it only for REGISTRATION_INITIALIZED.
        logOut("[" + mCurrent.getState() + "]Event Recv :REGISTRATION STATE CHANGED state = " + regState);
        switch (regState) {
        case REGISTRATION_NONE:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_NONE.getIntValue(), messageid));
            break;
        case REGISTRATION_PROGRESS:
            mHandler.sendMessage(
                            mHandler.obtainMessage(
                              HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_PROGRESS.getIntValue()
                              , messageid));
            break;
        case REGISTRATION_OK:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_OK.getIntValue(), messageid));
            break;
        case REGISTRATION_INITIALIZED:
            mHandler.sendMessage(
                          mHandler.obtainMessage(
                             HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_INITIALIZED.getIntValue()
                             , messageid));
            break;
        case REGISTRATION_CLEARED:
            mHandler.sendMessage(
                            mHandler.obtainMessage(
                               HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_CLEARED.getIntValue()
                               , messageid));
            break;
        case REGISTRATION_FAILED:
            mHandler.sendMessage(
                          mHandler.obtainMessage(
                             HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_FAILED.getIntValue()
                             , messageid));
            break;
        case REGISTRATION_TO:
            mHandler.sendMessage(
                            mHandler.obtainMessage(
                               HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_TO.getIntValue()
                               , messageid));
            break;
        case REGISTRATION_FORBIDDEN:
            mHandler.sendMessage(
                             mHandler.obtainMessage(
                               HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_FORBIDDEN.getIntValue()
                               , messageid));
            break;
        case REGISTRATION_LONG_RETRY:
            mHandler.sendMessage(
                            mHandler.obtainMessage(
                              HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_LONG_RETRY.getIntValue()
                              , messageid));
            break;
        default:
            errorOut("registrationStateChanged:Illegal regState:" + regState);
            break;
        }
    }

    /**
     * An interface of the MessageEventListener class.
     * to convert this event to message and sent to HANDLER
     *
     */
    @Override
    public void messageStateChanged(final Remote.MessageState messageState, final String message) {
        // The message text rides in obj and reaches eventMessageStateChange with the matching
        // CALL_RET_VAL. Example: MESSAGE_BUSY with "x" becomes
        // eventMessageStateChange(CALL_RET_VAL.BUSY, "x").
        logOut("[" + mCurrent.getState() + "]Event Recv :MESSAGE STATE CHANGED messageState:" + messageState);
        switch (messageState) {
        case MESSAGE_OK:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.MESSAGE_STATE_MESSAGE_OK.getIntValue(), message));
            break;
        case MESSAGE_NG:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.MESSAGE_STATE_MESSAGE_NG.getIntValue(), message));
            break;
        case MESSAGE_TO:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.MESSAGE_STATE_MESSAGE_TO.getIntValue(), message));
            break;
        case MESSAGE_BUSY:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.MESSAGE_STATE_MESSAGE_BUSY.getIntValue(), message));
            break;
        case MESSAGE_FORBIDDEN:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.MESSAGE_STATE_MESSAGE_FORBIDDEN.getIntValue(), message));
            break;
        default:
            errorOut("messageStateChanged:Illegal messageState:" + messageState);
            break;
        }
    }

    /**
     * An interface of the DataEventListener class.
     *
     * to convert this event to message and sent to HANDLER
     */
    @Override
    public void transferStateChanged(final Remote.DataState dataState) {
        // dataState is attached to each message, but handleMessage ignores it for transfer states.
        // The HANDLER_WHAT code alone picks the method.
        logOut("[" + mCurrent.getState() + "]Event Recv :TRANSFER STATE CHANGED dataState:" + dataState);
        switch (dataState) {
        case TRANSFER_END:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.TRANSFER_STATE_TRANSFER_END.getIntValue(), dataState));
            break;
        case TRANSFER_ERROR:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.TRANSFER_STATE_TRANSFER_ERROR.getIntValue(), dataState));
            break;
        case TRANSFER_ERROR_FILE_ACCESS:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.TRANSFER_STATE_TRANSFER_ERROR_FILE_ACCESS.getIntValue(), dataState));
            break;
        case TRANSFER_FIRMWARE_START:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.TRANSFER_STATE_TRANSFER_FIRMWARE_START.getIntValue(), dataState));
            break;
        case TRANSFER_PROGRESS:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.TRANSFER_STATE_TRANSFER_PROGRESS.getIntValue(), dataState));
            break;
        case TRANSFER_SEND_COUNT:
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.TRANSFER_STATE_TRANSFER_SEND_COUNT.getIntValue(), dataState));
            break;
        default:
            errorOut("transferStateChanged:Illegal dataState:" + dataState);
            break;
        }
    }

    /**
     * Posts without a receive log. lowRssi is autoboxed into a Boolean in obj and unboxed by the
     * cast in handleMessage.
     */
    @Override
    public void rssiNotified(final boolean lowRssi) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.RSSI_NOTIFIED_EVENT.getIntValue(), lowRssi));
    }

    /**
     * An interface of IntentListener class.
     * Processing of intended received event.
     *
     */
    @Override
    public void wifiStateChanged(final boolean isConnected) {
        logOut("[" + mCurrent.getState() + "]Event Recv :WIFI STATE CHANGED flg:" + isConnected);
        // Connected and disconnected become separate messages, so the flag itself is not passed
        // on. The connected message also triggers the model's SetAutoAddAPRetry call in
        // handleMessage.
        if (isConnected) {
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.WIFI_STATE_CONNECTED_EVENT.getIntValue()));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.WIFI_STATE_DISCONNECTED_EVENT.getIntValue()));
        }
    }

    /**
     * An interface of IntentListener class.
     * Processing of intended received event.
     *
     */
    @Override
    public void bluetoothScoStateChanged(final boolean isConnected) {
        logOut("[" + mCurrent.getState() + "]Event Recv :BLUETOOTH STATE CHANGED flg:" + isConnected);
        // Connected and disconnected map to separate SCO messages without payload.
        if (isConnected) {
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.BLUETOOTH_SCO_STATE_CONNECTED_EVENT.getIntValue()));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.BLUETOOTH_SCO_STATE_DISCONNECTED_EVENT.getIntValue()));
        }
    }

    /**
     * An interface of IntentListener class.
     * Processing of intended received event.
     *
     */
    @Override
    public void wiredHeadsetStateChanged(final boolean isConnected) {
        logOut("[" + mCurrent.getState() + "]Event Recv :WIRED_HEADSET_STATE_CHANGED flg:" + isConnected);
        // Connected and disconnected map to separate headset messages without payload.
        if (isConnected) {
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.WIRED_HEADSET_STATE_CONNECTED_EVENT.getIntValue()));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.WIRED_HEADSET_STATE_DISCONNECTED_EVENT.getIntValue()));
        }
    }

    /**
     * An interface of IntentListener class.
     * Processing of intended received event.
     *
     */
    @Override
    public void ownIpAddressChanged() {
        logOut("[" + mCurrent.getState() + "]Event Recv :OWN_IP_ADDRESS_CHANGED");
        // Payload-free message. The current state decides what a new own address requires.
        mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.OWN_IP_ADDRESS_CHANGED_EVENT.getIntValue()));
    }

    /**
     * Logs receipt, then posts a payload-free NOTIFY_MONITOR_TIMEOUTED_EVENT handled by
     * eventNotifyMonitorTimeouted.
     */
    @Override
    public void notifyMonitorTimeouted() {
        logOut("[" + mCurrent.getState() + "]Event Recv :NOTIFY_MONITOR_TIMEOUTED");
        mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.NOTIFY_MONITOR_TIMEOUTED_EVENT.getIntValue()));
    }

    /**
     * An interface of IntentListener class.
     * Processing of intended received event.
     * handover call privileged event to ControllManager.
     *
     */
    @Override
    public void callPrivilegedEventSend(String number) {
        // No receipt log is written here. The number string is carried in obj and reaches
        // eventCallPrivileged unchanged.
        mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.CALL_PRIVILEGED_EVENT.getIntValue(), number));
    }

    /**
     * An interface of IntentListener class.
     * Processing of intended received event.
     * handover Send Image event to ControllManager.
     *
     */
    @Override
    public void sendImageEventSend(Uri imageUri) {
        // No receipt log is written here. The Uri is carried in obj and reaches eventSendImage
        // unchanged on controllerThread.
        mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.SEND_IMAGE_EVENT.getIntValue(), imageUri));
    }

    @Override
    public void proximitySensorChanged(final boolean isFar) {
        logOut("[" + mCurrent.getState() + "]Event Recv :PROXIMITY_SENSOR_CHANGED isFar:" + isFar);
        // Far and near become separate payload-free messages, handled by eventProximitySensorFar
        // and eventProximitySensorNear.
        if (isFar) {
            mHandler.sendEmptyMessage(HANDLER_WHAT.PROXIMITY_SENSOR_FAR_EVENT.getIntValue());
        } else {
            mHandler.sendEmptyMessage(HANDLER_WHAT.PROXIMITY_SENSOR_NEAR_EVENT.getIntValue());
        }
    }

    /**
     * An interface of IntentListener class.
     * Processing of intended received event.
     *
     */
    @Override
    public void expansionFileDownloadCompleted() {
        logOut("[" + mCurrent.getState() + "]Event Recv :EXPANSION_FILE_DOWNLOAD_COMPLETED");
        mHandler.sendEmptyMessage(HANDLER_WHAT.EXPANSION_FILE_DOWNLOAD_COMPLETED.getIntValue());
    }
    
    /**
     * Posts a payload-free failure message without the receive log that
     * expansionFileDownloadCompleted writes.
     */
    @Override
    public void expansionFileDownloadFailed() {
        mHandler.sendEmptyMessage(HANDLER_WHAT.EXPANSION_FILE_DOWNLOAD_FAILED.getIntValue());
    }
}
