/*
 * Provides one lazily built factory for the whole process and declares the creation methods for
 * cores, proxy configs and auth infos. The instance is made by reflection from the class named in
 * sFactoryName.
 */
package com.zennolor.psn.android.tgdect.middle;

public abstract class HdvcmCoreFactory
{
  private static HdvcmCoreFactory sTheHdvcmCoreFactory = null;
  /**
   * Taken from a class literal, which does not initialise HdvcmCoreFactoryImpl. Its static block,
   * which loads the native libraries, runs only when instance() calls Class.forName.
   */
  private static String sFactoryName = HdvcmCoreFactoryImpl.class.getName();

  /**
   * Synchronized so that concurrent first callers build only one factory. If reflection fails, the
   * error is logged and null is returned; the field stays null, so the next call tries again.
   */
  public static final synchronized HdvcmCoreFactory instance()
  {
    try
    {
      if (sTheHdvcmCoreFactory == null)
        sTheHdvcmCoreFactory = (HdvcmCoreFactory)Class.forName(sFactoryName).newInstance();
    }
    catch (Exception e)
    {
      Log.e("HdvcmCoreFactory#instance() Cannot instanciate factory [" + sFactoryName + "]");
    }
    return sTheHdvcmCoreFactory;
  }

  public abstract HdvcmCore createHdvcmCore(HdvcmCoreListener listener, String option1, String option2, String option3, String option4)
    throws HdvcmCoreException;

  public abstract HdvcmProxyConfig createProxyConfig(String identity, String proxy, String route, boolean enableRegister)
    throws HdvcmCoreException;

  public abstract HdvcmAuthInfo createAuthInfo(String option1, String option2)
    throws HdvcmCoreException;
}
