/*
 * Exercises FirmwareVersionInfo against real zip files written where it expects the expansion
 * file. A helper builds a one-entry zip at that path. The tests check extraction of the named
 * firmware entry, a null result when the entry or the file is absent, and the version comparison
 * that decides whether an update applies.
 */
package com.zennolor.psn.android.tgdect.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The firmware comes out of the expansion file that the downloader's Helpers finds. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareVersionInfoTest {

    /**
     * Writes a zip holding one entry with the given name and bytes at the expansion-file path,
     * creating the parent folders first. It returns the file so the caller can delete it.
     */
    private static File placeExpansionFile(Context context, String entry, byte[] data) throws Exception {
        File obb = new File(FirmwareVersionInfo.getExpansionFilePath(context));
        obb.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(data);
            zip.closeEntry();
        }
        return obb;
    }

    @Test
    public void firmwareIsExtractedFromTheExpansionFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] firmware = "firmware image".getBytes("US-ASCII");
        // Extraction looks for the entry name "PRW1_______4.02"; isNewerThan below treats the same
        // string as the current version.
        File obb = placeExpansionFile(context, "PRW1_______4.02", firmware);
        // Only a file of the full expected length counts as downloaded.
        assertFalse(FirmwareVersionInfo.expansionFileExists(context));

        String path = new FirmwareVersionInfo(context).extractFirmwareFile();
        assertNotNull(path);
        assertArrayEquals(firmware, Files.readAllBytes(new File(path).toPath()));
        // The zip is removed so later tests find no expansion file.
        assertTrue(obb.delete());
    }

    @Test
    public void missingEntryOrFileGivesNoFirmware() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File obb = placeExpansionFile(context, "other", new byte[] {1});
        // A zip without the firmware entry gives null.
        assertNull(new FirmwareVersionInfo(context).extractFirmwareFile());
        assertTrue(obb.delete());
        // With no file at all the result is null again, not an exception.
        assertNull(new FirmwareVersionInfo(context).extractFirmwareFile());
    }

    @Test
    public void onlyAnOlderVersionOfTheSameProductIsUpdated() {
        // Only the older 4.01 of product PRW1 is accepted. The same version, another product
        // prefix and a string that does not parse are all refused.
        assertTrue(FirmwareVersionInfo.isNewerThan("PRW1_______4.01"));
        assertFalse(FirmwareVersionInfo.isNewerThan("PRW1_______4.02"));
        assertFalse(FirmwareVersionInfo.isNewerThan("PRX1_______1.00"));
        assertFalse(FirmwareVersionInfo.isNewerThan("garbage"));
    }
}
