/*
 * Points the system default ringtone at different uris and opens More → Ringtone for each one. An
 * internal uri, a missing external entry and a non-MP3 entry must each show an error, which
 * ringtone confirms before returning to the dial screen. The MP3 entry moves on to handset
 * selection and sending. Transfers.Media supplies the names and bytes behind the external uris,
 * and the base must end up holding the same bytes under the file name.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.media.RingtoneManager;
import android.net.Uri;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone's default ringtone goes to the handsets, if it is an MP3 file on external storage. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTransferTest {

    /**
     * error is matched with contains against the screen text, so the leading bracket ties it to
     * the start of a text item.
     */
    static void ringtone(AppDriver d, String uri, String error) {
        RingtoneManager.setActualDefaultRingtoneUri(d.app, RingtoneManager.TYPE_RINGTONE, Uri.parse(uri));
        Transfers.more(d, MoreAdapter.LIST_RINGTONE);
        // With a null error, nothing is confirmed and the ringtone page stays in front for the
        // caller.
        if (error != null) {
            assertTrue(d.texts(d.front()), d.texts(d.front()).contains(error));
            Transfers.ok(d);
            d.tap(R.id.dialer);
        }
    }

    @Test
    public void sendRingtone() throws Exception {
        StandInBase base = new StandInBase();
        try {
            AppDriver d = Transfers.phone(base);
            // The same bytes also back the .ogg entry, so its rejection cannot come from the file
            // contents.
            byte[] mp3 = "ID3 bells".getBytes();
            Transfers.Media.put("content://media/external/audio/media/7", "Bells.mp3", mp3);
            Transfers.Media.put("content://media/external/audio/media/9", "Chime.ogg", mp3);
            ringtone(d, "content://media/internal/audio/media/3", "[The current ringtone cannot be sent.");
            // Entry 8 was never put into Transfers.Media, so the lookup finds nothing.
            ringtone(d, "content://media/external/audio/media/8", "[The file was not found.");
            ringtone(d, "content://media/external/audio/media/9", "[This data format is not supported.");
            ringtone(d, "content://media/external/audio/media/7", null);
            assertTrue(d.texts(d.front()), d.texts(d.front()).contains("[Ringtone] [Bells.mp3"));
            d.tap(R.id.btn_1);
            assertTrue(d.texts(d.front()).contains("[Select handsets] [Handset 1] [Send]"));
            d.tap(R.id.btn_1);
            d.until("the result", 10000, () -> d.texts(d.front()).contains("[Sending finished]"));
            // Sending to handset 1 must both announce a Music transfer and store Bells.mp3 byte
            // for byte.
            assertTrue(base.messages.contains("Transfer:Music;PS=100000"));
            assertArrayEquals(mp3, base.file("Bells.mp3"));
        } finally {
            base.stop();
        }
    }
}
