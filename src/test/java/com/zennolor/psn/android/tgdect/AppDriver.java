package com.zennolor.psn.android.tgdect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.view.activity.BaseUnitSearchActivity;
import com.zennolor.psn.android.tgdect.view.activity.Eula;
import com.zennolor.psn.android.tgdect.view.activity.PrivacyNoticeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays Android for the app under Robolectric: starts the activities and services that the app
 * asks for, keeps the newest activity in front, grants the manifest's permissions as a user who
 * allows them would, and runs the main looper while the app's own threads work.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<Class<?>, Service> services = new LinkedHashMap<>();
    public final List<Intent> otherIntents = new ArrayList<>();
    private Activity front;
    private final boolean print;

    public AppDriver(boolean print) {
        this.print = print;
    }

    public void grantAllPermissions() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** Taps the launcher icon. */
    public void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.zennolor.psn.android.tgdect.view.activity.StartUpBlankActivity");
        start(intent);
        pump(300);
    }

    /** First run: launch, Agree on the EULA, OK on the privacy notice, up to the base search's first dialog. */
    public void agreeToEula() {
        launch();
        until("EULA", 3000, () -> front instanceof Eula);
        tap(R.id.ButtonAgree);
        until("privacy notice", 3000, () -> front instanceof PrivacyNoticeActivity);
        tap(R.id.privacynotice_ok);
        until("base search", 5000, () -> front instanceof BaseUnitSearchActivity && dialog() != null);
    }

    /** Starts an activity or service of the app from the given intent, as Android would. */
    @SuppressWarnings("unchecked")
    public void start(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<?> cls = null;
        try {
            if (name != null && name.startsWith("com.")) {
                cls = Class.forName(name);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (cls == null) {
            otherIntents.add(intent);
        } else if (Service.class.isAssignableFrom(cls)) {
            if (!services.containsKey(cls)) {
                services.put(cls, Robolectric.buildService((Class<? extends Service>) cls, intent)
                        .create().startCommand(0, 1).get());
            }
        } else {
            if (front != null && !front.isFinishing()) {
                controllerOf(front).pause().stop();
            }
            ActivityController<? extends Activity> c =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
            activities.add(c);
            c.setup();
            front = c.get();
            if (print) {
                describe(front);
            }
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new IllegalStateException("unknown activity " + a);
    }

    /** Runs the app for about ms milliseconds: main looper, started activities and services. */
    public void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        step();
    }

    /** Runs the app until the condition holds; fails after timeoutMs. */
    public void until(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; front: "
                        + (front == null ? null : front.getClass().getSimpleName() + " " + texts(front)));
            }
            sleep(20);
        }
    }

    private void step() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = shadowOf(app).getNextStartedService();
            Intent activity = service != null ? null : shadowOf(app).getNextStartedActivity();
            if (service == null && activity == null) {
                Intent stopped = shadowOf(app).getNextStoppedService();
                if (stopped == null) {
                    break;
                }
                stopService(stopped);
                continue;
            }
            start(service != null ? service : activity);
        }
        // A finished activity is destroyed, and the newest live one comes back to the front.
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                Activity a = c.get();
                if (a == front) {
                    c.pause().stop();
                }
                c.destroy();
                activities.remove(c);
                if (a == front) {
                    front = null;
                    if (!activities.isEmpty()) {
                        ActivityController<? extends Activity> last = activities.get(activities.size() - 1);
                        front = last.get();
                        last.restart().resume();
                        if (print) {
                            describe(front);
                        }
                    }
                }
            }
        }
    }

    private void stopService(Intent intent) {
        for (Map.Entry<Class<?>, Service> e : new ArrayList<>(services.entrySet())) {
            if (intent.getComponent() != null
                    && e.getKey().getName().equals(intent.getComponent().getClassName())) {
                services.remove(e.getKey()).onDestroy();
            }
        }
    }

    /** Waits for the toast with that text, then forgets the toasts shown so far. */
    public void toast(String text) {
        until("toast " + text, 3000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    public Activity front() {
        return front;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        return (T) services.get(cls);
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Checks that the front dialog shows the string messageId, then taps its button which (DialogInterface.BUTTON_*). */
    public void answer(int messageId, int which) {
        Dialog d = dialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        if (m == null || !app.getString(messageId).contentEquals(m.getText())) {
            throw new AssertionError("no dialog \"" + app.getString(messageId) + "\" on " + texts(front));
        }
        ((android.app.AlertDialog) d).getButton(which).performClick();
        pump(200);
    }

    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    /** The user allows (or denies) what the front screen's newest permission request asks; the screen pauses meanwhile. */
    public void answerPermissions(boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(front).getLastRequestedPermission();
        if (r == null || r == answered) {
            throw new AssertionError("no permission request on " + texts(front));
        }
        answered = r;
        int[] results = new int[r.requestedPermissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(r.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(r.requestedPermissions);
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        otherIntents.removeIf(i -> PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        ActivityController<? extends Activity> c = controllerOf(front).pause();
        front.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        c.resume();
        pump(100);
    }

    /** The system screen that the front screen opened for a result with this action closes with resultCode. */
    public void returnFrom(String action, int resultCode) {
        Intent i = otherIntents.stream().filter(x -> action.equals(x.getAction())).findFirst()
                .orElseThrow(() -> new AssertionError("no " + action + " in " + otherIntents));
        otherIntents.remove(i);
        ActivityController<? extends Activity> c = controllerOf(front).pause();
        shadowOf(front).receiveResult(i, resultCode, null);
        c.resume();
        pump(100);
    }

    /** Another app's screen covers the front one while meanwhile runs (e.g. a mobile call); then the user comes back. */
    public void cover(Runnable meanwhile) {
        ActivityController<? extends Activity> c = controllerOf(front).pause().stop();
        meanwhile.run();
        c.restart().resume();
        pump(100);
    }

    /** The view with the given id on the front screen; a user's touch acts on it only while it is shown and enabled. */
    private View touchable(int id) {
        View v = front.findViewById(id);
        String name = app.getResources().getResourceEntryName(id);
        if (v == null) {
            throw new AssertionError("no view " + name + " on " + front.getClass().getSimpleName());
        }
        if (!v.isShown() || !v.isEnabled()) {
            throw new AssertionError(name + (v.isShown() ? " is disabled" : " is not shown") + " on " + texts(front));
        }
        return v;
    }

    /** Taps the view with the given id on the front screen. */
    public void tap(int id) {
        touchable(id).performClick();
        pump(100);
    }

    /** Touches the view with the given id on the front screen (a keypad key); hold makes it a long press. */
    public void press(int id, boolean hold) {
        View v = touchable(id);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        if (hold) {
            v.performLongClick();
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        pump(50);
    }

    /** The text of the view with the given id on the front screen. */
    public String text(int id) {
        return ((TextView) front.findViewById(id)).getText().toString();
    }

    /** Taps the row showing the text in the list with the given id on the front screen. */
    public void tapRow(int listId, String text) {
        android.widget.ListView l = (android.widget.ListView) touchable(listId);
        for (int i = 0; i < l.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(l.getChildAt(i), sb);
            if (sb.indexOf(text) >= 0) {
                int p = l.getFirstVisiblePosition() + i;
                if (!l.getAdapter().isEnabled(p)) {
                    throw new AssertionError("row " + text + " is disabled on " + texts(front));
                }
                l.performItemClick(l.getChildAt(i), p, l.getItemIdAtPosition(p));
                pump(100);
                return;
            }
        }
        throw new AssertionError("no row " + text + " on " + texts(front));
    }

    /** The phone joins the Wi-Fi network ssid (access point bssid), keeping its address; Android tells the app. */
    public void wifi(String ssid, String bssid) {
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo wi = wm.getConnectionInfo();
        shadowOf(wi).setSSID(ssid);
        shadowOf(wi).setBSSID(bssid);
        shadowOf(wm).setConnectionInfo(wi);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        app.sendBroadcast(new Intent(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
        pump(300);
    }

    /** The visible texts of the front screen and its dialog, in view order. */
    public String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            sb.append(" | dialog:");
            collect(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(" [").append(t.length() > 80 ? t.subSequence(0, 80) + "..." : t).append(']');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    public void describe(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + ":" + texts(a));
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
