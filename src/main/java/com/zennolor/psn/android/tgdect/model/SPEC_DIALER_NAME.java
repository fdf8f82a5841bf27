/*
 * String constants naming special callers whose number is not shown, such as private, out-of-area,
 * unavailable or blocked callers. The class holds no state.
 */
package com.zennolor.psn.android.tgdect.model;

public class SPEC_DIALER_NAME {
    public static final String PRIVATE_CALLER = "PrivateCaller";
    public static final String OUT_OF_AREA = "OutOfArea";
    public static final String NAME_NO = "Name_No.";
    public static final String RU_NONCID_NUMBER = "------------------------";
    public static final String UNAVAILABLE = "Unavailable";
    public static final String LONG_DISTANCE = "LongDistance";
    public static final String INTERNATIONAL = "International";
    public static final String COIN_PHONE = "CoinPhone";
    public static final String CALLER_BLOCKED = "CallerBlocked";
    /**
     * Unlike the other constants this one is all lower case, so equals() comparisons against it
     * are case-sensitive.
     */
    public static final String ANONYMOUS = "anonymous";
}
