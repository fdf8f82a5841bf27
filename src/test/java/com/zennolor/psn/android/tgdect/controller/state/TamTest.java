package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.MoreAdapter;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;
import com.zennolor.psn.android.tgdect.view.activity.TamActivity;
import com.zennolor.psn.android.tgdect.view.activity.Transfers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The base's answering machine, from More, each key as the base answers it. */
@RunWith(RobolectricTestRunner.class)
public class TamTest {
    StandInBase base = new StandInBase();
    AppDriver d;
    /**
     * Index in base.infos where the current step starts; key sets it, and any direct call to then
     * relies on the value set before it.
     */
    int n;

    /** Taps the key; then the base has received info (INFOs since the tap), the screen shows shown, and toast (if any) is up. */
    void key(int id, String info, String shown, String toast) {
        n = base.infos.size();
        ShadowToast.reset();
        d.tap(id);
        then(info, shown, toast);
    }

    void then(String info, String shown, String toast) {
        // The new INFOs are joined with commas, so an empty string means none arrived; a null
        // toast skips the toast check.
        d.until(info + " / " + shown + " / " + toast, 5000, () -> String.join(",", base.infos.subList(n, base.infos.size())).equals(info)
                && (d.text(R.id.message1) + " " + d.text(R.id.message2)).trim().equals(shown)
                && (toast == null || toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Clicks a button on the dialog the driver reports as showing; that dialog must be an
     * AlertDialog.
     */
    void dialog(int button) {
        ((AlertDialog) d.dialog()).getButton(button).performClick();
    }

    @Test
    public void tam() throws Exception {
        StandInBase.loopbackWifi();
        base.tamMs = 60000;
        base.start();
        try {
            for (int i = 0; i < 3; i++)
                base.tamMessage();
            d = StartApp.registerFirstTime(new AppDriver(false));
            d.pump(1500);
            Transfers.more(d, MoreAdapter.LIST_TAM);
            d.until("TAM", 5000, () -> d.front() instanceof TamActivity);
            then("", "New: 3 Total: 3", null);
            key(R.id.tam_play, "key=TAMnew_message", "Message: 1", null);
            key(R.id.tam_skip, "key=TAMskip", "Message: 2", null);
            key(R.id.tam_repeat, "key=TAMrepeat", "Message: 2", null);
            // Erase first pauses playback and asks for confirmation; Cancel releases the pause and
            // keeps message 2.
            key(R.id.tam_erase, "key=TAMpause", "Message: 2", null);
            dialog(AlertDialog.BUTTON_NEGATIVE);
            then("key=TAMpause,key=TAMpause_release", "Message: 2", null);
            // OK before the base confirmed the pause: the erase waits for it; the base goes on with the next message.
            n = base.infos.size();
            d.front().findViewById(R.id.tam_erase).performClick();
            dialog(AlertDialog.BUTTON_POSITIVE);
            then("key=TAMpause,key=TAMerase", "Message: 2", "Erased");
            key(R.id.tam_stop, "key=TAMstop", "New: 0 Total: 2", null);
            key(R.id.tam_play, "key=TAMall_message", "Message: 1", null);
            key(R.id.tam_skip, "key=TAMskip", "Message: 2", null);
            // Skipping past the last message returns the display to the summary.
            key(R.id.tam_skip, "key=TAMskip", "New: 0 Total: 2", null);
            // Erase all sends nothing until its dialog is confirmed.
            key(R.id.tam_erase_all, "", "New: 0 Total: 2", null);
            dialog(AlertDialog.BUTTON_POSITIVE);
            then("key=TAMall_erase", "New: 0 Total: 0", "Erased");
            key(R.id.tam_answer_off, "key=TAManswer_off", "New: 0 Total: 0", "Answering machine off");
            assertFalse(base.tamAnswer);
            key(R.id.tam_answer_on, "key=TAManswer_on", "New: 0 Total: 0", "Answering machine on");
            assertTrue(base.tamAnswer);
            // The speaker key sends no INFO to the base; it only shows a toast.
            key(R.id.tam_speaker, "", "New: 0 Total: 0", "Speaker off");
            d.tap(R.id.tam_end);
            d.until("dial screen", 5000, () -> d.front() instanceof StartActivity);
        } finally {
            base.stop();
        }
    }
}
