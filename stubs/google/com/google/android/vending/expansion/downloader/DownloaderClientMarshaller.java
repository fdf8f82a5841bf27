// Stand-in for Google Play's expansion-file downloader library: starts the download service and connects clients to it.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.File;

public class DownloaderClientMarshaller {
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	private static final int DOWNLOAD_REQUIRED = 2;

	public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass) {
		return new IStub() {
			private Context mContext;
			private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					client.onDownloadStateChanged(msg.arg1);
				}
			});
			private final ServiceConnection mConnection = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					client.onServiceConnected(new Messenger(service));
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
				}
			};

			@Override
			public Messenger getMessenger() {
				return mMessenger;
			}

			@Override
			public void connect(Context c) {
				if (null == mContext && c.bindService(new Intent(c, serviceClass), mConnection, Context.BIND_AUTO_CREATE)) {
					mContext = c;
				}
			}

			@Override
			public void disconnect(Context c) {
				// Unbinds through the context that bound; a second call does nothing.
				if (null != mContext) {
					mContext.unbindService(mConnection);
					mContext = null;
				}
			}
		};
	}

	/**
	 * The notification argument is dropped here, unlike the library, which passes it on to the
	 * service so its notification can open the app.
	 */
	public static int startDownloadServiceIfRequired(Context c, PendingIntent notificationClient, Class<?> serviceClass) throws NameNotFoundException {
		return startDownloadServiceIfRequired(c, (Intent) null, serviceClass);
	}

	public static int startDownloadServiceIfRequired(Context c, Intent notificationClient, Class<?> serviceClass) throws NameNotFoundException {
		// The main expansion file of the installed version, named as Play names it.
		final int versionCode = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
		final String name = "main." + versionCode + "." + c.getPackageName() + ".obb";
		// This stub only checks that the main file of this version exists, whereas the library
		// also tracks its downloads in its own database.
		if (new File(Helpers.generateSaveFileName(c, name)).isFile()) {
			return NO_DOWNLOAD_REQUIRED;
		}
		c.startService(new Intent(c, serviceClass));
		return DOWNLOAD_REQUIRED;
	}
}
