/*
 * Runs first-run setup with all permissions granted and the EULA agreed, then answers the startup
 * message dialog with its negative button. The test expects the process to be killed, the activity
 * that was in front to finish and PhoneService to be gone. No StandInBase is started, so there is
 * nothing to stop.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Process;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.service.PhoneService;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Cancel in the first-run dialog ends the app the same way as Exit. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunCancelTest {

	@Test
	public void cancelEndsTheApp() throws Exception {
		StandInBase.loopbackWifi();
		AppDriver d = new AppDriver(false);
		d.grantAllPermissions();
		d.agreeToEula();
		// The activity in front after the EULA is held so it can be checked for finishing after
		// the app ends.
		Activity search = d.front();
		assertNotNull(d.service(PhoneService.class));
		d.answer(R.string.startup_message, DialogInterface.BUTTON_NEGATIVE);
		d.until("exit", 5000, () -> ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(search.isFinishing());
		assertNull(d.service(PhoneService.class));
	}
}
