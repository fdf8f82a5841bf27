package com.zennolor.psn.android.tgdect.view.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
import static android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.PowerManager;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A first run asks for location, background location, the battery exemption and the rest; allowing leads on. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

	@Test
	public void allowingEachStepLeadsToTheDialScreen() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = new AppDriver(false);
			d.agreeToEula();
			d.answer(R.string.LocationAllow_info, BUTTON_POSITIVE);
			d.answerPermissions(true);
			d.answer(R.string.dialog_message_background_location, BUTTON_POSITIVE);
			d.answerPermissions(true);
			d.answer(R.string.dialog_message_doze, BUTTON_POSITIVE);
			d.returnFrom(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Activity.RESULT_CANCELED);
			d.answerPermissions(true);
			// No Play services to check the location settings: the app goes on and asks for the exemption again.
			d.until("battery request", 3000, () -> d.otherIntents.stream().anyMatch(i -> ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(i.getAction())));
			shadowOf(d.app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(d.app.getPackageName(), true);
			d.returnFrom(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Activity.RESULT_OK);
			d.answer(R.string.startup_message, BUTTON_POSITIVE);
			d.until("dial screen", 30000, () -> d.front() instanceof StartActivity && !d.front().isFinishing());
			// The dial screen opens the system screen that lets the app show over other apps.
			d.until("overlay request", 3000, () -> d.otherIntents.stream().anyMatch(i -> ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction())));
		} finally {
			base.stop();
		}
	}
}
