package com.zennolor.psn.android.tgdect.controller.state;

/** 
 * コールプール種別
 */
enum CALL_POOL_TYPE {
    /** 未設定 */
    NONE,
    /** line-call */
    LINE_CALL,
    /** intercom-call */
    INTERCOM_CALL,
    /** TAM */
    TAM_CALL,
    /** BARGEIN */
    BARGEIN,
    /** UNHOLD*/
	UNHOLD,
	/** ANSWER*/
	ANSWER
}
