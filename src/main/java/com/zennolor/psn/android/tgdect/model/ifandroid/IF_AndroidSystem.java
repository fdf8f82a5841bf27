/*
 * Wraps Android system services for the app: after setContext supplies a context, it reads package
 * and storage details, launches dial intents, plays DTMF key tones and key-press vibrations,
 * checks the keyguard and stops the app's notifications and services on exit. Call-state changes
 * arrive through a telephony callback registered in setContext. Proximity readings arrive through
 * a sensor listener registered by registerProximitySensorListener. Both are reduced to simple
 * values and passed to every registered IF_AndroidSystemListener. The near/far state is shared by
 * the sensor callback and setProximitySensorDetection under one lock, and it is only forwarded
 * while detection is switched on.
 */
package com.zennolor.psn.android.tgdect.model.ifandroid;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zennolor.psn.android.tgdect.model.DIAL_KEY;
import com.zennolor.psn.android.tgdect.model.MyApplication;
import com.zennolor.psn.android.tgdect.model.TELEPHONE_STATE;
import com.zennolor.psn.android.tgdect.notify.PhoneNotification;
import com.zennolor.psn.android.tgdect.service.OutputDeviceStateService;
import com.zennolor.psn.android.tgdect.service.PhoneService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Android の共通機能をアプリに提供するクラス群です
 **
 */
public class IF_AndroidSystem {
    /**
     * ロギング用タグ
     */
    private static final String TAG = "IF_AndroidSystem";

    /**
     * トーンの音を出す時間
     */
    private static final int DIAL_KEY_TONE_DURATION_MS = 200;

    // Application用Context
    private Context mContext;

    // 電話状態の検出オブジェクト
    private TelephonyManager mTelephonyManager;

    /**
     * 各種リスナーオブジェクトリスト
     */
    private List<IF_AndroidSystemListener> mListeners;

    /**
     * Keeps the callback registered in setContext so a later setContext or
     * unregisterTelephonyCallback can unregister the same object.
     */
    CustomTelephonyCallback mCustomTelephonyCallback;
    /**
     * 電話状態のリスナーオブジェクト
     */
    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String account) {
            telephoneStateChanged(state);
        }
    };

    /**
     * 電話状態のコールバック
     */
    CustomTelephonyCallback.PhoneStateCallback mPhoneStateCallback = new CustomTelephonyCallback.PhoneStateCallback() {
        @Override
        public void onCallStateChanged(int state) {
            // Passes on the raw TelephonyManager call state; telephoneStateChanged maps it and
            // notifies the listeners.
            telephoneStateChanged(state);
        }
    };

    // DIALキー音に使うGeneratorオブジェクト
    private ToneGenerator[] mToneGenerators = new ToneGenerator[2];

    /**
     * Audio service read by getDtmfToneVolume; null until setContext runs.
     */
    private AudioManager am;

    private Vibrator vib;

    /**
     * Maps each DIAL_KEY to a ToneGenerator DTMF tone; filled once by createKeyMap in the
     * constructor.
     */
    private HashMap<DIAL_KEY, Integer> mKeyMap;

    /**
     * The ordinal selects the slot in mToneGenerators: FOR_IDLE is 0 and FOR_TALKING is 1,
     * matching the two-element array.
     */
    public enum DialToneDestination {
        FOR_IDLE,      // 待受用
        FOR_TALKING;   // 通話用
    }

    /**
     * Needs no context; setContext must follow before any method that uses system services.
     */
    public IF_AndroidSystem() {
        mListeners = new ArrayList<IF_AndroidSystemListener>();

        // DIALキーとDTMFトーンの対応を登録します
        createKeyMap();
    }

    /**
     * イベント通知リスナー登録（エンドユーザー向け情報）
     *
     * @param listener
     */
    public void addIfAndroidSystemListener(
            IF_AndroidSystemListener listener) {
        // Listeners are compared with equals, so adding an equal listener twice keeps one entry
        // and it is notified once per event.
        boolean flgAdd = true;

        for (IF_AndroidSystemListener li : mListeners) {
            if (li.equals(listener)) {
                flgAdd = false;
                break;
            }
        }

        if (flgAdd) {
            mListeners.add(listener);
        }
    }

    /**
     * イベント通知リスナー解除（エンドユーザー向け情報）
     *
     * @param listener
     */
    public void removeOtherEventListener(
            IF_AndroidSystemListener listener) {
        // Removes only the first equal entry; the break ends the for-each right after the removal,
        // because advancing its iterator over the changed list would throw
        // ConcurrentModificationException.
        for (IF_AndroidSystemListener li : mListeners) {
            if (li.equals(listener)) {
                mListeners.remove(li);
                break;
            }
        }
    }

    /**
     * パッケージ名を取得します。
     *
     * @return パッケージ名
     */
    public String getPackageName() {
        // Returns an empty string, not null, before setContext.
        if (mContext == null) {
            return "";
        }
        return mContext.getPackageName();
    }

    /**
     * アプリのファイル保存フォルダ名を取得します。
     *
     * @return フォルダ名
     */
    public String getDefalutFolderName() {
        if (mContext == null) {
            return "";
        }
        return mContext.getFilesDir().toString();
    }


    public String getVersionName() {
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            // Looks up the app's own package by name; a NameNotFoundException yields an empty
            // version string.
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return packageInfo.versionName;
    }

    //======================================================================================
    //  tone data
    //======================================================================================
    private void createKeyMap() {
        // KEY_ASTER maps to TONE_DTMF_S (star) and KEY_SHARP to TONE_DTMF_P (pound); startDialTone
        // skips any DIAL_KEY not put here.
        mKeyMap = new HashMap<DIAL_KEY, Integer>();

        mKeyMap.put(DIAL_KEY.KEY0, ToneGenerator.TONE_DTMF_0);
        mKeyMap.put(DIAL_KEY.KEY1, ToneGenerator.TONE_DTMF_1);
        mKeyMap.put(DIAL_KEY.KEY2, ToneGenerator.TONE_DTMF_2);
        mKeyMap.put(DIAL_KEY.KEY3, ToneGenerator.TONE_DTMF_3);
        mKeyMap.put(DIAL_KEY.KEY4, ToneGenerator.TONE_DTMF_4);
        mKeyMap.put(DIAL_KEY.KEY5, ToneGenerator.TONE_DTMF_5);
        mKeyMap.put(DIAL_KEY.KEY6, ToneGenerator.TONE_DTMF_6);
        mKeyMap.put(DIAL_KEY.KEY7, ToneGenerator.TONE_DTMF_7);
        mKeyMap.put(DIAL_KEY.KEY8, ToneGenerator.TONE_DTMF_8);
        mKeyMap.put(DIAL_KEY.KEY9, ToneGenerator.TONE_DTMF_9);
        mKeyMap.put(DIAL_KEY.KEY_ASTER, ToneGenerator.TONE_DTMF_S);
        mKeyMap.put(DIAL_KEY.KEY_SHARP, ToneGenerator.TONE_DTMF_P);
        mKeyMap.put(DIAL_KEY.NON, ToneGenerator.TONE_DTMF_D);

        return;
    }

    /**
     * コンテキストの設定
     *
     * @param context アプリケーションのコンテキスト
     */
    public void setContext(Context context) {
        // Replaces any earlier context; a repeated call rebuilds the service handles and the
        // telephony callback.
        mContext = context;

        am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        // 着信の監視設定
        mTelephonyManager = (TelephonyManager) (mContext.
                getSystemService(Context.TELEPHONY_SERVICE));

        // Drops the callback from an earlier setContext first, so repeated calls do not leave two
        // callbacks reporting each state change.
        unregisterTelephonyCallback();

        // Registers only when READ_PHONE_STATE is granted; without it listeners receive no
        // call-state events.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            mCustomTelephonyCallback = new CustomTelephonyCallback(mPhoneStateCallback);
            mTelephonyManager.registerTelephonyCallback(mContext.getMainExecutor(), mCustomTelephonyCallback);
        }
    }

    /**
     * Proximity Sensorリスナーを登録する
     */
    public void registerProximitySensorListener() {
        // The manager is stored even on a device without a proximity sensor, which is what lets
        // setProximitySensorDetection pass its null check.
        mSensorManager = (SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor != null) {
            // Detaches an earlier registration before registering again, so the listener is never
            // attached twice.
            if (mRegisteredSensor) {
                mSensorManager.unregisterListener(mProximitySensorListener);
                mRegisteredSensor = false;
            }
            // Takes registerListener's result, so a failed registration leaves the flag false and
            // unregisterProximitySensorListener does nothing.
            mRegisteredSensor = mSensorManager.registerListener(
                    mProximitySensorListener, sensor,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Proximity Sensorリスナーを解除する
     */
    public void unregisterProximitySensorListener() {
        // リスナ登録されている場合は解除
        if (mRegisteredSensor) {
            mSensorManager.unregisterListener(mProximitySensorListener);
            mRegisteredSensor = false;
        }
    }

    /**
     * 内線への発信（ダイアラー端末のアプリを起動）
     *
     * @param dialNumber ダイアルする内線番号
     */
    public void startTelephone(String dialNumber) {
        try {
            Log.d(TAG, "start Telephone");

            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dialNumber, null));
            mContext.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "Telephone not found");
        }
    }

    /**
     * 内線への発信
     *
     * @param dialNumber ダイアルする内線番号
     */
    public void callTelephone(String dialNumber) {
        try {
            Log.d(TAG, "call Telephone");

            // ACTION_CALL places the call at once, unlike startTelephone.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", dialNumber, null));
            mContext.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "Telephone not found");
        }
    }

    /**
     * ダイアルトーンの再生を開始します
     *
     * @param key 再生するトーン（音）に対応する DIAL_KEY 定数
     * @param str トーンの再生に使用する情報元の種別
     */
    public void startDialTone(DIAL_KEY key, DialToneDestination str) {

        // Only FOR_IDLE plays a tone, on the music stream, and only when isDtmfTone finds key
        // tones enabled and that stream audible.
        if (str == DialToneDestination.FOR_IDLE) {
            // ダイアルトーンを鳴らす
            if (isDtmfTone(AudioManager.STREAM_MUSIC)) {
                // Created lazily once per destination at volume 80 of ToneGenerator's 0 to 100
                // range, then reused; if creation fails the slot stays null and the next key press
                // tries again.
                if (mToneGenerators[str.ordinal()] == null) {
                    mToneGenerators[str.ordinal()] = createToneGenerator(
                            AudioManager.STREAM_MUSIC,
                            80);
                }
                // Starts the tone. The device will play the tone for
                // ms milliseconds.
                ToneGenerator generator = mToneGenerators[str.ordinal()];
                if (generator != null
                        && mKeyMap.containsKey(key)) {
                    // The tone stops by itself after the given duration.
                    generator.startTone(mKeyMap.get(key), DIAL_KEY_TONE_DURATION_MS);
                }
            }
        } else if (str == DialToneDestination.FOR_TALKING) {

        }

    }

    private android.media.ToneGenerator createToneGenerator(
            int streamType, int volume) {
        // Turns any constructor failure into null, so startDialTone skips the tone instead of
        // throwing.
        android.media.ToneGenerator ret = null;
        try {
            ret = new ToneGenerator(streamType, volume);
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    /**
     * キー押下時のバイブレータ再生
     */
    public void startButtonVibrator() {
        if (isVibrator()) {
            // An 8 ms pulse as a key click, only when haptic feedback is on in the system
            // settings.
            vib.vibrate(8);
        }
    }

    /**
     * D/Aレベルを取得
     *
     * @param da D/A識別子
     * @return レベル
     */
    private int getDtmfToneVolume(int da) {
        // Counts as 0 before setContext and in silent or vibrate ringer mode; for example, a music
        // volume of 7 in vibrate mode returns 0.
        if (am == null) {
            return 0;
        }

        int rm = am.getRingerMode();

        if (rm != AudioManager.RINGER_MODE_NORMAL) {
            return 0;
        }

        return am.getStreamVolume(da);
    }

    /**
     * D/Aレベル、画面設定よりダイヤルトーンの有無を判断する
     *
     * @param da D/A識別子
     * @return true:ダイアルキートーン有 false:ダイアルキートーン無
     */
    private boolean isDtmfTone(int da) {
        boolean dtone = false;
        // Key tones need both the dtmf_tone system setting on and a nonzero volume; a setting of 1
        // with volume 0 gives false.
        int vol = getDtmfToneVolume(da);

        try {
            dtone = android.provider.Settings.System.getInt(
                    mContext.getContentResolver(),
                    "dtmf_tone") != 0 && vol != 0;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting leaves dtone false, so no tone is played.
            e.printStackTrace();
        }

        return dtone;
    }

    /**
     * バイブの設定有無を取得
     *
     * @return true :ON
     * false:OFF
     */
    private boolean isVibrator() {
        boolean Vibrator = false;

        try {
            // Any nonzero value of the system haptic_feedback_enabled setting counts as on; a
            // missing setting counts as off.
            Vibrator = android.provider.Settings.System.getInt(
                    mContext.getContentResolver(),
                    "haptic_feedback_enabled") != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return Vibrator;
    }

    /**
     * システム終了処理を行います
     * （通知を消し、バックグラウンドで動作するサービスを停止します）
     */
    public void exitSystem() {
        // 着信していたら着信終了
        PhoneNotification.stopCallNotification();
        // メッセージ（着信通知）の終了
        PhoneNotification.stopTamNotification(0, 0);
        PhoneNotification.stopMissedCallNotification();
        PhoneNotification.stopVMNotification();

        // 端末状態通知サービスを終わらせる
        Intent stateNotify = new Intent(mContext, OutputDeviceStateService.class);
        // Both services are stopped through the stored context, so setContext must have run.
        mContext.stopService(stateNotify);

        // PhoneServiceの停止
        Intent phoneService = new Intent(mContext, PhoneService.class);
        mContext.stopService(phoneService);
    }

    /**
     * キーロック中かどうかを返します。
     *
     * @return true..キーロック中（ロックされている）
     * false..キーロックが解除されている
     */
    public boolean isLocked() {
        boolean locked = false;

        // KGManager経由でLockの状態を取得する
        KeyguardManager km = null;
        // Falls back to the application context from MyApplication, so the check works even before
        // setContext.
        if (mContext == null) {
            km = (KeyguardManager) MyApplication.getInstance()
                    .getApplicationContext()
                    .getSystemService(Context.KEYGUARD_SERVICE);
        } else {
            km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        }
        // True while the keyguard restricts input, that is, while the lock screen is showing.
        locked = km.inKeyguardRestrictedInputMode();

        return locked;
    }


    /**
     * SensorManager <br>
     * 離席検出用Sensorオブジェクト
     */
    private SensorManager mSensorManager;

    /**
     * Proximity Sensor 登録済みフラグ true:登録済み false:未登録
     */
    private boolean mRegisteredSensor = false;

    /**
     * 離席検出Sensorリスーナーの二重呼び出し対策。
     */
    private Object mProximitySensorLockObj = new Object();

    /**
     * 離席検出の通知状態。
     */
    private boolean mProximitySensorDetectionEnabled = false;

    /**
     * Proximity Sensorの値（遠）。
     */
    private final int PROXIMITY_SENSOR_VALUE_FAR = 1;
    /**
     * Proximity Sensorの値（近）。
     */
    private final int PROXIMITY_SENSOR_VALUE_NEAR = 2;

    /**
     * 離席検出Sensor値（現在）。
     */
    private int mProximitySensorValue = PROXIMITY_SENSOR_VALUE_FAR;

    /**
     * 離席検出SensorEventListener
     */
    SensorEventListener mProximitySensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int arg1) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Takes the same lock as setProximitySensorDetection, so a reading and an enable or
            // disable never interleave; listeners are called while the lock is held.
            synchronized (mProximitySensorLockObj) {
                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                    if (event.values != null && event.values.length != 0) {
                        // A reading at or above the sensor's maximum range counts as far and
                        // anything lower as near; with a maximum range of 5.0, a reading of 5.0 is
                        // far and 0.0 is near.
                        if (event.values[0] >= event.sensor.getMaximumRange()) {
                            // Proximity Sensorは遠。
                            if (mProximitySensorValue != PROXIMITY_SENSOR_VALUE_FAR) {
                                // Only a change of side notifies, and repeated readings on the
                                // same side stay silent; because the state starts as far, a first
                                // far reading is not reported.
                                mProximitySensorValue = PROXIMITY_SENSOR_VALUE_FAR;
                                proximitySensorChanged(true);
                            }
                        } else {
                            // Proximity Sensorは近。
                            if (mProximitySensorValue != PROXIMITY_SENSOR_VALUE_NEAR) {
                                mProximitySensorValue = PROXIMITY_SENSOR_VALUE_NEAR;
                                proximitySensorChanged(false);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * <b>機能概要  [setProximitySensorDetection]</b><br/>
     * 離席検出の通知／非通知を設定します。
     *
     * @param isEnable <b>通知を有効にするか否か</b><br/>
     *                 true：有効<br/>
     *                 false：無効
     */
    public void setProximitySensorDetection(boolean isEnable) {
        // registerProximitySensorListener must run first, since it assigns mSensorManager;
        // otherwise the call only logs an error.
        synchronized (mProximitySensorLockObj) {
            if (mSensorManager != null && mProximitySensorListener != null) {
                if (isEnable) {
                    mProximitySensorDetectionEnabled = true;
                    // Enabling while the stored state is far reports far at once, so listeners get
                    // a starting value; a stored near state is not reported until it changes.
                    if (mProximitySensorValue == PROXIMITY_SENSOR_VALUE_FAR) {
                        proximitySensorChanged(true);
                    }
                } else {
                    mProximitySensorDetectionEnabled = false;
                    // Disabling resets the state to far, so a near reading after re-enabling
                    // counts as a change and is reported.
                    mProximitySensorValue = PROXIMITY_SENSOR_VALUE_FAR;
                }
            } else {
                Log.e(TAG, "setProximitySensorDetection() invalid state. " +
                        "isEnable = " + isEnable + " / mSensorManager = " + mSensorManager);
            }
        }
    }

    /**
     * telephoneStateChanged
     *
     * @param state
     */
    public void telephoneStateChanged(int state) {
        // 既知の電話状態のみリスナーへ通知する
        final TELEPHONE_STATE telePhoneState;

        // Unknown state codes are dropped, so listeners only ever receive IDLE, OFFHOOK or
        // RINGING.
        boolean isSend = true;

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                telePhoneState = TELEPHONE_STATE.IDLE;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                telePhoneState = TELEPHONE_STATE.OFFHOOK;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                telePhoneState = TELEPHONE_STATE.RINGING;
                break;
            default:
                isSend = false;
                telePhoneState = null;
        }
        if (isSend) {
            for (IF_AndroidSystemListener lis : mListeners) {
                lis.telephoneStateChanged(telePhoneState);
            }
        }
    }

    /**
     * proximitySensorChanged
     *
     * @param isFar
     */
    public void proximitySensorChanged(boolean isFar) {
        // Readings are still tracked while detection is off; only the notification is suppressed.
        if (mProximitySensorDetectionEnabled) {
            for (IF_AndroidSystemListener li : mListeners) {
                li.proximitySensorChanged(isFar);
            }
        }
    }

    /**
     * Does nothing when setContext never ran or the permission check prevented registration.
     */
    public void unregisterTelephonyCallback() {
        if (mTelephonyManager != null) {
            if (mCustomTelephonyCallback != null) {
                mTelephonyManager.unregisterTelephonyCallback(mCustomTelephonyCallback);
            }
        }
    }
}
