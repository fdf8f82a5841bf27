/*
 * Decides, on boot completion and on each Wi-Fi network state change, whether to start
 * PhoneService as a foreground service, tell ModelInterface about the Wi-Fi state, or end the app
 * process. The decision depends on five things: the current Wi-Fi connection, the stored EULA,
 * auto-boot and first-Wi-Fi-detection settings, whether Factory reports the system as started, and
 * the process-wide startService flag. onReceive must run first on each broadcast because it stores
 * the context and ContentResolver that every helper reads.
 */
package com.zennolor.psn.android.tgdect.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zennolor.psn.android.tgdect.Factory;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.ModelInterface;

/**
 * WIFI接受１回目/ブート完了受信
 * 
 *
 */
public class BootReceiver extends BroadcastReceiver {
	
	private static final String TAG = "BootReceiver";
	
	/**
	 * Created lazily on first registration and then reused, so unregisterReceiver removes the same
	 * object that registerReceiver added.
	 */
	private static BootReceiver mInstance;
	
	/**
	 * Set to true only by startProgram and never reset here; being static it lasts as long as the
	 * process, so only killing the process clears it.
	 */
	private static Boolean startService = false;
	
	private Context mContext;	
	private ContentResolver mContentResolver;
	
	/**
	 * Booleans are stored in settings as integers, 1 for true and 0 for false; any other stored
	 * value fails the == DB_TRUE checks and so counts as false.
	 */
	private final int DB_TRUE = 1;
	private final int DB_FALSE = 0;
	
	/**
	 * コンストラクタ
	 */
	public BootReceiver() {
		
	}

	/**
	 * レシーバ登録
	 * @param context コンテキスト
	 */
	public static void registerReceiver(Context context) {
		
		// レシーバ未作成の場合
		if (mInstance == null) {
			// レシーバを作成する
			mInstance = new BootReceiver();
		}
		
		// IntentFilterを作成
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// レシーバを登録
		context.registerReceiver(mInstance, filter);
	}
	
	/**
	 * レシーバ解除
	 * @param context コンテキスト
	 */
	public static void unregisterReceiver(Context context) {
		
		// レシーバを解除
		context.unregisterReceiver(mInstance);
	}
	
	/**
	 * Context and resolver go into fields before dispatching because startProgram and the settings
	 * helpers read them instead of taking parameters; an intent carries one action, so at most one
	 * of the two branches runs.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.d(TAG, "onReceive");
		
		// コンテキストを保持
		mContext = context;
		
		// ContentResolverを取得
		mContentResolver = context.getContentResolver();
		
		// ActionIDを取得
		String action = intent.getAction();
		
		// ブート完了
		if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			execBootCompleted();
		}
		
		// WIFI通知
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			execWifiStateChanged(intent);
		}
	}
	
	/**
	 * BOOT_COMPLETED
	 */
	private void execBootCompleted() {
		
		Log.d(TAG,"ACTION_BOOT_COMPLETED start");
		
		
		
		// WiFi接続されている場合
		if (ModelInterface.getInstance().isWifiConnected() == true) {
			
			// With Wi-Fi already up at boot, no later first-connection detection is needed, so the
			// flag is cleared before the start decision; the service starts only when auto boot
			// and EULA both read 1, otherwise nothing happens.
			setNeedDetect(false);
			
			// 使用許諾
			int eulaagreed = GeneralSettingsUtility.getInt(mContentResolver, "eulaagreed", 0);
			// 自動起動設定を取得
			if (GeneralSettingsUtility.getInt(mContentResolver, "applicationautobootenabled") 
					== DB_TRUE
					&& eulaagreed == DB_TRUE) {
				Log.d(TAG,"ACTION_BOOT_COMPLETED プログラム起動(WiFi接続、自動起動設定ON)");
				
				startProgram();
			// 自動起動設定OFFの場合
			} else {
				
				Log.d(TAG,"ACTION_BOOT_COMPLETED プログラム停止(WiFi接続、自動起動設定OFF)");
			}

		// WiFi接続されていない場合
		} else {
			
			// Example: Wi-Fi down at boot, no service yet, EULA 1: the flag is set to 1, then
			// exitProgram sees the EULA agreed and startService false, clears the flag back to 0
			// and starts PhoneService; with EULA 0 the flag stays 1 and the process is killed, so
			// a later Wi-Fi connect event finds detection needed.
			if (startService) {
				setNeedDetect(false);
				Log.d(TAG,"ACTION_BOOT_COMPLETED 処理なし(WiFi切断、サービスあり)");
			} else {
				setNeedDetect(true);
				Log.d(TAG,"ACTION_BOOT_COMPLETED プログラム停止(WiFi切断、サービスなし)");
				
				// PhoneServiceを停止させる
				exitProgram();
			}				
		}
		
		Log.d(TAG,"ACTION_BOOT_COMPLETED end");
	}
	
	/**
	 * WIFI接続状態変化
	 * @param intent インテント
	 */
	private void execWifiStateChanged(Intent intent) {
		
		Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION start");
				
		// The connected branch covers both the first detection after boot and ordinary reconnects,
		// told apart by the stored detection flag.
		NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		
		// WiFi接続状態の場合
		if (info.isConnected()) { 
			Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION connect end");

			// 初回WIFI検知が必要な状態場合
			if (isNeedDetect() == true) {
				
				// Clearing the flag first makes this branch run once, since later connect events
				// take the else path. Example: auto boot 0, EULA 1, no service yet: the else
				// branch calls exitProgram, which still starts PhoneService because it checks only
				// EULA and startService.
				setNeedDetect(false);
				
				// 使用許諾
				int eulaagreed = GeneralSettingsUtility.getInt(mContentResolver, "eulaagreed", 0);
				// 自動起動設定を取得
				if (GeneralSettingsUtility.getInt(mContentResolver, "applicationautobootenabled") 
						== DB_TRUE
						&& eulaagreed == DB_TRUE) {
					
					Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION プログラム起動"
							+ "(WiFi ON、検知必要、自動起動設定ON)");
					
					startProgram();
					
				// 自動起動設定OFFの場合
				} else {
					Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION プログラム停止"
							+ "(WiFi ON、検知必要、自動起動設定OFF)");
					exitProgram();
				}
			// 初回WIFI検知が不要な状態場合
			} else {
				
				// 内線プログラム画面が起動済み
				if (Factory.isStartSystem() == true) {
					// With the system already running, the connection is only reported to the
					// model; nothing is started or stopped.
					Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION 親機登録"
							+ "(WiFi ON、検知不要、Activity ON)");
					//親機登録通知
					ModelInterface.getInstance().wifiStateChanged(true);
					
				// 内線プログラム画面が未起動
				} else {
					
					// 自動起動設定を取得
					if (GeneralSettingsUtility.getInt(mContentResolver, "applicationautobootenabled") 
							== DB_TRUE) {
					
						// With auto boot on but no service started in this process, the event is
						// only logged and the process keeps running without starting anything.
						if (startService) {
							Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION 親機登録"
									+ "(WiFi ON、検知不要、Activity OFF、自動起動ON、サービスあり)");
							//親機登録通知
							ModelInterface.getInstance().wifiStateChanged(true);
						} else {
							Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION プログラム停止"
									+ "(WiFi ON、検知不要、Activity OFF、自動起動ON、サービスなし)");
						}
						
					// 自動起動無効の場合
					} else {
						
						Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION プログラム停止"
								+ "(WiFi ON、検知不要、Activity OFF、自動起動OFF)");
						
						// PhoneServiceを停止させる
						exitProgram();
					}
				}
			}
		// WiFi未接続状態の場合
		} else {

			// On disconnect the model is told whenever the system or the service is up; otherwise
			// exitProgram runs, which starts the service if the EULA is agreed and kills the
			// process if not.
			Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION disconnect end");
			
			// 内線プログラム画面が起動済み
			if (Factory.isStartSystem() == true) {
				Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION Wifi OFF通知(WiFi OFF、Activity ON)");
				//Wifi OFF通知
				ModelInterface.getInstance().wifiStateChanged(false);

			// 内線プログラム画面が未起動
			} else {

				if (startService) {
					Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION  Wifi OFF通知"
							+ "(WiFi OFF、Activity OFF、サービス起動あり)");
					//Wifi OFF通知
					ModelInterface.getInstance().wifiStateChanged(false);
				} else {
					Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION プログラム停止"
							+ "(WiFi OFF、Activity OFF、サービス起動なし)");
					// PhoneServiceを停止させる
					exitProgram();
				}
			}
		}
		
		Log.d(TAG,"NETWORK_STATE_CHANGED_ACTION end");
	}
	
	/**
	 * プログラムの起動
	 */
	private void startProgram() {
		
		// A service launched through startForegroundService must call startForeground soon after
		// creation, which PhoneService.onCreate does; startService is set afterwards so later
		// events in this process take the service-running paths.
		Intent intent = new Intent(mContext, PhoneService.class);
		intent.putExtra("type", "start");
		mContext.startForegroundService(intent);
		startService = true;		
	}
	
	/**
	 * プログラムの停止
	 */
	private void exitProgram() {
		
 		// 使用許諾
		int eulaagreed = GeneralSettingsUtility.getInt(mContentResolver, "eulaagreed", 0);
		// 使用許諾同意済み かつ 内線サービスが未起動
		if (eulaagreed == DB_TRUE
				&& startService == false) {
			
			// This path starts rather than stops the program: it runs only when EULA is 1 and no
			// service has been started in this process, and every other case ends the process.
			DebugLog.d(TAG,"プログラム起動(WiFi OFF、自動起動設定ON)");
			
			// 初回WIFI検知不要
			setNeedDetect(false);
			// システムを起動
			startProgram();
			
		} else {
		
			killProgram();

		}
	}
	
	/**
	 * Sleeps 300 ms on the calling thread, which for this receiver is the main thread, then kills
	 * the app's own process, ending every activity, service and static field in it; an interrupt
	 * only prints the trace and the kill still happens.
	 */
	private void killProgram(){
		
		Log.d(TAG,"サービスなしプログラム停止");
		// Sleep
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// プロセスを完全に停止させる。
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * 第１回WIFI接続検知が必要か判断する
	 * @return true：必要、false：不要
	 */
	private boolean isNeedDetect() {
		
		// Returns true only when the stored value is exactly 1; 0 or any other value means
		// detection is not needed.
		int detect = GeneralSettingsUtility.getInt(
				mContentResolver,
				"NeedFirstWiFiConnectDetection");
		
		// 初回WIFI検知が必要な場合
		if (detect == DB_TRUE) {
			return true;
		}
		// 初回WIFI検知が不要な場合
		return false;
	}
	
	/**
	 * 第１回WIFI接続検知が必要設定
	 * @param value true：必要、false：不要
	 */
	private void setNeedDetect(boolean value) {
		
		// Writes 1 for true and 0 for false, the encoding isNeedDetect reads back.
		int detect = DB_FALSE;
		if (value == true) {
			detect = DB_TRUE;
		}
		GeneralSettingsUtility.setInt(
				mContentResolver,
				"NeedFirstWiFiConnectDetection",
				detect);
	}
}
