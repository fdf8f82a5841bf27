package com.zennolor.psn.android.tgdect.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the manifest's tgdect.settings provider keeps the general settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {

    @Test
    public void generalSettingIsStoredAndReadBack() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals(7, GeneralSettingsUtility.getInt(cr, "no_such_key", 7));
        assertTrue(GeneralSettingsUtility.setInt(cr, "applicationautobootenabled", 1));
        assertEquals(1, GeneralSettingsUtility.getInt(cr, "applicationautobootenabled", 0));
        assertTrue(GeneralSettingsUtility.setString(cr, "applicationautobootenabled", "0"));
        assertEquals(0, GeneralSettingsUtility.getInt(cr, "applicationautobootenabled", 1));
    }
}
