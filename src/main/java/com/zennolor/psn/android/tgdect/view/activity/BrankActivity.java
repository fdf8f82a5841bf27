/*
 * Relays a notification action without showing a screen: when started with one of four listed
 * actions, it resends that action as a broadcast addressed to NotificationReceiver. In every case
 * it finishes at once.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennolor.psn.android.tgdect.notify.NotificationReceiver;

public class BrankActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        
        if (isNotifyAction(action)) {
            Intent notifyIntent = new Intent();
            notifyIntent.setAction(action);
            // setClass makes the broadcast explicit, so it goes to NotificationReceiver by class.
            notifyIntent.setClass(getApplicationContext(), NotificationReceiver.class);
            sendBroadcast(notifyIntent);
        }

        finish();
    }
    
    private boolean isNotifyAction(String action) {
        // A missing action, like any unlisted one, forwards nothing.
        if (action == null) {
            return false;
        }
        
        switch (action) {
            case "com.zennolor.psn.android.tgdect.notify.NOTIFY_MISSED_CALLS_INTENT_ACTION":
            case "com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_NOTIFY_INTENT_ACTION":
            case "com.zennolor.psn.android.tgdect.notify.NOTIFY_VM_MESSAGE_INTENT_ACTION":
            case "com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_TAM_INTENT_ACTION":
                return true;
            default:
                break;
        }
        
        return false;
    }
}
