package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * The enumeration defining the Handset status is defined
 */
public enum TERMINAL_STATE {
    /**
     * Off-service
     */
    OUS,

    /**
     * In-service
     */
    INS;
}
