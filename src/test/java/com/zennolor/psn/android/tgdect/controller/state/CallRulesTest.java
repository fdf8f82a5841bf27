package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.PhoneActivity;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Calls the base refuses (line in use) and calls the phone holds back while its own mobile line is off hook. */
@RunWith(RobolectricTestRunner.class)
public class CallRulesTest {

    @Test
    public void busyLineAndMobileInUse() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            // Puts the base line into talk, which the dial screen shows as In use.
            base.line("TALK", "01");
            d.until("line in use", 3000, () -> d.text(R.id.text_call).equals("In use"));
            // The second argument chooses a held press; here 7 is pressed normally.
            d.press(R.id.dial7, false);
            d.tap(R.id.call);
            // The base refuses the call, and the call screen shows error_string_19.
            d.until("busy", 5000, () -> d.front() instanceof PhoneActivity && d.text(R.id.message).equals(d.app.getString(R.string.error_string_19)));
            base.hangUp();
            d.until("dial screen", 8000, () -> d.front() instanceof StartActivity);

            TelephonyManager tm = d.app.getSystemService(TelephonyManager.class);
            // The shadow marks the device's own mobile call as off hook.
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            d.pump(100);
            d.press(R.id.dial7, false);
            d.tap(R.id.call);
            // This second call is held back by the app with a toast and never reaches the base.
            d.toast(d.app.getString(R.string.toast_mobile_phone_use));
            base.ring("0301234", "Alice");
            d.until("line rings", 5000, () -> d.text(R.id.text_call).equals("Incoming"));
            // The ring is seen on the dial screen, but no incoming screen opens.
            assertTrue("no incoming screen while the mobile line is busy", d.front() instanceof StartActivity);
            shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
            d.until("incoming screen", 5000, () -> d.front() instanceof PhoneActivity && d.text(R.id.messageName).equals("Alice"));
            // Only the first, busy call sent an invite; the held-back one did not.
            assertEquals(List.of("7"), base.invites);
        } finally {
            base.stop();
        }
    }
}
