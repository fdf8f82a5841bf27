/*
 * Checks the Wireless AP settings list as networks are tied to base 1 and untied from it, with the
 * phone on the loopback network after registration. Each change is checked by reopening the screen
 * through Bases.settings and comparing its texts with Bases.see.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wireless AP lists the networks tied to bases; Add to list ties the current one, Delete unties another. */
@RunWith(RobolectricTestRunner.class)
public class WirelessApTest {

	@Test
	public void addAndDelete() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
			Bases.settings(d);
			d.tap(R.id.wireless_ap);
			Bases.see(d, "[1:\"loopback\"] [1] [Delete] [Add to list]");
			// Add to list is disabled while the current network is already in the list.
			assertFalse(d.front().findViewById(R.id.btn_wireless_ap_add_to_list).isEnabled());
			d.tap(R.id.btn_wireless_ap_cancel);

			// Switches Wi-Fi to office, which is not yet tied to any base.
			d.wifi("office", "02:00:7f:00:00:fd");
			Bases.settings(d);
			d.tap(R.id.wireless_ap);
			// Adding asks which base to tie the network to, through the select-base list.
			d.tap(R.id.btn_wireless_ap_add_to_list);
			d.tapRow(R.id.list_select_base_unit, "1:Base");
			d.tap(R.id.btn_select_base_select);
			Bases.settings(d);
			d.tap(R.id.wireless_ap);
			Bases.see(d, "[1:\"loopback\"] [1] [2:\"office\"] [1] [Delete]");

			// The network in use cannot be deleted; another one can.
			d.tapRow(R.id.list_wireless_ap, "office");
			assertFalse(d.front().findViewById(R.id.btn_wireless_ap_delete).isEnabled());
			d.tapRow(R.id.list_wireless_ap, "loopback");
			assertTrue(d.front().findViewById(R.id.btn_wireless_ap_delete).isEnabled());
			d.tap(R.id.btn_wireless_ap_delete);
			d.tap(R.id.wireless_ap);
			Bases.see(d, "[2:\"office\"] [1] [Delete]");
			// The check runs over every text on the screen, so loopback must appear nowhere.
			assertFalse(d.texts(d.front()).contains("loopback"));
		} finally {
			base.stop();
		}
	}
}
