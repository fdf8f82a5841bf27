/*
 * Types digits on the dial screen, taps Mobile and inspects the last intent the driver saw leave
 * the app, expecting ACTION_DIAL with a tel: URI. The base's invites list stays empty, so no call
 * went through the base.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mobile button hands the typed number to the phone's own dialer. */
@RunWith(RobolectricTestRunner.class)
public class MobilePhoneTest {

    @Test
    public void mobileButtonOpensTheDialerWithTheNumber() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            d.press(R.id.dial0, false);
            d.press(R.id.dial3, false);
            d.press(R.id.dial0, false);
            d.tap(R.id.mobile_phone);
            // The newest entry in otherIntents is the one Mobile has just sent.
            Intent i = d.otherIntents.get(d.otherIntents.size() - 1);
            assertEquals(Intent.ACTION_DIAL, i.getAction());
            assertEquals("tel:030", i.getDataString());
            // The typed number is cleared once it has been handed over.
            assertEquals("", d.text(R.id.uri));
            // A '#' stays in the number that the dialer gets.
            for (int key : new int[] {R.id.dialAster, R.id.dial3, R.id.dialSharp, R.id.dial0})
                d.press(key, false);
            d.tap(R.id.mobile_phone);
            // The scheme-specific part gives the decoded number, whatever escaping the '#' has in
            // the URI string.
            assertEquals("*3#0", d.otherIntents.get(d.otherIntents.size() - 1).getData().getSchemeSpecificPart());
            assertEquals(0, base.invites.size());
        } finally {
            base.stop();
        }
    }
}
