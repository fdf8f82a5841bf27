package com.zennolor.psn.android.tgdect.middle;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.TONE_TYPE;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;

/**
 * Implements HdvcmCoreListener so the core calls back into this object; createAndStart refuses to
 * run while an instance exists, so at most one lives in sInstance between createAndStart and
 * destroy.
 */
public final class HdvcmManager implements HdvcmCoreListener, ApplicationErrorCode {

	/**
	 * Fans each core event out to the one service listener given at construction, which may be
	 * null, and then to every simple listener that implements the matching callback interface.
	 */
	private class ListenerDispatcher implements HdvcmSimpleListener.HdvcmServiceListener {

		private HdvcmSimpleListener.HdvcmServiceListener mServiceListener;

		public ListenerDispatcher(HdvcmSimpleListener.HdvcmServiceListener aListener) {
			mServiceListener  = aListener;
		}

		public void onCallStateChanged(HdvcmCall call, HdvcmCall.State state, int message) {

			if (mServiceListener != null) {
				mServiceListener.onCallStateChanged(call, state, message);
			}

			//
			// Call simple listeners...
			//
			for (HdvcmSimpleListener.HdvcmOnCallStateChangedListener listener : getSimpleListeners(HdvcmSimpleListener.HdvcmOnCallStateChangedListener.class)) {
				listener.onCallStateChanged(call, state, message);
			}
		}
		/**
		 * Only the service listener sees status codes, translated into a resource id by
		 * ResourceId.fromCode; with no service listener the code is dropped.
		 */
		public void onDisplayStatus(int message) {
			if (mServiceListener ==  null) {	return; }

			int resourceid		= ApplicationErrorCode.ResourceId.fromCode(message);

			mServiceListener.onDisplayStatus(resourceid);
		}
		public void onRegistrationStateChanged(HdvcmCore.RegistrationState state, int message) {
			if (mServiceListener ==  null) {
				return;
			}

			// isRegisterOk is set here rather than in registrationState, and only when a service
			// listener exists because of the early return above; the 500 ms loop reads it and
			// clears it.
			if( state==HdvcmCore.RegistrationState.REGISTRATION_OK ) {
				isRegisterOk =true;
			}

			mServiceListener.onRegistrationStateChanged(state, message);

		}
		/**
		 * Unlike the call, remote, DTMF and data paths, a null service listener here also skips
		 * the simple listeners, because the method returns before reaching them.
		 */
		public void onMediastreamStateNotified(HdvcmCall aCall, HdvcmCall.MediastreamState aState) {
			if (mServiceListener ==  null)
				{ return; }
			mServiceListener.onMediastreamStateNotified(aCall, aState);

			//
			// Call simple listeners...
			//
			for (HdvcmSimpleListener.HdvcmOnMediastreamStateNotifiedListener listener : getSimpleListeners(HdvcmSimpleListener.HdvcmOnMediastreamStateNotifiedListener.class)) {
				listener.onMediastreamStateNotified(aCall, aState);
			}
		}
		public void onRemoteStateChanged(HdvcmRemoteState aRemoteState, HdvcmRemoteState.State aState, String body) {
			if (mServiceListener !=  null) {
				mServiceListener.onRemoteStateChanged(aRemoteState, aState, body);
			}

			//
			// Call simple listeners...
			//
			for (HdvcmSimpleListener.HdvcmOnRemoteStateChangedListener listener : getSimpleListeners(HdvcmSimpleListener.HdvcmOnRemoteStateChangedListener.class)) {
				listener.onRemoteStateChanged(aRemoteState, aState, body);
			}

		}

		public void onDtmfStateChanged(HdvcmCall aCall, Remote.DTMFState state, int aDtmf)
		{
			if( mServiceListener != null )
			{
				mServiceListener.onDtmfStateChanged(aCall,state,aDtmf);

			}

			//
			// Call simple listeners...
			//
			for (HdvcmSimpleListener.HdvcmOnDtmfStateChangedListener listener : getSimpleListeners(HdvcmSimpleListener.HdvcmOnDtmfStateChangedListener.class)) {
				listener.onDtmfStateChanged(aCall, state, aDtmf);
			}

		}
		public void onDataTransferNotified(Remote.DataState state)
		{
			if( mServiceListener != null )
			{
				mServiceListener.onDataTransferNotified(state);
			}

			//
			// Call simple listeners...
			//
			for (HdvcmSimpleListener.HdvcmOnDataStateNotifiedListener listener : getSimpleListeners(HdvcmSimpleListener.HdvcmOnDataStateNotifiedListener.class)) {
				listener.onDataTransferNotified(state);
			}

		}

		public void onMessageStateChanged(Remote.MessageState aState, String aMessg)
		{
			if( mServiceListener != null )
			{
				mServiceListener.onMessageStateChanged(aState, aMessg);
			}

			//
			// Call simple listeners...
			//
			for (HdvcmSimpleListener.HdvcmOnMessageStateChangedListener listener : getSimpleListeners(HdvcmSimpleListener.HdvcmOnMessageStateChangedListener.class)) {
				listener.onMessageStateChanged(aState, aMessg);
			}

			// Any message-state callback, whatever its state, counts as the answer to the
			// outstanding SIP MESSAGE and sends the next queued body, if any.
			setSipMessageResponseReceived();
		}

		/**
		 * RSSI warnings reach only the service listener; calcurateRssi passes true on entering the
		 * low state and false on returning to normal.
		 */
		public void onRssiNotified(boolean warning)
		{
			if( mServiceListener != null )
			{
				mServiceListener.onRssiNotified(warning);
			}
		}
	}

	/**
	 * Proxy config used by updateRegister and by both timeout paths of the 500 ms loop; inside
	 * this class it is assigned only by enableRegister(String), so those paths depend on that
	 * method having run.
	 */
	HdvcmProxyConfig	mDefaultProxyConfig;
	/**
	 * The core; created by startLibHdvcm, used by every call, register and message path, and set
	 * to null by doDestroy.
	 */
	private HdvcmCore mHc;

	/**
	 * Static context set by the constructor; the static isGsmOffhook reads it, so it only works
	 * once an instance has been built.
	 */
	private static Context sServiceContext;

	private ListenerDispatcher	mListenerDispatcher;

	private String mBasePath;
	private AudioManager mAudioManager;
	private TimerTask mHeadsetTimerTask;
	private TimerTask mScreenTimerTask;
	private WifiManager mWifiManager;
	private boolean mIsWiredHeadset;
	/**
	 * Each future/executor pair below is replaced as a unit: its setter cancels the old future and
	 * shuts the old executor down before creating a new single-thread one, and doDestroy tears
	 * both down.
	 */
	private ScheduledFuture<?> mHdvcmTimer = null;
	private ScheduledExecutorService mHdvcmExecutor = null;
	private ScheduledFuture<?> mHdvcmRegisterUpdateTimer = null;
	private ScheduledExecutorService mHdvcmRegisterUpdateExecutor = null;
	private ScheduledFuture<?> mHeadsetTimer = null;
	private ScheduledExecutorService mHdvcmHeadsetExecutor = null;
	/**
	 * Cancelled only in doDestroy; a cancelled java.util.Timer cannot take new tasks, which fits
	 * the instance being discarded right after.
	 */
	private Timer mReleaseLockTimer = new Timer("release lock timer");

	private static HdvcmManager sInstance;
	private Resources mResources;
	/**
	 * User part of the identity used before a terminal number is known;
	 * initProxyFromConfig(String,int) and enableRegister(String,boolean) build <sip:Client@server>
	 * from it.
	 */
	private String INIT_USERNAME = "Client";
	private String mTerminal = "";
	private	String mServerIP = "";

	private	int mSipPort = 0;
	/**
	 * Wi-Fi IPv4 address as the int from WifiInfo, recorded by initFromConf; 0 disables the
	 * IP-change check in the 500 ms loop, which also sets it to 0 after a change, so the check
	 * stays off until the next initFromConf.
	 */
	private static int mMyIpAddress = 0;
	/**
	 * Most recent transfer helpers; each transfer call replaces the reference, and
	 * cancelDataTransfer acts on the FTP one.
	 */
	private TransferHttpClient mTransferHttpClient = null;
	private TransferFtpClient mTransferFtpClient = null;

	/**
	 * True while a SIP MESSAGE waits for its response; together with mSipMessageQueue it keeps at
	 * most one MESSAGE in flight, and once doDestroy nulls the queue sendSipMessage discards
	 * bodies.
	 */
	private boolean	mSipMessageSending = false;
	private ArrayList<String> mSipMessageQueue = null;

	/**
	 * Static, so listeners added before createAndStart or across restart stay registered;
	 * addListener ignores duplicates and the list has no locking of its own.
	 */
	private static List<HdvcmSimpleListener>	sHdvcmSimpleListeners = new ArrayList<HdvcmSimpleListener >();

	/**
	 * Mute triger timer period : forever
	 */
	private final long MUTE_TIMER_FOREVER = 0;
	/**
	 * Mute triger timer priod : not used
	 */
	private final long MUTE_TIMER_NOT_USED = -1;

	/**
	 * Guards the three mute flags, both mute timers and their periods; the timer callbacks take
	 * the same lock, and because Java monitors are reentrant their nested setMicMutedFor... calls
	 * do not block.
	 */
	private Object	mMicMuteLockObject = new Object();

	/**
	 * Mute state : Mute for User
	 */
	private boolean mMicMutedForUser = false;

	/**
	 * Mute state : Mute for System
	 */
	private boolean mMicMutedForSystem = false;
	/**
	 * IF_Timer for System mute. <br />
	 */
	private IF_Timer mSystemMuteTimer = null;
	/**
	 * SystemMuteTimerPeriod
	 *  <br />0 : not set timer.
	 *  <br />-1 : not use.
	 *  <br />other : The timer period is set.
	 */
	private long mSystemMuteTimerPeriod = -1;

	/**
	 * Mute state : Mute for DTMF
	 */
	private boolean mMicMutedForDTMF = false;
	/**
	 * IF_Timer for DTMF mute. <br />
	 */
	private IF_Timer mDTMFMuteTimer = null;
	/**
	 * DTMFMuteTimerPeriod
	 *  <br />0 : not set timer.
	 *  <br />-1 : not use.
	 *  <br />other : The timer period is set.
	 */
	private long mDTMFMuteTimerPeriod = -1;

	private boolean mRssiNotifyEnabled = false;
	/**
	 * Thresholds in dBm, loaded by setRssiNotifyEnabled when the flag changes and kept within
	 * -100..0.
	 */
	private int mRssiThresholdNormal;
	private int mRssiThresholdLow;
	private final int RSSI_STATE_NORMAL = 0;
	private final int RSSI_STATE_LOW = 1;
	/**
	 * Hysteresis state: RSSI_COUNT_LOW consecutive weak samples move NORMAL to LOW and
	 * RSSI_COUNT_NORMAL consecutive good ones move back, which at the 500 ms loop rate is 5 s and
	 * 10 s.
	 */
	private int mRssiState = RSSI_STATE_NORMAL;
	private int mRssiCount = 0;
	private final int RSSI_COUNT_LOW = 10;
	private final int RSSI_COUNT_NORMAL = 20;

	/**
	 * Cleared by every registration request; the 500 ms loop refreshes registration only while
	 * this is true and otherwise forces a registration timeout. Inside this class only the public
	 * setter can set it true.
	 */
	private boolean mRemoteStateAllInfoReceived = false;

	/**
	 * Ticks of the 500 ms loop spent waiting for a started registration to succeed; every 4 ticks
	 * (2 s) one voice-quality alarm may play, at most 2 per attempt as counted by
	 * mVoiceAlarmDoneConunt.
	 */
	private int mVoiceAlarmCount = 0;
	/**
	 * isRegisterStart is set by the refresh thread after updateRegister returns and isRegisterOk
	 * by the dispatcher on REGISTRATION_OK; the loop clears both once success is seen.
	 */
	private boolean isRegisterStart = false;
	private boolean isRegisterOk = false;
	private int mVoiceAlarmDoneConunt = 0;

	/**
	 * Max-call limit saved while a cellular call blocks SIP calls; 0 means not blocked, so
	 * preventSIPCalls and allowSIPCalls each act once per transition.
	 */
	private int mSavedMaxCallWhileGsmIncall;

	/**
	 * Tells a manager that was never created from one already destroyed by sIsExited, which
	 * destroy sets and the constructor clears.
	 */
	public static final synchronized HdvcmManager	getInstance() {
		if (sInstance == null) {
			if (sIsExited == false) {
				throw new IllegalStateException("Hdvcm Manager should be created before accessed");
			}
			else {
				throw new IllegalStateException("HdvcmManager was already destroyed. Better use getHcIfManagerNotDestroyed and check returned value");
			}
		}
		return sInstance;
	}

	/**
	 * Throws through getInstance when there is no instance, so callers that may run after destroy
	 * should use getHcIfManagerNotDestroyedOrNull instead.
	 */
	public static final synchronized HdvcmCore	getHc() {
		return getInstance().mHc;
	}

	/**
	 * Order matters: leftover expire and long-retry alarms are cancelled first, then the instance
	 * and core are built, and only then is SIP call capacity set from the cellular call state,
	 * since setGsmOffhook does nothing until sInstance is set.
	 */
	public static final synchronized HdvcmManager createAndStart(Context context, HdvcmSimpleListener.HdvcmServiceListener listener) {
		if (sInstance != null) {
			throw new IllegalStateException("Hdvcm Manager is already initialized");
		}

		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

		sInstance = new HdvcmManager(context, listener);
		sInstance.startLibHdvcm();
		boolean gsmOffhook = isGsmOffhook();
		setGsmOffhook(gsmOffhook);
		return sInstance;
	}

	/**
	 * Without READ_PHONE_STATE the state stays CALL_STATE_IDLE, so the result is false and SIP
	 * calls are allowed.
	 */
	private static boolean isGsmOffhook() {
		TelephonyManager tm = (TelephonyManager) sServiceContext.getSystemService(Context.TELEPHONY_SERVICE);
		int callState = TelephonyManager.CALL_STATE_IDLE;
		boolean permissionGranted =	ContextCompat.checkSelfPermission(ModelInterface.getInstance().getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		if (permissionGranted) {
			callState = tm.getCallStateForSubscription();
		}
		return (TelephonyManager.CALL_STATE_OFFHOOK == callState);
	}

	/**
	 * Any exception is logged and swallowed, which can leave the core or its timers unset while
	 * createAndStart still returns the instance.
	 */
	private synchronized void startLibHdvcm()
	{
		try
		{
			copyFiles();

			String appName = HdvcmBuild.getAppName(sServiceContext);
			String version = HdvcmBuild.getVersionName(sServiceContext);
			String device = HdvcmBuild.getDevice();

			mHc = HdvcmCoreFactory.instance().createHdvcmCore(this, mBasePath, appName, version, device);
			mHc.setMicVolume(HdvcmBuild.getMicVolume());

			setCycleTimer();
			setRegisterUpdateCycleTimer();

		}
		catch (Exception e)
		{
			Log.e(e, "Cannot start hdvcm");
		}
	}

	/**
	 * Drives the core by calling iterate every 100 ms on its own thread, starting at once; the old
	 * future and executor are discarded first, so repeated calls, such as from clockChanged, leave
	 * a single loop.
	 */
	private synchronized void setCycleTimer() {
		if( mHdvcmTimer != null ) {
			mHdvcmTimer.cancel(true);
			mHdvcmTimer = null;
		}

		if( mHdvcmExecutor != null ) {
			mHdvcmExecutor.shutdownNow();
			mHdvcmExecutor = null;
		}

		// Timer set
		mHdvcmExecutor = Executors.newSingleThreadScheduledExecutor();
		Runnable cycle = new Runnable() {
			@Override
			public void run() {
				mHc.iterate();
			}
		};
		try {
			mHdvcmTimer = mHdvcmExecutor.scheduleAtFixedRate(cycle, 0, 100, TimeUnit.MILLISECONDS);
		} catch (IllegalStateException e) {
			Log.e(e, "Cannot set Timer");
		}
	}

	/**
	 * Every 500 ms: follows a pending registration for voice-quality alarms, updates the RSSI
	 * state and, when HdvcmAlarm reports the refresh period reached, either forces re-registration
	 * after an IP change, refreshes registration on a new thread, or times out when remote state
	 * info never arrived; then it takes a wake lock.
	 */
	private synchronized void setRegisterUpdateCycleTimer() {
		if( mHdvcmRegisterUpdateTimer != null ) {
			mHdvcmRegisterUpdateTimer.cancel(true);
			mHdvcmRegisterUpdateTimer = null;
		}

		if( mHdvcmRegisterUpdateExecutor != null ) {
			mHdvcmRegisterUpdateExecutor.shutdownNow();
			mHdvcmRegisterUpdateExecutor = null;
		}

		// Timer set
		mHdvcmRegisterUpdateExecutor = Executors.newSingleThreadScheduledExecutor();
		Runnable cycle = new Runnable() {
			@Override
			public void run() {

				// Example: a registration starts at tick 0 and does not succeed; at ticks 4 and 8
				// an alarm plays if RSSI notification is enabled, and at tick 12 the count resets
				// but no third alarm plays. With RSSI notification off the count still resets
				// every 4 ticks.
				if( isRegisterStart && (! isRegisterOk)) {
					// Voice quality alarm while the registration update is pending
					mVoiceAlarmCount++;
					if( mVoiceAlarmCount >= 4 ) {
						if( mVoiceAlarmDoneConunt < 2) {
							if(mRssiNotifyEnabled)
							{
				                Log.d("##### @PSN Dev #####", " Voice Quality Alarm !!! mVoiceAlarmCount = " + mVoiceAlarmCount
				                		+ ", mVoiceAlarmDoneConunt = " + mVoiceAlarmDoneConunt);
				                //声の飛びアラーム発行
				                ModelInterface.getInstance().playTone(TONE_TYPE.VOICE_QUALITY_ALARM,null,null);
				                mVoiceAlarmDoneConunt++;
							}
						}
						mVoiceAlarmCount = 0;
					}
				}

				// Seeing success resets the alarm budget and stops tracking until the refresh
				// thread marks a new attempt as started.
				if (isRegisterOk) {
                    // Registerが完了したので、アラームの実行回数を0クリアしておく
                    mVoiceAlarmDoneConunt = 0;
                    isRegisterStart = false;
                    isRegisterOk = false;
				}

				// Runs on every tick, whatever the registration state; it does nothing unless RSSI
				// notification is enabled.
				calcurateRssi();

				if (HdvcmAlarm.getInstance().isRegisterUpdatePeriodReached()) {
					int ownIpAddress = mWifiManager.getConnectionInfo().getIpAddress();
					Log.d("OwnIpAddress is " + ownIpAddress + " / Before is " + mMyIpAddress);
					// Compared only on Wi-Fi with both values non-zero; e.g. stored 100 and
					// current 200 counts as a network switch.
					if( ModelInterface.getInstance().isWifiConnected() && (mMyIpAddress != 0) && (ownIpAddress != 0) && (ownIpAddress != mMyIpAddress) ) {
						// OwnIpAddressが変更された場合
						mMyIpAddress = 0; // Network Switchが発生した場合はReregisterを要求する
					    // On a change registration is disabled, the expire alarm cancelled and
					    // REGISTRATION_TO dispatched straight to the listeners, bypassing
					    // registrationState, so no long-retry alarm is started here; the model
					    // then handles the new address.
					    mDefaultProxyConfig.enableRegister(false);

						HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
						mListenerDispatcher.onRegistrationStateChanged(HdvcmCore.RegistrationState.REGISTRATION_TO,0);

				        ModelInterface.getInstance().ownIpAddressChanged();
					} else {

						// Registration is refreshed only if the remote state info for the previous
						// one arrived; setRegisterUpdated is recorded before the refresh thread
						// starts.
						if(mRemoteStateAllInfoReceived) {
						HdvcmAlarm.getInstance().setRegisterUpdated();

						// Registration start
							Thread thread = new Thread(new Runnable(){
								@Override
								public void run() {
									Log.d("Thread start");
									try {
										Log.d("call updateRegister.");
										ModelInterface gsmPhone = ModelInterface.getInstance();
										HdvcmManager HdvcmMgr = HdvcmManager.getInstance();
										HdvcmMgr.updateRegister(Integer.toString(gsmPhone.getOwnNumber()));
										isRegisterStart = true;
									} catch (Exception e) {
										Log.e(e, "updateRegister failed");
									}
									Log.d("Thread end");
								}
							});
							thread.start();
						} else {
							// Missing remote info is handled like an IP change (registration
							// disabled, expire alarm cancelled, REGISTRATION_TO dispatched
							// directly), after which the model is told the monitor timed out.
							Log.w("RemoteStateAllInfo not received after previous Registration.");
					        mDefaultProxyConfig.enableRegister(false);
							HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
					        mListenerDispatcher.onRegistrationStateChanged(HdvcmCore.RegistrationState.REGISTRATION_TO,0);

							ModelInterface.getInstance().notifyMonitorTimeouted();
						}
					}
					// The wake lock is taken on every period-reached tick, whichever branch ran;
					// registrationState releases it on any result except REGISTRATION_OK, destroy
					// releases it as well, and failures to acquire it are ignored.
					try
					{
						HdvcmAlarm.acquireWakeLock();
					} catch(Exception e) {
					}
				}
			}
		};
		try {
			// Fixed rate of 500 ms with no initial delay; the future is kept so a later call or
			// doDestroy can cancel it.
			mHdvcmRegisterUpdateTimer = mHdvcmRegisterUpdateExecutor.scheduleAtFixedRate(cycle, 0, 500, TimeUnit.MILLISECONDS);
		} catch (IllegalStateException e) {
			Log.e(e, "Cannot set Timer");
		}
	}

	/**
	 * Media encryption is always set to NONE.
	 */
	private void initMediaEncryption() {
		HdvcmCore.MediaEncryption mediaEncryption = HdvcmCore.MediaEncryption.NONE;
		mHc.setMediaEncryption(mediaEncryption);


	}
	/**
	 * Setup with fixed credentials: cancels leftover alarms, resets the SIP MESSAGE queue, records
	 * the Wi-Fi address even when it is 0, sets encryption, 512 bandwidth and codecs, installs one
	 * auth entry and builds the proxy with registration enabled. Codec and auth failures become
	 * HdvcmConfigException.
	 */
	public synchronized void initFromConf() throws HdvcmConfigException {

		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

		// A fresh queue drops bodies left from an earlier session, and clearing the sending flag
		// lets the next body go out at once.
		mSipMessageQueue = new ArrayList<String>();
		mSipMessageSending = false;

		WifiInfo info = mWifiManager.getConnectionInfo();
		if(info != null)  {
			mMyIpAddress = info.getIpAddress();
			Log.d("OwnIpAddress mMyIpAddress changed to " + mMyIpAddress);
		} else {
			Log.e("WifiManager.getConnectionInfo() returns null");
		}


		initMediaEncryption();
		mHc.setBandwidth(512);

		try
		{
			enableDisableAudioCodecs();
		}
		catch (HdvcmCoreException e)
		{
			throw new HdvcmConfigException("Wrong settings", e);
		}

		mHc.clearAuthInfos();
		try {
			HdvcmAuthInfo authInfo = HdvcmCoreFactory.instance().createAuthInfo("1111111", "1111111");
			mHc.addAuthInfo(authInfo);
		}
		catch (HdvcmCoreException e)
		{
			throw new HdvcmConfigException("Wrong settings", e);
		}
		initProxyFromConfig();
	}

	/**
	 * Setup for a base at domain:port: unlike the no-argument form it throws HdvcmConfigException
	 * when Wi-Fi gives no info or address 0, also sets the local MAC (when known) and local IP on
	 * the core, and creates the proxy with registration disabled before initSip.
	 */
	public synchronized void initFromConf(String domain, int port) throws HdvcmConfigException {

		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

		mSipMessageQueue = new ArrayList<String>();
		mSipMessageSending = false;

		WifiInfo info = mWifiManager.getConnectionInfo();
		if(info != null)  {
			int ownIpAddress = info.getIpAddress();
			if (ownIpAddress == 0) {
				throw new HdvcmConfigException("unable to network");
			}

			Log.d("OwnIpAddress mMyIpAddress changed to " + mMyIpAddress);
			mMyIpAddress = ownIpAddress;
		} else {
			Log.e("WifiManager.getConnectionInfo() returns null");
			throw new HdvcmConfigException("unable to network");
		}

		initMediaEncryption();
		mHc.setBandwidth(512);

		try
		{
			enableDisableAudioCodecs();
		}
		catch (HdvcmCoreException e)
		{
			throw new HdvcmConfigException("Wrong settings", e);
		}

		mHc.clearAuthInfos();
		try {
			HdvcmAuthInfo authInfo = HdvcmCoreFactory.instance().createAuthInfo(INIT_USERNAME, "0123456789ABCDEF0123456789ABCDEF");
			mHc.addAuthInfo(authInfo);
		}
		catch (HdvcmCoreException e)
		{
			throw new HdvcmConfigException("Wrong settings", e);
		}

		String macAddress = HdvcmBuild.getMyMACAddress();
		Log.d("MACaddr(localMacAddr) = " + macAddress);
		if (macAddress != null) {
			mHc.setLocalMacAddress(macAddress);
		}
		else {
			Log.w("MAC Address is null");
		}

		String my_IPadder = Utility.getIpAdder(sServiceContext);
		mHc.setLocalAddress(my_IPadder);

		initProxyFromConfig(domain, port);
	}

	/**
	 * Rebuilds the proxy from fixed values after clearing proxy configs: if the core still reports
	 * a default config it is edited in place, enabled for registration and the remote-info flag
	 * cleared; otherwise a new config is created and made default.
	 */
	private void initProxyFromConfig() throws HdvcmConfigException {
		mHc.clearProxyConfigs();
		try {
			String	terminalid1		= "1111111";
			if (TextUtils.isEmpty(terminalid1)) {
				throw new HdvcmCoreException("bad terminalid1");
			}

			String	sipProxyAddr1	= "172.16.0.3";
			if (TextUtils.isEmpty(sipProxyAddr1)) {
				throw new HdvcmCoreException("bad sipSvcdomain");
			}
			String	sipSvcdomain	= "172.16.0.3";
			if (TextUtils.isEmpty(sipSvcdomain)) {
				throw new HdvcmCoreException("bad sipProxyAddr1");
			}

 			// With terminal T and domain D this yields identity sip:T@D and proxy sip:D:5060.
 			String identity				= "sip:" + terminalid1 + "@" + sipSvcdomain;
 			String addr1				= "sip:" + sipProxyAddr1 + ":5060";

			// create & configure acount.
 			HdvcmProxyConfig defaultProxyConfig	= mHc.getDefaultProxyConfig();
 			if (defaultProxyConfig == null) {

 				Log.d("initProxyFromConfig() (A) :  defaultProxyConfig = " , defaultProxyConfig = HdvcmCoreFactory.instance().createProxyConfig(identity, addr1, null, true));
				mHc.addProxyConfig(defaultProxyConfig);
				mHc.setDefaultProxyConfig(defaultProxyConfig);
			}
			else {
                Log.d("initProxyFromConfig() (B) :  identity = " , identity, "  addr1 = " , addr1);
				// Changes go between edit() and done(), the pattern every proxy update in this
				// class follows.
				defaultProxyConfig.edit();
				defaultProxyConfig.setIdentity(identity);
				defaultProxyConfig.setProxy(addr1);
				defaultProxyConfig.enableRegister(true);

				defaultProxyConfig.done();

                setRemoteStateAllInfoReceived(false);
			}

		} catch (HdvcmCoreException e) {
			throw new HdvcmConfigException("Wrong settings", e);
		}
	}

	/**
	 * Example: domain D and port 5060 give identity <sip:Client@D> and proxy sip:D:5060.
	 * Registration stays disabled here; server and port are stored for enableRegister and the FTP
	 * helpers before initSip runs.
	 */
	private void initProxyFromConfig(String domain, int port) throws HdvcmConfigException {
		mHc.clearProxyConfigs();
		try {
			String	terminalid1		= INIT_USERNAME;
			if (TextUtils.isEmpty(terminalid1)) {
				throw new HdvcmCoreException("bad terminalid1");
			}

			String	sipSvcdomain	= domain;
			if (TextUtils.isEmpty(sipSvcdomain)) {
				throw new HdvcmCoreException("bad sipSvcdomain");
			}

 			String identity				= "<sip:" + terminalid1 + "@" + sipSvcdomain + ">";

			String	sipProxyAddr1	= domain;
			if (TextUtils.isEmpty(sipProxyAddr1)) {
				throw new HdvcmCoreException("bad sipProxyAddr1");
			}

			String  proxyPort = Integer.toString(port);
 			String addr1				= "sip:" + sipProxyAddr1 + ":" + proxyPort;

			// create & configure acount.
 			HdvcmProxyConfig defaultProxyConfig	= mHc.getDefaultProxyConfig();
 			if (defaultProxyConfig == null) {

 				Log.d("initProxyFromConfig() (A) :  defaultProxyConfig = " , defaultProxyConfig = HdvcmCoreFactory.instance().createProxyConfig(identity, addr1, null, false));
				mHc.addProxyConfig(defaultProxyConfig);
				mHc.setDefaultProxyConfig(defaultProxyConfig);
			}
			else {
                Log.d("initProxyFromConfig() (B) :  identity = " , identity, "  addr1 = " , addr1);
				defaultProxyConfig.edit();
				defaultProxyConfig.setIdentity(identity);
				defaultProxyConfig.setProxy(addr1);

				defaultProxyConfig.enableRegister(false);
				defaultProxyConfig.done();

			}

			setServerIP(domain);
			setSipPort(port);
			mHc.initSip();
		} catch (HdvcmCoreException e) {
			throw new HdvcmConfigException("Wrong settings", e);
		}
	}

	/**
	 * Switches the default proxy to a terminal number: stores it, builds sip:<number>@<server> and
	 * sip:<server>:<port> from the values saved by initProxyFromConfig, replaces the auth entry
	 * with the number and a MAC-derived password, and enables registration. It returns early with
	 * no proxy config or an empty number; an empty server is only logged.
	 */
	public void enableRegister(String aUserNmber) {

		mDefaultProxyConfig	= mHc.getDefaultProxyConfig();
		if (mDefaultProxyConfig == null) {
			Log.e("mDefaultProxyConfig is null");
 			return;
 		}
		if ( TextUtils.isEmpty(aUserNmber) ) {
			Log.e("terminalNumber is null");
			return;
 		}

        setTerminalNumber(aUserNmber);
		String domain				= getServerIP();
		if (TextUtils.isEmpty(domain)) {
			Log.e("domain is null");
		}
 		String identity				= "sip:" + aUserNmber + "@" + domain;
 		Log.d("identity = " + identity);

 		// proxyアドレス
 		String	sipProxyAddr1	= getServerIP();
		if (TextUtils.isEmpty(sipProxyAddr1)) {
			Log.e("proxy IPaddress is null");
		}

 	    String  proxyPort = Integer.toString(getSipPort());
 		String addr1				= "sip:" + sipProxyAddr1 + ":" + proxyPort;
 		Log.d("addr1 = " + addr1);

		// AuthInfo再作成
		mHc.clearAuthInfos();
		try {

			String macAddress = HdvcmBuild.getMyMACAddress();
			Log.d("MACaddr(org) = " + macAddress);
			if (macAddress == null) {
				throw new HdvcmCoreException("MAC Address is null");
			}

			// Example: AA:BB:CC:DD:EE:FF becomes aabbccddeeff before hashing.
			String macAddr = macAddress.replaceAll(":", "").toLowerCase(Locale.ENGLISH);

			// The SIP password is the MD5 of the lower-case MAC address without separators
			String sipPWD = Utility.md5(macAddr);
			Log.d("MACaddr = " + macAddr);
			HdvcmAuthInfo authInfo = HdvcmCoreFactory.instance().createAuthInfo(aUserNmber, sipPWD);
			mHc.addAuthInfo(authInfo);
		} catch (HdvcmCoreException e) {
		    // A missing MAC skips the auth entry, but the proxy is still edited and registration
		    // enabled.
		    Log.e("Wrong settings");
		}

		//ICaresにログインし、上記の設定を適用させる
		mDefaultProxyConfig.edit();
		mDefaultProxyConfig.setIdentity(identity);
		try	{
			mDefaultProxyConfig.setProxy(addr1);
		} catch(HdvcmCoreException e) {
		    // A rejected proxy address is only logged; the identity change and registration enable
		    // still go through.
		    Log.e("mDefaultProxyConfig.setProxy() identity = " + identity);
		}
		mDefaultProxyConfig.enableRegister(true);
		mDefaultProxyConfig.done();

        // Every registration request clears the remote-info flag; the 500 ms loop times the
        // registration out at its next refresh unless the flag is set true in between.
        setRemoteStateAllInfoReceived(false);
	}

	/**
	 * Rebuilds the proxy under the identity <sip:Client@server> with registration on or off as
	 * given. With no stored server it returns before touching the proxy, but the proxy configs
	 * have already been cleared by then.
	 */
	public void enableRegister(String aUserNmber, boolean enable) {

		mHc.clearProxyConfigs();

		String	terminalid1		= INIT_USERNAME;

		String	sipSvcdomain	= getServerIP();
		if (TextUtils.isEmpty(sipSvcdomain)) {
			return;
		}

 		String identity				= "<sip:" + terminalid1 + "@" + sipSvcdomain + ">";

		String	sipProxyAddr1	= getServerIP();
		if (TextUtils.isEmpty(sipProxyAddr1)) {
			return;
		}
		String  proxyPort = Integer.toString(getSipPort());
		String addr1 = "sip:" + sipProxyAddr1 + ":" + proxyPort;

		// create & configure acount.
		HdvcmProxyConfig defaultProxyConfig	= mHc.getDefaultProxyConfig();
		try {
			if (defaultProxyConfig == null) {

				Log.d("initProxyFromConfig() (A) :  defaultProxyConfig = " , defaultProxyConfig = HdvcmCoreFactory.instance().createProxyConfig(identity, addr1, null, true));
				mHc.addProxyConfig(defaultProxyConfig);
				mHc.setDefaultProxyConfig(defaultProxyConfig);
			}
			defaultProxyConfig.edit();
			defaultProxyConfig.setIdentity(identity);
			defaultProxyConfig.setProxy(addr1);
			defaultProxyConfig.enableRegister(enable);
			defaultProxyConfig.done();
		} catch(HdvcmCoreException e) {
		    Log.e("mDefaultProxyConfig.setProxy() identity = " + identity);
		}

        setRemoteStateAllInfoReceived(false);
	}

	/**
	 * Asks the saved proxy config to refresh its registration, so enableRegister(String) must have
	 * set mDefaultProxyConfig first; the remote-info flag is cleared as for any registration.
	 */
	public void updateRegister(String aNumber)
	{
		mDefaultProxyConfig.updateRegister();
		mDefaultProxyConfig.done();

        setRemoteStateAllInfoReceived(false);
	}

	/**
	 * Duplicates, by equals, are ignored; listeners are static and survive restart.
	 */
	public static void addListener(HdvcmSimpleListener listener) {
		if (!sHdvcmSimpleListeners.contains(listener)) {
			sHdvcmSimpleListeners.add(listener);
		}
	}
	public static void removeListener(HdvcmSimpleListener listener) {
		Log.d("HdvcmManager  removeListener() :  listener = ", listener);
		sHdvcmSimpleListeners.remove(listener);
	}

	/**
	 * Example: preferSpeaker true with a wired headset plugged in leaves the speaker off; while
	 * Bluetooth SCO is on the speaker setting is not touched at all. The headset state is stored
	 * for the headset poll.
	 */
	public void initAudioMode(boolean preferSpeaker) {
		boolean isWiredHeadset	= mAudioManager.isWiredHeadsetOn();
		Log.i("initAudioMode:", preferSpeaker);

		// Do not use speaker if headsets are plugged
		boolean shouldUseSpeaker = preferSpeaker && !isWiredHeadset;
		if (!mAudioManager.isBluetoothScoOn()) {
			setSpeakerPhone(shouldUseSpeaker);
		}

		mIsWiredHeadset = isWiredHeadset;
	}

	/**
	 * Passes the speaker choice to the current call's audio mode; with no call or with SCO active
	 * nothing changes.
	 */
	private synchronized void routeAudioToSpeakerHelper(boolean checkHeadset) {
		HdvcmCall call = mHc.getCurrentCall();
		if (call != null) {
			Log.d("Hack to have speaker=", checkHeadset, " while on call");
			if (!mAudioManager.isBluetoothScoOn()) {
				call.setAudioMode(checkHeadset);
			}
		}
	}

	/**
	 * With Bluetooth SCO on this takes the headset path instead. Otherwise the call goes to
	 * speaker, and its echo canceller is turned on only when the device has no built-in one, so
	 * the two never run together.
	 */
	public void routeAudioToSpeaker() {
		final boolean isBluetoothHeadsetOn = mAudioManager.isBluetoothScoOn();
		if (isBluetoothHeadsetOn) {
			routeAudioToWiredHeadset();
			return;
		}
		routeAudioToSpeakerHelper(true);
		HdvcmCall call = mHc.getCurrentCall();

		final boolean hasBuiltInEchoCanceller = HdvcmBuild.hasBuiltInEchoCanceller();

		if (call != null && !hasBuiltInEchoCanceller) {
			call.enableEchoCancellation(true);
		} else if (call != null && hasBuiltInEchoCanceller) {
			call.enableEchoCancellation(false);
		}
	}

	/**
	 * Headset routing always turns the call's echo canceller off.
	 */
	public void routeAudioToWiredHeadset() {
		routeAudioToSpeakerHelper(false);
		HdvcmCall call = mHc.getCurrentCall();
		if (call != null) {
			call.enableEchoCancellation(false);
		}
	}

	/**
	 * Dials <text>@<local IP> through the core; an address the core judges to be itself is refused
	 * with status 35131 and null, and any core error also returns null.
	 */
	public HdvcmCall newOutgoingCall(AddressType address, HdvcmCall.LineType type) {
		String to			= address.getText().toString();

		HdvcmCall call	= null;
		try {
			String my_IPadder = Utility.getIpAdder(sServiceContext);
			HdvcmAddress lAddress = mHc.interpretUrl("sip:" + to + "@" + my_IPadder);
			if( mHc.isMyself(lAddress.asStringUriOnly()) )
			{
				// refuse.
				displayStatus(null, 35131);
				return null;
			}
			lAddress.setDisplayName(address.getDisplayedName()); // Possible display name for contact
			call = inviteAddress(lAddress, type);
		} catch (HdvcmCoreException e) {
			return null;
		}
		return call;
	}

	/**
	 * Uses the core's default call parameters and passes the line type in its string form.
	 */
	private HdvcmCall inviteAddress(HdvcmAddress lAddress, HdvcmCall.LineType type) throws HdvcmCoreException {
		HdvcmCore mHc = getHc();
		return mHc.inviteAddressWithParams(lAddress, mHc.createDefaultCallParameters(), type.getString());
	}

	/**
	 * Minimal view of a dial field: newOutgoingCall reads getText as the user part and
	 * getDisplayedName as the call's display name.
	 */
	public interface AddressType {

		CharSequence getText();

		void setText(CharSequence s);

		void setDisplayedName(String s); // Used to store the name of the contact

		String getDisplayedName();
	}

	/**
	 * When no mute source is active the cached user flag is refreshed from the hardware and
	 * becomes true only if both AudioManager and the core report muted; otherwise the cached flag
	 * is returned unchanged.
	 */
	public boolean isMicMutedForUser() {
		synchronized (mMicMuteLockObject) {
			Log.d("isMicMutedForUser() called.");
			if( (mMicMutedForSystem == false)
				&& (mMicMutedForDTMF == false) && (mMicMutedForUser == false) ) {
				mMicMutedForUser = mAudioManager.isMicrophoneMute() & getHc().isMicMuted() ;
			}
		}
		Log.d("isMicMutedForUser() returns " + mMicMutedForUser);
		return mMicMutedForUser;
	}

	/**
	 * The user flag is always recorded, but the microphone is only switched while neither system
	 * nor DTMF mute holds it; when those later release they unmute only if the user flag is clear.
	 * Muting goes core then AudioManager, unmuting the reverse.
	 */
	public void setMicMutedForUser(boolean muted) {
		synchronized (mMicMuteLockObject)
		{
			Log.d("setMicMutedForUser() called. muted = " + muted);
			// DTMF,SYSTEMがMUTE中の場合、DTMF/SYSTEMを外してからUSERを解除する。
			// DTMF/SYSTEMを待機中の場合は、直接USERがMUTE/UNMUTEを行う。
			if( (mMicMutedForSystem == false) && (mMicMutedForDTMF == false) )
			{
				if(muted)
				{
					getHc().muteMic(muted);
					mAudioManager.setMicrophoneMute(muted);
				}
				else
				{
					mAudioManager.setMicrophoneMute(muted);
					getHc().muteMic(muted);
				}
			}
			mMicMutedForUser = muted;

			dumpMuteState();
		}
	}

	/**
	 * Set microphone mute state.
	 * @param muted
	 * @param interval specified in milliseconds
	 */
	public void setMicMutedForSystem(boolean muted, long interval) {
		// The microphone changes only on a real transition of the system flag and only while user
		// and DTMF mute are clear; e.g. muting again while already muted just restarts the timer.
		// An interval of 0 or less keeps the mute until it is cleared.
		synchronized (mMicMuteLockObject) {
			Log.d("setMicMutedForSystem() called. muted = " + muted + ", interval = " + interval);
			dumpMuteState();

			if ( (mMicMutedForUser == false) && (mMicMutedForDTMF == false) ) {
				if((muted) && (mMicMutedForSystem == false)) {
					getHc().muteMic(muted);
					mAudioManager.setMicrophoneMute(muted);
				}
				else if ((muted == false) && (mMicMutedForSystem)) {
					mAudioManager.setMicrophoneMute(muted);
					getHc().muteMic(muted);
				}
			}

			mMicMutedForSystem = muted;

			if (muted) {
				startSystemMuteTimer(interval);
			} else {
				stopSystemMuteTimer();
			}
			dumpMuteState();
		}

	}

	/**
	 * Start system mute timer.
	 * 指定時間経過するとミュートを解除します。
	 * @param interval [ms]
	 */
	private void startSystemMuteTimer(long interval) {
		// Example: interval 3000 at elapsed time 100000 stores the deadline 103000, and the
		// one-shot fires after 3000 ms; an interval of 0 or less stores MUTE_TIMER_FOREVER and
		// starts no timer.
		if (interval <= 0) {
			stopSystemMuteTimer();
			mSystemMuteTimerPeriod = MUTE_TIMER_FOREVER;
		} else {
			stopSystemMuteTimer();
			mSystemMuteTimerPeriod = SystemClock.elapsedRealtime() + interval;

			mSystemMuteTimer = new IF_Timer(TIMER_TYPE.UI_1SHOT, interval, 0L);
			mSystemMuteTimer.timerStart(new IF_TimerListener() {
				@Override
				public void sendEndTimer(TIMER_TYPE timer, boolean timer_mode) {
					synchronized (mMicMuteLockObject) {
						Log.d("SystemMuteTimer timeouted.");
						long currentTime = SystemClock.elapsedRealtime();
						// Catches a firing that lost a race with stop or restart: a cleared (-1),
						// forever (0) or not-yet-reached deadline marks this firing as stale, so
						// it is only logged.
						if ((mSystemMuteTimerPeriod <= currentTime)
								&& (mSystemMuteTimerPeriod != MUTE_TIMER_FOREVER)
								&& (mSystemMuteTimerPeriod != MUTE_TIMER_NOT_USED)) {
							setMicMutedForSystem(false,0);
						} else {
							Log.w("May be timeout xed. current time = " + currentTime);
							dumpMuteState();
						}
					}
				}
			});
		}
	}

	/**
	 * Stops any running timer and marks the period unused, which turns any late callback into a
	 * no-op.
	 */
	private void stopSystemMuteTimer() {
		if (mSystemMuteTimer != null) {
			mSystemMuteTimer.timerStop();
			mSystemMuteTimer = null;
		}
		mSystemMuteTimerPeriod = MUTE_TIMER_NOT_USED;
	}

	/**
	 * Set microphone mute state for dial sending
	 * @param muted
	 * @param interval specified in milliseconds
	 */
	public void setMicMutedForDTMF(boolean muted, long interval) {
		// Same transition and timer rules as setMicMutedForSystem, applied to the DTMF flag, its
		// timer and its deadline.
		synchronized (mMicMuteLockObject) {
			Log.d("setMicMutedForDTMF() called. muted = " + muted + ", interval = " + interval);
			dumpMuteState();

			if ( (mMicMutedForUser == false) && (mMicMutedForSystem == false) ) {
				if((muted) && (mMicMutedForDTMF == false)) {
					getHc().muteMic(muted);
					mAudioManager.setMicrophoneMute(muted);
				}
				else if ((muted == false) && (mMicMutedForDTMF)) {
					mAudioManager.setMicrophoneMute(muted);
					getHc().muteMic(muted);
				}
			}

			mMicMutedForDTMF = muted;

			if (muted) {
				startDTMFMuteTimer(interval);
			} else {
				stopDTMFMuteTimer();
			}
			dumpMuteState();
		}

	}

	/**
	 * Start DTMF Mute timer.
	 * 指定時間経過するとミュートを解除します。
	 * @param interval [ms]
	 */
	private void startDTMFMuteTimer(long interval) {
		// Deadline arithmetic as for the system timer: elapsedRealtime plus interval, or
		// MUTE_TIMER_FOREVER when the interval is 0 or less.
		if (interval <= 0) {
			stopDTMFMuteTimer();
			mDTMFMuteTimerPeriod = MUTE_TIMER_FOREVER;
		} else {
			stopDTMFMuteTimer();
			mDTMFMuteTimerPeriod = SystemClock.elapsedRealtime() + interval;

			mDTMFMuteTimer = new IF_Timer(TIMER_TYPE.UI_1SHOT, interval, 0L);
			mDTMFMuteTimer.timerStart(new IF_TimerListener() {
				@Override
				public void sendEndTimer(TIMER_TYPE timer, boolean timer_mode) {
					synchronized (mMicMuteLockObject) {
						Log.d("DTMFMuteTimer timeouted.");
						long currentTime = SystemClock.elapsedRealtime();
						// Same stale-firing guard as the system timer: only a passed, real
						// deadline unmutes.
						if ((mDTMFMuteTimerPeriod <= currentTime)
								&& (mDTMFMuteTimerPeriod != MUTE_TIMER_FOREVER)
								&& (mDTMFMuteTimerPeriod != MUTE_TIMER_NOT_USED)) {
							setMicMutedForDTMF(false,0);
						} else {
							Log.w("May be timeout xed. current time = " + currentTime);
							dumpMuteState();
						}
					}
				}
			});
		}
	}

	private void stopDTMFMuteTimer() {
		if (mDTMFMuteTimer != null) {
			mDTMFMuteTimer.timerStop();
			mDTMFMuteTimer = null;
		}
		mDTMFMuteTimerPeriod = MUTE_TIMER_NOT_USED;
	}

	/**
	 * 全てのMuteを解除します。
	 */
	public void forceUnMuteMic() {
		// Clearing the user flag first lets the system and DTMF calls, which only unmute while the
		// other flags are clear, release the hardware; e.g. with system and DTMF both muted, the
		// DTMF call is the one that unmutes. Both timers end up stopped.
		synchronized (mMicMuteLockObject) {
			Log.d("forceUnMuteMic() called.");
			setMicMutedForUser(false);
			setMicMutedForSystem(false, 0);
			setMicMutedForDTMF(false, 0);
			dumpMuteState();
		}
	}

	private void dumpMuteState() {
		Log.d("-- dumpMuteState ---------------------------------------------------" + "\n[mMicMutedForUser] " + mMicMutedForUser
				  + "\n[mMicMutedForSystem] " + mMicMutedForSystem
				  + "\n[mSystemMuteTimer] " + mSystemMuteTimer
				  + "\n[mSystemMuteTimerPeriod] " + mSystemMuteTimerPeriod
				  + "\n[mMicMutedForDTMF] " + mMicMutedForDTMF
				  + "\n[mDTMFMuteTimer] " + mDTMFMuteTimer
				  + "\n[mDTMFMuteTimerPeriod] " + mDTMFMuteTimerPeriod
				  + "\n-- dumpMuteState END -----------------------------------------------\n");
	}

	public void terminateCall(HdvcmCall call) {
		mHc.terminateCall(call);
	}

	@Override
	public void mediastreamState(HdvcmCall aCall, HdvcmCall.MediastreamState aState)
	{
		mListenerDispatcher.onMediastreamStateNotified(aCall, aState);
	}

	@Override
	public void displayStatus(HdvcmCore lc, int message) {
		mListenerDispatcher.onDisplayStatus(message);
	}

	/**
	 * On success the long-retry alarm is cancelled, the expire alarm armed for 15000 ms (60 * 1000
	 * / 4), listeners notified, and the wake lock kept. Timeout or failure disables registration
	 * and swaps the expire alarm for a 60000 ms long-retry alarm; forbidden cancels both alarms.
	 * Every case but success ends by releasing the wake lock.
	 */
	@Override
	public void registrationState(HdvcmCore lc, HdvcmProxyConfig cfg, HdvcmCore.RegistrationState state, int detail) {

		Log.i("new state [" + state + "]");

		if(state == HdvcmCore.RegistrationState.REGISTRATION_OK ) {

			HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

			HdvcmAlarm.startRegisterTimer(
					ModelInterface.getInstance().getAppContext(),
					60 * 1000 / 4,
					"com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");

			// 成功したので Notifyする
			mListenerDispatcher.onRegistrationStateChanged(state, detail);
			return;
		}
		else if(	(state == HdvcmCore.RegistrationState.REGISTRATION_TO)
					|| (state == HdvcmCore.RegistrationState.REGISTRATION_FAILED)) {

			// Prefers the config saved by enableRegister, falling back to the core's default when
			// enableRegister(String) never set one.
			HdvcmProxyConfig proxyConfig = (mDefaultProxyConfig != null) ? mDefaultProxyConfig : mHc.getDefaultProxyConfig();
			if (proxyConfig != null) {
				proxyConfig.enableRegister(false);
			}

			HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
			HdvcmAlarm.startRegisterTimer(
					ModelInterface.getInstance().getAppContext(),
					60 * 1000,
					"com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

			mListenerDispatcher.onRegistrationStateChanged(state, detail);
		}
		else if(state == HdvcmCore.RegistrationState.REGISTRATION_FORBIDDEN) {
			HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
			HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

			mListenerDispatcher.onRegistrationStateChanged(state, detail);

			//WakeLockを解除
			HdvcmAlarm.releaseWakeLock();
			return;
		}
		else {
			mListenerDispatcher.onRegistrationStateChanged(state, detail);
		}
		//WakeLockを解除
		HdvcmAlarm.releaseWakeLock();
	}

	/**
	 * Entry point for the long-retry alarm; it only notifies listeners with
	 * REGISTRATION_LONG_RETRY and detail 0.
	 */
	public void registrationStateLongRetry() {
		Log.i("new state [RegistrationLongRetry]");
		mListenerDispatcher.onRegistrationStateChanged(HdvcmCore.RegistrationState.REGISTRATION_LONG_RETRY, 0);
	}

	@Override
	public void callState(HdvcmCore lc, HdvcmCall call, HdvcmCall.State cstate, int detail) {
		// Headset polling starts when an incoming call arrives or an outgoing call progresses and
		// stops when a call ends or errors with no calls left; listeners are notified after the
		// timer change.
		Log.i("<callState> new state [", cstate, "], detail [", detail, "]");

		// 着信受信時にヘッドセット状態監視タイマ起動
		if (HdvcmCall.State.INCOMING_RECEIVED == cstate) {
			startHeadsetTimer();
		}

		if (HdvcmCall.State.OUTGOING_PROGRESS == cstate) {
			startHeadsetTimer();
		}

		final HdvcmCall.State State_ERROR		= HdvcmCall.State.ERROR;
		final HdvcmCall.State State_CLOSING 	= HdvcmCall.State.CALL_END;

		// Checked against the core's call count so ending one of several calls keeps the poll
		// running.
		int activeCall = mHc.getCallsNb();
		if ((State_CLOSING == cstate || State_ERROR == cstate) && (activeCall == 0)) {
			stopHeadsetTimer();
		}

		mListenerDispatcher.onCallStateChanged(call, cstate, detail);

	}

	public void setSpeakerPhone(boolean isSpeaker) {
		Log.i("setSpeakerPhone:", isSpeaker);
		mAudioManager.setSpeakerphoneOn(isSpeaker);
	}

	public void acceptCall(HdvcmCall call) {
		mHc.acceptCall(call);
	}

	public void terminateCall() {
	}

	public boolean acceptCallIfIncomingPending() {
		return true;
	}

	public void natState(HdvcmCore lc, HdvcmCore.NatState state) {
	}

	public boolean isBluetoothOn() {
		return false;
	}

	public boolean isSpeakerOn() {
		return false;
	}

	public void setBluetoothOn(boolean b) {
	}

	public void setSpeakerOn(boolean isSpeaker) {
	}

	/**
	 * Called by the core to read the current Wi-Fi RSSI in dBm; it looks the WifiManager up again
	 * instead of using the field.
	 */
	public int getRssiNotified(HdvcmCore lc) {
		WifiManager mWifiManager = (WifiManager) sServiceContext.getSystemService(Context.WIFI_SERVICE);
		int rssi = mWifiManager.getConnectionInfo().getRssi();
		return rssi;
	}

	public int isModeInCommunication(HdvcmCore mHc2) {
		return ModelInterface.getInstance().isModeInCommunication();
	}

	/**
	 * Thresholds are reloaded and the hysteresis reset only when the flag actually changes. Each
	 * threshold comes from shared preferences with a resource default; a value above 0 or below
	 * -100 falls back to the resource default, and one that cannot be parsed to -75 for normal or
	 * -85 for low.
	 */
	public void setRssiNotifyEnabled(boolean enabled) {
		Log.d("setRssiNotifyEnabled() enable = " + enabled + " / mRssiNotifyEnabled = " + mRssiNotifyEnabled);
		if(mRssiNotifyEnabled != enabled) {
			Log.d("RSSI Calucurate parameter reset.");
			mRssiState = RSSI_STATE_NORMAL;
			mRssiCount = 0;

			String key = "";
			String value = "";
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sServiceContext);

			key = sServiceContext.getString(R.string.keyRssiNormalThresholdNumber);
			value = sServiceContext.getString(R.string.defaultValueRssiNormalThreshold);
			value = sp.getString(key, value);
			try {
				mRssiThresholdNormal = Integer.parseInt(value);
				if( (mRssiThresholdNormal > 0) || (mRssiThresholdNormal < -100) ) {
					String stringValue = sServiceContext.getString(R.string.defaultValueRssiNormalThreshold);
					mRssiThresholdNormal = Integer.parseInt(stringValue);
				}
			} catch(Exception e) {
				mRssiThresholdNormal = -75;
			}
			Log.d("RSSI Threshold for Normal = " + mRssiThresholdNormal + " dB");

			key = sServiceContext.getString(R.string.keyRssiBadThresholdNumber);
			value = sServiceContext.getString(R.string.defaultValueRssiBadThreshold);
			value = sp.getString(key, value);
			try {
				mRssiThresholdLow = Integer.parseInt(value);
				if( (mRssiThresholdLow > 0) || (mRssiThresholdLow < -100) ) {
					String stringValue = sServiceContext.getString(R.string.defaultValueRssiBadThreshold);
					mRssiThresholdLow = Integer.parseInt(stringValue);
				}
			} catch(Exception e) {
				mRssiThresholdLow = -85;
			}
			Log.d("RSSI Threshold for Low = " + mRssiThresholdLow + " dB");
		}
		mRssiNotifyEnabled = enabled;
	}

	/**
	 * Example with low -85 and normal -75: ten consecutive samples below -85 enter LOW and warn,
	 * and any sample at or above -85 restarts the count. In LOW, twenty consecutive samples above
	 * -75 return to NORMAL with warning false; a reading between the thresholds restarts that
	 * count.
	 */
	private void calcurateRssi() {
		if(mRssiNotifyEnabled)
		{
			boolean warning = false;

			int rssi = mWifiManager.getConnectionInfo().getRssi();

			if(mRssiState == RSSI_STATE_NORMAL) {
				if(rssi < mRssiThresholdLow) {
					mRssiCount++;
					if(mRssiCount >= RSSI_COUNT_LOW) {
						mRssiCount = 0;
						mRssiState = RSSI_STATE_LOW;
						warning = true;
						mListenerDispatcher.onRssiNotified(warning);
					}
				} else {
					mRssiCount = 0;
				}
			} else if(mRssiState == RSSI_STATE_LOW) {
				if(rssi > mRssiThresholdNormal) {
					mRssiCount++;
					if(mRssiCount >= RSSI_COUNT_NORMAL) {
						mRssiCount = 0;
						mRssiState = RSSI_STATE_NORMAL;
						warning = false;
						mListenerDispatcher.onRssiNotified(warning);
					}
				} else {
					mRssiCount = 0;
				}
			}
		}
	}

	/**
	 * Returns null only after destroy; before the first createAndStart sIsExited is false, so
	 * getHc runs and throws.
	 */
	public static HdvcmCore getHcIfManagerNotDestroyedOrNull() {
		synchronized (HdvcmManager.class) {
			if (sIsExited == false) {
				return getHc();
			}
			else {
				Log.w("Trying to get hdvcm core while HdvcmManager already destroyed");
			}
		}

		return null;
	}

	public static final boolean isInstanciated() {
		return sInstance != null;
	}

	/**
	 * Only the core's current call is checked; it is pending when incoming and still ringing or in
	 * early media.
	 */
	public synchronized HdvcmCall getPendingIncomingCall() {
		HdvcmCall call	= mHc.getCurrentCall();
		if (call == null) {
			return null;
		}

		final HdvcmCall.State cstate	= call.getState();
		CallDirection direction	= call.getDirection();

		if (CallDirection.INCOMING == direction) {
			if ((HdvcmCall.State.INCOMING_RECEIVED == cstate) ||
				(HdvcmCall.State.CALL_INCOMING_EARLY_MEDIA == cstate)) {
					return call;
			}
		}
		return null;
	}

	/**
	 * Clears sIsExited so getInstance again reports a missing instance as never created, and
	 * resets the static IP so the change check waits for initFromConf.
	 */
	private HdvcmManager(Context context, HdvcmSimpleListener.HdvcmServiceListener listener) {
		sIsExited = false;
		sServiceContext = context;
		mListenerDispatcher = new ListenerDispatcher(listener);
		mBasePath = sServiceContext.getFilesDir().getAbsolutePath();
		mAudioManager = ((AudioManager) sServiceContext.getSystemService(Context.AUDIO_SERVICE));
		mWifiManager = ((WifiManager) sServiceContext.getSystemService(Context.WIFI_SERVICE));
		mResources = sServiceContext.getResources();
		mSipMessageSending = false;
		mSipMessageQueue = new ArrayList<String>();
		mMyIpAddress = 0;
	}

	/**
	 * Off-hook blocks SIP calls by setting the core's max calls to 0, on-hook restores the saved
	 * limit; without an instance nothing happens.
	 */
	public static void setGsmOffhook(boolean isCallOffhook) {
		if (sInstance == null) {
			return;
		}
		HdvcmManager hdvcmManager = sInstance;
		if (!isCallOffhook) {
			hdvcmManager.allowSIPCalls();
		} else {
			hdvcmManager.preventSIPCalls();
		}
	}

	public void phoneStateChanged(String state) {
		if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && !mAudioManager.isSpeakerphoneOn()) {
			HdvcmCall call	= getHc().getCurrentCall();
			if (call == null) {
				return;
			}

			HdvcmCall.State cState	= call.getState();

			if (HdvcmCall.State.IDLE == cState || HdvcmCall.State.CALL_END == cState) {
				return;
			}
			if (HdvcmCall.State.ERROR == cState) {
				return;
			}
		}
	}

	/**
	 * Rebuilds only the 100 ms iterate loop; the 500 ms register-update loop keeps running as is.
	 */
	public void clockChanged() {
		setCycleTimer();
	}

	/**
	 * No wired headset means speaker routing; the result is stored for the headset poll.
	 */
	private synchronized void changeAudioRoute(boolean isWiredHeadset) {
		if (!isWiredHeadset) {
			routeAudioToSpeaker();
		}
		else {
			routeAudioToWiredHeadset();
		}
		mIsWiredHeadset = isWiredHeadset;
	}

	/**
	 * Saves the current limit before forcing 0; a second call while blocked keeps the first saved
	 * value.
	 */
	private synchronized void preventSIPCalls() {
		if (mSavedMaxCallWhileGsmIncall != 0) {
			Log.w("SIP calls are already blocked due to GSM call running");
			return;
		}

		mSavedMaxCallWhileGsmIncall = mHc.getMaxCalls();
		mHc.setMaxCalls(0);
	}

	/**
	 * Restores the saved limit and clears the marker so the next preventSIPCalls saves afresh.
	 */
	private synchronized void allowSIPCalls() {
		if (mSavedMaxCallWhileGsmIncall == 0) {
			Log.w("SIP calls are already allowed as no GSM call knowned to be running");
			return;
		}

		mHc.setMaxCalls(mSavedMaxCallWhileGsmIncall);
		mSavedMaxCallWhileGsmIncall = 0;
	}

	/**
	 * Destroys any running instance, then creates a new one with the given listener; simple
	 * listeners are static and carry over.
	 */
	public static synchronized void restart(Context context, HdvcmSimpleListener.HdvcmServiceListener listener) {
		destroy();
		createAndStart(context, listener);
	}

	/**
	 * Set by destroy and cleared by the constructor; read by getInstance and
	 * getHcIfManagerNotDestroyedOrNull.
	 */
	private static boolean sIsExited = false;
	/**
	 * A second call is a no-op. Cancels both registration alarms, stops everything in doDestroy
	 * and releases the wake lock last.
	 */
	public static synchronized void destroy() {
		if (sInstance == null) {
			return;
		}

		sIsExited = true;
		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
		HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

		sInstance.doDestroy();

		//WakeLockを解除
		HdvcmAlarm.releaseWakeLock();
	}

	/**
	 * Stops executors and timers, then destroys the core; the finally block clears the queue, the
	 * IP and the singleton even if a step throws, so a later createAndStart is not refused.
	 */
	private void doDestroy() {
		try
		{
			if( mHdvcmTimer != null ) {
				mHdvcmTimer.cancel(true);
				mHdvcmTimer = null;
			}
			if( mHdvcmExecutor != null ) {
				mHdvcmExecutor.shutdownNow();
				mHdvcmExecutor = null;
			}
        	if( mHeadsetTimer != null ) {
        		mHeadsetTimer.cancel(true);
        	}
			if( mHdvcmHeadsetExecutor != null ) {
				mHdvcmHeadsetExecutor.shutdownNow();
				mHdvcmHeadsetExecutor = null;
			}
			mReleaseLockTimer.cancel();

			if (mScreenTimerTask != null) {
				mScreenTimerTask.cancel();
			}
			if( mHdvcmRegisterUpdateTimer != null ) {
				mHdvcmRegisterUpdateTimer.cancel(true);
				mHdvcmRegisterUpdateTimer = null;
			}
			if( mHdvcmRegisterUpdateExecutor != null ) {
				mHdvcmRegisterUpdateExecutor.shutdownNow();
				mHdvcmRegisterUpdateExecutor = null;
			}

			mHc.destroy();
		}
		finally
		{
			mSipMessageQueue = null;
			mSipMessageSending = false;
			mMyIpAddress = 0;
			mHc = null;
			sInstance = null;
		}
	}

	/**
	 * A codec the core does not know is skipped silently.
	 */
	private void enableDisableAudioCodec(String mime, int rate, boolean enable) throws HdvcmCoreException {
		PayloadType lCodec	= mHc.findPayloadType(mime, rate);

		if (lCodec != null) {
			mHc.enablePayloadType(lCodec, enable);
		}
	}
	/**
	 * Enables PCMA at 8000 Hz and the echo-canceller payload type, each only if the core lists it.
	 */
	private void enableDisableAudioCodecs() throws HdvcmCoreException {

		// PCMA
		enableDisableAudioCodec("PCMA",	8000, true);
		enableDisableAudioCodec("new echo canceller", 8000, true);

	}

	/**
	 * Returns a new list of the registered listeners that implement the given interface, in
	 * registration order; isInstance backs the unchecked cast.
	 */
	private <T> List<T> getSimpleListeners(Class<T> class1) {
		List<T>	sublist	= new ArrayList<T>();
		for (HdvcmSimpleListener listener : sHdvcmSimpleListeners) {
			if (class1.isInstance(listener)) {
				sublist.add((T)listener);
			}
		}

		return sublist;
	}

	/**
	 * Checks the full target path but copies to its file name under the app's private files
	 * directory, so it only fits targets inside mBasePath.
	 */
	private void copyIfNotExist(int ressourceId, String target) throws IOException {
		File lFileToCopy	= new File(target);
		if (!lFileToCopy.exists() ) {
			copyFromRawResource(ressourceId, lFileToCopy.getName());
		}
	}

	/**
	 * Copies in 8192-byte chunks until read returns -1; MODE_PRIVATE replaces any existing file of
	 * that name.
	 */
	private void copyFromRawResource(int ressourceId, String target) throws IOException {
		FileOutputStream lOutput	= sServiceContext.openFileOutput(target, Context.MODE_PRIVATE);
		InputStream lInput = mResources.openRawResource(ressourceId);

		// Transfer bytes from in to out
		byte[] lBuf	= new byte[8192];
		int lLength;
		while ((lLength	= lInput.read(lBuf)) != -1) {
			lOutput.write(lBuf, 0, lLength);
		}
		lOutput.flush();
		lOutput.close();
		lInput.close();
	}

	private void copyFiles() throws IOException {
	}

	/**
	 * ヘッドセット接続状態を監視タイマ開始
	 */
	private void startHeadsetTimer() {
		// Replaces any running poll, then checks every 300 ms on the poll thread; XOR flags a
		// difference between the live headset state and the last one seen, which is stored before
		// ControllManager is told.
		if( mHeadsetTimer != null ) {
			mHeadsetTimer.cancel(true);
			mHeadsetTimer = null;
		}

		if( mHdvcmHeadsetExecutor != null ) {
			mHdvcmHeadsetExecutor.shutdownNow();
			mHdvcmHeadsetExecutor = null;
		}

		mHdvcmHeadsetExecutor = Executors.newSingleThreadScheduledExecutor();
		Runnable cycle = new Runnable() {
			@Override
			public void run() {
				final boolean isWiredHeadsetOn = mAudioManager.isWiredHeadsetOn();

				if (isWiredHeadsetOn ^ mIsWiredHeadset) {
					mIsWiredHeadset = isWiredHeadsetOn;
					ControllManager.getInstance().wiredHeadsetStateChanged(mIsWiredHeadset);
				}
			}
		};
		mHeadsetTimer = mHdvcmHeadsetExecutor.scheduleAtFixedRate(cycle, 0, 300, TimeUnit.MILLISECONDS);

	}

	/**
	 * ヘッドセット接続状態監視タイマ停止
	 */
	private void stopHeadsetTimer() {
		if( mHeadsetTimer != null ) {
			mHeadsetTimer.cancel(true);
			mHeadsetTimer = null;
		}
		if( mHeadsetTimerTask != null ) {
			mHeadsetTimerTask.cancel();
			mHeadsetTimerTask = null;
		}
		if( mHdvcmHeadsetExecutor != null ) {
			mHdvcmHeadsetExecutor.shutdownNow();
			mHdvcmHeadsetExecutor = null;
		}
	}

	public void onDataTransferNotifiedForManager(Remote.DataState dataState) {
		mListenerDispatcher.onDataTransferNotified(dataState);
	}

	@Override
	public void remoteState(HdvcmRemoteState state) {

		String event = state.getEventType();
		String body = state.getBodyMsg();

		// Events with an empty type or body are dropped; CRLF endings become LF before parsing,
		// and a body that fromString rejects is dropped after its stack trace is printed.
		if (event.isEmpty() || body.isEmpty()) {
			Log.w("parameter is null.");
			return;
		}
		body = body.replaceAll("\r\n", "\n");
		Log.d("new remoteState [" + event + ", " + body + "]");

		HdvcmRemoteState.State eventState;
		try {
			eventState = HdvcmRemoteState.State.fromString(event, body);
		} catch (IllegalArgumentException exception) {
			exception.printStackTrace();
			return;
		}
		mListenerDispatcher.onRemoteStateChanged(state, eventState, body);
	}

	public void dtmfState(HdvcmCore lc, Remote.DTMFState state, int keyCode) {
		Log.i("detail = " + keyCode);

		// The key is attributed to the core's current call, which may be null.
		HdvcmCall call	= lc.getCurrentCall();
		mListenerDispatcher.onDtmfStateChanged(call, state, keyCode);
	}

	public void messageState(HdvcmCore lc, Remote.MessageState state, String message) {
		Log.i("<messageState> new state [", state, "], detail [", message, "]");
		mListenerDispatcher.onMessageStateChanged(state, message);
	}

	/**
	 * Same dial path as newOutgoingCall with the fixed user part Retrieve; an address the core
	 * reports as itself is refused with status 35131.
	 */
	public HdvcmCall resumeCall(HdvcmCall.LineType type) {
		HdvcmCall call	= null;
		try
		{
			String my_IPadder = Utility.getIpAdder(sServiceContext);
			HdvcmAddress lAddress = mHc.interpretUrl("sip:Retrieve@" + my_IPadder);

			if( mHc.isMyself(lAddress.asStringUriOnly()) )
			{
				// refuse.
				displayStatus(null, 35131);
				return null;
			}

			call = inviteAddress(lAddress , type);
		}
		catch (HdvcmCoreException e)
		{
			return null;
		}
		return call;
	}

	/**
	 * Same dial path with the fixed user part BargeIn and the same refusal rule.
	 */
	public HdvcmCall bargeInCall(HdvcmCall.LineType type) {
		HdvcmCall call = null;
		try
		{
			String my_IPadder = Utility.getIpAdder(sServiceContext);
			HdvcmAddress lAddress = mHc.interpretUrl("sip:BargeIn@" + my_IPadder);

			if( mHc.isMyself(lAddress.asStringUriOnly()) )
			{
				// refuse.
				displayStatus(null, 35131);
				return null;
			}

			call = inviteAddress(lAddress, type);
		}
		catch (HdvcmCoreException e) {
			return null;
		}
		return call;
	}

	/**
	 * Dials the TAMctrl user part; the type argument is overwritten with RING, so every call from
	 * here uses that line type.
	 */
	public HdvcmCall tamAccessCall(HdvcmCall.LineType type) {
		HdvcmCall call	= null;
		type	= HdvcmCall.LineType.RING;
		try {
			String my_IPadder = Utility.getIpAdder(sServiceContext);
			HdvcmAddress lAddress = mHc.interpretUrl("sip:TAMctrl@" + my_IPadder);

			if( mHc.isMyself(lAddress.asStringUriOnly()) )
			{
				// refuse.
				displayStatus(null, 35131);
				return null;
			}

			call = inviteAddress(lAddress, type);
		} catch (HdvcmCoreException e) {
			return null;
		}
		return call;
	}

	/**
	 * Keys sent in INFO bodies: toString gives the key, e.g. HOLD passed to pauseCall sends
	 * key=Hold followed by CRLF, and toInt gives the index.
	 */
	public enum CommandType {
		CONF(0, "Conf"),
		TRANSCANCEL  (1,"TransCancel"),
		HOLD  (2,"Hold"),
		Int(3,"Int"),
		TAM_ALL_MESSAGE(4,"TAMall_message"),
		TAM_NEW_MESSAGE(5,"TAMnew_message"),
		TAM_SKIP(6,"TAMskip"),
		TAM_REPEAT(7,"TAMrepeat"),
		TAM_STOP(8,"TAMstop"),
		TAM_PAUSE(9,"TAMpause"),
		TAM_PAUSE_RELEASE(10,"TAMpause_release"),
		TAM_ERASE(11,"TAMerase"),
		TAM_ALL_ERASE(12,"TAMall_erase"),
		TAM_ANSWER_ON(13,"TAManswer_on"),
		TAM_ANSWER_OFF(14,"TAManswer_off"),
		STOP_CONF(15, "StopConf");

		private final int mIndex;
		private final String mKey;
		CommandType(int index, String key) {
			mIndex = index;
			mKey = key;
		}
		@Override
		public String toString() {
			return mKey;
		}
		public int toInt() {
			return mIndex;
		}
	}

	/**
	 * Upload kind passed to TransferHttpClient: BASE_FIRMWARE for the firmware upload, NONE for
	 * the version check, with toString giving the string form.
	 */
	public enum FileType {
		FILE_TYPE_BASE_FIRMWARE(1, "multipart/form-data"),
		FILE_TYPE_NONE(-1, "NA");

		private final int mValue;
		private final String mStringValue;
		FileType(int value, String stringValue) {
			mValue = value;
			mStringValue = stringValue;
		}
		@Override
		public String toString() {
			return mStringValue;
		}
	}

	/**
	 * Entries handed as a list to the FTP helper by transferPhoneBookPicture.
	 */
	public interface DataTransferObject {

		String getDataTransferAbsolutePath();

		boolean isTarget();

		boolean isTransfered();

		void setTransfered(boolean transfered);
	}

	public static class HdvcmConfigException extends HdvcmException {

		public HdvcmConfigException() {
		}

		public HdvcmConfigException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public HdvcmConfigException(String detailMessage) {
			super(detailMessage);
		}

		public HdvcmConfigException(Throwable throwable) {
			super(throwable);
		}
	}

	/**
	 * Each of these four sends key=<command> plus CRLF as an INFO body on the call and returns the
	 * core's result; e.g. CONF sends key=Conf.
	 */
	public int enterConference(HdvcmCall call, CommandType key) {
		return getHc().sendInfo(call, "key=" + key.toString() + "\r\n");
	}
	public int pauseCall(HdvcmCall call, CommandType key) {
		return getHc().sendInfo(call, "key=" + key.toString() + "\r\n");
	}
	public int tamControl(HdvcmCall call, CommandType key) {
		return getHc().sendInfo(call, "key=" + key.toString() + "\r\n");
	}

	public int leaveConference(HdvcmCall call, CommandType key) {
		return getHc().sendInfo(call, "key=" + key.toString() + "\r\n");
	}

	/**
	 * Sends the given string plus CRLF as the INFO body, with no key= prefix.
	 */
	public int sendDTMF(HdvcmCall call, String key) {
		return getHc().sendInfo(call, key + "\r\n");
	}

	/**
	 * Example: ("2048", true, false) sends Transfer:PhoneBook;Phone_data=yes;Photo_data=no;PS=2048
	 * followed by CRLF.
	 */
	public void transferPhoneBookStart(String dataSize, boolean isPhoneData, boolean isPictureData) {
		StringBuilder message = new StringBuilder("Transfer:PhoneBook;");
		message.append("Phone_data=").append(isPhoneData ? "yes" : "no").append(";");
		message.append("Photo_data=").append(isPictureData ? "yes" : "no").append(";");
		message.append("PS=").append(dataSize).append("\r\n");
		sendSipMessage(message.toString());
	}

	/**
	 * Sends Transfer:WallPaper;PS=<size> plus CRLF; the music variant below differs only in the
	 * name.
	 */
	public void transferWallPaperStart(String dataSize) {
		StringBuilder message = new StringBuilder("Transfer:WallPaper;");
		message.append("PS=").append(dataSize).append("\r\n");
		sendSipMessage(message.toString());
	}

	public void transferMusicStart(String dataSize) {
		StringBuilder message = new StringBuilder("Transfer:Music;");
		message.append("PS=").append(dataSize).append("\r\n");
		sendSipMessage(message.toString());
	}

	/**
	 * Cancels a running FTP transfer locally before telling the peer with TransferCancel:.
	 */
	public void transferCancel() {
		cancelDataTransfer();
		StringBuilder message = new StringBuilder("TransferCancel:");
		message.append("\r\n");
		sendSipMessage(message.toString());
		
	}

	/**
	 * The TransferEnd family names what finished: Phone_data; or Photo_data; for one phone-book
	 * part, ALL for the whole phone book, wallpaper or music, and a bare Wallpaper or Music with
	 * no = for their data part.
	 */
	public void transferPhoneBookDataEnd() {
		StringBuilder message = new StringBuilder("TransferEnd:PhoneBook=");
		message.append("Phone_data").append(";");
		message.append("\r\n");
		sendSipMessage(message.toString());
		
	}

	public void transferPhoneBookPictureEnd() {
		StringBuilder message = new StringBuilder("TransferEnd:PhoneBook=");
		message.append("Photo_data").append(";");
		message.append("\r\n");
		sendSipMessage(message.toString());
		
	}
	
	public void transferPhoneBookEnd() {
		StringBuilder message = new StringBuilder("TransferEnd:PhoneBook=");
		message.append("ALL");
		message.append("\r\n");
		sendSipMessage(message.toString());
		
	}
	
	public void transferWallPaperDataEnd() {
		StringBuilder message = new StringBuilder("TransferEnd:");
		message.append("Wallpaper");
		message.append("\r\n");
		sendSipMessage(message.toString());
	}
	
	public void transferWallPaperEnd() {
		StringBuilder message = new StringBuilder("TransferEnd:Wallpaper=");
		message.append("ALL");
		message.append("\r\n");
		sendSipMessage(message.toString());
		
	}

	public void transferMusicDataEnd() {
		StringBuilder message = new StringBuilder("TransferEnd:");
		message.append("Music");
		message.append("\r\n");
		sendSipMessage(message.toString());
	}
	
	public void transferMusicEnd() {
		StringBuilder message = new StringBuilder("TransferEnd:Music=");
		message.append("ALL");
		message.append("\r\n");
		sendSipMessage(message.toString());
		
	}
	public void transferFirmwareStart() {
		StringBuilder message = new StringBuilder("Transfer:");
		message.append("Firmware");
		message.append("\r\n");
		sendSipMessage(message.toString());

	}
	public void transferFirmwareVersion(String transferUrl) {
		//  Version Check
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		// A new HTTP client with no form fields and no file replaces the stored one, then runs
		// with an empty argument.
		mTransferHttpClient = new TransferHttpClient(sServiceContext, transferUrl, nameValuePair, "upload-file", null, FileType.FILE_TYPE_NONE);

		mTransferHttpClient.execute("");
	}

	/**
	 * Same request as the overload, but with a result listener and the execute argument "get
	 * version".
	 */
	public void transferFirmwareVersion(String transferUrl, TransferHttpClient.BooleanResultListener listener) {
		//  Version Check
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		mTransferHttpClient = new TransferHttpClient(sServiceContext, transferUrl, nameValuePair, "upload-file", null, FileType.FILE_TYPE_NONE);

		mTransferHttpClient.setListener(listener);

		mTransferHttpClient.execute("get version");
	}

	/**
	 * Uploads the named file as FILE_TYPE_BASE_FIRMWARE through a new HTTP client, replacing the
	 * stored one.
	 */
	public void transferFirmware(String transferUrl ,String fileName) {
		//  File transfer
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		mTransferHttpClient = new TransferHttpClient(sServiceContext, transferUrl, nameValuePair, "upload-file", fileName, FileType.FILE_TYPE_BASE_FIRMWARE);

		mTransferHttpClient.execute("");
	}
	
	/**
	 * Example: MAC AA:BB:CC:DD:EE:FF and name X send Register:MAC=AABBCCDDEEFF;Name="X" plus CRLF;
	 * letter case is kept here, unlike enableRegister. Nothing is sent without a MAC.
	 */
	public void register2Base(String baseType) {
		
		String macAddress = HdvcmBuild.getMyMACAddress();
		Log.d("MACaddr(MACaddr) = " + macAddress);
		if (macAddress == null) {
			Log.w("MAC Address is null");
			return;
		}
		String	mac	= macAddress.replaceAll(":","");
		StringBuilder message = new StringBuilder("Register:");
		message.append("MAC=").append(mac).append(";");
		message.append("Name=").append("\"").append(baseType).append("\"");
		message.append("\r\n");
		sendSipMessage(message.toString());
	}

	public void unregister2Base() {
		StringBuilder message = new StringBuilder("UnRegister:");
		message.append("\r\n");
		sendSipMessage(message.toString());
	}
	
	public void transferSearch() {
		StringBuilder message = new StringBuilder("Search:");
		message.append("\r\n");
		sendSipMessage(message.toString());
	}

	public void ChangeName2Base(String baseDeviceName) {
		StringBuilder message = new StringBuilder("ChangeName:");
		message.append("Name=").append("\"").append(baseDeviceName).append("\"");
		message.append("\r\n");
		sendSipMessage(message.toString());
	}

	/**
	 * Only an existing FTP transfer that is not done is cancelled; HTTP transfers are left alone.
	 */
	public void cancelDataTransfer() {
		if (mTransferFtpClient != null && mTransferFtpClient.done == false) {
			android.util.Log.d("TEST", "cancelDataTransfer called.");
			mTransferFtpClient.cancel(true);
		}
	}

	public void transferPhoneBookData(String filePath) {
		// The remote name is the part after the last slash, e.g. /data/pb.vcf uploads as /pb.vcf
		// to the stored server on FTP port 21; a path with no slash keeps its whole name.
		String baseName = filePath.substring(filePath.lastIndexOf("/")+1);
		mTransferFtpClient = new TransferFtpClient(getServerIP(), 21, "datftpuser", "datftppass",false, "/" + baseName, filePath);
		mTransferFtpClient.execute("");
	}

	public void transferPhoneBookPicture(List<DataTransferObject> fileList) {
		// Hands the whole list to one FTP client aimed at the stored server.
		mTransferFtpClient = new TransferFtpClient(getServerIP(), 21, "datftpuser", "datftppass",false, fileList);
		mTransferFtpClient.execute("");
	}

	public void transferWallPaper(String filePath) {
		String baseName = filePath.substring(filePath.lastIndexOf("/")+1);
		mTransferFtpClient = new TransferFtpClient(getServerIP(), 21, "datftpuser", "datftppass",false, "/" + baseName, filePath);
		mTransferFtpClient.execute("");
	}

	public void transferMusic(String filePath, Uri contentUri) {
		// Same naming rule as the other uploads, with the content Uri and context also passed to
		// the FTP client.
		String baseName = filePath.substring(filePath.lastIndexOf("/")+1);
		mTransferFtpClient = new TransferFtpClient(getServerIP(), 21, "datftpuser", "datftppass",false, "/" + baseName, filePath, contentUri, sServiceContext);
		mTransferFtpClient.execute("");
	}
	
	public boolean isExitedHdvcmManager() {
		return sIsExited;
	}

	public void setTerminalNumber(String terminalNumber) {
		mTerminal = terminalNumber;
	}

	public String getTerminalNumber() {
		return mTerminal;
	}

	public void setServerIP(String serverIP) {
		mServerIP = serverIP;
	}

	public String getServerIP() {
		return mServerIP;
	}

	public void setSipPort(int sipPort) {
		mSipPort = sipPort;
	}

	public int getSipPort() {
		return mSipPort;
	}

	/**
	 * SIPメッセージ送信。<br/>
	 * 直前の送信のレスポンスが来ていない場合は、Queueに追加する。
	 * @param body
	 */
	private synchronized void sendSipMessage(String body) {

		// A null body is sent as an empty string.
		String sendBody = new String((null == body) ? "" : body);

		// While one MESSAGE waits for its answer, later bodies queue in FIFO order; e.g. sending A
		// then B sends A at once and B when A's message-state callback arrives.
		if (mSipMessageSending) {
			if (mSipMessageQueue != null) {
				mSipMessageQueue.add(sendBody);
				Log.d("Previous SIP MESSAGE is sending, enqueue.\n[Body]:\n" + sendBody);
				Log.d("SIP MESSAGE Queue count [" + mSipMessageQueue.size() + "]");
			} else {
				Log.w("mSipMessageQueue is null. Discard the SIP MESSAGE.\n[Body]:\n" + sendBody);
			}
		} else {
			Log.d("Send SIP MESSAGE.\n[Body]:\n" + sendBody);
			mSipMessageSending = true;
			mHc.sendMessage(sendBody);
		}
	}

	/**
	 * SIPメッセージの応答を受信。<br/>
	 * Queueがある場合、次のメッセージを取り出して送信する。
	 */
	private synchronized void setSipMessageResponseReceived() {
		// Clearing the flag before dequeuing means an empty queue leaves the channel free for the
		// next sendSipMessage.
		mSipMessageSending = false;
		if ((mSipMessageQueue!=null) && (mSipMessageQueue.size()!=0)) {
			String body = mSipMessageQueue.get(0);
			mSipMessageQueue.remove(0);
			Log.d("Send SIP MESSAGE from Queue.\n[Body]:\n" + body);
			Log.d("SIP MESSAGE Queue count [" + mSipMessageQueue.size() + "]");
			mSipMessageSending = true;
			mHc.sendMessage(body);
		}
	}

	/**
	 * Registration requests clear this flag and other code sets it true here; the 500 ms loop
	 * reads it at each refresh to choose between refreshing and timing out.
	 */
	public synchronized void setRemoteStateAllInfoReceived(boolean received)
	{
		Log.d("mRemoteStateAllInfoReceived set to " + received);
		mRemoteStateAllInfoReceived = received;
	}

}
