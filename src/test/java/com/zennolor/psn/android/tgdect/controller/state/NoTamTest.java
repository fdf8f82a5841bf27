package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.MoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A base without an answering machine: More does not offer it. */
@RunWith(RobolectricTestRunner.class)
public class NoTamTest {
    @Test
    public void noTam() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase();
        // This is set before start, so the base comes up without an answering machine.
        base.tamFunction = 0;
        base.start();
        try {
            AppDriver d = StartApp.registerFirstTime(new AppDriver(false));
            d.pump(1500);
            d.tap(R.id.more);
            ListView l = d.front().findViewById(R.id.list_more);
            // Seven rows are expected. Each row's item id is compared with LIST_TAM, so the check
            // does not depend on the row text.
            assertEquals(7, l.getCount());
            for (int i = 0; i < 7; i++)
                assertNotEquals(MoreAdapter.LIST_TAM, l.getItemIdAtPosition(i));
        } finally {
            base.stop();
        }
    }
}
