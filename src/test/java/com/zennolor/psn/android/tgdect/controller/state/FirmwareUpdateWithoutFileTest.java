package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A firmware update without a complete expansion file: a download one byte short gives E6-01 and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateWithoutFileTest {

    @Test
    public void incompleteDownloadShowsE6_01AndStaysIdle() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase();
        base.firmware = "PRW1_______4.01";
        base.start();
        try {
            AppDriver d = new AppDriver(false);
            FirmwareUpdateTest.placeExpansionFile(d.app, 6101450);
            FirmwareUpdateTest.update(d);
            d.until("E6-01", 5000, () -> d.texts(d.front()).contains("(E6-01)"));
            // One more second of pumping after the error lets any late Transfer reach the base, so
            // the negative check below cannot pass just because the check ran too early.
            d.pump(1000);
            assertTrue(FirmwareUpdateTest.registered());
            assertFalse(base.messages.stream().anyMatch(m -> m.startsWith("Transfer")));
            assertEquals("PRW1_______4.01", base.firmware);
        } finally {
            base.stop();
        }
    }
}
