/*
 * Registers two bases, the second in slot 2, then checks that deregistering the connected one
 * sends UnRegister: to that base. Deregistering the other clears it on the phone only. Removing
 * the last base brings the base search back.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.BaseUnitSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The connected base is told UnRegister:, another base is cleared here only; with none left the base search comes back. */
@RunWith(RobolectricTestRunner.class)
public class DeregistrationTest {

	@Test
	public void deregisterBothBases() throws Exception {
		StandInBase.loopbackWifi();
		// b is not started here; Bases.register starts it before registering it to slot 2.
		StandInBase a = new StandInBase().start(), b = new StandInBase("127.0.0.2");
		b.name = "Second";
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			Bases.register(d, b, 2);
			// The negative button cancels, so both bases are still listed.
			deregister(d, "2:Second", DialogInterface.BUTTON_NEGATIVE);
			Bases.see(d, "[1:Base] [2:Second] [OK]");

			deregister(d, "2:Second", DialogInterface.BUTTON_POSITIVE);
			// Waits until b has received UnRegister: and no longer lists handset 21.
			d.until("unregistered", 5000, () -> b.messages.contains("UnRegister:") && !b.handsets().containsKey("21"));
			d.pump(500);
			// Reopening the list shows that only base 1 remains.
			d.tap(R.id.deregistration);
			Bases.see(d, "[1:Base] [OK]");
			d.tap(R.id.btn_deregistration_base_cancel);

			deregister(d, "1:Base", DialogInterface.BUTTON_POSITIVE);
			d.until("base search", 5000, () -> d.front() instanceof BaseUnitSearchActivity && d.dialog() != null);
			// Base 1 never got UnRegister: and still lists handset 21, so it was cleared on the
			// phone alone.
			assertFalse(a.messages.contains("UnRegister:"));
			assertTrue(a.handsets().containsKey("21"));
		} finally {
			a.stop();
			b.stop();
		}
	}

	/** Settings → Deregistration → the base → OK, then the confirmation's button. */
	static void deregister(AppDriver d, String row, int button) {
		Bases.settings(d);
		d.tap(R.id.deregistration);
		d.tapRow(R.id.list_regist_base_unit, row);
		d.tap(R.id.btn_deregistration_base_ok);
		((AlertDialog) d.dialog()).getButton(button).performClick();
		// Lets the work started by the button run before the caller checks the result.
		d.pump(300);
	}
}
