/*
 * Kinds of event passed to OtherEventListener.notifyEventSend.
 */
package com.zennolor.psn.android.tgdect.model;

public enum NOTIFY_EVENT {
    CALL,
    MISSED_CALL,
    TAM,
    VM,
}
