// Stand-in for Google Play's expansion-file downloader library: client-side proxy sending requests to the service.
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderServiceMarshaller {
	public static IDownloaderService CreateProxy(final Messenger service) {
		return new IDownloaderService() {
			private void send(Messenger replyTo) {
				final Message msg = Message.obtain();
				msg.replyTo = replyTo;
				try {
					service.send(msg);
				} catch (RemoteException e) {
					// The service is gone.
				}
			}

			@Override
			public void setDownloadFlags(int flags) {
				// Nothing downloads, so there are no flags to keep.
			}

			@Override
			public void requestContinueDownload() {
				send(null);
			}

			@Override
			public void onClientUpdated(Messenger clientMessenger) {
				send(clientMessenger);
			}
		};
	}
}
