package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.view.KeyEvent;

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
import org.robolectric.shadows.ShadowMediaPlayer;

/** The base rings with a caller ID; the phone shows it and rings; Answer, Ring off, or a missed call. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /**
     * Shadow of the most recently created MediaPlayer; it is null until a player is created and is
     * replaced by each new one.
     */
    static ShadowMediaPlayer player;

    /**
     * Requires both the ring stream and the STARTED state, so a stopped ring player or a player on
     * another stream reads as not ringing.
     */
    static boolean ringing() {
        return player != null && player.getTheAudioStreamType() == AudioManager.STREAM_RING
                && player.getState() == ShadowMediaPlayer.State.STARTED;
    }

    /**
     * Makes the base ring with a caller ID, waits for the incoming screen showing the number,
     * checks the name, then waits for the ringtone.
     */
    static void rings(AppDriver d, StandInBase base, String number, String name) {
        base.ring(number, name);
        d.until("incoming screen", 5000, () -> d.front() instanceof PhoneActivity && d.text(R.id.messageNumber).equals(number));
        assertEquals(name, d.text(R.id.messageName));
        d.until("ringing", 3000, IncomingCallTest::ringing);
    }

    @Test
    public void answerRejectAndMiss() throws Exception {
        // Giving every source a 60 s media info lets the shadow player be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> player = s);
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            rings(d, base, "0301234", "Alice");
            // Volume down stops the ringtone but, as asserted below, leaves the call on screen
            // ready to be answered.
            d.front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            d.until("silenced", 3000, () -> !ringing());
            assertTrue("a volume key only silences", d.front() instanceof PhoneActivity);
            d.tap(R.id.incoming_call);
            d.until("talking", 5000, () -> d.text(R.id.message).matches("\\d\\d:\\d\\d:\\d\\d"));
            assertEquals("Alice", d.text(R.id.messageName));
            base.hangUp();
            d.until("idle", 8000, () -> d.front() instanceof StartActivity);

            rings(d, base, "0302222", "Bob");
            d.tap(R.id.incoming_end);
            d.until("idle", 8000, () -> d.front() instanceof StartActivity);
            assertFalse(ringing());

            rings(d, base, "0303333", "Carol");
            base.hangUp();
            d.until("idle", 8000, () -> d.front() instanceof StartActivity);
            assertFalse(ringing());
            // Type 1 selects incoming calls and the missed-call check below uses 3, matching the
            // CallLog.Calls INCOMING_TYPE and MISSED_TYPE values.
            try (Cursor c = CallLogUtility.query(d.app.getContentResolver(), new String[] {"number"}, "type = 1", null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals("the answered call is an incoming one", "0301234", c.getString(0));
            }
            // The controller thread writes the log; the newest missed call is Carol's.
            d.until("Carol's missed call", 3000, () -> {
                try (Cursor c = CallLogUtility.query(d.app.getContentResolver(), new String[] {"number"}, "type = 3", null, "date DESC")) {
                    return c.moveToFirst() && "0303333".equals(c.getString(0));
                }
            });
            // The missed call also posts a notification whose text is the caller's name.
            assertTrue(shadowOf(d.app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                    .anyMatch(n -> "Carol".equals(String.valueOf(n.extras.getCharSequence("android.text")))));
        } finally {
            base.stop();
        }
    }
}
