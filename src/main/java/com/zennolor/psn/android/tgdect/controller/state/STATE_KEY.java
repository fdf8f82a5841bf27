package com.zennolor.psn.android.tgdect.controller.state;

/**
 * アプリ状態を示すID
 */
public enum STATE_KEY {
    /* 現在の状態を維持する */
    NOT_CHANGE,
    /** 待ち受け状態 */
    IDLE,
    /** 着信画面 */
    INCOMING,
    /** ウェイト画面 */
    SELECTING,
    /** 発信画面 */
    CALLING,
    /** 通信中画面 */
    TALKING,
    /** 閉呼状態 */
    CLOSING,
    /** TAM状態 */
    TAM,
    /** 初期化中 */
    INITIAL,
    /**  ファームウェアダウンロード中 */
    FW_DOWNLOADING
}
