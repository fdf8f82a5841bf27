package com.zennolor.psn.android.tgdect.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;

import com.zennolor.psn.android.tgdect.AppDriver;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.StartApp;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_STATE;
import com.zennolor.psn.android.tgdect.stub.StandInBase;
import com.zennolor.psn.android.tgdect.view.activity.MoreAdapter;
import com.zennolor.psn.android.tgdect.view.activity.StartActivity;
import com.zennolor.psn.android.tgdect.view.activity.TamActivity;
import com.zennolor.psn.android.tgdect.view.activity.Transfers;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The status-bar notifications follow the line, the calls and the base's message
 * counts; tapping the missed-call or answering-machine one opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private AppDriver d;
    private StandInBase base;

    @Test
    public void notifications() throws Exception {
        StandInBase.loopbackWifi();
        base = new StandInBase().start();
        try {
            base.tamMessage();
            base.tamMessage();
            base.vmNew = 2;
            base.vmOld = 5;
            d = StartApp.registerFirstTime(new AppDriver(true));
            d.pump(1000);
            assertEquals("Cordless Handset / Call", text(1));
            // A registration that beats the base's settings shows S1-03; the settings then post
            // the line state from the same controller thread, and the line state is what stays.
            Thread controller = new Thread(() -> {
                ViewManager.getInstance().startErrorView(ERROR_CODE.S1_03, null);
                PhoneNotification.startCallNotification(CALL_STATE.IDLE);
            });
            controller.start();
            controller.join();
            d.pump(300);
            assertEquals("Cordless Handset / Call", text(1));
            // A stop on the UI thread is not overtaken by a line state the controller queued
            // before it.
            controller = new Thread(() -> PhoneNotification.startCallNotification(CALL_STATE.IDLE));
            controller.start();
            controller.join();
            PhoneNotification.stopCallNotification();
            d.pump(300);
            assertNull(text(1));
            PhoneNotification.startCallNotification(CALL_STATE.IDLE);
            assertEquals("Answering machine / New: 2  Total: 2", text(4));
            assertEquals("Voice mail / New: 2  Total: 5", text(5));

            base.line("TALK", "02");
            d.pump(800);
            assertEquals("Cordless Handset / In use", text(1));
            base.line("IDLE", null);
            base.intercom("01");
            d.pump(1000);
            assertEquals("Cordless Handset / Incoming call", text(2));
            // The caller hangs up before anyone answers: the heads-up goes with the ringing.
            base.hangUp();
            d.until("intercom end", 5000, () -> d.front() instanceof StartActivity);
            d.pump(500);
            assertNull(text(2));
            missed("0466", "Bob");
            assertEquals("Missed calls: 1 / Bob", text(3));
            missed("0477", "Carol");
            assertEquals("Missed calls: 2 / Carol", text(3));
            base.voiceMail(0);
            d.pump(800);
            assertNull(text(5));

            // Tapping the missed-call notification opens the missed tab of the call log.
            note(3).contentIntent.send();
            d.until("call log", 3000, () -> d.front() instanceof StartActivity
                    && ((ListView) d.front().findViewById(R.id.list_calllog)).isShown());
            assertEquals(VIEW_ITEM.TAB_MISSED, ViewManager.getInstance().getSelectCallLogTab());
            assertNull(text(3));
            // Tapping the answering-machine one opens it; playing a message lowers the count.
            note(4).contentIntent.send();
            d.until("answering machine", 5000, () -> d.front() instanceof TamActivity);
            d.tap(R.id.tam_play);
            d.pump(1000);
            assertEquals("Answering machine / New: 1  Total: 2", text(4));
            d.tap(R.id.tam_end);
            d.until("dial", 5000, () -> d.front() instanceof StartActivity);

            // With the missed-call display switched off in Settings, a missed call posts nothing.
            Transfers.more(d, MoreAdapter.LIST_SETTING);
            assertTrue(d.front().findViewById(R.id.missed_calls).isShown());
            d.tap(R.id.missed_calls);
            missed("0488", "Dave");
            assertNull(text(3));

            // Exit removes them all.
            shadowOf(d.front()).clickMenuItem(R.id.action_exit);
            ((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            d.pump(1000);
            assertEquals(0, d.app.getSystemService(NotificationManager.class).getActiveNotifications().length);
        } finally {
            base.stop();
        }
    }

    /** An outside call rings and stops before it is answered. */
    private void missed(String number, String name) {
        base.ring(number, name);
        d.until("ringing", 5000, () -> d.texts(d.front()).contains(name));
        base.hangUp();
        d.until("missed", 5000, () -> d.front() instanceof StartActivity);
        d.pump(500);
    }

    private Notification note(int id) {
        for (StatusBarNotification n : d.app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (n.getId() == id) {
                return n.getNotification();
            }
        }
        return null;
    }

    /** Title and text of the notification with that id, or null. */
    private String text(int id) {
        Notification n = note(id);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }
}
