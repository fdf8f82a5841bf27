package com.zennolor.psn.android.tgdect.view.manager;

/**
 * 画面キー列挙型クラス.
 * 
 */
public enum VIEW_KEY {
    // ---- スタート画面 ----
    /** ダイヤルタブ */
    START_DIAL,
    /** ダイヤル履歴タブ */
    START_CALL_LOG,
    /** 詳細設定タブ */
    START_MORE,
    /** 設定画面 */
    START_SETTING,
    // ---- ダイアル画面 ----
    /** ダイアル画面（履歴付加）=振り分け先 */
    DIAL_ADDVIEW,
    /** 通話履歴詳細画面=ダイヤル画面の代替 */
    DIAL_CALL_LOG,
    // ---- 前後関係なし ----
    /** 着信画面 */
    PHONE_INCOMING,
    /** コンファレンスout（発信）画面 */
    PHONE_CALLING,
    /** コンファレンスout（発信）画面（発信準備時） */
    PHONE_CALLING_PRE,
    /** 通話画面 */
    PHONE_TALKING,
    /** 通話画面を閉じた状態 */
    PHONE_CLOSING,
    /** busy tone表示＆発信処理失敗時 */
    PHONE_BUSY,
    /** 保留選択画面 */
    PHONE_LOCK_HOLDING,
    /** 選択：＞内線を選択（ダイヤル画面）する */
    SELECT_INTERCOM,
    /** 選択：＞内線を選択（コンファレンス）する */
    SELECT_LOCK_INTERCOM,
    /** 留守電 再生モード 送り */
    TAM_START,
    /** 留守電 再生モード再生 */
    TAM_PLAY,
    /** 終了 */
    EXIT,

    // ---- 画面 ----
    /** 電話詳細設定画面 子機設定画面 機器登録画面 */
    BASE_SEARCH,
    /** 基地局選択画面 */
    REGISTER_TO_BASE,
    /** 選択基地局画面 基地局選択画面 */
    SELECT_BASE,
    /** 基地局詳細 */
    BASE_DETAIL,
    /** 無線LAN設定 */
    WIRELESS_AP,
    /** 基地局詳細 */
    DEREGISTRATION,

    // ---- 前後関係なし ----
    // -- PC­AP通信 phonebook送信 --
    /** phonebook選択画面 テンプレート画面 */
    START_CONTACTS,
    /** テンプレート画面 受信側ホルダー画面 */
    SEND_CONTACTS,
    /** テンプレート画面よりPC接続画面を表示するダイアログ 受信側ホルダー画面 */
    ADD_TO_LIST,
    /** テンプレート画面よりPC接続画面を表示するダイアログ 送信先画面*/
    SELECT_HANDSET,
    /** PC接続画面よりデータ転送中画面 */
    SEND_PROGRESS,
    /** テンプレートを選択した位置 受信側ホルダー画面 */
    DATA_TRANSFER_PHONEBOOK_END,

    // -- PC­AP通信 画像送信 --
    /** 壁紙選択画面/着信音選択画面 テンプレート画面 */
    SEND_ALL,
    /** テンプレート画面 受信側ホルダー画面 */
    START_WALLPAPER,
    /** テンプレート画面 受信側ホルダー画面 */
    START_RINGTONE,
    /** 子機に送信ダイアログ 送信先画面*/
    SEND_RINGTONE,
    /** 画像送信 送信中画面＆終了画面 */
    SEND_CANCEL;
}
