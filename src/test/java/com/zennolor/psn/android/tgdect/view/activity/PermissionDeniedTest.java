package com.zennolor.psn.android.tgdect.view.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Onboarding, denied: the app explains why, then sends the user to its settings until everything is allowed. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {

	@Test
	public void deniedPermissionsLeadToTheAppSettings() throws Exception {
		StandInBase.loopbackWifi();
		AppDriver d = new AppDriver(false);
		d.agreeToEula();
		d.answer(R.string.LocationAllow_info, BUTTON_POSITIVE);
		d.answerPermissions(false);
		d.answerPermissions(false);
		for (int i = 0; i < 2; i++) {
			d.answer(R.string.dialog_msg_permission_rerequest_android, BUTTON_NEGATIVE);
			d.answer(R.string.dialog_msg_permission_never_ask_android, BUTTON_POSITIVE);
			if (i == 1) {
				d.grantAllPermissions();
			}
			// The first time the user comes back from the settings without allowing anything.
			d.returnFrom(ACTION_APPLICATION_DETAILS_SETTINGS, Activity.RESULT_CANCELED);
		}
		assertEquals(d.app.getString(R.string.startup_message), ((TextView) d.dialog().findViewById(android.R.id.message)).getText().toString());
	}
}
