/*
 * Java handle for a native call: each method passes nativePtr to the matching native method and
 * turns the result into Java types, such as enums, CallDirection or wrapper objects. equals and
 * hashCode depend only on nativePtr. finalize passes the pointer to the native delete.
 */
package com.zennolor.psn.android.tgdect.middle;

public final class HdvcmCallImpl implements HdvcmCall {
  protected final long nativePtr;

  /**
   * Private, so other Java classes cannot create instances directly. The pointer is stored without
   * a check.
   */
  private HdvcmCallImpl(long ptr) {
    nativePtr = ptr;
  }

  @Override
  protected void finalize() throws Throwable {
    Log.d("HdvcmCall.finalize called.");
    delete(nativePtr);
    super.finalize();

  }

  private native void setAudioMode(long paramLong, int paramInt);
  private native int getState(long paramLong);
  private native boolean isIncoming(long paramLong);
  private native long getRemoteAddress(long paramLong);
  private native long getCurrentParamsCopy(long paramLong);
  private native void delete(long paramLong);
  private native void enableCamera(long paramLong, boolean enabled);
  private native boolean cameraEnabled(long paramLong);
  private native void enableEchoCancellation(long paramLong, boolean enable);
  private native int getDuration(long paramLong);
  private native int getCancelReason(long paramLong);
  private native String getLineType(long paramLong);
  private native void setLineType(long paramLong,String type);

  @Override
  public void setAudioMode(boolean arg0) {
    // true is sent as 0 and false as 1.
    setAudioMode(nativePtr,(arg0?0:1));

  }
  @Override
  public int getDuration() {
    return getDuration(nativePtr);
  }
  @Override
  public HdvcmCallParams getCurrentParamsCopy() {
      // Each call wraps a new native copy, which that wrapper's finalize frees.
      return new HdvcmCallParamsImpl(getCurrentParamsCopy(nativePtr));
  }

  @Override
  public CallDirection getDirection() {
    if (isIncoming(nativePtr)) {
      return CallDirection.INCOMING;
    } else {
      return CallDirection.OUTGOING;
    }
  }

  @Override
  public CancelReason getCancelReason() {
    int CancelReasonNumber = getCancelReason(nativePtr);
    // 0 is mapped to NON here; fromInt would give the same result, since no constant has code 0.
    if (CancelReasonNumber == 0){
      return CancelReason.NON;
    }else{
      return CancelReason.fromInt(CancelReasonNumber);
    }
  }

  public State getState() {
    // Throws IllegalArgumentException if the native code is outside 0 to 19.
    return State.fromInt(getState(nativePtr));
  }


  public HdvcmAddress getRemoteAddress() {
    long remoteAddr = getRemoteAddress(nativePtr);
    // A zero pointer means there is no remote address, so the method returns null.
    if(remoteAddr != 0) {
      return new HdvcmAddressImpl(remoteAddr);
    }
    return null;
  }




  public void enableCamera(boolean enabled) {
    Log.d("sakalog: HdvcmCallImpl enableCamera() enabled=" + enabled);
    enableCamera(nativePtr, enabled);
  }

  public boolean cameraEnabled() {
	  return cameraEnabled(nativePtr);
  }


  @Override
  public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (!(obj instanceof HdvcmCallImpl)) {
        return false;
      }
      HdvcmCallImpl other = (HdvcmCallImpl) obj;
      if(nativePtr == other.nativePtr) {
        return true;
      }
      return false;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 17;
    // Folds the 64-bit pointer into an int by XORing its halves. For example, 0x100000002 gives
    // 1^2=3, then 31*17+3=530.
    result = prime * result + ((int) (nativePtr ^ (nativePtr >>> 32)));
    return result;
  }

  @Override
  public void enableEchoCancellation(boolean arg0) {
    enableEchoCancellation(nativePtr, arg0);
  }

  @Override
  public String toString() {
    return "Call " + nativePtr;
  }

  @Override
  public LineType getLineType() {

	// Compared by string. A string that matches no constant returns null.
	String lineTypeStr = getLineType(nativePtr);
	if(lineTypeStr.equals(LineType.RING.getString())){
		return LineType.RING;
	}else if(lineTypeStr.equals(LineType.NO_RING.getString())){
		return LineType.NO_RING;
	}else if(lineTypeStr.equals(LineType.INTERCOM.getString())){
		return LineType.INTERCOM;
	}else if(lineTypeStr.equals(LineType.START_HOLD_ALARM.getString())){
		return LineType.START_HOLD_ALARM;
	}
	return null;
  }

  @Override
public void setLineType(LineType type) {
	  // Rejects null with a log entry. No LineType has an empty string, so the isEmpty test never
	  // rejects an existing constant.
	  if(type==null || type.getString().isEmpty()){
		  Log.d("sakalog: HdvcmCallImpl setLineType() failed. invalid parameter.");
		  return;
	  }
	  setLineType(nativePtr,type.getString());
}


}
