/*
 * Drives the wallpaper transfer end to end against a loopback base unit with a phone already
 * registered by Transfers.phone. It first checks that a missing SD card stops the flow with a
 * dialog, then returns a gallery picture, checks the crop request the app sends next, and returns
 * a cropped picture. After handset 1 is picked and sent, it checks the base's SIP message, the
 * uploaded file name and the uploaded pixel bytes.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** A picture from the gallery, cropped to the handset screen, becomes its wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTransferTest {

    @Test
    public void sendWallpaper() throws Exception {
        StandInBase base = new StandInBase();
        try {
            AppDriver d = Transfers.phone(base);
            // The card is removed only after registration, so the wallpaper entry still opens and
            // shows the no-card dialog instead of a picker.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
            Transfers.more(d, MoreAdapter.LIST_WALLPAPER);
            assertTrue(d.texts(d.front()).contains("[No SD card]"));
            Transfers.ok(d);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            d.tap(R.id.dialer);
            Transfers.more(d, MoreAdapter.LIST_WALLPAPER);
            Uri photo = Transfers.Media.put("content://media/external/images/media/5", "a.png", Transfers.png(600, 400, 0xFF3366CC));
            // Transfers.result answers the picker the app started last and returns the next intent
            // the app starts, here the crop request.
            Intent crop = Transfers.result(d, photo);
            assertEquals(photo, crop.getData());
            assertEquals(240, crop.getIntExtra("aspectX", 0));
            assertEquals(264, crop.getIntExtra("aspectY", 0));
            Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The returned 363x400 crop is not exactly 240:264, so the upload check below shows
            // the app scales it to the screen size.
            Transfers.Media.put(out.toString(), "cropped.png", Transfers.png(363, 400, 0xFF3366CC));
            Transfers.result(d, out);
            assertTrue(d.texts(d.front()).contains("[Wallpaper] [Select handsets] [Handset 1] [Send]"));
            d.tap(R.id.btn_1);
            d.until("the result", 10000, () -> d.texts(d.front()).contains("[Sending finished]"));
            // PS carries one digit per handset slot; the leading 1 selects handset 01.
            assertTrue(base.messages.contains("Transfer:WallPaper;PS=100000"));
            String name = base.uploads.get(0);
            assertTrue(name, name.matches("WP\\d{12}\\.bmp"));
            // 0xFF3366CC packs to RGB565 0x3339, so the file must be 126720 bytes of repeating
            // 0x33, 0x39.
            assertArrayEquals(Transfers.rgb565(240, 264, 0xFF3366CC), base.file(name));
        } finally {
            base.stop();
        }
    }
}
