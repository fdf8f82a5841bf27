/*
 * Checked exception raised by HdvcmCoreImpl and HdvcmProxyConfigImpl when a native call reports a
 * nonzero status or a zero handle, or when a proxy address is rejected.
 */
package com.zennolor.psn.android.tgdect.middle;

public class HdvcmCoreException extends Exception
{
  public HdvcmCoreException()
  {
  }

  public HdvcmCoreException(String message)
  {
    super(message);
  }

  public HdvcmCoreException(Throwable cause)
  {
    super(cause);
  }

  public HdvcmCoreException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
