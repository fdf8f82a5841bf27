/*
 * Wraps a native call-parameters pointer: the getters forward to native methods, and finalize
 * frees the native object.
 */
package com.zennolor.psn.android.tgdect.middle;

public final class HdvcmCallParamsImpl implements HdvcmCallParams {
  protected final long nativePtr;

  /**
   * Public, unlike HdvcmCallImpl's constructor. HdvcmCallImpl passes in the pointer of a fresh
   * native copy here.
   */
  public HdvcmCallParamsImpl(long ptr) {
    nativePtr = ptr;
  }

  @Override
  protected void finalize() throws Throwable {
    delete(nativePtr);
    super.finalize();

  }

  private native void delete(long nativePtr);

  private native int getBandwidth(long nativePtr);
  private native float getDownloadFps(long nativePtr);
  private native int getMediaEncryption(long nativePtr);
  private native String getTerminatedName(long nativePtr);

  @Override
  public void enableFlash(boolean enable) {
  }

  @Override
  public void setTamCommand(HdvcmManager.CommandType type) {
  }

  @Override
  public int getBandwidth() {
    return getBandwidth(nativePtr);
  }

  @Override
  public HdvcmCore.MediaEncryption getMediaEncryption() {
    // The native integer is mapped through HdvcmCore.MediaEncryption.fromInt, which decides what
    // an unknown code becomes.
    return HdvcmCore.MediaEncryption.fromInt(getMediaEncryption(nativePtr));
  }

  @Override
  public float getDownloadFps() {
    return getDownloadFps(nativePtr);
  }

  @Override
  public String getTerminatedName() {
    return getTerminatedName(nativePtr);
  }
}
