package com.zennolor.psn.android.tgdect.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.widget.ListView;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.stub.StandInBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The phone around the transfer jobs: SD card, MediaStore with its files, the More list, results of outside activities. */
public class Transfers {

    /** Starts the base and registers a phone with an SD card and a MediaStore to it; ends on the dial screen. */
    public static AppDriver phone(StandInBase base) throws Exception {
        StandInBase.loopbackWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, "media");
        base.start();
        AppDriver d = StartApp.registerFirstTime(new AppDriver(true));
        ShadowStatFs.registerStats(d.app.getExternalFilesDir(null), 1000, 500, 500);
        d.pump(1500);
        return d;
    }

    /** Taps More, then the entry of that MoreAdapter kind, which must be enabled. */
    public static void more(AppDriver d, int kind) {
        d.tap(R.id.more);
        ListView l = d.front().findViewById(R.id.list_more);
        for (int i = 0; i < l.getCount(); i++)
            if (l.getItemIdAtPosition(i) == kind) {
                if (!l.getAdapter().isEnabled(i))
                    throw new AssertionError("More entry " + kind + " is disabled");
                l.performItemClick(null, i, kind);
            }
        d.pump(1000);
    }

    public static void ok(AppDriver d) {
        ((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.pump(500);
    }

    /** The picker or cropper the app started last gives back uri; returns what the app asks for next. */
    public static Intent result(AppDriver d, Uri uri) {
        shadowOf(d.front()).receiveResult(d.otherIntents.get(d.otherIntents.size() - 1), Activity.RESULT_OK, new Intent().setData(uri));
        d.pump(1500);
        return d.otherIntents.get(d.otherIntents.size() - 1);
    }

    public static byte[] png(int w, int h, int argb) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(argb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, o);
        return o.toByteArray();
    }

    /** w*h pixels of one colour as the handsets take them: RGB565, high byte first. */
    public static byte[] rgb565(int w, int h, int argb) {
        byte[] r = new byte[w * h * 2];
        int c = (argb >> 8 & 0xF800) | (argb >> 5 & 0x7E0) | (argb >> 3 & 0x1F);
        for (int i = 0; i < r.length; i += 2) {
            r[i] = (byte) (c >> 8);
            r[i + 1] = (byte) c;
        }
        return r;
    }

    /** MediaStore: each content URI is a file, its _data path. */
    public static class Media extends ContentProvider {
        static final Map<Uri, File> FILES = new HashMap<>();

        /** Stores a file under that name and gives it a media URI. */
        public static Uri put(String uri, String name, byte[] bytes) throws IOException {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(f.toPath(), bytes);
            FILES.put(Uri.parse(uri), f);
            return Uri.parse(uri);
        }

        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            File f = FILES.get(u);
            if (f == null)
                return null;
            MatrixCursor c = new MatrixCursor(p);
            Object[] row = new Object[p.length];
            for (int i = 0; i < p.length; i++)
                row[i] = p[i].equals("_id") ? u.getLastPathSegment() : f.getPath();
            c.addRow(row);
            return c;
        }

        public Uri insert(Uri u, ContentValues v) {
            Uri n = u.buildUpon().appendPath("" + (100 + FILES.size())).build();
            FILES.put(n, new File(getContext().getCacheDir(), n.getLastPathSegment() + ".png"));
            return n;
        }

        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            if (!FILES.containsKey(u))
                throw new FileNotFoundException(u.toString());
            return ParcelFileDescriptor.open(FILES.get(u), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        public int delete(Uri u, String s, String[] a) { return FILES.remove(u) == null ? 0 : 1; }
        public String getType(Uri u) { return null; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
