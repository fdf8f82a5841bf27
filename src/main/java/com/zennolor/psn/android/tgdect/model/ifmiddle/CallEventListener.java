package com.zennolor.psn.android.tgdect.model.ifmiddle;

import com.zennolor.psn.android.tgdect.middle.HdvcmCall;
import com.zennolor.psn.android.tgdect.middle.HdvcmCore;
import com.zennolor.psn.android.tgdect.middle.HdvcmRemoteState;
import com.zennolor.psn.android.tgdect.middle.Remote;

/**
 * The interface has no default bodies, so every implementer must supply all six callbacks, and
 * adding a method breaks each implementer until it adds one.
 */
public interface CallEventListener {
	/**
	 * コールステータス変更リスナー<br>
	 *
	 * @param callInfo	コール情報
	 * @param state	ステータス
	 * 
	 */
	public void callStateChanged(CallInfo callInfo, HdvcmCall.State state);
	
	/**
	 * 登録ステータス変更通知リスナー<br>
	 *
	 * @param state	Registration State 登録結果
	 * @param handset_id　ハンドセットID
	 */
	public void registrationStateChanged(HdvcmCore.RegistrationState state, int handset_id);

	/**
	 * メッセージ登録変更通知リスナー<br>
	 *
	 * @param state	Register Message Result 登録結果
	 * @param message_id 追加したメッセージID。
	 */
	public void messageStateChanged(Remote.MessageState state, String message_id);

	/**
	 * ファイル転送ステータス変更通知リスナー<br>
	 *
	 * @param state	転送状態
	 */
	public void transferStateChanged(Remote.DataState state);
	
	/**
	 * 受信信号状態(RSSI)リスナー<br>
	 * 
	 * @param isOn true: 受信信号レベルが0より大きいとき
	 */
	public void rssiNotified(boolean isOn);

	/**
	 * リモート変更通知リスナー<br>
	 *
	 * @param state	State 状態
	 */
	public void remoteStateChanged(HdvcmRemoteState.State state);
}
