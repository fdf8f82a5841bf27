/*
 * Launches the app fresh and checks the EULA gate. Not Agree closes the app without storing
 * agreement. A second launch followed by Agree stores eulaagreed as 1 and moves on through the
 * privacy notice to the base search.
 */
package com.zennolor.psn.android.tgdect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.view.activity.BaseUnitSearchActivity;
import com.zennolor.psn.android.tgdect.view.activity.Eula;
import com.zennolor.psn.android.tgdect.view.activity.PrivacyNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first launch shows the EULA; only Agree leads on. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void eulaGatesTheFirstRun() throws Exception {
        AppDriver d = new AppDriver(true);
        d.grantAllPermissions();
        d.launch();
        assertTrue(d.front() instanceof Eula);

        d.tap(R.id.ButtonNotAgree);
        // After Not Agree there may be no activity at all, or only a finishing one; both count as
        // closed.
        assertTrue(d.front() == null || d.front().isFinishing());
        // The flag reads as the default 0 whether it was never written or was written as 0.
        assertEquals(0, GeneralSettingsUtility.getInt(d.app.getContentResolver(), "eulaagreed", 0));

        d.launch();
        // A relaunch shows the EULA again because nothing was agreed.
        d.until("EULA", 2000, () -> d.front() instanceof Eula);
        d.tap(R.id.ButtonAgree);
        // Agreement is stored as soon as Agree is tapped, before the privacy notice appears.
        assertEquals(1, GeneralSettingsUtility.getInt(d.app.getContentResolver(), "eulaagreed", 0));
        d.until("privacy notice", 2000, () -> d.front() instanceof PrivacyNoticeActivity);
        d.tap(R.id.privacynotice_ok);
        d.until("base search", 5000, () -> d.front() instanceof BaseUnitSearchActivity);
    }
}
