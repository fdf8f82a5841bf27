/*
 * Wraps a native proxy config held in nativePtr, built in one of two ways. The four-argument
 * constructor creates a new native object, configures it, and owns it, so finalize deletes it. The
 * pointer constructor wraps a handle obtained elsewhere, such as
 * HdvcmCoreImpl.getDefaultProxyConfig, and never deletes it. Every public method forwards to a
 * native counterpart; setProxy also validates the address first.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.text.TextUtils;

public final class HdvcmProxyConfigImpl
  implements HdvcmProxyConfig
{
  protected final long nativePtr;
  /**
   * Set to true only after configuration succeeds. A constructor that fails has already deleted
   * the native object, so finalize must not delete it again.
   */
  private boolean ownPtr = false;

  protected HdvcmProxyConfigImpl(String identity, String proxy, String route, boolean enableRegister)
    throws HdvcmCoreException
  {	  
    Log.d("HdvcmProxyConfigImpl() (A) :  identity = ", identity, "  proxy = ", proxy, "  route = ", route, "  enableRegister = ", Boolean.valueOf(enableRegister));
    this.nativePtr = newHdvcmProxyConfig();
    try
    {
      setIdentity(identity);
      setProxy(proxy);
      enableRegister(enableRegister);
    }
    catch (HdvcmCoreException e)
    {
      // A rejected proxy address frees the freshly created native object before the exception is
      // rethrown. ownPtr is still false at this point, so the finalizer, which can run even on an
      // object whose constructor threw, will not delete it a second time.
      delete(this.nativePtr);
      throw e;
    }
    this.ownPtr = true;
  }

  /**
   * Borrowed handle: ownPtr stays false, so this wrapper never frees the native config.
   */
  protected HdvcmProxyConfigImpl(long nativePtr)
  {
    this.nativePtr = nativePtr;
    this.ownPtr = false;
  }

  protected void finalize()
    throws Throwable
  {
    // Only owned handles are deleted; borrowed ones belong to the core.
    if (this.ownPtr)
      delete(this.nativePtr);
    super.finalize();
  }

  public boolean isRegistered()
  {
    return isRegistered(this.nativePtr);
  }

  private native long newHdvcmProxyConfig();

  private native void enableRegister(long ptr, boolean enable);

  private native void delete(long ptr);

  private native int setProxy(long ptr, String proxy);

  private native void done(long ptr);

  private native void edit(long ptr);

  private native String getIdentity(long ptr);

  private native boolean isRegistered(long ptr);

  private native void updateRegister(long ptr);

  private native void setIdentity(long ptr, String identity);

  public void updateRegister()
  {
	  updateRegister(this.nativePtr);
  }

  public void enableRegister(boolean enable)
  {
	  enableRegister(this.nativePtr, enable);
  }

  public void done()
  {
	  done(this.nativePtr);
  }

  public void edit()
  {
	  edit(this.nativePtr);
  }

  public void setIdentity(String identity)
  {
	  setIdentity(this.nativePtr, identity);
  }

  /**
   * Three rejections, each with the same message. A null or empty address fails first. Next, an
   * address starting with "sip::" is refused before any native call, while "sip:host" is passed
   * on. Finally, any nonzero status from the native setter fails.
   */
  public void setProxy(String proxy)
    throws HdvcmCoreException
  {
    if (TextUtils.isEmpty(proxy))
    {
      HdvcmCoreException emptyException = new HdvcmCoreException("bad proxy config: address [" + proxy + "]");
      throw emptyException;
    }
    if (proxy.startsWith("sip::"))
      throw new HdvcmCoreException("bad proxy config: address [" + proxy + "]");
    if (!(setProxy(this.nativePtr, proxy)==0))
    {
      HdvcmCoreException nativeException = new HdvcmCoreException("bad proxy config: address [" + proxy + "]");
      throw nativeException;
    }
  }

  public String getIdentity()
  {
    return getIdentity(this.nativePtr);
  }
}
