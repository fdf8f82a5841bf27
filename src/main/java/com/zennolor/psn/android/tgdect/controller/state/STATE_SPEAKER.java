package com.zennolor.psn.android.tgdect.controller.state;

/**
 * スピーカー確認ダイアログ表示状態
 */
public enum STATE_SPEAKER {
    /** 初期状態(ダイアログ表示なし、Speaker:OFF) */
    INIT,
    /** ダイアログ表示、Speaker:ON */
    SPEAKER_ON,
    /** ダイアログ表示、Speaker:OFF */
    SPEAKER_OFF,
}
