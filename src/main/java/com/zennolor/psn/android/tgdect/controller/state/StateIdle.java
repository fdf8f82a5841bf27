/*
 * Handles every event the controller delivers while the app sits in its idle state. Each handler
 * turns key presses, call notices, registration results, base-search timers or data-transfer
 * messages into calls on the view manager, the model interface and the call interface. Most
 * handlers return NOT_CHANGE directly; the rest pass on the result of an inherited helper or name
 * a new state such as SELECTING, INITIAL or FW_DOWNLOADING. Routing depends on state read back
 * from the call interface (transaction state, PSTN state) and on the file-transfer state kept by
 * the base class. Data transfers run as a chain: SEND_PROGRESS starts a phonebook, wallpaper or
 * ringtone transfer, message-state responses advance the file-transfer state, and transfer-end,
 * error and file-access events close it.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.controller.manager.FILE_TRANSFER_STATE;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.middle.Remote;
import com.zennolor.psn.android.tgdect.middle.TransferHttpClient;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.ModelException;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.MyApplication;
import com.zennolor.psn.android.tgdect.model.RING_PATTERN;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfoForTransfer;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TERMINAL_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.tgdect.notify.PhoneNotification;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusView;
import com.zennolor.psn.android.tgdect.view.activity.BaseActivity;
import com.zennolor.psn.android.tgdect.view.manager.DataTransfarType;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.io.File;
import java.util.List;

/**
 * 本クラスは、状態遷移におけるアイドル状態を表す状態クラスです。
 */
public class StateIdle extends BaseController {

	private String TAG = "StateIdle";
	
	/**
	 * Created when this state object is built, so it is tied to the looper of the thread that
	 * constructs it.
	 */
	Handler mHandler = new Handler();
	
	// データ転送終了時に表示するダイアログのフラグ
	boolean isNoSdCardDialog = false;
	/**
	 * Both flags are set only by fileAccessErrorDialog and are shown and cleared only by
	 * eventRemoteStateTransferEnd, once the view is a progress screen; a new SEND_PROGRESS request
	 * drops any left over from an earlier transfer.
	 */
	boolean isNoFileDialog = false;
	
	/**
	 * 本メソッドは、現在の状態を取得します。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY getState() {
		return STATE_KEY.IDLE;
	}

	/**
	 * 本メソッドは, TABキーを押下された際のイベント処理を行います。
	 * 
	 * @param key 各種キー
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiTabKey(VIEW_ITEM key) {

		// Each tab or menu item maps to a view change. Only TAB_CALL_LOG, TAB_MORE, SEND_PROGRESS
		// and SEND_CANCEL do more than setView, and every branch ends in NOT_CHANGE, so this
		// method never leaves the idle state.
		switch(key) {
		// タブ：PHONE
		case TAB_PHONE:
			mViewManager.setView(VIEW_KEY.START_DIAL);
			break;

		// タブ：CALL LOG
		case TAB_CALL_LOG:
			// The call-log tab always opens on the incoming list, whatever tab was last chosen;
			// new-entry flags are switched off and the missed-call notification is redrawn before
			// the view changes.
			mModelInterface.updateAllNewOff();
			viewMissedNotification();

			mViewManager.setSelectCallLogTab(VIEW_ITEM.TAB_INCOMING);
			mViewManager.setView(VIEW_KEY.START_CALL_LOG);
			break;

		// タブ：MORE
		case TAB_MORE:
			// MOREタブ押下時、画像ファイルの消去処理を一括で実行する
			ModelInterface.getInstance().eraseTransferWallPaperFileAll();
			mViewManager.setView(VIEW_KEY.START_MORE);
			break;

		// 設定画面へ遷移
		case SETTING:
			mViewManager.setView(VIEW_KEY.START_SETTING);
			break;

		case REGISTER_TO_BASE:
			mViewManager.setView(VIEW_KEY.REGISTER_TO_BASE);
			break;

		case SELECT_BASE:
			mViewManager.setView(VIEW_KEY.SELECT_BASE);
			break;

		case BASE_DETAIL:
			mViewManager.setView(VIEW_KEY.BASE_DETAIL);
			break;

		case WIRELESS_AP:
			mViewManager.setView(VIEW_KEY.WIRELESS_AP);
			break;

		case DEREGISTRATION:
			mViewManager.setView(VIEW_KEY.DEREGISTRATION);
			break;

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
			
			// psString starts as the target string from the call interface; the wallpaper and
			// ringtone paths pass it on unchanged, and only the contacts path may overwrite it
			// before use.
			String psString = mCallInterface.getPsString();
			boolean isSend = false;
			// Dialog flags from an earlier transfer are dropped so a new request starts with no
			// pending SD-card or missing-file dialog.
			isNoSdCardDialog = false;
			isNoFileDialog = false;

			// The transfer type chosen on the view side selects one of three start sequences; any
			// other type is only logged, and nothing is sent.
			DataTransfarType dataTransfarType = mViewManager.getCurrentDataTransferType();
			switch (dataTransfarType){
			case CONTACTS: //--電話帳
					// すべてのステータスをクリアする
					mCallInterface.clearAlTransferInfo();
					
					// The list from the call interface is edited in place and then stored back.
					// The front slot is kept for the phonebook body, marked by PS number -1, while
					// the other entries are handsets.
					List<PsInfoForTransfer> psInfoForTransferList = mCallInterface.getPsInfoForTransferList();
					// ---流し込み用に対象子機リストを作成---
					if (psInfoForTransferList.size() > 0){
						PsInfoForTransfer psInfoFT = psInfoForTransferList.get(0);
						// A body entry is inserted only when the first entry has a number of 0 or
						// more, or when the list is empty. Example: [PS 2, PS 3] becomes [body, PS
						// 2, PS 3], while a list whose first entry already has a negative number
						// is left as is.
						if (psInfoFT.getPsNumberInt() >= 0){
							// ---０番目に要素が０以上の場合は、ダミーIDを挿入---
							psInfoForTransferList.add(0, new PsInfoForTransfer("-1", MyApplication.getInstance().getString(R.string.contacts), 3));
						}
					}else{
						// ---要素がない場合は、ダミーIDをとりあえず挿入---
						psInfoForTransferList.add(0, new PsInfoForTransfer("-1", MyApplication.getInstance().getString(R.string.contacts), 3));
					}
					// ---作成した対象子機リストを保持---
					mCallInterface.setPsInfoForTransferList(psInfoForTransferList);
					
					// isSend decides whether the phonebook body goes out and isPhotoSend whether
					// contact pictures follow; both are worked out from each entry's send status
					// in the loop below.
					boolean isPhotoSend = false;
					for (PsInfoForTransfer psInfoForTransfer : psInfoForTransferList) {
						DataTransferStatusView.SendStatus psStatus = psInfoForTransfer.getSendStatus();
						
						// 電話帳本体の場合
						if (psInfoForTransfer.getPsNumberInt() == -1){
							if (DataTransferStatusView.SendStatus.RE_SEND == psStatus){
								if (psInfoForTransfer.isTransferTarget()){
									// エラーコードのクリア
									psInfoForTransfer.setErrorCode(null);
									// フラグを有効にする
									isSend = true;
								}
							}
							if ( (DataTransferStatusView.SendStatus.READY == psStatus) || (psStatus == null) ){
								// フラグを有効にする
								isSend = true;
							}
							
						}else{
							// Handset entries follow the same status rule, but they only set
							// isPhotoSend, never isSend.
							if (DataTransferStatusView.SendStatus.RE_SEND == psStatus){
								if (psInfoForTransfer.isTransferTarget()){
									// エラーコードのクリア
									psInfoForTransfer.setErrorCode(null);
									isPhotoSend = true;
								}
							}
							if ( (DataTransferStatusView.SendStatus.READY == psStatus) || (psStatus == null) ){
								// A READY or new handset entry asks for photos only when some
								// contact has a photo; otherwise psString is overwritten with a
								// fixed value before the start request below.
								if (ViewManager.getInstance().hasAnyContactPhoto()){
									isPhotoSend = true;
								}else{
									psString = "000000";
								}
							}
						}
					}
					
					// The start request is always sent, even when neither flag is set; the flags
					// only decide which file-transfer state follows.
					mModelInterface.transferPhoneBookStart(psString, isSend, isPhotoSend);
				// With no body to send, the per-contact photo flags are reset and the state jumps
				// straight to TS_PHONEBOOK_END. A successful start response then takes the
				// TS_PHONEBOOK_END branch of eventMessageStateChange instead of sending phonebook
				// data.
				if (isSend){
					setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_START);
				}else{
					// ---写真の送信を行わないように---
					resetPhotoFileTransferdFlag();

					setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_END);
					break;
				}

				break;
				
			// Wallpaper starts with the full target string, then records only the first PS as the
			// current target; eventMessageStateChange tags that PS as SENDING once the start is
			// accepted.
			case WALLPAPER: //--背景画像 
					// すべてのステータスをクリアする
					mCallInterface.clearAlTransferInfo();
					
					// データ転送開始
					mModelInterface.transferWallPaperStart(psString);
					// The state must read TS_WALLPAPER_START before the start response arrives,
					// because eventMessageStateChange begins sending image data only from that
					// state.
					setFileTransferState(FILE_TRANSFER_STATE.TS_WALLPAPER_START);
					
					psString = mCallInterface.getPsString1st();
					// 現在転送しているPSをカレントに
					mCallInterface.setCurrentTransferPsNumber(psString);
			
				break;
				
			// Ringtone transfer mirrors the wallpaper steps: clear statuses, start with all
			// targets, set TS_RINGTONE_START, then record the first PS as current.
			case RINGTONE: //-- 着信音
					// すべてのステータスをクリアする
					mCallInterface.clearAlTransferInfo();
					
					// データ転送開始
					mModelInterface.transferMusicStart(psString);
					setFileTransferState(FILE_TRANSFER_STATE.TS_RINGTONE_START);
					
					psString = mCallInterface.getPsString1st();
					// 現在転送しているPSをカレントに
					mCallInterface.setCurrentTransferPsNumber(psString);
				
				break;
				
			default:
				// An unknown transfer type is logged with a Throwable so the log carries the call
				// site; no transfer state is changed.
				DebugLog.w(new Throwable(), 
						new Object[] {"eventUiTabKey()"
								+ " SEND_PROGRESS"
								+ " dataTransfarType=" + dataTransfarType});
				
				break;
				
			}
			
			break;
			
		case SEND_ALL:
			mViewManager.setView(VIEW_KEY.SEND_ALL);
			break;
			
		case SEND_CANCEL:
			// Cancel only asks the model to stop; the file-transfer state is moved later by
			// whichever end or error event follows.
			mModelInterface.transferCancel();
			break;
		default :
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、MobileLineキーを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiMobilePhone() {
		// If the phone app is already in use nothing happens, not even clearing the dial field;
		// otherwise the mobile line is started, the dialed digits are cleared and the view is
		// redrawn.
		if(isUsedTelephone()) {
			return STATE_KEY.NOT_CHANGE; // PHONEアプリが起動中の場合は何も行わない
		}
		if(mModelInterface.isDial()) {
			mModelInterface.startTelephone(); // モバイル回線発信
		} else {
			mModelInterface.startTelephone(); // モバイル回線着信
		}
		mModelInterface.clearDial(); // ダイヤル番号のクリア

		mViewManager.refleshView(); // 表示更新

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、Talkキーを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiTalk() {
		DebugLog.d(new Throwable(), new Object[]{"@@@PSTNSTATE:" + mCallInterface.getPstnState()});
		DebugLog.d(new Throwable(), new Object[]{"@@@isDial:" + mModelInterface.isDial()});

		// With digits entered, Talk dials out in IDLE, OUS, INCOM and TAM, and in HOLD or TALK
		// owned by another terminal. Without digits it recalls the previous number when IDLE or
		// OUS, barges in on INCOM, TAM or another terminal's talk, and resumes any hold. Any other
		// PSTN state is ignored.
		switch(mCallInterface.getPstnState()) {
		case IDLE:
		case OUS:
			if(mModelInterface.isDial()) {
				// ダイヤル入力されている場合
				return lineCall(); // ダイヤルアウト
			} else {
				// ダイヤル入力されていない場合
				mModelInterface.setPreviousDial(); // 前回ダイヤルの設定
				// Nothing is dialed here; the previous number is only placed in the dial field and
				// shown.
				mViewManager.refleshView(); // 表示更新
			}
			break;

		case INCOM:
			if(mModelInterface.isDial()) {
				// ダイヤル入力されている場合
				return lineCall(); // ダイヤルアウト
			} else {
				// ダイヤル入力されていない場合
				return bargeIn(); // 割込み
			}

		// TAM is handled exactly like INCOM.
		case TAM:
			if(mModelInterface.isDial()) {
				// ダイヤル入力されている場合
				return lineCall(); // ダイヤルアウト
			} else {
				// ダイヤル入力されていない場合
				return bargeIn(); // 割込み
			}

		case HOLD:
			// When this terminal owns the hold, Talk with digits entered does nothing and without
			// digits resumes the call; another terminal's hold can be dialed over or taken with
			// unHold.
			if(isOwner()) {
				// 保留側の場合
				if(mModelInterface.isDial()) {
					// ダイヤル入力されている場合は何も行わない
					break;
				} else {
					// ダイヤル入力されていない場合
					return unHold(); // 保留解除
				}
			} else {
				// 保留側以外の場合
				if(mModelInterface.isDial()) {
					// ダイヤル入力されている場合
					return lineCall(); // ダイヤルアウト
				} else {
					// ダイヤル入力されていない場合
					return unHold();
				}
			}

		// A call this terminal is already talking on ignores Talk entirely.
		case TALK:
			if(isOwner()) {
				// 通話中の端末の場合は何も行わない
				break;
			} else {
				// 他端末が通話中の場合
				if(mModelInterface.isDial()) {
					// ダイヤル入力されている場合
					return lineCall(); // ダイヤルアウト
				} else {
					// ダイヤル入力されていない場合
					return bargeIn(); // 割込み
				}
			}

		default:
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、Intercomキーを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiIntercom() {
		TERMINAL_STATE state = mCallInterface.getTerminalState();
		// Out of service, the intercom key is only logged and the state stays idle; in any other
		// terminal state the selection screen opens and the controller moves to SELECTING.
		if( state == TERMINAL_STATE.OUS ){
			Log.d(TAG, "eventUiIntercom() during OUS. ignore.");
		}else{
			mViewManager.setView(VIEW_KEY.SELECT_INTERCOM); // 選択画面を表示

			return STATE_KEY.SELECTING;
		}
		
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、12キーを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUi12Key(VIEW_ITEM key) {
		// Each key is converted by viewItemToDial and played with the idle dial-tone destination;
		// the state never changes.
		mModelInterface.clickDialButton(viewItemToDial(key), IF_AndroidSystem.DialToneDestination.FOR_IDLE);
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、Recall/Flashキーを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiRecallFlash() {
		// Recall/Flash goes through the same dial-button path as the twelve keys, using its own
		// VIEW_ITEM.
		mModelInterface.clickDialButton(viewItemToDial(VIEW_ITEM.RECALL_FLASH), IF_AndroidSystem.DialToneDestination.FOR_IDLE);
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、CallLogの項目を押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiListCallLog() {
		CallLogData callLogData = mViewManager.getCallLogData();
		// A tap with no selected entry does nothing. Otherwise the check mark is updated first,
		// even when the number later turns out not to be dialable.
		if (callLogData == null) {
			return STATE_KEY.NOT_CHANGE;
		}

		// チェック表示の変更
		mModelInterface.setCallLogChecked(callLogData);

		// ダイヤル欄にコールログの発信元番号を設定
		if (!isDial(callLogData.getDialNumber())) {
			return STATE_KEY.NOT_CHANGE;
		}

		// Only digits, comma, p, P, plus, R, F, hash and star are kept. The next test drops one
		// leading digit and stops when nothing remains: "5" becomes "" and is ignored, while "05"
		// becomes "5" and goes to the dial field.
		String regDial = callLogData.getDialNumber().replaceAll("[^0-9,pP+RF#*]", "");
		if (regDial.replaceAll("^[0-9]", "").length() == 0) {
			// 先頭の数字を除くと何も残らない場合は、何もしない。
			return STATE_KEY.NOT_CHANGE;
		}

		// setDial replaces any digits already entered; eventUiSelectContacts appends instead.
		mModelInterface.setDial(regDial);

		mViewManager.setView(VIEW_KEY.START_DIAL);
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、CallLogのDateTimeを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiCallLogDetail() {
		CallLogData callLogData = mViewManager.getCallLogData();
		if (callLogData == null) {
			return STATE_KEY.NOT_CHANGE;
		}

		// チェック表示の変更
		mModelInterface.setCallLogChecked(callLogData);

		mViewManager.refleshView(); // 表示更新

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、特権発信を行った際のイベント処理を行います。
	 * 
	 * @param number 番号
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventCallPrivileged(String number) {
		// A privileged call is refused with a toast during any data transfer, and then in every
		// line state except IDLE and a HOLD owned by another terminal.
		if(isDataTransfer()) {
			//--データー転送中は、発信しない。
			mViewManager.toastShow(R.string.cannot_call); // トースト表示
			return STATE_KEY.NOT_CHANGE;
		}

		switch(mCallInterface.getPstnState()) {
		case IDLE:
			// アイドルステータスの場合は、発信可能
			break;

		// A HOLD owned by this terminal has no break, so it falls through to default and is
		// refused like every other state.
		case HOLD:
			if(!isOwner()) {
				// 保留側以外の場合は、発信可能
				break;
			}

		default:
			// 上記以外の場合は、発信不可
			mViewManager.toastShow(R.string.cannot_call); // トースト表示
			return STATE_KEY.NOT_CHANGE;
		}

		// The number is checked only after the line checks, so a refused line still shows its
		// toast, while an empty or null number on a free line is dropped silently.
		if(number == null || number.equals("")) {
			// 発信番号が設定されていない場合は、何もしない
			return STATE_KEY.NOT_CHANGE;
		}

		String regMapNumber =  number.replaceAll("[^0-9,pP+RF#*]", "");
		// The 48-character limit is applied after filtering, so "(03) 1234-5678" counts as 10
		// characters and passes.
		if(regMapNumber.length() > 48) {
			// 桁数の判定（最大48桁）
			mViewManager.toastShow(R.string.cannot_call); // トースト表示
			return STATE_KEY.NOT_CHANGE;
		}

		mModelInterface.setDial(regMapNumber);

		// lineCall dials the number just stored with setDial.
		return lineCall();
	}

	/**
	 * 本メソッドは、写真を送信する際のイベント処理を行います。
	 * 
	 * @param uri 写真のURI
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventSendImage(Uri uri) {

		// The firmware update dialog is closed before any check, so it goes away even when the
		// image is refused.
		mViewManager.closeFirmwareUpdateDialog();

		// Three checks each refuse with the same busy toast: out of service, a data transfer under
		// way, and handsets not able to take data.
		if(mCallInterface.getPstnState() == PSTN_STATE.OUS) {
			// OUS の場合は、トーストを表示して終了
			mViewManager.toastShow(R.string.system_busy); // トースト表示
			return STATE_KEY.NOT_CHANGE;
		}

		if(isDataTransfer()) {
			// データー転送中の場合は、トーストを表示して終了
			mViewManager.toastShow(R.string.system_busy); // トースト表示
			return STATE_KEY.NOT_CHANGE;
		}

		if(!mCallInterface.isPsDataTransferAvailable()) {
			// 子機へのデータ転送ができない場合、トーストを表示して終了
			mViewManager.toastShow(R.string.system_busy); // トースト表示
			return STATE_KEY.NOT_CHANGE;
		}

		// Any activity-for-result screen is closed before the wallpaper send starts with the given
		// URI.
		mViewManager.closeActivityForResult(); // ダイアログ消去
		mViewManager.startWallPaperSend(uri);

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、留守画面表示を押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiTam(VIEW_ITEM key) {
		// Any key other than TAM on this screen is ignored.
		if (key != VIEW_ITEM.TAM) {
			return STATE_KEY.NOT_CHANGE;
		}
		return tamCall();
	}

	/**
	 * 本メソッドは、システム終了を行った際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiExit() {
		// The transfer wake lock is released before the exit view is shown and the model is shut
		// down.
		mViewManager.dataTransferWakeLockOff();
		
		mViewManager.setView(VIEW_KEY.EXIT);

		mModelInterface.exitSystem(); // システムの終了

		return STATE_KEY.NOT_CHANGE;

	}

	/**
	 * 本メソッドは、転送ファームウェア受信を行った際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateTransferFirmwarestart() {
		// 本体Fw更新時エラー表示
		ViewManager.getInstance().startErrorView(ERROR_CODE.S1_05, null);
		
		// 接続中の基地局番号を接続先として保持
		int connectedBaseNumber = mModelInterface.getCurrentConnectedBaseNumber();
		// The connected base is stored as the base to connect to; eventBaseStateChange and
		// eventRegistrationStateInitialized later read that number.
		mModelInterface.setBaseNumberToConnect(connectedBaseNumber);
		
		// The terminal is taken out of service first, then the register timer is cancelled and
		// registration disabled.
		changeOus(false, false);
		
		// 登録タイマーの停止と登録の無効化
		mCallInterface.cancelRegisterTimer();
		mCallInterface.disableRegister();
		// When the FWDL_START timer expires, eventTimerFwdlStart asks the model to reselect a
		// base.
		mModelInterface.startTimer(TIMER_TYPE.FWDL_START);
		
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、ファームウェア更新開始タイマー満了時に基地局の再選択を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventTimerFwdlStart() {
		Log.d(TAG, "eventTimerFwdlStart() SIP Regist start");
		mModelInterface.changeSelectBase();
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * 本メソッドは, DELキーを押下された際のイベント処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiDelete() {
		Log.d(TAG, "eventUiDelete() mViewKey=" + mViewManager.getView());
		// Delete acts on the current screen. On the call log it clears the whole outgoing or
		// incoming list (other tabs, such as missed, are left alone); on the wireless AP screen it
		// removes the selected AP and returns to settings.
		switch(mViewManager.getView()) {
		case START_CALL_LOG:
			switch(mViewManager.getSelectCallLogTab()) {
			case TAB_OUTGOING:
				mModelInterface.deleteCallLog(CALL_LOG_STATUS.OUTGOING_CALL); // コールログ発信の削除
				mViewManager.refleshView(); // 表示更新

				return STATE_KEY.NOT_CHANGE;

			case TAB_INCOMING:
				mModelInterface.deleteCallLog(CALL_LOG_STATUS.INCOMING_CALL); // コールログ着信の削除
				mViewManager.refleshView(); // 表示更新

				return STATE_KEY.NOT_CHANGE;

			default:
				// その他のタブの場合は、何もしない
				return STATE_KEY.NOT_CHANGE;
			}

		case WIRELESS_AP:
			int wirelessAPNumber = mViewManager.getSelectWirelessApId();
			mModelInterface.clearWirelessApInfo(wirelessAPNumber); // 接続先無線AP情報の削除
			mViewManager.setView(VIEW_KEY.START_SETTING);
			break;

		default :
			// 上記以外の画面の場合には何もしない
			break;
		}
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、コールログコンテクスト更新Delete(単独コールログ)を押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiDelete1ShotCallLog() {
		// The entry to delete is whatever call-log entry the view manager currently holds.
		mModelInterface.deleteCallLog(mViewManager.getCallLogData()); // コールログ単独の削除
		mViewManager.refleshView(); // 表示更新

		return STATE_KEY.NOT_CHANGE;
	}

	/***
	 * 本メソッドはコールログコンテクスト更新Ed(既存に追加)を押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiSelectContacts() {
		CallLogData callLogData = mViewManager.getCallLogData();
		if (callLogData == null) {
			return STATE_KEY.NOT_CHANGE;
		}

		// The filtered log number is appended to the digits already entered. Example: 40 digits
		// entered plus a 10-digit log number gives 50, over 48, so only the toast appears and the
		// dial field is kept.
		String regDial = callLogData.getDialNumber().replaceAll("[^0-9,pP+RF#*]", "");
		if ((regDial.length() + mModelInterface.getDial().length()) > 48) {
			// ダイヤル番号の桁数の判定（最大48桁）
			mViewManager.toastShow(R.string.cannot_call); // トースト表示
		} else {
			mModelInterface.setDial(mModelInterface.getDial() + regDial); // ダイヤル番号設定

			// On success the phone tab is opened the same way a tab press would open it.
			mViewManager.tabPress(VIEW_ITEM.TAB_PHONE); // TABが押下された場合と同等の処理
		}
		// The refresh runs on both paths, so the view reflects the toast case too.
		mViewManager.refleshView(); // 表示更新

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドはコールログコンテクスト更新Insを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiInsertContacts() {
		mViewManager.refleshView(); // 表示更新

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドはコールログコンテクスト更新ADD(新規追加)を押下された際の処理を行います。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiAddContacts() {
		// 電話帳更新
		mModelInterface.updateContactsAdd(
				mViewManager.getContactsUri(),
				mViewManager.getCallLogData());
		mViewManager.refleshView(); // 表示更新

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、OKを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiOK() {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventUiOK() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// OK acts only on the base-search and deregistration screens; every other screen leaves it
		// unhandled.
		switch(mViewManager.getView()) {
		case BASE_SEARCH:
			// Registration to a found base starts only when no other transaction runs and the
			// chosen entry is available and selectable. A busy transaction gets a toast; an
			// unusable entry is ignored with no message.
			if (TRANSACTION_STATE.IDLE != transactionState) {
				mViewManager.refleshView(); // 表示更新
				mViewManager.toastShow(R.string.system_busy); // ---システムビジー---
				return STATE_KEY.NOT_CHANGE;
			}
			BaseUnitData baseUnitData =mViewManager.getBaseUnitData();
			if (baseUnitData == null ||!baseUnitData.isAvailable() ||
					!baseUnitData.isSelectable()){
				return STATE_KEY.NOT_CHANGE;
			}
			mViewManager.startErrorView(ERROR_CODE.S1_02, null);
			// regist番号を保持
			mModelInterface.setBaseNumberToRegist((int)(mViewManager.getSelectBaseId()));
			// The request carries the base IP from the chosen entry and the mobile name from the
			// view.
			mCallInterface.registBaseUnit(baseUnitData.getIpAddress(), mViewManager.getMobileName());
			break;
			
		case DEREGISTRATION:
			// isUnregist stays true only when the selected base is the one connected now; in that
			// case an unregister request is sent, while any other base is erased locally at once.
			boolean  isUnregist = true;
			// 対象の基地局番号
			int baseNumber = (int) mViewManager.getSelectBaseId();
			// カレントの接続先基地局番号
			int currentBaseNum = mModelInterface.getCurrentConnectedBaseNumber();
			// ユーザーが選択している基地局番号
			int userSelectedBaseNum = mModelInterface.getUserSelectedBaseNumber();
			
			// 接続中のbaseを選択した場合は、先にUNRegistする必要あり
			if (baseNumber != currentBaseNum){
				// 対象の基地局情報を抹消
				mModelInterface.clearBaseInfo(baseNumber); // ベース情報抹消
				mModelInterface.clearWirelessApInfoFromBaseNum(baseNumber); // Baseに紐づく無線AP情報の削除
				
				// If the erased base was the user's choice, the choice is reset to 0, which
				// eventUiChangeBase treats as automatic selection; parseInt of "0" yields 0, and
				// the catch sets the same value.
				if (baseNumber == userSelectedBaseNum){
					// デフォルト値設定failの場合、選択値を更新(0)する
					try {
						mModelInterface.setUserSelectedBaseNumber(Integer
								.parseInt("0"));
					} catch (NumberFormatException e) {
						Log.w(TAG,
								"eventUiOK() Invalid parameter : GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
						// 最終手段の値をセットする
						mModelInterface.setUserSelectedBaseNumber(
								0);						
					}
				}
				
				// 登録済の基地局がない場合はINITIALへ
				if (mModelInterface.getRegistedBaseNumber() <= 0) {
					// A registered-base count of 0 or less sets the initial flag; the next test
					// reads isInitial rather than the count, so an app already flagged initial
					// also goes to INITIAL.
					mModelInterface.setInitial(true); // INITIAL状態の変更
				}
				
				if (mModelInterface.isInitial()) { // 初期の場合
					// In the initial case the terminal goes out of service, an INITIAL UI event is
					// sent through the controller and the state switches to INITIAL; otherwise the
					// settings screen opens with a toast.
					changeOus(true, false);
					ControllManager.getInstance().uiEventSend(VIEW_ITEM.INITIAL);
					return STATE_KEY.INITIAL;
				} else { // 設定画面に遷移
					mViewManager.setView(VIEW_KEY.START_SETTING);
					ViewManager.getInstance().setToast();
				}
				isUnregist = false;
			}
			
			// For the connected base a progress dialog is shown and an unregister request sent;
			// eventMessageStateChange, eventRemoteStateUnregister or eventTimerRecvUnregist closes
			// the dialog later.
			if (isUnregist) {
				ViewManager.getInstance().showProgressDialog();
				mCallInterface.unregister2Base();
			}
			break;
		default:
			// さらなる遷移のないという意味
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/***
	 * 本メソッドは、Cancelを押下された際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiCancel() {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventUiCancel() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// Cancel goes back to settings from the listed screens. From base search an idle
		// transaction also shows E1_04 before leaving, while a running transaction leaves with no
		// message.
		switch(mViewManager.getView()) {
		// 設定画面に戻る
		case WIRELESS_AP:
		case DEREGISTRATION:
		case REGISTER_TO_BASE:
		case SELECT_BASE:
			mViewManager.setView(VIEW_KEY.START_SETTING);
			break;
			
		case BASE_SEARCH:
			if (transactionState == TRANSACTION_STATE.IDLE) {
				ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,null);
			}
			mViewManager.setView(VIEW_KEY.START_SETTING);
			break;
					
		default:
			// さらなる遷移のないという意味
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、Scanボタンをクリックされた際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiSearch() {
		// Before the search screen opens, the register timer is stopped, base-change variables are
		// cleared, the terminal goes out of service, and the init and base-searched flags are
		// reset.
		mCallInterface.cancelRegisterTimer();
		mModelInterface.clearChangeBaseVariable();
		changeOus(true, true);
		
		ModelInterface.getInstance().setInit(false);
		ModelInterface.getInstance().setBaseSearched(false);
		
		mViewManager.setView(VIEW_KEY.BASE_SEARCH);
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、着電終了を行った際の処理を行います。
	 * 
	 * @param callInfo 情報
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
		DebugLog.d(new Throwable(), new Object[]{"eventCallStateIdle() called."});
		// A null call info is ignored, leaving stored calls as they were.
		if (callInfo == null) {
			return STATE_KEY.NOT_CHANGE;
		}

		// The ended call is removed before the pool is checked, so isCallPool sees only calls
		// still waiting; one left is retried, none left leads to disconnect.
		removeCallInfo(callInfo); // 保持している着信データの削除

		// コールコンテキスト > 0 の場合リトライ
		if (isCallPool()) {
			return callPoolRetry();
		} else {
			return disconnect();
		}
	}

	/**
	 * 本メソッドは、着信受理を行った際の処理を行います。
	 * 
	 * @param callInfo 情報
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventCallStateIncomingReceived(CallInfo callInfo) {
		if (callInfo == null) {
			return STATE_KEY.NOT_CHANGE;
		}
		
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventCallStateIncomingReceived() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// A new call is taken only when no transaction runs. During one, the call is stored and
		// logged to history; the transfer-end and message-state handlers later ring it again with
		// startReIncoming.
		if (TRANSACTION_STATE.IDLE == transactionState) {
			return incoming(callInfo); // 着信処理へ遷移
		} else {
			try {
				// If the call interface refuses the call with ModelException, it is neither stored
				// nor written to the call log.
				mCallInterface.setCallInfo(callInfo); // 着信データの設定（複数着信）
			} catch (ModelException e) {
				return STATE_KEY.NOT_CHANGE;
			}
			incomingCallLogSave(
					callInfo); // 着信履歴の記録
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、登録状態発生時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateRegister() {
		// Only the More screen is redrawn on a register notice; other screens stay as they are.
		if(mViewManager.getView() == VIEW_KEY.START_MORE) {
			mViewManager.refleshView(); // 表示更新
		}
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、登録解除状態発生時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateUnregister() {
		// unregist を受けたときのトランザクション状態を確認
		TRANSACTION_STATE state = mCallInterface.getTransactionState();
		Log.d(TAG, "eventRemoteStateUnregister() mViewKey=" + mViewManager.getView() + " TransactionState=" + state);
		// The event counts as the answer to this app's own unregister only while the transaction
		// is UNREGIST and the RECV_UNREGIST timer still runs. A late event after the timer has
		// expired is ignored. Any other transaction state passes it to recvUnregistBase.
		switch (state){
			case UNREGIST:
				if(mModelInterface.isTimerStart(TIMER_TYPE.RECV_UNREGIST)) {
					// タイムアウト時間内で 受信 ができた場合
					mModelInterface.stopTimer(TIMER_TYPE.RECV_UNREGIST); // UNREGIST完了待ち Timer停止
					
					// 対象の基地局番号
					int baseNumber = (int) mViewManager.getSelectBaseId();
					// ユーザーが選択している基地局番号
					int userSelectedBaseNum = mModelInterface.getUserSelectedBaseNumber();
					
					// The base chosen on the deregistration screen and its AP entries are erased,
					// mirroring the local path in eventUiOK.
					mModelInterface.clearBaseInfo(baseNumber); // ベース情報抹消
					mModelInterface.clearWirelessApInfoFromBaseNum(baseNumber); // Baseに紐づく無線AP情報の削除
					
					// ユーザーが選択している基地局が抹消の対象の場合
					if (baseNumber == userSelectedBaseNum){
						// デフォルト値設定failの場合、選択値を更新(0)する
						try {
							mModelInterface.setUserSelectedBaseNumber(Integer
									.parseInt("0"));
						} catch (NumberFormatException e) {
							Log.w(TAG,
									"eventRemoteStateUnregister() Invalid parameter : GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
							// 最終手段の値をセットする
							mModelInterface.setUserSelectedBaseNumber(
									0);						
						}
					}
					
					// The progress dialog is closed and the terminal taken out of service before
					// choosing between INITIAL and settings, so both outcomes start from the same
					// state.
					ViewManager.getInstance().closeProgressDialog();
					changeOus(true, true);
					
					// 登録済の基地局がない場合はINITIALへ
					if (mModelInterface.getRegistedBaseNumber() <= 0) {
						mModelInterface.setInitial(true); // INITIAL状態の変更
					}
					
					// Unlike eventUiOK, the settings path here ends with the E4_02 error view
					// instead of a toast.
					if (mModelInterface.isInitial()) { // 初期の場合
						ControllManager.getInstance().uiEventSend(VIEW_ITEM.INITIAL);
						return STATE_KEY.INITIAL;
					} else { // 設定画面に遷移
						mViewManager.setView(VIEW_KEY.START_SETTING);
						ViewManager.getInstance().startErrorView(ERROR_CODE.E4_02,null);
					}
				}
				// タイムアウト後に受信した場合は何もしない
				break;
			default:
				recvUnregistBase();
				break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、PSTN状態発生時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStatePstnstate() {
		// Every PSTN change updates the call notification; the missed-call notification is redrawn
		// only once the line is back to IDLE.
		viewCallNotification(); // 通話状態の通知
		if(mCallInterface.getPstnState() == PSTN_STATE.IDLE) {
			viewMissedNotification(); // 不在着信の表示
		}
		
		// The lock-holding screen stays only while this terminal owns a hold; any other line state
		// or owner releases the wake lock and returns to the dial screen.
		if (mViewManager.getView() == VIEW_KEY.PHONE_LOCK_HOLDING) {
			if (mCallInterface.getPstnState() != PSTN_STATE.HOLD || !isOwner()) {
				mViewManager.wakeLockOff();
				setViewStartDial();
				return STATE_KEY.NOT_CHANGE;
			}
		}
		
		// Only the dial screen shows line state here, so it alone is redrawn.
		if(mViewManager.getView() == VIEW_KEY.START_DIAL) {
			mViewManager.refleshView(); // 表示更新
		}
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、CallerID状態発生時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateCallerid() {
		// CallerID data is only written to the call log; no view or state changes.
		callerIdCallLogSave(); // コールログの記録
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、Bell状態発生時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateBell() {
		// Bell events need no handling while idle.
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、基地局からの基地局状態通知を受けた際の処理を行います。
	 * 
	 * @return STATE_KEY 状態
	 */
	@Override
	public STATE_KEY eventBaseStateChange() {
		// 待ち受け状態になれば再度regist要求する
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventBaseStateChange() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// Only REG_LOCATE with a stored base to connect (number above 0) acts here. It ends the
		// scan, copies the located base's IP into the stored info, then either resumes a failed
		// firmware update or starts SIP registration.
		switch (transactionState) {
			case REG_LOCATE:
				int baseNumberToConnect = mModelInterface.getBaseNumberToConnect();
				if (baseNumberToConnect > 0) {
					mModelInterface.stopTimer(TIMER_TYPE.SCAN);
					mModelInterface.stopBaseSerch();
					// The located base is taken from index 0 of the search result list, so the
					// list must hold at least one entry when this runs.
					BaseUnitData baseUnit = (BaseUnitData) mCallInterface
							.getBaseUnitList().get(0);

                    DataManager.Settings.BaseInfo.BaseInfoData baseInfo = mModelInterface
                            .getBaseInfo(baseNumberToConnect);
                    // Only the IP address is refreshed; the stored own name and other fields are
                    // kept and used for the registration below.
                    baseInfo.mIpAddress = baseUnit.getIpAddress();
                    mModelInterface.setBaseInfo(baseInfo, baseInfo.mIndex);

					// ファームウェア更新に失敗している基地局の場合は、ファームウェアバージョンを取得して更新を再開する
					if(mModelInterface.isExecutedSearchFromMacAddr() && baseUnit.getName().startsWith("Updatefail")){
						ModelInterface.getInstance().transferFirmwareVersion(new TransferHttpClient.BooleanResultListener() {
							@Override
							public void onComplete(boolean isSucceedToGetFirmwareVersion) {
								if (isSucceedToGetFirmwareVersion) {
									ControllManager.getInstance().transferStateChanged(Remote.DataState.TRANSFER_FIRMWARE_START);
								} else {
									mCallInterface.cancelRegisterTimer();
									mCallInterface.setLongRetryTimer();
								}
							}
						});
						return STATE_KEY.NOT_CHANGE;
					}

                    mViewManager.startErrorView(ERROR_CODE.S1_02,
                            null);
                    Log.d(TAG, "eventBaseStateChange() SIP Regist start");
                    // Registration uses the refreshed IP and the own name stored with the base.
                    mCallInterface.registBaseUnit(baseInfo.mIpAddress,
                            baseInfo.mOwnName);
                    return STATE_KEY.NOT_CHANGE;
                }
				break;

			default:
				break;
		}
		
		switch(mViewManager.getView()) {
		case BASE_SEARCH:
			// AP更新が来るので画面更新
			mViewManager.refleshView(); // 表示更新
			break;
		default :
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * @see com.zennolor.psn.android.tgdect.controller.state.BaseController#eventRemoteStateFirmwareVersion()
	 */
	@Override
	public STATE_KEY eventRemoteStateFirmwareVersion() {
		// A firmware version notice only triggers the inherited update check.
		checkFirmwareUpdateCheck();

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 
	 * @see com.zennolor.psn.android.tgdect.controller.state.BaseController#eventRemoteStateAllInfo()
	 */
	@Override
	public STATE_KEY eventRemoteStateAllInfo() {
		Log.d(TAG, "eventRemoteStateAllInfo() mViewKey=" + mViewManager.getView() + " TransactionState=" + mCallInterface.getTransactionState());
		// The flag is read by eventRegistrationStateOK to choose between the S1_03 error and the
		// idle call notification, and cleared again when registration fails or times out.
		mCallInterface.setConfigRecieved(true);

		// During REG_LOCATE only the first-check timing moves from APP_STARTUP to REGISTERED; the
		// lock-screen check, refresh, firmware check and base-class handling are all skipped.
		if (mCallInterface.getTransactionState() == TRANSACTION_STATE.REG_LOCATE) {
			if (sFirmwareVersionCheckFlag == FirmVersionCheckTiming.APP_STARTUP) {
				sFirmwareVersionCheckFlag = FirmVersionCheckTiming.REGISTERED;
			}
			return STATE_KEY.NOT_CHANGE;
		}
		if (mViewManager.getView() == VIEW_KEY.PHONE_LOCK_HOLDING) {
			if (mCallInterface.getPstnState() != PSTN_STATE.HOLD || !isOwner()) {
				mViewManager.wakeLockOff();
				setViewStartDial();
				return STATE_KEY.NOT_CHANGE;
			}
		}

		if (mViewManager.getView() == VIEW_KEY.START_DIAL
				|| mViewManager.getView() == VIEW_KEY.START_MORE) {
			mViewManager.refleshView(); // 表示更新
		}

		// FW更新確認
		checkFirmwareUpdateCheck();

		// The base class runs last, after this state's own view and firmware handling.
		return super.eventRemoteStateAllInfo();
	}

	/**
	 * 本メソッドは、データ転送開始受信時の処理を行います。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateTransferStart() {
		FILE_TRANSFER_STATE fileTransferState = getFileTransferState();
		// A transfer start notice only records the progress view, and only in the three listed
		// states; any other state is logged.
		switch(fileTransferState) {
		case TS_PHONEBOOK_PICTURE_END:
		case TS_WALLPAPER:
		case TS_RINGTONE:
			// OKボタン表示への切替表示へ
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
			break;
		default :
			Log.w(TAG, "eventRemoteStateTransferStart() invalid status fileTransferState=" + fileTransferState);
			break;
		}
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、データ転送完了受信時の処理を行います。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateTransferEnd() {
		FILE_TRANSFER_STATE fileTransferState = getFileTransferState();
		CallInterface.RemoteStateTransferEndInfo remoteStateTransferEndInfo = mCallInterface.getRemoteStateTransferEndInfo();

		// Without a queued end record nothing can be decided, so the event is logged and dropped.
		if (remoteStateTransferEndInfo == null) {
			Log.w(TAG, "eventRemoteStateTransferEnd() invalid parameter. no data");
			return STATE_KEY.NOT_CHANGE;
		}

		String endKind = remoteStateTransferEndInfo.mTransferEndKind;
		
		// 強制終了の場合は、データ転送を直ぐに中断する
		boolean transferForceEndFlag = remoteStateTransferEndInfo.mTransferForceEndFlag;
		
		Log.d(TAG, "eventRemoteStateTransferEnd() fileTransferState=" + fileTransferState + " endKind=" + endKind + " transferForceEndFlag=" + transferForceEndFlag);	
		// A forced end stops the model transfer and moves each transfer family to its final end
		// state: phonebook to TS_PHONEBOOK_PICTURE_END, wallpaper to TS_WALLPAPER_END, ringtone to
		// TS_RINGTONE_END. The early return skips the dialog and re-ring steps at the bottom.
		if(transferForceEndFlag){
			// データ転送を強制停止する
			mModelInterface.forceStopDataTransfer();

			// データ転送状態をすべてEndに変更する
			switch(fileTransferState) {
			case TS_PHONEBOOK_PICTURE_END:
			case TS_PHONEBOOK_START:
			case TS_PHONEBOOK:
			case TS_PHONEBOOK_END:
			case TS_PHONEBOOK_PICTURE:
				// Every phonebook state, whether body or photo, ends at TS_PHONEBOOK_PICTURE_END.
				mModelInterface.transferPhoneBookEnd();
				setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_PICTURE_END);
				break;

			case TS_WALLPAPER:
			case TS_WALLPAPER_START:
			case TS_WALLPAPER_END:
				mModelInterface.transferWallPaperEnd();
				setFileTransferState(FILE_TRANSFER_STATE.TS_WALLPAPER_END);
				break;

			case TS_RINGTONE:
			case TS_RINGTONE_START:
			case TS_RINGTONE_END:
				// For ringtones, E5_02 is shown and More is set to open at its top only when the
				// call-info count is 0 or less; any other error code only ends the transfer.
				ERROR_CODE errorCode = mCallInterface.getDataTransferError();
				if (errorCode != null) {
					switch (errorCode) {
					case E5_02:
						// ------着信中は表示しない------
						if (mCallInterface.getCountCallInfo() <= 0) {
							mViewManager.startErrorView(errorCode, null);
							mViewManager.setTopOfMoreRequired(true);
							mViewManager.recordViewKey(VIEW_KEY.START_MORE);
						}
						break;
					default:
						break;
					}
				}

				mModelInterface.transferMusicEnd();
				setFileTransferState(FILE_TRANSFER_STATE.TS_RINGTONE_END);
				break;
			default :
				break;
			}

			// OKボタン表示への切替表示へ
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
			return STATE_KEY.NOT_CHANGE;
		}

		// A normal end is matched against the end kind from the base: empty means nothing is left,
		// the "=ALL" kind closes the transfer family, the short kind keeps the progress view for a
		// retry, and anything else is logged.
		switch(fileTransferState) {
		case TS_PHONEBOOK_PICTURE_END:
			// With no end kind the phonebook transfer is over; both transaction and file-transfer
			// state return to idle, which lets the re-ring check below run.
			if ( endKind == null || endKind.equals("") ){
				// データがなし = 対象なし
				mViewManager.recordViewKey(VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END);
				// ファイルステータスとトランザクションステータスの変更
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				setFileTransferState(FILE_TRANSFER_STATE.TS_IDLE);
			}else{
				// "PhoneBook=ALL" closes the phonebook transfer but leaves the file-transfer state
				// unchanged.
				if ( endKind.equals("PhoneBook=ALL") ){
					mModelInterface.transferPhoneBookEnd();
				}else if ( endKind.equals("PhoneBook=Photo_data") ){
					// 画像転送でエラーリトライ
					mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
					
				}else{
					Log.w(TAG, "eventRemoteStateTransferEnd()"
							 + " invalid parameter fileTransferState=" + fileTransferState
							 + " endKind=" + endKind);
				}
			}
			break;
			
		// TS_PHONEBOOK_END is reached after body data finished, or directly when no body was sent;
		// photos follow only when a contact in the transfer list has one to send, otherwise the
		// phonebook transfer is closed.
		case TS_PHONEBOOK_END:
			
			List<IF_Contacts.Contact> contactList = getTransferContactList();

			if(hasAnyTransferPhoto(contactList)) {
				// Photo transfer moves the file state to TS_PHONEBOOK_PICTURE and the transaction
				// to TRANSFER_PICTURE_DATA; eventTransferStateTransferEnd later moves it to
				// TS_PHONEBOOK_PICTURE_END.
				mModelInterface.transferPhoneBookPicture(contactList);
				setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_PICTURE);
				mCallInterface.setTransactionState(TRANSACTION_STATE.TRANSFER_PICTURE_DATA);
				mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
				break;
			}
			Log.d(TAG, "eventRemoteStateTransferEnd() no picture send");
			mModelInterface.transferPhoneBookEnd(); // 転送対象の写真なしで、転送終了
			setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_PICTURE_END);
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
			break;

		case TS_WALLPAPER_END:
			// Wallpaper follows the phonebook pattern, but an empty end kind records the progress
			// view instead of the phonebook end view.
			if (endKind == null || endKind.equals("")){
				mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
				// ファイルステータスとトランザクションステータスの変更
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				setFileTransferState(FILE_TRANSFER_STATE.TS_IDLE);
			}else{
				if ( endKind.equals("Wallpaper=ALL") ){
					// データ転送状態をEndに変更する
					mModelInterface.transferWallPaperEnd();

				}else if ( endKind.equals("Wallpaper") ){
					// 画像転送でエラーリトライ
					mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
					
				}else{
					Log.w(TAG, "eventRemoteStateTransferEnd()"
							 + " invalid parameter fileTransferState=" + fileTransferState
							 + " endKind=" + endKind);
				}
			}
			break;

		case TS_RINGTONE_END:
			// Ringtone ends follow the same three-way check on "Music=ALL" and "Music".
			if (endKind == null || endKind.equals("")){
				mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
				// ファイルステータスとトランザクションステータスの変更
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				setFileTransferState(FILE_TRANSFER_STATE.TS_IDLE);
			}else{
				if ( endKind.equals("Music=ALL") ){
					// データ転送状態をEndに変更する
					mModelInterface.transferMusicEnd();
					
				}else if ( endKind.equals("Music") ){
					// 音楽転送でエラーリトライ
					mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
					
				}else{
					Log.w(TAG, "eventRemoteStateTransferEnd()"
							 + " invalid parameter fileTransferState=" + fileTransferState
							 + " endKind=" + endKind);
				}
			}
			break;
		default:
			Log.w(TAG, "eventRemoteStateTransferEnd() invalid status fileTransferState=" + fileTransferState);
			break;
		}
		
		// データ転送時のSDカード未挿入
		if (isNoSdCardDialog && 
				(mViewManager.getView() == VIEW_KEY.SEND_PROGRESS
				|| mViewManager.getView() == VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END)) {
				Log.w(TAG, "showNoSdCardDialog call");
				mViewManager.showNoSdCardDialog();
				isNoSdCardDialog = false;
		}
		// データ転送時のファイル未存在
		if (isNoFileDialog && 
				(mViewManager.getView() == VIEW_KEY.SEND_PROGRESS
				|| mViewManager.getView() == VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END)) {
				Log.w(TAG, "showNoFileDialog call");
				mViewManager.showNoFileDialog();
				isNoFileDialog = false;
		}

		// When the transfer has fully returned to TS_IDLE and calls were stored during it, ringing
		// restarts with the step-up pattern.
		if (FILE_TRANSFER_STATE.TS_IDLE == getFileTransferState()
				&& mCallInterface.getCountCallInfo() > 0){
			Log.d(TAG, "eventRemoteStateTransferEnd() startReIncoming");
			return startReIncoming(RING_PATTERN.STEP_UP_RINGER);
		}
		else {
			return STATE_KEY.NOT_CHANGE;
		}
	}

	/**
	 * 本メソッドは、データ転送現在送信枚数受信時の処理を行います。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateTransferProgress() {
		FILE_TRANSFER_STATE fileTransferState = getFileTransferState();
		// Progress counts are only accepted in the end states, where the progress view is
		// recorded; any other state is logged.
		switch(fileTransferState) {
		case TS_PHONEBOOK_PICTURE_END:
		case TS_PHONEBOOK_END:
		case TS_WALLPAPER_END:
		case TS_RINGTONE_END:
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
			break;
		default :
			Log.w(TAG, "eventRemoteStateTransferProgress() invalid status fileTransferState=" + fileTransferState);
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、データ転送エラー受信時の処理を行います。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateTransferError() {
		FILE_TRANSFER_STATE fileTransferState = getFileTransferState();
		// Every active transfer state records the progress view. Only E5_02 also shows an error
		// and sends the user back to the top of More, and unlike the forced-end path it does so
		// even when calls are waiting.
		switch(fileTransferState) {
		case TS_PHONEBOOK_PICTURE_END:
		case TS_WALLPAPER:
		case TS_RINGTONE:
		case TS_PHONEBOOK_START:
		case TS_PHONEBOOK:
		case TS_PHONEBOOK_END:
		case TS_PHONEBOOK_PICTURE:
		case TS_WALLPAPER_START:
		case TS_WALLPAPER_END:
		case TS_RINGTONE_START:
		case TS_RINGTONE_END:
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);

			ERROR_CODE errorCode = mCallInterface.getDataTransferError();
			if (errorCode != null) {
				switch (errorCode) {
				case E5_02:
					mViewManager.startErrorView(errorCode, null);
					mViewManager.setTopOfMoreRequired(true);
					mViewManager.recordViewKey(VIEW_KEY.START_MORE);
					break;
				default:
					// ---- データ転送エラーの場合のメッセージ表示のみ
					break;
				}
			}
			break;

		default :
			Log.w(TAG, "eventRemoteStateTransferError() fileTransferState=" + fileTransferState);
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * 本メソッドは、データ転送のファイルアクセスエラー受信時の処理を行います。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRemoteStateTransferErrorFileAccess() {
		FILE_TRANSFER_STATE fileTransferState = getFileTransferState();
		
		// データ転送を強制停止する
		mModelInterface.forceStopDataTransfer();

		// データ転送状態をすべてEndに変更する
		switch( fileTransferState ){
		// 写真転送処理
		case TS_PHONEBOOK_PICTURE_END:
		// For photos, each checked contact not yet sent has its file checked; the loop stops at
		// the first missing card or file, so at most one dialog flag is set here.
		case TS_PHONEBOOK_PICTURE:
			List<IF_Contacts.Contact> contactList = mViewManager.getContactList();
			for(IF_Contacts.Contact contactTmp : contactList) {
				// 写真が選択されていて、かつ、転送されていない場合
				if(contactTmp.isPhotoChecked() && !contactTmp.isPhotoFileTransferdFlag()) {
		            // Photo paths join the contacts root directory and the contact's file name.
		            String fileName = IF_Contacts.getRootDir() + "/" + contactTmp.getPhotoFileName();
					if (fileAccessErrorDialog(fileName)){
						// SDカードまたはファイルが未存在
						break;
					}
				}
			}
			// The phonebook transfer is closed whatever the file check found.
			mModelInterface.transferPhoneBookEnd(); // 画像転送完了

			setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_PICTURE_END);
			break;

		// 壁紙転送
		case TS_WALLPAPER:
		case TS_WALLPAPER_START:
		case TS_WALLPAPER_END:
			// Check the existence logic before delete file.
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
			// The wallpaper source file is erased only when the card and file are both found;
			// otherwise the check has set a dialog flag instead.
			if (!fileAccessErrorDialog(
					ModelInterface.getInstance().getTransferWallPaperFile())) {
				// ファイルが存在する場合のみ削除
				ModelInterface.getInstance().eraseTransferWallPaperFile();
			}
			mModelInterface.transferWallPaperEnd();
			setFileTransferState(FILE_TRANSFER_STATE.TS_WALLPAPER_END);
			break;
            
		// 着信音転送
		case TS_RINGTONE:
		case TS_RINGTONE_START:
		case TS_RINGTONE_END:
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
			// The return value is not needed here; the call is made so the matching dialog flag
			// gets set.
			fileAccessErrorDialog(
					ModelInterface.getInstance().getTransferRingtoneFile());
			mModelInterface.transferMusicEnd();
			setFileTransferState(FILE_TRANSFER_STATE.TS_RINGTONE_END);
			break;
			
		// 電話帳転送
		case TS_PHONEBOOK_START:
		case TS_PHONEBOOK:
		case TS_PHONEBOOK_END:
			mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
			fileAccessErrorDialog(
					ModelInterface.getInstance().getTransferContactsFile());
			mModelInterface.transferPhoneBookEnd(); // 電話帳転送完了
			// Phonebook file errors end at TS_PHONEBOOK_PICTURE_END, the same final state as photo
			// errors, so the next end event goes through the phonebook-end branch.
			setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_PICTURE_END);
			break;

		default :
			Log.w(TAG, "eventRemoteStateTransferErrorFileAccess() fileTransferState=" + fileTransferState);
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}
	

	/***
	 * 本メソッドは、Rescanが押された場合に発生するイベントを処理します。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiRescan() {
        Log.d(TAG, "eventUiRescan() mViewKey=" + mViewManager.getView());
		// Rescan sends a new base search with both arguments null, but only from the base-search
		// screen.
		switch(mViewManager.getView()) {
		case BASE_SEARCH:
			mCallInterface.searchBaseUnit(null, null); // ベース検索メッセージの送信
			mViewManager.refleshView(); // 表示更新
			break;
		default :
			break;
		}
		return STATE_KEY.NOT_CHANGE;
	}

	/***
	 * 本メソッドは、ダイアログ画面でOKが押された場合に発生するイベントを処理します。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiDialogOK() {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventUiDialogOK() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// An UNREGIST transaction ends when the dialog is confirmed: the transaction returns to
		// idle, then the app goes to INITIAL when flagged initial, else E4_02 is shown. Other
		// transactions first consume a pending firmware-update error flag, and only without it
		// navigate by screen.
		switch (transactionState) {
			case UNREGIST:
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				if (mModelInterface.isInitial()) { // 初期の場合はINITIALへ
					ControllManager.getInstance().uiEventSend(VIEW_ITEM.INITIAL);
					return STATE_KEY.INITIAL;
				} else {
					ViewManager.getInstance().startErrorView(ERROR_CODE.E4_02, null);
				}
				break;
			default:
				if(mModelInterface.isFirmwareUpdateErrorDialog){
					mModelInterface.isFirmwareUpdateErrorDialog = false;
					break;
				}
				// 表示中の画面（VIEW_KEYの序数）に応じて遷移する
				switch(mViewManager.getView().ordinal()) {
					case 0:
					case 18:
						mViewManager.setView(VIEW_KEY.START_SETTING);
						break;
					case 3:
						ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,null);
						break;
					case 24:
					case 25:
					case 26:
					case 27:
					case 28:
					case 29:
					case 30:
					case 31:
					case 32:
					case 33:
					case 34:
						mViewManager.setView(VIEW_KEY.START_MORE);
						break;
					default:
						break;
				}
		}

		return STATE_KEY.NOT_CHANGE;
	}
	
	/***************************************************************************
	 * @brief ファームウエア更新ダイアログ Btnクリック時(OK)に発生するイベントを処理します
	 * @return STATE_KEY 次の遷移
	 ***************************************************************************/
	@Override
	public STATE_KEY eventUiDialogFwUpdate() {
		// The firmware update starts only when the expansion file exists: the sending dialog and
		// wake lock come up, the start notice is sent, the transaction moves to TRANSFER_FW_START
		// and the controller to FW_DOWNLOADING. Without the file, E6_01 is shown and the state
		// stays idle.
		if (mModelInterface.expansionFileExists()) {
			mViewManager.showFirmwareUpdatingProgressDialog(BaseActivity.UpdatingDialogType.SENDING);
			mViewManager.dataTransferWakeLockOn();
			mModelInterface.transferFirmwareStart(); // ファームウエア更新開始通知の送信
			mCallInterface.setTransactionState(TRANSACTION_STATE.TRANSFER_FW_START);

			return STATE_KEY.FW_DOWNLOADING;
		}
		else {
			mViewManager.closeFirmwareUpdatingProgressDialog();

			ERROR_CODE errorCode = ERROR_CODE.E6_01;
			mViewManager.startErrorView(errorCode,null);

			return STATE_KEY.NOT_CHANGE;
		}
	}

	/***
	 * 本メソッドは、一定時間が経過後、ベース検索完了/中断に発生するイベントを処理します。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventTimerScan() {
		Log.d(TAG, "eventTimerScan() mViewKey=" + mViewManager.getView());
			// The base search is stopped on every scan timeout; the rest runs only when a base to
			// connect to was stored (number above 0).
			mModelInterface.stopBaseSerch(); //--[親機]ベース検索完了/中断
			int baseId = mModelInterface.getBaseNumberToConnect();
			if(baseId > 0) {
				//--ベース検索完了/中断の場合

				if(mModelInterface.autoSelectBase() == mModelInterface.CHANGE_OUS) {
					mCallInterface.cancelRegisterTimer();
					mCallInterface.disableRegister();
				}
				else {
					ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,null);
				}

				// mac登録時のリトライ状態をリセット
				mModelInterface.setExecutedSearchFromMacAddr(false);
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				Log.d(TAG, "eventTimerScan() Base Search Timeout!");
			}
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、親機ステートがIdleの場合に発生するイベントを処理します。
	 *
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventTelephoneStateIdle() {
		// Acts only when calls are stored. Outside a DISCONNECT transaction they ring again with
		// the telephone step-up pattern; during DISCONNECT, a locked device whose own call is on
		// hold shows the lock-holding screen.
		if(mCallInterface.getCountCallInfo() > 0) {
			//--着信コンテキストが存在する場合
			if (mCallInterface.getTransactionState() != TRANSACTION_STATE.DISCONNECT) {
				return startReIncoming(RING_PATTERN.STEP_UP_RINGER_TEL);
			} else {
				// HOLDとなっている場合
                if(mCallInterface.getPstnState() == PSTN_STATE.HOLD
                        && isOwner() && mModelInterface.isLocked()) {
                    mViewManager.setView(VIEW_KEY.PHONE_LOCK_HOLDING);
                }
            }
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、留守番割り込み要求時に発生するイベントを処理します。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventNotifyTam() {
	    // The dial field is cleared before tamCall runs, which eventUiTam does not do.
	    mModelInterface.clearDial();
	    return tamCall();
	}

	/**
	 * 本メソッドは、登録解除受信待ちタイマー満了時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventTimerRecvUnregist() {
		TRANSACTION_STATE state = mCallInterface.getTransactionState();
		Log.d(TAG, "eventTimerRecvUnregist() mViewKey=" + mViewManager.getView() + " TransactionState=" + state);
		// When RECV_UNREGIST expires during UNREGIST, the deregistration is reported as failed
		// (E2_04) and the terminal goes out of service, while the stored base info is not touched
		// here. The transaction stays UNREGIST, so a late unregister event is ignored and the next
		// dialog OK returns it to idle.
		switch (state){
		case UNREGIST:
			ViewManager.getInstance().closeProgressDialog();
			mViewManager.setView(VIEW_KEY.START_SETTING);
			if (mModelInterface.getRegistedBaseNumber() <= 0) {
				mModelInterface.setInitial(true); // INITIAL状態の変更
			}
			ViewManager.getInstance().startErrorView(ERROR_CODE.E2_04, null);
			
			changeOus(true, true);
			
			mCallInterface.setTransactionState(TRANSACTION_STATE.UNREGIST);
			break;
		default:
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、不在着信発生時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventNotifyMissedCall() {
		Log.d(TAG, "eventNotifyMissedCall() mViewKey=" + mViewManager.getView());
		// A missed-call notice clears the dial field and new flags, closes the firmware dialog and
		// opens the call log on the missed tab.
		mModelInterface.clearDial();
		mModelInterface.updateAllNewOff();
		viewMissedNotification();
		mViewManager.closeFirmwareUpdateDialog();
		mViewManager.setSelectCallLogTab(VIEW_ITEM.TAB_MISSED);
		mViewManager.setView(VIEW_KEY.START_CALL_LOG);
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**	基地局自動切り替え機能
	 * 本メソッドは、OKボタンを押下された際のイベントを処理します。
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventUiChangeBase() {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventUiChangeBase() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// 次のトランザクションがIDLEではない場合は抜ける
		if (TRANSACTION_STATE.IDLE != transactionState){
			mViewManager.refleshView();
			mViewManager.toastShow(R.string.system_busy); // ---システムビジー---
			return STATE_KEY.NOT_CHANGE;
		}
		
		mModelInterface.clearChangeBaseVariable();

		int selectBaseId = (int) mViewManager.getSelectBaseId();
		int userSelectedBaseNumber = mModelInterface.getUserSelectedBaseNumber();
		int currentConnectedBaseNumber = mModelInterface.getCurrentConnectedBaseNumber();

		// A positive selected id chooses a specific base; 0 or less means automatic selection.
		if (selectBaseId > 0) {
			mModelInterface.setBaseNumberToConnect(selectBaseId);
			
			// The user's choice is updated unless the request comes from Add To List while the
			// choice is still 0, so from Add To List an automatic choice stays automatic.
			if(ControllManager.getInstance().getCalledViewItem() != VIEW_ITEM.ADD_TO_LIST
					|| mModelInterface.getUserSelectedBaseNumber() != 0) {
				mModelInterface.setUserSelectedBaseNumber(selectBaseId);
			}
			
			// AddToListからの場合のみ、追加する無線AP情報を使用
			WirelessApData wirelessApForAddToList = mModelInterface.getWirelessApDataForAddList();
			// The AP data stored for Add To List is used only when the request comes from that
			// screen and the data exists; otherwise the base's own AP info is applied.
			if(ControllManager.getInstance().getCalledViewItem() == VIEW_ITEM.ADD_TO_LIST && wirelessApForAddToList != null){
				mModelInterface.changeWirelessApInfo(selectBaseId, wirelessApForAddToList);
			}else{
				mModelInterface.changeWirelessApInfo(selectBaseId);
			}
			
			// No switch is needed when the selected base is already connected and the user's
			// choice was 0 or that same base. Example: choice 0, connected 2, selected 2 goes back
			// to dial; choice 1, connected 1, selected 2 switches.
			if((userSelectedBaseNumber == 0) && (currentConnectedBaseNumber == selectBaseId) 
					|| (userSelectedBaseNumber == currentConnectedBaseNumber) && (currentConnectedBaseNumber == selectBaseId)) {
				// 同じ基地局の再選択なので切り替え無し
				mViewManager.setView(VIEW_KEY.START_DIAL);
			} else {
				
				// wifi接続を確認する
				
				String wifiName = mModelInterface.getWirelessSsid();

				// A switch needs Wi-Fi connected with a non-empty SSID; otherwise E1_01 is shown
				// and nothing else changes.
				if (mModelInterface.isWifiConnected() && !wifiName.isEmpty()) {
					changeOus(true, false);
					mViewManager.startErrorView(ERROR_CODE.S1_04, null);
					// This flag marks the switch as user requested; eventRegistrationStateFailed
					// reads it to show E2_03, and the OK, failed and timeout handlers clear it.
					mModelInterface.setUiChangeBase(true);
					
					
					mModelInterface.changeSelectBase();
				} else {
					Log.d(TAG, "eventUiChangeBase() wifi disconnected");
					ViewManager.getInstance().startErrorView(ERROR_CODE.E1_01,null);
				}
			}
			
			
		} else {
			
			// Auto
			if (userSelectedBaseNumber == 0){
				// Choosing automatic when it is already automatic only returns to the dial screen.
				mViewManager.setView(VIEW_KEY.START_DIAL);
				
			}else {
				mModelInterface.setUserSelectedBaseNumber(0);
				
				// Going to automatic while not connected (current 0) runs the automatic choice at
				// once; while connected, the current base is kept and only its AP info is
				// refreshed.
				if (currentConnectedBaseNumber == 0){
					int crsRet = mModelInterface.autoSelectBase();
					if (crsRet == mModelInterface.CHANGE_BASE) {
						changeOus(true, false);
						mModelInterface.setUiChangeBase(true);
						mModelInterface.changeSelectBase();
					} else if (crsRet == mModelInterface.CHANGE_OUS) {
						mCallInterface.cancelRegisterTimer();
						mCallInterface.disableRegister();
						changeOus(false, false);
					}
				}
				else {
					mModelInterface.changeWirelessApInfo(mModelInterface.getCurrentConnectedBaseNumber());
					
					mViewManager.setView(VIEW_KEY.START_DIAL);
				}
			}
		}
		
		// The refresh runs on every path through the method, including the Wi-Fi error path.
		mViewManager.refleshView();		
		
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、SIP初期化完了受信時の処理を行います。
	 * 
	 * @param reason 理由
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRegistrationStateInitialized(int reason) {
		// Regist待ち受けモードか/UC受信後を判定
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventRegistrationStateInitialized() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// In REG_INIT a success continues registration; in other states only failures are
		// reported, and a failure with reason 35701 also rolls back a base stored during
		// registration.
		switch (transactionState) {
			// UC受信後 
			case REG_INIT:
				// Reason 0 is success; 35701 gets its own error E1_05, and any other nonzero value
				// gets E1_04. Both failures return the transaction to idle.
				if (35701 == reason) {
					// SIP スタックのポートが使用中の場合
					ViewManager.getInstance().startErrorView(ERROR_CODE.E1_05,null);
					mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
					Log.e(TAG, "eventRegistrationStateInitialized() : port in use : detail="+ reason);
				} else {
					if (reason != 0) {
						// 初期化に失敗した場合
						ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,null);
						mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
						Log.e(TAG, "eventRegistrationStateInitialized() detail="+ reason);
					} else {
						int connectBaseNumber = mModelInterface.getBaseNumberToConnect();

						// With a stored base to connect, SIP registration uses that base's stored
						// extension; with none, the register-to-base request is sent with the
						// mobile name, and any exception from it becomes E1_04 with the
						// transaction back to idle.
						if (connectBaseNumber > 0) {
							DataManager.Settings.BaseInfo.BaseInfoData baseData = mModelInterface.getBaseInfo(connectBaseNumber);
							Log.d(TAG, "eventRegistrationStateInitialized() SIP Regist start");
							mCallInterface.enableRegister(baseData.mOwnExtensionNumber);
						} else {
							
							mViewManager.startErrorView(ERROR_CODE.S1_02, null);
							// regist開始
							try {
								Log.d(TAG, "eventRegistrationStateInitialized() Register to base start");
								mCallInterface.register2Base(mViewManager.getMobileName());
							} catch (Exception e) {
								ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,null);
								mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
								Log.e(TAG, "eventRegistrationStateInitialized():Exception:" + e.getMessage());
							}
						}
					}
				}
				break;
				
			// それ以外
			default :
				if (35701 == reason) {
					// SIP スタックのポートが使用中の場合
					ViewManager.getInstance().startErrorView(ERROR_CODE.E1_05,null);
					// The registering flag is set by eventMessageStateChange after a base is
					// stored but before registration completes; here that base and its AP entries
					// are erased and the user's choice reset to 0 if it pointed at it.
					if (mModelInterface.isBaseInfoOnRegistering()){
						// regist番号
						int registBaseNumber = mModelInterface.getBaseNumberToRegist();
						// ユーザーが選択している基地局番号
						int userSelectedBaseNum = mModelInterface.getUserSelectedBaseNumber();
						
						mModelInterface.setBaseInfoOnRegistering(false);
						
						// 登録最中情報をリセット
						mModelInterface.clearBaseInfo(registBaseNumber); // ベース情報抹消
						mModelInterface.clearWirelessApInfoFromBaseNum(registBaseNumber); // Baseに紐づく無線AP情報の削除

						// ユーザーが選択している基地局が抹消の対象の場合
						if (registBaseNumber == userSelectedBaseNum) {
							// デフォルト値設定failの場合、選択値を更新(0)する
							try {
								mModelInterface.setUserSelectedBaseNumber(Integer
										.parseInt("0"));
							} catch (NumberFormatException e) {
								Log.w(TAG,
										"eventRegistrationStateInitialized() Invalid parameter : GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
								// 最終手段の値をセットする
								mModelInterface.setUserSelectedBaseNumber(0);
							}
						}
					}
					mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
					Log.e(TAG, "eventRegistrationStateInitialized() : port in use : detail="+ reason);
				} else {
					if (reason != 0) {
						// 初期化に失敗した場合
						ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,null);
						mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
						Log.e(TAG, "eventRegistrationStateInitialized() detail="+ reason);
					}
				}
		}
				
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、SEND要求成功時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRegistrationStateOK() {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventRegistrationStateOK() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		
		// 端末の状態を規定
		mCallInterface.setTerminalState(TERMINAL_STATE.INS);
		
		// Both flags are cleared in every transaction state, so after this a later 35701 failure
		// no longer erases the base.
		mModelInterface.setUiChangeBase(false); 
		mModelInterface.setBaseInfoOnRegistering(false);
		
		switch (transactionState){
			// The rest applies only when locating a base; other transaction states just keep the
			// INS state set above.
			case REG_LOCATE:
				if(mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
					// base検索中にRegistendを受けた場合
					mModelInterface.stopTimer(TIMER_TYPE.SCAN);
					mModelInterface.stopBaseSerch(); //--[親機]ベース検索完了/中断
				}

				int backBaseNumber = mModelInterface.getBaseNumberToConnect(); 
				// A base number to connect of 0 or less means a first registration: the base just
				// registered becomes current and the initial flag is cleared. Otherwise the stored
				// target becomes current, the change variables are cleared and its current AP is
				// added.
				if (backBaseNumber <= 0) {
					// 新規登録の場合は、登録したベースIDを接続ベースIDにする
					backBaseNumber = mModelInterface.getBaseNumberToRegist();
					mModelInterface.setCurrentConnectedBaseNumber(backBaseNumber);
						mModelInterface.setInitial(false);
				}else{
					// 保存している通信対象のベースIDを接続ベースIDに変更する
					mModelInterface.setCurrentConnectedBaseNumber(backBaseNumber);
					mModelInterface.clearChangeBaseVariable();
					mModelInterface.AppendCurrentAP(backBaseNumber);
				}

				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				
				Log.d(TAG, "eventRegistrationStateOK() setView(VIEW_KEY.START_DIAL)");
				mViewManager.setView(VIEW_KEY.START_DIAL); // ダイヤル画面を表示
				// Without the all-config notice, S1_03 is shown over the dial screen; with it, the
				// idle call notification starts.
				if(!mCallInterface.isConfigRecieved()) {
					// AllConfig情報を受信していない場合は、エラー表示
					mViewManager.startErrorView(ERROR_CODE.S1_03, null);					
				} else {
					// AllConfig情報を受信している場合
					PhoneNotification.startCallNotification(CALL_STATE.IDLE);
				}
				
				// アプリ起動後初回のregistedの場合
				if (sFirmwareVersionCheckFlag == FirmVersionCheckTiming.APP_STARTUP) {
					sFirmwareVersionCheckFlag = FirmVersionCheckTiming.REGISTERED;
				}

				mViewManager.setIns();
				break;
			default:
				break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、SEND要求失敗時の処理を行います。
	 * 
	 * @param reason 理由
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL reason) {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventRegistrationStateFailed() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);

		// The registering flag is cleared before the switch, so a later 35701 failure does not
		// erase a base after a failed registration.
		mModelInterface.setBaseInfoOnRegistering(false);
		switch(transactionState) {
		case REG_LOCATE:
			if(mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
				// base検索中にRegistFailedを受けた場合
				mModelInterface.stopTimer(TIMER_TYPE.SCAN);
				mModelInterface.stopBaseSerch(); //--[親機]ベース検索完了/中断
			}
			
			// The error depends on who started the attempt: an automatic one shows E2_03_2 after a
			// MAC search or E2_02 otherwise, then clears the MAC flag; a user switch shows E2_03
			// and sets the base to connect to the registered base number.
			if (!mModelInterface.isUiChangeBase()) {
				if (mModelInterface.isExecutedSearchFromMacAddr()) {
					ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2,
							null);
				} else {
					ViewManager.getInstance().startErrorView(ERROR_CODE.E2_02,
							null);
				}
				mModelInterface.setExecutedSearchFromMacAddr(false);
			} else {
				ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03,
						null);
				mModelInterface.setBaseNumberToConnect(mModelInterface
						.getBaseNumberToRegist());
			}
			// Transaction, config flag and user-switch flag are all reset, so the next attempt
			// must receive a fresh all-config notice.
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			mCallInterface.setConfigRecieved(false);
			mModelInterface.setUiChangeBase(false);
			return STATE_KEY.NOT_CHANGE;
			
		case IDLE:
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
			ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2,
					null);
			// In idle or transfer transactions a failure on the progress screen marks the "ALL"
			// picture target with E5_06 and resets the transfer through
			// eventMessageStateChangeError.
			if (mViewManager.getView() == VIEW_KEY.SEND_PROGRESS) {
				// 転送中フラグリセット
				mCallInterface.setPictureTransferError("ALL", ERROR_CODE.E5_06);
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				eventMessageStateChangeError();
			}
			break;
		default :
			ViewManager.getInstance().startErrorView(ERROR_CODE.E2_03_2,
					null);
			break;
		}
		// The base class runs after this state's handling on every path except REG_LOCATE, which
		// returns early.
		return super.eventRegistrationStateFailed(reason);
	}

	/**
	 * 本メソッドは、SEND要求タイムアウト時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRegistrationStateTimeouted() {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventRegistrationStateTimeouted() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		mModelInterface.setUiChangeBase(false);
		
		switch(transactionState) {
		case REG_LOCATE:
			if(mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
				// base検索中にタイムアウトした場合
				mModelInterface.stopTimer(TIMER_TYPE.SCAN);
				mModelInterface.stopBaseSerch(); //--[親機]ベース検索完了/中断
			}
			
			int baseNumber = mModelInterface.getBaseNumberToConnect(); // 接続先番号
			// With a stored base, the first timeout starts a MAC-address search for it under a new
			// SCAN timer; a second timeout, with the MAC flag already set, gives up with E1_04.
			// Example: timeout, then MAC search, then eventBaseStateChange registers the found
			// base, or eventTimerScan ends the search.
			if (baseNumber > 0) {
				if (!mModelInterface.isExecutedSearchFromMacAddr()) {
					// MACアドレスによる基地局検索を実行する
					mModelInterface
							.setExecutedSearchFromMacAddr(true);
					DataManager.Settings.BaseInfo.BaseInfoData subBaseInfo = mModelInterface
							.getBaseInfo(baseNumber);
					ModelInterface.getInstance().startTimer(
							TIMER_TYPE.SCAN);
					// The search is given the stored MAC address and a null first argument.
					mCallInterface.searchBaseUnit(null,
							subBaseInfo.mMacAddress);
				} else {
					ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,
							null);
					mModelInterface.setExecutedSearchFromMacAddr(false);
					mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				}
			} else {
				// With no stored base, E1_04 is shown and the base to connect is set to the
				// registered base number.
				ViewManager.getInstance().startErrorView(ERROR_CODE.E1_04,
						null);
				mModelInterface.setBaseNumberToConnect(mModelInterface
						.getBaseNumberToRegist());
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			}
			mCallInterface.setConfigRecieved(false);
			return STATE_KEY.NOT_CHANGE;
			
		case IDLE:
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
			// Transfer states react only on the progress screen, the same way as in
			// eventRegistrationStateFailed but without an error view.
			if (mViewManager.getView() == VIEW_KEY.SEND_PROGRESS) {					
				// 転送中フラグのリセット
				mCallInterface.setPictureTransferError("ALL", ERROR_CODE.E5_06);
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				eventMessageStateChangeError();
			}
			break;
		default:
			break;
		}

		return super.eventRegistrationStateTimeouted();
	}

	/**
	 * 本メソッドは、Long Retry時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventRegistrationStateLongRetry() {

		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		Log.d(TAG, "eventRegistrationStateLongRetry() mViewKey=" + mViewManager.getView() + " TransactionState=" + transactionState);
		// A long retry is acted on only when idle: S1_02 is shown and the transaction moves to
		// REG_LOCATE, so the next base-state notice takes the registration path.
		switch(transactionState) {
			case IDLE:
				ViewManager.getInstance().startErrorView(ERROR_CODE.S1_02,null);
				mCallInterface.setTransactionState(TRANSACTION_STATE.REG_LOCATE);
				break;
			default:
				break;
		}
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * 基地局自動切り替え機能
	 * 本メソッドは、OWN_IP_ADDRESS_CHANGEDイベントを処理します。
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventOwnIpAddressChanged() {

		// The automatic choice decides: CHANGE_BASE goes out of service and reselects a base,
		// CHANGE_OUS stops registration and goes out of service, and any other result changes
		// nothing. eventNotifyMonitorTimeouted and eventWifiStateConnected follow the same
		// pattern.
		int crsRet = mModelInterface.autoSelectBase();			
		if(crsRet == mModelInterface.CHANGE_BASE) {
			Log.d("StateIdle", "OWN_IP_ADDRESS_CHANGED -- changeSelectBase");
		
			changeOus(true, false);
			mModelInterface.changeSelectBase();
		} else if(crsRet == mModelInterface.CHANGE_OUS) {
			// OUSにする
			mCallInterface.cancelRegisterTimer();
			mCallInterface.disableRegister();
			changeOus(false, false);
		}
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 基地局自動切り替え機能
	 * 本メソッドはNOTIFY_MONITOR_CHANGEDイベントを処理します。
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventNotifyMonitorTimeouted() {
       
		// Same three-way handling of autoSelectBase as eventOwnIpAddressChanged.
		int crsRet = mModelInterface.autoSelectBase();			
	    if(crsRet == mModelInterface.CHANGE_BASE) {
	    	Log.d("StateIdle", "NOTIFY_MONITOR_CHANGED -- changeSelectBase");
	    	changeOus(true, false);
	    	mModelInterface.changeSelectBase();
            
	    } else if(crsRet == mModelInterface.CHANGE_OUS) {
	    	// OUSにする
	    	mCallInterface.cancelRegisterTimer();
	    	mCallInterface.disableRegister();
	    	changeOus(false, false);
	    }

		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * 本メソッドは、MSG_STATE_CHANGEイベントを処理します。
	 * トランザクション状態はTRANSACTION_STATEの序数で判定します。
	 * @param retVal リターンコード
	 * @param detail 詳細
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventMessageStateChange(CALL_RET_VAL retVal, String detail) {
		TRANSACTION_STATE stateTransaction = mCallInterface.getTransactionState();
		Log.d(TAG, "eventMessageStateChange() mViewKey=" + mViewManager.getView() + " TransactionState=" + stateTransaction);
		
		// Branches on the TRANSACTION_STATE ordinal, so adding or reordering enum constants before
		// these positions changes which response each case matches.
		switch(stateTransaction.ordinal()) {
		
		// 基地局への登録
		case 12:
			// A successful answer carries the extension number in detail; text that is not a
			// number falls back to 0 and registration still goes on with it.
			if (CALL_RET_VAL.OK == retVal) {
				int extensionNumber;
				try {
					extensionNumber = Integer.parseInt(detail);
				} catch (NumberFormatException e) {
					Log.w(TAG, "eventMessageStateChange() Invalid parameter : detail=" + detail);
					e.printStackTrace();
					extensionNumber = 0;
				}
				// A user choice of 0 (automatic) is kept; otherwise the newly registered base
				// becomes the user's choice.
				if (mModelInterface.getUserSelectedBaseNumber() != 0) {
					mModelInterface.setUserSelectedBaseNumber(mModelInterface.getBaseNumberToRegist());
				}
				// 登録した基地局情報を保持
				DataManager.Settings.BaseInfo.BaseInfoData baseInfoData = new DataManager.Settings.BaseInfo.BaseInfoData();
				// The base info is read from the base entry still held by the view manager, so
				// clearBaseUnitData must come after these reads.
				baseInfoData.mIndex = mModelInterface.getBaseNumberToRegist();
				baseInfoData.mIpAddress = mViewManager.getBaseUnitData().getIpAddress();
				baseInfoData.mMacAddress = mViewManager.getBaseUnitData().getMacAddress();
				baseInfoData.mType = mViewManager.getBaseUnitData().getName();
				baseInfoData.mName = mViewManager.getBaseUnitName();
				baseInfoData.mOwnExtensionNumber = extensionNumber;
				baseInfoData.mOwnName = mViewManager.getMobileName();
				mModelInterface.setBaseInfo(baseInfoData, baseInfoData.mIndex);
				// Marks the base as half registered, so a 35701 failure in
				// eventRegistrationStateInitialized can remove it again.
				mModelInterface.setBaseInfoOnRegistering(true);
				// 接続中の無線AP情報を追加
				WirelessApData wirelessApData = new WirelessApData(0, mModelInterface.getWirelessSsid(),
						mModelInterface.getWirelessMacAddress(), baseInfoData.mIndex);
				// The current SSID and AP MAC address are linked to the new base's index.
				mModelInterface.addWirelessApInfo(wirelessApData);
				mViewManager.clearBaseUnitData();
				mCallInterface.setOwnNameRegistered(true);
				Log.d(TAG, "eventMessageStateChange() SIP Regist start");
				mCallInterface.enableRegister(extensionNumber);
				break;
			}
			// Any answer other than OK drops the held entry and returns to idle first. FORBIDDEN
			// gives E2_01, TO gives E3_01, BUSY only a toast on the current screen, and anything
			// else E1_04 with settings opened.
			mViewManager.clearBaseUnitData();
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			switch(retVal) {
			case FORBIDDEN:
				mViewManager.setView(VIEW_KEY.START_SETTING);
				mViewManager.startErrorView(ERROR_CODE.E2_01, null);
				break;
			case TO:
				mViewManager.setView(VIEW_KEY.START_SETTING);
				mViewManager.startErrorView(ERROR_CODE.E3_01, null);
				break;
			case BUSY:
				mViewManager.toastShow(R.string.system_busy); // ---システムビジー---
				break;
			default:
				mViewManager.setView(VIEW_KEY.START_SETTING);
				mViewManager.startErrorView(ERROR_CODE.E1_04, null);
				break;
			}
			break;
			
		// 基地局からの登録解除
		case 14:
			// A successful unregister request only starts RECV_UNREGIST; the actual removal waits
			// for eventRemoteStateUnregister or the timer handler.
			if (CALL_RET_VAL.OK == retVal) {
				// 登録解除の受信を待つ
				mModelInterface.startTimer(TIMER_TYPE.RECV_UNREGIST);
				break;
			}
			ViewManager.getInstance().closeProgressDialog();
			switch(retVal) {
			// A TO answer erases the base locally anyway, then shows E2_04, goes out of service
			// and sets UNREGIST so the next dialog OK returns to idle.
			case TO:
				{
					// 対象の基地局番号
					int baseNumber = (int) mViewManager.getSelectBaseId();
					// ユーザーが選択している基地局番号
					int userSelectedBaseNum = mModelInterface.getUserSelectedBaseNumber();
					mModelInterface.clearBaseInfo(baseNumber); // ベース情報抹消
					mModelInterface.clearWirelessApInfoFromBaseNum(baseNumber); // Baseに紐づく無線AP情報の削除
					if (baseNumber == userSelectedBaseNum) {
						// デフォルト値設定failの場合、選択値を更新(0)する
						try {
							mModelInterface.setUserSelectedBaseNumber(Integer.parseInt("0"));
						} catch (NumberFormatException e) {
							Log.w(TAG,
									"eventMessageStateChange() Invalid parameter : GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
							// 最終手段の値をセットする
							mModelInterface.setUserSelectedBaseNumber(0);
						}
					}
					mViewManager.setView(VIEW_KEY.START_SETTING);
					if (mModelInterface.getRegistedBaseNumber() <= 0) {
						mModelInterface.setInitial(true); // INITIAL状態の変更
					}
					ViewManager.getInstance().startErrorView(ERROR_CODE.E2_04, null);
					changeOus(true, true);
					mCallInterface.setTransactionState(TRANSACTION_STATE.UNREGIST);
					break;
				}
			// BUSY leaves the base untouched, returns to idle and rings any stored call again.
			case BUSY:
				mViewManager.toastShow(R.string.system_busy); // ---システムビジー---
				mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				if (mCallInterface.getCountCallInfo() > 0) {
					return startReIncoming(RING_PATTERN.STEP_UP_RINGER);
				}
				break;
			default:
				mViewManager.setView(VIEW_KEY.START_SETTING);
				changeOus(true, true);
				break;
			}
			break;
			
		// 自端末名の登録
		case 15:
			// The registered flag is set only on OK, but the transaction returns to idle and
			// stored calls ring again on every answer.
			if (CALL_RET_VAL.OK == retVal) {
				mCallInterface.setOwnNameRegistered(true);
			}
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			if (mCallInterface.getCountCallInfo() > 0) {
				return startReIncoming(RING_PATTERN.STEP_UP_RINGER);
			}
			break;
			
		// データ転送開始の応答
		case 21:
		// For these transfer-start responses any answer returns the transaction to idle; TO, BUSY
		// and unexpected values reset the transfer, and OK moves on from the file-transfer state
		// set in eventUiTabKey.
		case 27:
		case 30:
			// データ転送状態をEndに変更する
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			
			switch(retVal) {
			case TO:
			case BUSY:
				eventMessageStateChangeError();
				break;
			case OK:
				// OKボタン表示への切替表示へ
				mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
				
				FILE_TRANSFER_STATE fileTransferState = getFileTransferState();
				switch(fileTransferState) {
				// TS_PHONEBOOK_START sends the body data and marks the body entry (-1) as SENDING;
				// eventTransferStateTransferEnd later moves it to TS_PHONEBOOK_END.
				case TS_PHONEBOOK_START:
					// 電話帳データ転送開始
					mModelInterface.transferPhoneBookData();
					setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK);
					mCallInterface.setPictureTransferStatus("-1", DataTransferStatusView.SendStatus.SENDING);
					break;
					
				// TS_PHONEBOOK_END here means no body was sent; an end record with an empty kind
				// and no force flag is added before eventRemoteStateTransferEnd is called directly
				// to decide on photos.
				case TS_PHONEBOOK_END:
					// 転送終了の応答を待合せ、画面表示切り替え
					mCallInterface.addRemoteStateTransferEndInfo(
							mCallInterface.new RemoteStateTransferEndInfo("", false));
					
					eventRemoteStateTransferEnd();
					break;
					
				case TS_WALLPAPER_START:
					// 壁紙転送開始	(ここでは応答のみ、完了応答は送信完了待ち)
					mModelInterface.transferWallPaper();
					setFileTransferState(FILE_TRANSFER_STATE.TS_WALLPAPER);
					mCallInterface.setPictureTransferStatus(mCallInterface.getCurrentTransferPsNumber(), DataTransferStatusView.SendStatus.SENDING);
					break;
					
				case TS_RINGTONE_START:
					// 着信音転送開始(ここでは応答のみ、完了応答は送信完了待ち)
					mModelInterface.transferMusic();
					setFileTransferState(FILE_TRANSFER_STATE.TS_RINGTONE);
					mCallInterface.setPictureTransferStatus(mCallInterface.getCurrentTransferPsNumber(), DataTransferStatusView.SendStatus.SENDING);
					break;
					
				default:
					Log.w(TAG, "eventMessageStateChange()"
							 + " TransferState error"
							 + " stateTransaction=" + stateTransaction
							 + " fileTransferState=" + fileTransferState);
					break;
				}
				break;

			default:				
				Log.w(TAG, "eventMessageStateChange()"
				 + " stateTransaction=" + stateTransaction
				 + " retVal=" + retVal);

				// MSG_STATE_CHANGE応答失敗の場合は転送リセット
				eventMessageStateChangeError();
				break;
			}

			break;
			
		// その他のデータ転送の応答
		case 23:
		case 24:
		case 26:
		case 29:
		case 32:
			// For these other transfer responses only OK keeps the transfer going, and it records
			// the progress view; the remaining answers reset the transfer.
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			
			switch(retVal) {
			case TO:
			case BUSY:
				eventMessageStateChangeError();
				break;
			case OK:
				// OKボタン表示への切替表示へ
				mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
				break;
			default:
				Log.w(TAG, "eventMessageStateChange()"
				 + " stateTransaction=" + stateTransaction
				 + " retVal=" + retVal);
				
				// MSG_STATE_CHANGE応答失敗の場合は転送リセット
				eventMessageStateChangeError();
				break;
			}

			break;
			
		// This response returns to idle, clears the recorded view item and acts as a press on the
		// More tab.
		case 33:
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			mViewManager.setRecordViewItem(null);
			mViewManager.softKeyPress(VIEW_ITEM.TAB_MORE);
			break;
            
		default:
			Log.d(TAG, "eventMessageStateChange() switch-default");
			break;
			
		} // --end switch--//
		
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、ファイル転送成功を受信した際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventTransferStateTransferEnd() {
		FILE_TRANSFER_STATE fileTransferState = getFileTransferState();

		Log.d(TAG, "eventTransferStateTransferEnd() fileTransferState=" + fileTransferState);
		
		// Each successful file send moves its family from the data state to the end state that
		// eventRemoteStateTransferEnd expects; wallpaper erases its source file first.
		switch(fileTransferState) {
		case TS_WALLPAPER:
			// 転送元ファイル削除
			ModelInterface.getInstance().eraseTransferWallPaperFile();
			
			mModelInterface.transferWallPaperDataEnd(); // 壁紙画像転送完了
            setFileTransferState(FILE_TRANSFER_STATE.TS_WALLPAPER_END);
            break;
		case TS_RINGTONE:
        	mModelInterface.transferMusicDataEnd(); // 着信音転送完了
            setFileTransferState(FILE_TRANSFER_STATE.TS_RINGTONE_END);
            break;
		case TS_PHONEBOOK:
			// 電話帳データ転送完了
    		mModelInterface.transferPhoneBookDataEnd();
    		setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_END);
			break;	        			
		case TS_PHONEBOOK_PICTURE:
			// 電話帳画像転送完了
			mModelInterface.transferPhoneBookPictureEnd();
			setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_PICTURE_END);
			break;
		default :
			// An unexpected state releases the transfer wake lock and is logged.
			mViewManager.dataTransferWakeLockOff();
			Log.w(TAG, "eventTransferStateTransferEnd()"
					 + " invalid status"
					 + " fileTransferState=" + fileTransferState);
			break;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 本メソッドは、ファイル転送失敗を受信した際の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventTransferStateTransferError() {
		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		// Firmware transaction errors reset both the transaction and the file-transfer state to
		// idle and return at once.
		switch (transactionState) {
		case TRANSFER_FW_START:
		case TRANSFER_FW_START_READY:
		case TRANSFER_FW_VERSION:
		case TRANSFER_FW:
		case TRANSFER_FW_END:
			// 更新ステータスをリセット
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);			
			setFileTransferState(FILE_TRANSFER_STATE.TS_IDLE);
			return STATE_KEY.NOT_CHANGE;
			
		default:
			
					// Other errors force-stop the transfer and end each family as the forced-end
					// path of eventRemoteStateTransferEnd does, except that wallpaper also erases
					// its source file here.
					FILE_TRANSFER_STATE fileTransferState = getFileTransferState();
					Log.d(TAG, "eventTransferStateTransferError() fileTransferState=" + fileTransferState);
					// データ転送を強制停止する
					mModelInterface.forceStopDataTransfer();
		
					// データ転送状態をすべてEndに変更する
					switch(fileTransferState) {
					case TS_PHONEBOOK_PICTURE_END:
					case TS_PHONEBOOK_START:
					case TS_PHONEBOOK:
					case TS_PHONEBOOK_END:
					case TS_PHONEBOOK_PICTURE:
						mModelInterface.transferPhoneBookEnd();
						setFileTransferState(FILE_TRANSFER_STATE.TS_PHONEBOOK_PICTURE_END);
						break;
					case TS_WALLPAPER:
					case TS_WALLPAPER_START:
					case TS_WALLPAPER_END:
						mModelInterface.transferWallPaperEnd();
						setFileTransferState(FILE_TRANSFER_STATE.TS_WALLPAPER_END);
						ModelInterface.getInstance().eraseTransferWallPaperFile();
						break;
					case TS_RINGTONE:
					case TS_RINGTONE_START:
					case TS_RINGTONE_END:
						mModelInterface.transferMusicEnd();
						setFileTransferState(FILE_TRANSFER_STATE.TS_RINGTONE_END);
						break;
					default :
						Log.w(TAG, "eventTransferStateTransferError() fileTransferState=" + fileTransferState);
						break;
					}
		
					// The progress view is recorded even when the state matched no family.
					mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
					
					break;
			}
			
			return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * 本メソッドは、WiFi状態発生時の処理を行います。
	 * 
	 * @return 状態
	 */
	@Override
	public STATE_KEY eventWifiStateConnected() {
		// 接続先基地局を自動選択し、その結果に応じて基地局切り替えまたはOUSにする
		int crsRet = mModelInterface.autoSelectBase();			
		// Same three-way handling of autoSelectBase as eventOwnIpAddressChanged.
		if(crsRet == mModelInterface.CHANGE_BASE) {
			changeOus(true, false);
			
			mModelInterface.changeSelectBase();
		} else if(crsRet == mModelInterface.CHANGE_OUS) {
			// OUSにする
			mCallInterface.cancelRegisterTimer();
			mCallInterface.disableRegister();
			changeOus(false, false);
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/***************************************************************************
	 * @brief ファームウエアファイルを送信する
	 * @return STATE_KEY 次の遷移
	 ***************************************************************************/
	@Override
	public STATE_KEY eventTransferStateTransferFirmwareStart() {
		// Unlike eventUiDialogFwUpdate, this path uploads the firmware directly after taking the
		// terminal out of service and sets the check timing to FIRM_CHECKED; without the expansion
		// file nothing happens and no error is shown.
		if (mModelInterface.expansionFileExists()) {
			mViewManager.showFirmwareUpdatingProgressDialog(BaseActivity.UpdatingDialogType.SENDING);
			mViewManager.dataTransferWakeLockOn();
			
			// ファームウエア更新のためOUSにする
			changeOusForFirmwareUpdate();
			
			// 登録タイマー停止
			mCallInterface.cancelRegisterTimer();
			
			// 登録を無効に
			mCallInterface.disableRegister();
			
			mModelInterface.transferFirmwareUpload();
			mCallInterface.setTransactionState(TRANSACTION_STATE.TRANSFER_FW);
			
			sFirmwareVersionCheckFlag = FirmVersionCheckTiming.FIRM_CHECKED;

			return STATE_KEY.FW_DOWNLOADING;
		}
		
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * 本メソッドは、本体のディレクトリ存在を調査します。
	 *
	 */
	private boolean isDirectoryExists(String fullDirPath){

		// File.exists is true for a file or a directory, so callers also pass full file paths
		// here; a null path counts as missing.
		boolean isDirExists = false;
		if (fullDirPath == null){
			isDirExists = false;
		}else{
			File checkDir = new File(fullDirPath);
			isDirExists = checkDir.exists();
		}

		return isDirExists;

	}
	
	/**
	 * 本メソッドは、SDカード/ディレクトリ存在を調査します。
	 * ダイアログ表示のフラグ指定.
	 *
	 * @return 状態
	 */
	private boolean fileAccessErrorDialog(String fullDirPath) {
		
    	// The SD card is checked first, so a missing card sets only isNoSdCardDialog even when the
    	// path is also absent; true means one dialog flag was set for eventRemoteStateTransferEnd
    	// to show.
    	boolean rtn = false;
		if ( !mModelInterface.isSdCardPresent( false )){
			isNoSdCardDialog = true;
			rtn = true;
		}else if (!isDirectoryExists(fullDirPath)){
			isNoFileDialog = true;
			rtn = true;
		}
		
		return rtn;
	}
	
	/**
     * データ転送失敗処理
     */
	private void eventMessageStateChangeError(){
		// OKボタン表示への切替表示へ
		mViewManager.recordViewKey(VIEW_KEY.SEND_PROGRESS);
		
		// The phonebook check runs before the state is reset to TS_IDLE, and a phonebook transfer
		// also records the phonebook end view after the progress view.
		if (isFileTransferPhonebookState()){
			mViewManager.recordViewKey(VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END);
		}
		
		// ファイルステータスの変更
		setFileTransferState(FILE_TRANSFER_STATE.TS_IDLE);
	}
	
}
