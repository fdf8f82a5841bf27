/*
 * Foreground service that keeps the extension phone system alive. On creation it goes foreground
 * and creates the HdvcmManager with itself as listener. It then creates the system if it is not
 * running, registers receivers for screen on/off, manager restart and Wi-Fi state, and runs the
 * initial base selection. Every HdvcmServiceListener callback is passed unchanged to the
 * CallInterface singleton. On screen changes it reopens the activity for the current view while
 * the model is locked and idle. Destroying it unregisters both receivers, destroys the manager and
 * ends the process.
 */
package com.zennolor.psn.android.tgdect.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zennolor.psn.android.tgdect.Factory;
import com.zennolor.psn.android.tgdect.middle.HdvcmCall;
import com.zennolor.psn.android.tgdect.middle.HdvcmCore;
import com.zennolor.psn.android.tgdect.middle.HdvcmManager;
import com.zennolor.psn.android.tgdect.middle.HdvcmRemoteState;
import com.zennolor.psn.android.tgdect.middle.HdvcmSimpleListener;
import com.zennolor.psn.android.tgdect.middle.Remote;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.TELEPHONE_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.tgdect.notify.PhoneNotification;
import com.zennolor.psn.android.tgdect.view.activity.DialActivity;
import com.zennolor.psn.android.tgdect.view.activity.PhoneActivity;
import com.zennolor.psn.android.tgdect.view.activity.SelectActivity;
import com.zennolor.psn.android.tgdect.view.activity.TamActivity;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * 内線用サービス
 * 
 *
 */
public class PhoneService extends Service implements HdvcmSimpleListener.HdvcmServiceListener {

    private static final String TAG = "PhoneService";

    /**
     * Broadcast action that makes mReceiver restart HdvcmManager; on API 33 and above its receiver
     * is registered as not exported, so other apps' broadcasts do not reach it.
     */
    public static final String RESTART_MANAGER = "com.zennolor.psn.android.tgdect-magager-restart";

    /**
     * Own BootReceiver instance, separate from BootReceiver's static one, registered only for
     * Wi-Fi state changes; its startService flag is static, so it sees starts made by any
     * BootReceiver in this process.
     */
    private BootReceiver mBootReceiver = new BootReceiver();

    /**
     * HdvcmManagerを生成する。
     * 既に生成済みの場合は生成しない。
     */
    public void createManager(){
        if (!HdvcmManager.isInstanciated()){
            // Passes this service both as context and as HdvcmServiceListener, which routes all
            // manager events into the forwarding methods below.
            HdvcmManager.createAndStart(this, this);
        }
    }

    public void restartManager(){
        // Restarts unconditionally; CallInterface is notified only after the restart call returns.
        HdvcmManager.restart(this, this);
        CallInterface.getInstance().notifyForManagerRestart();
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();

        // フォアグラウンド通知を作成
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "NOTIFICATION_STATUSBAR_CHANNEL");

        notificationBuilder.setSmallIcon(0)
                .setTicker("ticker")
                .setWhen(System.currentTimeMillis());

        // BootReceiver starts this service with startForegroundService, so startForeground must
        // come early in onCreate; from API 34 the three-argument form declares the
        // connected-device service type, and both branches use notification id 1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            startForeground(1, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        }else{
            startForeground(1, notificationBuilder.build());
        }

        PhoneNotification.startForeground(this);

        // HdvcmManagerの生成
        createManager();

        // Creates the system only when Factory reports it not yet started, so an already running
        // system is not created twice.
        if (Factory.isStartSystem() == false) {
            Factory.createSystem();
        }
        // IntentFilterを作成
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        // レシーバを登録
        registerReceiver(mReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(RESTART_MANAGER);
        // The export flag form is used from API 33; older versions register without it.
        if (Build.VERSION.SDK_INT < 33){
            // レシーバを登録
            registerReceiver(mReceiver, filter2);
        }
        else{
            // レシーバを登録
            registerReceiver(mReceiver, filter2, RECEIVER_NOT_EXPORTED);
        }


        // IntentFilterを作成
        IntentFilter filter3 = new IntentFilter();
        // While the service runs, BootReceiver also handles Wi-Fi changes, now receiving this
        // service as its context.
        filter3
                .addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // レシーバを登録
        registerReceiver(mBootReceiver, filter3);

        // 電話設定情報を取得
        ModelInterface model = ModelInterface.getInstance();

        try {

            // The connected base number ends up 0 either way: the literal always parses, and the
            // catch sets the same 0.
            model.setCurrentConnectedBaseNumber(Integer.parseInt("0"));

            // 値に数字ではない文字列が格納されていた場合
        } catch (NumberFormatException e) {

            // エラーログを表示
            Log.w(TAG,
                    "onCreate() Invalid parameter : GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE=0");
            model.setCurrentConnectedBaseNumber(0);
        }

        // CHANGE_BASE switches the selected base, CHANGE_OUS stops the register timer and blocks
        // registration, and any other return value changes nothing.
        final int autoFlg = model.autoSelectBase();
        if (autoFlg == model.CHANGE_BASE) {
            // 選択親機切替処理
            model.changeSelectBase();

        } else if (autoFlg == model.CHANGE_OUS) {
            // 登録タイマー停止
            CallInterface.getInstance().cancelRegisterTimer();
            // 登録禁止
            CallInterface.getInstance().disableRegister();
        }
    }

    @Override
    public synchronized void onDestroy() {
        // Receivers are removed before the manager is destroyed so no restart or Wi-Fi broadcast
        // reaches it afterwards; killing the process then clears all static state.
        unregisterReceiver(mReceiver);
        unregisterReceiver(mBootReceiver);
        HdvcmManager.destroy();

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public IBinder onBind(Intent i) {
        // Binding is not supported; returning null gives binding clients no interface.
        return null;
    }

 // region HdvcmServiceListener
    @Override
    public void onCallStateChanged(HdvcmCall call,
                                   HdvcmCall.State state,
                                   int errorCode) {
        // Each listener method forwards its arguments unchanged to the CallInterface singleton;
        // the service keeps no call state of its own.
        CallInterface.getInstance().onCallStateChanged(call, state,
                errorCode);

    }

    @Override
    public void onMediastreamStateNotified(HdvcmCall call,
                                           HdvcmCall.MediastreamState state) {
        CallInterface.getInstance()
                .onMediastreamStateNotified(call, state);

    }

    @Override
    public void onRemoteStateChanged(HdvcmRemoteState term,
                                     HdvcmRemoteState.State state,
                                     String ipAddr) {
        CallInterface.getInstance().onRemoteStateChanged(term, state, ipAddr);
    }

    @Override
    public void onDtmfStateChanged(HdvcmCall call,
                                   Remote.DTMFState state,
                                   int dtmf) {
        CallInterface.getInstance().onDtmfStateChanged(call,state,dtmf);
    }

    @Override
    public void onDataTransferNotified(Remote.DataState state) {
        CallInterface.getInstance().onDataTransferNotified(state);
    }

    @Override
    public void onMessageStateChanged(Remote.MessageState state, String ipAddr) {
        CallInterface.getInstance().onMessageStateChanged(state,ipAddr);
    }

    @Override
    public void onRegistrationStateChanged(HdvcmCore.RegistrationState state,
                                           int arg1) {
        CallInterface.getInstance().onRegistrationStateChanged(state, arg1);
    }

    @Override
    public void onDisplayStatus(int status) {
        CallInterface.getInstance().onDisplayStatus(status);
    }

    @Override
    public void onRssiNotified(boolean state) {
        CallInterface.getInstance().onRssiNotified(state);
    }
 // endregion HdvcmServiceListener

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Restart requests are handled in any state; screen events matter only when the model
            // reports locked and the telephone is idle.
            if (intent.getAction().equals(RESTART_MANAGER)){
                restartManager();
            } else if (intent.getAction().equals(
                    Intent.ACTION_SCREEN_ON)
                    || intent.getAction().equals(
                    Intent.ACTION_SCREEN_OFF)) {
                ModelInterface model = ModelInterface.getInstance();
                if(model.isLocked() && model.getTelephoneState() == TELEPHONE_STATE.IDLE){
                    // Maps the current view to its activity: the call states reopen PhoneActivity,
                    // the lock intercom selection SelectActivity, the answering machine views
                    // TamActivity and the add-dial view DialActivity; other views are left alone.
                    switch (ViewManager.getInstance().getView()) {

                        // 内線着信中
                        case PHONE_INCOMING:
                            // 通話発信中
                        case PHONE_CALLING:
                            // 発信処理中
                        case PHONE_CALLING_PRE:
                            // 通話中
                        case PHONE_TALKING:
                            // 通話切断中
                        case PHONE_CLOSING:
                            // 通話切断中(転送ビジー)
                        case PHONE_BUSY:
                            // 通話中(ロック状態による)
                        case PHONE_LOCK_HOLDING:
                            // NEW_TASK is needed because the start comes from a service context
                            // rather than an activity, and CLEAR_TOP brings an existing instance
                            // forward by clearing activities above it.
                            Intent intent2 = new Intent(getApplicationContext(),
                                    PhoneActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);
                            break;

                        // 選択画面中
                        case SELECT_LOCK_INTERCOM:

                            Intent intent3 = new Intent(getApplicationContext(),
                                    SelectActivity.class);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent3);
                            break;
                        //留守番電話画面
                        case TAM_START:

                        case TAM_PLAY:
                            Intent intent4 = new Intent(getApplicationContext(),TamActivity.class);
                            intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent4);
                            break;

                        case DIAL_ADDVIEW:
                            Intent intent5 = new Intent(getApplicationContext(),DialActivity.class);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent5);
                            break;

                        default:
                            // 何もしない
                            break;

                    }

                }

            }
        }
    };

}
