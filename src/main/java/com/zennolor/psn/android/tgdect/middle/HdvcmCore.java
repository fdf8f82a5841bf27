/*
 * Declares the call core's operations: account setup through auth infos and proxy configs, call
 * control (invite, accept, update, terminate), codec enabling, microphone and bandwidth settings,
 * and an iterate entry point. The nested enums pair each constant with an integer code and a
 * display string. Each enum has a static fromInt that scans values() and throws
 * IllegalArgumentException when no constant carries the code. HdvcmCoreImpl reads the protected
 * codes directly to pass them to native calls.
 */
package com.zennolor.psn.android.tgdect.middle;

import java.util.List;

public abstract interface HdvcmCore
{
  public abstract void acceptCall(HdvcmCall call);

  public abstract void addAuthInfo(HdvcmAuthInfo authInfo)
    throws HdvcmCoreException;

  public abstract void addProxyConfig(HdvcmProxyConfig proxyConfig)
    throws HdvcmCoreException;

  public abstract void clearAuthInfos();

  public abstract void clearProxyConfigs();

  public abstract HdvcmCallParams createDefaultCallParameters();

  public abstract void destroy();

  public abstract void enablePayloadType(PayloadType payloadType, boolean enable)
    throws HdvcmCoreException;

  public abstract PayloadType findPayloadType(String name, int rate);

  /**
   * The list is raw-typed; HdvcmCoreImpl fills it with HdvcmCall objects fetched one index at a
   * time.
   */
  public abstract List getCalls();

  public abstract int getCallsNb();

  public abstract HdvcmCall getCurrentCall();

  public abstract List<HdvcmCall> getCurrentCalls();

  public abstract HdvcmProxyConfig getDefaultProxyConfig();

  public abstract int getMaxCalls();

  public abstract void initSip();

  public abstract HdvcmAddress interpretUrl(String url)
    throws HdvcmCoreException;

  public abstract HdvcmCall inviteAddressWithParams(HdvcmAddress address, HdvcmCallParams params, String data)
    throws HdvcmCoreException;

  public abstract boolean isIncall();

  public abstract boolean isMicMuted();

  public abstract boolean isMyself(String identity);

  public abstract void iterate();

  public abstract void muteMic(boolean mute);

  public abstract int sendInfo(HdvcmCall call, String info);

  public abstract void sendMessage(String message);

  public abstract void setBandwidth(int bandwidth);

  public abstract void setDefaultProxyConfig(HdvcmProxyConfig proxyConfig);

  public abstract void setLocalAddress(String address);

  public abstract void setLocalMacAddress(String macAddress);

  public abstract void setMaxCalls(int maxCalls);

  public abstract void setMediaEncryption(MediaEncryption encryption);

  public abstract void setMicVolume(double volume);

  public abstract void setUserStatus(UserStatus status);

  public abstract void terminateAllCalls();

  public abstract void terminateCall(HdvcmCall call);

  public abstract int updateCall(HdvcmCall call, HdvcmCallParams params);

  public static enum MediaEncryption
  {
    /**
     * NONE is the only constant, so fromInt accepts only 0 for this enum.
     */
    NONE(0, "None");

    /**
     * A public, mutable field that the constructor never sets. HdvcmCoreImpl.setMediaEncryption
     * sends it to native code along with mValue. Enum constants are singletons, so any assignment
     * is seen by every user of the constant.
     */
    public String key;
    /**
     * Protected so that HdvcmCoreImpl, in the same package, can read the numeric code when calling
     * into native code.
     */
    protected final int mValue;
    private final String mStringValue;

    private MediaEncryption(int value, String stringValue)
    {
      this.mValue = value;
      this.mStringValue = stringValue;
    }

    /**
     * A linear search over every constant: fromInt(0) returns NONE, and fromInt(1) throws with the
     * message "MediaEncryption not found [1]".
     */
    public static MediaEncryption fromInt(int value)
    {
      for (MediaEncryption encryption : values())
        if (encryption.mValue == value)
          return encryption;
      throw new IllegalArgumentException("MediaEncryption not found [" + value + "]");
    }
  }

  public static enum NatState
  {
    TRAVERSAL_OK(0, "TraversalOk"),
    TRAVERSAL_FAILURE(1, "TraversalFailure"),
    /**
     * The code for NA is -1, outside the 0-based run of the other codes, yet fromInt(-1) still
     * finds it because the search compares values rather than using them as indexes.
     */
    NA(-1, "NA");

    private final int mValue;
    private final String mStringValue;

    private NatState(int value, String stringValue)
    {
      this.mValue = value;
      this.mStringValue = stringValue;
    }

    public static NatState fromInt(int value)
    {
      for (NatState state : values())
        if (state.mValue == value)
          return state;
      throw new IllegalArgumentException("state not found [" + value + "]");
    }

    /**
     * Returns the display text, so NA prints as "NA" and TRAVERSAL_OK prints as "TraversalOk"
     * instead of the constant name.
     */
    public String toString()
    {
      return this.mStringValue;
    }
  }

  public static enum RegistrationState
  {
    REGISTRATION_NONE(0, "RegistrationNone"),
    REGISTRATION_INITIALIZED(1, "RegistrationInitialized"),
    REGISTRATION_PROGRESS(2, "RegistrationProgress"),
    REGISTRATION_OK(3, "RegistrationOk"),
    REGISTRATION_CLEARED(4, "RegistrationCleared"),
    REGISTRATION_FAILED(5, "RegistrationFailed"),
    /**
     * The display text differs from the constant name: this constant prints as
     * "RegistrationTimeouted".
     */
    REGISTRATION_TO(6, "RegistrationTimeouted"),
    REGISTRATION_FORBIDDEN(7, "RegistrationForbidden"),
    REGISTRATION_LONG_RETRY(8, "RegistrationLongRetry");

    private final int mValue;
    private final String mStringValue;

    private RegistrationState(int value, String stringValue)
    {
      this.mValue = value;
      this.mStringValue = stringValue;
    }

    /**
     * Codes 0 to 8 map to constants in declaration order; 9 or -1 throws.
     */
    public static RegistrationState fromInt(int value)
    {
      for (RegistrationState state : values())
        if (state.mValue == value)
          return state;
      throw new IllegalArgumentException("state not found [" + value + "]");
    }

    public String toString()
    {
      return this.mStringValue;
    }

    /**
     * Inverse of fromInt, for example fromInt(3).toInt() gives back 3 (REGISTRATION_OK).
     */
    public int toInt()
    {
      return this.mValue;
    }
  }

  public static enum MessageType
  {
    REGISTRATION_HANDSET_START(0, "registration handset start"),
    TRANSFER_PHONEBOOK_START(1, "transfer phonebook start"),
    TRANSFER_PHONEBOOK_CONTACTS_END(2, "transfer phonebook contacts end"),
    TRANSFER_PHONEBOOK_PHOTOS_END(3, "transfer phonebook photos end"),
    TRANSFER_PHONEBOOK_CANCEL(4, "transfer phonebook cancel");

    protected final int mValue;
    private final String mStringValue;

    private MessageType(int value, String stringValue)
    {
      this.mValue = value;
      this.mStringValue = stringValue;
    }

    /**
     * Accepts codes 0 to 4 only; any other code throws IllegalArgumentException.
     */
    public static MessageType fromInt(int value)
    {
      for (MessageType type : values())
        if (type.mValue == value)
          return type;
      throw new IllegalArgumentException("MessageType not found [" + value + "]");
    }

    public static HandsetInfo getHandsetInfo()
    {
      return new HandsetInfo("", "");
    }

    public static void setHandsetInfo(HandsetInfo handsetInfo)
    {
    }

    public static PhoneBookInfo getPhoneBookInfo()
    {
      return new PhoneBookInfo(null, false, false);
    }

    public void setPhoneBookInfo(PhoneBookInfo phoneBookInfo)
    {
    }
  }
}
