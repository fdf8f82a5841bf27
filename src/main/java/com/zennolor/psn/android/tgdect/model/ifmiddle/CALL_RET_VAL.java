package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * コールサービスコール時のリターン値
 */
public enum CALL_RET_VAL {
	// OK
	OK,
	// NG
	NG,
	// キャンセル
	CANCEL,
	// タイムアウト
	TO,
	// コール中
	BUSY,
	// ダイヤル無効状態
	FORBIDDEN
}
