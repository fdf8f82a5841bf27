/*
 * Lists the call-state notifications a call can report: idle, incoming and outgoing setup,
 * connection, streaming, hold and resume, transfer, remote updates, error and end. Each constant's
 * ordinal() follows declaration order, so inserting or reordering constants changes any stored or
 * compared ordinal.
 */
package com.zennolor.psn.android.tgdect.middle;

/**
 * コール状態通知(EVENT_1).
 */
public enum CALL_EVENT_1 {
    /** アイドル状態 */
    EVENT_CALLSTATE_IDLE, 
    /** 着信発生 */
    EVENT_CALLSTATE_INCOMING_RECEIVED,
    /** 発信開始 */
    EVENT_CALLSTATE_OUTGOING_INIT, 
    /** 発信処理中 */
    EVENT_CALLSTATE_OUTGOING_PROGRESS, 
    /** 発信後相手の応答待ち */
    EVENT_CALLSTATE_OUTGOING_RINGING, 
    /** 呼び出し音出力中 */
    EVENT_CALLSTATE_OUTGOING_EARLY_MEDIA,
    /** コネクト状態 */
    EVENT_CALLSTATE_CONNECTED,
    /** 通話開始 */
    EVENT_CALLSTATE_STREAMS_RUNNING, 
    /** 通話中(保留処理中) */
    EVENT_CALLSTATE_PAUSING,
    /** 通話中(保留) */
    EVENT_CALLSTATE_PAUSED,
    /** 通話中(復帰中) */
    EVENT_CALLSTATE_RESUMING,
    /** 通話中転送 */
    EVENT_CALLSTATE_REFERED,
    /** エラー発生時の通知 */
    EVENT_CALLSTATE_ERROR,
    /** 発着信に失敗。接続されなかった。 */
    EVENT_CALLSTATE_CALL_END,
    /** 相手(リモート)により保留状態となった。 */
    EVENT_CALLSTATE_PAUSED_BY_REMOTE, 
    /** 相手に主導された内容更新。 */
    EVENT_CALLSTATE_CALL_UPDATED_BY_REMOTE, 
    EVENT_CALLSTATE_CALL_INCOMING_EARLY_MEDIA,
    /** 自発的に行った内容の更新。 */
    EVENT_CALLSTATE_CALL_UPDATED,
    /** 自発的な正常終話。 */
    EVENT_CALLSTATE_CALL_RELEASED
}
