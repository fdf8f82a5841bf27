/*
 * Call log entry kinds: outgoing, incoming, missed (checked or unchecked), and NON meaning none.
 */
package com.zennolor.psn.android.tgdect.model;

public enum CALL_LOG_STATUS {
    NON,
    OUTGOING_CALL,      //!< 発信
    INCOMING_CALL,      //!< 着信
    MISSED_CALL,        //!< 不在着信
    MISSED_CALL_CHECKED,         //!< 不在確認済
    MISSED_CALL_NOT_CHECKED,        //!< 不在未確認
}
