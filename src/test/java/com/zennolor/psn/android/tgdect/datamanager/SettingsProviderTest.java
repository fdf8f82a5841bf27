/*
 * Checks, through a Robolectric content resolver, that the settings helpers write to the app's
 * settings provider and read back from it. One test round-trips a general setting by key,
 * including a missing key and an int read of a value stored as a string. The other fills the Wi-Fi
 * access-point table under two base indexes until an add is refused.
 */
package com.zennolor.psn.android.tgdect.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.datamanager.utility.WirelessApInfoUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The manifest's tgdect.settings provider keeps the general settings and the Wi-Fi APs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {

    @Test
    public void generalSettingIsStoredAndReadBack() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        // A key that was never written yields the supplied default, 7.
        assertEquals(7, GeneralSettingsUtility.getInt(cr, "no_such_key", 7));
        assertTrue(GeneralSettingsUtility.setInt(cr, "applicationautobootenabled", 1));
        assertEquals(1, GeneralSettingsUtility.getInt(cr, "applicationautobootenabled", 0));
        // The value is stored as the string "0" and still reads back as int 0, so getInt parses
        // string values; the default of 1 would expose a failed read.
        assertTrue(GeneralSettingsUtility.setString(cr, "applicationautobootenabled", "0"));
        assertEquals(0, GeneralSettingsUtility.getInt(cr, "applicationautobootenabled", 1));
    }

    @Test
    public void accessPointsFillFreeSlotsUntilTheTableIsFull() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        assertTrue(WirelessApInfoUtility.addWirelessApInfo(cr, 1, "OfficeNet", "02:11:22:33:44:55"));
        assertTrue(WirelessApInfoUtility.addWirelessApInfo(cr, 1, "HomeNet", "02:11:22:33:44:66"));
        // Only the two entries added under base index 1 come back, in the order they were added:
        // OfficeNet first, then HomeNet.
        List<WirelessApInfoData> aps = WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(cr, 1);
        assertEquals(2, aps.size());
        assertEquals("OfficeNet", aps.get(0).mSsid);
        assertEquals("02:11:22:33:44:66", aps.get(1).mMacAddress);
        // Eight more adds under base index 2, for i from 3 to 10, bring the table to ten rows
        // across both bases; each of them must still find a free slot.
        for (int i = 3; i <= 10; i++) {
            assertTrue(WirelessApInfoUtility.addWirelessApInfo(cr, 2, "Net" + i, "02:00:00:00:00:0" + (i - 1)));
        }
        // With ten rows present, the eleventh add is refused; it would be the ninth under base
        // index 2.
        assertFalse(WirelessApInfoUtility.addWirelessApInfo(cr, 2, "Net11", "02:00:00:00:00:10"));
    }
}
