package com.zennolor.psn.android.tgdect.middle;

/**
 * コール状態通知(EVENT_2).
 */
public enum CALL_EVENT_2 {
    /**
     * Declaration order defines ordinal(). Inserting or moving a constant renumbers every constant
     * after it, so append new events at the end if anything maps these by index.
     */
    EVENT_HANDSET_LIST,       // Hand set list
    EVENT_UNREGISTERED,       // unregistered
    EVENT_LINE_STATE,         // Line state
    EVENT_STATE_CHANGED,      // state changed
    EVENT_CALLER_ID,          // CallerID
    EVENT_CALL_NUMBER,        // call number
    EVENT_CALL_END,           // call end
    EVENT_CALL_WAITING,       // call waiting
    EVENT_DATA_TRANSFERED,    // data transfered
    EVENT_TAM_STATE,          // TAM state
    EVENT_TAM_REMOTE_MESSAGE_NUMBER, // TAM remote message number
    EVENT_TAM_REMOTE_MESSAGE_END, // TAM remote message end
    EVENT_TAM_REMOTE_COMMAND,     // TAM remote command
    EVENT_VM_STATE,               // VM state
    EVENT_SYSTEM_INFORMATION,     // System information
    EVENT_ALL_STATE,              // All state
    EVENT_INCOMING_CANCEL_INCOMPLETE, // Incoming cancel incomplete
    EVENT_INCOMING_CANCEL_RECALL,     // Incoming cancel recall
    EVENT_CALL_BACK,                  // Call Back
    EVENT_HOLD_ALARM_END,             // Hold alarm end
    EVENT_CALL_RESTRICTION,           // Call restriction
    EVENT_RING_INFOMATION,            // Ring information
    EVENT_LOCATOR,                    // Locator
    EVENT_HOLD_ALARM_START            // Hold alarm start
}
