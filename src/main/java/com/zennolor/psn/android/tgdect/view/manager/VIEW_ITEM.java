package com.zennolor.psn.android.tgdect.view.manager;

/**
 * 画面要素列挙型クラス.
 * 
 */
public enum VIEW_ITEM {
    /** スタート（ダイヤル）画面：ダイヤルタブ */
    TAB_PHONE,
    /** スタート（ダイヤル）画面：ダイヤル履歴タブ */
    TAB_CALL_LOG,
    /** スタート（ダイヤル）画面：電話帳タブ */
    TAB_CONTACTS,
    /** スタート（ダイヤル）画面：詳細設定タブ */
    TAB_MORE,
    /** 通話履歴画面：発信タブ */
    TAB_OUTGOING,
    /** 通話履歴画面：着信タブ */
    TAB_INCOMING,
    /** 通話履歴画面：不在着信タブ */
    TAB_MISSED,
    /** 通話画面：設定ボタン */
    SETTING,
    /** 通話画面：切ボタン */
    DISCONNECT,
    /** 通話画面：閉じるボタン */
    CLOSE,
    /** 電話帳画面：キーパッド表示ボタン */
    KEYPAD,
    /** ダイヤル画面：モバイル（携帯電話）切替ボタン */
    MOBILE_PHONE,
    /** 着信画面：受話ボタン */
    TALK,
    /** 着信画面：コンファレンス or 割込みボタン */
    INTERCOM,
    /** 着信画面：スピーカーボタン */
    SPEAKER,
    /** 着信画面：効き手ボタン */
    RECEIVER,
    /** 着信画面：Bluetoothボタン */
    BLUETOOTH,
    /** 着信画面：ミュートボタン */
    MUTE,
    /** 着信画面：ホールドボタン */
    HOLD,
    /** 待受画面：フラッシュボタン */
    RECALL_FLASH,
    /** 共通様：キャンセルボタン */
    CANCEL,
    /** 共通様：会議ボタン */
    CONFERENCE,
    /** コンファレンスin画面：会議解除ボタン */
    STOP_CONFERENCE,
    /** 待受画面：着信応答ボタン */
    ANSWER,
    /** 着信画面：拒否ボタン */
    REJECT,
    /** 共通様：OKボタン */
    OK,
    /** 割り込み：再スキャンボタン */
    RESCAN,
    /** 発信様：BSボタン */
    BS,
    /** 発信画面;1キー */
    KEY1,
    /** 発信画面;2キー */
    KEY2,
    /** 発信画面;3キー */
    KEY3,
    /** 発信画面;4キー */
    KEY4,
    /** 発信画面;5キー */
    KEY5,
    /** 発信画面;6キー */
    KEY6,
    /** 発信画面;7キー */
    KEY7,
    /** 発信画面;8キー */
    KEY8,
    /** 発信画面;9キー */
    KEY9,
    /** 発信画面;0キー */
    KEY0,
    /** 発信画面;＊キー */
    KEY_ASTER,
    /** 発信画面;＃キー */
    KEY_SHARP,
    /** 発信画面;＋キー */
    PLUS,
    /** 発信画面;クリア(clear)キー */
    CLEAR,
    /** 共通様：戻るボタン */
    BACK,
    /** 共通様：電源(power)ボタン */
    POWER,
    /** 共通様：ホーム(home)ボタン */
    HOME,
    /** 共通様：音量(volume)ボタン（上） */
    VOLUME_UP,
    /** 共通様：音量(volume)ボタン（下） */
    VOLUME_DOWN,
    /** 共通様：終了ボタン */
    EXIT,
    /** 共通様：削除ボタン */
    DELETE,
    /** 共通様：ダイアログ;OKボタン */
    DIALOG_OK,
    /** 共通様：ダイアログ;キャンセルボタン */
    DIALOG_CANCEL,
    /** 共通様：ダイアログ;FWアップデートボタン */
    DIALOG_FW_UPDATE,
    /** 選択：】内線を選択する */
    SELECT_INTERCOM,
    /** ダイアルエリア */
    DIAL_AREA,
    /** ポーズ */
    PAUSE,
    /** 小さめなポーズ */
    PAUSE_SMALL,
    /** コンマ */
    PAUSE_COMMA,
    /** ポーズ削除 */
    PAUSE_ERASE,
    /** ポーズ削除解除 */
    PAUSE_ERASE_RELEASE,
    /** 伝言再生 */
    PLAY_MESSAGES,
    /** 伝言消去 */
    ERASE_ALL_MESSAGES,
    /** 自動応答機能のオン */
    ANSWER_ON,
    /** 自動応答機能のオフ */
    ANSWER_OFF,
    /** 伝言送り */
    SKIP,
    /** 伝言再生 */
    REPEAT,
    /** 再生停止 */
    STOP,
    /** 消去 */
    ERASE,
    /** 通話履歴画面リスト */
    LIST_CALL_LOG,
    /** 通話履歴画面詳細画面 */
    CALL_LOG_DETAIL,
    /** 電話詳細設定画面 子機設定画面 留守番/着信転送画面 */
    TAM,
    /** 初期化画面 */
    INITIAL,
    /** 電話詳細設定画面 子機設定画面 機器登録画面 */
    SEARCH_BASE,
    /** 選択基地局画面 */
    REGISTER_TO_BASE,
    /** 選択基地局画面 基地局選択画面 */
    SELECT_BASE,
    /** 選択基地局画面 基地局選択画面 */
    SELECT_BASE_ITEM,
    /** 選択基地局画面 基地局詳細画面 */
    BASE_DETAIL,
    /** 選択基地局画面 無線LAN設定画面 */
    WIRELESS_AP,
    /** 選択基地局画面 基地局詳細画面 */
    DEREGISTRATION,
    /** 通話履歴画面 リスト ダイアログ */
    DELETE_1RECODE_CALLLOG,
    /** 子機リストランチャ */
    SEND_CONTACTS,
    /** 壁紙リストランチャ */
    SEND_WALLPAPER,
    /** 着信音リストランチャ */
    SEND_RINGTONE,
    /** 受信側ホルダー画面待受 */
    ADD_TO_LIST,
    /** 送信先画面子機選択 */
    SELECT_HANDSET,
    /** データ転送中画面 */
    SEND_PROGRESS,
    /** イメージ送信確認 */
    SEND_ALL,
    /** イメージ送信確認 */
    SELECT_CONTACTS,
    /** イメージ送信確認 */
    INSERT_CONTACTS,
    /** イメージ送信確認 */
    ADD_CONTACTS,
    /** イメージ送信確認 */
    SEND_CANCEL;
}
