package com.zennolor.psn.android.tgdect.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.os.Looper;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.model.MyApplication;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CALL_STATE;
import com.zennolor.psn.android.tgdect.view.activity.BrankActivity;

/**
 * Posts and cancels the status-bar notifications on the channels MyApplication creates. Id 1 is
 * the foreground notification that PhoneService and OutputDeviceStateService share; it shows the
 * line state, or the last error or status message. A tap opens the app through BrankActivity.
 */
public class PhoneNotification {

	private static final String CHANNEL_STATUSBAR = "NOTIFICATION_STATUSBAR_CHANNEL";
	private static final String CHANNEL_INCOMING = "NOTIFICATION_INCOMING_CHANNEL";

	private static final int ID_STATUS = 1;
	private static final int ID_HEADSUP = 2;
	private static final int ID_MISSED_CALL = 3;
	private static final int ID_TAM = 4;
	private static final int ID_VM = 5;

	private static final String ACTION = "com.zennolor.psn.android.tgdect.notify.NOTIFY_";

	private static final PhoneNotification sInstance = new PhoneNotification();

	private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

	/** Line state shown by the foreground notification; disconnected until registered. */
	private static CALL_STATE sCallState = CALL_STATE.OUS;

	public static PhoneNotification getInstance() {
		return sInstance;
	}

	/**
	 * Makes the service foreground with the line-state notification.
	 */
	public static void startForeground(Service service) {
		service.startForeground(ID_STATUS, callNotification(service));
	}

	/**
	 * Heads-up notice of an incoming call, removed when its ringing stops or the line state moves on.
	 */
	public static void callNotifyHeadsup() {
		Context context = MyApplication.getInstance();
		post(ID_HEADSUP, builder(context, CHANNEL_INCOMING, R.drawable.draw_01_005_1,
				context.getString(R.string.app_name), context.getString(R.string.message_incoming),
				"NO_NOTIFY").setCategory(Notification.CATEGORY_CALL).build());
	}

	public static void stopCallNotifyHeadsup() {
		cancel(ID_HEADSUP);
	}

	public static void startCallNotification(CALL_STATE state) {
		sCallState = state;
		if (state != CALL_STATE.INCOMING_OWN) {
			cancel(ID_HEADSUP);
		}
		post(ID_STATUS, callNotification(MyApplication.getInstance()));
	}

	public static void stopCallNotification() {
		cancel(ID_STATUS);
		cancel(ID_HEADSUP);
	}

	/**
	 * Shown only while the TAM count display setting is on.
	 */
	public static void startTamNotification(int newCount, int total) {
		messageNotification(ID_TAM, "tamdisplayenabled", R.string.more_tam, newCount, total, "NO_TAM");
	}

	public static void stopTamNotification(int newCount, int total) {
		cancel(ID_TAM);
	}

	/**
	 * Shown only while the voice-mail count display setting is on.
	 */
	public static void startVMNotification(int newCount, int total) {
		messageNotification(ID_VM, "voicemaildisplay", R.string.notify_voice_mail, newCount, total, "VM_MESSAGE");
	}

	public static void stopVMNotification() {
		cancel(ID_VM);
	}

	/**
	 * Shown only while the missed-call display setting is on.
	 */
	public static void startMissedCallNotification(int count, String name) {
		Context context = MyApplication.getInstance();
		if (!isEnabled(context, "missedcalldisplayenabled")) {
			cancel(ID_MISSED_CALL);
			return;
		}
		post(ID_MISSED_CALL, builder(context, CHANNEL_STATUSBAR, R.drawable.draw_03_003,
				context.getString(R.string.notify_missed_calls, count), name, "MISSED_CALLS")
				.setNumber(count).build());
	}

	public static void stopMissedCallNotification() {
		cancel(ID_MISSED_CALL);
	}

	/**
	 * Posts a notification on the status-bar channel.
	 * @param largeIcon 0 for none
	 */
	public void startNotification(int id, String ticker, int smallIcon, int largeIcon, String title,
			String text, int number, boolean ongoing, PendingIntent intent) {
		Context context = MyApplication.getInstance();
		Notification.Builder builder = new Notification.Builder(context, CHANNEL_STATUSBAR)
				.setSmallIcon(smallIcon).setTicker(ticker).setContentTitle(title).setContentText(text)
				.setNumber(number).setOngoing(ongoing).setContentIntent(intent);
		if (largeIcon != 0) {
			builder.setLargeIcon(Icon.createWithResource(context, largeIcon));
		}
		post(id, builder.build());
	}

	/**
	 * The line-state text follows the LED label of the dial screen.
	 */
	private static Notification callNotification(Context context) {
		int text;
		switch (sCallState) {
		case OUS:
			text = R.string.err_service_out;
			break;
		case INCOMING_OWN:
			text = R.string.incoming;
			break;
		case HOLDING_OWN:
			text = R.string.message_hold;
			break;
		case TALKING_OTHER:
		case HOLDING_OTHER:
			text = R.string.dial_in_use;
			break;
		default:
			text = R.string.dial_call;
			break;
		}
		return builder(context, CHANNEL_STATUSBAR, R.drawable.draw_01_005_1,
				context.getString(R.string.app_name), context.getString(text), "NO_NOTIFY")
				.setOngoing(true).build();
	}

	/**
	 * TAM or voice-mail counts, in the TAM screen's form "New n  Total m".
	 */
	private static void messageNotification(int id, String setting, int title, int newCount, int total,
			String action) {
		Context context = MyApplication.getInstance();
		if (!isEnabled(context, setting)) {
			cancel(id);
			return;
		}
		String text = context.getString(R.string.message_new) + " " + newCount + "  "
				+ context.getString(R.string.message_total) + " " + total;
		post(id, builder(context, CHANNEL_STATUSBAR, R.drawable.draw_01_007_2,
				context.getString(title), text, action).setNumber(newCount).build());
	}

	/**
	 * A tap starts BrankActivity with ACTION + action, which hands it to NotificationReceiver.
	 */
	private static Notification.Builder builder(Context context, String channel, int icon, String title,
			String text, String action) {
		Intent intent = new Intent(ACTION + action + "_INTENT_ACTION");
		intent.setClass(context, BrankActivity.class);
		return new Notification.Builder(context, channel).setSmallIcon(icon).setContentTitle(title)
				.setContentText(text).setContentIntent(
						PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
	}

	private static boolean isEnabled(Context context, String setting) {
		return GeneralSettingsUtility.getInt(context.getContentResolver(), setting, 1) == 1;
	}

	/**
	 * Off the UI thread the post is queued to it, behind ErrorView's posts that were queued first,
	 * so the posts land in the order in which they were made.
	 */
	private static void post(final int id, final Notification notification) {
		onUiThread(new Runnable() {
			@Override
			public void run() {
				manager().notify(id, notification);
			}
		}, false);
	}

	/**
	 * A cancel waits behind the posts still queued on sUiHandler, so that no earlier post shows the
	 * notification again after it.
	 */
	private static void cancel(final int id) {
		onUiThread(new Runnable() {
			@Override
			public void run() {
				manager().cancel(id);
			}
		}, sUiHandler.hasMessages(0));
	}

	private static void onUiThread(Runnable action, boolean behindQueued) {
		if (Looper.myLooper() == Looper.getMainLooper() && !behindQueued) {
			action.run();
		} else {
			sUiHandler.post(action);
		}
	}

	private static NotificationManager manager() {
		return MyApplication.getInstance().getSystemService(NotificationManager.class);
	}
}
