/*
 * Application subclass that publishes itself through a static accessor and, at startup, registers
 * the boot receiver and sets up two notification channels. The constructor stores the instance
 * before onCreate runs, so classes such as Area and VibraterControl can reach the application's
 * services through getInstance. onTerminate undoes the receiver registration made in onCreate.
 */
package com.zennolor.psn.android.tgdect.model;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.service.BootReceiver;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Set once in the constructor; null until the framework has created the application object.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        BootReceiver.registerReceiver(this);
        createNotificationService();
    }

    @Override
    public void onTerminate() {
        BootReceiver.unregisterReceiver(this);
    }

    public MyApplication() {
        super();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Builds a default-importance channel for the status bar and a high-importance incoming
     * channel with vibration and a green light. Each is created only when getNotificationChannel
     * returns null for its ID; otherwise the existing channel is left as is and only logged.
     */
    private void createNotificationService() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Create NotificationChannel for StatusBar notification.
            if (notificationManager.getNotificationChannel("NOTIFICATION_STATUSBAR_CHANNEL") == null) {
                NotificationChannel channel = new NotificationChannel(
                        "NOTIFICATION_STATUSBAR_CHANNEL",
                        getString(R.string.notification_channel_name_for_statusbar),
                        NotificationManager.IMPORTANCE_DEFAULT);
                // A null sound makes this channel silent even though its importance is default.
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                Log.i(TAG, "New NotificationChannel has been created. The Channel ID is : "
                        + "NOTIFICATION_STATUSBAR_CHANNEL");
            } else {
                Log.i(TAG, "NotificationChannel was already created. The Channel ID is : "
                        + "NOTIFICATION_STATUSBAR_CHANNEL");
            }

            // Create NotificationChannel for incoming notification.
            if (notificationManager.getNotificationChannel("NOTIFICATION_INCOMING_CHANNEL") == null) {
                NotificationChannel channel = new NotificationChannel(
                        "NOTIFICATION_INCOMING_CHANNEL",
                        getString(R.string.notification_channel_name_for_notification),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setSound(null, null);
                channel.enableVibration(true);
                channel.setLightColor(Color.GREEN);
                notificationManager.createNotificationChannel(channel);
                Log.i(TAG, "New NotificationChannel has been created. The Channel ID is : "
                        + "NOTIFICATION_INCOMING_CHANNEL");
            } else {
                Log.i(TAG, "NotificationChannel was already created. The Channel ID is : "
                        + "NOTIFICATION_INCOMING_CHANNEL");
            }
        }
    }
}
