// Stand-in for Google Play's expansion zip file library: reads entries of a zip file.
package com.android.vending.expansion.zipfile;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
	private final String mPath;

	public ZipResourceFile(String path) throws IOException {
		new ZipFile(path).close();
		mPath = path;
	}

	/** The entry's data, closing the zip file with it; null when the zip holds no such entry. */
	public InputStream getInputStream(String entryName) throws IOException {
		final ZipFile zip = new ZipFile(mPath);
		final ZipEntry entry = zip.getEntry(entryName);
		if (null == entry) {
			zip.close();
			return null;
		}
		return new FilterInputStream(zip.getInputStream(entry)) {
			@Override
			public void close() throws IOException {
				super.close();
				zip.close();
			}
		};
	}
}
