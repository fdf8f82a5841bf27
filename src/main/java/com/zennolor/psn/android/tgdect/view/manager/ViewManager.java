/*
 * Holds the app-wide screen state and connects model-side code to whichever BaseActivity is
 * currently in front. Activities register through setActivity and clearActivity. setView records a
 * VIEW_KEY and then starts, reuses or finishes activities, while getActivity maps the stored key
 * back to an activity class. Dialog show and close methods set a remembered flag and then post the
 * activity call to mHandler, so the matching review method can show the dialog again on a newly
 * registered activity. The class also keeps the talk timer and its seconds, three wake locks, and
 * data-transfer state such as the contact list, the recorded soft-key item and the send status,
 * and it forwards UI events from views to the registered UIEventListeners.
 */
package com.zennolor.psn.android.tgdect.view.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.MyApplication;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfoForTransfer;
import com.zennolor.psn.android.tgdect.notify.NotificationReceiver;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusView;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusView.SendStatus;
import com.zennolor.psn.android.tgdect.view.SendContactsTextView;
import com.zennolor.psn.android.tgdect.view.SendContactsTextView.CountHolder;
import com.zennolor.psn.android.tgdect.view.activity.ACTIVITY_REQUEST_CODE;
import com.zennolor.psn.android.tgdect.view.activity.BaseActivity;
import com.zennolor.psn.android.tgdect.view.activity.BaseUnitSearchActivity;
import com.zennolor.psn.android.tgdect.view.activity.DialActivity;
import com.zennolor.psn.android.tgdect.view.activity.PhoneActivity;
import com.zennolor.psn.android.tgdect.view.activity.SelectActivity;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;
import com.zennolor.psn.android.tgdect.view.activity.TamActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance exists, reached through getInstance, and all state below is shared by every
 * caller through it.
 */
public class ViewManager {

	/**
	 * <pre>
	 * @ClassName       : DialogParameter
	 * </pre>
	 */
	public static class DialogParameter {
		/**
		 * Title string resource ID.<br>
		 * タイトル文字列リソースID
		 */
		public int titleResourceId;

		/**
		 * Message string resource ID.<br>
		 * メッセージ文字列リソースID
		 */
		public int messageResourceId;

		/**
		 * The next screen when the dialog is closed.<br>
		 * ダイアログを閉じた時に遷移する画面
		 */
		public VIEW_KEY nextViewKey;

		/**
		 * Contact Send Clear contact selection. only for data transfer.<br>
		 * 連絡先送信クリア 連絡先送信時のみ、ダイアログ閉じた時に連絡先の選択を解除する場合true
		 */
		public boolean clearFlg = false;

		/**
		 * Leaves nextViewKey null and clearFlg false, so the dialog carries no follow-up screen
		 * and no request to clear the contact selection.
		 */
		public DialogParameter(int titleResourceId, int messageResourceId) {
			this.titleResourceId = titleResourceId;
			this.messageResourceId = messageResourceId;
			this.nextViewKey = null;
		}

		public DialogParameter(int titleResourceId, int messageResourceId, VIEW_KEY nextViewKey) {
			this.titleResourceId = titleResourceId;
			this.messageResourceId = messageResourceId;
			this.nextViewKey = nextViewKey;
		}

		/**
		 * Used by showNoFileDialog with clearFlg true, so closing that dialog also clears the
		 * contact selection.
		 */
		public DialogParameter(int titleResourceId, int messageResourceId, VIEW_KEY nextViewKey, boolean clearFlg) {
			this.titleResourceId = titleResourceId;
			this.messageResourceId = messageResourceId;
			this.nextViewKey = nextViewKey;
			this.clearFlg = clearFlg;
		}

	}

	/**
	 * clearDataTransferResource resets the current menu type to ADD_TO_LIST.
	 */
	public enum SendContactsMenuType {
		ADD_TO_LIST, SEND_ALL,
	}

	public static final int MAX_URI_LENGTH = 48;

	/**
	 * Used as both the first delay and the repeat period of the talk timer, so mSeconds goes up
	 * once per second.
	 */
	private static final long TALK_TIMER_INTERVAL = 1000;

	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static ViewManager instance = null;
	private String TAG = "ViewManager";
	/**
	 * Set by setActivity and cleared by clearActivity; most methods return early without effect
	 * while it is null.
	 */
	private BaseActivity currentActivity = null;
	/**
	 * Duplicates are rejected by an equals scan in addListener, so each listener gets each event
	 * once.
	 */
	private List<UIEventListener> mListeners = new ArrayList<UIEventListener>();

	private String mSelectItemId = "";
	private long mSelectBaseId = 0;
	private int mSelectWirelessApId;
	public int firstVisibleContactPosition; // 連絡先の送信一覧で最初に表示されている項目の順序
	public int yPosition; // 選択したアイテムのY位置

	/**
	 * The call log opens on the outgoing tab until setSelectCallLogTab changes it.
	 */
	private VIEW_ITEM mSelectCallLogTab = VIEW_ITEM.TAB_OUTGOING;
	private CallLogData mCallLogData;

	/**
	 * Set to true by setActivity and setStartActivity and never set back to false in this class.
	 */
	private boolean isStartActivity = false;

	private BaseUnitData mBaseUnitData;

	private String mBaseUnitName;

	private String mMobileName;

	/**
	 * The m_is... flags below record that a dialog should be up even when no activity is present,
	 * so the review... methods can show it again later.
	 */
	private boolean m_isProgressDialog = false;
	private boolean m_isFirmwareUpdatingProgressDialog = false;
	private boolean m_isFirmwareSendingProgressDialog = false;
	private boolean m_isFirmwareUpdateDialog = false;
	private boolean m_isFirmwareUpdateBusyDialog = false;
	private boolean m_isNoSdCardDialog = false;
	private boolean m_isMemoryFullDialog = false;
	private boolean m_Confirm = false;
	private boolean mProgress = false;

	private VIEW_KEY mViewKey;

	/**
	 * Created with the no-argument constructor, so every post runs on the looper of the thread
	 * that first called getInstance.
	 */
	Handler mHandler = new Handler();
	/**
	 * Set by exitActivity when it leaves from an activity other than StartActivity or
	 * PhoneActivity, and read back through isFinish.
	 */
	private boolean mFinish = false;

	ErrorView mErrorView = new ErrorView();

	private CallInfo mCloseCallInfo;
	/**
	 * Non-null exactly while a talk timer is running, which is what isTalkTimerRunning reports.
	 */
	private IF_Timer mTalkTimer = null;
	// 通話時間
	private int mSeconds;
	private boolean mIsCwView = false;
	private INCOMING_BUSY_KIND mIncomingBusyKind = INCOMING_BUSY_KIND.NON;

	/**
	 * Full wake lock held for a call, owned by wakeLockOn, wakeLockOff and turnScreenOn.
	 */
	private PowerManager.WakeLock mWakeLock;
	private boolean mIsDtmfSend = true;

	private Uri mContactsUri;

	private boolean mIsStartActivitySend = false;

	/**
	 * Read by getResultSendStatus to decide whether RE_SEND entries count as errors on some
	 * screens.
	 */
	private DataTransfarType mCurrentDataTransferType;

	private List<IF_Contacts.Contact> mContactList = new ArrayList<IF_Contacts.Contact>(); // 送信する連絡先
	private SendContactsTextView.CountHolder mCountHolder;
	private PowerManager.WakeLock mDataTransferWakeLock;

	private boolean mReloadHandsetList = false; // ハンドセットの順番表示として、親機データの順番で表示しなければならない場合に「true」とする

	/**
	 * Reset to END_OK by clearDataTransferResource.
	 */
	private DataTransferStatusView.SendStatus mDataTransferStatus = SendStatus.END_OK; // 完了画面で取得した 目的の端末群のデータ送信の完了状態を保存
	private PowerManager.WakeLock mSaveContactsFileWakeLock;
	private boolean mResultShowed = false;
	private IF_Contacts.Contact mCurrentContact;
	private int totalContactsPhoneNumber = 0; // データ送信対象の連絡先に割り当たっている全電話番号の数
	private SendContactsMenuType mCurrentSendContactsMenuType;

	private boolean mTopOfMoreRequired = false; // 「その他」のトップ画面を優先して表示したい場合にtrueとする

	/**
	 * The last soft-key item recorded for data transfer. hasDataTransferTask reads it, and null
	 * means no transfer screen is active.
	 */
	private VIEW_ITEM mCurrentDataTransferViewItem;

	/**
	 * A fresh manager starts on START_DIAL with no selected item or base.
	 */
	private ViewManager() {
		instance = null;
		mSelectItemId = "";
		mSelectBaseId = 0;
		mViewKey = VIEW_KEY.START_DIAL;
	}

	/**
	 * Creates the single instance on first use and returns that same instance afterwards.
	 */
	public static ViewManager getInstance() {
		if (instance == null) {
			instance = new ViewManager();
		}
		return instance;
	}

	/**
	 * Scans for an equal listener first, so registering the same listener twice has no effect.
	 */
	public void addListener(UIEventListener listener) {
		for (UIEventListener eventListener : mListeners) {
			if (eventListener.equals(listener)) {
				return;
			}
		}
		mListeners.add(listener);
	}

	/**
	 * The loop breaks right after removing, because taking another step of a for-each over a list
	 * that has just been changed throws ConcurrentModificationException.
	 */
	public void removeListener(UIEventListener listener) {
		for (UIEventListener eventListener : mListeners) {
			if (eventListener.equals(listener)) {
				mListeners.remove(eventListener);
				break;
			}
		}
	}

	public String getSelectItemId() {
		return mSelectItemId;
	}

	public void setSelectItemId(String selectItemId) {
		this.mSelectItemId = selectItemId;
	}

	public long getSelectBaseId() {
		return mSelectBaseId;
	}

	public void setSelectBaseId(long selectBaseId) {
		this.mSelectBaseId = selectBaseId;
	}

	public int getSelectWirelessApId() {
		return mSelectWirelessApId;
	}

	public void setSelectWirelessApId(int selectApId) {
		this.mSelectWirelessApId = selectApId;
	}

	public VIEW_ITEM getSelectCallLogTab() {
		return mSelectCallLogTab;
	}

	public void setSelectCallLogTab(VIEW_ITEM selectCallLogTab) {
		this.mSelectCallLogTab = selectCallLogTab;
	}

	public CallLogData getCallLogData() {
		return mCallLogData;
	}

	public void setCallLogData(CallLogData callLogData) {
		this.mCallLogData = callLogData;
	}

	public BaseUnitData getBaseUnitData() {
		return mBaseUnitData;
	}

	public String getBaseUnitName() {
		return mBaseUnitName;
	}

	public String getMobileName() {
		return mMobileName;
	}

	/**
	 * Replaces the data with an empty-string BaseUnitData instead of null, so callers of
	 * getBaseUnitData still get an object.
	 */
	public void clearBaseUnitData() {
		mBaseUnitData = new BaseUnitData("", "", "");
		mBaseUnitName = "";
		mMobileName = "";
	}

	public void setBaseUnitData(BaseUnitData baseUnitData, String baseUnitName, String mobileName) {
		this.mBaseUnitData = baseUnitData;
		this.mBaseUnitName = baseUnitName;
		this.mMobileName = mobileName;
	}

	/**
	 * softKeyPress, tabPress, menuKeyPress and otherPress all forward to uiEventSend. The names
	 * only say which kind of control raised the event.
	 */
	public void softKeyPress(VIEW_ITEM viewItem) {
		uiEventSend(viewItem);
	}

	public void tabPress(VIEW_ITEM viewItem) {
		uiEventSend(viewItem);
	}

	public void menuKeyPress(VIEW_ITEM viewItem) {
		uiEventSend(viewItem);
	}

	public void otherPress(VIEW_ITEM viewItem) {
		uiEventSend(viewItem);
	}

	/**
	 * Also hands the activity to ModelInterface as its context, so model code works with the
	 * activity that registered most recently.
	 */
	public void setActivity(BaseActivity activity) {
		isStartActivity = true;
		currentActivity = activity;
		ModelInterface.getInstance().setContext(activity);
	}

	public void setStartActivity() {
		isStartActivity = true;
	}

	/**
	 * Clears only when the given activity is still the current one, so an older activity being
	 * torn down after a newer one registered leaves the newer one in place.
	 */
	public void clearActivity(BaseActivity activity) {
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	public boolean isActivityExist() {
		boolean ret = false;
		if (currentActivity != null) {
			ret = true;
		}
		return ret;
	}

	public boolean isStartActivity() {
		return isStartActivity;
	}

	public void setViewKey(VIEW_KEY key) {
		Log.d(TAG, "setViewKey KEY = " + key);
		mViewKey = key;
	}

	/**
	 * Stores the key first and closes any pending activity-for-result, then routes by group. For
	 * example, setView(PHONE_TALKING) while StartActivity is in front finishes it and starts
	 * PhoneActivity. Keys with no case here, such as START_CONTACTS or SEND_ALL, only change the
	 * stored key and move no activity, even though getActivity maps them to StartActivity.
	 */
	public void setView(VIEW_KEY key) {
		Log.d(TAG, "setView KEY = " + key);
		mViewKey = key;
		closeActivityForResult();
		switch (key) {
		case START_DIAL:
		case START_CALL_LOG:
		case START_MORE:
		case START_SETTING:
		case REGISTER_TO_BASE:
		case SELECT_BASE:
		case BASE_DETAIL:
		case WIRELESS_AP:
		case DEREGISTRATION:
		case SEND_CONTACTS:
		case ADD_TO_LIST:
		case SELECT_HANDSET:
		case SEND_PROGRESS:
		case SEND_CANCEL:
			moveRootActivity();
			break;

		case DIAL_ADDVIEW:
		case DIAL_CALL_LOG:
			viewDialActivity();
			break;

		case PHONE_INCOMING:
		case PHONE_CALLING:
		case PHONE_CALLING_PRE:
		case PHONE_TALKING:
		case PHONE_CLOSING:
		case PHONE_BUSY:
		case PHONE_LOCK_HOLDING:
			viewPhoneActivity();
			break;

		case SELECT_INTERCOM:
		case SELECT_LOCK_INTERCOM:
			viewSelectActivity();
			break;

		case TAM_START:
		case TAM_PLAY:
			viewTamActivity();
			break;

		case EXIT:
			exitActivity();
			break;

		case BASE_SEARCH:
			viewSearchActivity();
			break;

		default:
			break;
		}
	}

	public void setDialog() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}
		activity.setDialog();
	}

	public void setToast() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}
		activity.setToast();
	}

	public void setIns() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}
		activity.setIns();
	}

	public void setOus() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}
		activity.setOus();
	}

	Toast mToast;

	public void toastShow(int id) {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}
		mToast = Toast.makeText(activity, activity.getString(id), Toast.LENGTH_SHORT);
		mToast.show();
	}

	/**
	 * Has a side effect: a stored PHONE_LOCK_HOLDING is overwritten with START_DIAL as soon as the
	 * model reports it is no longer locked, so later reads also see START_DIAL.
	 */
	public VIEW_KEY getView() {
		if (mViewKey == VIEW_KEY.PHONE_LOCK_HOLDING) {
			if (ModelInterface.getInstance().isLocked() == false) {
				mViewKey = VIEW_KEY.START_DIAL;
			}
		}
		return mViewKey;
	}

	/**
	 * Maps the current key, read through getView, to the activity class that shows it. Keys with
	 * no case give null, and EXIT maps to StartActivity.
	 */
	public Class<?> getActivity() {
		Class<?> class1;
		switch (getView()) {
		case START_DIAL:
		case START_CALL_LOG:
		case START_MORE:
		case START_SETTING:
		case REGISTER_TO_BASE:
		case SELECT_BASE:
		case BASE_DETAIL:
		case WIRELESS_AP:
		case DEREGISTRATION:
		case SEND_CONTACTS:
		case ADD_TO_LIST:
		case SELECT_HANDSET:
		case SEND_PROGRESS:
		case SEND_CANCEL:
		case START_CONTACTS:
		case DATA_TRANSFER_PHONEBOOK_END:
		case SEND_ALL:
		case START_RINGTONE:
		case START_WALLPAPER:
		case SEND_RINGTONE:
			class1 = StartActivity.class;
			break;
		case DIAL_ADDVIEW:
		case DIAL_CALL_LOG:
			class1 = DialActivity.class;
			break;
		case PHONE_INCOMING:
		case PHONE_CALLING:
		case PHONE_CALLING_PRE:
		case PHONE_TALKING:
		case PHONE_CLOSING:
		case PHONE_BUSY:
		case PHONE_LOCK_HOLDING:
			class1 = PhoneActivity.class;
			break;
		case SELECT_INTERCOM:
		case SELECT_LOCK_INTERCOM:
			class1 = SelectActivity.class;
			break;
		case TAM_START:
		case TAM_PLAY:
			class1 = TamActivity.class;
			break;
		case EXIT:
			class1 = StartActivity.class;
			break;
		case BASE_SEARCH:
			class1 = BaseUnitSearchActivity.class;
			break;
		default:
			Log.d(TAG, "getView()=" + getView());
			return null;
		}
		return class1;
	}

	/**
	 * Any activity other than StartActivity is finished. FLAG_ACTIVITY_CLEAR_TOP then brings an
	 * existing StartActivity in the task to the front and clears the activities above it. The
	 * leaving activity is marked destroyed before the start.
	 */
	private void moveRootActivity() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		if (!activity.getClass().equals(StartActivity.class)) {
			activity.finish();
		}

		Intent intent = new Intent(activity.getApplicationContext(), StartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.setIsDestroy(true);
		activity.startActivity(intent);
	}

	public boolean isFinish() {
		return mFinish;
	}

	public void setFinishOff() {
		mFinish = false;
	}

	public void setFinishOn() {
		mFinish = true;
	}

	/**
	 * The key is reset to START_DIAL before the null check, so the next screen lookup starts on
	 * dial even when no activity is registered.
	 */
	private void exitActivity() {
		mViewKey = VIEW_KEY.START_DIAL;
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		// From StartActivity or PhoneActivity, finishing is enough. Other activities instead go
		// back to StartActivity with CLEAR_TOP after mFinish is set.
		if (activity.getClass().equals(StartActivity.class)) {
			activity.finish();
			return;
		}

		if (activity.getClass().equals(PhoneActivity.class)) {
			activity.finish();
			return;
		}

		mFinish = true;
		Intent intent = new Intent(activity.getApplicationContext(), StartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * A DialActivity already in front is refreshed in place instead of being started again.
	 */
	private void viewDialActivity() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		if (activity.getClass().equals(DialActivity.class)) {
			refleshView();
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), DialActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.setIsDestroy(true);
			activity.startActivity(intent);
		}
	}

	/**
	 * With no activity registered, sends the no-notify action as an explicit broadcast to
	 * NotificationReceiver. It then polls every 100 ms until setActivity registers an activity,
	 * blocking the calling thread for that time.
	 */
	public void viewStartActivity() {
		if (!isActivityExist()) {
			Intent startIntent = new Intent("com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_NOTIFY_INTENT_ACTION");
			startIntent.setClass(ModelInterface.getInstance().getAppContext(), NotificationReceiver.class);
			MyApplication application = MyApplication.getInstance();
			application.sendBroadcast(startIntent);

			// Wait until an activity has been registered
			while (true) {
				if (isActivityExist()) {
					break;
				}
				try {
					// Any exception from sleep, including an interrupt, is ignored and the loop
					// keeps waiting.
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * The only router that handles a missing activity by calling viewStartActivity; in that case
	 * it returns without starting PhoneActivity itself.
	 */
	private void viewPhoneActivity() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			viewStartActivity();
			return;
		}

		if (activity.getClass().equals(SelectActivity.class)) {
			activity.finish();
		}

		if (activity.getClass().equals(StartActivity.class)) {
			activity.finish();
		}

		// SelectActivity and StartActivity were finished just above, so only an existing
		// PhoneActivity is reused. Any other activity drops its dialog, is made visible and
		// launches PhoneActivity.
		if (activity.getClass().equals(PhoneActivity.class)) {
			refleshView();
		} else {
			activity.removeDialog();
			activity.setVisible(true);
			Intent intent = new Intent(activity.getApplicationContext(), PhoneActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.setIsDestroy(true);
			activity.startActivity(intent);
		}
	}

	/**
	 * Every activity except StartActivity and SelectActivity is finished, so StartActivity stays
	 * beneath the new SelectActivity.
	 */
	private void viewSelectActivity() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		if (!activity.getClass().equals(StartActivity.class) && !activity.getClass().equals(SelectActivity.class)) {
			activity.finish();
		}

		if (activity.getClass().equals(SelectActivity.class)) {
			refleshView();
		} else {
			activity.removeDialog();
			Intent intent = new Intent(activity.getApplicationContext(), SelectActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.setIsDestroy(true);
			activity.startActivity(intent);
		}
	}

	/**
	 * A TamActivity already in front is refreshed; any other activity drops its dialog and starts
	 * TamActivity without being finished.
	 */
	private void viewTamActivity() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		if (activity.getClass().equals(TamActivity.class)) {
			refleshView();
		} else {
			activity.removeDialog();
			Intent intent = new Intent(activity.getApplicationContext(), TamActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.setIsDestroy(true);
			activity.startActivity(intent);
		}
	}

	/**
	 * Always starts a new BaseUnitSearchActivity, even when one is already in front, because there
	 * is no reuse check.
	 */
	private void viewSearchActivity() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		activity.removeDialog();
		Intent intent = new Intent(activity.getApplicationContext(), BaseUnitSearchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.setIsDestroy(true);
		activity.startActivity(intent);
	}

	/**
	 * The activity is captured now, and the refresh is handed to a new thread that posts it to
	 * mHandler, so activity.refleshView runs on the handler's looper thread.
	 */
	public void refleshView() {
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.refleshView();
					}
				});
			}
		}).start();
	}

	/**
	 * Delivers the item to every registered listener in the order they were added.
	 */
	private void uiEventSend(VIEW_ITEM viewItem) {
		for (UIEventListener uiEventListener : mListeners) {
			uiEventListener.uiEventSend(viewItem);
		}
	}

	/**
	 * The flag is set before the null check, so a request made with no activity is kept and shown
	 * later by reviewProgressDialog.
	 */
	public void showProgressDialog() {
		m_isProgressDialog = true;
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.showProgressDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * Called after a new activity registers, to show again a progress dialog that is still marked
	 * open.
	 */
	public void reviewProgressDialog() {
		if (m_isProgressDialog) {
			showProgressDialog();
		}
	}

	public void closeProgressDialog() {
		m_isProgressDialog = false;
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.closeProgressDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * Clears all three firmware dialogs first, then marks either the sending or the updating flag
	 * depending on dialogType. So at most one of the two progress flags is set after this call.
	 */
	public void showFirmwareUpdatingProgressDialog(final BaseActivity.UpdatingDialogType dialogType) {
		closeFirmwareUpdateBusyDialog();
		closeFirmwareUpdateDialog();
		closeFirmwareUpdatingProgressDialog();

		if (dialogType == BaseActivity.UpdatingDialogType.SENDING) {
			m_isFirmwareSendingProgressDialog = true;
		} else {
			m_isFirmwareUpdatingProgressDialog = true;
		}

		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		// Posted from this thread, after the close above, so that the close cannot overtake it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.showFirmwareUpdatingProgressDialog(dialogType);
			}
		});
	}

	/**
	 * Both flags are checked, but showFirmwareUpdatingProgressDialog clears both before setting
	 * one. So for example, a pending SENDING dialog is shown again and the UPDATING check then
	 * finds false.
	 */
	public void reviewFirmwareUpdatingProgressDialog() {
		if (m_isFirmwareSendingProgressDialog) {
			showFirmwareUpdatingProgressDialog(BaseActivity.UpdatingDialogType.SENDING);
		}
		if (m_isFirmwareUpdatingProgressDialog) {
			showFirmwareUpdatingProgressDialog(BaseActivity.UpdatingDialogType.UPDATING);
		}
	}

	/**
	 * Reports whether either progress flag was set before clearing both. It returns false whenever
	 * no activity is registered, even if a flag was set, while the flags are still cleared.
	 */
	public boolean closeFirmwareUpdatingProgressDialog() {
		boolean have;
		have = m_isFirmwareSendingProgressDialog;
		if (m_isFirmwareUpdatingProgressDialog) {
			have = true;
		}
		m_isFirmwareSendingProgressDialog = false;
		m_isFirmwareUpdatingProgressDialog = false;

		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return false;
		}

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.closeFirmwareUpdatingProgressDialog();
			}
		});
		return have;
	}

	/**
	 * getExternalFilesDir(null) returns null when shared storage is unavailable; in that case no
	 * confirmation dialog is shown.
	 */
	public void startFirmwareUpdateConfirmation() {
		MyApplication application = MyApplication.getInstance();
		if (null == application.getExternalFilesDir(null)) {
			return;
		}
		showFirmwareUpdateDialog();
	}

	public void showFirmwareUpdateDialog() {
		m_isFirmwareUpdateDialog = true;
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.showFirmwareUpdateDialog();
					}
				});
			}
		}).start();
	}

	public void reviewFirmwareUpdateDialog() {
		if (m_isFirmwareUpdateDialog) {
			showFirmwareUpdateDialog();
		}
	}

	/**
	 * Returns the earlier flag value, or false when no activity is registered. The flag is always
	 * cleared.
	 */
	public boolean closeFirmwareUpdateDialog() {
		boolean have;
		have = m_isFirmwareUpdateDialog;
		m_isFirmwareUpdateDialog = false;

		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return false;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.closeFirmwareUpdateDialog();
					}
				});
			}
		}).start();
		return have;
	}

	/**
	 * Closes every other firmware dialog first, so only the busy dialog remains marked and shown.
	 */
	public void showFirmwareUpdateBusyDialog() {
		closeFirmwareUpdateBusyDialog();
		closeFirmwareUpdateDialog();
		closeFirmwareUpdatingProgressDialog();
		m_isFirmwareUpdateBusyDialog = true;

		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		// Posted from this thread, after the close above, so that the close cannot overtake it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.showFirmwareUpdateBusyDialog();
			}
		});
	}

	public void reviewFirmwareUpdateBusyDialog() {
		if (m_isFirmwareUpdateBusyDialog) {
			showFirmwareUpdateBusyDialog();
		}
	}

	/**
	 * Same return rule as the other close methods: the earlier flag value, or false with no
	 * activity.
	 */
	public boolean closeFirmwareUpdateBusyDialog() {
		boolean have;
		have = m_isFirmwareUpdateBusyDialog;
		m_isFirmwareUpdateBusyDialog = false;

		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return false;
		}

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.closeFirmwareUpdateBusyDialog();
			}
		});
		return have;
	}

	/**
	 * Keeps no flag, so this dialog has no review method and is not shown again on a new activity.
	 */
	public void closeChoiceOutputDeviceDialog() {
		final BaseActivity activity = currentActivity;

		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
				@Override
				public void run() {
						mHandler.post(new Runnable() {
						@Override
						public void run() {
								activity.removeDialogChoiceOutputDevice();
						}
						});
				}
		}).start();
	}

	/**
	 * The flag survives a missing activity and is replayed by reviewNoSdCardDialog.
	 */
	public void showNoSdCardDialog() {
		m_isNoSdCardDialog = true;
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.showNoSdCardDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * The flag is set before the null check so the request is remembered; closeMemoryFullDialog
	 * clears it.
	 */
	public void showMemoryFullDialog() {
		m_isMemoryFullDialog = true;
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.showMemoryFullDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * システムエラーのダイアログを表示します。<br>
	 */
	public void showSystemError() {
		// Uses the warning title and error_string_21 as the message, and names START_MORE as the
		// screen to move to when the dialog is closed.
		showAldert(new DialogParameter(R.string.warning, R.string.error_string_21, VIEW_KEY.START_MORE));
	}

	public void showNoFileDialog() {
		// Same warning title and START_MORE target as the system error, with error_string_15 as
		// the message and clearFlg set so the contact selection is cleared on close.
		showAldert(new DialogParameter(R.string.warning, R.string.error_string_15, VIEW_KEY.START_MORE, true));
	}

	/**
	 * Records no flag, so an alert shown here is not shown again when another activity registers.
	 */
	public void showAldert(final DialogParameter dialogParameter) {
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.showAlert(dialogParameter);
					}
				});
			}
		}).start();
	}

	public void closeAlert() {
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.closeAlert();
					}
				});
			}
		}).start();
	}

	public void reviewNoSdCardDialog() {
		if (m_isNoSdCardDialog) {
			showNoSdCardDialog();
		}
	}

	public void closeNoSdCardDialog() {
		m_isNoSdCardDialog = false;
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.closeNoSdCardDialog();
					}
				});
			}
		}).start();
	}

	public void closeMemoryFullDialog() {
		m_isMemoryFullDialog = false;
		final BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.closeMemoryFullDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * Unlike the dialog methods, there is no null check: the activity captured at call time,
	 * possibly null, is passed as is to ErrorView on the handler thread.
	 */
	public void startErrorView(final ERROR_CODE error, final String message) {
		final BaseActivity activity = currentActivity;

		// Posted from this thread, so it keeps its place before the caller's later notifications.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mErrorView.startErrorView(activity, error, message, false);
			}
		});
	}

	/**
	 * Hands the activity in front now to ErrorView so it can show a pending error again.
	 */
	public void startErrorReview() {
		mErrorView.startErrorReview(currentActivity);
	}

	public void endErrorView() {
		mErrorView.endErrorView();
	}

	public void setCloseCallInfo(CallInfo callInfo) {
		mCloseCallInfo = callInfo;
	}

	public CallInfo getCloseCallInfo() {
		return mCloseCallInfo;
	}

	/**
	 * Resets the count, stops any earlier timer, then starts a repeating timer. Each tick adds one
	 * second and asks the activity to redraw. setTime is also called at once so 0 is shown
	 * immediately; after 65 ticks getSeconds returns 65.
	 */
	public void startTalkTimer() {
		clearSeconds();
		if (mTalkTimer != null) {
			stopTalkTimer();
		}

		mTalkTimer = new IF_Timer(TIMER_TYPE.TALK, TALK_TIMER_INTERVAL, TALK_TIMER_INTERVAL);
		mTalkTimer.timerStart(new IF_TimerListener() {
			@Override
			public void sendEndTimer(TIMER_TYPE timerType, boolean timeoutFlag) {
				mSeconds++;
				if (currentActivity != null) {
					currentActivity.setTime();
				}
			}
		});

		if (currentActivity != null) {
			currentActivity.setTime();
		} else {
			Log.d(TAG, "currentActivity null.");
		}
	}

	/**
	 * Safe to call repeatedly: once the timer is stopped, the field is null and later calls return
	 * at once.
	 */
	public void stopTalkTimer() {
		if (mTalkTimer == null) {
			return;
		}
		mTalkTimer.timerStop();
		mTalkTimer = null;
	}

	public void setTime() {
		if (currentActivity != null) {
			currentActivity.setTime();
		} else {
			Log.d(TAG, "currentActivity null.");
		}
	}

	public boolean isTalkTimerRunning() {
		return (mTalkTimer != null);
	}

	public int getSeconds() {
		return mSeconds;
	}

	public void clearSeconds() {
		mSeconds = 0;
	}

	/**
	 * Releases any held call lock first so only one is held. FULL_WAKE_LOCK with
	 * ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and ON_AFTER_RELEASE keeps it on
	 * briefly after release.
	 */
	public void wakeLockOn() {
		if (mWakeLock != null) {
			wakeLockOff();
		}
		MyApplication application = MyApplication.getInstance();
		PowerManager pm = (PowerManager) application.getApplicationContext().getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "tgdect_talk");
		mWakeLock.acquire();
		Log.i(TAG, "wakeLockOn()");
	}

	public void wakeLockOff() {
		if (mWakeLock == null) {
			return;
		}
		mWakeLock.release();
		mWakeLock = null;
		Log.i(TAG, "wakeLockOff()");
	}

	/**
	 * With the lock held, releasing and acquiring again makes ACQUIRE_CAUSES_WAKEUP wake the
	 * screen once more. Without it, acquiring and releasing at once only wakes the screen and
	 * leaves no lock held.
	 */
	public void turnScreenOn() {
		if (mWakeLock != null) {
			Log.d(TAG, "turnScreenOn() wakeLock is already acquired. refresh.");
			mWakeLock.release();
			mWakeLock.acquire();
		} else {
			Log.d(TAG, "turnScreenOn() wakeLock is not acquired. acquire and release.");
			wakeLockOn();
			wakeLockOff();
		}
	}

	/**
	 * A partial lock keeps the CPU running during a transfer while the screen may turn off; any
	 * earlier transfer lock is released first.
	 */
	public void dataTransferWakeLockOn() {
		if (mDataTransferWakeLock != null) {
			dataTransferWakeLockOff();
		}
		MyApplication application = MyApplication.getInstance();
		PowerManager pm = (PowerManager) application.getApplicationContext().getSystemService(Context.POWER_SERVICE);
		mDataTransferWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tgdect_data_transer");
		mDataTransferWakeLock.acquire();
		Log.i(TAG, "dataTransferWakeLockOn()");
	}

	public void dataTransferWakeLockOff() {
		if (mDataTransferWakeLock == null) {
			return;
		}
		mDataTransferWakeLock.release();
		mDataTransferWakeLock = null;
		Log.i(TAG, "dataTransferWakeLockOff()");
	}

	/**
	 * A dim screen lock keeps the display on, dimmed, while the contacts file is saved.
	 */
	public void saveContactsFileWakeLockOn() {
		if (mSaveContactsFileWakeLock != null) {
			saveContactsFileWakeLockOff();
		}
		MyApplication application = MyApplication.getInstance();
		PowerManager pm = (PowerManager) application.getApplicationContext().getSystemService(Context.POWER_SERVICE);
		mSaveContactsFileWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "tgdect_data_save_file");
		mSaveContactsFileWakeLock.acquire();
		Log.i(TAG, "saveContactsFileWakeLockOn()");
	}

	public void saveContactsFileWakeLockOff() {
		if (mSaveContactsFileWakeLock == null) {
			return;
		}
		mSaveContactsFileWakeLock.release();
		mSaveContactsFileWakeLock = null;
		Log.i(TAG, "saveContactsFileWakeLockOff()");
	}

	public boolean isCwView() {
		return mIsCwView;
	}

	public void setCwView(boolean isCwView) {
		mIsCwView = isCwView;
	}

	public INCOMING_BUSY_KIND getIncomingBusyKind() {
		return mIncomingBusyKind;
	}

	public void setIncomingBusyKind(INCOMING_BUSY_KIND incomingBusyKind) {
		mIncomingBusyKind = incomingBusyKind;
	}

	public boolean isDtmfSend() {
		return mIsDtmfSend;
	}

	public void setDtmfSend(boolean isDtmfSend) {
		mIsDtmfSend = isDtmfSend;
	}

	public Uri getContactsUri() {
		return mContactsUri;
	}

	public void setContactsUri(Uri uri) {
		mContactsUri = uri;
	}

	public boolean isStartActivitySend() {
		return mIsStartActivitySend;
	}

	public void setStartActivitySend(boolean isStartActivitySend) {
		mIsStartActivitySend = isStartActivitySend;
	}

	public DataTransfarType getCurrentDataTransferType() {
		return mCurrentDataTransferType;
	}

	public void setCurrentDataTransferType(DataTransfarType currentDataTransferType) {
		mCurrentDataTransferType = currentDataTransferType;
	}

	public void setContactList(List<IF_Contacts.Contact> list) {
		mContactList = list;
	}

	public List<IF_Contacts.Contact> getContactList() {
		return mContactList;
	}

	/**
	 * Stops at the first contact whose photo is checked; an empty list gives false.
	 */
	public boolean hasAnyContactPhoto() {
		for (final IF_Contacts.Contact contact : mContactList) {
			if (contact.isPhotoChecked()) {
				return true;
			}
		}
		return false;
	}

	public void setCountHolder(CountHolder countHolder) {
		mCountHolder = countHolder;
	}

	public CountHolder getCountHolder() {
		return mCountHolder;
	}

	/**
	 * Requires an earlier setCountHolder call; until then mCountHolder is null.
	 */
	public void resetCountHolder() {
		mCountHolder.countDisplayName = 0;
		mCountHolder.countPhoto = 0;
	}

	public void setReloadHandsetList(boolean enable) {
		Log.d("TEST", "setReloadHandsetList called. enable=" + enable);
		mReloadHandsetList = enable;
	}

	public boolean getReloadHandsetList() {
		return mReloadHandsetList;
	}

	public void setFirstVisibleContactPosition(int position) {
		firstVisibleContactPosition = position;
	}

	public void setYPosition(int position) {
		yPosition = position;
	}

	public void setCurrentContact(IF_Contacts.Contact currentContact) {
		mCurrentContact = currentContact;
	}

	/**
	 * Returns -1 when either the current contact or the list is null. Otherwise it returns the
	 * index of the first equal element, or the list size when none matches. For example, with list
	 * [A, B, C], current B gives 1 and current D gives 3.
	 */
	public int findCurrentContact() {
		int position = 0;
		if (mCurrentContact != null && mContactList != null) {
			// Returns the list size when the current contact is not in the list
			for (IF_Contacts.Contact contact : mContactList) {
				if (contact.equals(mCurrentContact)) {
					break;
				}
				position++;
			}
			return position;
		}
		return -1;
	}

	public void setDataTransferStatus(SendStatus status) {
		mDataTransferStatus = status;

	}

	public SendStatus getDataTransferStatus() {
		return mDataTransferStatus;
	}

	public void setCurrentSendContactsMenuType(SendContactsMenuType currentSendContactsMenuType) {
		mCurrentSendContactsMenuType = currentSendContactsMenuType;
	}

	public SendContactsMenuType getCurrentSendContactsMenuType() {
		return mCurrentSendContactsMenuType;
	}

	/**
	 * Switches to the given key only while one of the four transfer screens is showing; on any
	 * other screen the call has no effect.
	 */
	public void recordViewKey(VIEW_KEY recordViewKey) {
		VIEW_KEY viewKey = getView();
		if (VIEW_KEY.ADD_TO_LIST == viewKey || VIEW_KEY.SELECT_HANDSET == viewKey || VIEW_KEY.SEND_PROGRESS == viewKey
				|| VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END == viewKey) {
			setView(recordViewKey);
		}
	}

	public void recordSoftKeyPress(VIEW_ITEM softKeyViewItem, boolean isSendComplete) {
		recordSoftKeyPress(softKeyViewItem, isSendComplete, false);
	}

	/**
	 * A null item is ignored and not recorded. When the send is complete, or while a transfer
	 * screen is showing, a previous SEND_PROGRESS record without status in the PS info brings back
	 * the progress screen instead of forwarding the press. Otherwise the press is forwarded, and a
	 * SEND_PROGRESS item also switches to that screen. The item is recorded in every non-null
	 * case.
	 */
	public void recordSoftKeyPress(VIEW_ITEM softKeyViewItem, boolean isSendComplete, boolean isPsInfoContainsSendStatus) {
		if (softKeyViewItem == null) {
			return;
		}

		if (isSendComplete) {
			if (mCurrentDataTransferViewItem == VIEW_ITEM.SEND_PROGRESS && !isPsInfoContainsSendStatus) {
				setView(VIEW_KEY.SEND_PROGRESS);
			} else {
				softKeyPress(softKeyViewItem);
				if (softKeyViewItem == VIEW_ITEM.SEND_PROGRESS) {
					setView(VIEW_KEY.SEND_PROGRESS);
				}
			}
		} else {
			VIEW_KEY viewKey = getView();
			if (VIEW_KEY.ADD_TO_LIST == viewKey || VIEW_KEY.SELECT_HANDSET == viewKey || VIEW_KEY.SEND_PROGRESS == viewKey
					|| VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END == viewKey) {

				if (mCurrentDataTransferViewItem == VIEW_ITEM.SEND_PROGRESS && !isPsInfoContainsSendStatus) {
					setView(VIEW_KEY.SEND_PROGRESS);
				} else {
					softKeyPress(softKeyViewItem);
					if (softKeyViewItem == VIEW_ITEM.SEND_PROGRESS) {
						setView(VIEW_KEY.SEND_PROGRESS);
					}
				}
			}
		}
		Log.d(TAG, "recordSoftKeyPress() mCurrentDataTransferViewItem=" + softKeyViewItem);
		mCurrentDataTransferViewItem = softKeyViewItem;
	}

	public VIEW_ITEM getRecordViewItem() {
		return mCurrentDataTransferViewItem;
	}

	public void setRecordViewItem(VIEW_ITEM viewItem) {
		Log.d(TAG, "setRecordViewItem() mCurrentDataTransferViewItem=" + viewItem);
		mCurrentDataTransferViewItem = viewItem;
	}

	/**
	 * True only when the recorded item is ADD_TO_LIST, SELECT_HANDSET or SEND_PROGRESS; a null
	 * record gives false.
	 */
	public boolean hasDataTransferTask() {
		boolean isDataTransferTask = false;
		final VIEW_ITEM currentView = getRecordViewItem();
		if (currentView == null) {
			Log.d(TAG, "hasDataTransferTask() " + isDataTransferTask + " currentView=" + currentView);
			return isDataTransferTask;
		}
		switch (currentView) {
		case ADD_TO_LIST:
		case SELECT_HANDSET:
		case SEND_PROGRESS:
			isDataTransferTask = true;
			break;

		default:
			break;
		}
		Log.d(TAG, "hasDataTransferTask() " + isDataTransferTask + " currentView=" + currentView);
		return isDataTransferTask;
	}

	/**
	 * Returns null while any entry is READY, SENDING or a RE_SEND that is still a transfer target.
	 * After the loop, it returns END_OK when every entry succeeded, END_NG when any error was
	 * counted, and null otherwise. For example, [END_OK, END_NG] gives END_NG, [END_OK, RE_SEND
	 * not targeted] gives END_NG, [END_OK, SENDING] gives null, and an empty list gives END_OK
	 * since 0 equals 0.
	 */
	public SendStatus getResultSendStatus(List<PsInfoForTransfer> list) {
		int totalCount = list.size();
		int successCount = 0;
		int i = 0;
		int errorCount = 0;
		for (final PsInfoForTransfer psInfo : list) {
			final SendStatus status = psInfo.getSendStatus();

			// Calls toString on the status, so each entry must carry a non-null status.
			Log.d("TEST", "PsInfo status[" + i + "]=" + status.toString());

			if (status == SendStatus.END_OK) {
				successCount++;
			}

			if (status == SendStatus.RE_SEND && !psInfo.isTransferTarget()) {
				errorCount++;
			}

			if (status == SendStatus.END_NG) {
				errorCount++;
			}

			if (status == SendStatus.RE_SEND && getView() == VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END
					&& getCurrentDataTransferType() == DataTransfarType.CONTACTS && psInfo.isTransferTarget()) {
				errorCount++;
			}

			if (status == SendStatus.RE_SEND && getView() == VIEW_KEY.SEND_PROGRESS
					&& getCurrentDataTransferType() != DataTransfarType.CONTACTS) {
				errorCount++;
			}

			if (status == SendStatus.READY || status == SendStatus.SENDING
					|| (status == SendStatus.RE_SEND && psInfo.isTransferTarget())) {
				return null;
			}
			i++;
		}
		if (successCount == totalCount) {
			return SendStatus.END_OK;
		}
		if (errorCount > 0) {
			return SendStatus.END_NG;
		}
		return null;
	}

	/**
	 * Stops at the first entry marked as a transfer target; an empty list gives false.
	 */
	public boolean hasAnyPsInfoTransferTarget(List<PsInfoForTransfer> list) {
		boolean isAnyTransferTarget = false;
		for (PsInfoForTransfer psInfo : list) {
			if (psInfo.isTransferTarget()) {
				isAnyTransferTarget = true;
				break;
			}
		}
		return isAnyTransferTarget;
	}

	public int getTotalContactsPhoneNumber() {
		return totalContactsPhoneNumber;
	}

	public void setTotalContactsPhoneNumber(int totalContactsPhoneNumber) {
		this.totalContactsPhoneNumber = totalContactsPhoneNumber;
	}

	/**
	 * Returns transfer state to its defaults and asks the model to delete its transfer resources.
	 * It clears the recorded item last, so hasDataTransferTask reports false afterwards.
	 */
	public void clearDataTransferResource() {
		setCurrentSendContactsMenuType(SendContactsMenuType.ADD_TO_LIST);
		setReloadHandsetList(false);
		setDataTransferStatus(SendStatus.END_OK);
		ModelInterface.getInstance().deleteDataTransferResources();
		setRecordViewItem(null);
	}

	public boolean isTopOfMoreRequired() {
		return mTopOfMoreRequired;
	}

	public void setTopOfMoreRequired(boolean required) {
		mTopOfMoreRequired = required;
	}

	public boolean isConfirm() {
		Log.d(TAG, "isConfirm() = " + m_Confirm);
		return m_Confirm;
	}

	public void setConfirm(boolean confirm) {
		Log.d(TAG, "setConfirm() = " + confirm);
		m_Confirm = confirm;
	}

	public boolean isProgress() {
		Log.d(TAG, "isProgress() = " + mProgress);
		return mProgress;
	}

	public void setProgress(boolean Progress) {
		Log.d(TAG, "setProgress() = " + Progress);
		mProgress = Progress;
	}

	/**
	 * The uri is passed on only when StartActivity is in front; otherwise the call does nothing.
	 */
	public void startWallPaperSend(Uri uri) {
		if (currentActivity != null && currentActivity.getClass().equals(StartActivity.class)) {
			((StartActivity) currentActivity).startGallarySend(uri);
		}
	}

	public void closeActivityForResult() {
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return;
		}
		activity.closeActivityForResult();
	}

	/**
	 * NONE when no activity is registered; otherwise the activity's own request code.
	 */
	public ACTIVITY_REQUEST_CODE getActivityRequestCode() {
		ACTIVITY_REQUEST_CODE requestCode = ACTIVITY_REQUEST_CODE.NONE;
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return requestCode;
		}
		requestCode = activity.getActivityRequestCode();
		return requestCode;
	}

	/**
	 * Reports true when no activity is registered, so callers treat a missing activity as
	 * destroyed.
	 */
	public boolean isDestroy() {
		boolean result = true;
		BaseActivity activity = currentActivity;
		if (null == activity) {
			return result;
		}
		result = activity.isDestory();
		return result;
	}

}
