package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * The enumeration defining the type of PSTN line hold is defined.
 */
public enum HOLD_TYPE {
    /**
     * There is no information.
     */
    NONE,
    /**
     * The line is on hold.
     */
    HOLD,
    /**
     * The line is held for a transfer.
     */
    TRANSFER,
}
