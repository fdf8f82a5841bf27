/*
 * Checks the dial screen's Contacts button. Each call to pick taps it, answers the resulting pick
 * request through Robolectric's receiveResult and pumps so the app can update the dial field.
 * Picked numbers add up in that field: Eve's 0999 followed by Dan's second number gives 09990888.
 * The three rejected picks that follow must leave that value as it is.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.FakeContacts;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Contacts tab puts a picked contact's number in the dial field. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Set in pickNumber and read by pick.
     */
    private AppDriver d;

    @Test
    public void pickNumber() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            FakeContacts contacts = FakeContacts.install();
            Uri eve = contacts.add(1, "Eve", "0999");
            Uri dan = contacts.add(2, "Dan", "0777", "0888");
            // The third contact's single number is 47 digits long.
            Uri tooLong = contacts.add(3, "Long", "12345678901234567890123456789012345678901234567");
            d = StartApp.registerFirstTime(new AppDriver(true));
            d.pump(1000);

            pick(Activity.RESULT_OK, eve);
            assertEquals("0999", d.text(R.id.uri));
            // Several numbers: the picker offers them and the chosen one is appended.
            pick(Activity.RESULT_OK, dan);
            AlertDialog picker = (AlertDialog) d.dialog();
            // Dan has two numbers, so the picker lists two items; position 1 is 0888, the second
            // number added.
            assertEquals(2, picker.getListView().getCount());
            picker.getListView().performItemClick(null, 1, 1);
            d.pump(500);
            // The field is appended to rather than replaced: 0999 followed by 0888.
            assertEquals("09990888", d.text(R.id.uri));

            // A cancelled pick, a contact without a number and a number over 48 digits change nothing.
            pick(Activity.RESULT_CANCELED, null);
            // Contact id 9 was never added, so this uri matches no contact and the app shows its
            // "No number" toast.
            pick(Activity.RESULT_OK, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "9"));
            d.toast("No number");
            pick(Activity.RESULT_OK, tooLong);
            d.toast("Cannot make a call now.");
            assertEquals("09990888", d.text(R.id.uri));
        } finally {
            base.stop();
        }
    }

    private void pick(int result, Uri contact) {
        d.tap(R.id.contacts);
        Intent request = d.otherIntents.get(d.otherIntents.size() - 1);
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // A null contact sends no result intent at all, which is what a cancelled picker returns.
        shadowOf(d.front()).receiveResult(request, result, contact == null ? null : new Intent().setData(contact));
        d.pump(500);
    }
}
