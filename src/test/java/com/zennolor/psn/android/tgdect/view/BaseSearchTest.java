/*
 * Drives the first-run base search with and without a StandInBase answering on loopback. With no
 * base, the scan goes from Scanning to Scanned and leaves the list empty. Once a base named
 * Kitchen starts, Rescan leads to the dial screen, and the first base-info row holds that base's
 * name, IP address, MAC and own handset.
 */
package com.zennolor.psn.android.tgdect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.BaseUnitSearchActivity;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-run search lists the bases that answer, and the one found is registered. */
@RunWith(RobolectricTestRunner.class)
public class BaseSearchTest {

    @Test
    public void searchWithoutBaseListsNoneThenRescanRegistersTheBase() throws Exception {
        StandInBase.loopbackWifi();
        AppDriver d = new AppDriver(false);
        d.grantAllPermissions();
        d.agreeToEula();
        ((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ListView list = d.front().findViewById(R.id.list_base_unit);
        TextView scan = d.front().findViewById(R.id.scan);
        // Waiting for the Scanning label first shows that the search started before its end is
        // awaited.
        d.until("scanning", 3000, () -> d.app.getString(R.string.scanning).equals(scan.getText().toString()));
        d.until("scan end", 10000, () -> d.app.getString(R.string.scanned).equals(scan.getText().toString()));
        // No base answered, so the list is empty and the search screen stays in front.
        assertEquals(0, list.getCount());
        assertTrue(d.front() instanceof BaseUnitSearchActivity);

        StandInBase base = new StandInBase();
        base.name = "Kitchen";
        base.start();
        try {
            d.tap(R.id.rescan);
            // The dial screen must also not be finishing, since an activity about to close would
            // still pass the instanceof check.
            d.until("dial screen", 20000, () -> d.front() instanceof StartActivity && !d.front().isFinishing());
            BaseInfoData row = BaseInfoUtility.getBaseInfo(d.app.getContentResolver(), 1);
            assertEquals("Kitchen", row.mName);
            assertEquals("127.0.0.1", row.mIpAddress);
            // MAC addresses are compared without regard to case by lowering both sides.
            assertEquals(base.mac.toLowerCase(), row.mMacAddress.toLowerCase());
            // The stored own name must equal the name the base lists for the stored own extension
            // number.
            assertEquals(base.handsets().get(String.valueOf(row.mOwnExtensionNumber)), row.mOwnName);
        } finally {
            base.stop();
        }
    }
}
