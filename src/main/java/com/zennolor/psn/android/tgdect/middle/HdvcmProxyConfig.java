/*
 * Operations on a single proxy configuration. HdvcmProxyConfigImpl forwards each one to native
 * code; setProxy is the only one that can reject its input with HdvcmCoreException.
 */
package com.zennolor.psn.android.tgdect.middle;

public abstract interface HdvcmProxyConfig
{
  public abstract boolean isRegistered();

  public abstract String getIdentity();

  public abstract void done();

  public abstract void edit();

  public abstract void enableRegister(boolean enable);

  public abstract void setIdentity(String identity);

  public abstract void setProxy(String proxy)
    throws HdvcmCoreException;

  public abstract void updateRegister();
}
