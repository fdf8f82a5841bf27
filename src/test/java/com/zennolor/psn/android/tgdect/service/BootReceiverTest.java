/*
 * Sends BOOT_COMPLETED broadcasts under different general-settings combinations. It watches for
 * the phone service's notification with id 1 to tell whether the service started. Auto-boot alone
 * and EULA agreement alone each leave the notification absent; both together post it.
 */
package com.zennolor.psn.android.tgdect.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a boot the service starts only when the EULA is agreed and auto-launch is on. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootStartsThePhoneServiceOnlyWhenAgreedAndAutoLaunchOn() throws Exception {
		StandInBase.loopbackWifi();
		AppDriver d = new AppDriver(false);
		ContentResolver cr = d.app.getContentResolver();
		GeneralSettingsUtility.setInt(cr, "applicationautobootenabled", 1);
		boot(d);
		// Auto-boot is on but the EULA is not agreed, so no service starts.
		assertNull(status(d));
		GeneralSettingsUtility.setInt(cr, "applicationautobootenabled", 0);
		GeneralSettingsUtility.setInt(cr, "eulaagreed", 1);
		boot(d);
		// The EULA is agreed but auto-boot is off, and there is still no service.
		assertNull(status(d));
		GeneralSettingsUtility.setInt(cr, "applicationautobootenabled", 1);
		boot(d);
		// With both set, the notification appears.
		assertNotNull(status(d));
	}

	/** The service's persistent notification. */
	private static Notification status(AppDriver d) {
		return shadowOf(d.app.getSystemService(NotificationManager.class)).getNotification(1);
	}

	private static void boot(AppDriver d) {
		// The 200 ms pump lets the receiver and the service run before the notification is
		// checked.
		d.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		d.pump(200);
	}
}
