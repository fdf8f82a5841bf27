/*
 * Supplies the expansion downloader service with its public key, the salt from ExpansionFile.SALT,
 * and the receiver class the library uses for its download alarms.
 */
package com.zennolor.psn.android.tgdect.model;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The class that manages downloads of our expansion file.
 */
public class ExpansionFileDownloaderService extends DownloaderService {
  @Override
  public String getPublicKey() {
    return "";
  }

  @Override
  public byte[] getSALT() {
    return ExpansionFile.SALT;
  }

  @Override
  public String getAlarmReceiverClassName() {
    return ExpansionFileDownloadAlarmReceiver.class.getName();
  }
}
