/*
 * Shares images by content URI to SendImageReceiver and follows the wallpaper transfer to a
 * StandInBase handset. share resets toasts, starts the send intent and pumps, so each share can be
 * checked for the busy toast. The test covers four cases: a share refused with only the first
 * handset set up, a screen-size picture sent without cropping, a share refused while a transfer
 * runs, and a larger picture that goes through the cropper's output URI before upload.
 */
package com.zennolor.psn.android.tgdect.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.Transfers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A picture shared to the app becomes handset wallpaper; refused while no handset takes data or a transfer runs. */
@RunWith(RobolectricTestRunner.class)
public class SendImageReceiverTest {

    static void share(AppDriver d, Uri image) {
        // Clears earlier toasts so a later toast check sees only what this share caused.
        ShadowToast.reset();
        d.start(new Intent(Intent.ACTION_SEND).setClassName(d.app, SendImageReceiver.class.getName())
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, image));
        d.pump(1500);
    }

    @Test
    public void shareImage() throws Exception {
        StandInBase base = new StandInBase();
        base.handset("01", "Handset 1", 1);
        // A 3000 ms transfer keeps sending long enough for the second share to arrive during it.
        base.xferMs = 3000;
        try {
            AppDriver d = Transfers.phone(base);
            Uri image = Transfers.Media.put("content://media/external/images/media/3", "shot.png", Transfers.png(240, 264, 0xFF20C040));
            share(d, image);
            // With only handset "01" set up, the share is refused as busy; adding "02" next lets
            // the next share reach the handset picker.
            d.toast("The system is busy.");
            base.handset("02", "Kitchen");
            d.pump(1000);
            // A picture of the handset's screen size needs no cropping.
            share(d, image);
            // The picker lists only Kitchen, and on failure the message is the full screen text.
            assertTrue(d.texts(d.front()), d.texts(d.front()).contains("[Wallpaper] [Select handsets] [Kitchen] [Send]"));
            d.tap(R.id.btn_1);
            d.until("sending", 5000, () -> d.texts(d.front()).contains("[Sending…]"));
            share(d, image);
            // A share made while Sending… is shown is refused in the same way.
            d.toast("The system is busy.");
            d.until("the result", 10000, () -> d.texts(d.front()).contains("[Sending finished]"));
            // The base's second message is the wallpaper transfer command.
            assertEquals("Transfer:WallPaper;PS=010000", base.messages.get(1));
            // The upload is the 240x264 picture converted to RGB565 without scaling.
            assertArrayEquals(Transfers.rgb565(240, 264, 0xFF20C040), base.file(base.uploads.get(0)));
            // Any other size is cropped first: the cropper writes to the output the app gave it.
            d.tap(R.id.btn_4);
            share(d, Transfers.Media.put("content://media/external/images/media/4", "big.jpg", Transfers.png(640, 480, 0xFF2040C0)));
            // The crop request is the last intent the app sent outside itself, and its
            // EXTRA_OUTPUT is where the cropped image must be written.
            Uri out = d.otherIntents.get(d.otherIntents.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A 264x290 image is placed at that URI and then handed back as the crop result.
            Transfers.Media.put(out.toString(), "cropped.png", Transfers.png(264, 290, 0xFF2040C0));
            Transfers.result(d, out);
            d.tap(R.id.btn_1);
            d.until("the second result", 10000, () -> base.uploads.size() == 2 && d.texts(d.front()).contains("[Sending finished]"));
            // 126720 bytes is 240 x 264 x 2, so the 264x290 crop is brought to 240x264 at 2 bytes
            // per RGB565 pixel.
            assertEquals(126720, base.file(base.uploads.get(1)).length);
        } finally {
            base.stop();
        }
    }
}
