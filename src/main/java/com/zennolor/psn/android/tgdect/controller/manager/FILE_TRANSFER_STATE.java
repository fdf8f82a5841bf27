package com.zennolor.psn.android.tgdect.controller.manager;

/**
 * コントローラファイル転送状態.
 */
public enum FILE_TRANSFER_STATE {
	/** ファイル転送なし */
	TS_IDLE,
	/** 電話帳開始 */
	TS_PHONEBOOK_START,
	/** 電話帳転送中 */
	TS_PHONEBOOK,
	/** 電話帳終了 */
	TS_PHONEBOOK_END,
	/** 電話帳画像 */
	TS_PHONEBOOK_PICTURE,
	/** 電話帳画像終了 */
	TS_PHONEBOOK_PICTURE_END,
	/** 壁紙開始 */
	TS_WALLPAPER_START,
	/** 壁紙 */
	TS_WALLPAPER,
	/** 壁紙終了 */
	TS_WALLPAPER_END,
	/** 着信音開始 */
	TS_RINGTONE_START,
	/** 着信音 */
	TS_RINGTONE,
	/** 着信音終了 */
	TS_RINGTONE_END
}
