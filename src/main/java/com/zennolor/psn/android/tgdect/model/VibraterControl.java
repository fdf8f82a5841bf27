/*
 * Drives two kinds of vibration: a repeating ring pattern and a short button tap, each gated by
 * system settings. The ring pattern runs as a self-rescheduling Handler message. Each message
 * queues the next one after duration plus interval and then vibrates for the duration. With 1000
 * and 1000 the device buzzes 1 s and rests 1 s, repeating until stopRingVibrator removes the
 * pending message and cancels.
 */
package com.zennolor.psn.android.tgdect.model;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;

/**
 * <code>public class VibraterControl</code>
 *
 *
 */
public class VibraterControl {
    private static final int VIB_RING_DURATION = 1000;
    private static final int VIB_RING_INTERVAL = 1000;
    private static final int MESSAGE_VIB_TIMEOUT = 0;

    private Context mContext = null;

    /**
     * Static, so every instance shares the timing, vibrator and handler, and the most recently
     * constructed instance sets the vibrator and handler.
     */
    private static int mDuration;
    private static int mInterval;
    private static Vibrator mVibrator;
    private static Handler mHandler;

    public VibraterControl(Context context) {
        mContext = context;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Handler() binds to the calling thread's Looper, so construction must happen on a thread
        // that has one.
        mHandler = new MyHandler();
    }

    private boolean isRingVibrator() {
        AudioManager audioManager = (AudioManager) MyApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getRingerMode();
        boolean enableVibrator = true;
        // Vibrate mode always vibrates. Normal mode vibrates only when VIBRATE_WHEN_RINGING is
        // non-zero, and a missing setting counts as 0. Silent mode never vibrates.
        if (mode == AudioManager.RINGER_MODE_VIBRATE) {
            enableVibrator = true;
        } else if ((mode == AudioManager.RINGER_MODE_NORMAL) &&
                (Settings.System.getInt(mContext.getContentResolver(),
                        Settings.System.VIBRATE_WHEN_RINGING, 0) != 0)) {
            enableVibrator = true;
        } else {
            enableVibrator = false;
        }
        return enableVibrator;
    }

    public void startRingVibrator() {
        if (!isRingVibrator()) {
            return;
        }
        // Clears any pending message first, so calling start twice does not run two loops.
        stopRingVibrator();
        mDuration = VIB_RING_DURATION;
        mInterval = VIB_RING_INTERVAL;
        mHandler.sendEmptyMessage(MESSAGE_VIB_TIMEOUT);
    }

    public void stopRingVibrator() {
        mHandler.removeMessages(MESSAGE_VIB_TIMEOUT);
        mVibrator.cancel();
        mDuration = 0;
        mInterval = 0;
    }

    private boolean isButtonVibrator() {
        boolean enableVibrator = false;
        // A missing HAPTIC_FEEDBACK_ENABLED setting throws and is treated as disabled.
        try {
            int value = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED);
            if (value != 0) {
                enableVibrator = true;
            }
        }
        catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return enableVibrator;
    }

    public void startButtonVibrator() {
        if (!isButtonVibrator()) {
            return;
        }
        mVibrator.vibrate(80L);
    }

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mHandler.sendEmptyMessageDelayed(MESSAGE_VIB_TIMEOUT, mDuration + mInterval);
            mVibrator.vibrate(mDuration);
        }
    }
}
