/*
 * Keeps the app's model of calls, base-unit registration, answering-machine and voice-mail counts,
 * registered handsets and per-handset data-transfer progress, and turns user actions and
 * middleware events into updates of that model. Command methods such as call, answer, hold and the
 * TAM wrappers forward to the HdvcmManager singleton, set a shared transaction state and write the
 * CallInfo back into mCallInfoList, so a CallInfo must first be added with setCallInfo. Events
 * arrive through the HdvcmServiceListener callbacks: onCallStateChanged closes pending
 * transactions as a call progresses, and onRemoteStateChanged hands each detail string to a
 * setParamRemote parser whose true result decides whether listeners hear of it. Transfer parsers
 * read the controller's current file-transfer state to pick which row of mPsInfoForTransferList to
 * update, and queue end records that callers pop in arrival order.
 */
package com.zennolor.psn.android.tgdect.model.ifmiddle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.controller.manager.FILE_TRANSFER_STATE;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.middle.AddressText;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.middle.HdvcmAlarm;
import com.zennolor.psn.android.tgdect.middle.HdvcmCall;
import com.zennolor.psn.android.tgdect.middle.HdvcmCore;
import com.zennolor.psn.android.tgdect.middle.HdvcmManager;
import com.zennolor.psn.android.tgdect.middle.HdvcmRemoteState;
import com.zennolor.psn.android.tgdect.middle.HdvcmSimpleListener;
import com.zennolor.psn.android.tgdect.middle.LineType;
import com.zennolor.psn.android.tgdect.middle.Remote;
import com.zennolor.psn.android.tgdect.model.DIAL_KEY;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.MyApplication;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusView;
import com.zennolor.psn.android.tgdect.view.SendContactsTextView;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One shared instance both sends commands and receives middleware callbacks. Most state lives in
 * instance fields, while the handset list, the transfer list, the global transfer error and the
 * own-name flag are static fields.
 */
public class CallInterface implements HdvcmSimpleListener.HdvcmServiceListener {

	/**
	 * Handset number used as the key of the contacts row in the transfer list. Because it is
	 * negative, getPsString and getPsString1st skip it.
	 */
	public static final String TRANSFER_CONTACT_EXT_NAME = "-1";

	/**
	 * Six zeros, the same string that getPsString returns when no handset is a transfer target.
	 */
	public static final String DEFAULT_PS_STRING = "000000";

	/**
	 * Filter values for getPstnCallInfo. NONE takes any PSTN entry, INCOMING only entries of kind
	 * INCOMING, and OUTGOING any PSTN entry whose kind is not INCOMING.
	 */
	public static final int INFO_KIND_NONE = 0;
	public static final int INFO_KIND_INCOMING = 1;
	public static final int INFO_KIND_OUTGOING = 2;

	private String TAG = "CallInterface";

	/**
	 * Port passed with the configuration to HdvcmManager.initFromConf in registBaseUnit.
	 */
	private final int BASE_REG_PORT = 5060;
	/**
	 * Area codes for which setParamRemoteCallerID withholds listener notification of a blocked
	 * caller ID.
	 */
	private final int AREA_CODE_AG = 21;
	private final int AREA_CODE_LA = 34;
	private final int AREA_CODE_M = 37;
	private final int AREA_CODE_C = 38;
	private final int AREA_CODE_LB = 39;
	private final int AREA_CODE_LC = 41;
	private final int AREA_CODE_ME = 43;

	/**
	 * Calls known to the model. Lookups go by equals or by the attached HdvcmCall, and setCallInfo
	 * refuses duplicates.
	 */
	private List<CallInfo> mCallInfoList = new ArrayList<CallInfo>();
	/**
	 * Listeners told of accepted call, remote, transfer, message, registration and RSSI events;
	 * addCallEventListener keeps entries unique by equals.
	 */
	private List<CallEventListener> mCallListeners = new ArrayList<CallEventListener>();
	/**
	 * Handsets registered to the base as last reported by REGISTER or ALL_INFO. setPsInfoList
	 * stores the given list object itself, so the caller's list and this field are the same
	 * object.
	 */
	private static List<PsInfo> mPsInfoList = new ArrayList<PsInfo>();
	/**
	 * Per-handset rows for the current data transfer, rebuilt from mPsInfoList by
	 * copyPsInfoForTransferList. Several getters below return this same list and change it in
	 * place.
	 */
	private static List<PsInfoForTransfer> mPsInfoForTransferList = new ArrayList<PsInfoForTransfer>();

	/**
	 * Transfer error not tied to one handset. setParamRemoteTransferError sets it when a report
	 * names no handset or names ALL.
	 */
	private static ERROR_CODE mErrorCode = null;
	/**
	 * Whether the own name counts as registered. registBaseUnit resets it to false, and while it
	 * is false setParamRemoteAllInfo may send the stored own name to the base.
	 */
	private static boolean mOwnNameRegistered = false;

	/**
	 * The line state and terminal state both start as OUS. getPstnState reports OUS whenever the
	 * terminal state is OUS, whatever is stored here.
	 */
	private PSTN_STATE mPstnState = PSTN_STATE.OUS;
	private TERMINAL_STATE mTerminalState = TERMINAL_STATE.OUS;
	/**
	 * Handset number reported as owner of the line by PSTNSTATE or ALL_INFO; reset to 0 by
	 * clearCallInterfaceInfo.
	 */
	private int mOwnerHandsetNumber = 0;
	private int mTamMessageNew;
	private int mTamMessageTotal;
	private int mTamMessageNum;
	private String mTamMessageRes;
	private boolean mTamMessageWaiting;
	private int mVmMessageNew;
	private int mVmMessageTotal;
	private boolean mVmMessageWaiting;
	private String mAlreadyReadCIDNum = null;
	/**
	 * Command currently in progress. Each command method sets it, call-state events set it back to
	 * IDLE, and onMessageStateChanged branches on its ordinal.
	 */
	private TRANSACTION_STATE mTransactionState = TRANSACTION_STATE.IDLE;
	/**
	 * Handset whose media transfer is running. TRANSFER_START sets it, a partial transfer end
	 * clears it to empty, and setPictureTransferProgress(int, int) writes to this handset's row.
	 */
	private String mCurrentTransferPsNumber = "";
	/**
	 * Phonebook counters and status are kept apart from the per-handset rows and are reset
	 * together by clearPhonebookTransferProgress.
	 */
	private int mTransferComplete = 0;	// Contacts only
	private int mTransferAll = 0;			// Contacts only
	private DataTransferStatusView.SendStatus mTransferState = DataTransferStatusView.SendStatus.READY;
	/**
	 * Last number reported by OUTGOINGNUM after checkOutgoingNum, also copied as the destination
	 * of an outgoing PSTN call when one exists.
	 */
	private String mOutgoingNumDial = "";
	/**
	 * Read and written under this object's monitor. It is set before the restart broadcast and
	 * cleared by notifyForManagerRestart, which wakes waitForManagerRestart.
	 */
	private boolean mManagerRestartRequested = false;
	private boolean mConfigRecieved = false;
	/**
	 * First-in first-out queue of transfer-end reports, appended by setParamRemoteTransferEnd and
	 * popped by getRemoteStateTransferEndInfo.
	 */
	private ArrayList<RemoteStateTransferEndInfo> mRemoteStateTransferEndInfoList = new ArrayList<RemoteStateTransferEndInfo>();

	/**
	 * Null until setContext. restartManager falls back to the application context, while
	 * makeAddressType passes this value on as it is.
	 */
	private Context mContext;

	/**
	 * Base units found by the latest search. searchBaseUnit clears it and addBaseUnitList appends
	 * results.
	 */
	List<BaseUnitData> mBaseUnitDatas = new ArrayList<BaseUnitData>();

	/**
	 * Converts and checks the strings parsed from remote-state details. Its converters throw
	 * ModelException on values they reject, which the parsers turn into a false result.
	 */
	ChangeCheckParam changeParam = new ChangeCheckParam();

	private IF_AndroidSystem mIfAndroidSystem;
	private IF_Contacts mIfContacts;

	private static CallInterface mInstance = null;

	/**
	 * Private so that getInstance is the only way to obtain an instance. The two helpers get their
	 * context later from setContext.
	 */
	private CallInterface() {
		mIfAndroidSystem = new IF_AndroidSystem();
		mIfContacts = new IF_Contacts();
	}

	/**
	 * Passes the same context to both helpers; until the first call, mContext is null.
	 */
	public void setContext(Context _context) {
		mContext = _context;

		mIfAndroidSystem.setContext(_context);
		mIfContacts.setContext(_context);
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CallInterface getInstance() {

		if ( mInstance == null ) {
			mInstance = new CallInterface();
		}
		return mInstance;
	}

	/**
	 * A listener already registered, compared by equals, is ignored, so each listener is notified
	 * once per event.
	 */
	public void addCallEventListener( CallEventListener listener ) {
		// already exists, not to do anything
		for ( CallEventListener l : mCallListeners ) {
			if ( l.equals(listener) == true ) {
				return;
			}
		}

		// Not in the list, to add
		mCallListeners.add(listener);

	}

	/**
	 * Removes the first registered listener equal to the given one; an unknown listener leaves the
	 * list unchanged.
	 */
	public void removeCallEventListener( CallEventListener listener ) {

		CallEventListener hitListener = null;

		for( CallEventListener l : mCallListeners ) {
			if (l.equals(listener) == true) {
				hitListener = l;
				break;
			}
		}

		if (hitListener != null) {
			mCallListeners.remove(hitListener);
		}
	}

	/**
	 * Returns call, transaction, line, terminal, owner and handset-list state to their start
	 * values. The transfer rows and the TAM and voice-mail counts are left untouched.
	 */
	public void clearCallInterfaceInfo() {
		deleteAllCallInfo();
		setTransactionState(TRANSACTION_STATE.IDLE);
		setTerminalState(TERMINAL_STATE.OUS);
		setPstnState(PSTN_STATE.OUS);
		setOwnerHandsetNumber(0);
		setAlreadyReadCIDNum(null);
		clearPsInfoList();
	}

	/**
	 * Resets the current transfer handset, the phonebook progress and the global transfer error,
	 * but leaves the per-handset transfer rows as they are.
	 */
	public void clearAlTransferInfo() {
		setCurrentTransferPsNumber("");
		clearPhonebookTransferProgress();
		setDataTransferError(null);
	}

	/**
	 * True only while the controller's file-transfer state is one of the three phonebook states.
	 * The error parser uses it to decide whether a report for handset 00 belongs to the contacts
	 * row.
	 */
	private boolean isSendingPhonebookContactsState() {

		FILE_TRANSFER_STATE mState = ControllManager.getInstance().getCurrentState().getFileTransferState();

		boolean rtn = false;

		switch (mState) {
		case TS_PHONEBOOK_START:
		case TS_PHONEBOOK:
		case TS_PHONEBOOK_END:
			rtn = true;
			break;
		default:
			break;
		}

		Log.d(TAG, "isSendingPhonebookContactsState() rtn=" + rtn + " mState=" + mState);

		return rtn;
	}

	public TERMINAL_STATE getTerminalState() {
		Log.d("Tgdect_Model", "getTerminalState() mTerminalState" + "=" + mTerminalState);
		return mTerminalState;
	}

	public void setTerminalState(TERMINAL_STATE mTerminalState) {
		Log.d("Tgdect_Model", "setTerminalState() mTerminalState" + "=" + this.mTerminalState + "to state=" + mTerminalState);
		this.mTerminalState = mTerminalState;
	}

	/**
	 * A stored line state is hidden while the terminal is OUS, so callers see OUS even after a
	 * PSTNSTATE report stored something else.
	 */
	public PSTN_STATE getPstnState() {
		Log.d("Tgdect_Model", "getPstnState() mPstnState" + "=" + mPstnState + " / mTerminalState=" + mTerminalState);
		if (mTerminalState == TERMINAL_STATE.OUS) {
			return PSTN_STATE.OUS;
		}
		return mPstnState;
	}

	public void setPstnState(PSTN_STATE mPstnState) {
		Log.d("Tgdect_Model", "setPstnState() mPstnState" + "=" + this.mPstnState + "to state=" + mPstnState);
		this.mPstnState = mPstnState;
	}

	public int getOwnerHandsetNumber() {
		Log.d("Tgdect_Model", "getOwnerHandsetNumber() mOwnerHandsetNumber" + "=" + mOwnerHandsetNumber);
		return mOwnerHandsetNumber;
	}

	public void setOwnerHandsetNumber(int mOwnerHandsetNumber) {
		this.mOwnerHandsetNumber = mOwnerHandsetNumber;
		Log.d("Tgdect_Model", "setOwnerHandsetNumber() mOwnerHandsetNumber" + "=" + this.mOwnerHandsetNumber);
	}

	public String getAlreadyReadCIDNum() {
		Log.d("Tgdect_Model", "getAlreadyReadCIDNum() mAlreadyReadCIDNum" + "=" + mAlreadyReadCIDNum);
		return mAlreadyReadCIDNum;
	}

	public void setAlreadyReadCIDNum(String mAlreadyReadCIDNum) {
		this.mAlreadyReadCIDNum = mAlreadyReadCIDNum;
		Log.d("Tgdect_Model", "setAlreadyReadCIDNum() mAlreadyReadCIDNum" + "=" + this.mAlreadyReadCIDNum);
	}

	public TRANSACTION_STATE getTransactionState() {
		Log.d("Tgdect_Model", "getTransactionState() mTransactionState" + "=" + mTransactionState);
		return mTransactionState;
	}

	public void setTransactionState(TRANSACTION_STATE mTransactionState) {
		this.mTransactionState = mTransactionState;
		Log.d("Tgdect_Model", "setTransactionState() mTransactionState" + "=" + this.mTransactionState);
	}

	/**
	 * Replaces the list entry equal to callInfo. A null argument is only logged, and an object not
	 * in the list throws ModelException, which every command method turns into a false result.
	 */
	public void updateCallInfo( CallInfo callInfo ) throws ModelException {

		if (callInfo == null) {
			Log.e(TAG, "updateCallInfo() invalid parameter");
			return;
		}

		int index = -1;

		index = mCallInfoList.indexOf(callInfo);

		if ( index == -1 ) {
			throw new ModelException("callInfo is not in the list.");
		} else {
			mCallInfoList.set(index, callInfo);
		}
	}

	/**
	 * Removes the entry equal to callInfo; a missing entry is ignored.
	 */
	public void deleteCallInfo( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "deleatCallInfo() invalid parameter");
			return;
		}

		mCallInfoList.remove(callInfo);
	}

	public void deleteAllCallInfo() {
		mCallInfoList.clear();
	}

	/**
	 * Adds a new call. An equal entry already in the list makes it throw ModelException, so each
	 * call appears once.
	 */
	public void setCallInfo( CallInfo callInfo ) throws ModelException {

		if (callInfo == null) {
			Log.e(TAG, "setCallInfo() invalid parameter");
			return;
		}

		DebugLog.d( new Throwable(), new Object[] {"setCallInfo called. callInfo : " + callInfo.toString()} );

		if ( mCallInfoList.contains(callInfo) ) {
			throw new ModelException("callInfo is included in the list.");
		}

		mCallInfoList.add(callInfo);

	}

	public int getCountCallInfo() {

		return mCallInfoList.size();

	}

	/**
	 * Returns null when the list is empty or the index is past the end. A negative index is not
	 * checked here and reaches List.get, which throws.
	 */
	public CallInfo getCallInfo(int index) {

		CallInfo callInfo = null;

		if ((mCallInfoList.size() == 0) || (mCallInfoList.size() - 1 < index)) {
			Log.e(TAG, "getCallInfo() invalid parameter index=" + index);
		} else {
			callInfo = mCallInfoList.get(index);
		}

		return callInfo;
	}

	/**
	 * Finds the entry whose attached HdvcmCall equals call, in list order. Events for calls that
	 * are not in the list get null.
	 */
	private CallInfo getCallInfo( HdvcmCall call ) {

		if (call == null) {
			Log.e(TAG, "getCallInfo() invalid parameter");
			return null;
		}

		for ( CallInfo info : mCallInfoList ) {
			if ( call.equals(info.getHdvcmCall()) ) {
				// found.
				return info;
			}
		}

		// not found.
		return null;
	}

	/**
	 * Returns the first PSTN entry accepted by infoKind. Example: entries [intercom, PSTN of
	 * another kind, PSTN incoming] with INFO_KIND_INCOMING skip the first two and return the
	 * third, while INFO_KIND_OUTGOING returns the second. An unknown infoKind returns null as soon
	 * as the first PSTN entry is reached.
	 */
	public CallInfo getPstnCallInfo(int infoKind) {

		CallInfo result = null;

		for ( CallInfo info : mCallInfoList ) {

			if(info.getTalkState() != TALK_STATE.PSTN) {
				continue;
			} else {
				switch(infoKind) {
				case INFO_KIND_NONE:
					result = info;
					return result;
				case INFO_KIND_INCOMING:
					if(info.getInfoKind() != INFO_KIND.INCOMING) {
						continue;
					} else {
						result = info;
						return result;
					}
				case INFO_KIND_OUTGOING:
					if(info.getInfoKind() != INFO_KIND.INCOMING) {
						result = info;
						return result;
					} else {
						continue;
					}
				default:
					result = null;
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the first entry in conference talk state, or null.
	 */
	public CallInfo getConferenceCallInfo() {

		CallInfo result = null;

		for ( CallInfo info : mCallInfoList ) {
			if(info.getTalkState() == TALK_STATE.CONF) {
				result = info;
				break;
			}
		}
		return result;
	}

	public String getOutgoinNumDial() {

		return mOutgoingNumDial;

	}

	/**
	 * Creates an outgoing call over the PSTN line when the line flag is set, otherwise an intercom
	 * call. callInfo must already be in the list. If it is not, the final updateCallInfo throws
	 * and the method returns false after the new call is already attached.
	 */
	public boolean call( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "call() invalid parameter");
			return false;
		}

		DebugLog.d(new Throwable(), new Object[] {"@@@callInfo:" + callInfo.toString()});

		AddressText destination = makeAddressType( callInfo );
		HdvcmCall call = null;

		if ( callInfo.isLineFlag() ) {
			call = HdvcmManager.getInstance().newOutgoingCall(destination, HdvcmCall.LineType.RING);
		} else {
			call = HdvcmManager.getInstance().newOutgoingCall(destination, HdvcmCall.LineType.INTERCOM);
		}

		if(call != null) {
			callInfo.setHdvcmCall(call);
		} else {
			Log.i(TAG, "call() newOutgoingCall failed");
			return false;
		}

		// NORMAL together with the transaction flag marks the command as pending.
		// onCallStateChanged clears both on OUTGOING_RINGING or CONNECTED.
		setTransactionState(TRANSACTION_STATE.NORMAL);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Accepts the attached call without checking a result code, then marks the same pending NORMAL
	 * transaction that call does.
	 */
	public boolean answer( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "answer() invalid parameter");
			return false;
		}

		HdvcmManager.getInstance().acceptCall(callInfo.getHdvcmCall());

		setTransactionState(TRANSACTION_STATE.NORMAL);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Clears the dial buffer before ending the call. Unlike the other commands it leaves the
	 * transaction flag alone and sets DISCONNECT; an IDLE call-state event for the call sets IDLE.
	 */
	public boolean finish( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "finish() invalid parameter");
			return false;
		}

		ModelInterface.getInstance().clearDial();
		HdvcmManager.getInstance().terminateCall(callInfo.getHdvcmCall());
		setTransactionState(TRANSACTION_STATE.DISCONNECT);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * The hold type is stored on callInfo before the command is sent, so it stays set even when
	 * pauseCall fails. HOLD and TRANSFER send different pause commands, and any other type is
	 * rejected with false.
	 */
	public boolean hold( CallInfo callInfo, HOLD_TYPE holdType ) {

		int res = -1;

		if (callInfo == null) {
			Log.e(TAG, "hold() invalid parameter");
			return false;
		}

		callInfo.setHoldType(holdType);

		switch( holdType ) {
		case HOLD:
			res = HdvcmManager.getInstance().pauseCall(callInfo.getHdvcmCall(), HdvcmManager.CommandType.HOLD);

			if ( res != 0 ) {
				Log.e(TAG, "hold() HOLD pauseCall failed. " + res);
				return false;
			}
			break;

		case TRANSFER:
			res = HdvcmManager.getInstance().pauseCall(callInfo.getHdvcmCall(), HdvcmManager.CommandType.Int);

			if ( res != 0 ) {
				Log.e(TAG, "hold() TRANSFER pauseCall failed. " + res);
				return false;
			}
			break;

		default:
			Log.e(TAG, "hold() invalid parameter holdType=" + holdType);
			return false;
		}

		setTransactionState(TRANSACTION_STATE.HOLD);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Resumes the held line through the manager, which returns a call handle that replaces the one
	 * on callInfo. A null handle ends with false and no state change.
	 */
	public boolean unHold( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "unHold() invalid parameter");
			return false;
		}

		HdvcmCall call = HdvcmManager.getInstance().resumeCall(HdvcmCall.LineType.RING);

		if(call != null) {
			callInfo.setHdvcmCall(call);
		} else {
			Log.i(TAG, "unHold() resumeCall failed");
			return false;
		}

		setTransactionState(TRANSACTION_STATE.NORMAL);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Sends the transfer-cancel command. The TRANSCANCEL state it leaves lets a later CALL_UPDATED
	 * event with result 0 mark this call as an incoming PSTN call.
	 */
	public boolean transCancel( CallInfo callInfo ) {

		int res = -1;

		if (callInfo == null) {
			Log.e(TAG, "transCancel() invalid parameter");
			return false;
		}

		res = HdvcmManager.getInstance().pauseCall(callInfo.getHdvcmCall(), HdvcmManager.CommandType.TRANSCANCEL);

		if ( res != 0 ) {
			Log.e(TAG, "transCancel() pauseCall failed. " + res);
			return false;
		}

		setTransactionState(TRANSACTION_STATE.TRANSCANCEL);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Sends the key's string over the attached call without touching the transaction state.
	 * callInfo and key must not be null, since neither is checked before use.
	 */
	public boolean sendDTMF( CallInfo callInfo, DIAL_KEY key ) {
		int res = -1;

		res = HdvcmManager.getInstance().sendDTMF(callInfo.getHdvcmCall(), key.getString());

		if ( res != 0 ) {
			Log.e(TAG, "sendDTMF() failed. " + res);
			return false;
		}
		return true;
	}

	/**
	 * Needs an attached call. On result 0 it sets CONF_START and marks the transaction as pending.
	 */
	public boolean enterConference( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "enterConference() invalid parameter");
			return false;
		}

		if(callInfo.getHdvcmCall() == null) {
			return false;
		}

		int res = 0;
		res = HdvcmManager.getInstance().enterConference(callInfo.getHdvcmCall(), HdvcmManager.CommandType.CONF);

		if ( res != 0 ) {
			Log.e(TAG, "enterConference() failed. " + res);
			return false;
		}

		setTransactionState(TRANSACTION_STATE.CONF_START);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Like TRANSCANCEL, the CONF_STOP state set here makes a later CALL_UPDATED with result 0 mark
	 * the call as an incoming PSTN call.
	 */
	public boolean leaveConference( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "leaveConference() invalid parameter");
			return false;
		}

		if(callInfo.getHdvcmCall() == null) {
			return false;
		}

		int res = 0;
		res = HdvcmManager.getInstance().leaveConference(callInfo.getHdvcmCall(), HdvcmManager.CommandType.STOP_CONF);

		if ( res != 0 ) {
			Log.e(TAG, "leaveConference() failed. " + res);
			return false;
		}

		setTransactionState(TRANSACTION_STATE.CONF_STOP);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Barges into the line through the manager and attaches the returned call handle to callInfo
	 * before setting BARGEIN_START.
	 */
	public boolean bargeIn( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "bargeIn() invalid parameter");
			return false;
		}
		HdvcmCall call = null;
		call = HdvcmManager.getInstance().bargeInCall(HdvcmCall.LineType.RING);

		if(call != null) {
			callInfo.setHdvcmCall(call);
		} else {
			Log.i(TAG, "bargeIn() bargeInCall failed");
			return false;
		}

		setTransactionState(TRANSACTION_STATE.BARGEIN_START);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Builds the destination for call. Line calls get the PSTN type and the destination number
	 * with each small pause key replaced by the pause key, while intercom calls use the first dial
	 * handset number as text. The first dial handset number is read in both branches, so that list
	 * must hold at least one entry.
	 */
	public AddressText makeAddressType(CallInfo callInfo) {

		if (callInfo == null) {
			Log.e(TAG, "makeAddressType() invalid parameter");
			return null;
		}

		AddressText destination = new AddressText(mContext, null);

		destination.setDisplayedName(callInfo.getDestName());

		if ( callInfo.isLineFlag() ) {
			destination.setLineType(LineType.PSTN);
			String tmpNum = null;
			tmpNum = callInfo.getDestNumber().replaceAll(DIAL_KEY.PAUSE_SMALL.getString(), DIAL_KEY.PAUSE.getString());
			destination.setText(tmpNum);
		} else {
			destination.setLineType(LineType.INT);
			destination.setText((CharSequence) callInfo.getDialHandsetNumber().get(0));
		}

		destination.setHandsetNumber((CharSequence) callInfo.getDialHandsetNumber().get(0));

		return destination;
	}

	/**
	 * Clears old results and starts the scan timer before the Wi-Fi check, so the timer runs even
	 * when the search is skipped because Wi-Fi is not connected.
	 */
	public void searchBaseUnit( String version, String pin ) {

		mBaseUnitDatas.clear();
		ModelInterface.getInstance().startTimer(TIMER_TYPE.SCAN);
		boolean isConnected = ModelInterface.getInstance().isWifiConnected();

		if(!isConnected) {
			Log.i("CallInterface", "searchBaseUnit: disconnected wifi");
			return;
		}
		ModelInterface.getInstance().startBaseSearch(version, pin);

	}

	/**
	 * Blocks the calling thread until another thread calls notifyForManagerRestart.
	 */
	public void resetManager() {
		restartManager();
	}

	/**
	 * The flag is set before the broadcast. If notifyForManagerRestart runs before the wait
	 * starts, it clears the flag and waitForManagerRestart returns at once instead of waiting.
	 */
	private void restartManager() {

		setManagerRestartRequested(true);
		Intent restartIntent = new Intent();
		restartIntent.setAction("com.zennolor.psn.android.tgdect-magager-restart");
		restartIntent.setPackage(MyApplication.getInstance().getPackageName());
		if (mContext == null) {
			Log.d(TAG, "restartManager() mContext is null.");
			MyApplication.getInstance().getApplicationContext().sendBroadcast(restartIntent);
		} else {
			Log.d(TAG, "restartManager() mContext is not null.");
			mContext.sendBroadcast(restartIntent);
		}
		waitForManagerRestart();
	}

	private synchronized void setManagerRestartRequested(boolean flag) {

		mManagerRestartRequested = flag;

	}

	/**
	 * Waits on this object's monitor only while a restart is pending. An interrupt ends the wait
	 * after printing the stack trace.
	 */
	private synchronized void waitForManagerRestart() {

		if(mManagerRestartRequested) {

			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Clears the pending flag and wakes one thread waiting in waitForManagerRestart.
	 */
	public synchronized void notifyForManagerRestart() {

		setManagerRestartRequested(false);

		notify();

	}

	/**
	 * Returns a new list holding the same entries, so callers can change it without affecting the
	 * search results.
	 */
	public List<BaseUnitData> getBaseUnitList() {
		return new ArrayList<BaseUnitData>(mBaseUnitDatas);
	}

	public void addBaseUnitList( BaseUnitData baseData ) {
		mBaseUnitDatas.add(baseData);
	}

	/**
	 * Starts registration. It sets REG_INIT, resets the connected base number to 0 and the
	 * own-name flag, stops the FWDL_START timer, and initialises the manager from conf. A config
	 * failure with the message unable to network opens error view E1_02, other failures only
	 * print, and in both cases the transaction returns to IDLE.
	 */
	public void registBaseUnit( String conf, String sdpUserAgent ) {

		setTransactionState(TRANSACTION_STATE.REG_INIT);

        try {
			ModelInterface.getInstance().setCurrentConnectedBaseNumber(Integer.parseInt("0"));
		} catch (NumberFormatException e) {
			Log.w(TAG, "registBaseUnit() Invalid parameter : GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE=0");
			ModelInterface.getInstance().setCurrentConnectedBaseNumber(0);
		}

		setOwnNameRegistered(false);
		
		ModelInterface.getInstance().stopTimer(TIMER_TYPE.FWDL_START);

		try {
			HdvcmManager.getInstance().initFromConf(conf, BASE_REG_PORT);
		} catch (HdvcmManager.HdvcmConfigException e) {
			if( e.getMessage().equals("unable to network") ) {
				ViewManager.getInstance().startErrorView(ERROR_CODE.E1_02, null);
			} else {
				e.printStackTrace();
			}
			setTransactionState(TRANSACTION_STATE.IDLE);
		}
	}

	/**
	 * Sets REG_NAME before asking the manager to register the number.
	 */
	public void register2Base(String number) {
		setTransactionState(TRANSACTION_STATE.REG_NAME);
		HdvcmManager.getInstance().register2Base(number);
	}

	/**
	 * Sets REG_LOCATE and stops the FWDL_START timer before registering the extension, which is
	 * passed as a decimal string.
	 */
	public void enableRegister( int extensionNumber ) {

		setTransactionState(TRANSACTION_STATE.REG_LOCATE);

		ModelInterface.getInstance().stopTimer(TIMER_TYPE.FWDL_START);

		// to enable register expiration timer
		HdvcmAlarm.getInstance().setRegisterUpdated();

		HdvcmManager.getInstance().enableRegister(Integer.toString(extensionNumber));
	}

	/**
	 * Picks the extension to unregister: the own number while a base is connected (non-zero),
	 * otherwise the stored own extension of the base to connect to. With no stored data for that
	 * base nothing is sent. The extension is then passed to enableRegister with false.
	 */
	public void disableRegister() {

		int extensionNumber = 0;

		ModelInterface instance = ModelInterface.getInstance();

		if ( instance.getCurrentConnectedBaseNumber() != Integer.parseInt("0") ) {

			// Connect OK
			extensionNumber = instance.getOwnNumber();

		} else {

			// Connect NG
			DataManager.Settings.BaseInfo.BaseInfoData paramBaseData = instance.getBaseInfo(instance.getBaseNumberToConnect());

			if (paramBaseData == null) {
				return;
			}
			extensionNumber = paramBaseData.mOwnExtensionNumber;
		}

		HdvcmManager.getInstance().enableRegister(Integer.toString(extensionNumber), false);

	}

	/**
	 * Schedules the long-retry register alarm under the action string that cancelRegisterTimer
	 * also cancels.
	 */
	public void setLongRetryTimer() {

		HdvcmAlarm.startRegisterTimer(ModelInterface.getInstance().getAppContext(), 60000,
				"com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");
	}

	/**
	 * Sends the name only while no transaction is running; a request made in any other state is
	 * dropped without notice.
	 */
	public void ChangeName2Base(String userName) {

		if(TRANSACTION_STATE.IDLE == getTransactionState())

		{
			setTransactionState(TRANSACTION_STATE.CHANGE_MOBILEPHONE_NAME);
			HdvcmManager.getInstance().ChangeName2Base(userName);

		}

	}

	public void unregister2Base() {

		setTransactionState(TRANSACTION_STATE.UNREGIST);

		HdvcmManager.getInstance().unregister2Base();
	}

	/**
	 * Cancels both register alarms: the expiry alarm and the long-retry alarm set by
	 * setLongRetryTimer.
	 */
	public void cancelRegisterTimer() {

		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");
	}

	/**
	 * Opens a TAM access call with the intercom line type and attaches it to callInfo. The TAM
	 * wrappers below send their commands over this call.
	 */
	public boolean callTam( CallInfo callInfo ) {

		if (callInfo == null) {
			Log.e(TAG, "callTam() invalid parameter");
			return false;
		}

		HdvcmCall call = HdvcmManager.getInstance().tamAccessCall(HdvcmCall.LineType.INTERCOM);

		if(call != null) {
			callInfo.setHdvcmCall(call);
		} else {
			Log.i(TAG, "callTam() tamAccessCall failed");
			return false;
		}

		setTransactionState(TRANSACTION_STATE.TAM_CONTROL);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Shared by every TAM wrapper. It sends the command over the attached call, and only on result
	 * 0 sets TAM_CONTROL and writes callInfo back to the list.
	 */
	public boolean tamControlCom(CallInfo callInfo, HdvcmManager.CommandType command) {

		int res = -1;

		if (callInfo == null) {
			Log.e(TAG, "callTam() invalid parameter");
			return false;
		}

		res = HdvcmManager.getInstance().tamControl(callInfo.getHdvcmCall(), command);

		if ( res != 0 ) {
			Log.e(TAG, "callTam() tamControl failed. " + res);
			return false;
		}

		setTransactionState(TRANSACTION_STATE.TAM_CONTROL);

		callInfo.setTransactionFlag(true);

		try {
			updateCallInfo(callInfo);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public boolean playNewTam(CallInfo callInfo) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_NEW_MESSAGE);
	}

	public boolean playAllTam(CallInfo callInfo) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_ALL_MESSAGE);
	}

	public boolean skipTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_SKIP);
	}

	public boolean repeatTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_REPEAT);
	}

	public boolean stopTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_STOP);
	}

	public boolean allEraseTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_ALL_ERASE);
	}

	public boolean eraseTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_ERASE);
	}

	public boolean pauseTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_PAUSE);
	}

	public boolean unPauseTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_PAUSE_RELEASE);
	}

	public boolean answerOnTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_ANSWER_ON);
	}

	public boolean answerOffTam( CallInfo callInfo ) {
		return tamControlCom(callInfo, HdvcmManager.CommandType.TAM_ANSWER_OFF);
	}

	public int getTamMessageNew() {
		Log.d("Tgdect_Model", "getTamMessageNew() mTamMessageNew" + "=" + mTamMessageNew);
		return mTamMessageNew;
	}

	public void setTamMessageNew(int mTamMessageNew) {
		this.mTamMessageNew = mTamMessageNew;
		Log.d("Tgdect_Model", "setTamMessageNew() mTamMessageNew" + "=" + this.mTamMessageNew);
	}

	public int getTamMessageTotal() {
		Log.d("Tgdect_Model", "getTamMessageTotal() mTamMessageTotal" + "=" + mTamMessageTotal);
		return mTamMessageTotal;
	}

	public void setTamMessageTotal(int mTamMessageTotal) {
		this.mTamMessageTotal = mTamMessageTotal;
		Log.d("Tgdect_Model", "setTamMessageTotal() mTamMessageTotal" + "=" + this.mTamMessageTotal);
	}

	public int getTamMessageNum() {
		Log.d("Tgdect_Model", "getTamMessageNum() mTamMessageNum" + "=" + mTamMessageNum);
		return mTamMessageNum;
	}

	public void setTamMessageNum(int mTamMessageNum) {
		this.mTamMessageNum = mTamMessageNum;
		Log.d("Tgdect_Model", "setTamMessageNum() mTamMessageNum" + "=" + this.mTamMessageNum);
	}

	public String getTamMessageRes() {
		Log.d("Tgdect_Model", "getTamMessageRes() mTamMessageRes" + "=" + mTamMessageRes);
		return mTamMessageRes;
	}

	public void setTamMessageRes(String mTamMessageRes) {
		this.mTamMessageRes = mTamMessageRes;
		Log.d("Tgdect_Model", "setTamMessageRes() mTamMessageRes" + "=" + this.mTamMessageRes);
	}

	public boolean isTamMessageWaiting() {
		Log.d("Tgdect_Model", "isTamMessageWaiting() mTamMessageWaiting" + "=" + mTamMessageWaiting);
		return mTamMessageWaiting;
	}

	public void setTamMessageWaiting(boolean mTamMessageWaiting) {
		this.mTamMessageWaiting = mTamMessageWaiting;
		Log.d("Tgdect_Model", "setTamMessageWaiting() mTamMessageWaiting" + "=" + this.mTamMessageWaiting);
	}

	public int getVmMessageNew() {
		Log.d("Tgdect_Model", "getVmMessageNew() mVmMessageNew" + "=" + mVmMessageNew);
		return mVmMessageNew;
	}

	public void setVmMessageNew(int mVmMessageNew) {
		this.mVmMessageNew = mVmMessageNew;
		Log.d("Tgdect_Model", "setVmMessageNew() mVmMessageNew" + "=" + this.mVmMessageNew);
	}

	public int getVmMessageTotal() {
		Log.d("Tgdect_Model", "getVmMessageTotal() mVmMessageTotal" + "=" + mVmMessageTotal);
		return mVmMessageTotal;
	}

	public void setVmMessageTotal(int mVmMessageTotal) {
		this.mVmMessageTotal = mVmMessageTotal;
		Log.d("Tgdect_Model", "setVmMessageTotal() mVmMessageTotal" + "=" + this.mVmMessageTotal);
	}

	public boolean isVmMessageWaiting() {
		Log.d("Tgdect_Model", "isVmMessageWaiting() mVmMessageWaiting" + "=" + mVmMessageWaiting);
		return mVmMessageWaiting;
	}

	public void setVmMessageWaiting(boolean mVmMessageWaiting) {
		this.mVmMessageWaiting = mVmMessageWaiting;
		Log.d("Tgdect_Model", "setVmMessageWaiting() mVmMessageWaiting" + "=" + this.mVmMessageWaiting);
	}

	/**
	 * Returns the stored list object itself, so callers share later changes to it.
	 */
	public List<PsInfo> getPsInfoList() {
		Log.d("Tgdect_Model", "getPsInfoList() mPsInfoList" + "=" + mPsInfoList);
		return mPsInfoList;
	}

	/**
	 * Replaces the shared handset list with the given list object; the loop only logs each
	 * handset.
	 */
	public void setPsInfoList(List<PsInfo> mPsInfoList) {
		CallInterface.mPsInfoList = mPsInfoList;
		Log.d("Tgdect_Model", "setPsInfoList()");
		for(PsInfo info : mPsInfoList) {
			Log.d("Tgdect_Model", "\t" + info.getPsNumber() + ":" + info.getPsName() + ", " + info.getPsWifi());
		}
	}

	/**
	 * True when at least one registered handset accepts Wi-Fi data transfer and is not a
	 * smartphone. An empty list gives false.
	 */
	public boolean isPsDataTransferAvailable() {

		boolean rtn = false;

		Log.d("Tgdect_Model", "isPsDataTransferAvailable()");

		for (PsInfo info : mPsInfoList) {
			if (info.isWifiDataTransfer() && !info.isSmartphone()) {
				rtn = true;
				break;
			}
		}

		Log.d("Tgdect_Model", "isPsDataTransferAvailable() rtn=" + rtn);

		return rtn;

	}

	/**
	 * Matches handset numbers as strings, skipping entries that have no number, and returns null
	 * when none matches.
	 */
	public PsInfo getPsInfo(String psNumber) {

		for(PsInfo info : mPsInfoList) {
			if(info.getPsNumber() == null) {
				continue;
			}
			if(info.getPsNumber().equals(psNumber)) {
				return info;
			}
		}
		return null;
	}

	public String getPsString() {

		return getPsString(mPsInfoForTransferList);
	}

	/**
	 * Builds a six-character flag string in which position n-1 stands for handset n. Example:
	 * handset 2 as a target and handset 5 not a target give 010000. Negative numbers such as the
	 * contacts row -1 are skipped. Numbers must parse as integers, and 0 or values above 6 fall
	 * outside the array and throw.
	 */
	public String getPsString(List<PsInfoForTransfer> list) {

		String[] psArray = new String[6];

		// Every position starts as 0, so handsets absent from the list read as not targeted.
		for(int i = 0; i < 6; i++) {
			psArray[i] = "0";
		}

		String psString = "";

		for(PsInfoForTransfer info : list) {
			int psNum = Integer.parseInt(info.getPsNumber());
			if(psNum < 0) {
				continue;
			}
			String flag = (info.isTransferTarget()) ? "1" : "0";
			// A later row with the same number overwrites the flag of an earlier one.
			psArray[psNum - 1] = flag;
		}

		for(int i = 0; i < 6; i++) {
			psString += psArray[i];
		}

		return psString;
	}

	public String getPsString1st() {

		return getPsString1st(mPsInfoForTransferList);
	}

	/**
	 * Returns the number of the first target in list order, skipping negative numbers, or an empty
	 * string when there is no target.
	 */
	public String getPsString1st(List<PsInfoForTransfer> list) {

		String psString = "";

		for(PsInfoForTransfer info : list) {
			String psNum = info.getPsNumber();
			if(Integer.parseInt(psNum) < 0) {
				continue;
			}
			if(info.isTransferTarget()) {
				psString = psNum;
				break;
			}
		}
		return psString;
	}

	/**
	 * Rebuilds the transfer rows from the current handset list, one new row per handset, and
	 * discards all earlier progress and errors.
	 */
	public void copyPsInfoForTransferList() {

		Log.d(TAG, "copyPsInfoForTransferList()");
		mPsInfoForTransferList.clear();

		for(PsInfo info : mPsInfoList) {
			PsInfoForTransfer infoForTransfer = new PsInfoForTransfer(info);
			mPsInfoForTransferList.add(infoForTransfer);
		}

	}

	/**
	 * Removes every row after the first from the shared transfer list itself and returns that same
	 * list, so at most one row remains. Example: rows for handsets 1, 2 and 3 leave only handset
	 * 1.
	 */
	public List<PsInfoForTransfer> removeHandsetFromPsInfoForTransferList () {

		List<PsInfoForTransfer> list = getPsInfoForTransferList();
		int count = 0;
		Iterator<PsInfoForTransfer> ite = list.iterator();
		PsInfoForTransfer info = null;

		while(ite.hasNext()) {
			info = ite.next();
			// count is 0 only for the first row. Each later row is removed through the iterator,
			// which avoids a ConcurrentModificationException.
			if(count != 0) {
				ite.remove();
			}
			count++;
		}

		return list;
	}

	/**
	 * Removes rows that are not targets from the shared transfer list itself, not from a copy, and
	 * returns it.
	 */
	public List<PsInfoForTransfer> getPsInfoForTransferTargetList() {

		List<PsInfoForTransfer> list = getPsInfoForTransferList();
		Iterator<PsInfoForTransfer> ite = list.iterator();
		PsInfoForTransfer info = null;
		while(ite.hasNext()) {
			info = ite.next();
			if(!info.isTransferTarget()) {
				ite.remove();
			}
		}
		return list;
	}

	/**
	 * Prepares a retry in place. Targets that ended END_OK stop being targets; every other target
	 * gets its progress and error cleared and stays a target; rows that are not targets are left
	 * unchanged.
	 */
	public List<PsInfoForTransfer> getRetryPsInfoTransferList() {

		List<PsInfoForTransfer> list = getPsInfoForTransferList();

		for (PsInfoForTransfer info : list) {
			if(info.isTransferTarget()) {
				if ( info.getSendStatus() == DataTransferStatusView.SendStatus.END_OK) {
					info.setTransferTarget(false);
				} else {
					info.setTransComp(0);
					info.setTransAll(0);
					info.setErrorCode(null);
					info.setTransferTarget(true);
				}
			}
		}

		return list;
	}

	public List<PsInfoForTransfer> getPsInfoForTransferList() {
		return mPsInfoForTransferList;
	}

	/**
	 * Stores the caller's list object as the transfer list, so later calls work on that same
	 * object.
	 */
	public void setPsInfoForTransferList(List<PsInfoForTransfer> list) {
		mPsInfoForTransferList = list;
	}

	/**
	 * Updates progress on the first row whose number equals psNumber. If no row matches, only a
	 * warning is logged.
	 */
	public void setPictureTransferProgress(String psNumber, int transComp, int transAll) {

		for (PsInfoForTransfer info : mPsInfoForTransferList) {
			if (info.getPsNumber() == null) {
				continue;
			}
			if (info.getPsNumber().equals(psNumber)) {
				Log.d(TAG, "setPictureTransferProgress() psNumber=" + psNumber + " " + transComp + "/" + transAll);
				info.setTransComp(transComp);
				info.setTransAll(transAll);
				return;
			}
		}

		Log.w(TAG, "setPictureTransferProgress() invalid parameter. "
				+ "mCurrentTransferPsNumber=" + mCurrentTransferPsNumber + " transComp=" + transComp + " transAll=" + transAll);

	}

	/**
	 * Applies progress to the handset held in mCurrentTransferPsNumber, which TRANSFER_START sets.
	 */
	public void setPictureTransferProgress(int transComp, int transAll) {

		setPictureTransferProgress(mCurrentTransferPsNumber, transComp, transAll);

	}

	/**
	 * Sets the status on the first row with that handset number; an unknown number is only logged.
	 */
	public void setPictureTransferStatus(String psNumber, DataTransferStatusView.SendStatus sendStatus) {

		for (PsInfoForTransfer info : mPsInfoForTransferList) {
			if (info.getPsNumber() == null) {
				continue;
			}
			if (info.getPsNumber().equals(psNumber)) {
				Log.d(TAG, "setPictureTransferStatus() psNumber=" + psNumber + " sendStatus=" + sendStatus);
				info.setSendStatus(sendStatus);
				return;
			}
		}

		Log.w(TAG, "setPictureTransferStatus() invalid parameter. psNumber=" + psNumber + " sendStatus=" + sendStatus);

	}

	/**
	 * Returns the error recorded for that handset, or null when it has none or is not in the list.
	 * Transfer-end handling reads null as success.
	 */
	public ERROR_CODE getPictureTransferError(String psNumber) {

		for (PsInfoForTransfer info : mPsInfoForTransferList) {
			if (info.getPsNumber() == null) {
				continue;
			}
			if (info.getPsNumber().equals(psNumber)) {
				Log.d(TAG, "getPictureTransferError() psNumber=" + psNumber + " errorCode=" + info.getErrorCode());
				return info.getErrorCode();
			}
		}

		Log.w(TAG, "getPictureTransferError() invalid parameter. psNumber=" + psNumber);

		return null;
	}

	/**
	 * A null errorCode changes nothing. With ALL, every target not already END_OK or END_NG is
	 * marked END_NG with the code; otherwise only the matching row is marked. psNumber must not be
	 * null.
	 */
	public void setPictureTransferError(String psNumber, ERROR_CODE errorCode) {
		Log.d(TAG, "setPictureTransferError() psNumber=" + psNumber + " errorCode=" + errorCode);

		if (errorCode == null) {
			Log.d(TAG, "setPictureTransferError() invalid error code.");
			return;
		}

		SendContactsTextView.CountHolder holder = ViewManager.getInstance().getCountHolder();

		// ALL skips rows that have already finished, so a late global error does not turn a
		// finished success into a failure.
		if (psNumber.equals("ALL")) {
			Log.d(TAG, "setPictureTransferError() set error code to ALL PS");
			for (PsInfoForTransfer info : mPsInfoForTransferList) {
				if (info.isTransferTarget()
						&& info.getSendStatus() != DataTransferStatusView.SendStatus.END_OK
						&& info.getSendStatus() != DataTransferStatusView.SendStatus.END_NG) {
					Log.d(TAG, "setPictureTransferError() psNumber=" + info.getPsNumber() + " errorCode=" + errorCode);
					info.setSendStatus(DataTransferStatusView.SendStatus.END_NG);
					info.setErrorCode(errorCode);
					// The count holder comes from the view. When it exists, its name and photo
					// counts fill in a total the row has not set yet; when it is null, the row's
					// totals stay as they are.
					if (holder != null) {
						info.setTransAllWhenNotSet(holder.countDisplayName, holder.countPhoto);
					}
				}
			}
			return;
		}

		for (PsInfoForTransfer info : mPsInfoForTransferList) {
			if(info.getPsNumber() == null) {
				continue;
			}
			if(info.getPsNumber().equals(psNumber)) {
				Log.d(TAG, "setPictureTransferError() psNumber=" + psNumber + " errorCode=" + errorCode);
				info.setSendStatus(DataTransferStatusView.SendStatus.END_NG);
				info.setErrorCode(errorCode);
				if (holder != null) {
					info.setTransAllWhenNotSet(holder.countDisplayName, holder.countPhoto);
				}
				return;
			}
		}

		Log.w(TAG, "setPictureTransferError() invalid PS number.");
	}

	public ERROR_CODE getDataTransferError() {
		Log.d(TAG, "getDataTransferError() mErrorCode=" + mErrorCode);
		return mErrorCode;
	}

	/**
	 * Holds one error for the whole transfer; clearAlTransferInfo resets it to null.
	 */
	public void setDataTransferError(ERROR_CODE errorCode) {
		mErrorCode = errorCode;
		Log.d(TAG, "setDataTransferError() mErrorCode=" + mErrorCode);
	}

	public void clearPsInfoList() {
		mPsInfoList.clear();
	}

	public void clearPsInfoForTransferList() {
		Log.d(TAG, "clearPsInfoForTransferList()");
		mPsInfoForTransferList.clear();
	}

	/**
	 * Returns every row to READY with zero progress and no error, and makes each row a target
	 * again, including rows that were excluded before.
	 */
	public void clearResultFromPsInfoForTransferList( ) {
		Log.d(TAG, "clearResultFromPsInfoForTransferList()");
		
		// The list can be null here only if setPsInfoForTransferList stored null.
		if (mPsInfoForTransferList == null) {
			Log.d(TAG, "clearResultFromPsInfoForTransferList() mPsInfoForTransferList=" + mPsInfoForTransferList);
			return;
		}
		
		for (PsInfoForTransfer info : mPsInfoForTransferList) {
			info.setSendStatus(DataTransferStatusView.SendStatus.READY);
			info.setTransComp(0);
			info.setTransAll(0);
			info.setErrorCode(null);
			info.setTransferTarget(true);
		}
		Log.d(TAG, "clearResultFromPsInfoForTransferList() End");
	}

	/**
	 * Overwrites both phonebook counters without a range check.
	 */
	public void setPhonebookTransferProgress(int transComp, int transAll) {

		mTransferComplete = transComp;
		mTransferAll = transAll;
		Log.d(TAG, "setPhonebookTransferProgress() mTransferComplete=" + mTransferComplete + " mTransferAll=" + mTransferAll);

	}

	public void clearPhonebookTransferProgress() {

		mTransferComplete = 0;
		mTransferAll = 0;
		mTransferState = DataTransferStatusView.SendStatus.READY;
		Log.d(TAG, "clearPhonebookTransferProgress() mTransferComplete=" + mTransferComplete + " mTransferAll=" + mTransferAll + " mTransferState=" + mTransferState);
	}

	public int getPhonebookTransferProgress_Complete() {
		Log.d(TAG, "getPhonebookTransferProgress_Complete() mTransferComplete=" + mTransferComplete);
		return mTransferComplete;
	}

	public int getPhonebookTransferProgress_All() {
		Log.d(TAG, "getPhonebookTransferProgress_All() mTransferAll=" + mTransferAll);
		return mTransferAll;
	}

	public DataTransferStatusView.SendStatus getPhonebookTransferProgress_State() {
		Log.d(TAG, "getPhonebookTransferProgress_State() mTransferState=" + mTransferState);
		return mTransferState;
	}

	public void setPhonebookTransferProgress_State(DataTransferStatusView.SendStatus sendStatus) {

		mTransferState = sendStatus;
		Log.d(TAG, "setPhonebookTransferProgress_State() mTransferState=" + mTransferState);

	}

	public void setCurrentTransferPsNumber(String psNumber) {
		mCurrentTransferPsNumber = psNumber;
		Log.d(TAG, "setCurrentTransferPsNumber() mCurrentTransferPsNumber=" + mCurrentTransferPsNumber);
	}

	public String getCurrentTransferPsNumber() {
		Log.d(TAG, "getCurrentTransferPsNumber() mCurrentTransferPsNumber=" + mCurrentTransferPsNumber);
		return mCurrentTransferPsNumber;
	}

	public void setConfigRecieved(boolean flag) {
		mConfigRecieved = flag;
		Log.d(TAG, "setConfigRecieved() mConfigRecieved=" + mConfigRecieved);
	}

	public boolean isConfigRecieved() {
		Log.d(TAG, "setConfigRecieved() mConfigRecieved=" + mConfigRecieved);
		return mConfigRecieved;
	}

	public void setOwnNameRegistered(boolean flag) {
		mOwnNameRegistered = flag;
		Log.d(TAG, "setConfigRecieved() mOwnNameRegistered=" + mOwnNameRegistered);
	}

	public boolean isOwnNameRegistered() {
		Log.d(TAG, "setConfigRecieved() mOwnNameRegistered=" + mOwnNameRegistered);
		return mOwnNameRegistered;
	}

	/**
	 * Appends to the end of the queue; a null info is only logged.
	 */
	public void addRemoteStateTransferEndInfo(RemoteStateTransferEndInfo info) {

		if (info == null) {
			Log.w(TAG, "addRemoteStateTransferEndInfo() invalid parameter");
			return;
		}

		mRemoteStateTransferEndInfoList.add(info);

		Log.d(TAG, "addRemoteStateTransferEndInfo() endKind=" + info.mTransferEndKind + " flag=" + info.mTransferForceEndFlag);

		Log.d(TAG, "addRemoteStateTransferEndInfo() ListSize=" + mRemoteStateTransferEndInfoList.size() + " info=" + info);

	}

	/**
	 * Removes and returns the oldest queued report, or returns null when the queue is empty.
	 * Example: after an end of kind Wallpaper and then one of kind Wallpaper=ALL, the first call
	 * returns the Wallpaper report.
	 */
	public RemoteStateTransferEndInfo getRemoteStateTransferEndInfo() {

		if (mRemoteStateTransferEndInfoList.isEmpty()) {
			Log.w(TAG, "getRemoteStateTransferEndInfo() list is empty.");
			return null;
		}

		RemoteStateTransferEndInfo info = mRemoteStateTransferEndInfoList.get(0);

		mRemoteStateTransferEndInfoList.remove(0);

		Log.d(TAG, "getRemoteStateTransferEndInfo() ListSize=" + mRemoteStateTransferEndInfoList.size() + " rtn=" + info);

		return info;

	}

	public void clearRemoteStateTransferEndInfo() {

		Log.d(TAG, "clearRemoteStateTransferEndInfo()");

		mRemoteStateTransferEndInfoList.clear();
	}

	/**
	 * Record of one transfer end: the end kind string from the report, which is never null, and
	 * whether the report forced the whole transfer to end.
	 */
	public class RemoteStateTransferEndInfo {

		public String mTransferEndKind = "";
		public boolean mTransferForceEndFlag = false;

		/**
		 * A null kind becomes an empty string, so readers can compare it without a null check.
		 */
		public RemoteStateTransferEndInfo(String endKind, boolean flag) {

			if (endKind == null) {
				mTransferEndKind = "";
			} else {
				mTransferEndKind = endKind;
			}

			mTransferForceEndFlag = flag;

		}
	};

	/**
	 * Maps a middleware call-state change onto the CallInfo for that call. A call not in the list
	 * is accepted only for INCOMING_RECEIVED: it gets a new CallInfo that goes to listeners but is
	 * not added to mCallInfoList here. Any other state for an unknown call is logged and not
	 * forwarded, and states reaching the default branch are not forwarded either.
	 */
	@Override
	public void onCallStateChanged(final HdvcmCall a_call, final HdvcmCall.State a_state, final int a_callResult) {

		int resFlag = 1;
		DebugLog.d( new Throwable(), new Object[] {"onCallStateChanged called. state:" + a_state.toString()} );

		CallInfo callInfo = null;
		callInfo = getCallInfo(a_call);

		if ( callInfo == null ) {

			if ( a_state == HdvcmCall.State.INCOMING_RECEIVED ) {

				callInfo = new CallInfo(a_call);

			} else {

				Log.e("Tgdect_Model", "Illegal HdvcmCall.State : state = " + a_state);
				resFlag = 0;

			}

		} else {

			// Stores the event's call object on the entry; it equals the one the lookup matched.
			callInfo.setHdvcmCall(a_call);

			switch ( a_state ) {
			case INCOMING_RECEIVED:
				break;
			// A call returning to IDLE records why it was disconnected and ends whatever
			// transaction was running.
			case IDLE:
				if(callInfo != null) {
					setParamCallIdle(a_call, a_callResult, callInfo);
				} else {
					resFlag = 0;
				}
				setTransactionState(TRANSACTION_STATE.IDLE);
				break;
			// The status is recorded from the transaction state before that state is reset.
			// Example: after transCancel, a CALL_UPDATED with result 0 still sees TRANSCANCEL,
			// turns the call into an incoming PSTN call, and only then becomes IDLE.
			case CALL_UPDATED:
				if(callInfo != null) {

					setParamCallCallUpdate(a_call, a_callResult, callInfo);

					if ( (callInfo.getCallResult() == 0 ) && ((getTransactionState() == TRANSACTION_STATE.TRANSCANCEL)
							|| (getTransactionState() == TRANSACTION_STATE.CONF_STOP))) {
						callInfo.setTalkState(TALK_STATE.PSTN);
						// incoming
						callInfo.setInfoKind(INFO_KIND.INCOMING);
					}

				} else {
					resFlag = 0;
					break;
				}

				setTransactionState(TRANSACTION_STATE.IDLE);
				break;

			case CALL_END:
				break;
			case ERROR:
				break;
			// Only a transaction started by call, answer or unHold, shown by NORMAL plus the
			// entry's flag, is closed here; other running transactions are left alone.
			case OUTGOING_RINGING:

				if ( (getTransactionState() == TRANSACTION_STATE.NORMAL) && (callInfo.isTransactionFlag() == true) ) {
					setTransactionState(TRANSACTION_STATE.IDLE);
					callInfo.setTransactionFlag(false);
				}
				break;
			case STREAMS_RUNNING:
				break;
			// OUTGOING_INIT ends the transaction and clears the flag whatever transaction was
			// running.
			case OUTGOING_INIT:
				setTransactionState(TRANSACTION_STATE.IDLE);

				callInfo.setTransactionFlag(false);
				break;
			case OUTGOING_PROGRESS:
				break;
			case CONNECTED:
				if ( (getTransactionState() == TRANSACTION_STATE.NORMAL) && (callInfo.isTransactionFlag() == true) ) {
					setTransactionState(TRANSACTION_STATE.IDLE);

					callInfo.setTransactionFlag(false);
				}
				break;
			default:
				resFlag = 0;
				break;
			}
		}

		// A zero resFlag marks events rejected above; only the rest reach listeners.
		if ( resFlag != 0 ) {
			for ( CallEventListener l : mCallListeners ) {
				l.callStateChanged(callInfo, a_state);
			}
		}
	}

	public void onMediastreamStateNotified(final HdvcmCall a_call, final HdvcmCall.MediastreamState a_state) {

	}

	/**
	 * Dispatches a remote-state report to the parser for its kind. Listeners hear of it when the
	 * parser returns true. Kinds with no parser, such as ENDDIALING or UNREGISTER, are forwarded
	 * whenever they arrive, and kinds outside the switch are never forwarded.
	 */
	public void onRemoteStateChanged(HdvcmRemoteState a_remote, HdvcmRemoteState.State a_state, final String a_detail) {

		Log.d("Tgdect_Model", "onRemoteStateChanged() state=" + a_state + " detail=" + a_detail);

		boolean notifyFlag = true;

		switch ( a_state ) {
		case PSTNSTATE:
			notifyFlag = setParamRemotePstnState(a_remote, a_detail);
			break;
		case CALLERID:
			notifyFlag = setParamRemoteCallerID(a_remote, a_detail);
			break;
		case BELL:
			notifyFlag = setParamRemoteBellState(a_remote, a_detail);
			break;
		case ALREADYREADCID:
			notifyFlag = setParamRemoteAlreadyReadCID(a_remote, a_detail);
			break;
		case OUTGOINGNUM:
			notifyFlag = setParamRemoteOutgoingNum(a_remote, a_detail);
			break;
		case ENDDIALING:
			break;
		case REGISTER:
			notifyFlag = setParamRemotePsList(a_remote, a_detail);
			break;
		case TSTATE_KIND:
			notifyFlag = setParamRemoteTalkStatus(a_remote, a_detail);
			break;
		case CIDRETRIEVE:
			notifyFlag = setParamRemoteCallerIdRetrieve(a_remote, a_detail);
			break;
		case CALLWAITING:
			notifyFlag = setParamRemoteCallWaiting(a_remote, a_detail);
			break;
		case TRANSFER_START:
			notifyFlag = setParamRemoteTransferStart(a_remote, a_detail);
			break;
		case TRANSFER_PROGRESS:
			notifyFlag = setParamRemoteTransferProgress(a_remote, a_detail);
			break;
		case TRANSFER_ERROR:
			notifyFlag = setParamRemoteTransferError(a_remote, a_detail);
			break;
		case TRANSFER_END:
			notifyFlag = setParamRemoteTransferEnd(a_remote, a_detail);
			break;
		case TRANSFER_FIRMWARESTART:
			break;
		case TAM_MESSAGES_WAITING:
			notifyFlag = setParamRemoteTamMessageWaiting(a_remote, a_detail);
			break;
		case TAM_MESSAGE_NUM:
			notifyFlag = setParamRemoteTamMessageNum(a_remote, a_detail);
			break;
		case TAM_MESSAGE_RES:
			notifyFlag = setParamRemoteTamMessageRes(a_remote, a_detail);
			break;
		case TAM_MESSAGE_END:
			break;
		case TAM_MESSAGE_MEMORY_FULL:
			break;
		case MESSAGES_WAITING:
			notifyFlag = setParamRemoteMessageWaiting(a_remote, a_detail);
			break;
		case FIRMWARE_VERSION:
			notifyFlag = setParamRemoteFirmwareInfo(a_remote, a_detail);
			break;
		case ALL_INFO:
			// The received flag is set before parsing, so it stays set even when the ALL_INFO
			// detail fails to parse.
			HdvcmManager.getInstance().setRemoteStateAllInfoReceived(true);
			notifyFlag = setParamRemoteAllInfo(a_remote, a_detail);
			break;
		case UNREGISTER:
			break;
		default:
			notifyFlag = false;
			break;
		}

		if ( notifyFlag == true ) {
			for ( CallEventListener l : mCallListeners ) {
				l.remoteStateChanged(a_state);
			}
		}
	}

	public void onDisplayStatus(int status) {

	}

	/**
	 * File-access errors, and transfer errors outside the firmware transfer states, mark every
	 * pending target with E5_06. Each listed kind, including an error during a firmware transfer,
	 * then goes to listeners; kinds outside the switch return without notifying anyone.
	 */
	public void onDataTransferNotified(Remote.DataState a_state) {

		switch( a_state ) {
		case TRANSFER_END:
			break;
		case TRANSFER_FIRMWARE_START:
			break;
		case TRANSFER_PROGRESS:
			break;
		case TRANSFER_SEND_COUNT:
			break;
		case TRANSFER_ERROR_FILE_ACCESS:
			setPictureTransferError("ALL", ERROR_CODE.E5_06);
			break;
		case TRANSFER_ERROR:
			if (getTransactionState() == TRANSACTION_STATE.TRANSFER_FW_VERSION
					|| getTransactionState() == TRANSACTION_STATE.TRANSFER_FW) {
				break;
			}
			setPictureTransferError("ALL", ERROR_CODE.E5_06);
			break;
		default:
			return;
		}

		for(CallEventListener l : mCallListeners) {
			l.transferStateChanged(a_state);
		}

	}

	/**
	 * The numeric cases depend on the declaration order of TRANSACTION_STATE, so adding or
	 * reordering its constants changes which branch runs. In the first case a MESSAGE_OK detail is
	 * stored as the own number, and a non-numeric detail is only logged. In the grouped cases a
	 * timeout marks all pending targets with E5_06 and a busy reply with E5_07. Listeners are told
	 * in every case.
	 */
	public void onMessageStateChanged(Remote.MessageState a_state, String detail) {

		// cases are TRANSACTION_STATE ordinals
		switch ( getTransactionState().ordinal() ) {

		case 12:
			if ( Remote.MessageState.MESSAGE_OK == a_state ) {
				try {
					ModelInterface.getInstance().setOwnNumber(Integer.parseInt(detail));
				} catch (NumberFormatException e) {
					Log.w(TAG, "onMessageStateChanged() invalid parameter : detail=" + detail);
					e.printStackTrace();
				}
			}
			break;

		case 21:
		case 23:
		case 24:
		case 26:
		case 27:
		case 29:
		case 30:
		case 32:
			switch (a_state) {
			case MESSAGE_OK:
				// Nothing
				break;
			case MESSAGE_TO:
				setPictureTransferError("ALL", ERROR_CODE.E5_06);
				break;
			case MESSAGE_BUSY:
				setPictureTransferError("ALL", ERROR_CODE.E5_07);
				break;
			default:
				Log.w(TAG, "onMessageStateChanged() invalid parameter : transacion="
						+ getTransactionState() + " messageState=" + a_state);
				break;
			}
			break;

		default:
			break;
		}

		for( CallEventListener l : mCallListeners ) {
			l.messageStateChanged (a_state, detail);
		}
	}

	/**
	 * Forwards registration changes as they are; no model state is updated here.
	 */
	public void onRegistrationStateChanged(HdvcmCore.RegistrationState a_state, int a_resultCode) {
		for ( CallEventListener l : mCallListeners) {
			l.registrationStateChanged(a_state, a_resultCode);
		}
	}

	public void onDtmfStateChanged(HdvcmCall a_call, Remote.DTMFState a_state, int a_result) {

	}

	public void onRssiNotified(boolean a_rssi) {
		for( CallEventListener l : mCallListeners) {
			l.rssiNotified(a_rssi);
		}
	}

	/**
	 * Converts the call's cancel reason into the disconnect reason. A rejected reason is printed,
	 * and the entry keeps its old value.
	 */
	private void setParamCallIdle(HdvcmCall a_call, int a_callResult, CallInfo a_info) {

		try {
			a_info.setDisconnectedReason(changeParam.changeDisconnectedReason(a_call.getCancelReason()));
		} catch (ModelException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores the transaction state at the time of the update and the result code, which
	 * onCallStateChanged reads right after this call.
	 */
	private void setParamCallCallUpdate(HdvcmCall a_call, int a_callResult, CallInfo a_info) {

		a_info.setCallStatus(getTransactionState());
		a_info.setCallResult(a_callResult);

	}

	// remotestate
	private boolean setParamRemotePstnState(HdvcmRemoteState a_remote, final String a_detail) {

		// Needs both the line state and the owner number. A missing field or a rejected state
		// returns false and nothing is forwarded. If the line is now on hold while the first call
		// is in conference, that call falls back to intercom talk state.
		Log.d("Tgdect_Model", "setParamRemotePstnState() detail=" + a_detail);

		String strPSTNstate = null;
		String strOwnerNum = null;

		strPSTNstate = a_remote.getPSTNstate(a_detail);
		strOwnerNum = a_remote.getOwnerNum(a_detail);

		if ( (strPSTNstate == null) || (strOwnerNum == null) ) {
			return false;
		}

		try {
			setPstnState(changeParam.changeStringToPstnState(strPSTNstate));
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}
		setOwnerHandsetNumber(changeParam.changeStringToOwnerHandsetNumber(strOwnerNum));

		CallInfo callInfo = getCallInfo(0);

		// Runs after setPstnState, so getPstnState reflects this report unless the terminal is
		// OUS, in which case it returns OUS and the check fails.
		if(getPstnState() == PSTN_STATE.HOLD && (callInfo != null) && callInfo.getTalkState() == TALK_STATE.CONF) {
			callInfo.setTalkState(TALK_STATE.INTERCOM);
		}

		return true;
	}

	/**
	 * Updates the ringer flag of the incoming PSTN call. With no such call, or with a bell value
	 * the converter rejects, listeners are not told.
	 */
	private boolean setParamRemoteBellState(HdvcmRemoteState a_remote, final String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteBellState() detail=" + a_detail);
		String strBell = null;
		CallInfo callInfo = null;

		callInfo = getPstnCallInfo(INFO_KIND_INCOMING);

		if ( callInfo == null ) {
			Log.e(TAG, "setParamRemoteCallerID() invalid CallInfo ");
			return false;
		}

		strBell = a_remote.getCallerIdBell(a_detail);

		try {
			callInfo.setRingerFlag(changeParam.changeStringToRingerFlag(strBell));
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Refreshes the incoming PSTN call from a caller-ID report. Number, ringer flag, name, blocked
	 * flag and reminder flag are written first, and the entry stays updated even when the method
	 * returns false. It returns false, so listeners are not told, for a non-reminder report whose
	 * raw number and name both equal the values held before, and for a blocked caller while the
	 * stored area code is one of the seven listed.
	 */
	private boolean setParamRemoteCallerID(HdvcmRemoteState a_remote, final String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteCallerID() detail=" + a_detail);
		String strNum = null;
		String strBell = null;
		String strCallerIdNumber = null;
		String strCallerIdName = null;
		String strName = null;
		CallInfo callInfo = null;
		String compNum = null;
		String compName = null;
		int areaCode;

		callInfo = getPstnCallInfo(INFO_KIND_INCOMING);

		if ( callInfo == null ) {
			Log.e(TAG, "setParamRemoteCallerID() invalid CallInfo ");
			return false;
		}

		strNum = callInfo.getDestNumber();

		strCallerIdNumber = a_remote.getCallerIdNumber(a_detail);
		strCallerIdName = a_remote.getCallerIdName(a_detail);

		// The previous values are read here, before the setters below overwrite them.
		compNum = callInfo.getDestNumber();
		compName = callInfo.getDestName();

		try {
			callInfo.setDestNumber(changeParam.checkCallerIdNum(a_remote.getCallerIdNumber(a_detail)));
			strBell = a_remote.getCallerIdBell(a_detail);
			callInfo.setRingerFlag(changeParam.changeStringToRingerFlag(strBell));
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		strName = a_remote.getCallerIdName(a_detail);
		callInfo.setDestName(changeParam.checkCallerIdName(strName));

		callInfo.setCallBlockedFlag(a_remote.isCallerIdBlocked(a_detail));

		callInfo.setReminderFlag(a_remote.isCallerIdReminder(a_detail));

		// The contact is looked up again only when the checked number differs from the previous
		// one, so a repeated number keeps the stored contact id.
		if (callInfo.getDestNumber() != null && !callInfo.getDestNumber().equals(strNum)) {
			callInfo.setContactsId(ModelInterface.getInstance().getContactId(callInfo.getDestNumber()));
		}

		if (!a_remote.isCallerIdReminder(a_detail)
				&& compNum != null && strCallerIdNumber != null && compNum.equals(strCallerIdNumber)
				&& compName != null && strCallerIdName != null && compName.equals(strCallerIdName)) {
			return false;
		}

		areaCode = ModelInterface.getInstance().getAreaCode();

		// Example: a blocked report with stored area code 34 returns false, while the same report
		// with a code outside the seven constants returns true.
		if(callInfo.isCallBlockedFlag()) {
			if(areaCode == AREA_CODE_AG
					|| areaCode == AREA_CODE_LA
					|| areaCode == AREA_CODE_M
					|| areaCode == AREA_CODE_C
					|| areaCode == AREA_CODE_LB
					|| areaCode == AREA_CODE_LC
					|| areaCode == AREA_CODE_ME) {
				return false;
			}
		}

		return true;
	}

	private boolean setParamRemoteAlreadyReadCID(HdvcmRemoteState a_remote, final String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteAlreadyReadCID() detail=" + a_detail);

		String strAlreadyReadCIDNum = null;

		strAlreadyReadCIDNum = a_remote.getAlreadyReadCidNumber(a_detail);

		try {
			setAlreadyReadCIDNum(changeParam.checkCallerIdNum(strAlreadyReadCIDNum));
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Stores the checked outgoing number even when no outgoing PSTN call exists. Only when such a
	 * call exists is the number also copied into it and marked as an outgoing-number indication.
	 */
	private boolean setParamRemoteOutgoingNum(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteOutgoingNum() detail=" + a_detail);

		try {
			mOutgoingNumDial = changeParam.checkOutgoingNum(a_remote.getOutGoingNum(a_detail));
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		CallInfo callInfo = getPstnCallInfo(INFO_KIND_OUTGOING);

		if ( callInfo == null ) {
			return true;
		}

		callInfo.setOutgoingNumberInd(true);

		callInfo.setDestNumber(mOutgoingNumDial);

		return true;
	}

	/**
	 * A missing list leaves the handset list unchanged and the report is not forwarded.
	 */
	private boolean setParamRemotePsList(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemotePsList() detail=" + a_detail);

		List<PsInfo> list = a_remote.getRegisterPsList(a_detail);

		if ( list == null ) {
			return false;
		}

		setPsInfoList(list);

		return true;
	}

	/**
	 * Fills talk, hold and owner state and the dial handset numbers of the first call, then builds
	 * a name list in the same order. Example: numbers [1, 3] where only handset 1 is registered,
	 * named Hall, give names [Hall, empty string]. A missing field or a rejected value returns
	 * false, and setters that ran before a later rejection stay applied.
	 */
	private boolean setParamRemoteTalkStatus(HdvcmRemoteState a_remote, final String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteTalkStatus() detail=" + a_detail);

		String tstate = null;
		String tstate_hold = null;
		String tstate_owner = null;
		List<String> tstate_intnum = null;
		CallInfo callInfo = null;
		List<String> handsetNumList = null;

		callInfo = getCallInfo(0);

		if ( callInfo == null ) {
			Log.e(TAG, "setParamRemoteTalkStatus() invalid CallInfo ");
			return false;
		}

		tstate = a_remote.getTstate_kind(a_detail);
		tstate_hold = a_remote.getTstate_hold(a_detail);
		tstate_owner = a_remote.getTstate_owner(a_detail);
		tstate_intnum = a_remote.getTstate_intnum(a_detail);

		if ( (tstate == null) || (tstate_hold == null) || (tstate_owner == null) || (tstate_intnum == null) ) {
			return false;
		}

		try {
			callInfo.setTalkState(changeParam.changeStringToTalkState(tstate));
			callInfo.setHoldFlag(changeParam.changeStringToHoldFlag(tstate_hold));
			callInfo.setOwnerFlag(changeParam.changeStringToOwnerFlag(tstate_owner));
			callInfo.setDialHandsetNumber(tstate_intnum);

			handsetNumList = callInfo.getDialHandsetNumber();

			if (handsetNumList != null) {

				List<String> destinationList = new ArrayList<String>();
				String destName = "";

				for (String num : handsetNumList) {

					PsInfo info = getPsInfo(num.toString());
					destName = "";

					if (info != null) {
						destName = info.getPsName();
					}

					destinationList.add(destName);
				}

				callInfo.setDialHandsetName(destinationList);
			}

		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Overwrites the name and number of the first PSTN call of any kind. Both fields must be
	 * present, otherwise nothing changes.
	 */
	private boolean setParamRemoteCallerIdRetrieve(HdvcmRemoteState a_remote, final String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteCallerIdRetrieve() detail=" + a_detail);
		String callerIdRetrieveName = null;
		String callerIdRetrieveNumber = null;
		String strNum = null;

		CallInfo callInfo = getPstnCallInfo(0);

		if ( callInfo == null ) {
			Log.e(TAG, "setParamRemoteCallerIdRetrieve() invalid CallInfo ");
			return false;
		}

		callerIdRetrieveName = a_remote.getCidRetrieveName(a_detail);
		if ( callerIdRetrieveName == null ) {
			return false;
		}

		callerIdRetrieveNumber = a_remote.getCidRetrieveNumber(a_detail);
		if ( callerIdRetrieveNumber == null ) {
			return false;
		}

		strNum = callInfo.getDestNumber();

		callInfo.setDestName(callerIdRetrieveName);
		callInfo.setDestNumber(callerIdRetrieveNumber);

		if (callInfo.getDestNumber() != null && !callInfo.getDestNumber().equals(strNum)) {
			callInfo.setContactsId(ModelInterface.getInstance().getContactId(callInfo.getDestNumber()));
		}

		return true;
	}

	/**
	 * Writes call-waiting data to the first PSTN call or, if there is none, to the conference
	 * call. The contact id is looked up on every report, even when the number has not changed.
	 */
	private boolean setParamRemoteCallWaiting(HdvcmRemoteState a_remote, final String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteCallWaiting() detail=" + a_detail);

		CallInfo callinfo = null;
		CallInfo callinfo2 = null;

		callinfo = getPstnCallInfo(0);
		callinfo2 = getConferenceCallInfo();

		if ( (callinfo == null) && (callinfo2 == null) ) {
			Log.e(TAG, "setParamRemoteCallWaiting() invalid CallInfo ");
			return false;
		}

		if(callinfo == null) {
			callinfo = callinfo2;
		}

		try {
			callinfo.setCallWaitingNumber(changeParam.checkCallWaitingNumber(a_remote.getCallWaitingNumber(a_detail)));
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		callinfo.setCallWaitingName(changeParam.checkCallWaitingName(a_remote.getCallWaitingName(a_detail)));

		callinfo.setCallWaitingBlockedFlag(a_remote.isCallWaitingBlocked(a_detail));

		callinfo.setCallWaitingContactId(ModelInterface.getInstance().getContactId(callinfo.getCallWaitingNumber()));

		return true;
	}

	/**
	 * Accepted only in the picture, wallpaper and ringtone states. It makes the reported handset
	 * current and marks its row SENDING. In any other state nothing changes and the result is
	 * false.
	 */
	private boolean setParamRemoteTransferStart(HdvcmRemoteState a_remote, final String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteTransferStart() detail=" + a_detail);

		String psNum = null;
		FILE_TRANSFER_STATE mState = ControllManager.getInstance().getCurrentState().getFileTransferState();

		switch(mState) {

		case TS_PHONEBOOK_PICTURE_END:
		case TS_WALLPAPER:
		case TS_RINGTONE:
		case TS_WALLPAPER_END:
		case TS_RINGTONE_END:
		try {
			psNum = changeParam.checkCallerIdNum(a_remote.getTransferStartExtNumber(a_detail));
			setCurrentTransferPsNumber(psNum);
			setPictureTransferStatus(psNum, DataTransferStatusView.SendStatus.SENDING);
			Log.d(TAG, "setParamRemoteTransferStart() PS=" + psNum);
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}
		break;

		default:
			Log.w(TAG, "Illegal parameter : setParamRemoteTransferStart() fileTransferState=" + mState);
			return false;
		}

		return true;
	}

	/**
	 * Both counts must parse as integers; a missing value makes parseInt throw, and the result is
	 * false. In TS_PHONEBOOK_END the counts go to the contacts row -1, in the media end states to
	 * the current handset's row, and any other state is refused.
	 */
	private boolean setParamRemoteTransferProgress(HdvcmRemoteState a_remote, final String a_detail) {

		int transComp = 0;
		int transAll = 0;

		Log.d("Tgdect_Model", "setParamRemoteTransferProgress() detail=" + a_detail);

		try {
			transComp = Integer.parseInt(a_remote.getTransferProgressComplete(a_detail));
			transAll = Integer.parseInt(a_remote.getTransferProgressTotal(a_detail));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return false;
		}

		FILE_TRANSFER_STATE mState = ControllManager.getInstance().getCurrentState().getFileTransferState();

		switch(mState) {

		case TS_PHONEBOOK_END:
			setPictureTransferProgress(CallInterface.TRANSFER_CONTACT_EXT_NAME, transComp, transAll);
			Log.d(TAG, "setParamRemoteTransferProgress() fileTransferState=" + mState + " progress=" + transComp + "/" + transAll);
			break;

		case TS_PHONEBOOK_PICTURE_END:
		case TS_WALLPAPER_END:
		case TS_RINGTONE_END:
			setPictureTransferProgress(transComp, transAll);
			Log.d(TAG, "setParamRemoteTransferProgress() fileTransferState=" + mState + " progress=" + transComp + "/" + transAll);
			break;

		default:
			Log.w(TAG, "Illegal parameter : setParamRemoteTransferProgress() fileTransferState=" + mState);
			return false;
		}

		return true;
	}

	/**
	 * Returns true for every report, and counts that fail to parse stay 0. With no handset named,
	 * only the global error is set. ALL marks every pending target and the global error, 00 means
	 * the contacts row, and any other value is a handset number whose row gets progress and error.
	 * A null error code still updates progress but marks no row.
	 */
	private boolean setParamRemoteTransferError(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteTransferError() detail=" + a_detail);

		String errorExtNumber = null;
		int transComp = 0;
		int transAll = 0;
		ERROR_CODE errorCode = null;

		try {
			transComp = Integer.parseInt(a_remote.getTransferProgressComplete(a_detail));
			transAll = Integer.parseInt(a_remote.getTransferProgressTotal(a_detail));
		} catch (NumberFormatException e) {}

		String strErrorCode = a_remote.getTransferErrorCode(a_detail);

		errorCode = changeParam.changeStringToTransferErrorCode(strErrorCode);

		errorExtNumber = a_remote.getTransferErrorExtNumber(a_detail);

		if(errorExtNumber == null) {
			if(errorCode != null) {
				setDataTransferError(errorCode);
			}

		} else if(errorExtNumber.equals("ALL")) {
			setPictureTransferError("ALL", errorCode);
			setDataTransferError(errorCode);

		} else if(errorExtNumber.equals("00")) {

			// Handset 00 is mapped to the contacts row only during the phonebook states; otherwise
			// the report is logged and ignored.
			if (isSendingPhonebookContactsState()) {

				Log.d(TAG, "setParamRemoteTransferError() errorCode=" + errorCode + " transComp=" + transComp);

				setPictureTransferProgress(TRANSFER_CONTACT_EXT_NAME, transComp, transAll);
				setPictureTransferError(TRANSFER_CONTACT_EXT_NAME, errorCode);

			} else {

				Log.w(TAG, "Illegal parameter : setParamRemoteTransferError(): errorExtNumber=" + errorExtNumber);

			}

		} else {

			setPictureTransferProgress(errorExtNumber, transComp, transAll);
			setPictureTransferError(errorExtNumber, errorCode);

		}

		return true;
	}

	/**
	 * Handles a transfer-end report according to the controller's transfer state. A partial end
	 * runs the error and progress parsers on the same detail and marks the row END_OK only if no
	 * error was recorded; an ALL end sets the force-end flag. Each report that gets past the
	 * switch is queued, even one with an empty kind in the media states, while an unknown kind or
	 * state returns false and queues nothing.
	 */
	private boolean setParamRemoteTransferEnd(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteTransferEnd() detail=" + a_detail);

		String transferEndKind = null;
		boolean transferForceEndFlag = false;

		HdvcmRemoteState remoteState = a_remote;
		FILE_TRANSFER_STATE mState = ControllManager.getInstance().getCurrentState().getFileTransferState();

		switch (mState) {

		case TS_PHONEBOOK_START:
		case TS_PHONEBOOK:
		case TS_PHONEBOOK_END:
			transferEndKind = remoteState.getTransferEndKind(a_detail);
			if("PhoneBook=Phone_data".equals(transferEndKind)) {

				// Error parsing runs first so that the success check below sees any error carried
				// in this same report.
				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				if (getPictureTransferError(TRANSFER_CONTACT_EXT_NAME) == null) {
					setPictureTransferStatus(TRANSFER_CONTACT_EXT_NAME, DataTransferStatusView.SendStatus.END_OK);
				}
				Log.d(TAG, "setParamRemoteTransferEnd() Contacts data");

			} else if("PhoneBook=ALL".equals(transferEndKind)) {

				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				transferForceEndFlag = true;
				Log.d(TAG, "setParamRemoteTransferEnd() All mState=" + mState);

			} else {

				Log.w(TAG, "Illegal parameter : setParamRemoteTransferEnd():TS_PHONEBOOK_END mTransferEndKind=" + transferEndKind);
				return false;

			}
			break;

		case TS_PHONEBOOK_PICTURE_END:
		case TS_PHONEBOOK_PICTURE:
			transferEndKind = remoteState.getTransferEndKind(a_detail);
			Log.d(TAG, "setParamRemoteTransferEnd():TS_PHONEBOOK_PICTURE_END mTransferEndKind=" + transferEndKind);
			if(transferEndKind == null || transferEndKind.equals("")) {

				Log.d(TAG, "setParamRemoteTransferEnd() no parameter");

			} else if(transferEndKind.equals("PhoneBook=ALL")) {

				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				transferForceEndFlag = true;
				Log.d(TAG, "setParamRemoteTransferEnd() All mState=" + mState);

			} else if(transferEndKind.equals("PhoneBook=Photo_data")) {

				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				// The error is checked for the current handset, but END_OK goes to the handset
				// named in the report; the current handset is cleared afterwards.
				if (getPictureTransferError(getCurrentTransferPsNumber()) == null) {
					setPictureTransferStatus(remoteState.getTransferEndExtNumber(a_detail), DataTransferStatusView.SendStatus.END_OK);
				}
				setCurrentTransferPsNumber("");
				Log.d(TAG, "setParamRemoteTransferEnd():TS_PHONEBOOK_PICTURE_END PS=" + remoteState.getTransferEndExtNumber(a_detail));

			} else {

				Log.w(TAG, "Illegal parameter : setParamRemoteTransferEnd():TS_PHONEBOOK_PICTURE_END mTransferEndKind=" + transferEndKind);
				return false;

			}
			break;

		case TS_WALLPAPER_START:
		case TS_WALLPAPER:
		case TS_WALLPAPER_END:
			transferEndKind = remoteState.getTransferEndKind(a_detail);
			if(transferEndKind == null || transferEndKind.equals("")) {
				// no parameter
			} else if(transferEndKind.equals("Wallpaper=ALL")) {

				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				transferForceEndFlag = true;
				Log.d(TAG, "setParamRemoteTransferEnd() All mState=" + mState);

			} else if(transferEndKind.equals("Wallpaper")) {

				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				if (getPictureTransferError(getCurrentTransferPsNumber()) == null) {
					setPictureTransferStatus(remoteState.getTransferEndExtNumber(a_detail), DataTransferStatusView.SendStatus.END_OK);
				}
				setCurrentTransferPsNumber("");
				Log.d(TAG, "setParamRemoteTransferEnd():TS_WALLPAPER_END PS=" + remoteState.getTransferEndExtNumber(a_detail));

			} else {

				Log.w(TAG, "Illegal parameter : setParamRemoteTransferEnd():TS_WALLPAPER_END mTransferEndKind=" + transferEndKind);
				return false;

			}
			break;

		case TS_RINGTONE_START:
		case TS_RINGTONE:
		case TS_RINGTONE_END:
			transferEndKind = remoteState.getTransferEndKind(a_detail);
			if(transferEndKind == null || transferEndKind.equals("")) {
				// no parameter
			} else if(transferEndKind.equals("Music=ALL")) {

				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				transferForceEndFlag = true;
				Log.d(TAG, "setParamRemoteTransferEnd() All mState=" + mState);

			} else if(transferEndKind.equals("Music")) {

				setParamRemoteTransferError(remoteState, a_detail);
				setParamRemoteTransferProgress(remoteState, a_detail);
				if (getPictureTransferError(getCurrentTransferPsNumber()) == null) {
					setPictureTransferStatus(remoteState.getTransferEndExtNumber(a_detail), DataTransferStatusView.SendStatus.END_OK);
				}
				setCurrentTransferPsNumber("");
				Log.d(TAG, "setParamRemoteTransferEnd():TS_RINGTONE_END PS=" + remoteState.getTransferEndExtNumber(a_detail));

			} else {

				Log.w(TAG, "Illegal parameter : setParamRemoteTransferEnd():TS_RINGTONE_END mTransferEndKind=" + transferEndKind);
				return false;

			}
			break;

		default:
			Log.w(TAG, "Illegal state : setParamRemoteTransferEnd(): mState=" + mState);
			return false;

		}

		// Queued for getRemoteStateTransferEndInfo. Phonebook states never get here with an empty
		// kind, because that case falls into the rejecting branch.
		addRemoteStateTransferEndInfo(new RemoteStateTransferEndInfo(transferEndKind, transferForceEndFlag));

		return true;
	}

	/**
	 * The getters return -1 or null for absent fields. All three must be present, and a rejected
	 * waiting value returns before any count is written.
	 */
	private boolean setParamRemoteTamMessageWaiting(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteTamMessageWaiting() detail=" + a_detail);

		int mMessageNew = -1;
		int mMessageTotal = -1;

		String strTAM_Message_Waiting = null;

		strTAM_Message_Waiting = a_remote.getTAM_Message_Waiting(a_detail);
		mMessageNew = a_remote.getTAM_Message_New(a_detail);
		mMessageTotal = a_remote.getTAM_Message_Total(a_detail);

		if ( (strTAM_Message_Waiting == null) || (mMessageNew == -1) || (mMessageTotal == -1) ) {
			return false;
		}

		try {
			setTamMessageWaiting(changeParam.changeStringToTamMessageWaiting(strTAM_Message_Waiting));
		} catch (ModelException e) {
			Log.w(TAG, "Illegal parameter : getTAM_Message_Waiting(detail)=" + strTAM_Message_Waiting);
			return false;
		}
		setTamMessageNew(mMessageNew);
		setTamMessageTotal(mMessageTotal);

		return true;
	}

	/**
	 * A missing or non-numeric number returns false and leaves the stored value unchanged.
	 */
	private boolean setParamRemoteTamMessageNum(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteTamMessageNum() detail=" + a_detail);
		try {
			setTamMessageNum(Integer.parseInt(a_remote.getTAM_Message_Num(a_detail)));
		} catch (NumberFormatException e) {
			Log.w(TAG, "Illegal parameter : getTAM_Message_Num(detail)=" + a_remote.getTAM_Message_Num(a_detail));
			return false;
		}

		return true;
	}

	private boolean setParamRemoteTamMessageRes(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteTamMessageRes() detail=" + a_detail);

		String strTamMsgRes = null;

		strTamMsgRes = a_remote.getTAM_Message_Res(a_detail);

		try {
			setTamMessageRes(changeParam.checkTamMessageRes(strTamMsgRes));
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Updates only the waiting flag and the new-message count; the total is left as it was. A
	 * missing count (-1) returns false before either value is written.
	 */
	private boolean setParamRemoteMessageWaiting(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteMessageWaiting() detail=" + a_detail);

		String message_Waiting = null;
		boolean vmMessageWaiting = false;
		int vmNew = -1;

		message_Waiting = a_remote.getMessage_Waiting(a_detail);

		if ( message_Waiting == null ) {
			return false;
		}

		try {
			vmMessageWaiting = changeParam.changeStringToVmMessageWaiting(message_Waiting);
		} catch (ModelException e) {
			return false;
		}

		vmNew = a_remote.getVoice_Message_NewOnly(a_detail);

		if ( vmNew == -1 ){
			return false;
		}

		setVmMessageWaiting(vmMessageWaiting);
		setVmMessageNew(vmNew);

		return true;
	}

	/**
	 * Validates all four fields before writing any. Area code, TAM function and redial maximum are
	 * written only when they differ from the stored values. The firmware version is then copied
	 * into the stored record of the connected base when that record exists, carries the same index
	 * and holds another version; with no such record the method still returns true.
	 */
	private boolean setParamRemoteFirmwareInfo(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteFirmwareInfo() detail=" + a_detail);

		int mTamFunction = -1;
		String firmwareVersion = null;
		int mAreaCode = -1;
		int mRedialNumMax19 = -1;

		//mTamFunction
		mTamFunction = a_remote.getTAMfunction(a_detail);
		if( mTamFunction == -1 ) {
			return false;
		}

		//firmwareVersion
		firmwareVersion = a_remote.getFirmwareVersion(a_detail);
		if( firmwareVersion == null ) {
			return false;
		}

		//mAreaCode
		mAreaCode = a_remote.getAreaCode(a_detail);
		if( mAreaCode == -1 ) {
			return false;
		}

		//mRedialNumMax19
		mRedialNumMax19 = a_remote.getRedialNumMax19(a_detail);
		if( mRedialNumMax19 == -1 ) {
			return false;
		}

		ModelInterface.getInstance().setFirmwareVersion(firmwareVersion);

		if (ModelInterface.getInstance().getAreaCode() != mAreaCode)
		{
			ModelInterface.getInstance().setAreaCode(mAreaCode);
		}
		if (ModelInterface.getInstance().getTamFunction() != mTamFunction)
		{
			ModelInterface.getInstance().setTamFunction(mTamFunction);
		}
		if (ModelInterface.getInstance().getRedialNumMax19() != mRedialNumMax19)
		{
			ModelInterface.getInstance().setRedialNumMax19(mRedialNumMax19);
		}

		int currentBase = ModelInterface.getInstance().getCurrentConnectedBaseNumber();
		DataManager.Settings.BaseInfo.BaseInfoData data = ModelInterface.getInstance().getBaseInfo(currentBase);
		// The record is updated only when its index equals the base number it was fetched with.
		if ( data == null || data.mIndex != currentBase ) {
			return true;
		}

		String verFlash = ModelInterface.getInstance().getFirmwareVersion();

		if ( verFlash != null && !( verFlash.equals(data.mVersion) ) ) {
			data.mVersion = verFlash;
			ModelInterface.getInstance().setBaseInfo(data, currentBase);
		}

		return true;
	}

	/**
	 * Applies a full status report in two phases: each field is first read and checked, so a
	 * missing field returns false before anything changes, and then all values are written. A
	 * converter that throws during the writing phase returns false after the earlier setters have
	 * already run. Last, the stored version and own name of the connected base are reconciled.
	 */
	private boolean setParamRemoteAllInfo(HdvcmRemoteState a_remote, String a_detail) {

		Log.d("Tgdect_Model", "setParamRemoteAllInfo() detail=" + a_detail);

		try {
			//PSリスト
			List<PsInfo> psinfolist = a_remote.getRegisterPsList(a_detail);
			if ( psinfolist == null ) {
				return false;
			}
			//Pstnステート
			String strPSTNstate = a_remote.getPSTNstate(a_detail);
			if ( strPSTNstate == null ) {
				return false;
			}
			//オーナー
			String strOwnerNum = a_remote.getOwnerNum(a_detail);
			if ( strOwnerNum == null ) {
				return false;
			}
			//TAMの有無
			int mTamFunction = -1;
			mTamFunction = a_remote.getTAMfunction(a_detail);
			if ( mTamFunction == -1 ) {
				return false;
			}
			String strTAM_Message_Waiting = null;
			int mMessageNew = -1;
			int mMessageTotal = -1;
			// TAM fields are read only when the TAM function value is 1. For any other value they
			// are neither checked nor written.
			if( mTamFunction == 1) {
				//TAMメッセージ待ち受け
				strTAM_Message_Waiting = a_remote.getTAM_Message_Waiting(a_detail);
				//TAM_NEW
				mMessageNew = a_remote.getTAM_Message_New(a_detail);
				//TAM_TOTAL
				mMessageTotal = a_remote.getTAM_Message_Total(a_detail);
				if ( strTAM_Message_Waiting == null || mMessageNew == -1 || mMessageTotal == -1 ) {
					return false;
				}
			}
			//Voice待ち受け
			String message_Waiting = null;
			message_Waiting = a_remote.getMessage_Waiting(a_detail);
			if ( message_Waiting == null ) {
				return false;
			}
			int vmNew = -1;
			int vmTotal = -1;
			//voice_new
			vmNew = a_remote.getVoice_Message_New(a_detail);
			//voice_total
			vmTotal = a_remote.getVoice_Message_Old(a_detail);
			if ( vmNew == -1 || vmTotal == -1 ) {
				return false;
			}
			//ＦＷバージョン
			String firmwareVersion = null;
			firmwareVersion = a_remote.getFirmwareVersion(a_detail);
			if ( firmwareVersion == null ) {
				return false;
			}
			//地域コード
			int mAreaCode = -1;
			mAreaCode = a_remote.getAreaCode(a_detail);
			if( mAreaCode == -1 ) {
				return false;
			}
			//リダイヤル数最大数
			int mRedialNumMax19 = -1;
			mRedialNumMax19 = a_remote.getRedialNumMax19(a_detail);
			if( mRedialNumMax19 == -1 ) {
				return false;
			}
			// Writing starts here; everything above only read and checked values.
			setPsInfoList(psinfolist);
			setPstnState(changeParam.changeStringToPstnState(strPSTNstate));
			setOwnerHandsetNumber(changeParam.changeStringToOwnerHandsetNumber(strOwnerNum));
			setVmMessageWaiting(changeParam.changeStringToVmMessageWaiting(message_Waiting));
			setVmMessageNew(vmNew);
			setVmMessageTotal(vmTotal);
			ModelInterface.getInstance().setFirmwareVersion(firmwareVersion);
			if (ModelInterface.getInstance().getAreaCode() != mAreaCode)
			{
				ModelInterface.getInstance().setAreaCode(mAreaCode);
			}
			if (ModelInterface.getInstance().getTamFunction() != mTamFunction)
			{
				ModelInterface.getInstance().setTamFunction(mTamFunction);
			}
			if (ModelInterface.getInstance().getRedialNumMax19() != mRedialNumMax19)
			{
				ModelInterface.getInstance().setRedialNumMax19(mRedialNumMax19);
			}
			if( mTamFunction == 1) {
				//TAMの有り時
				setTamMessageWaiting(changeParam.changeStringToTamMessageWaiting(strTAM_Message_Waiting));
				setTamMessageNew(mMessageNew);
				setTamMessageTotal(mMessageTotal);
			}
			int currentBase = ModelInterface.getInstance().getCurrentConnectedBaseNumber();
			DataManager.Settings.BaseInfo.BaseInfoData data = ModelInterface.getInstance().getBaseInfo(currentBase);
			if ( data != null && data.mIndex == currentBase ) {

				String verFlash = ModelInterface.getInstance().getFirmwareVersion();

				if ( verFlash != null && !( verFlash.equals(data.mVersion) ) ) {
					data.mVersion = verFlash;
					ModelInterface.getInstance().setBaseInfo(data, currentBase);
				}

				// If the base lists the own extension under a name other than the stored own name,
				// and the name is not yet registered, the stored name is sent. ChangeName2Base
				// sends it only while no transaction is running.
				if ( (data.mOwnName != null) && (data.mOwnExtensionNumber != 0) ) {
					for (PsInfo info : getPsInfoList()) {

						if ( info.getPsNumberInt() == data.mOwnExtensionNumber ) {

							String name = info.getPsName();

							if ( !( data.mOwnName.equals(name) ) ) {

								if ( isOwnNameRegistered() == false ) {
									ChangeName2Base(data.mOwnName);
								}
							}

							break;
						}
					}
				}
			}
		} catch (ModelException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
