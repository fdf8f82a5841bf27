package com.zennolor.psn.android.tgdect.middle;

/**
 * Enumeration of the line use status.
 */
public enum UserStatus {
    /** Not compatible. */
    NONE(0x00, "None"),
    /** Busy. */
    BUSY(0x01, "Busy");
  
    protected final int mValue;
    private final String mStringValue;

    /**
     * Constructor.
     * @param value value.
     * @param stringValue name.
     */
    private UserStatus(int value, String stringValue) {
      mValue = value;
      mStringValue = stringValue;
    }
   
    /**
     * Returns UserStatus according to the value.
     * @param value value
     * @return Returns UserStatus
     */
    public static UserStatus fromCode(int value) {
      for (UserStatus s : UserStatus.values()) {
        if (s.mValue == value) {
          return s;
        }
      }
      // An unknown code throws instead of returning null, so callers must pass only 0x00 or 0x01
      // or catch the exception.
      throw new IllegalArgumentException("state not found [" + value + "]");
    }

}
