package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * This is the enumeration of the information kind that is delivered to the model.
 */
public enum INFO_KIND {
    /**
     * There is no information.
     */
    NONE,
    /**
     * The information of incoming is sent and arrived.
     */
    INCOMING,
    /**
     * The information of call is sent and arrived.
     */
    CALL,
    /**
     * The information of Barge-in is sent and arrived.
     */
    BARGE_IN,
    /**
     * The information of non hold is sent and arrived.
     */
    UNHOLD,
    /**
     * The information of TAM is sent and arrived.
     */
    TAM,
}
