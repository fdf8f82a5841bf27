package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A flash that fails shows E6-01; the base comes back as "Updatefail" and the app resumes the update. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateResumeTest {

    @Test
    public void failedFlashIsResumedWhenTheBaseAnswersUpdatefail() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase();
        // An older version than V makes the app offer the update.
        base.firmware = "PRW1_______4.01";
        // Only the first flash fails; the second succeeds.
        base.flashFailures = 1;
        base.start();
        try {
            AppDriver d = new AppDriver(false);
            byte[] image = FirmwareUpdateTest.placeExpansionFile(d.app, 6101451);
            FirmwareUpdateTest.update(d);
            d.until("E6-01", 40000, () -> d.texts(d.front()).contains("(E6-01)"));
            ((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            d.until("updating", 30000, () -> d.texts(d.front()).contains("Updating"));
            // One upload for the failed flash and one for the resumed update.
            assertEquals(2, base.uploads.size());
            // The second upload leaves the base's stored image equal to the source bytes.
            assertArrayEquals(image, base.file(FirmwareUpdateTest.V));
            d.until("registered again", 10000, () -> FirmwareUpdateTest.registered() && d.dialog() == null);
            assertEquals(FirmwareUpdateTest.V, base.firmware);
        } finally {
            base.stop();
        }
    }
}
