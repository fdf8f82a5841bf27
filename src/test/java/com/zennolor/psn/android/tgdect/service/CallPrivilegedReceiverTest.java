/*
 * Sends ACTION_CALL intents with tel: URIs straight to CallPrivilegedReceiver while a StandInBase
 * runs. Before registration the intent only brings up the EULA. After registration an empty number
 * leaves the dial screen in front, and a real number reaches the talking state with that number
 * shown.
 */
package com.zennolor.psn.android.tgdect.service;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.Eula;
import com.zennolor.psn.android.tgdect.view.activity.PhoneActivity;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A CALL intent for a tel: number calls through the base; before the EULA it opens the start. */
@RunWith(RobolectricTestRunner.class)
public class CallPrivilegedReceiverTest {

	@Test
	public void callIntentPlacesTheCallThroughTheBase() throws Exception {
		StandInBase.loopbackWifi();
		StandInBase base = new StandInBase().start();
		try {
			AppDriver d = new AppDriver(false);
			d.start(call("0123456"));
			d.pump(500);
			// Nothing is agreed yet, so the call intent only opens the EULA.
			assertTrue(d.front() instanceof Eula);
			StartApp.registerFirstTime(d);
			d.pump(1000);
			assertTrue(d.front() instanceof StartActivity);
			// An empty tel: number places no call, and the dial screen stays in front.
			d.start(call(""));
			d.pump(1000);
			assertTrue(d.front() instanceof StartActivity);
			d.start(call("0612345"));
			d.until("call screen", 5000, () -> d.front() instanceof PhoneActivity);
			// Showing the call screen is not enough; the view manager must also reach
			// PHONE_TALKING.
			d.until("talking", 5000, () -> ViewManager.getInstance().getView() == VIEW_KEY.PHONE_TALKING);
			assertTrue(d.texts(d.front()).contains("[0612345]"));
		} finally {
			base.stop();
		}
	}

	private static Intent call(String number) {
		// Builds an explicit intent to the receiver by package and class name, with "tel:"
		// followed by the number, so an empty number gives a bare "tel:".
		return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)).setClassName(
				"com.zennolor.psn.android.tgdect", CallPrivilegedReceiver.class.getName());
	}
}
