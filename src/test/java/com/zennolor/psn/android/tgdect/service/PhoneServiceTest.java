/*
 * Runs the phone service against a StandInBase and reads the text of the status notification to
 * follow registration health. The main looper is advanced in 15-second steps to trigger refreshes,
 * and the long-retry alarm is looked up among the scheduled alarms and fired by hand. The expected
 * sequence has five steps. The status shows in service while the base runs, changes after one
 * missed refresh, shows S1-02 after the retry, reaches E1-04 within four more periods, and returns
 * to in service once the base restarts and the alarm fires again.
 */
package com.zennolor.psn.android.tgdect.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.middle.AlarmNotifyReceiver;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

/** The service refreshes the registration every 15 s; when the base stops answering it says so and retries on its alarm. */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceTest {

	@Test
	public void staysRegisteredAndRetriesWhenTheBaseIsGone() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			String inService = d.app.getString(R.string.dial_call);
			// Three refresh periods pass while the base answers, and the status keeps the
			// in-service text.
			for (int i = 0; i < 3; i++) {
				later(d);
				assertEquals(inService, status(d));
			}
			base.stop();
			later(d);
			// A single missed refresh already changes the status.
			assertNotEquals(inService, status(d));
			retryAlarm(d);
			assertEquals(d.app.getString(R.string.error_string_23) + " (S1-02)", status(d));
			String error = d.app.getString(R.string.error_string_02) + " (E1-04)";
			// E1-04 may take up to four more periods to appear; the loop stops as soon as it
			// shows.
			for (int i = 0; i < 4 && !error.equals(status(d)); i++) {
				later(d);
			}
			assertEquals(error, status(d));
			base.start();
			retryAlarm(d);
			assertEquals(inService, status(d));
		} finally {
			base.stop();
		}
	}

	/** 15 s go by. */
	private static void later(AppDriver d) {
		// Advances the main looper's clock by 15 s and runs what was posted for that time. It then
		// pumps so work from other threads lands.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		d.pump(1500);
	}

	/** The long-retry alarm that the app set goes off. */
	private static void retryAlarm(AppDriver d) {
		ShadowAlarmManager am = shadowOf(d.app.getSystemService(AlarmManager.class));
		// Picks the first scheduled alarm whose PendingIntent carries the long-retry action. If
		// there is none, the test fails with AssertionError.
		ShadowAlarmManager.ScheduledAlarm alarm = am.getScheduledAlarms().stream().filter(a -> AlarmNotifyReceiver.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION
				.equals(shadowOf(a.operation).getSavedIntent().getAction())).findFirst().orElseThrow(AssertionError::new);
		am.fireAlarm(alarm);
		// The 3 s pump gives the registration attempt started by the alarm time to finish.
		d.pump(3000);
	}

	/** The text of the app's status notification. */
	private static String status(AppDriver d) {
		return shadowOf(d.app.getSystemService(NotificationManager.class)).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}
}
