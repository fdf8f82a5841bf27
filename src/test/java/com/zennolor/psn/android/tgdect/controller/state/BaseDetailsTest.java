package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Details shows the base; Edit renames it, renames the handset on the base, and follows the base to a new IP. */
@RunWith(RobolectricTestRunner.class)
public class BaseDetailsTest {

	@Test
	public void detailsAndEdit() throws Exception {
		StandInBase.loopbackWifi();
		// moved is declared outside try so finally can stop the moved base too.
		StandInBase base = new StandInBase().start(), moved = null;
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			Bases.settings(d);
			d.tap(R.id.select_base);
			d.tapRow(R.id.list_select_base_unit, "1:Base");
			d.tap(R.id.btn_select_base_details);
			// Expected screen text, in the order the Details labels and values appear.
			Bases.see(d, "[1 Base] [MAC address] [02:00:7F:00:00:01] [IP address] [127.0.0.1] [Handset name] [robolectri]");

			AlertDialog dlg = edit(d, "Kitchen", "Phone A");
			dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			d.pump(200);
			Bases.see(d, "[1 Kitchen] [MAC address] [02:00:7F:00:00:01] [IP address] [127.0.0.1] [Handset name] [Phone A]");
			// The base's next status, at the registration refresh, still has the old name: the app sends the new one.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
			// The message carries the handset name typed into the dialog.
			d.until("ChangeName", 5000, () -> base.messages.contains("ChangeName:Name=\"Phone A\""));

			// b is a separate variable that is assigned once, so the lambda below can capture it;
			// moved is reassigned and could not be captured.
			StandInBase b = moved = base.moveTo("127.0.0.3");
			dlg = edit(d, null, "Phone B");
			EditText ip = dlg.findViewById(R.id.edit_base_details_ip_address);
			// An octet of 300 is out of the 0 to 255 range, so OK must be disabled.
			ip.setText("127.0.0.300");
			assertFalse(dlg.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
			ip.setText("127.0.0.3");
			dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits on the moved base's own messages, so the rename must reach the new IP.
			d.until("ChangeName at the new IP", 15000, () -> b.messages.contains("ChangeName:Name=\"Phone B\""));
			assertTrue(b.handsets().containsValue("Phone B"));
		} finally {
			base.stop();
			if (moved != null)
				moved.stop();
		}
	}

	/**
	 * Opens the edit dialog and fills it without confirming; a null name leaves the unit name
	 * field untouched, and the caller picks the button.
	 */
	private static AlertDialog edit(AppDriver d, String name, String handset) {
		d.tap(R.id.btn_base_detail_edit);
		AlertDialog dlg = (AlertDialog) d.dialog();
		if (name != null)
			((EditText) dlg.findViewById(R.id.edit_base_details_unit_name)).setText(name);
		((EditText) dlg.findViewById(R.id.edit_base_details_mobile_name)).setText(handset);
		return dlg;
	}
}
