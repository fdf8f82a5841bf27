package com.zennolor.psn.android.tgdect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: plays Android and a first-time user against the stand-in base on loopback, from the
 * launcher to the dial screen, printing each screen and drawing the last one to target/start.png.
 * Not a test; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBase.loopbackWifi();
        StandInBase base = new StandInBase().start();
        try {
            AppDriver d = registerFirstTime(new AppDriver(true));
            d.pump(1000);
            d.describe(d.front());
            View root = d.front().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Registered to " + base.name + " as handset " + base.handsets());
        } finally {
            base.stop();
        }
    }

    /** Launch, Agree, OK, Start the base search: the one base found is registered. */
    public static AppDriver registerFirstTime(AppDriver d) throws Exception {
        d.grantAllPermissions();
        d.agreeToEula();
        ((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.until("dial screen", 30000, () -> d.front() instanceof StartActivity && !d.front().isFinishing());
        return d;
    }
}
