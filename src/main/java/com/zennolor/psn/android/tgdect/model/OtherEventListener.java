/*
 * Single listener that receives app-wide events: timers, monitor timeout, telephone state,
 * proximity sensor, wired headset, notify events, expansion file download results, shared images,
 * Bluetooth SCO, IP address, Wi-Fi state and privileged call requests.
 */
package com.zennolor.psn.android.tgdect.model;

import android.net.Uri;

import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;

public interface OtherEventListener {
	void timerEventSend(TIMER_TYPE timer);
	void notifyMonitorTimeouted();
	
	void telephoneStateChanged(TELEPHONE_STATE state);
	void proximitySensorChanged(boolean isProximityClose);

	void wiredHeadsetStateChanged(boolean isConnectWiredHeadset);
	
	void notifyEventSend(NOTIFY_EVENT event);
	
	void expansionFileDownloadCompleted();
	void expansionFileDownloadFailed();
	
    void sendImageEventSend(Uri info);
    void bluetoothScoStateChanged(boolean isBtScoOn);
	void ownIpAddressChanged();
	void wifiStateChanged(boolean isWifiEnabled);
	
	void callPrivilegedEventSend(String callNumber);
}
