/*
 * Serves as the model layer for the handset app through one lazily created instance. It holds the
 * app context, audio and Bluetooth routing, tone playback, call-log and dial state, persisted
 * settings, base-unit and access-point records, named timers and the base-search sockets. Most
 * public methods forward to a helper such as HdvcmManager, CallInterface, CallLog,
 * BaseInfoSetting, WirelessAp, IF_Contacts, IF_AndroidSystem or GeneralSettingsUtility; the
 * transfer wrappers also record the step they requested as a TRANSACTION_STATE. Events from
 * timers, notification broadcasts, the system wrapper, contact writes and the expansion-file
 * downloader are passed on to every registered OtherEventListener. Base search uses worker
 * threads: a TCP listener binds a random port, a UDP sender announces that port, and stopping
 * wakes the listener by connecting to its own port.
 */
package com.zennolor.psn.android.tgdect.model;

import android.app.PendingIntent;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Messenger;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.middle.HdvcmManager;
import com.zennolor.psn.android.tgdect.middle.TransferHttpClient;
import com.zennolor.psn.android.tgdect.model.db.Area;
import com.zennolor.psn.android.tgdect.model.db.BaseInfoSetting;
import com.zennolor.psn.android.tgdect.model.db.CallLog;
import com.zennolor.psn.android.tgdect.model.db.TemporaryContacts;
import com.zennolor.psn.android.tgdect.model.db.WirelessAp;
import com.zennolor.psn.android.tgdect.model.ifandroid.GalleryHandler;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.tgdect.notify.IF_NotifyListener;
import com.zennolor.psn.android.tgdect.notify.NotificationReceiver;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Implements five listener interfaces so that timer expiry, notification intents, system events,
 * contact writes and downloader callbacks all arrive at the one shared instance.
 */
public class ModelInterface implements IF_TimerListener,IF_NotifyListener,IF_AndroidSystemListener,OnWriteContactListener, IDownloaderClient {
	public static final String TAG = "Tgdect_Model";
	/**
	 * Also used as the FILE_TRANSFER path of FirmwareUriType, so the upload URL built by
	 * getTargetFirmwareUrl ends in this path.
	 */
	private static final String TARGET_FW_PATH = "/cgi-bin/upload_all.sh";	// target open html for firm up

	static final String FIRM_UPLOAD_FAILED = "Updatefail";
	/**
	 * Text the halt thread writes to the listener's own port; the receive loop compares each line
	 * it reads with this text and stops when they match.
	 */
	static final String TCP_THREAD_END_MESSAGE = "tcp thread end!";
	/**
	 * Number of random ports tried when binding the TCP listener or the UDP sender socket; both
	 * do-while loops decrement before testing, so exactly this many attempts are made.
	 */
	static final int SOCKET_TRY_COUNT = 10;

	/**
	 * DB_HOLD (0) is also the stored value that isInitial reads as "initial registration still
	 * pending".
	 */
	public static final int DB_HOLD = 0;
	public static final int DB_DISCONNECT = 1;
	/**
	 * Setting flags are stored as ints and read as true only when they equal DB_TRUE (1); any
	 * other stored value, including a missing one, counts as false.
	 */
	private static final int DB_FALSE = 0;
	private static final int DB_TRUE = 1;

	/**
	 * Marker compared with the text of the ringtone Uri in playTone: when a ringer tone is
	 * requested with this value, only the vibrator starts and no MediaPlayer is created.
	 */
	public static String RINGTONE_SILENT = "TGDECT_SPECIAL_STRING_SLT";

	/**
	 * mDownloaderService is assigned only in onServiceConnected, so the cellular-resume branch of
	 * onDownloadStateChanged relies on that callback having come first.
	 */
	private IDownloaderService mDownloaderService;
	private IStub mDownloaderClientStub;
	private boolean mExpansionFileDownloading = false;
	public boolean isFirmwareUpdateErrorDialog = false;

	private CallLog mCallLog = new CallLog();
	private BaseInfoSetting mBaseInfoSetting = new BaseInfoSetting();
	private int m_iBaseNumberToRegist = 0;
	/**
	 * m_iBaseNumberToConnect and the three flags below are reset together by
	 * clearChangeBaseVariable; m_iBaseNumberToRegist is not part of that reset.
	 */
	private int m_iBaseNumberToConnect = 0;
	private boolean m_bIsExecutedSearchFromMacAddr = false;
	private boolean m_bIsUiChangeBase = false;
	private boolean m_bIsBaseInfoOnRegistering = false;
	private WirelessAp mWirelessAp = new WirelessAp();

	WirelessApData m_apDataForAddList = null;// Base#でスペアの場所に保持用

	/**
	 * Listeners notified by every fan-out method in this class, in insertion order;
	 * addOtherEventListener keeps the list free of equal duplicates.
	 */
	private List<OtherEventListener> mOtherListeners = new ArrayList<OtherEventListener>();
	private String mDialNumber = "";		// Dial Number
	private CallLogData mLastIncomingData;	// Incoming Call Data (CallReceivedView)
	private CallLogData mLastOutgoingData;	// Out Going Call Data (CallReceivedView)
	private CallLogData mCallWaitingData;	// Call Waiting Call Data
	private int mMissedCallLogCount;		// MissUnit Called Log Count
	/**
	 * Starts at IDLE and is replaced only by telephoneStateChanged, and only when the new state
	 * differs.
	 */
	private TELEPHONE_STATE mTelephoneState = TELEPHONE_STATE.IDLE;	// Telephone State
	/**
	 * Type and Uri of the tone currently held by mRingerTone; playTone compares them to avoid
	 * restarting an identical tone, and stopTone clears them.
	 */
	private TONE_TYPE mToneType;
	private Uri mToneUri;
	private Uri mTransferRingtoneUri;

	private Area mArea = new Area();		// Area Setting
	private String mFirmwareVersion;		// FirmwareVersion in Handset
	private String mBaseFirmwareFile = null;

	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that first
	 * created the singleton; the TCP listener uses it to run baseStateChanged there instead of on
	 * the socket thread.
	 */
	Handler mHandler = new Handler();

	/**
	 * Port the TCP listener bound, or -1 when there is none; the UDP sender puts it in its
	 * message, the halt thread connects to it, and the listener sets it back to -1 when told to
	 * stop.
	 */
	private int m_iTcpRecvPort = -1;
	/**
	 * Target IP and MAC given to startBaseSearch; when either is missing or malformed, the UDP
	 * sender falls back to the subnet broadcast address or an all-zero MAC.
	 */
	private String m_sBaseIpAddr = null;
	private String m_sBaseMacAddr = null;

	// Need to thread END handling
	private Thread m_threadUdpSend = null;				// UDP sending thread
	/**
	 * Worker threads compare Thread.currentThread() with these fields; clearing a field is how a
	 * running loop learns that it should finish.
	 */
	private Thread m_threadTcpReceive = null;			// TCP receiving thread
	private Thread m_threadHaltTcpReceive = null;	// For stop TCP receiving thread

	private boolean m_isInit = false;
	private boolean m_isSearched = false;

	// Audio 
	private AudioManager mAudioManager = null;	// Audio Manager
	private MediaPlayer mRingerTone = null;
	private MediaPlayer mVoiceQualityAlarm = null;
	/**
	 * -1 means no alarm volume is saved; for HOLD_ALARM, playTone stores the real alarm volume in
	 * firstAlertVolume before lowering it, and stopTone restores it and sets the field back to -1.
	 */
	private final int unsavedfirstAlertVolume = -1;
	private int firstAlertVolume = -1;
	/**
	 * Non-null only while a step-up ringer is set up; stopTone stops it and writes the saved ring
	 * volume back.
	 */
	private IF_Timer mStepupRingerTimer = null;

	// Timer
	private Map<TIMER_TYPE, IF_Timer> mTimers;			// Timer
	/**
	 * mIntervals fixes each timer type's delay and period in milliseconds; mTimers holds only the
	 * timers currently running under the same keys, so a type stays there from startTimer until it
	 * expires or stopTimer removes it.
	 */
	private Map<TIMER_TYPE, Long> mIntervals;			// Timer interval

	// Vibration
	private VibraterControl mVibraterControl = null;	// Vibration

	/**
	 * FIFO of dial keys not yet sent as DTMF: addDtmfDial appends, getDtmfDial peeks at the head
	 * (null when empty) and delDtmfDial drops the head.
	 */
	private List<DIAL_KEY> mDtmfNoSendDials = new ArrayList<DIAL_KEY>();			// Not Send Dtmf Dials
	private DIAL_KEY mLastSentDtmfDial = DIAL_KEY.NON;

	/**
	 * Return codes of autoSelectBase: no change; switch to the base in getBaseNumberToConnect; or
	 * an error view was shown and no base was chosen.
	 */
	public int NOT_CHANGE_BASE = 0;
	public int CHANGE_BASE = 1;
	public int CHANGE_OUS = 2;
	/**
	 * Counts how many more times autoSelectBase may pick the only registered base for an unknown
	 * SSID; it starts at AUTO_AP_ADD_RETRY_COUNT (2) and SetAutoAddAPRetry refills it.
	 */
	private int RetryCountAPAutoAdd;
	public int AUTO_AP_ADD_RETRY_COUNT = 2;

	/**
	 * Static so that static helpers such as deleteGalleryFile can reach it; setAppContext sets it
	 * from the constructor.
	 */
	private static Context sContext;	// ApplicationContext

	private static ModelInterface mInstance = null;

	private IF_AndroidSystem mIfAndroidSystem;
	private IF_Contacts mIfContacts;

	/**
	 * Static, so every reader of it sees the same flag whichever way it is reached; the instance
	 * accessors at the end of the class read and write it.
	 */
	public static boolean backgroundIncomingflg = false;

	/**
	 * Firmware URI
	 */
	private enum FirmwareUriType {
		/**
		 * Each constant's uri is the path that getTargetFirmwareUrl appends after host and port;
		 * BASE_ALIVE serves version queries and FILE_TRANSFER serves the firmware upload.
		 */
		BASE_ALIVE		(0, "/cgi-bin/version.sh"),
		FILE_TRANSFER	(1, TARGET_FW_PATH);

		public int index;		// Index
		public String uri;		// URI

		FirmwareUriType(int index, String uri) {
			this.index = index;
			this.uri = uri;
		}
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards; the
	 * constructor needs MyApplication.getInstance() to already return a usable context.
	 */
	public static ModelInterface getInstance() {
		if (mInstance == null) {
			mInstance = new ModelInterface();
		}
		return mInstance;
	}

	/**
	 * Returns the CallInterface singleton instead of a field, so all callers share one call state.
	 */
	public CallInterface getCallInterface() {
		return CallInterface.getInstance();
	}

	/**
	 * Compares with equals and returns without adding when an equal listener is already present,
	 * so registering twice still gives one notification per event.
	 */
	public void addOtherEventListener(OtherEventListener otherEventListener) {
		for (OtherEventListener listener : mOtherListeners) {
			if (listener.equals(otherEventListener)) {
				return;
			}
		}
		mOtherListeners.add(otherEventListener);
	}

	/**
	 * Removes the first equal listener; the break right after remove keeps the for-each loop from
	 * using its iterator again, which would throw ConcurrentModificationException.
	 */
	public void removeOtherEventListener(OtherEventListener otherEventListener) {
		for (OtherEventListener listener : mOtherListeners) {
			if (listener.equals(otherEventListener)) {
				mOtherListeners.remove(listener);
				break;
			}
		}
	}

	/**
	 * Set Android Context
	 * @param context Android Context
	 */
	public void setContext(Context context) {
		// Passes the context on to the helpers that keep their own copy; it does not replace
		// sContext, the resolver or the AudioManager that setAppContext captured.
		mIfAndroidSystem.setContext(context);
		mIfContacts.setContext(context);
		mArea.setContext(context);
		mCallLog.setContext(context);
		CallInterface.getInstance().setContext(context);
	}

	private void setAppContext(Context context) {
		// Captures the application context, its ContentResolver and AudioManager, seeds
		// mIsSpeakerOn from the current speakerphone state and requests Bluetooth profile proxies;
		// getBluetoothProfiles relies on mBluetoothAdapter and mProfileListener, whose field
		// initializers have already run before the constructor body.
		sContext = context;
		mContentResolver = context.getContentResolver();
		mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		mIsSpeakerOn = mAudioManager.isSpeakerphoneOn();
		getBluetoothProfiles();		// BluetoothProfilesを取得
		mVibraterControl = new VibraterControl(context);
		mBaseInfoSetting.setContext(context);
		mWirelessAp.setContext(context);
	}

	/**
	 * Order matters: setAppContext runs first because every later step uses sContext or
	 * mAudioManager, and createTimerMap must run before any startTimer call can work.
	 */
	private ModelInterface() {
		//デフォルトApplicationContext取得
		setAppContext(MyApplication.getInstance());

		mIfAndroidSystem = new IF_AndroidSystem();
		mIfContacts = new IF_Contacts();

		// Registers for the four notification actions that sendNotify turns into NOTIFY_EVENT
		// values.
		NotificationReceiver.addListener("com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_NOTIFY_INTENT_ACTION", this);		// Added Call Notify Listener
		NotificationReceiver.addListener("com.zennolor.psn.android.tgdect.notify.NOTIFY_MISSED_CALLS_INTENT_ACTION", this);		// Added Missed Call Notify Listener
		NotificationReceiver.addListener("com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_TAM_INTENT_ACTION", this);				// Added TAM Notify Listener
		NotificationReceiver.addListener("com.zennolor.psn.android.tgdect.notify.NOTIFY_VM_MESSAGE_INTENT_ACTION", this);			// Added VM Notify Listener

		mIfAndroidSystem.addIfAndroidSystemListener(this);

		createTimerMap();	// Timerの初期化

		mCallLog.setContext(MyApplication.getInstance());
		// Clears the "new" marks on stored call-log entries at startup.
		mCallLog.updateAllNewOff();

		// アプリ起動時にModeを初期化する
		mAudioManager.setMode(AudioManager.MODE_NORMAL);

		// Bluetooth profile proxies arrive asynchronously through mProfileListener, so this check
		// returns false until the headset proxy has been delivered; when it succeeds, SCO is
		// switched off so that audio starts without a headset link.
		if(isDetectBluetoothHeadset()){
			setBluetoothHeadset(false);
		}

		RetryCountAPAutoAdd = AUTO_AP_ADD_RETRY_COUNT;
	}

	// モデルインターフェイス情報削除
	public void clearModelInterfaceInfo(){
		// Forgets the remembered call data, stops any base search (which can wait up to about 10
		// seconds for the listener thread), stops the call-related timers and blanks the firmware
		// strings; IDLE_CHANGE and the FWDL timers are not stopped here.
		this.setLastIncomingData(null);
		this.setLastOutgoingData(null);
		this.setCallWaitingData(null);
		this.stopBaseSerch();
		this.stopTimer(TIMER_TYPE.CLOSE);
		this.stopTimer(TIMER_TYPE.CW_CLOSE);
		this.stopTimer(TIMER_TYPE.SCAN);
		this.stopTimer(TIMER_TYPE.RECV_UNREGIST);
		this.stopTimer(TIMER_TYPE.DTMF_PAUSE_WAIT_END);
		this.stopTimer(TIMER_TYPE.DTMF_FLASH_WAIT_END);
		this.stopTimer(TIMER_TYPE.VOICE_QUALITY_ALARM);
		this.setFirmwareVersion("");
		this.setBaseFirmwareFile("");
	}

	public boolean isInit(){
		return m_isInit;
	}
	public void setInit(boolean flag){
		m_isInit = flag;
	}

	/**
	 * Transfer 開始 (Contacts)
	 * @param path Contactsパス
	 * @param isFull 全件送信フラグ
	 * @param isPicture 画像付き送信フラグ
	 */
	public void transferPhoneBookStart(String path, boolean isFull, boolean isPicture) {
		// Each transfer wrapper pairs a HdvcmManager request with the TRANSACTION_STATE that names
		// the step just requested, so CallInterface shows the last step issued, not its
		// completion.
		HdvcmManager.getInstance().transferPhoneBookStart(path, isFull, isPicture);
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_PHONEBOOK_DATA_START);
	}

	/**
	 * Transfer 開始 (ContactsFile)
	 */
	public void transferPhoneBookData() {
		// Sends the file that IF_Contacts last wrote, so the contact export must have produced
		// that file before this is called.
		String path = mIfContacts.getPath();
		HdvcmManager.getInstance().transferPhoneBookData(path);
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_PHONEBOOK_DATA);
	}

	/**
	 * Transfer 終了 (PhoneBookData)
	 */
	public void transferPhoneBookDataEnd() {
		HdvcmManager.getInstance().transferPhoneBookDataEnd();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_PHONEBOOK_DATA_END);
	}

	public void transferPhoneBookPicture(List<IF_Contacts.Contact> contacts) {
		// List の型パラメータは不変のため詰め替える
		List<HdvcmManager.DataTransferObject> dataObjects = new ArrayList<>();
		// Each Contact is accepted as a DataTransferObject, so the copy only widens the element
		// type and keeps the order.
		for (IF_Contacts.Contact contact: contacts) {
			dataObjects.add(contact);
		}
		HdvcmManager.getInstance().transferPhoneBookPicture(dataObjects);
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_PICTURE_DATA);
	}

	public void transferPhoneBookPictureEnd() {
		HdvcmManager.getInstance().transferPhoneBookPictureEnd();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_PICTURE_DATA_END);
	}
	
	public void transferPhoneBookEnd() {
		HdvcmManager.getInstance().transferPhoneBookEnd();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_PHONEBOOK_END);
	}

	/**
	 * 実行中のデータ転送を強制的に停止します。
	 */
	public void forceStopDataTransfer() {
		// Only cancels inside HdvcmManager; unlike transferCancel, it records no transaction
		// state.
		HdvcmManager.getInstance().cancelDataTransfer();
	}

	public void transferWallPaperStart(String file) {
		HdvcmManager.getInstance().transferWallPaperStart(file);
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_WALLPAPER_DATA_START);
	}
	public void transferWallPaper() {
		// Reads the path stored by setTransferWallPaperFile, so that setter must run first; a null
		// path is passed on unchanged.
		String file = getTransferWallPaperFile();
		HdvcmManager.getInstance().transferWallPaper(file);
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_WALLPAPER_DATA);
	}
	public void transferWallPaperDataEnd() {
		HdvcmManager.getInstance().transferWallPaperDataEnd();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_WALLPAPER_DATA_END);
	}
	public void transferWallPaperEnd() {
		HdvcmManager.getInstance().transferWallPaperEnd();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_WALLPAPER_DATA_END);
	}
	public void transferMusicStart(String file) {
		HdvcmManager.getInstance().transferMusicStart(file);
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_RINGTONE_DATA_START);
	}
	public void transferMusic() {
		// Passes both the file set by setTransferRingtoneFile and the Uri set by
		// setTransferRingtoneUri; either one is null if its setter was never called.
		String file = getTransferRingtoneFile();
		Uri uri = this.getTransferRingtoneUri();
		HdvcmManager.getInstance().transferMusic(file, uri);
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_RINGTONE_DATA);
	}
	public void transferMusicDataEnd() {
		HdvcmManager.getInstance().transferMusicDataEnd();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_RINGTONE_DATA_END);
	}
	public void transferMusicEnd() {
		HdvcmManager.getInstance().transferMusicEnd();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_RINGTONE_DATA_END);
	}
	public void transferCancel() {
		HdvcmManager.getInstance().transferCancel();
		getCallInterface().setTransactionState(TRANSACTION_STATE.TRANSFER_CANCEL);
	}

	public void transferFirmwareVersion() {
		String url = getTargetFirmwareUrl(getBaseInfo(getBaseNumberToConnect()).mIpAddress, "80", FirmwareUriType.BASE_ALIVE);
		HdvcmManager.getInstance().transferFirmwareVersion(url);
	}

	/**
	 * Base ファームウェアバージョン取得
	 * @param listener リクエスト結果通知用Listener
	 */
	public void transferFirmwareVersion(TransferHttpClient.BooleanResultListener listener) {
		String url = getTargetFirmwareUrl(getBaseInfo(getBaseNumberToConnect()).mIpAddress, "80", FirmwareUriType.BASE_ALIVE);
		HdvcmManager.getInstance().transferFirmwareVersion(url, listener);
	}
	
	public void transferFirmwareUpload() {
		// Falls back to MyApplication when sContext is unset; the same fallback appears in the
		// other firmware and expansion-file methods.
		Context context = sContext;
		if (context == null) {
			context = MyApplication.getInstance();
		}
		DataManager.Settings.BaseInfo.BaseInfoData baseInfo = getBaseInfo(getBaseNumberToConnect());

		/**
		 * extract firmware and get its file path
		 */
		String firmwareFilePath = new FirmwareVersionInfo(context).extractFirmwareFile();
		Log.d(TAG, "firmware path: " + (firmwareFilePath != null ? firmwareFilePath : "(null)"));

		String url = getTargetFirmwareUrl(baseInfo.mIpAddress, "80", FirmwareUriType.FILE_TRANSFER);
		HdvcmManager.getInstance().transferFirmware(url, firmwareFilePath);
	}

	public void transferFirmwareStart(){
		HdvcmManager.getInstance().transferFirmwareStart();
	}

	/**
	 * Judge whether a firmware file is newer than what is on current Base.
	 */
	public boolean hasNewFirmware() {
		// Compares against mFirmwareVersion as last set by setFirmwareVersion;
		// clearModelInterfaceInfo resets that value to an empty string.
		return FirmwareVersionInfo.isNewerThan(getFirmwareVersion());
	}

	public void setExpansionFileDownloading(boolean val) {
		mExpansionFileDownloading = val;
	}

	public boolean expansionFileDownloading() {
		return mExpansionFileDownloading;
	}

	public boolean expansionFileExists() {
		Context context = sContext;
		if (context == null) {
			context = MyApplication.getInstance();
		}
		return FirmwareVersionInfo.expansionFileExists(context);
	}

	public IStub getDownloaderClientStub() {
		return mDownloaderClientStub;
	}

	public void downloadExpansionFile() {
		// Does nothing when the expansion file already exists; otherwise it creates the client
		// stub, starts the downloader service if needed, and either connects for state callbacks
		// or reports completion at once.
		boolean expansionFileExists = expansionFileExists();
		if (!expansionFileExists) {
			try {
				Context context = sContext;
				if (context == null) {
					context = MyApplication.getInstance();
				}

				// The stub must exist before connect and before any callback, because
				// onServiceConnected and onDownloadStateChanged both use it.
				mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, ExpansionFileDownloaderService.class);
				Intent intent = new Intent("com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_NOTIFY_INTENT_ACTION");
				intent.setClass(getInstance().getAppContext(), NotificationReceiver.class);
				// The broadcast intent targets NotificationReceiver with the no-notify action;
				// newer Android releases require an explicit mutability flag such as
				// FLAG_IMMUTABLE on PendingIntents.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

				int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(context, pendingIntent, ExpansionFileDownloaderService.class);

				// NO_DOWNLOAD_REQUIRED means the service found nothing to fetch, so listeners hear
				// at once that the download completed; any other result means a download is
				// running and the stub is connected to receive its state changes.
				if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
					/**
					 * connect to the download service to receive its state changes
					 */
					mDownloaderClientStub.connect(context);

				} else {
					for (OtherEventListener listener : mOtherListeners) {
						listener.expansionFileDownloadCompleted();
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(TAG, "downloadExpansionFile(): NameNotFoundException: " + e.getMessage());
			}
		}
	}

	/*
	 * implementation for IDownloaderClient
	 */

	@Override
	public void onDownloadProgress(DownloadProgressInfo progress) {
	}

	/**
	 * Handles the downloader's numeric states in groups: 1 to 4 only wait; 5 disconnects and
	 * reports completion; the failure group disconnects and reports failure; 8 and 9 allow
	 * cellular data and resume; any other state disconnects if a stub exists.
	 */
	@Override
	public void onDownloadStateChanged(int newState) {
		
		Context context = sContext;
		if (context == null)
			context = MyApplication.getInstance();
		
		switch ( newState ){
		case 1:
		case 2:
		case 3:
		case 4:
			// download in progress, nothing to do
			break;
		case 5:
			// download completed
			mDownloaderClientStub.disconnect(context);
			for (OtherEventListener listener : mOtherListeners) {
				listener.expansionFileDownloadCompleted();
			}

			break;
		case 7:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			// download failed
			mDownloaderClientStub.disconnect(context);
			for (OtherEventListener listener : mOtherListeners) {
				listener.expansionFileDownloadFailed();
			}

			break;
		case 8:
		case 9:
			// continue the download over cellular data
			mDownloaderService.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
			mDownloaderService.requestContinueDownload();
			break;
		default:
			if ( null != mDownloaderClientStub ) {
				mDownloaderClientStub.disconnect(context);
			}
			break;
		}
	}

	/**
	 * Creates the proxy used by the cellular-resume branch and gives the service this stub's
	 * Messenger, which is how later progress and state callbacks reach this object.
	 */
	@Override
	public void onServiceConnected(Messenger m) {
		mDownloaderService = DownloaderServiceMarshaller.CreateProxy(m);
		mDownloaderService.onClientUpdated(mDownloaderClientStub.getMessenger());
	}


	/****************************************************************************/
	/**
	 * Get Tone Uri
	 * @param toneType Ringer Tone(LandLine or Intercom) or BUSY_TONE or HOLD_ALARM
	 * @param toneUri Uri
	 * @return Uri 
	 */
	private Uri getToneUri(TONE_TYPE toneType, Uri toneUri) {
		// For the two ringer types, a custom Uri is accepted only if a throwaway MediaPlayer can
		// use it as data source and prepare it; any failure leaves localFile false and the bundled
		// tone is used instead.
		boolean localFile = false;
		/**
		 * check whether the custom tone is available
		 */
		if (toneType == TONE_TYPE.LANDLINE_RINGER_TONE || toneType == TONE_TYPE.INTERCOM_RINGER_TONE) {
			if (toneUri != null && toneUri.toString().length() > 0) {
				MediaPlayer mp = new MediaPlayer();
				try {
					mp.setDataSource(sContext, toneUri);
					mp.prepare();
					localFile = true;
				} catch (IllegalStateException e) {
					Log.e(TAG, "ModelInterface:getToneUri():IllegalStateException: " + e.getMessage());
				} catch (IOException e) {
					Log.w(TAG, "ModelInterface:getToneUri():IOException: " + e.getMessage());
				} finally {
					// Released in finally so the probe player is freed whether or not prepare
					// succeeded.
					mp.release();
				}
			}
		}
		/**
		 * get the Uri for the tone type
		 */
		Uri uri = null;
		// The other listed types map to a fixed android.resource Uri built from the package name
		// and a raw resource id; unlisted types, including the two alarm types that
		// playVoiceQualityAlarm handles, give null.
		switch (toneType) {
			case BUSY_TONE:
				uri = Uri.parse("android.resource://" + sContext.getPackageName() + "/" + R.raw.busy_tone);
				break;

			case INT_RING_BACK_TONE:
				uri = Uri.parse("android.resource://" + sContext.getPackageName() + "/" + R.raw.ring_back_tone);
				break;

			case INTERCOM_RINGER_TONE:
				if (localFile) {
					uri = toneUri;
				} else {
					uri = Uri.parse("android.resource://" + sContext.getPackageName() + "/" + R.raw.int_call_tone);
				}
				break;

			case INTERRUPT_TONE:
				uri = Uri.parse("android.resource://" + sContext.getPackageName() + "/" + R.raw.interrupt_tone);
				break;

			case LANDLINE_RINGER_TONE:
				if (localFile) {
					uri = toneUri;
				} else {
					uri = Uri.parse("android.resource://" + sContext.getPackageName() + "/" + R.raw.out_call_tone);
				}
				break;

			case HOLD_ALARM:
				uri = Uri.parse("android.resource://" + sContext.getPackageName() + "/" + R.raw.hold_alarm);
				break;

			default:
				uri = null;
				break;
		}
		return uri;
	}

	/**
	 * Play Tone
	 * @param toneType Ringer Tone(LandLine or Intercom) or BUSY_TONE or HOLD_ALARM
	 * @param toneUri Uri
	 * @param ringerType RING_PATTERN enum, will be ignored if not LandLine nor Intercom
	 */
	public void playTone(TONE_TYPE toneType, Uri toneUri, RING_PATTERN ringerType) {
		// Resolves the Uri first so the duplicate check below compares with the Uri actually
		// played, not the one passed in.
		Uri targetUri = getToneUri(toneType, toneUri);
		Log.d(TAG, "[tone data]mToneType=" + mToneType + " mToneUri=" + mToneUri + " toneType=" + toneType + " toneUri=" + targetUri);
		// The voice-quality and OUS alarms use their own one-shot player and leave the ringer
		// player and its state untouched.
		if(toneType == TONE_TYPE.VOICE_QUALITY_ALARM || toneType == TONE_TYPE.OUS_ALARM) {
			playVoiceQualityAlarm(toneType);
		} else {
			// Skips when the same type and Uri are already playing, so repeated ring events do not
			// restart the tone; any other request first stops the current tone, which also
			// restores saved volumes.
			if (mRingerTone != null && mRingerTone.isPlaying() &&
				mToneType == toneType && mToneUri.equals(targetUri)) {
					Log.d(TAG, "NOP tone");
					return;
			}
			if (mRingerTone != null) {
				Log.d(TAG, "STOP tone");
				stopTone();
			}
			mToneType = toneType;
			mToneUri = targetUri;
			/**
			 * turn on the vibrator only
			 */
			if (toneType == TONE_TYPE.LANDLINE_RINGER_TONE || toneType == TONE_TYPE.INTERCOM_RINGER_TONE ) {
				setRingVibrator(true);
				// toneUri must be non-null for ringer types, since its text is read here; the
				// silent marker leaves only the vibrator running.
				if (toneUri.toString().equals(RINGTONE_SILENT)) {
					return;
				}
				// A step-up timer is created only if none exists: STEP_UP_RINGER first fires after
				// 5 s, STEP_UP_RINGER_TEL after 10 s, and both then fire every 5 s; the TEL
				// variant is then treated as plain STEP_UP_RINGER for the volume ramp below.
				if (ringerType == RING_PATTERN.STEP_UP_RINGER && mStepupRingerTimer == null) {
					mStepupRingerTimer = new IF_Timer(TIMER_TYPE.STEP_UP_RINGER, 5000L, 5000L);
				} else if (ringerType == RING_PATTERN.STEP_UP_RINGER_TEL && mStepupRingerTimer == null) {
					mStepupRingerTimer = new IF_Timer(TIMER_TYPE.STEP_UP_RINGER, 10000L, 5000L);
					ringerType = RING_PATTERN.STEP_UP_RINGER;
				}
			}

			mRingerTone = new MediaPlayer();
			// Busy, ring-back and interrupt tones use the voice-call stream, ringers the ring
			// stream and the hold alarm the alarm stream, so each tone follows that stream's
			// volume and routing.
			switch (toneType) {
				case BUSY_TONE: {
					Log.d(TAG, "@DEBUG playTone : setAudioStreamType (STREAM_VOICE_CALL)");
					mRingerTone.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
					break;
				}
				case INT_RING_BACK_TONE: {
					Log.d(TAG, "@DEBUG playTone : setAudioStreamType (STREAM_VOICE_CALL)");
					mRingerTone.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
					break;
				}
				case INTERRUPT_TONE: {
					Log.d(TAG, "@DEBUG playTone : setAudioStreamType (STREAM_VOICE_CALL)");
					mRingerTone.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
					break;
				}
				case LANDLINE_RINGER_TONE:
				case INTERCOM_RINGER_TONE: {
					Log.d(TAG, "@DEBUG playTone : setAudioStreamType (STREAM_RING)");
					mRingerTone.setAudioStreamType(AudioManager.STREAM_RING);
					break;
				}
				case HOLD_ALARM: {
					Log.d(TAG, "@DEBUG playTone : setAudioStreamType (STREAM_ALARM)");
					mRingerTone.setAudioStreamType(AudioManager.STREAM_ALARM);
					// Saves the alarm volume only once while nothing is saved, then drops it to 2;
					// stopTone puts the saved value back.
					if (firstAlertVolume == unsavedfirstAlertVolume){
						firstAlertVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);		//最初の音量を記憶
						mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM,2,0);
					}
					break;
				}
				default:
					break;
			}
			try {
				mRingerTone.setDataSource(sContext, mToneUri);
				mRingerTone.prepare();
				// Among the listed types only INTERRUPT_TONE plays once; the others loop until
				// stopTone is called.
				if (toneType == TONE_TYPE.BUSY_TONE ||
					toneType == TONE_TYPE.HOLD_ALARM ||
					toneType == TONE_TYPE.INT_RING_BACK_TONE ||
					toneType == TONE_TYPE.LANDLINE_RINGER_TONE ||
					toneType == TONE_TYPE.INTERCOM_RINGER_TONE) {
					mRingerTone.setLooping(true);
				} else {
					mRingerTone.setLooping(false);
				}
				
				if( toneType == TONE_TYPE.LANDLINE_RINGER_TONE 
					|| toneType == TONE_TYPE.INTERCOM_RINGER_TONE ) {
					// Step-up ramp: the user's ring volume is saved, playback starts at 2 (or at
					// the saved volume if it is 2 or less), and each tick adds 2 until the next
					// step would pass the saved volume, which is then set exactly and the timer
					// stopped. Example: saved 7 gives 2, 4, 6, then 7.
					if( ringerType == RING_PATTERN.STEP_UP_RINGER ) {
						/**
						 * 現在の着信音量を記憶
						 */
						mRingToneNormalVol = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
						/**
						 * 着信音量の設定
						 * 2ステップ目以降、通常着信音まで(前回増加した音量から2加算)段階的に音量を上げる
						 */
						if ( 2 < mRingToneNormalVol ) {
							mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
						} else {
							mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
						}
	
						// The tick listener is a separate anonymous object, so this timer never
						// reaches sendEndTimer and is never held in mTimers.
						mStepupRingerTimer.timerStart(new IF_TimerListener() {
							@Override
							public void sendEndTimer(TIMER_TYPE timerType, boolean isException) {
								if (null != mAudioManager) {
									if ( (mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2) <= mRingToneNormalVol) {
										mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2, 0);
									} else {
										mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
										mStepupRingerTimer.timerStop();
									}
								}
							}
						});
					}
				}
				Log.d(TAG, "START tone");
				mRingerTone.start();
			} catch (IllegalArgumentException e) {
				Log.e("ModelInterface:playTone():IllegalArgumentException", "ModelInterface:playTone():IllegalArgumentException: " + e.getMessage());
				// Every setup failure goes through stopTone, so the half-built player is released
				// and saved volumes and the vibrator are reset.
				stopTone();
			} catch (SecurityException e) {
				Log.e("ModelInterface:playTone():SecurityException", "ModelInterface:playTone():SecurityException: " + e.getMessage());
				stopTone();
			} catch (IllegalStateException e) {
				Log.e("ModelInterface:playTone():IllegalStateException", "ModelInterface:playTone():IllegalStateException: " + e.getMessage());
				stopTone();
			} catch (IOException e) {
				Log.e("ModelInterface:playTone():IOException", "ModelInterface:playTone():IOException: " + e.getMessage());
				stopTone();
			}
		}
	}
	/**
	 * Ring volume saved when a step-up ringer starts; stopTone writes it back only while a step-up
	 * timer exists.
	 */
	private int mRingToneNormalVol;
	/**
	 * Stop Tone
	 */
	public void stopTone() {
		// Releases the player and forgets its type and Uri, so the next playTone starts fresh.
		if (mRingerTone != null) {
			if (mRingerTone.isPlaying()) {
				mRingerTone.stop();
			}
			mRingerTone.release();
			mRingerTone = null;
			mToneType = null;
			mToneUri = null;
		}
		// A value above -1 means playTone saved the alarm volume for HOLD_ALARM.
		if (firstAlertVolume > unsavedfirstAlertVolume){
			mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, firstAlertVolume, 0);		//最初の音量に戻す
			firstAlertVolume = unsavedfirstAlertVolume;						//記憶した音量をクリア			
		}
		// The ring volume is restored only when a step-up timer existed, since only that path
		// saved mRingToneNormalVol for the current tone.
		if (null != mStepupRingerTimer) {
			mStepupRingerTimer.timerStop();
			mStepupRingerTimer = null;

			/**
			 * 着信音量の復帰
			 */
			mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
		}
		/**
		 * turn off Vibrator for a vibrate ringer
		 */
		setRingVibrator(false);
	}

	private void playVoiceQualityAlarm(TONE_TYPE type) {
		// VOICE_QUALITY_ALARM plays only when its setting is on; OUS_ALARM always plays. Any
		// earlier alarm player is released before a new one is made.
		if(type != TONE_TYPE.VOICE_QUALITY_ALARM && type != TONE_TYPE.OUS_ALARM) {
			return;
		}
		if(type == TONE_TYPE.VOICE_QUALITY_ALARM && !isVoiceQualityAlarm()) {
			return;
		}
		if(mVoiceQualityAlarm != null) {
			mVoiceQualityAlarm.release();
			mVoiceQualityAlarm = null;
		}

		try {
			Uri uri = Uri.parse("android.resource://" + sContext.getPackageName() + "/" + R.raw.voice_quality_alarm);
			mVoiceQualityAlarm = new MediaPlayer();

			// The voice-quality alarm always uses the voice-call stream; OUS uses it only while
			// the audio mode is MODE_IN_COMMUNICATION and uses the ring stream otherwise.
			if (type == TONE_TYPE.VOICE_QUALITY_ALARM || mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
				Log.d(TAG, "@DEBUG playVoiceQualityAlarm : setAudioStreamType (STREAM_VOICE_CALL)");
				mVoiceQualityAlarm.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			} else {
				Log.d(TAG, "@DEBUG playVoiceQualityAlarm : setAudioStreamType (STREAM_RING)");
				mVoiceQualityAlarm.setAudioStreamType(AudioManager.STREAM_RING);
			}

			mVoiceQualityAlarm.setLooping(false);
			mVoiceQualityAlarm.setDataSource(sContext, uri);
			mVoiceQualityAlarm.prepare();
			mVoiceQualityAlarm.start();
		} catch (IllegalArgumentException e) {
			Log.d("tgdect", "ModelInterface:playVoiceQualityAlarm()");
			Log.e("tgdect", "\t Voice Quality Alarm: IllegalArgumentException: " + e.getMessage());
		} catch (SecurityException e) {
			Log.d("tgdect", "ModelInterface:playVoiceQualityAlarm()");
			Log.e("tgdect", "\t Voice Quality Alarm: SecurityException: " + e.getMessage());
		} catch (IllegalStateException e) {
			Log.d("tgdect", "ModelInterface:playVoiceQualityAlarm()");
			Log.e("tgdect", "\t Voice Quality Alarm: IllegalStateException: " + e.getMessage());
		} catch (IOException e) {
			Log.d("tgdect", "ModelInterface:playVoiceQualityAlarm()");
			Log.e("tgdect", "\t Voice Quality Alarm: IOException: " + e.getMessage());
		}
	}  

	/**
	 * AudioManager - setMode
	 * @param mode AudioManager
	 */
	public void setAudioMode(int mode) {
		mAudioManager.setMode(mode);
	}

	public int isModeInCommunication() {
		// Returns 1 or 0 instead of a boolean.
		if (mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) return 1;
		else return 0;
	}

	/**
	 * Holds the speaker state the caller asked for, which can differ from the real speakerphone
	 * state while the speaker stream is not marked as running.
	 */
	private boolean mIsSpeakerOn = false;
	private boolean mIsSpeakerStreamRunning = false;  

	public void setSpeakerOn(boolean on) {
		// The request is recorded first; turning on is only recorded, not applied, until
		// setSpeakerOnStreamRunning(true) has been called. Speaker and Bluetooth SCO are kept
		// apart: turning the speaker on drops SCO here, and setBluetoothHeadset turns the speaker
		// off.
		mIsSpeakerOn = on;
		if (mAudioManager.isSpeakerphoneOn() == on) return;     
		if (on && !isSpeakerOnStreamRunning()) return;  
		//SCO接続時にスピーカーフォンをオンにするとRINGがRINGING画面で聞こえなくなるため、SCOの状態にかかわらずBluetoothをオフにする。
		if(on && isDetectBluetoothHeadset() && isBluetoothHeadset()) {
			setBluetoothHeadset(false);
		}
		mAudioManager.setSpeakerphoneOn(on);
	}

	public boolean isSpeakerOn() {
		return mIsSpeakerOn;
	}

	public void setSpeakerOnStreamRunning(boolean running) {
		mIsSpeakerStreamRunning = running;
	}

	public boolean isSpeakerOnStreamRunning() {
		return mIsSpeakerStreamRunning;
	}  

	private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	private BluetoothHeadset mBluetoothHeadset = null;
	private BluetoothA2dp mBluetoothA2dp = null;

	//BluetoothProfile取得
	private void getBluetoothProfiles() {
		// Both proxies are delivered later through mProfileListener; until then the headset checks
		// see null and report no headset.
		mBluetoothAdapter.getProfileProxy(sContext, mProfileListener, BluetoothProfile.HEADSET);
		mBluetoothAdapter.getProfileProxy(sContext, mProfileListener, BluetoothProfile.A2DP);
	}
	//BluetoothHeadset連携取得
	private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
		//BluetoothHeadset連携成功
		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			if(profile == BluetoothProfile.HEADSET){
				Log.d(TAG, "onServiceConnected() mBluetoothHeadset is set");
				mBluetoothHeadset = (BluetoothHeadset) proxy;
			} else if(profile == BluetoothProfile.A2DP){
				Log.d(TAG, "onServiceConnected() mBluetoothA2dp is set");
				mBluetoothA2dp = (BluetoothA2dp) proxy;
			}
		}
		//BluetoothHeadset接続断処理
		@Override
		public void onServiceDisconnected(int profile) {
			if(profile == BluetoothProfile.HEADSET){
				mBluetoothHeadset = null;
				Log.e(TAG, "onServiceDisconnected() mBluetoothHeadset = null");
			} else if(profile == BluetoothProfile.A2DP){
				mBluetoothA2dp = null;
				Log.e(TAG, "onServiceDisconnected() mBluetoothA2dp = null");
			}
		}
	};

	//Bluetooth接続デバイスの有無確認
	public boolean isDetectBluetoothHeadset() {
		// Needs the headset profile proxy and at least one output device of type Bluetooth A2DP;
		// the proxy only acts as a gate, and the result comes from the device scan.
		if (mBluetoothHeadset == null) {
			Log.e(TAG, "isDetectBluetoothHeadset() mBluetoothHeadset instance is null");
			return false;
		}      
		Boolean btDeviceActive = false;
		AudioDeviceInfo[] devicesA2dp = 
				mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
		for (AudioDeviceInfo Adi : devicesA2dp) {
			Log.d(TAG, "devicesA2dp[]" + Adi.getType());
			if (Adi.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
				btDeviceActive = true;
			}
		}
		return btDeviceActive;
	}


	//有線イヤホン接続判定
	public boolean isWiredHeadsetOn() {
		return mAudioManager.isWiredHeadsetOn();
	}

	//Bluetoothヘッドセット接続
	public boolean setBluetoothHeadset(boolean on) {
		// Returns false only when no Bluetooth device is detected; otherwise it returns true, even
		// after falling through to the retry path.
		if(!isDetectBluetoothHeadset()) {
			Log.e(TAG, "setBluetoothHeadset() BluetoothHeadset nonDetect");
			return false;
		}
		if (on && isSpeakerOn()) {      
			setSpeakerOn(false);
		}
		// SCO is started before it is marked on and marked off before it is stopped; a request
		// that matches the current state goes to retryBluetoothHeadset.
		if (!mAudioManager.isBluetoothScoOn() && on) {
			mAudioManager.startBluetoothSco();
			mAudioManager.setBluetoothScoOn(on);
		} else if (mAudioManager.isBluetoothScoOn() && !on) {
			mAudioManager.setBluetoothScoOn(on);
			mAudioManager.stopBluetoothSco();
		} else {
			Log.e(TAG, "setBluetoothHeadset() status error" +
					" (status:" +mAudioManager.isBluetoothScoOn()+ ") (" +on+  ")");
			retryBluetoothHeadset(on);
		}
		return true;
	}

	private void retryBluetoothHeadset(boolean on) {
		// When SCO is flagged on but isBluetoothHeadset finds no SCO output, the flag is toggled
		// off, SCO is restarted and the flag is set again; a request to turn off while already off
		// needs nothing.
		if (mAudioManager.isBluetoothScoOn() && on) {
			if(isBluetoothHeadset()) {
				Log.d(TAG, "retryBluetoothHeadset() true,true return");
				return;
			}
			mAudioManager.setBluetoothScoOn(!on);
			mAudioManager.startBluetoothSco();
			mAudioManager.setBluetoothScoOn(on);
			Log.d(TAG, "retryBluetoothHeadset() reset BluetoothSco");
		} else if(!mAudioManager.isBluetoothScoOn() && !on) {
			Log.d(TAG, "retryBluetoothHeadset() false,false return");
		} else {
			Log.e(TAG, "retryBluetoothHeadset() program error");
		}
	}

	//HandsetとBTデバイスの接続確認
	public boolean isBluetoothHeadset() {
		//Bluetoothヘッドセットが接続されているか？
		if (mBluetoothHeadset == null) {
			Log.e(TAG, "isBluetoothHeadset() mBluetoothHeadset instance is null");
			return false;
		}
		// True only when the AudioManager reports SCO on and an output device of type Bluetooth
		// SCO is listed; either one alone gives false.
		Boolean SCO_connect = false;
		boolean isScoOn = mAudioManager.isBluetoothScoOn();
		Log.d(TAG, "isBluetoothScoOn() returns " + isScoOn);
		
		AudioDeviceInfo[] devices = 
				mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
		for (AudioDeviceInfo Adi : devices) {
			Log.d(TAG, "device[]" + Adi.getType());
			if (Adi.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
				if(isScoOn) {
					SCO_connect = true;
				} 
			}
		}
		Log.d(TAG, "isBluetoothHeadset() SCO_connect = " + SCO_connect);
		return SCO_connect;
	}

	// マイク制限の解除要求
	public void forceUnMuteMic() {
		// Mic mute state lives in HdvcmManager; these methods only forward, keeping the user mute,
		// the system restriction and the DTMF restriction as separate requests.
		HdvcmManager.getInstance().forceUnMuteMic();
	}

	// マイクのミュート状態変更要求
	public void setMicMutedForUser(boolean value) {
		HdvcmManager.getInstance().setMicMutedForUser(value);
	}
	// マイクのミュート状態取得
	public boolean isMicMutedForUser() {
		return HdvcmManager.getInstance().isMicMutedForUser();
	}

	// マイク制限の変更要求
	public void setMicMutedForSystem(boolean value, long time) {
		HdvcmManager.getInstance().setMicMutedForSystem(value, time);
	}

	// マイク制限の変更要求
	public void setMicMutedForDTMF(boolean value, long time) {
		HdvcmManager.getInstance().setMicMutedForDTMF(value, time);
	}

	/**
	 * The ring vibrator is started by playTone for ringer tones and always stopped by stopTone.
	 */
	public void setRingVibrator(boolean start) {
		if (start)
			mVibraterControl.startRingVibrator();
		else
			mVibraterControl.stopRingVibrator();
	}

	/**
	 * Base RSSI監視 ON / OFF 要求
	 */
	public void setRssiNotifyEnabled(boolean isEnabled) {
		HdvcmManager.getInstance().setRssiNotifyEnabled(isEnabled);
	}

	public void startButtonVibrator() {
		mVibraterControl.startButtonVibrator();
	}

	/**
	 * Returns the same field as getTelephoneState.
	 */
	public TELEPHONE_STATE getUsedTelephone() {
		return mTelephoneState;
	}
	public TELEPHONE_STATE getTelephoneState() {
		return mTelephoneState;
	}
	public void startTelephone() {
		startTelephone(getDial());
	}
	public void callTelephone() {
		callTelephone(getDial());
	}
	public void startTelephone(String strNumber) {
		mIfAndroidSystem.startTelephone(strNumber);
	}
	public void callTelephone(String strNumber) {
		mIfAndroidSystem.callTelephone(strNumber);
	}
	public boolean isDial() {
		// setDial must not receive null, because this check calls length() on the stored number;
		// clearDial resets it to an empty string.
		if(mDialNumber.length() == 0) {
			return false;
		} else {
			return true;
		}
	}
	public void setDial(String strNumber) {
		mDialNumber = strNumber;
	}
	public String getDial() {
		return mDialNumber;
	}
	public void clearDial() {
		mDialNumber = "";
	}

	public boolean isDtmfDial() {
		if(mDtmfNoSendDials.size() == 0) 
			return false;
		else 
			return true;
	}
	public void addDtmfDial(DIAL_KEY dial) {
		mDtmfNoSendDials.add(dial);
	}
	public DIAL_KEY getDtmfDial() {
		DIAL_KEY dial = null;
		if(isDtmfDial()) {
			dial = mDtmfNoSendDials.get(0);
		}
		return dial;
	}
	public void delDtmfDial() {
		if(isDtmfDial()) {
			mDtmfNoSendDials.remove(0);
		}
	}
	public void clearDtmfDial() {
		mDtmfNoSendDials.clear();
	}
	public void setLastSentDtmfDial(DIAL_KEY dial) {
		mLastSentDtmfDial = dial;
	}
	public DIAL_KEY getLastSentDtmfDial() {
		return mLastSentDtmfDial;
	}

	public void setPreviousDial() {
		// Copies the previous dial number from the call log into the dial buffer.
		mDialNumber = mCallLog.getPreviousDial();
	}

	public List<CallLogData> getCallLogData(CALL_LOG_STATUS status) {
		return mCallLog.getCallLogData(status);
	}
	public CallLogData getCallLogRealData(CallLogData logData) {
		return mCallLog.getCallLogRealData(logData);
	}
	public void setCallLogChecked(CallLogData logData ) {
		mCallLog.setCallLogChecked(logData);
	}
	public void updateAllNewOff() {
		mCallLog.updateAllNewOff();
	}
	public void updateCallLogStatus(CallLogData logData, CALL_LOG_STATUS updataStatus) {
		mCallLog.updateCallLogStatus(logData, updataStatus);
	}
	public void updateCallLogDial(CallLogData logData) {
		mCallLog.updateCallLogDial(logData);
	}
	public void setCallLogTime(int activeTime) {
		mCallLog.updateCallLogTime(activeTime);
	}
	public void insertCallLog(CallLogData logData) {
		// Ignores null entries and null or empty numbers without a trace, and cuts longer numbers
		// to MAX_URI_LENGTH (48) characters before storing; a 60-character number keeps its first
		// 48, and the caller's object is changed in place.
		if(logData == null) return;
		if(logData.getDialNumber() == null) return;
		if(logData.getDialNumber().length() <= 0) return;

		if(logData.getDialNumber().length() > MAX_URI_LENGTH) {
			logData.setDialNumber(logData.getDialNumber().substring(0,MAX_URI_LENGTH));
		}
		mCallLog.insertCallLog(logData);
	}
	public void deleteCallLog(CALL_LOG_STATUS status) {
		mCallLog.deleteCallLog(status);
	}
	public void deleteCallLog(CallLogData logData) {
		mCallLog.deleteCallLog(logData);
	}
	public void clearLastCallLog() {
		mCallLog.clearLastCallLog();
	}
	public void setLastCallLog(CallLogData frcallog) {
		mCallLog.setLastCallLog(frcallog);
	}
	/**
	 * Limit that insertCallLog applies to stored dial numbers.
	 */
	private final int MAX_URI_LENGTH = 48; 

	//Call LOG Proc Temp Valable Start
	private boolean mCallLogSaveFlg = false;
	/**
	 * Plain holders for call-log data kept between steps of call handling; each value is only set
	 * and read through its accessors below.
	 */
	private boolean mFrCallLogSaveFlg = false;
	private CallLogData mFrCallLogSave = null;
	private List<CallLogData> mFrCallLogPools = new ArrayList<CallLogData>();

	public void setCallLogSave(CallLogData frdata){
		mFrCallLogSave = frdata;
		Log.d(TAG , "setCallLogSave() mFrCallLogSave=" +mFrCallLogSave);
	}
	public CallLogData getCallLogSave(){	    
		Log.d(TAG , "getCallLogSave() mFrCallLogSave=" +mFrCallLogSave);
		return mFrCallLogSave;
	}

	public void setFrCallLogSaveFlg(boolean flg) {
		mFrCallLogSaveFlg = flg;
		Log.d(TAG , "setFrCallLogSaveFlg() mFrCallLogSaveFlg=" +mFrCallLogSaveFlg);
	}
	public boolean isFrCallLogSave() {
		Log.d(TAG , "isFrCallLogSave() mFrCallLogSaveFlg=" +mFrCallLogSaveFlg);
		return mFrCallLogSaveFlg;
	}
	public void setCallLogSaveFlg(boolean flg) {
		mCallLogSaveFlg = flg;
		Log.d(TAG , "setCallLogSaveFlg() mCallLogSaveFlg=" +mCallLogSaveFlg);
	}
	public boolean isCallLogSave() {
		Log.d(TAG , "isCallLogSave() mCallLogSaveFlg=" +mCallLogSaveFlg);
		return mCallLogSaveFlg;
	}
	public List<CallLogData> getFrCallLogPools() {
		Log.d(TAG , "getFrCallLogPools() mFrCallLogPools=" +mFrCallLogPools);
		return mFrCallLogPools;
	}
	public void addFrCallLogPools(CallLogData frdata){
		mFrCallLogPools.add(frdata);
	}
	public void clearFrCallLogPools(){
		mFrCallLogPools.clear();
	}
	//Call LOG Proc Temp valable End

	public CallLogData getLastIncomingData() {
		Log.d(TAG , "getLastIncomingData() mLastIncomingData=" +mLastIncomingData);
		return mLastIncomingData;
	}
	public void setLastIncomingData(CallLogData incomingData) {
		mLastIncomingData = incomingData;
		Log.d(TAG , "setLastIncomingData() mLastIncomingData=" +mLastIncomingData);
	}
	public CallLogData getCallWaitingData() {
		Log.d(TAG , "getCallWaitingData() mCallWaitingData=" +mCallWaitingData);
		return mCallWaitingData;
	}
	public void setCallWaitingData(CallLogData currentData) {
		mCallWaitingData = currentData;
		Log.d(TAG , "setCallWaitingData() mCallWaitingData=" +mCallWaitingData);
	}
	public CallLogData getLastOutgoingData() {
		return mLastOutgoingData;
	}
	public void setLastOutgoingData(CallLogData newData) {
		mLastOutgoingData = newData;
	}

	public void setMissedCallLogCount() {
		// Recounts new missed calls from the call log; getMissedCallLogCount returns this cached
		// value until it is called again.
		mMissedCallLogCount = mCallLog.getNewMissedCallCount();
		Log.d(TAG , "setMissedCallLogCount() mMissedCallLogCount=" +mMissedCallLogCount);
	}
	public int getMissedCallLogCount() {
		Log.d(TAG , "getMissedCallLogCount() mMissedCallLogCount=" +mMissedCallLogCount);
		return mMissedCallLogCount;
	}

	public boolean isRecall() {
		Log.d(TAG , "isRecall() " + mArea.isRecall());
		return mArea.isRecall();
	}
	public boolean isOper() {
		Log.d(TAG , "isOper() " + mArea.isOper());
		return mArea.isOper();
	}
	/**
	 * AreaCode取得
	 * @return int AreaCode
	 */
	public int getAreaCode() {
		Log.d(TAG , "getAreaCode() areaCode=" +mArea.getAreaCode());
		return mArea.getAreaCode();
	}
	/**
	 * ArecCode設定
	 * @param countryCode AreaCode
	 */
	public void setAreaCode(int countryCode) {
		Log.d(TAG , "setAreaCode() areaCode=" +countryCode);
		mArea.setAreaCode(countryCode);
	}

	public String getFirmwareVersion(){
		Log.d(TAG , "getFirmwareVersion() mFirmwareVersion=" + mFirmwareVersion);
		return mFirmwareVersion;
	}
	public void setFirmwareVersion(String version){
		mFirmwareVersion = version;
		Log.d(TAG , "setFirmwareVersion() mFirmwareVersion=" + mFirmwareVersion);
	}
	public String getBaseFirmwareFile(){
		Log.d(TAG , "getBaseFirmwareFile() mBaseFirmwareFile=" + mBaseFirmwareFile);
		return mBaseFirmwareFile;
	}
	public void setBaseFirmwareFile(String version){
		mBaseFirmwareFile = version;
		Log.d(TAG , "setBaseFirmwareFile() mBaseFirmwareFile=" + mBaseFirmwareFile);
	}

	public String getTargetFirmwareUrl(String ipAddr, String port, FirmwareUriType uriType){
		String path = "http://" + ipAddr + ":" + port + uriType.uri;
		Log.d(TAG , "getTargetFirmwareUrl() url=" + path);
		return path;
	}


	public boolean isExitDialog(){
		// Booleans in the general settings store are written as 1 or 0 and read back as true only
		// for 1.
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "exitcheckboxenabled");
		return (flg == DB_TRUE);
	}

	public void setExitDialog( boolean flg ){
		GeneralSettingsUtility.setInt(mContentResolver, "exitcheckboxenabled", flg ? 1 : 0);
	}

	public boolean isInitial(){
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "initialregistercompleted");
		Log.d(TAG , "isInitial() flg=" + flg);
		// The storage is inverted: setInitial(true) writes 0, and this returns true when 0
		// (DB_HOLD) is stored, so 0 means initial registration is still pending and 1 means it has
		// finished.
		return (flg == DB_HOLD);
	}
	public void setInitial( boolean flg ){
		Log.d(TAG , "setInitial() flg=" + flg);
		GeneralSettingsUtility.setInt(mContentResolver, "initialregistercompleted", flg ? 0 : 1);
	}

	/**
	 * Set by setAppContext; every settings accessor in this class reads and writes through it.
	 */
	private ContentResolver mContentResolver;

	public Uri getLandlineRingtoneUri() {
		Uri uri = GeneralSettingsUtility.getUri(mContentResolver, "externalringtoneuri");
		// A missing setting becomes an empty Uri, so callers always get non-null; getToneUri
		// treats an empty Uri as no custom tone and uses the bundled one.
		if(uri == null) uri = Uri.parse("");
		Log.d(TAG , "getLandlineRingtoneUri() uri=" + uri.toString());
		return uri;
	}
	public Uri getLandlineRingtoneUri(long  id) {
		// A per-contact ringtone takes priority; without one, the landline setting is used.
		Uri uri = mIfContacts.getRingTone(id);
		if(uri != null) return uri;
		return getLandlineRingtoneUri();
	}
	public void setLandlineRingtoneUri(Uri uri) {
		Log.d(TAG , "setLandlineRingtoneUri() uri=" + uri);
		GeneralSettingsUtility.setUri(mContentResolver, "externalringtoneuri", uri);
	}
	public Uri getIntercomRingtoneUri() {
		Uri uri = GeneralSettingsUtility.getUri(mContentResolver, "extensionringtoneuri");
		if(uri == null) uri = Uri.parse("");
		Log.d(TAG , "getIntercomRingtoneUri() uri=" + uri.toString());
		return uri;
	}
	public void setIntercomRingtoneUri(Uri uri) {
		Log.d(TAG , "setIntercomRingtoneUri() uri=" + uri);
		GeneralSettingsUtility.setUri(mContentResolver, "extensionringtoneuri", uri);
	}

	public boolean isVoiceQualityAlarm() {
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "voicequalityalarmenabled");
		Log.d(TAG , "isVoiceQualityAlarm() flg=" + flg);
		return (flg == DB_TRUE);
	}
	public void setVoiceQualityAlarm( boolean flg ){
		Log.d(TAG , "setVoiceQualityAlarm() flg=" + flg);
		GeneralSettingsUtility.setInt(mContentResolver, "voicequalityalarmenabled", flg ? 1 : 0);
	}

	public void setApplicationAutoBootEnabled( boolean flg ) {
		Log.d(TAG , "setApplicationAutoBootEnabled() flg=" + flg);
		GeneralSettingsUtility.setInt(mContentResolver, "applicationautobootenabled", flg ? 1 : 0);
	}
	public boolean isApplicationAutoBootEnabled() {
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "applicationautobootenabled");
		Log.d(TAG , "isApplicationAutoBootEnabled() flg=" + flg);
		return (flg == DB_TRUE);
	}



	public boolean getVoiceMailDisplay() {
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "voicemaildisplay");
		Log.d(TAG , "getVoiceMailDisplay() flg=" + flg);
		return (flg == DB_TRUE);
	}
	public void setVoiceMailDisplay(boolean flg) {
		Log.d(TAG , "setVoiceMailDisplay() flg=" + flg);
		GeneralSettingsUtility.setInt(mContentResolver, "voicemaildisplay", flg ? 1: 0);
	}

	public boolean getTamDisplayEnabled() {
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "tamdisplayenabled");
		Log.d(TAG , "getTamDisplayEnabled() flg=" + flg);
		return (flg == DB_TRUE);
	}
	public void setTamDisplayEnabled( boolean flg ){
		Log.d(TAG , "setTamDisplayEnabled() flg=" + flg);
		GeneralSettingsUtility.setInt(mContentResolver, "tamdisplayenabled", flg ? 1 : 0);
	}

	public boolean getMissedCallDisplayEnabled() {
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "missedcalldisplayenabled");
		Log.d(TAG , "getMissedCallDisplayEnabled() flg=" + flg);
		return (flg == DB_TRUE);
	}
	public void setMissedCallDisplayEnabled(boolean flg) {
		Log.d(TAG , "setMissedCallDisplayEnabled() flg=" + flg);
		GeneralSettingsUtility.setInt(mContentResolver, "missedcalldisplayenabled", flg ? 1 : 0);
	}

	/**
	 * Unlike the flag getters, these return the stored int as it is.
	 */
	public int getWifiTalkAbortExec() {
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "wifitalkabortexec");
		Log.d(TAG , "getWifiTalkAbortExec() flg=" + flg);
		return flg;
	}
	public void setWifiTalkAbortExec(int flg) {
		Log.d(TAG , "setWifiTalkAbortExec() flg=" + flg);
		GeneralSettingsUtility.setInt(mContentResolver, "wifitalkabortexec", flg);
	}

	public int getTamFunction() {
		int tamFunction = GeneralSettingsUtility.getInt(mContentResolver, "tamaccessenabled");
		Log.d(TAG , "getTamFunction() flg=" + tamFunction);
		return tamFunction;
	}
	public void setTamFunction(int tamFunction){
		Log.d(TAG , "setTamFunction() tamFunction=" + tamFunction);
		GeneralSettingsUtility.setInt(mContentResolver, "tamaccessenabled", tamFunction);
	}

	public int getRedialNumMax19() {
		int flg = GeneralSettingsUtility.getInt(mContentResolver, "redialnummax19enabled");
		Log.d(TAG , "getRedialNumMax19() flg=" + flg);
		return flg;
	}
	public void setRedialNumMax19(int redialNumMax19){
		Log.d(TAG , "setRedialNumMax19() redialNumMax19=" + redialNumMax19);
		GeneralSettingsUtility.setInt(mContentResolver, "redialnummax19enabled", redialNumMax19);
	}

	/**
	 * Base records are kept by BaseInfoSetting; the result can be null for an unknown number,
	 * which getOwnNumber checks.
	 */
	public DataManager.Settings.BaseInfo.BaseInfoData getBaseInfo(int id) {
		return mBaseInfoSetting.getBaseInfo(id);
	}
	public void setBaseInfo(DataManager.Settings.BaseInfo.BaseInfoData dat, int id) {
		mBaseInfoSetting.setBaseInfo(dat, id);
	}
	public boolean clearBaseInfo(int id) {
		return mBaseInfoSetting.clearBaseInfo(id);
	}
	public void clearAllBaseInfo() {
		mBaseInfoSetting.clearAllBaseInfo();
	}
	public List<BaseUnitData> getBaseInfos() {
		return mBaseInfoSetting.getBaseInfos();
	}
	public List<BaseUnitData> getBaseInfos(boolean needEmpty) {
		return mBaseInfoSetting.getBaseInfos(needEmpty);
	}
	public boolean updateBaseInfo(int id, String ipAddr, String macAddr, String name) {
		return mBaseInfoSetting.updateBaseInfo(id, ipAddr, macAddr, name);
	}
	public int getRegistedBaseNumber() {
		return mBaseInfoSetting.getRegistedBaseNumber();
	}
	/**
	 * Base number the user picked; 0 means none, and autoSelectBase then chooses a base by the
	 * current SSID.
	 */
	public int getUserSelectedBaseNumber() {
		return GeneralSettingsUtility.getInt(mContentResolver, "userselectedbasenumber");
	}
	public void setUserSelectedBaseNumber(int baseNum) {
		GeneralSettingsUtility.setInt(mContentResolver, "userselectedbasenumber", baseNum);
	}

	public int getCurrentConnectedBaseNumber() {
		return GeneralSettingsUtility.getInt(mContentResolver, "currentconnectedbasenumber");
	}
	public void setCurrentConnectedBaseNumber(int baseNum) {
		GeneralSettingsUtility.setInt(mContentResolver, "currentconnectedbasenumber", baseNum);
	}
	public int getOwnNumber() {
		// Looks up the record of the currently connected base; with no record it returns 0.
		int baseNum = getCurrentConnectedBaseNumber();
		DataManager.Settings.BaseInfo.BaseInfoData datBase = getBaseInfo(baseNum);
		if(datBase == null) {
			Log.w(TAG , "getOwnNumber() DB info get failure : Base Num=" + baseNum);
			return 0;
		}
		Log.w(TAG , "getOwnNumber() ownExtensionNumber:"+datBase.mOwnExtensionNumber);
		return datBase.mOwnExtensionNumber;
	}
	public void setOwnNumber(int ownNumber) {
		int baseNum = getCurrentConnectedBaseNumber();
		// Writes the new extension number into the record of the currently connected base.
		boolean nRet = mBaseInfoSetting.updateOwnExtensionNumber(baseNum, ownNumber);
		Log.d(TAG , "setOwnNumber() ownExtensionNumber=" + ownNumber + " Base Num=" + baseNum);
		if(nRet) {
			Log.w(TAG , "setOwnNumber() DB info update failure");
		}
	}

	public List<WirelessApData> getWirelessApInfos() {
		return mWirelessAp.getWirelessApInfos();
	}
	public List<WirelessApData> getWirelessApInfofromMacAddress(String mac) {
		return mWirelessAp.getWirelessApInfofromMacAddress(mac);
	}
	public List<WirelessApData> getWirelessApInfofromSsid(String ssid) {
		return mWirelessAp.getWirelessApInfofromSsid(ssid);
	}
	public boolean clearWirelessApInfo(int id) {
		return mWirelessAp.clearWirelessApInfo(id);
	}
	public boolean clearWirelessApInfoFromBaseNum(int basenum) {
		return mWirelessAp.clearWirelessApInfoFromBaseNum(basenum);
	}
	public boolean setWirelessApInfo(WirelessApData data) {
		return mWirelessAp.setWirelessApInfo(data);
	}
	public boolean addWirelessApInfo(WirelessApData data) {
		return mWirelessAp.addWirelessApInfo(data);
	}
	public boolean changeWirelessApInfo(int baseNum) {
		return mWirelessAp.changeWirelessApInfo(baseNum);
	}
	public boolean addWirelessApInfoIfNothing(int basenum) {
		return mWirelessAp.addWirelessApInfoIfNothing(basenum);
	}
	public boolean changeWirelessApInfo(int baseNum, WirelessApData data) {
		// Stamps the base number onto the data object before storing, so the caller's object is
		// changed too.
		data.setBaseNumber(baseNum);
		return mWirelessAp.changeWirelessApInfo(baseNum, data);
	}
	public boolean addWirelessApInfoIfNothing(int baseNum, WirelessApData data) {
		data.setBaseNumber(baseNum);
		return mWirelessAp.addWirelessApInfoIfNothing(baseNum, data);
	}
	public int getSavedWirelessApNumber() {
		return mWirelessAp.getSavedWirelessApNumber();
	}

	public void clearChangeBaseVariable() {
		// Resets the base to connect to 0 and all three flags; m_iBaseNumberToRegist is left as it
		// is.
		setBaseNumberToConnect(0);
		setExecutedSearchFromMacAddr(false);
		setUiChangeBase(false);
		setBaseInfoOnRegistering(false);
	}

	public int getBaseNumberToRegist() {
		return m_iBaseNumberToRegist;
	}
	public void setBaseNumberToRegist(int num) {
		m_iBaseNumberToRegist = num;
	}
	public int getBaseNumberToConnect() {
		return m_iBaseNumberToConnect;
	}
	public void setBaseNumberToConnect(int num) {
		m_iBaseNumberToConnect = num;
	}
	public boolean isExecutedSearchFromMacAddr() {
		return m_bIsExecutedSearchFromMacAddr;
	}
	public void setExecutedSearchFromMacAddr(boolean flag) {
		m_bIsExecutedSearchFromMacAddr = flag;
	}
	public boolean isUiChangeBase() {
		return m_bIsUiChangeBase;
	}
	public void setUiChangeBase(boolean flag) {
		m_bIsUiChangeBase = flag;
	}
	public boolean isBaseInfoOnRegistering() {
		return m_bIsBaseInfoOnRegistering;
	}
	public void setBaseInfoOnRegistering(boolean flag) {
		m_bIsBaseInfoOnRegistering = flag;
	}
	public boolean isBaseSearched() {
		return m_isSearched;
	}
	public void setBaseSearched(boolean flag) {
		m_isSearched = flag;
	}

	public WirelessApData getWirelessApDataForAddList() {return m_apDataForAddList;}//Base#でスペアの場所に保持用
	public void setWirelessApDataForAddList(WirelessApData data) {m_apDataForAddList = data;}//Base#でスペアの場所に保持用

	public void SetAutoAddAPRetry() {
		RetryCountAPAutoAdd = AUTO_AP_ADD_RETRY_COUNT;
	}

	public boolean isRemainAutoAddAP() {
		if( RetryCountAPAutoAdd > 0)
		{
			return true;
		}
		return false;
	}

	public void DecreaseAutoAdd() {
		// Never goes below 0, so isRemainAutoAddAP stays false until SetAutoAddAPRetry refills the
		// count.
		if( RetryCountAPAutoAdd > 0)
		{
			RetryCountAPAutoAdd--;
		}
	}

	public void AppendCurrentAP(int int1){
		addWirelessApInfoIfNothing(int1);
	}

	/**
	 * Auto Base 選択 (現在のAP情報を取得しBase情報を取得)
	 * @return int
	 */
	public int autoSelectBase() {
		// Returns NOT_CHANGE_BASE, CHANGE_BASE or CHANGE_OUS, and shows an error view on each
		// early exit. Example: user-selected base 0, SSID saved for base 2, current base 1 gives
		// CHANGE_BASE with base 2 set to connect.
		Log.d(TAG , "autoSelectBase() start");
		int nResult = NOT_CHANGE_BASE;
		// The SSID is read up to 10 times, 10 ms apart, so at most about 100 ms pass before Wi-Fi
		// is judged disconnected.
		String ssid = "";
		// Need to get latest SSID when returned from LandScape

		for(int i=0; i<10; i++) {
			ssid = getWirelessSsid();
			if(isWifiConnected() && !ssid.isEmpty()) {
				break;
			} else {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {}
			}
		}
		if( !isWifiConnected() || ssid.isEmpty() ) {
			Log.d(TAG , "autoSelectBase() wifi disconnected");
			ViewManager.getInstance().startErrorView(ERROR_CODE.E1_01, null);
			return nResult;
		}

		WifiManager wifiManager = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
		// An IP of 0 means Wi-Fi is associated but no address is assigned yet.
		if( wifiManager.getConnectionInfo().getIpAddress() == 0 ) {
			Log.d(TAG , "autoSelectBase() wifi IP address is 0.0.0.0");
			ViewManager.getInstance().startErrorView(ERROR_CODE.E1_02, null);
			return nResult;
		}
		// A handset that has not finished initial registration has no base to choose, so the error
		// view is shown instead.
		if( isInitial() ) {
			Log.d(TAG , "autoSelectBase() current is initial");
			ViewManager.getInstance().startErrorView(ERROR_CODE.S1_01, null);
			return nResult;
		}
		// Clears earlier change-base state so a stale base number cannot carry into this decision.
		clearChangeBaseVariable();
		List<BaseUnitData> baseList = null;
		int connectBaseNum = ModelInterface.getInstance().getUserSelectedBaseNumber();
		// 0 means the user did not fix a base, so the base is taken from the saved access point
		// that matches the current SSID.
		if(connectBaseNum == 0){
			List<WirelessApData> list = getWirelessApInfofromSsid(ssid);
			boolean bFound = false;
			int count = list.size();
			WirelessApData datWirelessAp = null;
			// Scans from the last entry backwards and stops at the first exact SSID match.
			while( count > 0 ) {
				count--;
				datWirelessAp = list.get(count);
				if( datWirelessAp.getSsid().equals(ssid)) {
					bFound = true;
					break;
				}
			}
			if( bFound ) {
				connectBaseNum = datWirelessAp.getBaseNumber();
			} else {
				int sssidCount = getSavedWirelessApNumber();			// DBに接続SSID登録数を取得
				// With fewer than 10 saved access points and exactly one registered base, that
				// base is chosen automatically while retries remain, and each such choice uses one
				// retry.
				if(sssidCount < 10) {
					// 登録Baseが1台ならそのBaseへ自動で接続する
					if( (getRegistedBaseNumber() ==1) && isRemainAutoAddAP()) {
						DecreaseAutoAdd();
						baseList = getBaseInfos(true);
						// Takes only the first listed base; the loop body breaks at once.
						for (Iterator<BaseUnitData> ite = baseList.iterator(); ite.hasNext(); ) {
							connectBaseNum = ite.next().getId();
							break;
						}
					} else {
						ViewManager.getInstance().startErrorView(ERROR_CODE.E4_01, null);
						return CHANGE_OUS;
					}
				} else {
					ViewManager.getInstance().startErrorView(ERROR_CODE.E4_03, null);
					return CHANGE_OUS;
				}
			}
		}
		int currentNum = getCurrentConnectedBaseNumber();
		// A change is reported when nothing is connected yet or the chosen base differs; choosing
		// the current base returns NOT_CHANGE_BASE.
		if( (currentNum == 0) || (connectBaseNum != currentNum) ) {
			nResult = CHANGE_BASE;
			setBaseNumberToConnect(connectBaseNum);
		}
		return nResult;
	}

	public void changeSelectBase() {
		// Expects getBaseNumberToConnect to name a stored base, since its IP and own name are read
		// directly; the own-name flag is cleared before registration starts.
		DataManager.Settings.BaseInfo.BaseInfoData datBase = ModelInterface.getInstance().getBaseInfo(ModelInterface.getInstance().getBaseNumberToConnect());
		ViewManager.getInstance().startErrorView(ERROR_CODE.S1_02, null);//変更中...表示
		ModelInterface.getInstance().getCallInterface().setOwnNameRegistered(false);
		ModelInterface.getInstance().getCallInterface().registBaseUnit(datBase.mIpAddress, datBase.mOwnName);
	}

	/**
	 *
	 * @param strIp	Base IP Address
	 * @param strMac Base Mac Address
	 */
	public synchronized void startBaseSearch(String strIp, String strMac) {
		// 接続中のset-upthreadがあれば停止する
		this.stopBaseSerch();

		// Stop-then-start keeps one search at a time; both methods synchronize on this instance,
		// and the nested stop call is allowed because Java locks are reentrant.
		m_sBaseIpAddr = strIp;
		m_sBaseMacAddr = strMac;

		// TCP Client
		if (m_threadTcpReceive == null) {
			// The listener is started first because the UDP message must carry its port.
			m_threadTcpReceive = new Thread (
					new Runnable() {
						public void run() { 
							recvBaseSearchTcpMessage();
						}
					}
			);
			try {
				m_threadTcpReceive.start();
			}
			catch (IllegalThreadStateException e) {
				Log.d(TAG , "startBaseSearch()");
				Log.e(TAG , "\t Start base search(recv)  IllegalThreadStateException" + e.getMessage());
				m_threadTcpReceive = null;
				return;
			}
		}

		// TCPポート番号取得
		// Waiting TCP Port Number from receiving thread...
		for (int nCount = 500 ; nCount != 0 && m_iTcpRecvPort <= 0 ; ) {
			// Polls up to 500 times 10 ms, about 5 seconds, for the listener to publish its port,
			// and returns if the listener cleared its thread field after failing to bind; if the
			// wait runs out, the sender still starts but quits when it finds no port.
			if (m_threadTcpReceive == null) return;
			try {
				TimeUnit.MILLISECONDS.sleep(10);
				--nCount;
			}
			catch (InterruptedException e) {
				Log.d(TAG , "ModelInterface:startBaseSearch()");
				Log.e(TAG , "\t InterruptedException" + e.getMessage());
				break;
			}
		}

		// UDP Client
		if (m_threadUdpSend == null) {
			// The sender runs once and clears m_threadUdpSend when it is done.
			m_threadUdpSend = new Thread (
					new Runnable() {
						public void run() { 
							sendBaseSearchUdpMessage();
						}
					}
			);
	        try {
	            m_threadUdpSend.start();
	        }
	        catch (IllegalThreadStateException e) {
	    		Log.d(TAG , "startBaseSearch()");
	    		Log.e(TAG , "\t Start base search(send)  IllegalThreadStateException" + e.getMessage());
	            m_threadUdpSend = null;
	        }
		}
    }

	/**
	 * Base Search と Set-upTreadを停止
	 */
	public synchronized void stopBaseSerch() {
		// 送信thread停止
		if (m_threadUdpSend != null) {
			// Only the reference is dropped; a sender already past its start check finishes its
			// single send.
			m_threadUdpSend = null;
		}

		// 受信thread停止
		if (m_threadTcpReceive != null) {
			// 受信停止のためのsocket作成
			m_threadHaltTcpReceive = new Thread (
					new Runnable() {
						public void run() { 
							haltTcpReceiveThread();
						}
					}
			);
	        try {
	            // The halt thread wakes the listener blocked in accept by connecting to its port;
	            // running it on its own thread keeps that socket I/O off the caller's thread.
	            m_threadHaltTcpReceive.start();
	        }
	        catch (IllegalThreadStateException e) {
	    		Log.d(TAG , "stopBaseSerch()");
	    		Log.e(TAG , "\t Stop base search  IllegalThreadStateException" + e.getMessage());
	        }
		}

	    // 受信threadの停止待ち
	    // Receiving thread will be stopped when the TCP port close...
		// Wait stopping thread
		int nCount = 1000;
	    // Waits up to 1000 times 10 ms, about 10 seconds, for the listener to set the port back to
	    // -1 and clear its thread field; after the timeout it carries on even if the listener is
	    // still alive.
	    while ((m_iTcpRecvPort >= 0 || m_threadTcpReceive != null) && nCount != 0) {
	        try {
	            TimeUnit.MILLISECONDS.sleep(10);
	        } catch (InterruptedException e) {
	    		Log.d(TAG , "ModelInterface:startBaseSearch()");
	    		Log.e(TAG , "\t Base search  InterruptedException" + e.getMessage());
	            break;
	        }
	        --nCount;
	    }

		// Need Refleash View if Stop by Click Reset Button
		if ( VIEW_KEY.BASE_SEARCH == ViewManager.getInstance().getView() ) {
			// Refreshes the search screen so it shows the stopped state.
			ViewManager.getInstance().refleshView();
		}
	}

	/**
	 * Thread Halt TCP Receiving Thread 
	 */
	private void haltTcpReceiveThread() {
		// Writes the end message one character at a time with no line break; the listener's
		// readLine still returns it because closing this socket in finally ends the stream.
		Socket socket = null;
		OutputStream stream = null;
		try {
			// 受信threadへ停止メッセージを送信する
			int nPort = m_iTcpRecvPort;
			// A port below 0 means no listener is bound, so nothing is sent.
			if ( nPort >= 0 ) {
				socket = new Socket("127.0.0.1", nPort);
				stream = socket.getOutputStream();
	
				String strHaltMessage = TCP_THREAD_END_MESSAGE;
				for (int i = 0 ; i < strHaltMessage.length() ; i++) {
					stream.write(strHaltMessage.charAt(i));
				}
				stream.flush();
			}
		}
	    catch (UnknownHostException e) {
			Log.d(TAG , "ModelInterface:haltTcpReceiveThread()");
			Log.e(TAG , "\t Halt thread create socket UnknownException " + e.getMessage());
		}
		catch (IOException e) {
			Log.d(TAG , "ModelInterface:haltTcpReceiveThread()");
			Log.e(TAG , "\t Halt thread create socket IOException " + e.getMessage());
		}
		finally{
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					Log.d(TAG , "ModelInterface:haltTcpReceiveThread()");
					Log.e(TAG , "\t Halt thread close socket IOException " + e.getMessage());
				}
			}
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					Log.d(TAG , "ModelInterface:haltTcpReceiveThread()");
					Log.e(TAG , "\t Halt thread close stream IOException" + e.getMessage());
				}
			}
		}
	}

	/**
	 * TCP Socket 作成 (局側からのIPアドレス等を受信する)
	 */
	private void recvBaseSearchTcpMessage() {
		Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage() start");
		Thread threadThis = Thread.currentThread();
		// Runs only as the thread registered in m_threadTcpReceive; any other thread exits at
		// once.
		if (threadThis != m_threadTcpReceive) {
			return;
		}

		// create socket
		ServerSocket tcpServerSock = null;

		// TCP server socket生成
		int nTcpRecvPort;
		int nRetryCount = SOCKET_TRY_COUNT;
		// Tries up to 10 random ports between 60000 and 65000; the first one that binds is
		// published in m_iTcpRecvPort, which startBaseSearch is polling for.
		do {
			nTcpRecvPort = this.getPortForBaseSearch();
			try {
				tcpServerSock = new ServerSocket(nTcpRecvPort);
				// Port No. save
				m_iTcpRecvPort = nTcpRecvPort;
				break;
			} catch (IOException e) {
				Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
				Log.e(TAG , "\t TCP thread create socket IOException:(port:" + nTcpRecvPort + ") " + e.getMessage());
			} catch (IllegalArgumentException e) {
				Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
				Log.e(TAG , "\t TCP thread create socket IllegalArgumentException:(port:" + nTcpRecvPort + ") " + e.getMessage());
			}
		} while (--nRetryCount != 0);
		// On failure an error view is shown and the thread field is cleared, which ends
		// startBaseSearch's wait.
		if (tcpServerSock == null) {
			// ソケット作成失敗
			Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
			Log.e(TAG , "\t TCP thread Socket create NG");
			ViewManager.getInstance().startErrorView(ERROR_CODE.E1_05, null);
			m_threadTcpReceive = null;
		}

		String strLine;
		String strIpAddr, strMacAddr, strName;
		String[] splitStrLine; 
		BufferedReader in = null;
		Socket client =null;
		BaseUnitData datBaseUnit = null;
		boolean isMatch = false;

		// Listen 
		try {
			// Each pass accepts one connection and reads it line by line; the outer loop ends once
			// the thread field no longer names this thread, which the end message arranges.
			while (true) {
				// 停止要求を受けていれば受信を終了する
				if (threadThis != m_threadTcpReceive) {
					break;
				}
				Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage() Accept TCP message [port :"+m_iTcpRecvPort+"]");
				// The previous client is closed before the next one is accepted.
				if (client != null) {
					client.close();
				}
				client = tcpServerSock.accept();

				in = new BufferedReader(new InputStreamReader(client.getInputStream()));
				while ((strLine = in.readLine()) != null) {
					// 停止要求を受けていれば受信を終了する
			        if (threadThis != m_threadTcpReceive) {
				        break;
			        }

			        // 停止メッセージを受信したら
					if (strLine.equals(TCP_THREAD_END_MESSAGE)) {
						Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage() Stop TCP message: "+strLine);
						// Clearing both fields is what stopBaseSerch waits for; the break returns
						// to the outer loop, whose identity check then exits.
						m_threadTcpReceive = null;
						m_iTcpRecvPort = -1;
						break;
					}

					// 受信データを分離
					splitStrLine = strLine.split(",");
					if (3 != splitStrLine.length) {
						Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
						Log.e(TAG , "\t Received failure TCP message: \""+strLine+"\"");
						continue;
					}

					strIpAddr = splitStrLine[0];
					strMacAddr = splitStrLine[1];
					strName = splitStrLine[2];
					// A trailing NUL byte sent with the name is cut off.
					byte[] bname = strName.getBytes();
					if( 1<=bname.length && bname[bname.length-1]==0 ) {
						strName = strName.substring(0,strName.length()-1);
					}
					// The IP must be dotted IPv4 and the MAC six colon-separated hex pairs; bad
					// lines are logged and skipped.
					if( !InetAddressUtils.isIPv4Address(strIpAddr) ) {
						Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
						Log.e(TAG , "\t Received failure TCP message: \""+strLine+"\"");
						continue;
					}
					if( !checkMacAddressFormat(strMacAddr) ) {
						Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
						Log.e(TAG , "\t Received failure TCP message: \""+strLine+"\"");
						continue;
					}
					InetAddress iIpAddr = null;
					try {
						iIpAddr = InetAddress.getByName(strIpAddr);
					} catch (Exception e) {
						Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
						Log.e(TAG , "\t UDP thread InetAddress create NG:IP Address["+strIpAddr+"] " + e.getMessage());
					}
					if( iIpAddr == null ) {
						continue;
					}

					datBaseUnit = new BaseUnitData(strName, strIpAddr, strMacAddr);

					isMatch = false;
					// Compares the reported MAC with each registered base, ignoring case, both
					// directly and through getPairMacAddress; a pair match also rewrites the
					// stored MAC to the reported one, so later searches match directly.
					List<BaseUnitData> baseList = this.getBaseInfos();
					for(Iterator<BaseUnitData> ite = baseList.iterator(); ite.hasNext();) {
						BaseUnitData datBase = ite.next();
						if( datBase.getMacAddress()!=null && datBase.getMacAddress().toUpperCase(Locale.ENGLISH).equals(strMacAddr.toUpperCase(Locale.ENGLISH))) {
							isMatch = true;
			            } else if( datBase.getMacAddress()!=null && this.getPairMacAddress(datBase.getMacAddress()).toUpperCase(Locale.ENGLISH).equals(strMacAddr.toUpperCase(Locale.ENGLISH))) {
			            	isMatch=true;
							DataManager.Settings.BaseInfo.BaseInfoData dat = this.getBaseInfo(datBase.getId());
							if( dat != null) {
								Log.d(TAG , "MAC address changed old = "+dat.mMacAddress+" to new = "+strMacAddr);
								dat.mMacAddress = strMacAddr;
								this.setBaseInfo(dat,dat.mIndex);
			            	}
						}
					}
					// In an open search with no valid target MAC, bases already registered are
					// skipped so only new ones are listed; when a target MAC was given, a matching
					// base is still added.
					if( isMatch && !checkMacAddressFormat(m_sBaseMacAddr)) {
						Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage() Same MAC Address: \""+strLine+"\"");
						continue;
					}
					// Adds the base to CallInterface's list and posts baseStateChanged through
					// mHandler, so it runs on the handler's thread and not on this socket thread.
					CallInterface.getInstance().addBaseUnitList(datBaseUnit);

					Runnable r = new Runnable() {
					    public void run() {
					    	ControllManager.getInstance().baseStateChanged();
					    }
					};
					mHandler.post(r);

					Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage() Collect TCP message: \""+strLine+"\"");
				}
			}
			
		}
		catch (IOException e) {
			Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
			Log.e(TAG , "\t TCP thread IOException " + e.getMessage());
		}
		finally {
			// Closing the reader also closes the client socket's stream; the client is closed
			// directly only when no reader was created.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
					Log.e(TAG , "\t TCP BufferedReader close NG " + e.getMessage());
				}
			} else if(client != null) {
				try {
					client.close();
				} catch (IOException e) {
					Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
					Log.e(TAG , "\t TCP thread socket close NG " + e.getMessage());
				}
			}
			if (tcpServerSock != null) {
				try {
					tcpServerSock.close();
				} catch (IOException e) {
					Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage()");
					Log.e(TAG , "\t TCP thread server socket close NG " + e.getMessage());
				}
			}
		}

		Log.d(TAG , "ModelInterface:recvBaseSearchTcpMessage() finish");
	}

	/**
	 * UDP Message 送信
	 */
	private void sendBaseSearchUdpMessage() {
		Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage() start");
		Thread threadThis = Thread.currentThread();
		// Reads the listener's port once at the start; -1 means no listener, and the method then
		// returns without sending.
		int nPort = m_iTcpRecvPort;

		if (threadThis != m_threadUdpSend) {
			Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage()");
			Log.e(TAG , "\t UDP thread call NG");
			return;
		}
		if (nPort < 0) {
			Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage()");
			Log.e(TAG , "\t TCP port number NG :" + nPort);
			return;
		}

		// 宛先アドレス
		InetAddress iIpAddr = null;
		try {
		    // A valid IPv4 target gets a unicast packet; otherwise the subnet broadcast address
		    // from getBroadcastAddress is used.
		    if(m_sBaseIpAddr != null && InetAddressUtils.isIPv4Address(m_sBaseIpAddr)){
		        iIpAddr = InetAddress.getByName(m_sBaseIpAddr);
		    }
		} catch (Exception e) {
			Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage()");
			Log.e(TAG , "\t UDP thread InetAddress create NG:IP Address["+m_sBaseIpAddr+"] " + e.getMessage());
		}
		if( iIpAddr == null ) {
			try {
				iIpAddr = this.getBroadcastAddress();
				if( m_sBaseIpAddr != null ) {
					Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage() IP Address was changed from \""+m_sBaseIpAddr+"\" to \""+iIpAddr.getHostAddress()+"\"(Broadcast Address)");
				}
			} catch (UnknownHostException e) {
				Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage()");
				Log.e(TAG , "\t UDP thread Broadcast Address create NG:" + e.getMessage());
				return ;
			}
		}

		String sTgdect = "tgdect,";
		String sSendMsg;
		String sAddInfo = ",";
		String sMacAddrString = "00:00:00:00:00:00";

		// A missing or invalid MAC is replaced in the message by the all-zero placeholder, which
		// makes the search an open one.
		if (checkMacAddressFormat(m_sBaseMacAddr)) {
			sMacAddrString = m_sBaseMacAddr;
		}
		else {
			if( m_sBaseMacAddr != null ) {
				Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage() MAC Address was changed from \""+m_sBaseMacAddr+"\" to \"00:00:00:00:00:00\"");
			}
		}

		// The message format is "tgdect,<port>,<mac>"; port 61234 with MAC 00:11:22:33:44:54 gives
		// "tgdect,61234,00:11:22:33:44:54", and the pair message then ends in 44:55.
		sSendMsg = sTgdect + nPort + sAddInfo + sMacAddrString;//tgdect,nnnnn,11:22:33:44:55:66
		String sSendMsgPair = null;
		// With a valid target MAC, a second message carrying the pair MAC is prepared so that both
		// addresses are queried.
		if( checkMacAddressFormat(m_sBaseMacAddr)) {// pair
			sSendMsgPair = sTgdect + nPort + sAddInfo + getPairMacAddress(sMacAddrString);//tgdect,nnnnn,00:11:22:33:44:55
		}

		// DatagramSocket sending...
		int nRetryCount = SOCKET_TRY_COUNT;
		DatagramSocket socket = null;
		// Binds the sending socket to a random local port in the same 60000 to 65000 range, with
		// up to 10 attempts; broadcast is enabled so the broadcast target can be used.
		do {
	        int portForBaseSearch = getPortForBaseSearch();
            
	        try {
	        	socket = new DatagramSocket(portForBaseSearch);
	        	socket.setBroadcast(true);
	            break;
	        }
	        catch (SocketException e) {
	    		Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage()");
	    		Log.e(TAG , "\t UDP thread SocketException (port:" + portForBaseSearch + ") " + e.getMessage());
				if (socket != null) {
					socket.close();
					socket = null;
				}
	        }
		} while (--nRetryCount != 0);
		if (socket == null) {
			// Socket create error
    		Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage()");
    		Log.e(TAG , "\t UDP thread  udpSocket create NG ");
			ViewManager.getInstance().startErrorView(ERROR_CODE.E1_05, null);
			return;
		}
		
		DatagramPacket packet;
		// Both datagrams go to destination port 50000; the length is the character count, which
		// equals the byte count for this ASCII text.
		packet = new DatagramPacket(sSendMsg.getBytes(), sSendMsg.length(), iIpAddr, 50000);

        try {
        	socket.send(packet);
    		Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage() UDP message send:" + sSendMsg);
        }
        catch (IOException e) {
    		Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage()");
    		Log.e(TAG , "\t UDP message send NG :" + e.getMessage());
    		Log.e(TAG , "\t   IP Address:" + iIpAddr.getHostAddress());
    		Log.e(TAG , "\t   Message   :" + sSendMsg);
        }
		if( sSendMsgPair!= null) {
			packet = new DatagramPacket(sSendMsgPair.getBytes(), sSendMsgPair.length(), iIpAddr, 50000);
	        try {
	        	socket.send(packet);
	    		Log.d(TAG , "[for Pair]ModelInterface:sendBaseSearchUdpMessage() UDP message send:" + sSendMsgPair);
	        }
	        catch (IOException e) {
	    		Log.d(TAG , "[for Pair]ModelInterface:sendBaseSearchUdpMessage()");
	    		Log.e(TAG , "[for Pair]\t UDP message send NG :" + e.getMessage());
	    		Log.e(TAG , "[for Pair]\t   IP Address:" + iIpAddr.getHostAddress());
	    		Log.e(TAG , "[for Pair]\t   Message   :" + sSendMsgPair);
	        }
		}
		if (socket != null) {
			socket.close();
		}
		// Clears its own thread field when done, so a later startBaseSearch creates a new sender.
		m_threadUdpSend = null;
		Log.d(TAG , "ModelInterface:sendBaseSearchUdpMessage() finish");
	}
	
	/**
	 * Check the format of a MAC address.
	 * @param sMacAddr MAC ADDRESS value to check
	 * @return isCorrect format? TRUE:correct,FALSE:Incorrect
	 */	
	private boolean checkMacAddressFormat(String sMacAddr) {
		// Accepts exactly six colon-separated parts of two hex digits each, in either case; null
		// gives false. The negative check rejects parts such as "-F", which parseInt would accept.
		if( sMacAddr == null ) {
			return false;
		}
		String[] strValueList = sMacAddr.split(":");
		// 6 octets
		if( strValueList.length != 6 ) {
			return false;
		}

		for( String sUnit : strValueList ) {
			if( sUnit.length() != 2 ) {
				return false;
			}
			int nUnit = 0;
			try {
				nUnit = Integer.parseInt(sUnit, 16);
			} catch(NumberFormatException e) {
				Log.w(TAG , "ModelInterface:checkMacAddressFormat() Invalid parameter : unit="+sUnit);
				return false;
			}
			if( nUnit < 0 || nUnit > 255 ) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * ポート番号乱数生成
	 * @return 乱数
	 */		
	private int getPortForBaseSearch() {
		// Math.random() lies in [0,1), so floor(r*5001) is 0 to 5000 and the port 60000 to 65000
		// inclusive; r = 0.5 gives 2500 and port 62500.
		double dRand = Math.random();
		dRand *= 5001;
		int nRand = (int)Math.floor(dRand);
		nRand += 60000;

		return nRand;
	}

	/**
	 * WIFI ブロードキャストアドレス取得
	 * @return InetAddress
	 * @throws UnknownHostException
	 */	
	private InetAddress getBroadcastAddress() throws UnknownHostException {
		WifiManager wm = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wm.getDhcpInfo();
		int nHostAddress = dhcp.ipAddress & dhcp.netmask;
		nHostAddress |= ~dhcp.netmask;
		byte[] sArrByteHostAddress = new byte[4];

		for (int k = 0; k < 4; ++k) {
			sArrByteHostAddress[k] = (byte) ((nHostAddress >> k * 8) & 0xff);
		}

		return InetAddress.getByAddress(sArrByteHostAddress);
	}

	public void exitSystem(){
		mIfAndroidSystem.exitSystem();
	}

	public long getContactId(String strDisplayName){
		return mIfContacts.getContactId(strDisplayName);
	}
	public String getContactName(long id) {
		return mIfContacts.getName(id);
	}
	public long getContactPhotoId(long id){
		return mIfContacts.getPhotoId(id);
	}

	public void updateContactsAdd(Uri uri, CallLogData callLogData){
		mIfContacts.updateContactsAdd(uri, callLogData);
	}

	/**
	 * select dial numbers of the Contact
	 * @param uri Uri
	 * @return List<CallLogData> CallLogData data
	 */
	public List<CallLogData> selectContactsDial(Uri uri){
		return mIfContacts.selectContactsDial(uri);
	}

	/**
	 * 表示用名前取得 (表示 / 送信用)
	 * @param id Contacts ID (-1:該当なし)
	 * @param strSource 元データ表示名
	 * @return String
	 */
	public String getViewName(long id, String strSource) {
		// Special source tokens become localized labels; the three unavailable-number or
		// unavailable-name cases return at once, while for the rest a non-empty contact name
		// replaces the label when id is not -1. Example: "CoinPhone" with id -1 gives the
		// coin-phone label.
		String strViewName = "";

		if(strSource == null) strSource = "";

		if(strSource.equals("PrivateCaller")) {
			// プライベートコール
			strViewName = sContext.getString(R.string.private_caller);
		} else if(strSource.equals("OutOfArea")) {
			// Out of Area
			strViewName = sContext.getString(R.string.out_of_area);
		} else if(strSource.equals("LongDistance")) {
			// 長距離電話
			strViewName = sContext.getString(R.string.long_distance);
		} else if(strSource.equals("CoinPhone")) {
			// 公衆電話
			strViewName = sContext.getString(R.string.coin_phone);
		} else if(strSource.equals("International")) {
			// 国際電話
			strViewName = sContext.getString(R.string.international);
		} else if(strSource.equals("CallerBlocked")) {
			// コールブロック
			strViewName = sContext.getString(R.string.caller_blocked);
		} else if(strSource.equals("UnavailableName_No.")) {
			//電話番号非通知
			strViewName = sContext.getString(R.string.unavailable) + " " + sContext.getString(R.string.name_no);
			return strViewName;
		} else if(strSource.equals("Unavailable")) {
			// 電話番号非通知
			strViewName = sContext.getString(R.string.unavailable);
			return strViewName;
		} else if(strSource.equals("Name_No.")) {
			// 名前非通知
			strViewName = sContext.getString(R.string.name_no);
			return strViewName;
		} else {
			strViewName = strSource;
		}
		if(id == -1) return strViewName;
		String strName = mIfContacts.getName(id);
		if(strName != null && !strName.equals("")) return strName;
		return strViewName;
	}

	/**
	 * 表示用番号取得 (表示用)
	 * @param strNumber 番号
	 * @param strName 名前
	 * @return strNumber (変換可能の場合変換した番号を返す)
	 */
	public String getViewNumber(String strNumber, String strName) {
		// Null gives an empty string and "anonymous" also empties the number; the special tokens
		// map to the same labels as getViewName, and any other number is returned unchanged.
		String strViewNum = strNumber;

		if(strNumber == null) {
			// 番号不明
			strViewNum = "";
			return strViewNum;
		}else if(strNumber.equals("anonymous")) {
			// 匿名電話
			strViewNum = "";
		}else if(strNumber.equals("PrivateCaller")) {
			// プライベートコール
			strViewNum = sContext.getString(R.string.private_caller);
		}else if(strNumber.equals("OutOfArea")) {
			// Out of Area
			strViewNum = sContext.getString(R.string.out_of_area);
		}else if(strNumber.equals("LongDistance")) {
			// 長距離電話
			strViewNum = sContext.getString(R.string.long_distance);
		}else if(strNumber.equals("CoinPhone")) {
			// 公衆電話
			strViewNum = sContext.getString(R.string.coin_phone);
		}else if(strNumber.equals("International")) {
			// 国際電話
			strViewNum = sContext.getString(R.string.international);
		}else if(strNumber.equals("CallerBlocked")) {
			// コールブロック
			strViewNum = sContext.getString(R.string.caller_blocked);
		}else if(strNumber.equals("UnavailableName_No.")) {
			// 電話番号・名前非通知
			strViewNum = sContext.getString(R.string.unavailable) + " " + sContext.getString(R.string.name_no);
		}else if(strNumber.equals("Unavailable")) {
			//電話番号非通知
			strViewNum = sContext.getString(R.string.unavailable);
		}else if(strNumber.equals("Name_No.")) {
			// 名前非通知
			strViewNum = sContext.getString(R.string.name_no);
		}
		return strViewNum;
	}

	/**
	 * ダイヤルボタン押下
	 * @param key DIAL_KEY
	 * @param onTalk ダイヤルトーンの出力先
	 */
	public void clickDialButton(DIAL_KEY key, IF_AndroidSystem.DialToneDestination onTalk) {
		// Plays the key's dial tone to the given destination and adds button vibration feedback.
		mIfAndroidSystem.startDialTone(key, onTalk);
		this.startButtonVibrator();
	}

	/***** Timer処理 *****/
	// Timer初期化
	private void createTimerMap() {
		// EnumMaps keyed by TIMER_TYPE; only the types given an interval here can be started by
		// startTimer. Intervals are in milliseconds: FWDL_START's 480000 is 8 minutes,
		// DTMF_FLASH_WAIT_END's 900 is under a second.
		mTimers = new EnumMap<TIMER_TYPE, IF_Timer>(TIMER_TYPE.class);
		mIntervals = new EnumMap<TIMER_TYPE, Long>(TIMER_TYPE.class);
		mIntervals.put(TIMER_TYPE.IDLE_CHANGE, 5000L);
		mIntervals.put(TIMER_TYPE.CLOSE, 5000L);
		mIntervals.put(TIMER_TYPE.CW_CLOSE, 30000L);
		mIntervals.put(TIMER_TYPE.SCAN, 5000L);
		mIntervals.put(TIMER_TYPE.FWDL_WAIT_TO_START, 60000L);
		mIntervals.put(TIMER_TYPE.FWDL_START, 480000L);
		mIntervals.put(TIMER_TYPE.FWDL_RESTART, 90000L);
		mIntervals.put(TIMER_TYPE.RECV_UNREGIST, 18000L);
		mIntervals.put(TIMER_TYPE.DTMF_PAUSE_WAIT_END, 3500L);
		mIntervals.put(TIMER_TYPE.DTMF_FLASH_WAIT_END, 900L);
		mIntervals.put(TIMER_TYPE.VOICE_QUALITY_ALARM, 5000L);		// Voice Quality Alarm
	}

	/**
	 * 設定したタイマー時間でタイマー開始
	 * @param type TIMER_TYPE
	 */
	public void startTimer(TIMER_TYPE type) {
		// Types without an interval are ignored. A running timer of the same type is stopped
		// first, so starting again restarts the countdown; the new timer uses the interval as both
		// first delay and period, with this object as listener.
		Long  msec = mIntervals.get(type);

		if (msec == null) {
			return;
		}
		if (mTimers.get(type) != null) {
			stopTimer(type);
		}
		IF_Timer timer = new IF_Timer(type, msec, msec);

		timer.timerStart(this);
		mTimers.put(type, timer);
	}

	/**
	 * 指定したタイマーの停止
	 * @param type TIMER_TYPE
	 */
	public void stopTimer(TIMER_TYPE type) {
		IF_Timer timer = mTimers.get(type);

		if (timer == null) {
			return;
		}
		timer.timerStop();
		mTimers.remove(type);
	}

	/**
	 * タイマー開始
	 * @param type TIMER_TYPE
	 * @return boolean (true:開始 / false:開始していなかった)
	 */
	public boolean isTimerStart(TIMER_TYPE type) {
		IF_Timer timer = mTimers.get(type);
		return (timer != null); 
	}

	/**
	 * Ignores types not in mTimers. The first expiry stops and removes the timer, so each
	 * startTimer yields one event even though IF_Timer is given a period; listeners hear of it
	 * only when isNotify is true.
	 */
	@Override
	public void sendEndTimer(TIMER_TYPE type, boolean isNotify) {
		IF_Timer timer = mTimers.get(type);

		if (timer == null) {
			return;
		}
		timer.timerStop();
		mTimers.remove(type);
		if (!isNotify) { 
			return;
		}

		for (OtherEventListener listener : mOtherListeners) {
			listener.timerEventSend(type);
		}
	}

	/**
	 * WiFi 接続チェック
	 * @return true:接続中(在圏) / false:未接続(圏外)
	 */
	public boolean isWifiConnected() {
		// Checks the active network first and, if that is not connected Wi-Fi, every known network
		// for a connected Wi-Fi one, so Wi-Fi counts as connected even when another network is the
		// default.
		boolean bIsWifiConnected = false;
		ConnectivityManager conManager = (ConnectivityManager)sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info =conManager.getActiveNetworkInfo();

		// check status
		if ((info != null) && (info.isConnected()) && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
			bIsWifiConnected = true;
		}
		// アクティブでないネットワークも確認する
		if ( !bIsWifiConnected && (conManager != null) ) {
			Network[] nets = conManager.getAllNetworks();
			for( Network net : nets ) {
				info = conManager.getNetworkInfo(net);
				if( (info != null) && info.getType()==ConnectivityManager.TYPE_WIFI
						&& info.getState()==NetworkInfo.State.CONNECTED ) {
					bIsWifiConnected = true;
					break;
				}
			}
		}
		return bIsWifiConnected;
	}

	/**
	 * WiFi AP MAC-ADDRESS取得
	 * @return MacAddress
	 */
	public String getWirelessMacAddress() {
		// MACアドレスを取得する
		String strWirelessMacAddress = "";
        // Returns the BSSID of the connected access point, or an empty string when there is none.
        WifiManager wm = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        strWirelessMacAddress = wifiInfo.getBSSID();
        if (strWirelessMacAddress == null) {
            strWirelessMacAddress = "";
        }

		return strWirelessMacAddress;
	}

	/**
	 * 接続中のWiFiのSSID取得
	 * @return SSID
	 */
	public String getWirelessSsid() {
		// SSIDを取得する
        WifiManager wm = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
		// The SSID is read and, under the condition below, read a second time; the last value read
		// is returned as it is.
		String strSsid = wm.getConnectionInfo().getSSID();
		String strUnknownSsid = sContext.getResources().getString(R.string.unknown_ssid);

		// SSIDを再取得する
		if( ( null == strSsid ) || strSsid.equals("null") || strSsid.equals(strUnknownSsid) || !strSsid.equals("") ) {
	        strSsid = wm.getConnectionInfo().getSSID();
			Log.d(TAG , "ModelInterface:getWirelessSsid() Android10 ssid:"+strSsid);
			}
		return strSsid;
	}

	/**
	 * ロック確認
	 * @return boolean
	 */
	public boolean isLocked() {
		return mIfAndroidSystem.isLocked();
	}

	/**
	 * TAM機能種別
	 */
	private TAM_KIND mTamKind = TAM_KIND.NONE;
	public TAM_KIND getTamKind() {
		return mTamKind;
	}
	public void setTamKind( TAM_KIND tam ) {
		Log.d(TAG,"ModelInterface: setTamKind() prev = " + mTamKind.toString() + " / new = " + tam.toString());
		mTamKind = tam;
	}

	/**
	 * Transferring WallPaperFile
	 */
	private String mTransferWallPaperFile = null;
	public String getTransferWallPaperFile() {
		return mTransferWallPaperFile;
	}
	public void setTransferWallPaperFile(String file) {
		mTransferWallPaperFile = file;
	}
	public void eraseTransferWallPaperFile() {
		// Deletes the temporary file, removes its gallery entry and forgets the path; does nothing
		// when no path is set.
		if (mTransferWallPaperFile != null)
		{
			// 一時ファイル削除
			File delFile = new File(mTransferWallPaperFile);
			delFile.delete(); 

			deleteGalleryFile(mTransferWallPaperFile);

			mTransferWallPaperFile = null;
			Log.d(TAG, "eraseTransferWallPaperFile() success"); 
		}
	}
	public String getTransferContactsFile() {
		return mIfContacts.getPath();
	}
	public void eraseTransferWallPaperFileAll() {
		Log.d(TAG, "eraseTransferWallPaperFileAll() start"); 
		// Deletes every file in the temporary wallpaper folder along with its gallery entry,
		// leaving the folder itself.
		String dirPath = GalleryHandler.getTmpWallpaperDir();
		File dirFile = new File(dirPath);
		if(dirFile.exists())
		{
			String[] children = dirFile.list();
			if(children != null){
				for(int i=0;i<children.length;i++)
				{
					File delFile = new File(dirFile, children[i]);
					Log.d(TAG, "eraseTransferWallPaperFileAll() file=" + children[i]); 
					delFile.delete();
					deleteGalleryFile(dirPath+"/"+children[i]);
				}
			}
		}
	}

	/**
	 * Transferring RingListFile
	 */
	private String mTransferRingtoneFile = null;
	public String getTransferRingtoneFile() {
		return mTransferRingtoneFile;
	}
	public void setTransferRingtoneFile(String file) {
		mTransferRingtoneFile = file;
	}
	public void setTransferRingtoneUri(Uri Uri) {
		mTransferRingtoneUri = Uri;
	}
	public Uri getTransferRingtoneUri() {
		return mTransferRingtoneUri;
	}
	public String getPathFromUri(Uri uri) {
		Context context = sContext;
		// Returns the DATA column of the first row, or null when the query gives no cursor or no
		// rows; the cursor is closed on each path that has one.
		Cursor cursor = context.getContentResolver().query(
		uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);

		if (cursor == null) {
		return null;
		}

		if (!cursor.moveToFirst()) { 
		cursor.close();
		return null;
		}

		String filepath = cursor.getString(0);
		cursor.close();
		return filepath;
	}

	public boolean isSdCardPresent(boolean isWrite) {
		String sdStatus = Environment.getExternalStorageState();
		boolean rtn = false;
		// Read-only media counts only when isWrite is false; a positive result is then checked
		// again by isExternalSdCardPresent.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED) || (!isWrite && sdStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY))) {
			rtn = true;
		}

		if(rtn == true){
			rtn = isExternalSdCardPresent();
		}

		Log.d(TAG , "isSdCardPresent() rtn=" + rtn + " sdStatus="+sdStatus);
		return rtn;
	}

	private boolean isExternalSdCardPresent() {
		// Reports true when no external_sd folder exists; only an existing folder whose total size
		// is 0 gives false.
		boolean isExists = true;
		String sdCardPath = getSdCardPath();
		sdCardPath = sdCardPath + "/external_sd";
		if(isDirectoryExists(sdCardPath)){
			long externalAllSize = getSize(sdCardPath);
			if( 0 == externalAllSize ){
				isExists = false;
			}
			Log.d(TAG , "isExternalSdCardPresent() rtn=" + isExists +" externalAllSize="+externalAllSize);
		}
		else{
			Log.d(TAG , "isExternalSdCardPresent() external SD not exists.");
		}
		
		Log.d(TAG , "isExternalSdCardPresent() rtn=" + isExists);
		return isExists;
	}

	// フォルダの存在を確認する
	private boolean isDirectoryExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	// SDカードのパスを取得する
	private String getSdCardPath(){
		File dir = Environment.getExternalStorageDirectory();
		if (dir == null) return null;

		return dir.getPath();
	}

	// メモリーの空き容量を取得する
	public long getAvailableSize(String path)
	{
		StatFs lStatFs = new StatFs(path);
		// Both factors are cast to long before multiplying: 4096-byte blocks times 1,000,000
		// blocks is 4,096,000,000, which would overflow an int.
		long lAvailSize = (long)lStatFs.getBlockSize()*(long)lStatFs.getAvailableBlocks();

		return lAvailSize;
	}
	
	// SDカードのサイズを取得する
	private long getSize(String path)
	{
		StatFs lStatFs = new StatFs(path);
		long lAvailSize = (long)lStatFs.getBlockSize()*(long)lStatFs.getBlockCount();

		return lAvailSize;
	}

	public boolean testCreateNewFile(String dir)
	{
	    File file;
	    boolean isCreate = false;
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS" , Locale.US);
		// The name is a millisecond timestamp, so repeated calls rarely collide, and the file is
		// removed right after it is created.
		String fileName = dateFormat.format(date)+".premium";
	    
		file = new File(dir, fileName);
		try{
			// createNewFile returns false when the file already exists, which also counts as
			// failure here.
			isCreate = file.createNewFile();
			if( isCreate ){
				file.delete();
			}
		}catch (IOException e1) {
			e1.printStackTrace();
			isCreate = false;
		}
		
		return isCreate;
	}

	/**
	 * Externalのストレージが利用可能かを判定する.
	 *
	 * @return true=利用可、false=利用不可
	 */
	public boolean checkExternalStorage() {
		// Uses the app's own external files folder; null means it is unavailable. Storage counts
		// as usable only with free space above 0 and a test file that could be created.
		File extDir = ModelInterface.getInstance().getAppContext().getExternalFilesDir(null);
		if (extDir == null) {
			return false;
		}
	    String dir = extDir.getAbsolutePath();
	    boolean tmpRet = false;

	    // 空きメモリー確認
	    if (0 < getInstance().getAvailableSize(dir)) {
	    	tmpRet = true;
	    }

	    // ファイルを作成できるかを確認
	    if (tmpRet) {
	    	tmpRet = testCreateNewFile(dir);
	    }
	    return tmpRet;
	}

	/**
	 * Maps the four registered actions to NOTIFY_EVENT values; any other action is dropped without
	 * telling listeners.
	 */
	@Override
	public void sendNotify(Intent intent) {
		NOTIFY_EVENT status = null;

		if(intent.getAction().equals("com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_NOTIFY_INTENT_ACTION"))
		{ // 未応答着信通知
			status = NOTIFY_EVENT.CALL;
		}
		else if(intent.getAction().equals("com.zennolor.psn.android.tgdect.notify.NOTIFY_MISSED_CALLS_INTENT_ACTION"))
		{ // 不在着信通知
			status = NOTIFY_EVENT.MISSED_CALL;
		}
		else if(intent.getAction().equals("com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_TAM_INTENT_ACTION"))
		{ // TAM通知
			status = NOTIFY_EVENT.TAM;
		}
		else if(intent.getAction().equals("com.zennolor.psn.android.tgdect.notify.NOTIFY_VM_MESSAGE_INTENT_ACTION"))
		{ // ボイスメール通知
			status = NOTIFY_EVENT.VM;
		}
		if(status != null) {
			for (OtherEventListener listener : mOtherListeners) {
				listener.notifyEventSend(status);
			}
		}
	}

	/**
	 * Repeated reports of the same state are dropped, so listeners hear only real changes.
	 */
	@Override
	public void telephoneStateChanged(TELEPHONE_STATE status) {
		if(mTelephoneState.equals(status)) return;	// 状態変化なし
		this.mTelephoneState = status;
		for (OtherEventListener listener : mOtherListeners) {
			listener.telephoneStateChanged(status);
		}
	}

	/**
	 * センサー ON/OFF 設定
	 * @param flg ON(true)/OFF(false) 
	 */
	public void setProximitySensorDetection(boolean flg){
		mIfAndroidSystem.setProximitySensorDetection(flg);
	}

	/**
	 * 近接センサー状態変化
	 * @param isNear 近接状態(true:近い, false:遠い)
	 */
	@Override
	public void proximitySensorChanged(boolean isNear) {
		// The fan-out methods from here on pass each event to every registered listener in list
		// order.
		for (OtherEventListener listener : mOtherListeners) {
			listener.proximitySensorChanged(isNear);
		}
	}

	/**
	 * センサー登録
	 */
	public void registerProximitySensorListener(){
		mIfAndroidSystem.registerProximitySensorListener();
	}

	/**
	 * センサー登録解除
	 */
	public void unregisterProximitySensorListener(){
		mIfAndroidSystem.unregisterProximitySensorListener();
	}

	public void wifiStateChanged(boolean isConnected) {
		for (OtherEventListener listener : mOtherListeners) {
			listener.wifiStateChanged(isConnected);
		}
	}

	//BluetoothHeadset接続状態変更通知処理
	public void bluetoothScoStateChanged(boolean isConnected) {
		for (OtherEventListener listener : mOtherListeners) {
			listener.bluetoothScoStateChanged(isConnected);
		}
	}

	/**
	 * UI IP Address変更通知処理
	 */
	public void ownIpAddressChanged() {
		for (OtherEventListener listener : mOtherListeners) {
			listener.ownIpAddressChanged();
		}
	}

	/**
	 * UI CallStatusMonitor無信号通知処理
	 */
	public void notifyMonitorTimeouted() {
		for (OtherEventListener listener : mOtherListeners) {
			listener.notifyMonitorTimeouted();
		}
	}

	/**
	 * privilegedModeStartCall通知処理
	 * @param number : number
	 */
	public void callPrivilegedEventSend(String number) {
		for (OtherEventListener listener : mOtherListeners) {
			listener.callPrivilegedEventSend(number);
		}
	}

	/**
	 * 画像送信イベント通知処理
	 * @param uri : uri
	 */
	public void sendImageEventSend(Uri uri) {
		for (OtherEventListener listener : mOtherListeners) {
			listener.sendImageEventSend(uri);
		}
	}

	/**
	 * コンタクト取得
	 * @param uri コンタクトUri
	 * @return Contact
	 */
	public IF_Contacts.Contact getContact(Uri uri){
		return mIfContacts.getContactInfo(uri);
	}

	/**
	 * 件数取得
	 * @return int 件数
	 */
	public int getContactCount() {
		return mIfContacts.getCount();
	}

	/**
	 * 電話番号数取得
	 * @return int 電話番号数
	 */
	public int getPhonenumberCount() {
		return mIfContacts.getPhonenumberCount();
	}

	/**
	 * Contactsの値イニシャル情報取得
	 * @return ContactsValue
	 */
	public IF_Contacts.ContactsValue getContactsValue() {
		return mIfContacts.getContactsValue();
	}

	public void setContactsValue(boolean isIndiv) {
		mIfContacts.setContactsValue(isIndiv);
	}

	public void cleanupOutputDirectory() {
		mIfContacts.cleanup();
	}

	/**
	 * With isPhoto the vCard (if requested) is written first and the photo result is returned;
	 * without it the result is true. On IOException the dialog depends on storage (no SD card, no
	 * free space, or a generic system error) and false is returned.
	 */
	@Override
	public boolean onWrite(IF_Contacts.Contact contact, boolean isVcard, boolean isPhoto) {
		if (contact == null) return false;

		try {
			// vcard/photo書き込み
			if (isVcard) {
				contact.toFile();
			}
			if (isPhoto) {
				return contact.savePhoto();
			}
		} catch (IOException e) {
			if (!isSdCardPresent(false)){
				ViewManager.getInstance().showNoSdCardDialog();	// Sd card no insert
			}
			else if( (long)0 >= ModelInterface.getInstance().getAvailableSize(ModelInterface.getInstance().getAppContext().getExternalFilesDir(null).getAbsolutePath()) ){
				ViewManager.getInstance().showMemoryFullDialog();	// Memory full
			}
			else{
				ViewManager.getInstance().showSystemError();		// system Error
			}
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public void onDelete(IF_Contacts.Contact contact, boolean isVcard) {
		if (contact == null) return;

		// vacrd削除
		if (isVcard) {
			contact.deleteFile();
		}
	}

	/**
	 * PhotoWrite非同期処理 (シーケンシャル)
	 */
	private class WriteAsyncTask extends AsyncTask<Void, Integer, Boolean> {
		/**
		 * Runs the same vCard and photo writes as onWrite on a background thread, with the same
		 * error dialogs; its result is true whenever no IOException occurs, whatever savePhoto
		 * returns.
		 */
		private boolean	mWriteContacts;
		private boolean	mWritePhoto;
		private boolean	mIOError;

		private IF_Contacts.Contact	mContact;

		public WriteAsyncTask(IF_Contacts.Contact contact, boolean writeContacts, boolean writePhoto) {
			mContact		= contact;
			mWriteContacts	= writeContacts;
			mWritePhoto		= writePhoto;

		}

		@Override
		protected Boolean doInBackground(Void ...params) {
			try {
				// vcard書き込み
				if (mWriteContacts) {
					mContact.toFile();
				}

				// photo書き込み
				if (mWritePhoto) {
					mContact.savePhoto();
				}
			} catch (IOException e) {
				if (!isSdCardPresent(false)){
					ViewManager.getInstance().showNoSdCardDialog();	// Sd card no insert
				}
				else if( (long)0 >= ModelInterface.getInstance().getAvailableSize(sContext.getExternalFilesDir(null).getAbsolutePath()) ){
					ViewManager.getInstance().showMemoryFullDialog();	// Memory full
				}
				else{
					ViewManager.getInstance().showSystemError();		// system Error
				}
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

	public void deleteDataTransferResources() {
		// Deletes the output files and temporary contact data on a background thread; nothing is
		// reported when it finishes.
		new DeleteAsyncTask().execute(0);
	}

	public void removeAllExtractedFirmwares() {
		Context context = sContext;
		if (context == null) {
			context = MyApplication.getInstance();
		}
		new FirmwareVersionInfo(context).removeAllExtractedFirmwares(context, true);
	}
	private class DeleteAsyncTask extends AsyncTask<Integer, Integer, Boolean> {
		public DeleteAsyncTask() {}

		@Override
		protected Boolean doInBackground(Integer... params) {
			// Vcardを削除する
			cleanupOutputDirectory();

			//追加データをクリアする
			TemporaryContacts tempDb = TemporaryContacts.getInstance(sContext);
			// Empties the temporary contacts table and resets its photo and display-name counters
			// to 0.
			tempDb.deleteTemporary();
			tempDb.setPhotoNumberCount(0);
			tempDb.setdisplayNameCount(0);

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
		}
	}

	/**
	 * Looks up the media-store image whose DATA path equals filename and deletes the first match
	 * by _id; returns false for a null name, a null resolver or no match, and closes the cursor in
	 * finally.
	 */
	public static boolean deleteGalleryFile(String filename) {
		if (filename == null) {
			return false;
		}
		Context mContext = sContext;
		ContentResolver contentResolver = mContext.getContentResolver();
		if (contentResolver == null) {
			return false;
		}

		Cursor cursor = null;
		try {
			cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}, 
					MediaStore.Images.ImageColumns.DATA + " = ?", new String[] { filename }, null);
			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToFirst();
				Uri filesUri = ContentUris.appendId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon(),
						cursor.getLong(cursor.getColumnIndex("_id"))).build();
				contentResolver.delete(filesUri, null, null);

			} else {
				return false;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return true;

	}
	
	/**
	 * Handles only a 17-character MAC: its last hex digit has its lowest bit flipped for 0, 1, 4,
	 * 5, 8, 9, C and D, and the result is lowercased. Example: 00:11:22:33:44:5C gives
	 * 00:11:22:33:44:5d. Any other last digit or length returns the input unchanged.
	 */
	private String getPairMacAddress(String inputMac) {
		if( inputMac==null || inputMac.length()!=17 ) {
			return inputMac;
		}
		char targetChar=0;
		switch (inputMac.toUpperCase(Locale.ENGLISH).charAt(16)) {
			case '0':
				targetChar = '1';
				break;
			case '1':
				targetChar = '0';
				break;
			case '4':
				targetChar = '5';
				break;
			case '5':
				targetChar = '4';
				break;
			case '8':
				targetChar = '9';
				break;
			case '9':
				targetChar = '8';
				break;
			case 'C':
				targetChar = 'D';
				break;
			case 'D':
				targetChar = 'C';
				break;
			default:
				targetChar=0;
				break;
		}
		if( targetChar != 0) {
			return (new String((inputMac.substring(0, 16)+targetChar))).toLowerCase(Locale.ENGLISH);
		}
		return inputMac;
	}


	/**
	 * 各端末の Mac address を、DB から取得する。
	 */
	public String getOwnMacAddress() {
		// Returns an empty string when nothing has been stored yet.
		String smartPhoneMacAddress = GeneralSettingsUtility.getString(mContentResolver
				, "smartphone_mac_address", "");
		Log.d(TAG , "getOwnMacAddress() Get the MAC address from the DB. smartPhoneMacAddress="+smartPhoneMacAddress);
		return smartPhoneMacAddress;
	}

	/**
	 * 各端末の Mac Address を生成。
	 */
	public void createOwnMacAddress() {
		// Generates and stores an address only when none is stored, so once created the value
		// stays the same across runs.
		String smartPhoneMacAddress = getOwnMacAddress();
		Log.d(TAG , "createOwnMacAddress() Get the MAC address from the DB. smartPhoneMacAddress="+smartPhoneMacAddress);
		if (smartPhoneMacAddress == null || smartPhoneMacAddress.isEmpty()) {
			String macAddress = createMacAddress();
			GeneralSettingsUtility.setString(mContentResolver, "smartphone_mac_address",
					macAddress);
			Log.d(TAG, "createOwnMacAddress() MAC address save to generalsettings DB. newMacAddress="+macAddress);
		}
	}

	private String createMacAddress() {
		String macAddress;
		// UUID から MAC アドレス形式の文字列を生成する
		macAddress = UUID.randomUUID().toString().replace("-", "").substring(0, 12);

		// The first 12 hex digits of a random UUID are used; colons are inserted from the right at
		// offsets 10, 8, 6, 4 and 2 so earlier inserts do not shift later ones, turning
		// a1b2c3d4e5f6 into a1:b2:c3:d4:e5:f6.
		StringBuilder sb = new StringBuilder(macAddress);
		for (int i = 5; i > 0; i--) {
			sb.insert(i * 2, ":");
		}
		macAddress = sb.toString();

		Log.d(TAG, "createMacAddress() Create the MAC address from the UUID. macAddress="+macAddress);
		return macAddress;
	}

	private String getWifiMacAddress(){
		WifiManager wifiManager = (WifiManager) sContext.getSystemService(
		Context.WIFI_SERVICE);
		if( wifiManager == null ) {
			Log.d(TAG, "getWifiMacAddress() WifiManager is null!");
			return null;
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			return wifiInfo.getMacAddress();
		}
		else {
			return null;
		}

	}

	/**
	 * Returns the application context captured by setAppContext.
	 */
	public Context getAppContext() {
		return sContext;
	}

	public void setBackgroundIncomingflg(boolean flg){
		backgroundIncomingflg = flg;
	}

	public boolean getBackgroundIncomingflg(){
		return backgroundIncomingflg;
	}
}
