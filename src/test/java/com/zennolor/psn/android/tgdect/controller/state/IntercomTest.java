package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.ListView;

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
import org.robolectric.fakes.RoboMenu;

import java.util.List;

/** Intercom to a handset the base lists, and on a line call transfer and conference. */
@RunWith(RobolectricTestRunner.class)
public class IntercomTest {

    static Menu menu(AppDriver d) {
        Menu m = new RoboMenu(d.front());
        d.front().onCreateOptionsMenu(m);
        // Prepare runs after create, as Android does, so items hidden in the current state come
        // out invisible.
        d.front().onPrepareOptionsMenu(m);
        return m;
    }

    static void choose(AppDriver d, int id) {
        Menu m = menu(d);
        // Fails if the item is hidden, so the test cannot make a choice the screen would not
        // offer.
        assertTrue(m.findItem(id).isVisible());
        d.front().onOptionsItemSelected(m.findItem(id));
        d.pump(100);
    }

    /**
     * Waits for the SelectActivity with the given title, clicks the row, then waits for a call
     * screen that shows the name and a running timer.
     */
    static void pick(AppDriver d, String title, int row, String name) {
        d.until(title, 5000, () -> d.front() instanceof SelectActivity && d.text(R.id.title).equals(title));
        d.pump(100);
        shadowOf((ListView) d.front().findViewById(R.id.list)).performItemClick(row);
        d.until("intercom with " + name, 5000, () -> d.front() instanceof PhoneActivity
                && d.text(R.id.messageName).equals(name) && d.text(R.id.message).matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void intercomTransferConference() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            base.handset("02", "Kitchen");
            d.pump(500);
            d.tap(R.id.intercom);
            // Two rows are expected: this handset and the Kitchen handset just added to the base.
            d.until("list", 5000, () -> d.front() instanceof SelectActivity && ((ListView) d.front().findViewById(R.id.list)).getCount() == 2);
            assertTrue(d.texts(d.front()).contains("[1 Handset 1] [2 Kitchen]"));
            pick(d, "Intercom", 1, "Kitchen");
            assertEquals(List.of("02"), base.invites);
            d.tap(R.id.intercom_end);
            d.until("dial screen", 8000, () -> d.front() instanceof StartActivity);

            d.press(R.id.dial7, false);
            d.tap(R.id.call);
            d.until("talking", 5000, () -> d.front() instanceof PhoneActivity && d.text(R.id.message).matches("\\d\\d:\\d\\d:\\d\\d"));
            assertFalse("conference needs a held line", menu(d).findItem(R.id.action_conference).isVisible());
            choose(d, R.id.action_intercom);
            // During a line call the intercom list is titled Transfer, and row 0 is handset 1.
            pick(d, "Transfer", 0, "Handset 1");
            choose(d, R.id.action_conference);
            d.until("conference", 5000, () -> menu(d).findItem(R.id.action_stop_conference).isVisible());
            choose(d, R.id.action_stop_conference);
            // Int, Conf and StopConf are the three INFO keys sent in this call, one for each menu
            // choice.
            d.until("conference stopped", 3000, () -> base.infos.size() == 3);
            assertEquals(List.of("key=Int", "key=Conf", "key=StopConf"), base.infos);

            choose(d, R.id.action_intercom);
            pick(d, "Transfer", 0, "Handset 1");
            d.tap(R.id.intercom_end);
            d.until("line handed to handset 1", 8000, () -> d.front() instanceof StartActivity && d.text(R.id.text_call).equals("In use"));
            // The invites are, in order: the Kitchen intercom, the dialled 7, and handset 1 once
            // for each of the two transfers.
            assertEquals(List.of("02", "7", "01", "01"), base.invites);
        } finally {
            base.stop();
        }
    }
}
