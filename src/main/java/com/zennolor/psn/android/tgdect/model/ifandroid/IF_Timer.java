/*
 * Runs a one-shot or repeating timer and delivers each expiry to an IF_TimerListener on one
 * HandlerThread shared by every instance. timerStart builds a java.util.Timer and a TimerTask. On
 * each expiry the task posts a Runnable to the shared thread, which calls the listener with the
 * timer's TIMER_TYPE. timerStop and each restart replace or clear mTimerTask, and a posted
 * Runnable checks against it under the instance lock.
 */
package com.zennolor.psn.android.tgdect.model.ifandroid;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class IF_Timer {

    private TIMER_TYPE mType = null;
    private long mDelay = 0;
    private long mPeriod = 0;
    private Timer mTimer = null;
    private Handler mHandler = null;
    private Looper mLooper = null;
    private TimerTask mTimerTask = null;

    // commmonIFのTimerリスナー
    private IF_TimerListener mListener = null;
    /**
     * Shared by all instances and started by the first constructor call, so every listener
     * callback of every IF_Timer runs on this one thread.
     */
    private static HandlerThread mHandlerThread = new HandlerThread("timerThread");
    private static boolean mHandlerThreadStarted = false;

    /**
     * @param type   タイマータイプ
     * @param delay  初回のdelay
     * @param period 周期
     */
    public IF_Timer(TIMER_TYPE type, long delay, long period) {

        mType = type;
        mDelay = delay;
        mPeriod = period;
        if (mHandlerThreadStarted == false) {
            mHandlerThread.start();
            mHandlerThreadStarted = true;
        }
    }

    /**
     * タイマーの生成と開始
     */
    public synchronized void timerStart(IF_TimerListener listener) {
        mListener = listener;

        // Starting again cancels the running schedule first, so an instance never has two live
        // schedules.
        if (mTimer != null) {
            timerStop();
        }
        mTimer = new Timer();

        mLooper = mHandlerThread.getLooper();
        final Handler handler = new Handler(mLooper);
        mHandler = handler;

        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                final TimerTask task = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        IF_TimerListener listener;
                        synchronized (IF_Timer.this) {
                            // Drops this callback when timerStop or a later timerStart replaced
                            // the task after the Runnable was posted.
                            if (mTimerTask != task) {
                                return;
                            }
                            listener = mListener;
                        }
                        if (listener != null) {
                            listener.sendEndTimer(mType, true);
                        }
                    }
                });
            }


        };

        // 1回のイベントか繰り返しイベントかで分岐
        if (mType.is1Shot() == true) {
            mTimer.schedule(mTimerTask, mDelay);
        } else {
            // Repeats every mPeriod ms after the first mDelay ms, each run timed from the previous
            // one.
            mTimer.schedule(mTimerTask, mDelay, mPeriod);
        }

        Log.d(this.getClass().getSimpleName(), "Start Timer:" + mType);

    }

    /**
     * タイマーを停止
     */
    public synchronized void timerStop() {

        // タイマーを停止してNULLに
        if (mTimer != null) {

            mTimer.cancel();
            mTimer.purge();
            mTimer = null;

            // ハンドラーとTimerTaskも破棄
            mHandler = null;
            mTimerTask.cancel();
            mTimerTask = null;

            Log.d(this.getClass().getSimpleName(), "Stop Timer:" + mType);
        }
    }
}
