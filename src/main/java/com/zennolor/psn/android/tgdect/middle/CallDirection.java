/*
 * Type-safe call direction. The private constructor limits instances to OUTGOING and INCOMING, so
 * == can compare them, and toString returns each one's label.
 */
package com.zennolor.psn.android.tgdect.middle;

/**
 * コール方向.
 */
public final class CallDirection {
    /** 発信. */
    public static final CallDirection OUTGOING = new CallDirection("CallOutgoing");
    /** 着信. */
    public static final CallDirection INCOMING = new CallDirection("Callincoming");
    private final String mStringValue;
    
    private CallDirection(String stringValue) {
        mStringValue = stringValue;
    }
    
    @Override
    public String toString() {
        return mStringValue;
    }
}
