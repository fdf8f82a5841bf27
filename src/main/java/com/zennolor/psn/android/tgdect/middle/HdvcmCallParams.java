/*
 * Call parameter interface with setters for flash and a HdvcmManager command type, and getters for
 * bandwidth, media encryption, download frame rate and a terminated name.
 */
package com.zennolor.psn.android.tgdect.middle;

public interface HdvcmCallParams {
  public void enableFlash(boolean enable);

  public void setTamCommand(HdvcmManager.CommandType type);

  public int getBandwidth();

  public HdvcmCore.MediaEncryption getMediaEncryption();

  public float getDownloadFps();

  public String getTerminatedName();
}
