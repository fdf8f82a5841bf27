package com.zennolor.psn.android.tgdect.view.manager;

/**
 * 
 * データ転送種別を管理するクラス
 * 
 */
public enum DataTransfarType
{
	/**
	 * 電話帳
	 */
	CONTACTS,
	/**
	 * 壁紙/待受け画像
	 */
	WALLPAPER,
	/**
	 * 着信音
	 */
	RINGTONE
}
