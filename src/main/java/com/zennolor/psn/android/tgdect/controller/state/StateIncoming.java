/*
 * Handles events while a call is ringing in (the INCOMING state). The ringing call is taken from
 * slot 0 of the call interface, and the handlers that read slot 0 return NOT_CHANGE when it is
 * empty. Answering goes through answer(), and a connect event switches view, audio and timers and
 * returns TALKING. When the slot-0 call goes idle, the state leaves through a call-pool retry, a
 * blocked-call close or disconnect. Further incoming calls are stored and then rejected or only
 * logged, and Wi-Fi reconnection can move the state to IDLE through a base or OUS change.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.RING_PATTERN;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.DISCONNECTED_REASON;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * 
 * Control of state StateIncoming[PHONE_INCOMING]
 */
public class StateIncoming extends BaseController {

	@Override
	public STATE_KEY getState() {
		return STATE_KEY.INCOMING;
	}


	@Override
	public STATE_KEY eventUiTabKey(VIEW_ITEM item) {
		//Do nothing
		DebugLog.d(new Throwable(), "StateIncoming#eventUiTabKey() called.");
		
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventUiAnswer() {
		// Answer and reject both act on the slot-0 call only.
		if ( mCallInterface.getCallInfo( 0 ) == null ) return STATE_KEY.NOT_CHANGE;
		return answer( mCallInterface.getCallInfo( 0 ) );
	}

	@Override
	public STATE_KEY eventUiReject() {
		if ( mCallInterface.getCallInfo( 0 ) == null ) return STATE_KEY.NOT_CHANGE;
		finish( mCallInterface.getCallInfo( 0 ) );
		return STATE_KEY.NOT_CHANGE;
	}
	/**
	 * 
	 * @return  true: callinfo hold of flag true exists.
	 */
	private boolean isHoldAlarmPlaying(){

		// Scans every call slot, skipping empty ones, and returns true at the first call whose
		// hold-alarm flag is set. With no calls it returns false.
		boolean bret=false;

		for(int i=0;i<mCallInterface.getCountCallInfo();i++){
			CallInfo info=mCallInterface.getCallInfo(i);
			if(info==null)continue;

			if(info.isHoldAlarmFlag()){
				bret=true;
				break;
			}
		}
		return bret;
	}

	@Override
	public STATE_KEY eventUiVolumeUp() {
		// Volume keys stop the tone only when no call has its hold-alarm flag set.
		if (!isHoldAlarmPlaying()){
			mModelInterface.stopTone();
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventUiVolumeDown() {
		if (!isHoldAlarmPlaying()){
			mModelInterface.stopTone();
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventCallPrivileged(String number) {
		mViewManager.toastShow(R.string.cannot_call);
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventSendImage(Uri data) {
		mViewManager.toastShow(R.string.system_busy);
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventCallStateIdle(CallInfo info) {
		//Control for StateIncoming[PHONE_INCOMING] eventCallStateIdle
		DebugLog.d(new Throwable(), "eventCallStateIdle() called." );


		if(info != null){
			if(mCallInterface.getCallInfo( 0 ) == null) return STATE_KEY.NOT_CHANGE;
			
			// The comparison is made before removeCallInfo, since slot 0 is read again after
			// removal.
			boolean bRet = info.equals( mCallInterface.getCallInfo( 0 ) );

			// Delete information for EndCall from CallInfoList.
			removeCallInfo(info);

			// The state changes only when the ended call was the slot-0 call; any other ended call
			// is just removed.
			if ( bRet ) {
				if ( isCallPool() ){
					all_stop();
					return callPoolRetry();
				} else {
					// Check the cause of a call disconnection for determining whether to make the communication log.
					DISCONNECTED_REASON reason = info.getDisconnectedReason();
					// A CALL_BLOCK disconnect records the call for the view and closes it with
					// close(info, false); any other reason goes through disconnect().
					if (reason == DISCONNECTED_REASON.CALL_BLOCK) {
						mViewManager.setCloseCallInfo(info);
						return close( info, false );
					} else {
						return disconnect();
					}
				}
			}
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventCallStateIncomingReceived(CallInfo info) {
		if( info == null ) return STATE_KEY.NOT_CHANGE;

		// Registration of information for the incoming call to CallInfoList
		try {
			// If storing the call fails, the call is neither rejected nor logged, and the state
			// stays the same.
			mCallInterface.setCallInfo(info);
		} catch (ModelException e) {
			e.printStackTrace();
			return STATE_KEY.NOT_CHANGE;
		}

		// Reject the incoming call when a PSTN call other than an extension call exists.
		if(info.getTalkState() == TALK_STATE.PSTN) {
			if(mCallInterface.getCallInfo( 0 ) == null) {
				return STATE_KEY.NOT_CHANGE;
			}
			if(mCallInterface.getCallInfo( 0 ).getTalkState() == TALK_STATE.PSTN) {
				finish(info);
			} else {
				// Insert arrival information of the PSTN in communication log.
				incomingCallLogSave(info);
			}
		} else {
			finish(info);
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventCallStateConnected(CallInfo info) {
		//Control for StateIncoming[PHONE_INCOMING] eventCallStateConnected
		DebugLog.d(new Throwable(), "eventCallStateConnected() called.");

		if( info == null ) return STATE_KEY.NOT_CHANGE;

		// Change the Incoming PSTN call log as the received status.
		if (info.getTalkState() == TALK_STATE.PSTN && mModelInterface.getLastIncomingData() != null) {
			mModelInterface.updateCallLogStatus(mModelInterface.getLastIncomingData(), CALL_LOG_STATUS.INCOMING_CALL);
		}

		// On connection the ringer stops and the talk timer starts. The call-log save flag is
		// cleared, audio switches to communication mode, the talking view is shown and RSSI
		// notification is enabled before returning TALKING.
		this.stopTone();
		mViewManager.startTalkTimer();
		mModelInterface.setFrCallLogSaveFlg(false);
		this.setAudioModeInCommunication();
		mViewManager.setView(VIEW_KEY.PHONE_TALKING);
		mModelInterface.setRssiNotifyEnabled(true);
		return STATE_KEY.TALKING;
	}

	@Override
	public STATE_KEY eventRemoteStatePstnstate() {
		this.viewCallNotification();
		// The call notification is always refreshed, and the missed-call notification is added
		// only when PSTN has returned to IDLE.
		if(mCallInterface.getPstnState() == PSTN_STATE.IDLE) {
			this.viewMissedNotification();
		}

		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventRemoteStateCallerid() {
		//Control for StateIncoming[PHONE_INCOMING] eventRemoteStateCallerid
		DebugLog.d(new Throwable(), "eventRemoteStateCallerid() called." );

		if(mCallInterface.getCallInfo( 0 ) == null) return STATE_KEY.NOT_CHANGE;
		
		// Once caller ID arrives, the ringer restarts with the last ring pattern, the number is
		// saved to the log and the view is redrawn.
		this.playRingTone(mCallInterface.getCallInfo( 0 ), getLastRingPattern());

		// Save the Called Party number to the communication log
		this.callerIdCallLogSave();

		mViewManager.refleshView();
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventRemoteStateBell() {
		//Control for StateIncoming[PHONE_INCOMING] eventRemoteStateBell
		DebugLog.d(new Throwable(), "eventRemoteStateBell() called." );

		if(mCallInterface.getCallInfo( 0 ) == null) return STATE_KEY.NOT_CHANGE;

		this.playRingTone(mCallInterface.getCallInfo( 0 ), getLastRingPattern());
		return STATE_KEY.NOT_CHANGE;
	}

	@Override	
	public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL result) {
		// Both registration outcomes reset the view to START_DIAL before base handling; only a
		// failure also shows error E2_03_2.
		mViewManager.setView(VIEW_KEY.START_DIAL);
		ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2, null);
		return super.eventRegistrationStateFailed(result);
	}

	@Override
	public STATE_KEY eventRegistrationStateTimeouted() {
		mViewManager.setView(VIEW_KEY.START_DIAL);
		return super.eventRegistrationStateTimeouted();
	}

	@Override
	public STATE_KEY eventTelephoneStateIdle() {
		CallInfo info = mCallInterface.getCallInfo(0);
		if( info == null ) return STATE_KEY.NOT_CHANGE;
		// The idle event resumes the ringer with the NORMAL pattern, not the last one, and a
		// ringing event silences it.
		playRingTone(info, RING_PATTERN.NORMAL);
		mViewManager.refleshView();
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventTelephoneStateRinging() {
		if(mCallInterface.getCallInfo( 0 ) == null) return STATE_KEY.NOT_CHANGE;
		stopTone();
		mViewManager.refleshView();
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventTelephoneStateOffHook() {
		// Control for StateIncoming[PHONE_INCOMING] eventTelephoneStateOffHook.
		CallInfo info = mCallInterface.getCallInfo(0);
		if( info == null ) return STATE_KEY.NOT_CHANGE;
		
		// For the state of OffHook while it is talking a PSTN call, end the PSTN call.
		if(info.getTalkState() == TALK_STATE.PSTN) {
			return disconnect();
		} else {
			// When the incoming call is VoIP, we are not handling the change of OffHook state, so it should be set as incoming rejection.
			finish(info);
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventWifiStateConnected() {
		// CHANGE_BASE calls changeOus(true, false) and then changeSelectBase. CHANGE_OUS cancels
		// the register timer and disables registration before changeOus(false, false). Both show
		// START_DIAL and return IDLE; any other result keeps INCOMING.
		int nChangeState = mModelInterface.autoSelectBase();
		if( nChangeState == mModelInterface.CHANGE_BASE )
		{
			changeOus(true, false);
			mModelInterface.changeSelectBase();
			mViewManager.setView(VIEW_KEY.START_DIAL);
			return STATE_KEY.IDLE;
		}
		else if( nChangeState == mModelInterface.CHANGE_OUS )
		{
			mCallInterface.cancelRegisterTimer();
			mCallInterface.disableRegister();
			changeOus(false, false);
			mViewManager.setView(VIEW_KEY.START_DIAL);
			return STATE_KEY.IDLE;
		}
		else
		{
			return STATE_KEY.NOT_CHANGE;
		}
	}
}
