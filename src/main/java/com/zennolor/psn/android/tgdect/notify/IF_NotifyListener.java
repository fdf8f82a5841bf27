package com.zennolor.psn.android.tgdect.notify;

import android.content.Intent;

/**
 * Receives the notification actions that NotificationReceiver hands on.
 */
public interface IF_NotifyListener {
	void sendNotify(Intent intent);
}
