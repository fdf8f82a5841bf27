/*
 * Wraps a native authentication-info object built from a username and password and frees it in
 * finalize. An empty or null username is rejected before the native call, and a zero handle is
 * rejected after it.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.text.TextUtils;

public final class HdvcmAuthInfoImpl implements HdvcmAuthInfo {
  protected final long nativePtr;

  protected HdvcmAuthInfoImpl(String username, String password) throws HdvcmCoreException {
    if (TextUtils.isEmpty(username)) {
      throw new HdvcmCoreException("bad authinfo: username");
    }
    // The password is passed to native code without any check.
    nativePtr = newHdvcmAuthInfo(username, password);
    if (nativePtr == 0) {
      throw new HdvcmCoreException("bad authinfo");
    }
  }

  @Override
  protected void finalize() throws Throwable {
    delete(nativePtr);
    super.finalize();
  }

  private native void delete(long paramLong);
  private native long newHdvcmAuthInfo(String paramString1, String paramString2);

}
