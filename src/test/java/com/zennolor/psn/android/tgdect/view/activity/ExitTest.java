/*
 * Opens Exit from the dial screen's options menu twice. The first time, Cancel must leave the
 * activity and both PhoneService and OutputDeviceStateService running. The second time, the
 * checkbox plus OK must finish the activity, end the process as ShadowProcess records it, stop
 * both services and store 0 under exitcheckboxenabled.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.service.OutputDeviceStateService;
import com.zennolor.psn.android.tgdect.service.PhoneService;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Exit from the dial screen's menu, confirmed with "don't show again", stops the services and ends the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Fails unless Exit is visible in the front activity's options menu; after clicking it and
	 * pumping 100 ms, returns the dialog that opened.
	 */
	static AlertDialog exit(AppDriver d) {
		assertTrue(shadowOf(d.front()).getOptionsMenu().findItem(R.id.action_exit).isVisible());
		shadowOf(d.front()).clickMenuItem(R.id.action_exit);
		d.pump(100);
		return (AlertDialog) d.dialog();
	}

	@Test
	public void exitEndsTheApp() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			// The dial activity is held here so that isFinishing can be checked on this same
			// instance after the exit.
			Activity dial = d.front();
			// Cancel keeps the app running.
			exit(d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// The 500 ms pump gives the cancel time to take effect before the activity and
			// services are checked.
			d.pump(500);
			assertFalse(dial.isFinishing());
			assertNotNull(d.service(PhoneService.class));
			assertNotNull(d.service(OutputDeviceStateService.class));

			AlertDialog ask = exit(d);
			assertEquals(d.app.getString(R.string.dialog_message_exit),
					((android.widget.TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
			// Ticking the box before OK is what stores 0 under exitcheckboxenabled.
			ask.findViewById(R.id.dialog_check).performClick();
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits up to 5 s for ShadowProcess to record that this process was killed.
			d.until("exit", 5000, () -> ShadowProcess.wasKilled(Process.myPid()));
			assertTrue(dial.isFinishing());
			assertNull(d.service(PhoneService.class));
			assertNull(d.service(OutputDeviceStateService.class));
			assertEquals(0, GeneralSettingsUtility.getInt(d.app.getContentResolver(), "exitcheckboxenabled"));
		} finally {
			base.stop();
		}
	}
}
