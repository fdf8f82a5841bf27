package com.zennolor.psn.android.tgdect.middle;

/**
 * コール状態通知リスナー.
 * 
 */
public interface CallListener {
    /**
     * コール状態関係の「EVENT_**」を通知する
     */
    void sendEvent2(CALL_EVENT_2 eventId, int dataCount, int sysCode, String extraStr, String callId);
}
