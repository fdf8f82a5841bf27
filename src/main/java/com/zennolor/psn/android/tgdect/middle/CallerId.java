/*
 * Caller name and number accessors; as written, both getters return null.
 */
package com.zennolor.psn.android.tgdect.middle;

/**
 * 発信者情報.
 */
public class CallerId {
    public String getName() {
        return null;
    }

    public String getNumber() {
        return null;
    }
}
