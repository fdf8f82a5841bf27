package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * This is the enumeration of the talk status.
 */
public enum TALK_STATE {
    /**
     * The external call.
     */
    PSTN,
    /**
     * The intercom.
     */
    INTERCOM,
    /**
     * The conference call.
     */
    CONF,
}
