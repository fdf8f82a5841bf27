package com.zennolor.psn.android.tgdect.model;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The Play expansion file (.obb) that holds the base firmware.
 */
public class ExpansionFile {
  /** Salt of the downloader's licence-cache obfuscation. */
  public static final byte[] SALT = new byte[] {
      -5, 21, -32, -34, 118, 110, 113, -83, 107, 112, -84, 70, -20, 82, -5, -47, 97, -107, 57, 62
  };

  /**
   * Play's name of the main expansion file of the installed version:
   * main.&lt;versionCode&gt;.&lt;packageName&gt;.obb
   */
  public static String getFileName(final Context context) {
    final String packageName = context.getPackageName();
    try {
      final int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
      return "main." + versionCode + "." + packageName + ".obb";
    } catch (PackageManager.NameNotFoundException e) {
      // The app's own package is always installed.
      throw new IllegalStateException(e);
    }
  }
}
