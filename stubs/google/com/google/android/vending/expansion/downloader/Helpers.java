// Stand-in for Google Play's expansion-file downloader library: file checks in the app's obb folder.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {
	public static String generateSaveFileName(Context c, String fileName) {
		return Environment.getExternalStorageDirectory() + "/Android/obb/" + c.getPackageName() + "/" + fileName;
	}

	public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
		final File f = new File(generateSaveFileName(c, fileName));
		if (f.isFile()) {
			if (f.length() == fileSize) {
				return true;
			}
			if (deleteFileOnMismatch) {
				f.delete();
			}
		}
		return false;
	}
}
