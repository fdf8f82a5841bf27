// Stand-in for Google Play's expansion-file downloader library: the download service, whose licence check always refuses.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.IDownloaderClient;

public abstract class DownloaderService extends Service {
	private Messenger mClient;
	private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (null != msg.replyTo) {
				mClient = msg.replyTo;
			}
			refuse();
		}
	});

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	// No key and no licence server: every check ends unlicensed and nothing is downloaded.
	private void refuse() {
		try {
			if (null != mClient) {
				mClient.send(Message.obtain(null, 0, IDownloaderClient.STATE_FAILED_UNLICENSED, 0));
			}
		} catch (RemoteException e) {
			// The client is gone.
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		refuse();
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}
}
