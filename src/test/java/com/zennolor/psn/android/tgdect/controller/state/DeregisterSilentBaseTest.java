/*
 * Stops the only base after registration, then deregisters it. The unanswered UnRegister: gives
 * E2-04, and after confirming it the app is back at the base search.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.BaseUnitSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deregistration, error path: the connected base does not answer UnRegister:; the phone forgets it anyway (E2-04). */
@RunWith(RobolectricTestRunner.class)
public class DeregisterSilentBaseTest {

	@Test
	public void silentBaseIsForgotten() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			// Stopping the base first leaves UnRegister: unanswered.
			base.stop();
			DeregistrationTest.deregister(d, "1:Base", DialogInterface.BUTTON_POSITIVE);
			d.until("E2-04", 5000, () -> d.dialog() != null && d.texts(d.front()).contains("(E2-04)"));
			((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// With no base left, the base search returns with its dialog open.
			d.until("base search", 5000, () -> d.front() instanceof BaseUnitSearchActivity && d.dialog() != null);
		} finally {
			base.stop();
		}
	}
}
