package com.zennolor.psn.android.tgdect.view.manager;

/**
 * 着信不可理由を管理するクラス
 * 
 */
public enum INCOMING_BUSY_KIND
{
	/**
	 * 着信不可でない
	 */
	NON,
	/**
	 * 着信中
	 */
	INCOMING,
	/**
	 * ARA録音終了処理中 
	 */
	CLOSING
}
