/*
 * Places a zip of exact length holding a random image at the expansion file path. A first-time
 * registration to a base with older firmware then brings up the update offer. update shortens the
 * restart wait and accepts the offer. The test checks that the base receives the image, reports V
 * and that the app reaches the in-service state again.
 */
package com.zennolor.psn.android.tgdect.controller.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.model.FirmwareVersionInfo;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TERMINAL_STATE;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A base with older firmware is offered the update; Update sends it the expansion file's image. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    /**
     * Name of the image's zip entry, and the version the base reports once updated.
     */
    static final String V = "PRW1_______4.02";

    /** The user's download: a zip of the given length holding the image, padded by a stored entry. */
    static byte[] placeExpansionFile(Context c, long length) throws Exception {
        // Seed 1 gives the same image bytes on every run.
        byte[] image = new byte[4000];
        new Random(1).nextBytes(image);
        File f = new File(FirmwareVersionInfo.getExpansionFilePath(c));
        f.getParentFile().mkdirs();
        // Each pass rewrites the zip and adds the shortfall to the padding: the first pass uses
        // pad 0, measures length L0, and the next pass adds 6101451 - L0 bytes. The image and
        // headers are unchanged, so the file then matches the target.
        for (long pad = 0; f.length() != length; pad += length - f.length()) {
            try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
                z.putNextEntry(new ZipEntry(V));
                z.write(image);
                ZipEntry e = new ZipEntry("pad");
                CRC32 crc = new CRC32();
                crc.update(new byte[(int) pad]);
                // A stored entry needs its size and CRC set before its data is written, and it
                // adds exactly pad bytes of data to the file.
                e.setMethod(ZipEntry.STORED);
                e.setSize(pad);
                e.setCrc(crc.getValue());
                z.putNextEntry(e);
                z.write(new byte[(int) pad]);
            }
        }
        return image;
    }

    /** Registers to an older base, waits for the offer and taps Update; the 90 s restart wait is cut to 1 s. */
    @SuppressWarnings("unchecked")
    static void update(AppDriver d) throws Exception {
        StartApp.registerFirstTime(d);
        // Registration against the older base brings up the update offer dialog.
        d.until("update offer", 5000, () -> d.dialog() instanceof AlertDialog);
        // Reflection replaces the FWDL_RESTART interval in the model's timer map with 1000 ms
        // before Update starts the restart wait.
        Field f = ModelInterface.class.getDeclaredField("mIntervals");
        f.setAccessible(true);
        ((Map<TIMER_TYPE, Long>) f.get(ModelInterface.getInstance())).put(TIMER_TYPE.FWDL_RESTART, 1000L);
        ((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static boolean registered() {
        // INS is the terminal state the app reaches once it is registered and in service.
        return ModelInterface.getInstance().getCallInterface().getTerminalState() == TERMINAL_STATE.INS;
    }

    @Test
    public void updateSendsTheImageAndTheAppRegistersAgain() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase();
        base.firmware = "PRW1_______4.01";
        base.start();
        try {
            AppDriver d = new AppDriver(false);
            byte[] image = placeExpansionFile(d.app, 6101451);
            update(d);
            d.until("updating", 40000, () -> d.texts(d.front()).contains("Updating"));
            // The base holds the image under the entry name V, byte for byte.
            assertArrayEquals(image, base.file(V));
            d.until("registered again", 10000, () -> registered() && d.dialog() == null);
            assertEquals(V, base.firmware);
        } finally {
            base.stop();
        }
    }
}
