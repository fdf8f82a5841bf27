/*
 * Invisible entry activity for call intents (CALL, CALL_PRIVILEGED, CALL_EMERGENCY). Without EULA
 * agreement it opens the startup screen in a fresh task. Otherwise it starts the extension system
 * with the intent, waits on a background thread until ViewManager reports an activity, and then
 * hands the dialed number to ModelInterface on the main thread. The activity finishes itself on
 * every path in onCreate, so the waiting thread outlives it.
 */
package com.zennolor.psn.android.tgdect.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.zennolor.psn.android.tgdect.Factory;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

public class CallPrivilegedReceiver extends Activity {
	
	private String TAG = getClass().getSimpleName();
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		final int flg = intent.getFlags();

		if (intent != null) {
			final String action = intent.getAction();

			if (action != null) {

				if (action.equals("android.intent.action.CALL_PRIVILEGED")
						|| action.equals(Intent.ACTION_CALL)
						|| action.equals("android.intent.action.CALL_EMERGENCY")) {

					// Any value other than 1 sends the user to StartUpBlankActivity; CLEAR_TASK
					// together with NEW_TASK replaces whatever task held it.
					if (GeneralSettingsUtility
							.getInt(getApplicationContext().getContentResolver(),
									"eulaagreed", 0)
							!= 1) {
						Intent storeLaunchIntent = new Intent();

						storeLaunchIntent.setClassName("com.zennolor.psn.android.tgdect",
								"com.zennolor.psn.android.tgdect.view.activity.StartUpBlankActivity");
					
						storeLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(storeLaunchIntent);
						this.finish();
						return;
					}

					final String number = PhoneNumberUtils.getNumberFromIntent(intent,
							CallPrivilegedReceiver.this);

					Log.d(getClass().getSimpleName(),
							"Intent:action[" + action + "]tel:" + number + "flags="
									+ Integer.toHexString(flg));

					// Only an empty number string skips startup; null and any non-empty number
					// both continue.
					if (number == null || !number.equals("")) {

						try {
							// 内線システムを起動する。
							Factory.startSystem(CallPrivilegedReceiver.this, intent);

							new Thread(new Runnable() {
								@Override
								public void run() {

									// Activityが生成されるまで待つ
									while (ViewManager.getInstance().isActivityExist() == false) {
										// Polls every 100 ms until an activity exists; an
										// interrupted sleep just resumes polling.
										try {
											Thread.sleep(100);
										} catch (Exception e) {
											// 処理なし
											continue;
										}
									}

									// Skips the event when the activity was relaunched from
									// recents, since that replays the original call intent and
									// would dial the number again.
									if ((flg & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
										mHandler.post(new Runnable() {
											@Override
											public void run() {
												ModelInterface.getInstance().callPrivilegedEventSend(number);
												Log.d(TAG, "callPrivilegedEventSend");
											}
										});
									}
								}
							}).start();

						} catch (Exception e) {
							Log.e(TAG,"Exception" , e);
						}
					}
				}
			}
		}

		this.finish();
	}
}
