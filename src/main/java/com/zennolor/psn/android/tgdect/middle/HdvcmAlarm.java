/*
 * Schedules and cancels two repeating wake-up alarms, each identified by an intent action string,
 * that send broadcasts to AlarmNotifyReceiver. It also acquires and releases a shared partial wake
 * lock. Static flags record which alarm is armed, so startRegisterTimer skips an alarm that is
 * already armed and cancelRegisterTimer skips one that is not. forceCancelRegisterTimer always
 * cancels and clears the flag. The instance methods read the same static fields to report the
 * long-retry alarm and whether 15 seconds have passed since the last register update. System
 * services come from MyApplication's instance, not from the Context argument.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.zennolor.psn.android.tgdect.model.MyApplication;

public class HdvcmAlarm {

  /**
   * Created lazily by getInstance. Creating it sets both timer flags and the last update time back
   * to 0.
   */
  private static HdvcmAlarm mInstance = null;

  private static final String TAG = "HdvcmAlarm";

  /**
   * getInstance is not needed for this lock. acquireWakeLock replaces it with a new lock whenever
   * the field is null or the current lock is not held.
   */
  private static PowerManager.WakeLock mAlarmNotifyWakeLock = null;

  /**
   * 1 while the expire alarm has been armed through startRegisterTimer, 0 after
   * forceCancelRegisterTimer.
   */
  private static int         mTimerOnRegisterExpire    = 0;
  /**
   * Same 0/1 flag as the one above, for the long-retry action.
   */
  private static int         mTimerOnRegisterLongRetry = 0;
  /**
   * elapsedRealtime in milliseconds from the last setRegisterUpdated call, or 0 after
   * clearRegisterUpdated or construction.
   */
  private static long        mLastRegisterUpdateTime   = 0;

  private HdvcmAlarm() {
    Log.d(TAG, "constractor");
    mInstance = null;
    mTimerOnRegisterExpire = 0;
    mTimerOnRegisterLongRetry = 0;
    mLastRegisterUpdateTime = 0;
  }

  public static HdvcmAlarm getInstance() {
    if (mInstance == null) {
      mInstance = new HdvcmAlarm();
    }
    return mInstance;
  }

  public static void acquireWakeLock() {
    Log.d(TAG, "acquireWakeLock start.");

    // A lock that is already held is kept as is, so repeated calls without a release leave only
    // one acquisition outstanding.
    if ((mAlarmNotifyWakeLock != null) && (mAlarmNotifyWakeLock.isHeld()) ) {
      Log.d(TAG, "wakelock is Held. no need to acquire.");
      return;
    }
    PowerManager pm = (PowerManager) MyApplication.getInstance().getSystemService(Context.POWER_SERVICE);
    // A freshly created lock is not yet held, so the acquire branch is the expected path.
    mAlarmNotifyWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tgdect_alarm_notify");

    if (!mAlarmNotifyWakeLock.isHeld()) {
      // No timeout is given, so the CPU stays awake until releaseWakeLock runs.
      mAlarmNotifyWakeLock.acquire();
      Log.d(TAG, "wakelock acquired. isHeld = " + mAlarmNotifyWakeLock.isHeld());
    } else {
      Log.w(TAG, "new wakelock instance created but already held...");
    }
  }

  public static void releaseWakeLock() {
    Log.d(TAG, "releaseWakeLock start.");

    if (mAlarmNotifyWakeLock == null) {
      return;
    }
    // The lock is released only when held, because releasing an unheld reference-counted lock
    // throws.
    if (mAlarmNotifyWakeLock.isHeld()) {
      mAlarmNotifyWakeLock.release();
      Log.d(TAG, "wakelock released. isHeld = " + mAlarmNotifyWakeLock.isHeld());
    }
  }


  public static void startRegisterTimer(Context context, int timerValue, String actionString) {
    Log.d(TAG, "SetAlarmTimer (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" + mTimerOnRegisterLongRetry + ", timer=" + timerValue + ")");

    // Re-arming an armed alarm would move its first trigger time, so the call returns early.
    // Action strings other than these two skip the check and are always scheduled, with no flag
    // kept.
    if (("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(actionString)      && mTimerOnRegisterExpire != 0) ||
        ("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(actionString) && mTimerOnRegisterLongRetry != 0)) {
      return;
    }

    if ("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(actionString)) {
      mTimerOnRegisterExpire = 1;
    } else if ("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(actionString)) {
      mTimerOnRegisterLongRetry = 1;
    }

    Intent in = new Intent(MyApplication.getInstance(), AlarmNotifyReceiver.class);
    in.setAction(actionString);
    // Request code 0 with the same component and action always yields an equal PendingIntent.
    // Scheduling again replaces the old alarm, and forceCancelRegisterTimer can rebuild the same
    // intent to cancel it.
    PendingIntent sender = PendingIntent.getBroadcast(MyApplication.getInstance(), 0, in, PendingIntent.FLAG_IMMUTABLE);

    // timerValue is in milliseconds. For example, 60000 makes the first broadcast fire about 60 s
    // from now and then repeat about every 60 s.
    long activeAlarmTime = SystemClock.elapsedRealtime() + timerValue;

    AlarmManager am = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
    // The wakeup type fires even while the device sleeps. Because the alarm is inexact, the system
    // may shift and batch the deliveries.
    am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, activeAlarmTime, timerValue, sender);
    Log.d(TAG, "SetAlarmTimer end (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" + mTimerOnRegisterLongRetry +", timer=" + timerValue + ")");
  }

  public static void cancelRegisterTimer(String actionString) {
    Log.d(TAG, "CancelAlarmTimer (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" + mTimerOnRegisterLongRetry + ")");

    // An alarm whose flag shows it is not armed is left alone. Any other action string always goes
    // on to the forced cancel.
    if (("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(actionString)      && mTimerOnRegisterExpire == 0) ||
        ("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(actionString) && mTimerOnRegisterLongRetry == 0)) {
      return;
    }

    forceCancelRegisterTimer(actionString);

    Log.d(TAG, "CancelAlarmTimer end (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" + mTimerOnRegisterLongRetry + ")");
  }

  public static void forceCancelRegisterTimer(String actionString) {
    Log.d(TAG, "forceCancelRegisterTimer start");
    Intent in = new Intent(MyApplication.getInstance(),  AlarmNotifyReceiver.class);
    in.setAction(actionString);
    // This must match the intent built in startRegisterTimer exactly, or AlarmManager.cancel finds
    // no alarm to remove.
    PendingIntent sender = PendingIntent.getBroadcast(MyApplication.getInstance(), 0, in, PendingIntent.FLAG_IMMUTABLE);
    AlarmManager am = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
    am.cancel(sender);
    if ("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(actionString)) {
      mTimerOnRegisterExpire = 0;
    } else if ("com.zennolor.psn.android.tgdect.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(actionString)) {
      mTimerOnRegisterLongRetry = 0;
    }
    Log.d(TAG, "forceCancelRegisterTimer end");
  }

  public void setRegisterUpdated() {
    mLastRegisterUpdateTime = SystemClock.elapsedRealtime();
  }

  public void clearRegisterUpdated() {
    mLastRegisterUpdateTime = 0;
  }

  /**
   * Returns true only while the expire flag is 1 and at least 15000 ms have passed since the last
   * update. For example, an update at 100000 ms gives false at 114999 and true at 115000. After
   * clearRegisterUpdated the time is 0, so the check is true once uptime reaches 15 s.
   */
  public boolean isRegisterUpdatePeriodReached() {
    if (mTimerOnRegisterExpire != 1) {
      return false;
    }

    long currentTime = SystemClock.elapsedRealtime();
    return (currentTime - mLastRegisterUpdateTime) >= 15000;
  }

  public boolean isLongRetryTimerOn() {
    return (mTimerOnRegisterLongRetry == 1);
  }


}
