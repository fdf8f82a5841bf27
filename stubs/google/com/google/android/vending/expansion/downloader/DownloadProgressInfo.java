// Stand-in for Google Play's expansion-file downloader library: progress report (never sent, nothing downloads).
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {
}
