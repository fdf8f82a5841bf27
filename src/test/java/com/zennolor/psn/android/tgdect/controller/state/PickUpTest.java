package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.PhoneActivity;
import com.zennolor.psn.android.tgdect.view.activity.SelectActivity;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Barge in on another handset's call, take a held call back, pick up a ringing line from the handset list. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTest {

    static void talking(AppDriver d) {
        d.until("talking", 5000, () -> d.front() instanceof PhoneActivity && d.text(R.id.message).matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    static void end(AppDriver d) {
        d.tap(R.id.line_end);
        d.until("dial screen", 8000, () -> d.front() instanceof StartActivity);
    }

    @Test
    public void bargeInUnholdAndPickUp() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            // The base reports the line in use by handset 01, so Call on the idle screen barges in
            // instead of dialling.
            base.line("TALK", "01");
            d.until("line in use", 3000, () -> d.text(R.id.text_call).equals("In use"));
            d.tap(R.id.call);
            talking(d);
            end(d);
            // The other handset's call is ended separately at the base.
            base.hangUp();

            d.press(R.id.dial7, false);
            d.tap(R.id.call);
            talking(d);
            d.tap(R.id.line_hold);
            d.until("held", 5000, () -> d.front() instanceof StartActivity && d.text(R.id.text_call).equals("On hold"));
            d.press(R.id.dial8, false);
            d.tap(R.id.call);
            // Call is ignored while digits are typed; once backspace clears them, Call retrieves
            // the held call.
            assertEquals("with digits typed the holder's Call does nothing", "8", d.text(R.id.uri));
            d.tap(R.id.backSpace);
            d.tap(R.id.call);
            talking(d);
            end(d);
            assertEquals(List.of("BargeIn", "7", "Retrieve"), base.invites);

            d.tap(R.id.intercom);
            d.until("handset list", 5000, () -> d.front() instanceof SelectActivity);
            base.ring("0301234", "Alice");
            d.until("line rings", 5000, () -> d.text(R.id.text_closing_call).equals("Incoming"));
            // The closing-call button on the handset list answers the ringing line.
            d.tap(R.id.closing_call);
            talking(d);
            assertEquals("Alice", d.text(R.id.messageName));
        } finally {
            base.stop();
        }
    }
}
