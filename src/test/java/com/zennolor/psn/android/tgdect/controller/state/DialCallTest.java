/*
 * Builds a number on the dial screen from held and normal key presses plus a clipboard paste. It
 * calls the number through the base, ends the call and checks the outgoing call log. An empty
 * field recalls the last number for a second call. With the base stopped, the missed registration
 * refresh puts up the out-of-service notification, and Call is refused with no new invite.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.Cursor;
import android.os.Looper;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.datamanager.utility.CallLogUtility;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.PhoneActivity;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A number typed on the dial screen is called through the base, logged and redialled; out of service, Call is refused. */
@RunWith(RobolectricTestRunner.class)
public class DialCallTest {

    /**
     * Shared by both calls: a hh:mm:ss timer on the call screen, such as 00:00:01, marks the call
     * as connected.
     */
    static void callAndEnd(AppDriver d, String number) {
        d.tap(R.id.call);
        d.until("talking", 5000, () -> d.front() instanceof PhoneActivity && d.text(R.id.message).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(number, d.text(R.id.messageNumber));
        d.tap(R.id.line_end);
        d.until("dial screen", 8000, () -> d.front() instanceof StartActivity);
    }

    @Test
    public void typeCallEndAndRedial() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            // A held 0 gives + only as the first character, so held 0, normal 4, held 0 reads +40.
            d.press(R.id.dial0, true);
            d.press(R.id.dial4, false);
            d.press(R.id.dial0, true);
            assertEquals("a held 0 gives + only in front", "+40", d.text(R.id.uri));

            // After the paste and one backspace the field must read +49301234.
            d.app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "Tel: 0 +49 (30) 1234-5"));
            d.front().findViewById(R.id.uri).performLongClick();
            ((AlertDialog) d.dialog()).getListView().performItemClick(null, 1, 1);
            // Lets the paste update the field before backspace is tapped.
            d.pump(100);
            d.tap(R.id.backSpace);
            assertEquals("+49301234", d.text(R.id.uri));
            callAndEnd(d, "+49301234");
            assertEquals(List.of("+49301234"), base.invites);
            // Type 2 is CallLog.Calls.OUTGOING_TYPE, so the first outgoing entry must hold the
            // number just called.
            try (Cursor c = CallLogUtility.query(d.app.getContentResolver(), new String[] {"number"}, "type = 2", null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals("+49301234", c.getString(0));
            }

            // With the field empty, Call fills in the last number and does not dial.
            d.tap(R.id.call);
            assertEquals("an empty field recalls the last number", "+49301234", d.text(R.id.uri));
            callAndEnd(d, "+49301234");
            assertEquals(2, base.invites.size());

            // The base goes away: the registration refresh due after 15 s fails.
            base.stop();
            // Moves the main looper past the 15 s refresh so the registration attempt runs and
            // fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            String ous = d.app.getString(R.string.err_service_out);
            d.until("out of service", 5000, () -> shadowOf(d.app.getSystemService(NotificationManager.class)).getAllNotifications()
                    .stream().anyMatch(n -> ous.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
            // The first tap recalls the last number, and the second tries to call it.
            d.tap(R.id.call);
            d.tap(R.id.call);
            String refused = d.app.getString(R.string.error_string_02);
            d.until("refusal", 3000, () -> refused.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(d.front() instanceof StartActivity);
            // The refused call reached the base with no invite, so the count stays at 2.
            assertEquals(2, base.invites.size());
        } finally {
            base.stop();
        }
    }
}
