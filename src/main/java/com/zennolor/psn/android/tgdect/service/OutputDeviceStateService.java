package com.zennolor.psn.android.tgdect.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;

import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.notify.PhoneNotification;

/**
 * 端末状態通知サービス. Reports the Bluetooth SCO audio link to ModelInterface, so the call audio
 * follows a headset that connects or drops. Wired headsets are polled by HdvcmManager.
 */
public class OutputDeviceStateService extends Service {

    private final BroadcastReceiver mScoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky state delivered on registration is not a change.
            if (isInitialStickyBroadcast()) {
                return;
            }
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                    AudioManager.SCO_AUDIO_STATE_ERROR);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                ModelInterface.getInstance().bluetoothScoStateChanged(true);
            } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                ModelInterface.getInstance().bluetoothScoStateChanged(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        PhoneNotification.startForeground(this);
        registerReceiver(mScoReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScoReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
