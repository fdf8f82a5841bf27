package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Select picks the base by hand; on Auto a Wi-Fi change picks the base the network is tied to. */
@RunWith(RobolectricTestRunner.class)
public class SelectBaseTest {

	@Test
	public void selectByHandAndBySsid() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase a = new StandInBase().start(), b = new StandInBase("127.0.0.2");
		b.name = "Second";
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			Bases.register(d, b, 2);
			current(d, 2, "2 Second");

			// A network tied to no base, with two bases registered: out of service, and the user is told.
			d.wifi("office", "02:00:7f:00:00:fd");
			NotificationManager nm = (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
			d.until("E4-01", 5000, () -> shadowOf(nm).getAllNotifications().stream().anyMatch(n -> String.valueOf(n.extras.get(Notification.EXTRA_TEXT)).contains("(E4-01)")));

			Bases.settings(d);
			d.tap(R.id.select_base);
			// Select waits for a pick.
			assertFalse(d.front().findViewById(R.id.btn_select_base_select).isEnabled());
			Bases.see(d, "[0:Auto] [1:Base] [2:Second] [Select]");
			d.tapRow(R.id.list_select_base_unit, "1:Base");
			d.tap(R.id.btn_select_base_select);
			current(d, 1, "1 Base");

			// Back to Auto: "office" is now tied to base 1, "loopback" still to base 2.
			Bases.settings(d);
			d.tap(R.id.select_base);
			d.tapRow(R.id.list_select_base_unit, "0:Auto");
			d.tap(R.id.btn_select_base_select);
			d.wifi("loopback", "02:00:7f:00:00:fe");
			current(d, 2, "2 Second");
			d.wifi("office", "02:00:7f:00:00:fd");
			current(d, 1, "1 Base");
		} finally {
			a.stop();
			b.stop();
		}
	}

	/** Once the phone is registered to base n: Settings → Select base → Auto → Details names it. */
	private static void current(AppDriver d, int n, String name) {
		d.until("base " + n, 15000, () -> ModelInterface.getInstance().getCurrentConnectedBaseNumber() == n);
		d.pump(500);
		Bases.settings(d);
		d.tap(R.id.select_base);
		d.tapRow(R.id.list_select_base_unit, "0:Auto");
		d.tap(R.id.btn_select_base_details);
		Bases.see(d, "[Current base unit] [" + name + "] [Cancel]");
		d.tap(R.id.btn_base_detail_cancel);
		d.tap(R.id.btn_select_base_cancel);
	}
}
