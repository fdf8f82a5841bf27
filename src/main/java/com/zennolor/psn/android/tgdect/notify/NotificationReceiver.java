package com.zennolor.psn.android.tgdect.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.psn.android.tgdect.Factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the NOTIFY_*_INTENT_ACTION broadcasts (from BrankActivity when a notification is tapped,
 * ErrorView and ViewManager) and hands each to the listener registered for its action.
 */
public class NotificationReceiver extends BroadcastReceiver {

	private static final Map<String, IF_NotifyListener> sListeners = new HashMap<String, IF_NotifyListener>();

	/**
	 * One listener per action; a later one replaces the earlier.
	 */
	public static synchronized void addListener(String action, IF_NotifyListener listener) {
		sListeners.put(action, listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Brings up the screen of the current view when none is open: the app is opened from a
		// notification, and ViewManager.viewStartActivity waits for that screen.
		Factory.startSystem(context, new Intent());

		IF_NotifyListener listener;
		synchronized (NotificationReceiver.class) {
			listener = sListeners.get(intent.getAction());
		}
		if (listener != null) {
			listener.sendNotify(intent);
		}
	}
}
