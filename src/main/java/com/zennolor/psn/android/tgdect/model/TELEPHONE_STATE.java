/*
 * States reported through OtherEventListener.telephoneStateChanged.
 */
package com.zennolor.psn.android.tgdect.model;

public enum TELEPHONE_STATE {
    RINGING,
    OFFHOOK,
    IDLE,
}
