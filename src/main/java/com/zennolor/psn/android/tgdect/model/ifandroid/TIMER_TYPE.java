package com.zennolor.psn.android.tgdect.model.ifandroid;

/**
 * タイマーの種別
 *
 */
public enum TIMER_TYPE {
    LED(TIMER_TYPE.TIMER_EVER + 0x0000),
    TALK(TIMER_TYPE.TIMER_EVER + 0x0001),

    CLOSE(TIMER_TYPE.TIMER_1SHOT + 0x0002),
    CW_CLOSE(TIMER_TYPE.TIMER_1SHOT + 0x0003),
    IDLE_CHANGE(TIMER_TYPE.TIMER_1SHOT + 0x0005),
    SCAN(TIMER_TYPE.TIMER_1SHOT + 0x0006),
    STEP_UP_RINGER(TIMER_TYPE.TIMER_EVER + 0x0007),
    UI_1SHOT(TIMER_TYPE.TIMER_1SHOT + 0x0008),

    FWDL_START(TIMER_TYPE.TIMER_EVER + 0x0009), // FW DL機能用 DL開始タイマ
    FWDL_RESTART(TIMER_TYPE.TIMER_EVER + 0x000A), // FW DL機能用 ローミング監視タイマ
    FWDL_WAIT_TO_START(TIMER_TYPE.TIMER_EVER + 0x000B), // FW DL機能用 リトライディレイタイマ

    RECV_UNREGIST(TIMER_TYPE.TIMER_EVER + 0x000C), // 着信受信後未処理タイマ

    DTMF_PAUSE_WAIT_END(TIMER_TYPE.TIMER_1SHOT + 0x000D), // DTMF一時停止終了タイマ

    DTMF_FLASH_WAIT_END(TIMER_TYPE.TIMER_1SHOT + 0x000E), // DTMF-FLASH送信待機終了タイマ

    VOICE_QUALITY_ALARM(TIMER_TYPE.TIMER_1SHOT + 0x000F), // 音声品質一時停止タイマ
    ;

    /**
     * Each value is a kind base plus a small id. The ids stay below 0x2710, so the sum shows which
     * kind it is.
     */
    public static final int TIMER_1SHOT = 0x0000;
    public static final int TIMER_EVER = 0x2710;

    private final int mType;

    private TIMER_TYPE(int type) {
        mType = type;
    }

    /**
     * このタイマが一回きりかどうか
     *
     * @return true:一回のみのタイマ。false:永遠に起動するタイマ
     */
    public boolean is1Shot() {
        // True for values built on TIMER_1SHOT. CLOSE is 0x0002, below 0x2710, so it returns true.
        // LED is 0x2710, so it returns false and IF_Timer schedules it repeatedly.
        return mType < TIMER_EVER;
    }
}
