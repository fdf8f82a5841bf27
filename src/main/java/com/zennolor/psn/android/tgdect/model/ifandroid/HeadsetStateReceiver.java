/*
 * Keeps the latest wired-headset state reported by ACTION_HEADSET_PLUG broadcasts in one lazily
 * created receiver. Once it is registered with the filter from getIntentFilter, onReceive copies
 * each broadcast's plugged state, device name and microphone flag into fields that callers read
 * through the getters. The public setters can overwrite those fields as well.
 */
package com.zennolor.psn.android.tgdect.model.ifandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HeadsetStateReceiver extends BroadcastReceiver {
    private static HeadsetStateReceiver mInstance = null;
    private static IntentFilter mIntentFilter = new IntentFilter(
            Intent.ACTION_HEADSET_PLUG);
    private boolean isPlugged = false;
    /**
     * Null until the first broadcast, and again whenever a broadcast carries no name extra.
     */
    private String headsetType = null;
    private boolean isMicrophone = false;

    private HeadsetStateReceiver() {
    }

    public static HeadsetStateReceiver getInstance() {
        if (null == mInstance) {
            mInstance = new HeadsetStateReceiver();
        }
        return mInstance;
    }

    /**
     * Returns intent filter information.
     *
     * @return intent filter
     */
    public static IntentFilter getIntentFilter() {
        return mIntentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("HandsetStateReceiver", "onReceive start");
        String action = intent.getAction();
        // Other actions change nothing and only produce the start and end log lines.
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // A missing state extra defaults to 0 and counts as unplugged; any positive value
            // counts as plugged.
            int state = intent.getIntExtra("state", 0);
            // HEADSET STATE CHANGE
            setPlugged(state > 0);

            String headsetName = intent.getStringExtra("name");
            // HEADSET TYPE
            setHeadsetType(headsetName);

            // Only exactly 1 marks a microphone; a missing extra or any other value clears the
            // flag.
            int mic = intent.getIntExtra("microphone", 0);
            // MIC CHANGE
            setMicrophone(mic == 1);

            Log.d("HandsetStateReceiver", "onReceive" + " state = " + state + " name = " + headsetName + " microphone = " + mic);
        }
        Log.d("HandsetStateReceiver", "onReceive end");
    }

    public boolean isPlugged() {
        return isPlugged;
    }

    public void setPlugged(boolean isPlugged) {
        this.isPlugged = isPlugged;
        Log.d("HandsetStateReceiver", "Handset Plugged = " + isPlugged);
    }

    public String getHeadsetType() {
        return headsetType;
    }

    public void setHeadsetType(String headsetType) {
        this.headsetType = headsetType;
    }

    public boolean isMicrophone() {
        return isMicrophone;
    }

    public void setMicrophone(boolean isMicrophone) {
        this.isMicrophone = isMicrophone;
    }

}
