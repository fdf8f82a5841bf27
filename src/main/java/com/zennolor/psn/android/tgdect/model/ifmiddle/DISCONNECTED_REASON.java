package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * This is the enumeration when the disconnected reason is notified by the call.
 */
public enum DISCONNECTED_REASON {
    /**
     * Not any disconnected reason
     */
    NON,
    /**
     * Busy
     */
    BUSY,
    /**
     * The dial is restricted.
     */
    RISTRICTED,
    /**
     * It goes on hold.
     */
    HOLD,
    /**
     * Call is blocked.
     */
    CALL_BLOCK,
    /**
     * An alarm stops next to when it goes on hold.
     */
    STOP_HOLD_ALERM,
}
