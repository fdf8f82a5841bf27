/*
 * Handles the firmware shipped inside the app's main expansion file. It finds that file through
 * the downloader library helpers and copies a firmware entry out of its zip into a "firmwares"
 * directory under the app's external files directory; it can also delete those copies.
 * extractFirmwareFile clears earlier copies before writing, so the directory ends up holding only
 * the latest extraction. isNewerThan compares a given version string against a fixed firmware
 * version with the same product code.
 */
package com.zennolor.psn.android.tgdect.model;

import android.content.Context;
import android.util.Log;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 端末に適用されているファームウェアのバージョンを扱うクラス
 *
 */
public class FirmwareVersionInfo {
  private static final String TAG = "FirmwareVersionInfo";

  private static final String FIRMWARE_EXTRACT_DIRECTORY_NAME = "firmwares";

  /**
   * Used by every instance method, including the removal method, which reads its directory from
   * this context.
   */
  private Context mContext;

  public FirmwareVersionInfo(final Context context) {
    mContext = context;
  }

  /**
   * Compare version of a firmware with specified version.
   *
   * @param checkVersion 比較対象のバージョン文字列
   * @return バージョンが入っているファイル名のバージョンが引数で指定したバージョンより新しい場合はtrue
   */
  public static boolean isNewerThan(final String checkVersion) {
    final String firmwareVersion = "PRW1_______4.02";
    // A match needs a ten-character product code of letters, digits 1-9, underscores or hyphens,
    // then an underscore, a version of one digit 0-4, a dot and two digits, then optional trailing
    // B or F letters. For example, "ABCDEFGHIJ_3.10B" gives product code "ABCDEFGHIJ" and version
    // "3.10".
    final Pattern pattern = Pattern.compile("^([A-Za-z1-9_\\-]{10})_([0-4]\\.\\d{2})[BF]*$");
    final Matcher firmwareMatcher = pattern.matcher(firmwareVersion);
    final Matcher checkerMatcher = pattern.matcher(checkVersion);
    // If either string fails to match the pattern, the result is false.
    if (firmwareMatcher.matches() && checkerMatcher.matches()) {
      // Product code must match.
      if (!(firmwareMatcher.group(1).equals(checkerMatcher.group(1)))) {
        return false;
      }
      // With exactly two decimals, the float values order the same way the versions do: a check
      // version of 3.05 against 3.50 gives true, and equal versions give false.
      final float firmwareNumber = Float.parseFloat(firmwareMatcher.group(2));
      final float checkVersionNumber = Float.parseFloat(checkerMatcher.group(2));
      return (checkVersionNumber < firmwareNumber);
    } else {
      return false;
    }
  }

  /**
   * Check if expansion file exists or not.
   *
   * @param context
   * @return Return true if the file exists.
   */
  public static boolean expansionFileExists(final Context context) {
    // Expected size in bytes, passed to the library check along with the file name; the final
    // false keeps a file of the wrong size instead of deleting it.
    final long fileSize = 6101451;
    final String fileName = ExpansionFile.getFileName(context);
    return Helpers.doesFileExist(context, fileName, fileSize, false);
  }

  /**
   * Return the file path to the expansion file.
   *
   * This method does not check if the file exists or not.
   * Use expansionFileExists to check if the file exists.
   *
   * @param context
   * @return Return the file path to the expansion file.
   */
  public static String getExpansionFilePath(final Context context) {
    return Helpers.generateSaveFileName(context, ExpansionFile.getFileName(context));
  }

  private static String getFirmExtractDirectoryPath(final Context context) {
    // getExternalFilesDir returns null when shared storage is unavailable, and callers treat the
    // null path as having no place to extract to.
    final File dir = context.getExternalFilesDir((String)null);
    if (null != dir) {
      return dir.getAbsolutePath() + "/" + FIRMWARE_EXTRACT_DIRECTORY_NAME;
    } else {
      return null;
    }
  }

  /**
   * 端末のMainファイルからファームファイルを抜き出す
   *
   * @return 抜き出したファイルのパス. ファイルが存在しない等、ファイルの抜き出しに失敗した場合はnull
   */
  public String extractFirmwareFile() {
    // Empties the extraction directory but keeps the directory itself, so afterwards it holds only
    // the file written below.
    removeAllExtractedFirmwares(mContext, false);

    final String firmDirectoryPath = getFirmExtractDirectoryPath(mContext);
    if (null == firmDirectoryPath) {
      return null;
    }

    // Prepare a directory.
    final File outDir = new File(firmDirectoryPath);
    outDir.mkdirs();
    // The isDirectory check covers both an already existing directory and a failed mkdirs, whose
    // result is not read.
    if (!outDir.isDirectory()) {
      return null;
    }

    // Extract a firmware file from the Main expansion file.
    String firmFilePath = null;
    FileOutputStream fos = null;
    InputStream is = null;
    try {
      // A missing or unreadable expansion file raises IOException here, which leaves the returned
      // path null.
      final ZipResourceFile zipFile = new ZipResourceFile(getExpansionFilePath(mContext));
      is = zipFile.getInputStream("PRW1_______4.02");
      // A null stream means the zip has no entry with that name.
      if (null != is) {
        final File outFile = new File(outDir.getAbsolutePath(), "PRW1_______4.02");
        // Any leftover file with the same name is removed before the new copy is written.
        if (outFile.isFile()) {
          outFile.delete();
        }
        fos = new FileOutputStream(outFile);

        final byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at the end of the entry.
        int l = is.read(buffer);
        while (-1 != l) {
          fos.write(buffer, 0, l);
          l = is.read(buffer);
        }
        fos.flush();
        // The path is recorded only after the whole copy and the flush succeed, so any failure
        // returns null.
        firmFilePath = outFile.getAbsolutePath();
      } else {
        Log.w(TAG, "Firmware file extraction error.");
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Each stream is closed in its own try, so a failed close of one still lets the other close.
      if (null != fos) {
        try {
          fos.close();
        } catch (IOException e) {
          // Ignore.
        }
      }
      if (null != is) {
        try {
          is.close();
        } catch (IOException e) {
          // Ignore.
        }
      }
    }
    return firmFilePath;
  }

  /**
   * 抜き出したファームファイルを全て削除する
   *
   * @param context
   */
  public void removeAllExtractedFirmwares(final Context context, final boolean removeDir) {
    if (null == context) {
      MyApplication.getInstance().getApplicationContext();
    }

    final String firmDirectoryPath = getFirmExtractDirectoryPath(mContext);
    if (null == firmDirectoryPath) {
      return;
    }

    final File directory = new File(firmDirectoryPath);
    // If the directory does not exist, nothing is deleted.
    if (directory.isDirectory()) {
      final File[] files = directory.listFiles();
      for (final File file : files) {
        file.delete();
      }
      // The directory itself is removed only on request, and only after its files, because
      // File.delete fails on a directory that is not empty.
      if (removeDir) {
        directory.delete();
      }
    }
  }
}
