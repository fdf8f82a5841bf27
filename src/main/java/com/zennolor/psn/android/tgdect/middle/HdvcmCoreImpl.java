/*
 * Wraps a native core object addressed by nativePtr. Most public methods forward to a private
 * native counterpart, passing nativePtr plus the pointers pulled from argument objects, which are
 * cast to their Impl classes. Passing any other implementation therefore throws
 * ClassCastException. Most methods are synchronized on this, which serialises their native calls
 * with destroy(). After destroy() the pointer is 0, and methods that call isValid throw a
 * RuntimeException.
 */
package com.zennolor.psn.android.tgdect.middle;

import java.util.ArrayList;
import java.util.List;

public final class HdvcmCoreImpl
  implements HdvcmCore
{
  /**
   * 0 means destroyed; otherwise it holds the handle returned by newHdvcmCore in the constructor.
   */
  private long nativePtr = 0L;
  /**
   * The same listener is handed to newHdvcmCore; this field also keeps it strongly reachable from
   * the Java side.
   */
  private final HdvcmCoreListener mListener;

  protected HdvcmCoreImpl(HdvcmCoreListener listener, String option1, String option2, String option3, String option4)
  {
    this.mListener = listener;
    this.nativePtr = newHdvcmCore(listener, option1, option2, option3, option4);
  }

  /**
   * Only some methods call this check. Those that do not, such as muteMic or getCallsNb, pass
   * nativePtr as it stands, which is 0 after destroy.
   */
  private void isValid()
  {
    if (this.nativePtr == 0L)
      throw new RuntimeException("object already destroyed");
  }

  /**
   * A second call throws, because the first call has already set the pointer to 0.
   */
  public synchronized void destroy()
  {
    isValid();
    delete(this.nativePtr);
    this.nativePtr = 0L;
  }

  /**
   * Each call wraps the handle in a new HdvcmProxyConfigImpl built with the pointer constructor,
   * so ownPtr is false and the wrapper's finalizer never deletes the native config. A zero handle
   * means no default is set and yields null.
   */
  public HdvcmProxyConfig getDefaultProxyConfig()
  {
    synchronized (this)
    {
      isValid();
      long proxyConfigPtr = getDefaultProxyConfig(this.nativePtr);
      if (0L == proxyConfigPtr)
        return null;
      return new HdvcmProxyConfigImpl(proxyConfigPtr);
    }
  }

  public synchronized void setDefaultProxyConfig(HdvcmProxyConfig proxyConfig)
  {
    isValid();
    setDefaultProxyConfig(this.nativePtr, ((HdvcmProxyConfigImpl)proxyConfig).nativePtr);
  }

  public synchronized void addAuthInfo(HdvcmAuthInfo authInfo)
    throws HdvcmCoreException
  {
    isValid();
    // The native side returns 0 on success; any other value becomes a checked exception.
    if (addAuthInfo(this.nativePtr, ((HdvcmAuthInfoImpl)authInfo).nativePtr) != 0)
      throw new HdvcmCoreException("bad auth info");
  }

  public synchronized void addProxyConfig(HdvcmProxyConfig proxyConfig)
    throws HdvcmCoreException
  {
    isValid();
    // The Java wrapper itself is passed along with the core and config pointers.
    if (addProxyConfig(proxyConfig, this.nativePtr, ((HdvcmProxyConfigImpl)proxyConfig).nativePtr) != 0)
      throw new HdvcmCoreException("bad proxy config");
  }

  public synchronized void clearAuthInfos()
  {
    isValid();
    clearAuthInfos(this.nativePtr);
  }

  public synchronized void clearProxyConfigs()
  {
    isValid();
    clearProxyConfigs(this.nativePtr);
  }

  /**
   * A null call is silently ignored here. acceptCall has no such check, so null there throws
   * NullPointerException when nativePtr is read.
   */
  public synchronized void terminateCall(HdvcmCall call)
  {
    isValid();
    if (call != null)
      terminateCall(this.nativePtr, ((HdvcmCallImpl)call).nativePtr);
  }

  public synchronized void acceptCall(HdvcmCall call)
  {
    isValid();
    acceptCall(this.nativePtr, ((HdvcmCallImpl)call).nativePtr);
  }

  /**
   * Catches the destroyed-state exception instead of passing it on. A caller that keeps invoking
   * iterate after destroy gets a log entry rather than a crash.
   */
  public synchronized void iterate()
  {
    try
    {
      isValid();
    }
    catch (RuntimeException e)
    {
      Log.e("RuntimeException :", e);
      return;
    }
    iterate(this.nativePtr);
  }

  public synchronized void muteMic(boolean mute)
  {
    muteMic(this.nativePtr, mute);
  }

  public synchronized boolean isMicMuted()
  {
    return isMicMuted(this.nativePtr);
  }

  public synchronized HdvcmAddress interpretUrl(String url)
    throws HdvcmCoreException
  {
    // Runs without isValid. A zero handle means the URL could not be parsed and becomes an
    // exception quoting the URL.
    long addressPtr = interpretUrl(this.nativePtr, url);
    if (0L == addressPtr)
      throw new HdvcmCoreException("Cannot interpret [" + url + "]");
    return new HdvcmAddressImpl(addressPtr, true);
  }

  public PayloadType findPayloadType(String name, int rate)
  {
    synchronized (this)
    {
      isValid();
      long payloadTypePtr = findPayloadType(this.nativePtr, name, rate);
      // A zero handle means no codec matched the name and rate, and the method returns null.
      if (0L != payloadTypePtr)
        return new PayloadTypeImpl(payloadTypePtr);
    }
    return null;
  }

  public synchronized void enablePayloadType(PayloadType payloadType, boolean enable)
    throws HdvcmCoreException
  {
    isValid();
    if (enablePayloadType(this.nativePtr, ((PayloadTypeImpl)payloadType).nativePtr, enable) != 0)
      throw new HdvcmCoreException("cannot enable payload type [" + payloadType + "]");
  }

  public synchronized void enableEchoCancellation(boolean enable)
  {
    isValid();
    enableEchoCancellation(this.nativePtr, enable);
  }

  public synchronized HdvcmCall getCurrentCall()
  {
    isValid();
    // The native side returns a Java object directly; the cast lets a null result through as null.
    return (HdvcmCall)getCurrentCall(this.nativePtr);
  }

  public synchronized void setPreviewWindow(Object previewWindow, Object dummyWindow)
  {
    Log.d("devlog: HdvcmCoreImpl setPreviewWindow() previewWindow=" + previewWindow + " dummyWindow=" + dummyWindow);
    setPreviewWindowId(this.nativePtr, previewWindow, dummyWindow);
  }

  public synchronized void setDeviceRotation(int rotation)
  {
    Log.d("devlog: HdvcmCoreImpl setDeviceRotation() rotation=" + rotation);
    setDeviceRotation(this.nativePtr, rotation);
  }

  public synchronized HdvcmCallParams createDefaultCallParameters()
  {
    // The returned handle is wrapped without a zero check.
    return new HdvcmCallParamsImpl(createDefaultCallParams(this.nativePtr));
  }

  public synchronized HdvcmCall inviteAddressWithParams(HdvcmAddress address, HdvcmCallParams params, String data)
    throws HdvcmCoreException
  {
    long addressPtr = ((HdvcmAddressImpl)address).nativePtr;
    long paramsPtr = ((HdvcmCallParamsImpl)params).nativePtr;
    // A null result from native code is turned into an exception that names the address.
    HdvcmCall call = (HdvcmCall)inviteAddressWithParams(this.nativePtr, addressPtr, paramsPtr, data);
    if (call == null)
      throw new HdvcmCoreException("Unable to invite with params " + address.toString());
    return call;
  }

  public synchronized int updateCall(HdvcmCall call, HdvcmCallParams params)
  {
    Log.d("devlog: HdvcmCoreImpl updateCall()");
    long callPtr = ((HdvcmCallImpl)call).nativePtr;
    // With no params, 0 is passed in place of a params pointer.
    long paramsPtr = 0L;
    if (params != null)
      paramsPtr = ((HdvcmCallParamsImpl)params).nativePtr;
    return updateCall(this.nativePtr, callPtr, paramsPtr);
  }

  public synchronized int getCallsNb()
  {
    return getCallsNb(this.nativePtr);
  }

  public synchronized void terminateAllCalls()
  {
    terminateAllCalls(this.nativePtr);
  }

  /**
   * The count is read first, then calls are fetched by index from 0 to count minus 1. For example,
   * a count of 2 yields getCall(0) and getCall(1) in a list of size 2. Because the method is
   * synchronized, no other synchronized method of this object runs between the count and the
   * fetches.
   */
  public synchronized List getCalls()
  {
    int callsNb = getCallsNb(this.nativePtr);
    List calls = new ArrayList<>(callsNb);
    for (int index = 0; index < callsNb; index++)
      calls.add((HdvcmCall)getCall(this.nativePtr, index));
    return calls;
  }

  public synchronized void setMediaEncryption(HdvcmCore.MediaEncryption encryption)
  {
    // The enum's public key field travels to native code together with its numeric code.
    setMediaEncryption(this.nativePtr, encryption.mValue, encryption.key);
  }

  public synchronized int getMaxCalls()
  {
    return getMaxCalls(this.nativePtr);
  }

  /**
   * Not synchronized itself; the lock is taken inside getDefaultProxyConfig. The result is false
   * when no default config exists. A null identity throws NullPointerException when a config
   * exists.
   */
  public boolean isMyself(String identity)
  {
    HdvcmProxyConfig proxyConfig = getDefaultProxyConfig();
    if (proxyConfig == null)
      return false;
    return identity.equals(proxyConfig.getIdentity());
  }

  public synchronized void setMaxCalls(int maxCalls)
  {
    setMaxCalls(this.nativePtr, maxCalls);
  }

  public synchronized void setUserStatus(UserStatus status)
  {
    setUserStatus(this.nativePtr, status.mValue);
  }

  public synchronized void setBandwidth(int bandwidth)
  {
    setBandwidth(this.nativePtr, bandwidth);
  }

  public synchronized void setLocalAddress(String address)
  {
    setLocalAddress(this.nativePtr, address);
  }

  public synchronized void setLocalMacAddress(String macAddress)
  {
    setLocalMacAddress(this.nativePtr, macAddress);
  }

  public synchronized void setMicVolume(double volume)
  {
    setMicVolume(this.nativePtr, volume);
  }

  /**
   * Returns the native handle stored in nativePtr. It receives the listener directly.
   */
  private native long newHdvcmCore(HdvcmCoreListener listener, String option1, String option2, String option3, String option4);

  private native int addAuthInfo(long corePtr, long authInfoPtr);

  private native int addStunServer(long corePtr, String address, int value1, int value2, String option);

  private native void checkNatState(long corePtr);

  private native void delete(long corePtr);

  private native long findPayloadType(long corePtr, String name, int rate);

  private native long interpretUrl(long corePtr, String url);

  private native int setVideoDevice(long corePtr, int device);

  private native void setPreviewWindowId(long corePtr, Object previewWindow, Object dummyWindow);

  private native void setDeviceRotation(long corePtr, int rotation);

  private native long createDefaultCallParams(long corePtr);

  private native Object inviteAddressWithParams(long corePtr, long addressPtr, long paramsPtr, String data);

  private native int getCallsNb(long corePtr);

  private native Object getCall(long corePtr, int index);

  private native void setMediaEncryption(long corePtr, int encryption, String key);

  private native int getMaxCalls(long corePtr);

  private native void setMaxCalls(long corePtr, int maxCalls);

  private native void setUserStatus(long corePtr, int status);

  private native void setBandwidth(long corePtr, int bandwidth);

  private native void setLocalAddress(long corePtr, String address);

  private native void setLocalMacAddress(long corePtr, String macAddress);

  private native void enableEchoCancellation(long corePtr, boolean enable);

  private native int enablePayloadType(long corePtr, long payloadTypePtr, boolean enable);

  private native void setMicVolume(long corePtr, double volume);

  private native void muteMic(long corePtr, boolean mute);

  private native boolean isMicMuted(long corePtr);

  private native int addProxyConfig(HdvcmProxyConfig proxyConfig, long corePtr, long proxyConfigPtr);

  private native void clearProxyConfigs(long corePtr);

  private native void terminateCall(long corePtr, long callPtr);

  private native void acceptCall(long corePtr, long callPtr);

  private native void clearAuthInfos(long corePtr);

  private native void setDefaultProxyConfig(long corePtr, long proxyConfigPtr);

  private native long getDefaultProxyConfig(long corePtr);

  private native void iterate(long corePtr);

  private native Object getCurrentCall(long corePtr);

  private native void enableVideo(long corePtr, boolean value1, boolean value2);

  private native void setVideoWindowId(long corePtr, Object window);

  private native void setVideoPolicy(long corePtr, boolean value1, boolean value2);

  private native int[] getUploadVideoSize(long corePtr);

  private native int[] getDownloadVideoSize(long corePtr);

  private native int getVideoDevice(long corePtr);

  private native int updateCall(long corePtr, long callPtr, long paramsPtr);

  private native void terminateAllCalls(long corePtr);

  private native void clearStunServer(long corePtr);

  private native int sendInfo(long corePtr, long callPtr, String info);

  private native void sendMessage(long corePtr, String message);

  private native void initSip(long corePtr);

  /**
   * Unlike most methods, this one and the two below run without the object lock and without
   * isValid.
   */
  public int sendInfo(HdvcmCall call, String info)
  {
    return sendInfo(this.nativePtr, ((HdvcmCallImpl)call).nativePtr, info);
  }

  public void sendMessage(String message)
  {
    sendMessage(this.nativePtr, message);
  }

  public void initSip()
  {
    initSip(this.nativePtr);
  }

@Override
public List<HdvcmCall> getCurrentCalls() {
	return null;
}

@Override
public boolean isIncall() {
	return false;
}
}
