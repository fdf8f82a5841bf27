/*
 * Drives the call-log provider through CallLogUtility and the raw content resolver to pin its size
 * cap, its ordering and its URI rules. It adds 101 calls and checks that only the newest 100
 * remain. It then exercises update, delete and insert against a single-row URI, and a query on an
 * unmatched path.
 */
package com.zennolor.psn.android.tgdect.datamanager.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.datamanager.utility.CallLogUtility;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.CallLog.CallLogInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call log keeps the newest 100 calls and serves single rows by their URI only. */
@RunWith(RobolectricTestRunner.class)
public class CallLogProviderTest {

    @Test
    public void rules() {
        Context c = RuntimeEnvironment.getApplication();
        ContentResolver cr = c.getContentResolver();
        Uri last = null;
        for (int i = 0; i < 101; i++) {
            // Numbers run from "0" to "100" with dates 1000+i; every call but the last has type 2,
            // and the last has type 1.
            last = CallLogUtility.addCall(null, c, "" + i, CallLogInfo.PRESENTATION_ALLOWED, i < 100 ? 2 : 1, 1000 + i, 0, "");
        }
        try (Cursor all = CallLogUtility.query(cr, new String[] {"number"}, null, null, "date")) {
            assertEquals(100, all.getCount());
            all.moveToFirst();
            // Sorted by date, the oldest survivor is "1", so adding the 101st call pushed out "0",
            // the oldest.
            assertEquals("1", all.getString(0));
        }
        // The last outgoing call is "99", the newest type-2 entry, and not the type-1 call "100".
        assertEquals("99", CallLogUtility.getLastOutgoingCall(c));

        Uri row = last;
        ContentValues v = new ContentValues();
        v.put("type", 3);
        // On a single-row URI an update succeeds, but a delete with a selection and an insert are
        // both rejected.
        assertEquals(1, cr.update(row, v, null, null));
        assertThrows(UnsupportedOperationException.class, () -> cr.delete(row, "type=3", null));
        assertThrows(IllegalArgumentException.class, () -> cr.insert(row, v));
        // A path the provider does not match throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> cr.query(Uri.parse("content://tgdect.calllog/calllog/generalsettings"), null, null, null, null));
        // A plain delete of the row URI removes exactly that row, and the bulk delete then clears
        // the remaining 99.
        assertEquals(1, cr.delete(row, null, null));
        assertEquals(99, CallLogUtility.delete(cr, null, null));
    }
}
