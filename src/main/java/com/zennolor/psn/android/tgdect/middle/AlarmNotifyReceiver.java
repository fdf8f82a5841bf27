/*
 * Handles two registration timer broadcasts. The register-expiry action only takes the HdvcmAlarm
 * wake lock. The long-retry action, when Wi-Fi is connected, takes the wake lock and re-registers
 * on a new thread. That thread checks that the long-retry timer is still on, marks the alarm state
 * as updated and picks the extension number. It then enables registration and stops the FWDL_START
 * timer.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;

/**
 * AlarmManagerからのIntent受け取りクラス
 */
public class AlarmNotifyReceiver extends BroadcastReceiver
{
    public AlarmNotifyReceiver() {
       android.util.Log.d(TAG,"constractor");
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
       android.util.Log.d(TAG,"onReceive start");

       String action = intent.getAction();
       if (NOTIFY_REGISTER_EXPIRE_INTENT_ACTION.equals(action)) {
           //登録有効期限タイマー満了の処理
           try {
               // Any exception from taking the wake lock is ignored, and onReceive still finishes
               // normally.
               HdvcmAlarm.acquireWakeLock();
           }
           catch (Exception e) {
           }
       }
       else if (NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION.equals(action)) {
           //長期リトライタイマー満了の処理
           if((ModelInterface.getInstance().isWifiConnected()) == false) {
               // Without Wi-Fi the long-retry timer is cancelled and nothing else happens; no wake
               // lock is taken on this path.
               HdvcmAlarm.cancelRegisterTimer(NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION);
               return;
           }


           try {
               HdvcmAlarm.acquireWakeLock();
           }
           catch (Exception e) {
           }
           // The registration work runs on its own thread, so onReceive returns right after
           // starting it.
           new Thread(new Runnable() {
               public void run() {
                   android.util.Log.d(TAG, "Thread start");
                   // The timer state is checked inside the thread. A timer turned off before the
                   // thread runs is ignored, and the wake lock taken above is released.
                   if(HdvcmAlarm.getInstance().isLongRetryTimerOn() == false) {
                       android.util.Log.w(TAG,"LongRetryTimer is off. ignore.");
                       HdvcmAlarm.releaseWakeLock();
                       return;
                   }

                   try {
                       int bsid = 0;
                       int number = 0;
                       android.util.Log.d(TAG, "call enableRegister.");
                       HdvcmManager.getInstance().registrationStateLongRetry();
                       HdvcmAlarm.getInstance().setRegisterUpdated();
                       ModelInterface model = ModelInterface.getInstance();
                       bsid = model.getCurrentConnectedBaseNumber();
                       // A non-zero connected base means the model's own number is used. With 0,
                       // the number comes from the stored info of the base to connect to, so a
                       // stored extension 201 registers as "201".
                       if (bsid != Integer.parseInt("0")) {
                           number = model.getOwnNumber();
                       } else {
                           DataManager.Settings.BaseInfo.BaseInfoData baseData = model.getBaseInfo(model.getBaseNumberToConnect());
                           if (baseData == null) {
                               android.util.Log.e(TAG, "could not get OwnExtensionNumber. Thread end");
                               HdvcmAlarm.releaseWakeLock();
                               return;
                           }
                           number = baseData.mOwnExtensionNumber;
                       }
                       HdvcmManager.getInstance().enableRegister(Integer.toString(number));
                       model.stopTimer(TIMER_TYPE.FWDL_START); // Stop FWDL start timer
                   } catch (Exception e) {
                   }
                   
                   android.util.Log.d(TAG,"Thread end");
               }
           }).start();
       }
       android.util.Log.d(TAG,"onReceive end");
    }

    /**
     * 登録有効期限タイマーのIntent名称
     */
    public static final String NOTIFY_REGISTER_EXPIRE_INTENT_ACTION = "com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION";
    
    /**
     * 長期リトライタイマーのIntent名称
     */
    public static final String NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION = "com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION";
    
    private static final String TAG = "AlarmNotifyReceiver";
}
