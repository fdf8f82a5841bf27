/*
 * Handles events while the controller is in the firmware-download state, stepping the call
 * interface's transaction state through TRANSFER_FW_START, TRANSFER_FW_START_READY,
 * TRANSFER_FW_VERSION, TRANSFER_FW and TRANSFER_FW_END through calls on the model and call
 * interfaces. An accepted start request arms FWDL_WAIT_TO_START, and the remote start event stops
 * it and sends version information. A transfer end arms FWDL_RESTART, whose expiry returns to
 * IDLE. Failure paths close the progress dialog, show an error or busy view, clear the model's
 * expansion-file-downloading flag and return IDLE. That flag also decides whether registration
 * failures go to the base class.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.tgdect.view.activity.BaseActivity;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * 
 * -Control of state StateFwDownloading
 */
public class StateFwDownloading extends BaseController {

	private String TAG = "StateFwDownloading";
	
	Handler mHandler = new Handler();

	@Override
	public STATE_KEY getState() {
		return STATE_KEY.FW_DOWNLOADING;
	}

	@Override
	public STATE_KEY eventUiExit() {
		// Both firmware timers are stopped before the system exits, so a pending wait or restart
		// timer is not left running.
		mModelInterface.stopTimer(TIMER_TYPE.FWDL_WAIT_TO_START);
		mModelInterface.stopTimer(TIMER_TYPE.FWDL_RESTART);
		mViewManager.dataTransferWakeLockOff();
		mViewManager.setView(VIEW_KEY.EXIT);
		mModelInterface.exitSystem();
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
	public STATE_KEY eventExpansionFileDownloadComplete() {
		// The flag is read before it is cleared. The upload is resumed only if a download was in
		// progress while the transaction was already in TRANSFER_FW; in every other case the
		// transfer is started from the beginning.
		boolean wasDownloading = mModelInterface.expansionFileDownloading();
		mModelInterface.setExpansionFileDownloading(false);
		
		if (mCallInterface.getTransactionState() == TRANSACTION_STATE.TRANSFER_FW
				&& wasDownloading) {
			mModelInterface.transferFirmwareUpload();
		} else {
			mModelInterface.transferFirmwareStart();
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventExpansionFileDownloadFailed() {
		mViewManager.wakeLockOff();
		// The flag is cleared only after this check, so the check sees its value from before the
		// failure. The base change happens only for a failure in the middle of a transfer.
		if(mCallInterface.getTransactionState() == TRANSACTION_STATE.TRANSFER_FW
				&& mModelInterface.expansionFileDownloading()) {
				mModelInterface.changeSelectBase();	
			}
		mViewManager.closeFirmwareUpdatingProgressDialog();
		mViewManager.startErrorView(ERROR_CODE.E6_01, null);
		mModelInterface.isFirmwareUpdateErrorDialog = true;
		mModelInterface.setExpansionFileDownloading(false);
		return STATE_KEY.IDLE;
	}

	@Override
	public STATE_KEY eventMessageStateChange(CALL_RET_VAL result, String info) {
		TRANSACTION_STATE state = mCallInterface.getTransactionState();
		Log.d(TAG, "eventMessageStateChange() mViewKey=" + mViewManager.getView() 
				+ " TransactionState=" + state);

		// Only a reply to TRANSFER_FW_START is acted on; replies in any other transaction state
		// are logged and ignored.
		switch (state) {
		case TRANSFER_FW_START:
			if (CALL_RET_VAL.OK == result) {
				// On OK the state moves to TRANSFER_FW_START_READY and the wait timer starts.
				// eventRemoteStateTransferFirmwarestart stops the timer, and
				// eventTimerFwdlWaitToStart treats its expiry in this state as a failure.
				mCallInterface.setTransactionState(TRANSACTION_STATE.TRANSFER_FW_START_READY);
				mModelInterface.startTimer(TIMER_TYPE.FWDL_WAIT_TO_START);
			} else {
				mViewManager.wakeLockOff();
				// A rejected start with PSTN in OUS calls changeSelectBase; otherwise the
				// transaction is reset straight to IDLE. Both branches then show the busy dialog
				// and leave for IDLE.
				if( mCallInterface.getPstnState() == PSTN_STATE.OUS ) {
					mModelInterface.changeSelectBase();	
				} else {
					mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				}
				mViewManager.closeFirmwareUpdatingProgressDialog();
				mViewManager.showFirmwareUpdateBusyDialog();	
				mModelInterface.setExpansionFileDownloading(false);
				return STATE_KEY.IDLE;
			}
			break;

		default:
			Log.d(TAG, "eventMessageStateChange() switch-default");
			break;
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventRemoteStateTransferFirmwarestart() {
		// Stop timer
		mModelInterface.stopTimer(TIMER_TYPE.FWDL_WAIT_TO_START);
    	ViewManager.getInstance().startErrorView(ERROR_CODE.S1_05, null);
		// Select base and set SIP Rejister OUS
		if (mCallInterface.getPstnState() != PSTN_STATE.OUS) {
			mModelInterface.setBaseNumberToConnect(mModelInterface.getCurrentConnectedBaseNumber());
			changeOusForFirmwareUpdate();
		}
		mCallInterface.cancelRegisterTimer();
		mCallInterface.disableRegister();
		// Transfer version information
		mModelInterface.transferFirmwareVersion();
		mCallInterface.setTransactionState(TRANSACTION_STATE.TRANSFER_FW_VERSION);
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventTransferStateTransferFirmwareStart() {
		// Start the firmware upload
		mModelInterface.transferFirmwareUpload();
		// Set state to during Firmware-Upload transferring
		mCallInterface.setTransactionState(TRANSACTION_STATE.TRANSFER_FW);
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventTransferStateTransferEnd() {
		// Extracted firmware files are removed once the transfer ends. The FWDL_RESTART timer
		// started here later drives eventTimerFwdlRestart, which closes this dialog and returns to
		// IDLE.
		mModelInterface.removeAllExtractedFirmwares();
		// Display updating progress dialog
		mViewManager.showFirmwareUpdatingProgressDialog(BaseActivity.UpdatingDialogType.UPDATING);
		mModelInterface.startTimer(TIMER_TYPE.FWDL_RESTART);
		// Transition to state "during Firmware update end processing"
		mCallInterface.setTransactionState(TRANSACTION_STATE.TRANSFER_FW_END);		
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventTimerFwdlRestart() {
		mViewManager.closeFirmwareUpdatingProgressDialog();
		mViewManager.wakeLockOff();

		/******************Expansion Firmware Update*********************/
		// SIP Rejister Start of Firmware update completed.	
		Log.d(TAG, "eventTimerFwdlRestart() SIP Regist start");	
		mModelInterface.changeSelectBase();
		mModelInterface.setExpansionFileDownloading(false);
		return STATE_KEY.IDLE;
	}
	
	/**
	 * If a download is flagged and the transfer has not reached TRANSFER_FW, the flag is cleared
	 * and the base class handles the failure. Otherwise the state stays FW_DOWNLOADING, and
	 * registerFailed runs only when PSTN is not OUS.
	 */
	@Override
	public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL result) {
		/******************Expansion Firmware Update*********************/
		if (mModelInterface.expansionFileDownloading() 
				&& mCallInterface.getTransactionState() != TRANSACTION_STATE.TRANSFER_FW) {
			mModelInterface.setExpansionFileDownloading(false);
			return super.eventRegistrationStateFailed(result);
		}
		
		if( mCallInterface.getPstnState() != PSTN_STATE.OUS )
		{
			registerFailed();
		}
		return STATE_KEY.NOT_CHANGE;

	}

	/**
	 * Same split as eventRegistrationStateFailed, applied to a registration timeout.
	 */
	@Override
	public STATE_KEY eventRegistrationStateTimeouted() {
		/******************Expansion Firmware Update*********************/
		if (mModelInterface.expansionFileDownloading() 
				&& mCallInterface.getTransactionState() != TRANSACTION_STATE.TRANSFER_FW) {
			mModelInterface.setExpansionFileDownloading(false);
			return super.eventRegistrationStateTimeouted();
		}
		
		if( mCallInterface.getPstnState() != PSTN_STATE.OUS )
		{
			registerFailed();
		}
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * Marks the configuration as not received, remembers the current base as the one to reconnect
	 * to and, only with Wi-Fi connected, ends each remaining call. It then applies the
	 * firmware-update OUS change, restores normal audio and clears the UI base-change flag.
	 */
	private void registerFailed()
	{
		mCallInterface.setConfigRecieved(false);
		mModelInterface.setBaseNumberToConnect(mModelInterface.getCurrentConnectedBaseNumber());
		if( mModelInterface.isWifiConnected() )
		{
			// End all remaining calls.
			int nCount = mCallInterface.getCountCallInfo();
			for (int n = 0 ; n < nCount ; n++ ){
				CallInfo callInfo = mCallInterface.getCallInfo(n);
				// Empty call slots are skipped, so a null entry does not stop the remaining calls
				// from being ended.
				if( callInfo == null ){
					continue;
				}
				finish(callInfo);
			}
		}
		changeOusForFirmwareUpdate();
		setAudioModeNormal();
		mModelInterface.setUiChangeBase(false);
	}
	
	@Override
	public STATE_KEY eventTimerFwdlWaitToStart() {
		// Expiry matters only while still in TRANSFER_FW_START_READY, meaning the remote start
		// never arrived. This mirrors the rejected-start path, but shows E6_01 and sets the
		// error-dialog flag instead of the busy dialog.
		if (mCallInterface.getTransactionState() == TRANSACTION_STATE.TRANSFER_FW_START_READY) {
			mViewManager.wakeLockOff();
			mViewManager.closeFirmwareUpdatingProgressDialog();
			mViewManager.startErrorView(ERROR_CODE.E6_01, null);
			mModelInterface.isFirmwareUpdateErrorDialog = true;
			if( mCallInterface.getPstnState() == PSTN_STATE.OUS ) {
				mModelInterface.changeSelectBase();	
			} else {
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			}
			mModelInterface.setExpansionFileDownloading(false);
			return STATE_KEY.IDLE;
		}
		return STATE_KEY.NOT_CHANGE;
	}

	@Override
	public STATE_KEY eventTransferStateTransferError() {
		// A transfer error removes extracted firmware, shows E6_01, marks the error dialog and
		// re-enables base selection before returning to IDLE.
		mModelInterface.removeAllExtractedFirmwares();
		mViewManager.closeFirmwareUpdatingProgressDialog();
		mViewManager.startErrorView(ERROR_CODE.E6_01, null);
		mModelInterface.isFirmwareUpdateErrorDialog = true;
		
		Log.d(TAG, "eventTransferStateTransferError() SIP Regist enabled");	
					
		// Set SIP Rejister ON
		mModelInterface.changeSelectBase();
		mViewManager.wakeLockOff();
		mModelInterface.setExpansionFileDownloading(false);
		return STATE_KEY.IDLE;
	}

	@Override
	public STATE_KEY eventCallStateIncomingReceived(CallInfo info) {
		if( info == null ) return STATE_KEY.NOT_CHANGE;

		TRANSACTION_STATE state = mCallInterface.getTransactionState();
		Log.d(TAG, "eventCallStateIncomingReceived() mViewKey=" + mViewManager.getView() 
				+ " TransactionState=" + state);

		// Only during TRANSFER_FW_START can incoming() accept the call. If it picks a new state,
		// the progress dialog is closed and that state is returned.
		if( TRANSACTION_STATE.TRANSFER_FW_START == state ) {
			STATE_KEY newState = incoming(info);
			if (newState != STATE_KEY.NOT_CHANGE) {
				mViewManager.closeFirmwareUpdatingProgressDialog();
				return newState;
			}
		}

		// Reject incoming call
		TRANSACTION_STATE savedTransactionState = mCallInterface.getTransactionState();
		finish(info);
		mCallInterface.setTransactionState(savedTransactionState);
		return STATE_KEY.NOT_CHANGE;
	}
}
