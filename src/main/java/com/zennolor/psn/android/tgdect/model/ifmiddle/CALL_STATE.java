package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * Declaration order fixes ordinal(). Reordering constants changes every state's ordinal.
 */
public enum CALL_STATE {
	/**
	 * 無し
	 */
	IDLE,
	/**
	 * 自局 着信中
	 */
	INCOMING_OWN,
	/**
	 * 自局 通話中
	 */
	TALKING_OWN,
	/**
	 * 自局 保留中
	 */
	HOLDING_OWN,
	/**
	 * 相手局 通話中
	 */
	TALKING_OTHER,
	/**
	 * 相手局 保留中
	 */
	HOLDING_OTHER,
	/**
	 * 相手応答待ち
	 */
	OUS
}
