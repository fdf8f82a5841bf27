/*
 * Handles the download alarm broadcast by asking the expansion downloader library to start
 * ExpansionFileDownloaderService if a download is still needed. When a download is needed, it
 * connects the downloader client stub held by the ModelInterface singleton to the given context. A
 * NameNotFoundException is only printed.
 */
package com.zennolor.psn.android.tgdect.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.IStub;

/**
 * This class is used to respond to the alarm for starting a download.
 */
public class ExpansionFileDownloadAlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      final int retval = DownloaderClientMarshaller.startDownloadServiceIfRequired(
          context, intent, ExpansionFileDownloaderService.class);
      if (DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED != retval) {
        final ModelInterface m = ModelInterface.getInstance();
        final IStub stub = m.getDownloaderClientStub();
        // A null stub is skipped, so the service can run with no client attached.
        if (null != stub) {
          stub.connect(context);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }
}
