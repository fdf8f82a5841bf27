package com.zennolor.psn.android.tgdect.model.ifandroid;

/**
 * タイマーのリスナー
 *
 */
public interface IF_TimerListener {
	/**
	 * 割り込みイベントの通知
	 * 
	 * @param type イベントのID
	 * @param periodic 周期イベント（またはイベントの発行が1回か）
	 */
	public abstract void sendEndTimer(TIMER_TYPE type, boolean periodic);
}
