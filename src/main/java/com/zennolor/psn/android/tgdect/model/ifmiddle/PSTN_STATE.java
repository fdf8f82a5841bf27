package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * This is the enumeration of the PSTN line status.
 */
public enum PSTN_STATE {
    /**
     * PSTN disconnected status
     */
    OUS,
    /**
     * PSTN idle
     */
    IDLE,
    /**
     * PSTN call
     */
    TALK,
    /**
     * PSTN incoming
     */
    INCOM,
    /**
     * PSTN hold
     */
    HOLD,
    /**
     * PSTN telephone answering machine
     */
    TAM,
}
