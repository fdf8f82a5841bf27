/*
 * Adapts the platform call-state listener to a small PhoneStateCallback interface: the constructor
 * stores the delegate, and each call-state change is forwarded unchanged with its integer state
 * code.
 */
package com.zennolor.psn.android.tgdect.model.ifandroid;

import android.telephony.TelephonyCallback;

public class CustomTelephonyCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    private final PhoneStateCallback phoneStateCallback;
    public CustomTelephonyCallback(PhoneStateCallback callback) {
        this.phoneStateCallback = callback;
    }
    @Override
    public void onCallStateChanged(int state) {
        phoneStateCallback.onCallStateChanged(state);
    }
    interface PhoneStateCallback {
        void onCallStateChanged(int state);
    }
}
