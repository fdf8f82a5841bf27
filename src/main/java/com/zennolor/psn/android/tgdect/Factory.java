/*
 * Static entry points that wire up and launch the app's core. createSystem connects the
 * ControllManager as a listener to the view manager, call interface and model, creates the
 * device's own MAC, then either resets to the initial state or shows the current screen again.
 * startSystem starts the activity the ViewManager names, or StartActivity, when none exists;
 * startReceiver registers the headset receiver, and isStartSystem asks the ViewManager.
 */
package com.zennolor.psn.android.tgdect;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifandroid.HeadsetStateReceiver;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * systemの機能を定義したクラス。
 */
public class Factory {


	/**
	 * systemと各functionのリスナー設定　および管理者の登録.
	 */
	public static void createSystem() {
		
		// 管理者を確保する
		final ModelInterface modelInterface = ModelInterface.getInstance();
		final CallInterface callInterface = modelInterface.getCallInterface();
		final ViewManager viewManager = ViewManager.getInstance();
		final ControllManager controllManager = ControllManager.getInstance();

		// The listeners are registered before the INITIAL event below is sent, so the controller
		// is already attached when it arrives.
		viewManager.addListener(controllManager);
		callInterface.addCallEventListener(controllManager);
		modelInterface.addOtherEventListener(controllManager);

		// 自端末MACの作成
		modelInterface.createOwnMacAddress();
		
		// 初期状態で、親機検索画面でないとき
		if ( (modelInterface.isInitial()) && ( viewManager.getView() != VIEW_KEY.BASE_SEARCH ) ) {
			modelInterface.clearAllBaseInfo();
			controllManager.uiEventSend(VIEW_ITEM.INITIAL);
		}
		// それ以外のとき　→　現在の画面を再設定
		else {
			viewManager.setView(viewManager.getView());
		}
		
		
	}

	/**
	 * systemの開始.
	 * @param context Activityのcontext
	 * @param intent Activityのintent
	 */
	public static void startSystem(final Context context, final Intent intent) {

		final ViewManager viewManager = ViewManager.getInstance();
		// Nothing is started while the ViewManager reports that an activity exists.
		if (!viewManager.isActivityExist()) {
			Class<?> c = viewManager.getActivity();
			if (c == null) {
				c = StartActivity.class;
			}
	    	Log.d("Factory", "startSystem:" + c);
			intent.setClass(context, c);
			// Android requires NEW_TASK to start an activity from a context that is not an
			// Activity; setFlags also replaces any flags the intent already had.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		
	}
	
	/**
	 * Receiverの稼働.
	 * @param context Activityのcontext
	 */
	public static void startReceiver(final Context context) {
		
		context.registerReceiver(HeadsetStateReceiver.getInstance(), HeadsetStateReceiver.getIntentFilter());

	}
	
	/**
	 * Startしているか否か
	 * @return 開始していればtrue.
	 */
	public static boolean isStartSystem() {
		return ViewManager.getInstance().isStartActivity();
	}
}
