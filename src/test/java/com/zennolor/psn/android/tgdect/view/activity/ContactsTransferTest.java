/*
 * Serves a fake address book from BOOK through the Contacts provider, registered under the
 * contacts authority, and drives the More → Contacts transfer with handset 02 marked off. The
 * provider answers three kinds of query from the same table: contact rows, phone rows and a photo
 * data row, each filtered by a contact id taken from the selection or from the end of the uri. The
 * test covers building and clearing the list, adding the whole book, sending when one handset
 * cannot receive, the exact message and phonebook file the base stores, and a cancel during the
 * photo upload.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Contacts and their photos go to the base and on to the chosen handsets. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTransferTest {

    /** The phone's address book: id, lookup key, name, photo data row (0 none), numbers. */
    static final Object[][] BOOK = {
            {1L, "lk-alice", "Alice", 11L, new String[] {"0123456", "0987654"}},
            {2L, "lk-bob", "Bob", 0L, new String[] {"555"}},
    };

    /**
     * Only query does any work: insert, delete and update change nothing, and getType returns
     * null.
     */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }

        /**
         * Example: the uri contacts/1 with no selection sets only to "1" from the last segment and
         * yields Alice's contact row. A query whose last segment is phones, with selection
         * "contact_id=?" and args {"2"}, yields Bob's single number.
         */
        public Cursor query(Uri u, String[] p, String sel, String[] args, String order) {
            List<String> s = u.getPathSegments();
            String last = s.get(s.size() - 1), only = null;
            // The regex takes the id either written inline or from args[0] when a ? placeholder is
            // used; a null selection is matched as an empty string and finds nothing.
            Matcher m = Pattern.compile("contact_id\\s*=\\s*(\\d+|\\?)").matcher(sel == null ? "" : sel);
            if (m.find())
                only = m.group(1).equals("?") ? args[0] : m.group(1);
            else if (s.get(0).equals("contacts") && last.matches("\\d+"))
                only = last;
            List<Object[]> rows = new ArrayList<>();
            for (Object[] c : BOOK) {
                // Ids are compared as strings, so the filter "1" matches the Long 1 through "" +
                // c[0].
                if (only != null && !only.equals("" + c[0]))
                    continue;
                // The first path segment decides contacts rows; otherwise a last segment of phones
                // gives one row per number, and a last segment equal to a photo id gives that
                // contact's picture as a 96×96 image in one colour, built by Transfers.png and
                // returned as data15.
                if (s.get(0).equals("contacts"))
                    rows.add(new Object[] {"_id", c[0], "lookup", c[1], "display_name", c[2], "photo_id", c[3]});
                else if (last.equals("phones"))
                    for (String n : (String[]) c[4])
                        rows.add(new Object[] {"data1", n, "lookup", c[1], "contact_id", c[0]});
                else if (last.equals("" + c[3]))
                    rows.add(new Object[] {"_id", c[3], "data15", Transfers.png(96, 96, 0xFF3366CC)});
            }
            // Each row is a flat list of column names and values. A requested column that the row
            // lacks stays null, and row columns that were not requested are dropped.
            MatrixCursor r = new MatrixCursor(p);
            for (Object[] row : rows) {
                Object[] v = new Object[p.length];
                // j steps by 2 so that it lands only on column names, with the value at j + 1.
                for (int i = 0; i < p.length; i++)
                    for (int j = 0; j < row.length; j += 2)
                        if (row[j].equals(p[i]))
                            v[i] = row[j + 1];
                r.addRow(v);
            }
            return r;
        }

        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void sendContacts() throws Exception {
        // Registered before the app is built, so the app's queries to the contacts authority reach
        // the provider above.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        StandInBase base = new StandInBase();
        // Handset 02, named Kitchen, is known to the base but marked off, which is why the send
        // below ends incomplete.
        base.handset("02", "Kitchen");
        base.off.add("02");
        base.ftpRate = 4000;
        try {
            AppDriver d = Transfers.phone(base);
            Transfers.more(d, MoreAdapter.LIST_CONTACTS);
            d.tap(R.id.btn_1);
            Transfers.result(d, Uri.parse("content://com.android.contacts/contacts/1"));
            // Alice picked twice stays once in the list.
            d.tap(R.id.btn_1);
            Transfers.result(d, Uri.parse("content://com.android.contacts/contacts/1"));
            // The count follows numbers, not people: Alice alone gives 2, and the second pick of
            // her adds nothing.
            assertTrue(d.texts(d.front()), d.texts(d.front()).contains("[Contacts: 2, photos: 1] [Alice] [2] [Add to list] [Clear list]"));
            // The same button clears a non-empty list here; on the emptied list it is tapped again
            // and, after confirming, fills the list from the whole book.
            d.tap(R.id.btn_2);
            Transfers.ok(d);
            assertTrue(d.texts(d.front()).contains("[Contacts: 0, photos: 0] [Add contacts to the list.]"));
            d.tap(R.id.btn_2);
            Transfers.ok(d);
            d.pump(1500);
            assertTrue(d.texts(d.front()).contains("[Contacts: 3, photos: 1] [Alice] [2] [Bob] [1]"));
            d.tap(R.id.btn_3);
            d.pump(1500);
            assertTrue(d.texts(d.front()).contains("[Select handsets] [Photos are sent to the selected handsets.] [Handset 1] [Kitchen] [Send]"));
            d.tap(R.id.btn_1);
            d.until("the result", 20000, () -> d.texts(d.front()).contains("[Sending incomplete]"));
            assertTrue(d.texts(d.front()).contains("[Contacts] [2/2] [Handset 1] [1/1] [Kitchen] [The handset could not receive the data. (E5-04)] [Close]"));
            // The second message the base received is the transfer request, announcing both phone
            // data and photo data.
            assertEquals("Transfer:PhoneBook;Phone_data=yes;Photo_data=yes;PS=110000", base.messages.get(1));
            // Alice's card names her photo file by her lookup key plus _photo.bin. Bob's photo id
            // is 0, so his card has no PHOTO line.
            assertEquals("BEGIN:VCARD\nPHOTO:lk-alice_photo.bin\nFN:Alice\nTEL:0123456\nTEL:0987654\nEND:VCARD\n\n"
                    + "BEGIN:VCARD\nFN:Bob\nTEL:555\nEND:VCARD\n\n", new String(base.file("phonebook.txt")));
            // The 96×96 picture reaches the base as a 72×72 RGB565 image in the same colour.
            assertArrayEquals(Transfers.rgb565(72, 72, 0xFF3366CC), base.file("lk-alice_photo.bin"));

            // Again, cancelled while the photo goes up: the base is told and keeps no part of it.
            d.tap(R.id.btn_4);
            // The result screen is left and the list is refilled with the same button-and-confirm
            // steps as above before sending again.
            Transfers.more(d, MoreAdapter.LIST_CONTACTS);
            d.tap(R.id.btn_2);
            Transfers.ok(d);
            d.pump(1500);
            d.tap(R.id.btn_3);
            d.pump(1500);
            d.tap(R.id.btn_1);
            // Waiting for the end of the phone data places the cancel below during the photo
            // upload.
            d.until("the photo upload", 10000, () -> base.messages.contains("TransferEnd:PhoneBook=Phone_data;"));
            d.pump(500);
            d.tap(R.id.btn_4);
            Transfers.ok(d);
            // Finishes only when More is shown again and the photo file is no longer on the base.
            d.until("More", 10000, () -> d.texts(d.front()).startsWith(" [Answering machine] [Contacts]") && base.file("lk-alice_photo.bin") == null);
            assertTrue(base.messages.contains("TransferCancel:"));
        } finally {
            base.stop();
        }
    }
}
