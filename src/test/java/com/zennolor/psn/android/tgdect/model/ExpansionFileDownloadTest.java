/*
 * Checks that the expansion-file download reports failure to its listeners. It does this once when
 * started through ModelInterface and again when its alarm receiver restarts it. A dynamic proxy
 * implements OtherEventListener and counts calls to expansionFileDownloadFailed.
 */
package com.zennolor.psn.android.tgdect.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennolor.psn.android.tgdect.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/** Nothing starts the expansion download; run, or restarted by its alarm, its client hears the licence refused. */
@RunWith(RobolectricTestRunner.class)
public class ExpansionFileDownloadTest {

    @Test
    public void downloadAndItsAlarmEndUnlicensed() throws Exception {
        AppDriver d = new AppDriver(false);
        d.grantAllPermissions();
        d.launch();
        AtomicInteger failed = new AtomicInteger();
        ModelInterface m = ModelInterface.getInstance();
        m.addOtherEventListener((OtherEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {OtherEventListener.class}, (p, f, a) -> {
                    if (f.getName().equals("expansionFileDownloadFailed")) failed.incrementAndGet();
                    // The proxy answers equals by reference identity; every other method returns
                    // null, which is enough for void callbacks.
                    return f.getName().equals("equals") ? p == a[0] : null;
                }));
        // Android hands bindService the service's own binder.
        Intent bind = new Intent(d.app, ExpansionFileDownloaderService.class);
        // Registers the created service's own binder for this intent, so the app's bindService
        // connects to a real service instance.
        shadowOf(d.app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(ExpansionFileDownloaderService.class, bind).create().get().onBind(bind));
        m.downloadExpansionFile();
        d.pump(300);
        // The direct start ends with exactly one failure.
        assertEquals(1, failed.get());
        // The alarm receiver's broadcast runs the download again, which raises the count to two.
        d.app.sendBroadcast(new Intent(d.app, ExpansionFileDownloadAlarmReceiver.class));
        d.pump(300);
        assertEquals(2, failed.get());
    }
}
