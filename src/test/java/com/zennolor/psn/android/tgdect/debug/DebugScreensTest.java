package com.zennolor.psn.android.tgdect.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug screens, behind hidden menu items of the dial screen, save their values. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

	/** Taps the row at pos of the preference screen. */
	static void row(AppDriver d, int pos) {
		ListView l = ((PreferenceActivity) d.front()).getListView();
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
		d.pump(100);
	}

	/** Edits the text preference at pos: types text and taps OK. */
	static void edit(AppDriver d, int pos, String text) {
		row(d, pos);
		AlertDialog dlg = (AlertDialog) d.dialog();
		((EditText) dlg.findViewById(android.R.id.edit)).setText(text);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d.pump(100);
	}

	/** The dial screen's hidden menu item opens its debug screen. */
	static void open(AppDriver d, int item) {
		assertFalse(shadowOf(d.front()).getOptionsMenu().findItem(item).isVisible());
		shadowOf(d.front()).clickMenuItem(item);
		d.pump(300);
	}

	@Test
	public void debugScreensSaveTheirValues() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(d.app);
			String own = String.valueOf(BaseInfoUtility.getBaseInfo(d.app.getContentResolver(), 1).mOwnExtensionNumber);

			// Preferences: Close saves the base address, port and own number and registers with them.
			open(d, R.id.action_debug);
			edit(d, 0, "127.0.0.1");
			edit(d, 1, "5070");
			edit(d, 2, own);
			base.tamFunction = 0; // told only on registration: shows the new one
			row(d, 3);
			d.until("dial screen", 3000, () -> d.front() instanceof StartActivity);
			assertEquals("127.0.0.1", sp.getString("server_ip_address", null));
			assertEquals("5070", sp.getString("local_port", null));
			assertEquals(own, sp.getString("local_terminal_number", null));
			d.until("registered again: the base's news arrive", 5000, () -> ModelInterface.getInstance().getTamFunction() == 0);

			// Voice quality alarm thresholds: only -100..0 is taken; reopened, the screen shows what was kept.
			open(d, R.id.action_test_voice_quality_alarm);
			edit(d, 0, "-60");
			edit(d, 1, "-101");
			row(d, 2);
			d.until("dial screen", 3000, () -> d.front() instanceof StartActivity);
			assertEquals("-60", sp.getString("rssi_normal_threshold", null));
			assertEquals("-85", sp.getString("rssi_bad_threshold", null));
			open(d, R.id.action_test_voice_quality_alarm);
			assertTrue(d.texts(d.front()).contains("[Normal RSSI threshold] [-60] [Bad RSSI threshold] [-85]"));
		} finally {
			base.stop();
		}
	}
}
