package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.DialActivity;
import com.zennolor.psn.android.tgdect.view.activity.PhoneActivity;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The voice-quality alarm, mute, speaker, R/flash, the in-call keypad and hold on a line call. */
@RunWith(RobolectricTestRunner.class)
public class InCallTest {

    @Test
    public void inCallControls() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            AudioManager audio = d.app.getSystemService(AudioManager.class);
            d.press(R.id.dial5, false);
            d.tap(R.id.call);
            // A call counts as connected once the message field of PhoneActivity shows an hh:mm:ss
            // timer.
            d.until("talking", 5000, () -> d.front() instanceof PhoneActivity && d.text(R.id.message).matches("\\d\\d:\\d\\d:\\d\\d"));
            // The mic stays muted for a second after dialling; Robolectric's clock moves only when told.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            d.until("mic open", 3000, () -> !base.micMuted());

            // 5 s of a weak Wi-Fi signal sound the voice-quality alarm; 10 s of a good one stop its repeats.
            ModelInterface model = ModelInterface.getInstance();
            // The 8 s limit leaves some margin over the weak-signal delay before the alarm timer
            // is expected to start.
            rssi(d, -90);
            d.until("voice-quality alarm", 8000, () -> model.isTimerStart(TIMER_TYPE.VOICE_QUALITY_ALARM));
            rssi(d, -60);
            // 14 s covers the good-signal period; the further 6 s pump then confirms the alarm
            // does not start again.
            d.until("alarm stopped", 14000, () -> !model.isTimerStart(TIMER_TYPE.VOICE_QUALITY_ALARM));
            d.pump(6000);
            assertFalse(model.isTimerStart(TIMER_TYPE.VOICE_QUALITY_ALARM));

            d.tap(R.id.line_mute);
            d.until("mic muted", 3000, base::micMuted);
            d.toast("Mute on");
            d.tap(R.id.line_mute);
            assertFalse(base.micMuted());
            d.tap(R.id.line_speaker);
            assertTrue(audio.isSpeakerphoneOn());
            // The speaker button rests for 300 ms after a press.
            d.until("speaker enabled", 2000, () -> d.front().findViewById(R.id.line_speaker).isEnabled());
            d.tap(R.id.line_speaker);
            assertFalse(audio.isSpeakerphoneOn());

            // R/flash is sent first, which is why the base's INFO list begins with F before the
            // keypad digits.
            d.tap(R.id.line_fr);
            d.tap(R.id.line_dialer);
            // Excluding StartActivity stops the idle dial screen from meeting the wait, so only
            // the in-call keypad does.
            d.until("keypad", 3000, () -> d.front() instanceof DialActivity && !(d.front() instanceof StartActivity));
            for (int key : new int[] {R.id.dial1, R.id.dial2, R.id.dialSharp, R.id.dialAster, R.id.dial0}) {
                d.press(key, false);
            }
            // Six INFOs are expected: F from R/flash plus one for each of the five keypad presses;
            // the same digits collect in the uri field as 12#*0.
            d.until("keys sent", 5000, () -> base.infos.size() == 6);
            assertEquals(List.of("F", "1", "2", "#", "*", "0"), base.infos);
            assertEquals("12#*0", d.text(R.id.uri));
            d.tap(R.id.cancel);
            d.until("call screen", 3000, () -> d.front() instanceof PhoneActivity);

            // Mute is switched on before Hold so that the last check shows hold clearing it; the
            // Hold key is the seventh INFO, index 6.
            d.tap(R.id.line_mute);
            d.tap(R.id.line_hold);
            d.until("held", 5000, () -> d.front() instanceof StartActivity && d.text(R.id.text_call).equals("On hold"));
            assertEquals("key=Hold", base.infos.get(6));
            assertFalse("hold takes the mute off", base.micMuted());
        } finally {
            base.stop();
        }
    }

    /**
     * Fetches the current WifiInfo, changes its RSSI through its shadow, then stores it back as
     * the connection info the shadow WifiManager returns.
     */
    private static void rssi(AppDriver d, int dBm) {
        WifiManager wm = d.app.getSystemService(WifiManager.class);
        WifiInfo info = wm.getConnectionInfo();
        shadowOf(info).setRssi(dBm);
        shadowOf(wm).setConnectionInfo(info);
    }
}
