package com.zennolor.psn.android.tgdect.view.manager;

/**
 * 
 * ユーザのソフトウェアキー押下情報を
 * クライアントに受け渡すインターフェイス
 * onKeyで取得する
 * 
 */
public interface UIEventListener
{
	/**
	 * UIの操作情報をListenerに通知します
	 * @param item VIEW_ITEMでユーザが操作した情報を通知
	 */
	public void uiEventSend(VIEW_ITEM item);
	
}
