/*
 * Runs one call-log scenario against a started StandInBase and an installed FakeContacts: an
 * outgoing call to 123, an answered incoming call from 0455 and two unanswered rings from 0466
 * fill the three tabs. The test then works through the row details (new contact, add to contact,
 * call, delete), a row tap and the options-menu delete. The helpers rows, detail, pick and ok all
 * read the front activity or its dialog through the shared field d, so each needs the call-log
 * screen or its dialog in front when called. The base is stopped in finally, so a failed assertion
 * still releases it.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.FakeContacts;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls out, in and missed fill the call log's tabs; rows and their details act on them. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

    /**
     * Set once in callLog and then used by every helper; it is null until registerFirstTime
     * returns, so no helper may run before that.
     */
    private AppDriver d;

    @Test
    public void callLog() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            FakeContacts contacts = FakeContacts.install();
            // Alice is stored under her full name, so the log later shows "Alice Smith" for 0455
            // even though the base rings with the name "Alice".
            contacts.add(7, "Alice Smith", "0455");
            Uri dan = contacts.add(8, "Dan", "0777");
            d = StartApp.registerFirstTime(new AppDriver(true));
            d.pump(1000);
            // Keys 1, 2 and 3 dial 123. Because rows joins name, space and number, the outgoing
            // row later reads "123 ": 123 in the name column and an empty number column.
            d.press(R.id.dial1, false);
            d.press(R.id.dial2, false);
            d.press(R.id.dial3, false);
            d.tap(R.id.call);
            talkAndEnd();
            base.ring("0455", "Alice");
            d.until("incoming", 5000, () -> d.texts(d.front()).contains("Answer"));
            d.tap(R.id.incoming_call);
            talkAndEnd();
            // Both rings come from the same number and the base hangs up each one before it is
            // answered, so both become missed calls. Each pass waits for the dial screen, so the
            // second ring starts from the same state as the first.
            for (int i = 0; i < 2; i++) {
                base.ring("0466", "Bob");
                d.until("ringing", 5000, () -> d.texts(d.front()).contains("Bob"));
                base.hangUp();
                d.until("missed", 5000, () -> d.front() instanceof StartActivity);
            }

            // Bob's two missed calls share one row.
            d.tap(R.id.call_log);
            // The tab shown on opening lists the answered and missed incoming calls but not the
            // outgoing 123, and Bob, the later caller, comes first.
            assertEquals("Bob 0466 | Alice Smith 0455", rows());
            d.tap(R.id.outgoing_call);
            assertEquals("123 ", rows());
            d.tap(R.id.missed_call);
            assertEquals("Bob 0466", rows());

            // Details: new contact hands name and number to the contacts app.
            detail(R.id.new_contact);
            // The newest entry in otherIntents is the request that the new-contact button just
            // sent out of the app.
            Intent insert = d.otherIntents.get(d.otherIntents.size() - 1);
            assertEquals(Intent.ACTION_INSERT, insert.getAction());
            assertEquals("0466", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
            // Add to contact: the picked contact gets the number and the row shows its name.
            detail(R.id.add_contact);
            pick(dan);
            // Dan keeps 0777 and gains 0466 after it, so the row for 0466 now resolves to Dan's
            // name.
            assertEquals("0777,0466", contacts.numbers(8));
            assertEquals("Dan 0466", rows());
            // Call puts the number in the dial field.
            detail(R.id.call_detail_log);
            // The detail's call button leaves the dial screen in front; the keypad being shown is
            // the sign that it arrived.
            d.until("dial", 3000, () -> d.front().findViewById(R.id.dialer_keypad).isShown());
            assertEquals("0466", d.text(R.id.uri));
            // Delete removes the entry after confirmation.
            d.tap(R.id.call_log);
            d.tap(R.id.missed_call);
            detail(R.id.delete_detail_log);
            ok(DialogInterface.BUTTON_POSITIVE);
            // An empty string means the missed tab has no rows left.
            assertEquals("", rows());

            // Tapping a row redials its number.
            d.tap(R.id.outgoing_call);
            // performItemClick with position 0 and id 0 stands in for a tap on the only outgoing
            // row.
            ListView l = d.front().findViewById(R.id.list_calllog);
            l.performItemClick(l.getChildAt(0), 0, 0);
            d.until("dial", 3000, () -> d.front().findViewById(R.id.dialer_keypad).isShown());
            assertEquals("123", d.text(R.id.uri));

            // The menu's Delete clears the incoming tab; Cancel keeps it.
            d.tap(R.id.call_log);
            // Only Alice remains on the opening tab, because Bob's missed row was deleted above.
            assertEquals("Alice Smith 0455", rows());
            // Cancel comes first, so the row must survive the negative button before the positive
            // button clears it.
            shadowOf(d.front()).clickMenuItem(R.id.action_delete);
            ok(DialogInterface.BUTTON_NEGATIVE);
            assertEquals("Alice Smith 0455", rows());
            shadowOf(d.front()).clickMenuItem(R.id.action_delete);
            ok(DialogInterface.BUTTON_POSITIVE);
            assertEquals("", rows());
            d.tap(R.id.outgoing_call);
            // The outgoing row is still there after the clear, so the menu delete left the
            // outgoing tab alone.
            assertEquals("123 ", rows());
        } finally {
            base.stop();
        }
    }

    /**
     * Waits up to 8 s for PhoneActivity to show text containing "00:00:0", lets 1.5 s pass, ends
     * the line and waits for StartActivity. Every call it ends therefore leaves the dial screen in
     * front for the next step.
     */
    private void talkAndEnd() {
        d.until("talking", 8000, () -> d.front() instanceof PhoneActivity && d.texts(d.front()).contains("00:00:0"));
        d.pump(1500);
        d.tap(R.id.line_end);
        d.until("dial", 5000, () -> d.front() instanceof StartActivity);
    }

    /** Name and number of each row on the shown tab. */
    private String rows() {
        // The 800 ms pump lets the list catch up with the last tap before it is read.
        d.pump(800);
        ListView l = d.front().findViewById(R.id.list_calllog);
        StringBuilder s = new StringBuilder();
        // Only the ListView's current child views are read, so rows outside the visible ones would
        // not appear. An empty list gives the empty string.
        for (int i = 0; i < l.getChildCount(); i++) {
            // Rows are joined with " | "; for example, two rows give "Bob 0466 | Alice Smith
            // 0455".
            s.append(i > 0 ? " | " : "").append(((TextView) l.getChildAt(i).findViewById(R.id.name)).getText())
                    .append(' ').append(((TextView) l.getChildAt(i).findViewById(R.id.dial_number)).getText());
        }
        return s.toString();
    }

    /** Opens the first row's details and taps one of its buttons. */
    private void detail(int button) {
        ListView l = d.front().findViewById(R.id.list_calllog);
        // item_button on the first row opens the details dialog. The first 300 ms pump lets the
        // dialog appear, and the second lets the tapped button's action run.
        l.getChildAt(0).findViewById(R.id.item_button).performClick();
        d.pump(300);
        d.dialog().findViewById(button).performClick();
        d.pump(300);
    }

    /**
     * Answers the app's latest outgoing request, which must be ACTION_PICK, with the given contact
     * uri as a RESULT_OK result.
     */
    private void pick(Uri contact) {
        d.pump(100);
        Intent request = d.otherIntents.get(d.otherIntents.size() - 1);
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(d.front()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(contact));
        d.pump(500);
    }

    /**
     * Clicks the given button of the dialog in front, which must be an AlertDialog; the pumps
     * before and after let it appear and then act.
     */
    private void ok(int button) {
        d.pump(100);
        ((AlertDialog) d.dialog()).getButton(button).performClick();
        d.pump(300);
    }
}
