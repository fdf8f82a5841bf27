/*
 * Loads the native libraries in a fixed order when the class is initialised, then builds each
 * product by calling the matching Impl constructor. A library that fails to load is only logged,
 * so class initialisation always finishes. The native methods of that library then fail only when
 * they are called.
 */
package com.zennolor.psn.android.tgdect.middle;

public final class HdvcmCoreFactoryImpl extends HdvcmCoreFactory
{
  /**
   * Catches Throwable rather than Exception because a missing library raises UnsatisfiedLinkError,
   * an Error, which would otherwise abort the static initialiser.
   */
  private static void loadOptionalLibrary(String libraryName)
  {
    try
    {
      System.loadLibrary(libraryName);
      return;
    }
    catch (Throwable e)
    {
      Log.w("HdvcmCoreFactoryImpl#loadOptionalLibrary() Unable to load optional library lib", libraryName);
    }
  }

  /**
   * Declares no HdvcmCoreException, unlike the abstract method it implements, because the
   * constructor it calls throws none.
   */
  public HdvcmCore createHdvcmCore(HdvcmCoreListener listener, String option1, String option2, String option3, String option4)
  {
    return new HdvcmCoreImpl(listener, option1, option2, option3, option4);
  }

  public HdvcmProxyConfig createProxyConfig(String identity, String proxy, String route, boolean enableRegister)
    throws HdvcmCoreException
  {
    return new HdvcmProxyConfigImpl(identity, proxy, route, enableRegister);
  }

  public HdvcmAuthInfo createAuthInfo(String option1, String option2)
    throws HdvcmCoreException
  {
    return new HdvcmAuthInfoImpl(option1, option2);
  }

  static
  {
    // Each library is attempted on its own, so one failure does not skip the ones after it.
    loadOptionalLibrary("c++_shared");
    loadOptionalLibrary("p2papl_api");
    loadOptionalLibrary("sigproc");
    loadOptionalLibrary("pstreamer");
    loadOptionalLibrary("mediacont");
    loadOptionalLibrary("port");
    loadOptionalLibrary("sip");
    loadOptionalLibrary("signaling");
    loadOptionalLibrary("sigtest");
    loadOptionalLibrary("sipua");
    loadOptionalLibrary("sessioncont");
    loadOptionalLibrary("hdvcm_core");
  }
}
