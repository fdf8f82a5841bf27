/*
 * Abstract base activity that its screens extend, and it ties each one to the shared ViewManager
 * singleton. It registers itself with ViewManager on create and resume and unregisters on destroy,
 * and it turns hardware key releases and dialog buttons into ViewManager presses or view changes.
 * It owns the common dialogs: progress, firmware update, SD card, memory full, generic alert and
 * audio output choice. It also drives a blinking line-status icon from the PSTN state through a
 * repeating IF_Timer. Most of its code runs a chained runtime-permission flow: foreground
 * location, background location, battery-optimization exemption, then the remaining permissions,
 * through the PermissionsDispatcher-generated BaseActivityPermissionsDispatcher. The flow keeps
 * its progress in the SharedPreferences files "permissionFlg", "permissionGrantedOnce" and
 * "permissionDeniedOnce", in the static mInit, and in the mIsDestroy flag that decides whether
 * leaving the app finishes the activity.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.db.CallLog;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.tgdect.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.ErrorView;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.net.InetAddress;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation processor reads this class and generates
 * BaseActivityPermissionsDispatcher, which supplies the ...WithPermissionCheck entry points and
 * the onRequestPermissionsResult routing used below. For that reason the annotated handler methods
 * must stay non-private.
 */
@RuntimePermissions
public abstract class BaseActivity extends Activity {


    /**
     * Near-white, slightly darker than pure white; the gray and black constants simply alias
     * platform colors. All three are there for subclasses.
     */
    protected static final int COLOR_WHITE = Color.rgb(242, 242, 242);
    protected static final int COLOR_GRAY = Color.GRAY;
    protected static final int COLOR_BLACK = Color.BLACK;

    /**
     * Shared view manager. Key presses, soft-key presses, view switches and dialog closes are
     * routed through it so that the currently registered activity reacts.
     */
    protected ViewManager vm = ViewManager.getInstance();

    /**
     * Gate for debugLog. Because it is a final true, every debugLog call logs; infoLog and
     * errorLog ignore it.
     */
    private final boolean DBG = true;
    /**
     * getClass() gives the runtime subclass, so log lines carry the concrete screen name rather
     * than BaseActivity.
     */
    private final String TAG = this.getClass().getSimpleName();

    protected AlertDialog mNoSdCardDialog;
    private AlertDialog mAlert;
    protected Dialog mProgressDialog;
    protected Dialog mFirmwareUpdatingProgressDialog;
    protected AlertDialog mDialogFirmwareUpdate;
    protected AlertDialog mDialogFirmwareBusyUpdate;
    protected AlertDialog mLocationWarningDialog;
    protected AlertDialog mMemoryFullDialog;
    /**
     * Picks which layout showFirmwareUpdatingProgressDialog inflates.
     */
    public enum UpdatingDialogType {
        /**
         * Sending dialog (for S3)
         */
        SENDING,

        /**
         * Updating dialog (for S4)
         */
        UPDATING
    }
    /**
     * When true, onUserLeaveHint finishes the activity. It starts true and is cleared just before
     * a permission, battery or location-settings flow sends the user to another screen, so that
     * leaving for that screen does not end this activity.
     */
    private boolean mIsDestroy = true;

    /**
     * Last PSTN state reflected on the LED icon
     */
    protected PSTN_STATE mPstnState = PSTN_STATE.IDLE;

    /**
     * ModelInterfaceクラス
     */
    protected ModelInterface mModelInterface = ModelInterface.getInstance();

    /**
     * CallInterface interface
     */
    protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();

    /**
     * Handler for UI thread
     */
    protected Handler mHandler = new Handler();

    /**
     * Flag for speaker enable or disable
     */
    protected boolean isSpeakerEnabled = true;

    /**
     * request code that specifies startActivityForResult
     */
    protected ACTIVITY_REQUEST_CODE mActivityRequestCode = ACTIVITY_REQUEST_CODE.NONE;

    /**
     * Interval for SpeakerEnabledTimer (msec)
     */
    private static final long SPEAKER_ENABLED_TIMER_INTERVAL = 300;

    /**
     * IF_Timer for SpeakerEnabledTimer
     */
    private IF_Timer mSpeakerEnabledTimer;

    /**
     * Interval for LedTimer
     */
    private static final int LED_INTERVAL_INCOMING = 125;
    /**
     * Each timer tick flips the icon once, so a full on/off cycle takes two intervals. That is 250
     * for an incoming call and 1000 for hold, which makes an incoming call blink four times
     * faster.
     */
    private static final int LED_INTERVAL_HOLD = 500;

    /**
     * Flag for Led status
     */
    private boolean mIsLedOn;

    /**
     * IF_Timer for Led
     */
    private IF_Timer mIfTimerLed;

    /**
     * Dialog for Multiple Output Devices
     */
    protected AlertDialog mDialogChoiceOutputDevice;

    /**
     * Gate for viewTimeLog. While it is false, every viewTimeLog call returns at once.
     */
    private boolean TIME_LOG_DEBUG = false;

    /**
     * Request code passed to startResolutionForResult in checkGpsEnabled and matched in
     * onActivityResult. It must stay distinct from 0, 10 and 1000, because each branch there tests
     * only its own code.
     */
    protected static final int LOCATION_SOURCE_SETTINGS_REQUEST = 10000;

    /**
     * Static copy of the stored "permissionFlg" preference. showRationaleForPermission reloads it
     * each time, so the stored value is the real source.
     */
    private static boolean permissionFlg = false;
    /**
     * Static, so it is shared by every activity instance for the life of the process. It becomes
     * true once all permissions are granted or needPermissionToRunApp runs. It gates addDozeMode
     * and checkGpsEnabled, and it stops addPermission from resetting the stored flag again.
     */
    private static boolean mInit = false;
    /**
     * True while a system permission prompt is believed to be open: after a rationale proceeds or
     * when results come back empty. notPermission skips its dialog while it is set. Results with
     * content, or showing notAvailableDialog, clear it.
     */
    private boolean isShowPermissionDialog = false;
    /**
     * Ensures addDozeMode launches the battery-optimization request at most once per activity
     * instance.
     */
    private boolean isDozeModeFlg = false;
    /**
     * These go through the platform int overload of startActivityForResult, not the
     * ACTIVITY_REQUEST_CODE overload, so mActivityRequestCode is left untouched by these flows.
     */
    private static final int MY_IGNORE_OPTIMIZATION_REQUEST = 0;
    private static final int ACTION_APPLICATION_DETAILS_SETTINGS_REQUEST = 10;
    private AlertDialog mFirstPermissionDialog;
    /**
     * Request code for the direct fine/coarse request in showFineLocationPermissionDescription.
     * onRequestPermissionsResult uses it to continue into the full permission check.
     */
    private  static final int PERMISSION_REQUEST_CODE_FOREGROUND_LOCATION = 1000;

    abstract public void setIns();

    abstract public void refleshView();

    abstract public void setDialog();

    /**
     * No-op hooks. Subclasses override them only when they need them.
     */
    public void removeDialog() {}

    public void setTime() {}

    abstract public void setToast();

    /**
     * Logs only while DBG is set. Callers create the Throwable at the call site and pass it along
     * with TAG to DebugLog.
     */
    protected void debugLog(Throwable t, String msg) {
        if (DBG) {
            DebugLog.d(TAG, t, msg);
        }
    }

    protected void infoLog(Throwable t, String msg) {
        DebugLog.i(TAG, t, msg);
    }

    protected void errorLog(Throwable t, String msg) {
        DebugLog.e(TAG, t, msg);
    }

    /**
     * Produces lines such as "[TIME_LOG]onCreate:" followed by the current epoch millis, but only
     * while TIME_LOG_DEBUG is true.
     */
    protected void viewTimeLog(String tag){
        if (!TIME_LOG_DEBUG){
            return;
        }
        DebugLog.d(TAG, "[TIME_LOG]" + tag + ":"+ System.currentTimeMillis());
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        debugLog(new Throwable(), "onCreate");

        // Mark the EULA as agreed
        if(1 != GeneralSettingsUtility.getInt(getContentResolver(), "eulaagreed", 0)){
            // A missing key reads as 0, so the first run writes 1 and later runs skip the write.
            GeneralSettingsUtility.setInt(getContentResolver(), "eulaagreed", 1);
        }

        super.onCreate(savedInstanceState);

        // Makes this activity the target for ViewManager's dialogs and view changes. onResume
        // repeats the call because another activity may have registered in between.
        ViewManager.getInstance().setActivity(this);

        //
        // パーミッション権限がＤｅｎｉｅｄのときに拒否ＯＮＣＥを設定する
        //
        checkPermissionDeniedOnce();
    }

    @Override
    protected void onStart() {
        debugLog(new Throwable(), "onStart");
        super.onStart();
    }


    @Override
    protected void onRestart() {
        debugLog(new Throwable(), "onRestart");
        // Repeats the denied-once check on return, so a permission that was once granted but is no
        // longer granted is recorded before any permission logic runs.
        super.onRestart();

        //
        // パーミッション権限がＤｅｎｉｅｄのときに拒否ＯＮＣＥを設定する
        //
        checkPermissionDeniedOnce();
    }

    /**
     * Call when app is visible
     */
    @Override
    protected void onResume() {
        debugLog(new Throwable(), "onResume");
        super.onResume();

        // Local variable that shadows the field; it holds the same singleton.
        ViewManager vm = ViewManager.getInstance();
        vm.setActivity(this);
        // These calls come after setActivity, so ViewManager already holds this activity when it
        // handles the progress, error and firmware dialogs.
        vm.reviewProgressDialog();
        vm.startErrorReview();
        vm.reviewFirmwareUpdateDialog();
        vm.reviewFirmwareUpdatingProgressDialog();
        vm.reviewFirmwareUpdateBusyDialog();

        // initialize
        mPstnState = PSTN_STATE.IDLE;
    }

    /**
     * Call when a foreground activity get interrupted,updated or a new activity in started
     */
    @Override
    protected void onPause() {
        debugLog(new Throwable(), "onPause");
        super.onPause();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        debugLog(new Throwable(), "onStop");
        super.onStop();
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        debugLog(new Throwable(), "onDestroy");

        // Stops the LED timer first so no more ticks are posted to mHandler. The views are not
        // touched because the activity is being torn down.
        forceStopTimerLed();

        // Unregisters from ViewManager before the platform destroy runs.
        vm.clearActivity(this);

        // Close dialog if it is opend
        removeDialogChoiceOutputDevice();

        super.onDestroy();
    }

    /* ＨＯＭＥボタンなどで画面を離れる場合
     * (非 Javadoc)
     * @see android.app.Activity#onUserLeaveHint()
     */
    @Override
    protected void onUserLeaveHint() {
        debugLog(new Throwable(), "onUserLeaveHint");
        // With the default true, leaving through Home or a similar action finishes the activity.
        // Flows that open system screens set the flag false first so the activity survives the
        // trip.
        if(isDestory()) {
            finish();
        }
        super.onUserLeaveHint();
    }

    /**
     * フラグ設定
     */
    public void setIsDestroy(boolean isDestroy){
        mIsDestroy = isDestroy;
    }

    /**
     * 終了？
     * @return true:終了、false:継続
     */
    public boolean isDestory(){
        return mIsDestroy;
    }


    /**
     * FWアップデートダイアログを閉じる。かならずvm経由での操作
     */
    public void setOus(){
        // Closes through vm rather than calling closeFirmwareUpdateDialog directly.
        vm.closeFirmwareUpdateDialog();
    }

    public void closeActivityForResult(){
        // Resets the pending request code to NONE.
        clearActivityRequestCode();
    }


    /* (非 Javadoc)
     * @see android.view.KeyEvent.Callback#onKeyUp(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        debugLog(new Throwable(), "onKeyUp");
        // Each recognized key is forwarded to ViewManager as a VIEW_ITEM press. Every key,
        // recognized or not, still reaches super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            vm.otherPress(VIEW_ITEM.BACK);
        } else if (keyCode == KeyEvent.KEYCODE_POWER) {
            debugLog(new Throwable(), "POWER");
            vm.otherPress(VIEW_ITEM.POWER);
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            vm.otherPress(VIEW_ITEM.HOME);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            vm.otherPress(VIEW_ITEM.VOLUME_UP);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            vm.otherPress(VIEW_ITEM.VOLUME_DOWN);
        }else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Forces onPrepareOptionsMenu to run again before the menu is next shown.
            invalidateOptionsMenu();
        }

        return (super.onKeyUp(keyCode, event));
    }


    /* (非 Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(DBG) debugLog(new Throwable(), "onCreateOptionsMenu");

        super.onCreateOptionsMenu(menu);
        // Returns true only if an inflater was available. A false return tells the platform not to
        // show the menu.
        boolean result = false;

        MenuInflater inflater = getMenuInflater();
        if(inflater != null) {
            inflater.inflate(R.menu.action, menu);
            result = true;
        }

        return result;
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(DBG) debugLog(new Throwable(), "onPrepareOptionsMenu");

        // Delete item now. So, hide from  Menu
        MenuItem item = menu.findItem(R.id.action_debug);
        // The debug and voice-quality-alarm items stay in R.menu.action but are hidden every time
        // the menu is prepared.
        item.setVisible(false);

        item = menu.findItem(R.id.action_test_voice_quality_alarm);
        item.setVisible(false);

        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(DBG) debugLog(new Throwable(), "onOptionsItemSelected");

        // super's result is ignored, and the method always returns true, so every item counts as
        // handled, even unknown ids.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.action_test_insert_log:{
                // Test menu action: builds a CallLog bound to this context and asks it to create a
                // test entry.
                CallLog callLog = new CallLog();
                callLog.setContext(this);
                callLog.createTestCallLog();
                break;
            }
            case R.id.action_test_delete_log:{
                CallLog callLog = new CallLog();
                callLog.setContext(this);
                // Deletes entries of all four statuses listed, which empties the log for these
                // statuses.
                callLog.deleteCallLog(CALL_LOG_STATUS.INCOMING_CALL);
                callLog.deleteCallLog(CALL_LOG_STATUS.OUTGOING_CALL);
                callLog.deleteCallLog(CALL_LOG_STATUS.MISSED_CALL_CHECKED);
                callLog.deleteCallLog(CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED);
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * @brief Show a toast with the given text between two launcher icons
     */
    protected void viewToast(String text) {
        // Builds a custom toast view: the launcher icon, then white-backed 24sp text, then the
        // icon again, centered on screen.
        ImageView logo1 = new ImageView(this);
        ImageView logo2 = new ImageView(this);

        logo1.setImageResource(R.drawable.ic_launcher);
        logo2.setImageResource(R.drawable.ic_launcher);

        TextView message = new TextView(this);
        message.setTextSize(24);
        message.setText(text);
        message.setBackgroundColor(Color.WHITE);

        LinearLayout toastLayout = new LinearLayout(this);
        toastLayout.setOrientation(LinearLayout.HORIZONTAL);
        toastLayout.setGravity(Gravity.CENTER);
        toastLayout.addView(logo1);
        toastLayout.addView(message);
        toastLayout.addView(logo2);

        Toast toast = new Toast(this);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    /**
     * Check whether current handset is the owner or not
     * @return true:owner, false:not owner
     */
    protected boolean isOwner(){
        // True when the handset number the call interface reports as owner equals this device's
        // own number.
        return (mCallInterface.getOwnerHandsetNumber() == mModelInterface.getOwnNumber());
    }

    /**
     * Set LED status on Icon
     * @param ibLed
     * @param iv
     * @param textView
     */
    protected void setLed(Button ibLed, ImageView iv, TextView textView){

        // setLed redraws the icon only when needed, so callers can invoke it on every refresh.
        PSTN_STATE pstnState = mCallInterface.getPstnState();

        // Redraws when the state changed, or on every call while IDLE. Example: HOLD then HOLD
        // again does nothing and the blink keeps running; IDLE then IDLE redraws. Since onResume
        // resets mPstnState to IDLE, the first call after resume in TALK redraws.
        if (pstnState == PSTN_STATE.IDLE || pstnState != mPstnState) {
            // PSTN state changed

            mPstnState = pstnState;

            // ICONと状態
            // IDLE:ダイヤル
            // INCOM:着信中
            // TAM:使用中
            // TALK(子機):使用中
            // TALK(親機):ダイヤル
            // HOLD(親機):メッセージ保留
            // HOLD(子機):使用中
            stopTimerLed(ibLed, iv);

            // The blink was just stopped and the icon reset to the idle images. INCOM and HOLD
            // then start a new blink; the other states set fixed images.
            switch (mPstnState) {
                case INCOM:
                    // Blinks between the 02_045 background and the idle images every 125.
                    startTimerLed(ibLed, iv, R.drawable.selector_02_045, R.drawable.draw_02_042, LED_INTERVAL_INCOMING);
                    textView.setText(R.string.incoming);
                    break;

                case TAM:
                    ibLed.setBackgroundResource(R.drawable.selector_02_046);
                    iv.setImageResource(R.drawable.draw_02_044);
                    textView.setText(R.string.dial_in_use);
                    break;

                case TALK:
                    // The owner in TALK sees the same dial images as idle; any other handset sees
                    // the in-use images.
                    if(isOwner()) {
                        ibLed.setBackgroundResource(R.drawable.selector_02_039);
                        iv.setImageResource(R.drawable.draw_02_042);
                        textView.setText(R.string.dial_call);
                    } else {
                        ibLed.setBackgroundResource(R.drawable.selector_02_046);
                        iv.setImageResource(R.drawable.draw_02_044);
                        textView.setText(R.string.dial_in_use);
                    }
                    break;

                case HOLD:
                    // Both branches pass draw_02_042 as the foreground, which equals the idle
                    // foreground, so during hold only the background blinks: 02_045 for the owner,
                    // 02_046 otherwise.
                    if(isOwner()) {
                        startTimerLed(ibLed, iv, R.drawable.selector_02_045, R.drawable.draw_02_042, LED_INTERVAL_HOLD);
                        textView.setText(R.string.message_hold);
                    } else {
                        startTimerLed(ibLed, iv, R.drawable.selector_02_046, R.drawable.draw_02_042, LED_INTERVAL_HOLD);
                        textView.setText(R.string.dial_in_use);
                    }
                    break;

                // OUS falls through and is drawn exactly like IDLE.
                case OUS:
                case IDLE:
                    ibLed.setBackgroundResource(R.drawable.selector_02_039);
                    iv.setImageResource(R.drawable.draw_02_042);
                    textView.setText(R.string.dial_call);
                    break;

                default:
                    // Reads the state again from the call interface for the log, which may differ
                    // from mPstnState by then.
                    errorLog(new Throwable(), "Illegal Arguments: pstnState=" + mCallInterface.getPstnState());
                    break;
            }
        }
    }

    /**
     * Start timer for led
     * @param ibText
     * @param ivMark
     * @param upImageId background
     * @param downImageId foreground
     * @param interval
     */
    private void startTimerLed(
                            final Button ibText,
                            final ImageView ivMark,
                            final int upImageId,
                            final int downImageId,
                            final int interval) {
        // Replaces the field with a new repeating timer. setLed calls stopTimerLed first, so the
        // previous timer is already stopped and nulled when this runs.
        mIfTimerLed = new IF_Timer(TIMER_TYPE.LED, interval, interval);
        mIfTimerLed.timerStart(new IF_TimerListener() {
            @Override
            public void sendEndTimer(TIMER_TYPE timer_type, boolean isTimeout) {
                // Only timeouts of the LED timer act; any other end notification is ignored.
                if (timer_type == TIMER_TYPE.LED && isTimeout) {
                    // Posted to mHandler, which was created while the activity was constructed and
                    // is bound to that thread's looper. View changes therefore run there, whatever
                    // thread the timer calls back on.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // After stopTimerLed or forceStopTimerLed nulls the field, any tick
                            // already posted does nothing and cannot repaint the icon.
                            if (mIfTimerLed != null) {
                                // Alternates phases. stop resets mIsLedOn to false, so the first
                                // tick after a start shows the up/down images and the next
                                // restores the idle images.
                                if (mIsLedOn) {
                                    ibText.setBackgroundResource(R.drawable.selector_02_039);
                                    ivMark.setImageResource(R.drawable.draw_02_042);
                                    mIsLedOn = false;
                                } else {
                                    ibText.setBackgroundResource(upImageId);
                                    ivMark.setImageResource(downImageId);
                                    mIsLedOn = true;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stop timer for led
     */
    private void stopTimerLed(final Button ibText, final ImageView ivMark) {

        // Reset even when no timer exists, so the next blink always begins in the "on" phase.
        mIsLedOn = false;

        if (mIfTimerLed == null) {
            return;
        }

        mIfTimerLed.timerStop();
        mIfTimerLed = null;
        // Restores the idle images only when a timer was actually running.
        ibText.setBackgroundResource(R.drawable.selector_02_039);
        ivMark.setImageResource(R.drawable.draw_02_042);
    }


    /**
     * Activity破棄時にLEDタイマーを強制的に停止する
     */
    private void forceStopTimerLed(){

        // Same as stopTimerLed but leaves the views alone, because onDestroy has no views to pass.
        mIsLedOn = false;

        if (mIfTimerLed == null) {
            return;
        }

        mIfTimerLed.timerStop();
        mIfTimerLed = null;
    }


    /**
     * プログレスダイアログの表示
     */
    public void showProgressDialog() {

        // Each call builds a new dialog and stores it in mProgressDialog. closeProgressDialog
        // dismisses whichever dialog the field holds at that time.
        mProgressDialog = new Dialog(BaseActivity.this);
        // The platform requires window features to be requested before setContentView.
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(R.layout.dialog_progress_please_wait);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                // Consumes the back key so the dialog cannot be dismissed with it; every other key
                // passes through.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        mProgressDialog.show();
    }


    /**
     * プログレスダイアログの消去
     */
    public void closeProgressDialog() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * ファームアップデートプログレスダイアログの表示
     * @param dialogType : Dialog type to show.
     */
    public void showFirmwareUpdatingProgressDialog(final UpdatingDialogType dialogType) {
        // Returns early if one is already showing, so repeated calls do not stack dialogs.
        if(mFirmwareUpdatingProgressDialog != null && mFirmwareUpdatingProgressDialog.isShowing()) {
            return;
        }
        mFirmwareUpdatingProgressDialog = new Dialog(BaseActivity.this);
        mFirmwareUpdatingProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A null dialogType throws NullPointerException at this switch. The default branch only
        // logs and leaves the dialog with no content view.
        switch (dialogType) {
            case SENDING:
                Log.d(TAG, "Formware Updating S3: \"Sending\" dialog is shown.");
                mFirmwareUpdatingProgressDialog.setContentView(R.layout.dialog_progress_firmware_sending);
                break;
            case UPDATING:
                Log.d(TAG, "Formware Updating S4: \"Updating\" dialog is shown.");
                mFirmwareUpdatingProgressDialog.setContentView(R.layout.dialog_progress_firmware_updating);
                break;
            default:
                debugLog(new Throwable(), "showFirmwareUpdatingProgressDialog() invalid parameter. dialogType=" + dialogType);
                break;
        }
        mFirmwareUpdatingProgressDialog.setCanceledOnTouchOutside(false);
        // Neither back nor outside touches close it; only closeFirmwareUpdatingProgressDialog
        // does.
        mFirmwareUpdatingProgressDialog.setCancelable(false);
        mFirmwareUpdatingProgressDialog.show();
    }

    /**
     * ファームアップデートプログレスダイアログの消去
     */
    public void closeFirmwareUpdatingProgressDialog() {

        if (mFirmwareUpdatingProgressDialog != null) {
            mFirmwareUpdatingProgressDialog.dismiss();
            mFirmwareUpdatingProgressDialog = null;
        }
    }

    /**
     * ファームアップデートダイアログの表示(S2)
     */
    public void showFirmwareUpdateDialog() {

        if(mDialogFirmwareUpdate != null && mDialogFirmwareUpdate.isShowing()) {
            return;
        }

        Log.d(TAG, "Formware Updating S2: Firmware updating confirmation  dialog is shown.");
        mDialogFirmwareUpdate = new AlertDialog.Builder(BaseActivity.this)
            .setTitle(getString(R.string.dialog_title_firmware_update))
            .setMessage(getString(R.string.dialog_message_firmware_update))
            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel and back both close through vm, like setOus, rather than dismissing
                    // locally.
                    vm.closeFirmwareUpdateDialog();
                }
            })
            .setPositiveButton(getString(R.string.dialog_button_update), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Sends the update soft key to ViewManager. The button click also dismisses
                    // the dialog, but the field still refers to it until closeFirmwareUpdateDialog
                    // runs.
                    vm.softKeyPress(VIEW_ITEM.DIALOG_FW_UPDATE);
                }
            })
            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Acts only on ACTION_UP, so one back press is handled once. Returning false
                    // lets the default back handling cancel the dialog as well.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        vm.closeFirmwareUpdateDialog();
                    }
                    return false;
                }

            })
            .create();
        mDialogFirmwareUpdate.setCanceledOnTouchOutside(false);
        mDialogFirmwareUpdate.show();
    }

    /**
     * ファームアップデートダイアログの消去
     */
    public void closeFirmwareUpdateDialog() {
        if (mDialogFirmwareUpdate != null) {
            mDialogFirmwareUpdate.dismiss();
            mDialogFirmwareUpdate = null;
        }
    }

    /**
     * 　ファームアップデートのときビジー状態のダイアログを出す
     */
    public void showFirmwareUpdateBusyDialog() {
        if(mDialogFirmwareBusyUpdate != null && mDialogFirmwareBusyUpdate.isShowing()) {
            return;
        }

        // The OK listener is empty; AlertDialog dismisses itself on a button click anyway.
        mDialogFirmwareBusyUpdate = new AlertDialog.Builder(BaseActivity.this)
                .setTitle(getString(R.string.dialog_title))
                .setMessage(getString(R.string.dialog_message_firmware_update_fail))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            closeFirmwareUpdateBusyDialog();
                        }
                        return false;
                    }

                })
                .create();
        mDialogFirmwareBusyUpdate.setCanceledOnTouchOutside(false);
        mDialogFirmwareBusyUpdate.show();
    }

    /**
     * ファームアップデートビジーダイアログの消去
     */
    public void closeFirmwareUpdateBusyDialog() {
        if (mDialogFirmwareBusyUpdate != null) {
            mDialogFirmwareBusyUpdate.dismiss();
            mDialogFirmwareBusyUpdate = null;
        }
    }

    /**
     * Create output device selection dialog
     */
    protected void createDialogChoiceOutputDevice(){
        // Item order fixes the indices used for selectNumber: 0 Bluetooth, 1 receiver/headset, 2
        // speaker.
        final CharSequence[] items = {
                getString(R.string.bluetooth),
                getString(R.string.receiver_headset),
                getString(R.string.speaker)
        };

        // Removes any earlier dialog first so at most one exists.
        removeDialogChoiceOutputDevice();

        // Bluetooth outranks speaker. Example: no Bluetooth headset and speaker on gives 2;
        // neither gives the default 1.
        int selectNumber = 1; // Receiver_Headset
        if (mModelInterface.isBluetoothHeadset()){
            selectNumber = 0; // BT
        }else{
            if (mModelInterface.isSpeakerOn()){
                selectNumber = 2; // Speaker
            }
        }

        // The dialog is only created here, never shown. The caller must show
        // mDialogChoiceOutputDevice.
        mDialogChoiceOutputDevice = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.audio_output))
                .setSingleChoiceItems(items, selectNumber, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set the final choice to text label on the main screen
                        if (items[which].equals(getString(R.string.bluetooth))) {
                            vm.softKeyPress(VIEW_ITEM.BLUETOOTH);

                        } else if (items[which].equals(getString(R.string.receiver_headset))) {
                            vm.softKeyPress(VIEW_ITEM.RECEIVER);

                        } else if (items[which].equals(getString(R.string.speaker))) {
                            vm.softKeyPress(VIEW_ITEM.SPEAKER);
                        }
                        removeDialogChoiceOutputDevice();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // Cancel relies on the default dismiss. The field stays set until
                    // removeDialogChoiceOutputDevice runs.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
    }

    /**
     * Remove output device selection dialog
     */
    public void removeDialogChoiceOutputDevice() {
        if (mDialogChoiceOutputDevice != null){
            mDialogChoiceOutputDevice.dismiss();
            mDialogChoiceOutputDevice = null;
        }
    }

    /**
     * Start speaker enabled timer (speaker stays disabled for 300 msec after it was pushed)
     */
    protected void startSpeakerEnabledTimer(){
        // Disables the speaker button first, then cancels any earlier timer, so repeated presses
        // restart the 300 ms window from the latest press.
        isSpeakerEnabled = false;

        if(mSpeakerEnabledTimer != null){
            mSpeakerEnabledTimer.timerStop();
            mSpeakerEnabledTimer = null;
        }

        mSpeakerEnabledTimer = new IF_Timer(TIMER_TYPE.UI_1SHOT, SPEAKER_ENABLED_TIMER_INTERVAL, SPEAKER_ENABLED_TIMER_INTERVAL);

        mSpeakerEnabledTimer.timerStart(new IF_TimerListener() {
            @Override
            public void sendEndTimer(TIMER_TYPE timer_type, boolean isTimeout) {
                // Any end notification, timeout or not, re-enables the speaker and drops the
                // timer.
                clearSpeakerEnabledTimer();
            }
        });
    }

    /**
     * Stop speaker enabled timer and enable the speaker again
     */
    protected void clearSpeakerEnabledTimer(){
        isSpeakerEnabled = true;

        if(mSpeakerEnabledTimer != null){
            mSpeakerEnabledTimer.timerStop();
            mSpeakerEnabledTimer = null;
        }
    }

    /**
     * Uses the same priority as the output-device dialog: Bluetooth, then speaker, then
     * receiver/headset.
     */
    protected void setSpeakerButtonImage(ImageView ivSpeaker, TextView textView){

        // BT
        if (mModelInterface.isBluetoothHeadset()){
            ivSpeaker.setImageResource(R.drawable.draw_02_057);
            textView.setText(R.string.bluetooth);

        // スピーカー
        }else if (mModelInterface.isSpeakerOn()) {
            ivSpeaker.setImageResource(R.drawable.draw_02_056);
            textView.setText(R.string.speaker);

        // 受話器
        } else {
            ivSpeaker.setImageResource(R.drawable.draw_02_055);
            textView.setText(R.string.receiver_headset);
        }
    }

    protected void setButtonStateForIp(Button button, String ipAddress){
        InetAddress inet;
        try {
            inet = InetAddress.getByName(ipAddress);
            // アドレスが不正 or ホスト名が解決できない場合
            if (inet == null || inet.getHostAddress() == null) {
                button.setEnabled(false);
            }else{
                button.setEnabled(true);
            }
        } catch (Exception e) {
            button.setEnabled(false);
        }
    }

    /**
     * alert when SD Card is not available to access
     */
    public void showNoSdCardDialog() {
        if (mNoSdCardDialog != null && mNoSdCardDialog.isShowing()){
            return;
        }

        mNoSdCardDialog = new AlertDialog.Builder(BaseActivity.this)
                .setTitle(R.string.dialog_message_sd_none)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setMessage(R.string.dialog_message_sd_inserted)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // not is transferring after this
                                // Return to screen START_MORE whether you are in the transfer
                                ViewManager.getInstance().clearDataTransferResource();
                                // OK clears the data-transfer state and marks that the More screen
                                // must return to its top before switching to START_MORE.
                                ViewManager.getInstance().setTopOfMoreRequired(true);
                                vm.setView(VIEW_KEY.START_MORE);

                            }
                        }).create();
        // Outside touches do not close it, but back still cancels it. The isShowing guard above
        // lets a later call build a new one.
        mNoSdCardDialog.setCanceledOnTouchOutside(false);
        mNoSdCardDialog.show();
    }

    /**
     * Show an alert built from the given dialog parameter
     */
    public void showAlert(final ViewManager.DialogParameter dialog) {
        // Close current existing dialog
        closeAlert();
        // closeAlert runs first so mAlert only ever refers to one dialog.
        mAlert = new AlertDialog.Builder(BaseActivity.this)
                .setTitle(dialog.titleResourceId)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setMessage(dialog.messageResourceId)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // With no nextViewKey, OK just dismisses. Otherwise clearFlg
                                // decides whether the More screen is reset to its top before
                                // switching view.
                                if(dialog.nextViewKey == null){
                                    return;
                                }
                                // Return to screen START_MORE whether you are in the transfer
                                if(dialog.clearFlg) {
                                    ViewManager.getInstance().setTopOfMoreRequired(true);
                                }
                                vm.setView(dialog.nextViewKey);
                            }
                        }).create();
        mAlert.setCanceledOnTouchOutside(false);
        mAlert.show();
    }

    /**
     * インスタンスを破棄する
     */
    public void closeAlert() {
        if (mAlert != null) {
            mAlert.dismiss();
            mAlert = null;
        }

    }

    /**
     * 表示しているNoSDCardダイアログを非表示化する。<br>
     * SDカードの挿抜を検出した時にコールする。
     */
    public void closeNoSdCardDialog() {
        if (mNoSdCardDialog != null) {
            mNoSdCardDialog.dismiss();
            mNoSdCardDialog = null;
        }

    }

    /**
     * Memory full alert when transfer data.
     */
    public void showMemoryFullDialog() {
        if (mMemoryFullDialog != null && mMemoryFullDialog.isShowing()){
            return;
        }

        // The message is error string 27, a newline, then the E5_08 code text in parentheses.
        mMemoryFullDialog = new AlertDialog.Builder(BaseActivity.this)
            .setTitle(R.string.error_string_17)
            .setIcon(android.R.drawable.stat_sys_warning)
            .setMessage(getString(R.string.error_string_27) + "\n(" + ErrorView.getString(ERROR_CODE.E5_08) + ")")
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // initialize instance
                    ViewManager.getInstance().clearDataTransferResource();
                    // Transfer resources are cleared before returning to START_MORE.
                    vm.setView(VIEW_KEY.START_MORE);
                }
            }).create();
        mMemoryFullDialog.setCanceledOnTouchOutside(false);
        mMemoryFullDialog.show();
    }

    /**
     * Close alert when transfer data.
     */
    public void closeMemoryFullDialog() {
        if (mMemoryFullDialog != null) {
            mMemoryFullDialog.dismiss();
            mMemoryFullDialog = null;
        }
    }

    // **************************************************
    // startActivityForResult
    // **************************************************
    public void startActivityForResult(Intent intent, ACTIVITY_REQUEST_CODE acitivityRequestCode){

        // A null or NONE code starts nothing: the error is logged and the stored code is forced
        // back to NONE.
        if (acitivityRequestCode == null || acitivityRequestCode == ACTIVITY_REQUEST_CODE.NONE){
            errorLog(new Throwable(), "startActivityForResult: mActivityRequestCode is none");
            mActivityRequestCode = ACTIVITY_REQUEST_CODE.NONE;
            return;
        }

        // Stored before launching, so getActivityRequestCode reports the pending request until
        // clearActivityRequestCode or closeActivityForResult resets it.
        mActivityRequestCode = acitivityRequestCode;
        debugLog(new Throwable(), "startActivityForResult: mActivityRequestCode=" + mActivityRequestCode);

        super.startActivityForResult(intent, acitivityRequestCode.getIntValue());
    }

    /**
     * initialize ActivityRequestCode
     */
    protected void clearActivityRequestCode(){
        mActivityRequestCode = ACTIVITY_REQUEST_CODE.NONE;
        debugLog(new Throwable(), "clearActivityRequestCode: mActivityRequestCode=" + mActivityRequestCode);
    }

    /**
     * Get ACTIVITY_REQUEST_CODE
     */
    public ACTIVITY_REQUEST_CODE getActivityRequestCode(){
        debugLog(new Throwable(), "getActivityRequestCode: mActivityRequestCode=" + mActivityRequestCode);
        // Falls back to NONE if the field was ever nulled; it starts as NONE.
        if (mActivityRequestCode == null){
            return ACTIVITY_REQUEST_CODE.NONE;
        }
        return mActivityRequestCode;
    }

    // **************************************************
    // Menu
    // **************************************************

    /**
     * Set text color for entire options menu.
     */
    protected void setTextColorAllOptionsMenu(Menu menu, int color) {
        // Wraps every item title in a color span covering its full length.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SpannableString mNewTitle =
                new SpannableString(menu.getItem(i).getTitle().toString());
            mNewTitle.setSpan(new ForegroundColorSpan(color), 0,
                              mNewTitle.length(), 0);
            mi.setTitle(mNewTitle);
        }
    }

    /**
     * Set text color for any options menu.
     */
    protected void setTextColorOptionsMenu(MenuItem mi, int getStringId, int color) {
        String text = null;
        SpannableString mNewTitle = null;

        // 0 means keep the item's current title; any other value loads that string resource.
        if(getStringId == 0) {
            text = mi.getTitle().toString();
        } else {
            text = getResources().getString(getStringId);
        }
        mNewTitle = new SpannableString(text);
        mNewTitle.setSpan(new ForegroundColorSpan(color), 0, mNewTitle.length(), 0);
        mi.setTitle(mNewTitle);
    }

    public void addPermission() {
        // The first call in a process, before mInit is set, resets the stored flag to false so
        // showRationaleForPermission may proceed again.
        if(!mInit) {
            SharedPreferences prefs = getSharedPreferences("permissionFlg", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("permissionFlg", false);
            editor.commit();
        }
        if (!allPermissionsGranted()) {
            DebugLog.d(TAG, "[reqRuntimePermission] is " + allPermissionsGranted());
            if(!allPermissionsGranted())  {
                // Cleared before any dialog or system prompt, so leaving for Settings or a
                // permission screen does not finish the activity.
                setIsDestroy(false);
                // When every missing permission looks permanently denied, the user is sent to app
                // settings. Otherwise an intro dialog is shown, and its OK starts the
                // location-first chain in reqRuntimePermission30.
                if(isPermissionNeverAskAgain(this)) {
                    notAvailableDialog();
                } else {
                    // Dismisses any earlier intro dialog so they do not stack.
                    dismissFirstPermissionDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.LocationAllow_info));
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            reqRuntimePermission30();
                        }
                    });
                    // Not cancelable, so OK is the only way forward.
                    builder.setCancelable(false);
                    mFirstPermissionDialog = builder.create();
                    mFirstPermissionDialog.show();
                }
            }
        }else{
            mInit = true;
            SharedPreferences prefs = getSharedPreferences("permissionFlg", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("permissionFlg", true);
            editor.commit();
            // The log message itself calls reqSetupAndroidToRunApp. With everything granted it
            // returns true and requests nothing.
            DebugLog.d(TAG, "[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
        }
    }

    /**
     * 権限コールバックの結果、許可されていない場合、ダイアログよせる
     */
    protected void notPermission() {
        // Skips the dialog while a system prompt is believed to be open.
        if(!isShowPermissionDialog) {
            notAvailableDialog();
        }
    }

    /**
     * Returns false at the first missing permission. TIRAMISU is API 33: below it
     * WRITE_EXTERNAL_STORAGE is required, and from it POST_NOTIFICATIONS is required. Example: API
     * 34 with everything but notifications gives false. Background location is required here but
     * is not in getPermissions.
     */
    protected boolean allPermissionsGranted(){
        boolean result = false;
        DebugLog.d(TAG, "[allPermissionsGranted] start");
        if(!permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            return result;
        }
        if(!permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)){
            return result;
        }
        if(!permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
            return result;
        }
        if(!permissionGranted(Manifest.permission.READ_PHONE_STATE) ){
            return result;
        }
        if(!permissionGranted(Manifest.permission.RECORD_AUDIO) ){
            return result;
        }
        if(Build.VERSION_CODES.TIRAMISU > Build.VERSION.SDK_INT) {
            if (!permissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return result;
            }
        }
        if(!permissionGranted(Manifest.permission.CAMERA)){
            return result;
        }
        if(!permissionGranted(Manifest.permission.READ_CONTACTS)){
            return result;
        }
        if(!permissionGranted(Manifest.permission.WRITE_CONTACTS)){
            return result;
        }
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            && !permissionGranted(Manifest.permission.POST_NOTIFICATIONS)){
            return result;
        }
        result = true;
        DebugLog.d(TAG, "[allPermissionsGranted] is " + result);

        return result;    }

    /**
     * Needs fine and background location; coarse alone gives false.
     */
    public boolean isLocationPermission() {
        boolean result = false;

        if(!permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            return result;
        }
        if(!permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
            return result;
        }
        return true;
    }

    private boolean permissionGranted(String permission) {
        boolean result = false;

        DebugLog.d(TAG, "[permissionGranted] start");

        result = ContextCompat.checkSelfPermission(this, permission)
            == PackageManager.PERMISSION_GRANTED;

        return result;
    }

    /**
     * Package-private so ReqSetupAndroidClickListener can call it. Returns true only when all
     * permissions are granted; otherwise a request has been started and it returns false.
     */
    final boolean reqSetupAndroidToRunApp(){
        boolean ret = false;

        if (!reqRuntimePermission()) {
            return ret;
        }

        // The log message runs reqRuntimePermission again. Since the first call found everything
        // granted, this second call requests nothing.
        DebugLog.d(TAG, "[reqSetupAndroidToRunApp] Is " + reqRuntimePermission());
        ret = true;
        return ret;
    }

    private boolean reqRuntimePermission(){
        boolean ret = false;

        if (!allPermissionsGranted()) {
            DebugLog.d(TAG, "[reqRuntimePermission] is " + allPermissionsGranted());
            // Goes through the dispatcher's check for the needPermissionToRunApp29 set, which
            // either calls that method or asks for the missing permissions.
            BaseActivityPermissionsDispatcher.needPermissionToRunApp29WithPermissionCheck(this);
        } else {
            DebugLog.d(TAG, "[reqRuntimePermission] is " + allPermissionsGranted());
            ret = true;
        }

        return ret;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLog.d("[onRequestPermissionsResult] start");
        // Records history per permission. Granted sets grantedOnce. Denied with a rationale now
        // due sets deniedOnce. Denied with no rationale due records nothing here.
        for (int i = 0; i < grantResults.length; i++) {
            DebugLog.d("[Runtime Permission]" + permissions[i] + "= " + grantResults[i]);
            if(permissionGranted(permissions[i])) {
                // 許可されていら付与されてワンスをＯＮにする
                setPermissionGrantedOnce(permissions[i], true);
            }else {
                // shouldShowRequestPermissionRationale->trueの場合は、依頼ダイアログがでている。かつ拒否された
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    // 依頼ダイアログがでていら拒否ONCEをＯＮにする
                    setPermissionDeniedOnce(permissions[i], true);
                }
            }
        }
        // Removes the intro dialog whatever the outcome.
        dismissFirstPermissionDialog();
        // After the direct fine/coarse request (code 1000), continues with the full permission set
        // for this API level.
        if(requestCode == PERMISSION_REQUEST_CODE_FOREGROUND_LOCATION) {
            if(Build.VERSION.SDK_INT >= 33) {
                BaseActivityPermissionsDispatcher.needPermissionToRunApp33WithPermissionCheck(this);
            } else {
                BaseActivityPermissionsDispatcher.needPermissionToRunApp30WithPermissionCheck(this);
            }
        }
        // An empty result means the request was interrupted. The flag is then set and the
        // dispatcher is not called.
        if (grantResults.length > 0) {
            isShowPermissionDialog = false;
            // NOTE: delegate the permission handling to generated method
            BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
            // Refreshes views only once every required permission is granted.
            if(allPermissionsGranted()) {
                vm.refleshView();
            }
        } else {
            isShowPermissionDialog = true;
        }
    }

    /**
     * The granted, denied and never-ask handlers for this set all call foregroundPermissionAfter,
     * so the chain continues whatever the user chose.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void needPermissionToRunAppForegroundLocation(){
        DebugLog.d(TAG, "#needPermissionToRunApp31ForegroundLocation");
        foregroundPermissionAfter();
    }

    /**
     * The background handlers likewise all call backgroundPermissionAfter.
     */
    @NeedsPermission({Manifest.permission.ACCESS_BACKGROUND_LOCATION})
    void needPermissionToRunAppBackgroundLocation() {
        DebugLog.d(TAG, "#needPermissionToRunAppBackgroundLocation");
        backgroundPermissionAfter();
    }

    /**
     * API 33+ set: adds POST_NOTIFICATIONS and drops WRITE_EXTERNAL_STORAGE, then shares the API
     * 30 logic.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
                      Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.POST_NOTIFICATIONS,
                      Manifest.permission.READ_PHONE_STATE,
                      Manifest.permission.RECORD_AUDIO,
                      Manifest.permission.CAMERA,
                      Manifest.permission.READ_CONTACTS,
                      Manifest.permission.WRITE_CONTACTS })
    void needPermissionToRunApp33() {
        DebugLog.d(TAG, "#needPermissionToRunApp33");
        needPermissionToRunApp30();
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
                      Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.READ_PHONE_STATE,
                      Manifest.permission.RECORD_AUDIO,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE,
                      Manifest.permission.CAMERA,
                      Manifest.permission.READ_CONTACTS,
                      Manifest.permission.WRITE_CONTACTS })
    void needPermissionToRunApp30() {
        DebugLog.d(TAG, "#needPermissionToRunApp30");

        // The dispatcher calls this once its listed set is granted. allPermissionsGranted also
        // needs background location, so a missing background grant still takes one of the other
        // branches. Saves with apply(), unlike the commit() calls elsewhere.
        if (allPermissionsGranted()) {
            mInit = true;
            SharedPreferences prefs = getSharedPreferences("permissionFlg", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("permissionFlg", true);
            editor.apply();
        } else if (isPermissionNeverAskAgain(this)) {
            notAvailableDialog();
        } else {
            needPermitDialog();
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
                      Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.READ_PHONE_STATE,
                      Manifest.permission.RECORD_AUDIO,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE,
                      Manifest.permission.CAMERA,
                      Manifest.permission.READ_CONTACTS,
                      Manifest.permission.WRITE_CONTACTS })
    void needPermissionToRunApp29(){
        DebugLog.d(TAG, "needPermissionToRunApp29");
        needPermissionToRunApp();
    }

    void needPermissionToRunApp(){
        DebugLog.d(TAG, "needPermissionToRunApp");
        // Marks init and saves true before checking, so later rationale callbacks see the flag
        // already set.
        mInit = true;
        SharedPreferences.Editor editor = null;
        boolean flg = false;
        SharedPreferences prefs = getSharedPreferences("permissionFlg", MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean("permissionFlg", true);
        editor.commit();
        // Reads the value back only for the log line.
        flg = prefs.getBoolean("permissionFlg", false);
        DebugLog.d(TAG, "[needPermissionToRunApp permissionFlg]=" + flg);
        // Both log lines call reqSetupAndroidToRunApp again, so this method can run the full check
        // up to twice more.
        if(!reqSetupAndroidToRunApp()){
            DebugLog.d("[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
            return;
        }
        DebugLog.d("[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
    }

    /**
     * No rationale UI for location: the request proceeds at once.
     */
    @OnShowRationale({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForPermissionForegroundLocation(final PermissionRequest request) {
        DebugLog.d(TAG, "#showRationaleForPermission31ForegroundLocation");
        request.proceed();
    }

    @OnShowRationale({ Manifest.permission.ACCESS_BACKGROUND_LOCATION })
    void showRationaleForPermissionBackgroundLocation(final PermissionRequest request) {
        DebugLog.d(TAG, "#showRationaleForPermissionBackgroundLocation");
        request.proceed();
    }

    @OnShowRationale({   Manifest.permission.ACCESS_FINE_LOCATION,
                         Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.READ_PHONE_STATE,
                         Manifest.permission.RECORD_AUDIO,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.CAMERA,
                         Manifest.permission.READ_CONTACTS,
                         Manifest.permission.WRITE_CONTACTS })
    void showRationaleForPermission30(final PermissionRequest request) {
        DebugLog.d(TAG, "#showRationaleForPermission30");
        showRationaleForPermission(request);
    }

    @OnShowRationale({   Manifest.permission.ACCESS_FINE_LOCATION,
                         Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.READ_PHONE_STATE,
                         Manifest.permission.RECORD_AUDIO,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.CAMERA,
                         Manifest.permission.READ_CONTACTS,
                         Manifest.permission.WRITE_CONTACTS })
    void showRationaleForPermission29(final PermissionRequest request) {
        showRationaleForPermission(request);
    }

    void showRationaleForPermission(final PermissionRequest request) {
        DebugLog.d(TAG, "OnShowRationale::" + request);
        // Proceeds only while the stored flag is false, then sets it true. The re-request happens
        // once until addPermission (before mInit) or either needPermitDialog button resets it.
        // With the flag already true, the request is neither proceeded nor cancelled.
        SharedPreferences prefs = getSharedPreferences("permissionFlg", MODE_PRIVATE);
        permissionFlg = prefs.getBoolean("permissionFlg", false);
        DebugLog.d(TAG, "OnShowRationale::permissionFlg=" + permissionFlg);
        if(!permissionFlg){
            request.proceed();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("permissionFlg", true);
            editor.commit();
            // Marks a system prompt as open so notPermission does not show a dialog over it.
            isShowPermissionDialog = true;
        }

    }

    @OnPermissionDenied({   Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.POST_NOTIFICATIONS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS })
    void showDenied33 () {
        DebugLog.d(TAG, "#showDenied33");
        // The API 33, 30 and 29 denied handlers all end in needPermitDialog.
        showDenied();
    }

    @OnPermissionDenied({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForegroundLocation () {
        DebugLog.d(TAG, "#showDenied31ForegroundLocation");
        foregroundPermissionAfter();
    }

    @OnPermissionDenied({ Manifest.permission.ACCESS_BACKGROUND_LOCATION })
    void showDeniedBackgroundLocation() {
        DebugLog.d(TAG, "#showDeniedBackgroundLocation");
        backgroundPermissionAfter();
    }


    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,
                         Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.READ_PHONE_STATE,
                         Manifest.permission.RECORD_AUDIO,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.CAMERA,
                         Manifest.permission.READ_CONTACTS,
                         Manifest.permission.WRITE_CONTACTS })
    void showDenied30() {
        DebugLog.d(TAG, "#showDenied30");
        showDenied();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,
                         Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.READ_PHONE_STATE,
                         Manifest.permission.RECORD_AUDIO,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.CAMERA,
                         Manifest.permission.READ_CONTACTS,
                         Manifest.permission.WRITE_CONTACTS })
    void showDenied29() {
        showDenied();
    }

    void showDenied() {
        DebugLog.d(TAG, "OnPermissionDenied");
        needPermitDialog();
    }

    private void needPermitDialog() {
        // Yes resets the stored flag and restarts addPermission; No resets it and sends the user
        // to app settings. Neither path leaves the dialog cancelable.
        new AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title)
            .setMessage(R.string.dialog_msg_permission_rerequest_android)
            .setPositiveButton(R.string.button_yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            SharedPreferences prefs = getSharedPreferences("permissionFlg", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("permissionFlg", false);
                            editor.commit();
                            // Dropping the reference makes dismissFirstPermissionDialog skip this
                            // dialog during the restart.
                            mFirstPermissionDialog = null;
                            addPermission();
                        }
                    })
            .setNegativeButton(R.string.button_no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            SharedPreferences prefs = getSharedPreferences("permissionFlg", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("permissionFlg", false);
                            editor.commit();
                            notAvailableDialog();
                        }
                    })
            .show()
            .setCancelable(false);
    }

    protected void notAvailableDialog() {
        // The only button opens this app's settings page with request code 10. onActivityResult
        // then checks the permissions again. The dialog cannot be cancelled.
        new AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title)
            .setMessage(R.string.dialog_msg_permission_never_ask_android)
            .setPositiveButton(R.string.exit,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //	アプリケーション情報画面へ遷移する
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            // A "package" URI with this package name selects this app's details
                            // page.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            startActivityForResult(intent, ACTION_APPLICATION_DETAILS_SETTINGS_REQUEST);
                            dialog.dismiss();
                        }
                    })
            .show()
            .setCancelable(false);
        // Cleared after showing, so notPermission may show the dialog again later.
        isShowPermissionDialog = false;
    }

    /**
     * The never-ask handlers for location also continue through foregroundPermissionAfter.
     */
    @OnNeverAskAgain({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onPermissionNeverAskAgainForegroundLocation() {
        DebugLog.d(TAG, "#onPermissionNeverAskAgain31ForegroundLocation");
        foregroundPermissionAfter();
    }

    @OnNeverAskAgain({ Manifest.permission.ACCESS_BACKGROUND_LOCATION })
    void onPermissionNeverAskAgainBackgroundLocation() {
        DebugLog.d(TAG, "#onPermissionNeverAskAgainBackgroundLocation");
        backgroundPermissionAfter();
    }

    @OnNeverAskAgain({   Manifest.permission.ACCESS_FINE_LOCATION,
                         Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.READ_PHONE_STATE,
                         Manifest.permission.RECORD_AUDIO,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.CAMERA,
                         Manifest.permission.READ_CONTACTS,
                         Manifest.permission.WRITE_CONTACTS })
    void onPermissionNeverAskAgain30() {
        DebugLog.d(TAG, "#onPermissionNeverAskAgain30");
        // Only sends the user to settings if the app's own check agrees, which also needs a
        // recorded deniedOnce; otherwise it offers to ask again.
        if(isPermissionNeverAskAgain(this)) {
            onPermissionNeverAskAgain();
        } else {
            needPermitDialog();
        }
    }

    @OnNeverAskAgain({  Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS })
    void onPermissionNeverAskAgain29() {
        onPermissionNeverAskAgain();
    }

    void onPermissionNeverAskAgain() {
        DebugLog.d(TAG, "OnNeverAskAgain");
        notAvailableDialog();

    }

    public void addDozeMode() {
        // Runs only after mInit. Example: already exempt from battery optimization leaves
        // mIsDestroy true; not exempt and not yet asked launches the request with code 0 and
        // clears mIsDestroy.
        if(mInit) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            setIsDestroy(true);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                if (!isDozeModeFlg) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivityForResult(intent, MY_IGNORE_OPTIMIZATION_REQUEST);
                    isDozeModeFlg = true;
                    setIsDestroy(false);
                }
            }
        }
    }

    /**
     * Suppresses lint's warning about requesting the battery-optimization exemption directly.
     */
    @SuppressLint("BatteryLife")
    public void showDozeDialog() {
        new AlertDialog.Builder(this)
            .setMessage(R.string.dialog_message_doze)
            .setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Request code 0 makes onActivityResult continue with dozeSettingAfter,
                        // whatever the user chose.
                        startActivityForResult(intent, MY_IGNORE_OPTIMIZATION_REQUEST);

                    }
                })
            .show()
            .setCancelable(false);

    }

    public boolean isBatteryOptimizations() {
        boolean result = false;
        String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Returns true while the app is still subject to battery optimization, that is, not
        // exempt.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            result = true;
        }
        return result;
    }

    public void checkGpsEnabled() {
        // Skips when the warning dialog is already up, and does nothing before mInit.
        if(mLocationWarningDialog == null || !mLocationWarningDialog.isShowing()) {
            if(!mInit) {
                return;
            }
            LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().setAlwaysShow(true)
                .addLocationRequest(locationRequest).build();
            SettingsClient client = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(locationSettingsRequest);
            task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                @Override
                public void onComplete(Task<LocationSettingsResponse> task) {
                    try {
                        // Rethrows the task's ApiException on failure; success goes straight to
                        // the finish hook.
                        task.getResult(ApiException.class);
                        checkGpsfinishForResult();
                    } catch (ApiException exception) {
                        int statusCode = exception.getStatusCode();
                        // Any failure other than RESOLUTION_REQUIRED is treated as done.
                        // RESOLUTION_REQUIRED shows the system prompt, whose answer arrives in
                        // onActivityResult with code 10000. Send or cast failures are swallowed,
                        // and nothing further happens.
                        if (statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            checkGpsfinishForResult();
                        } else {
                            try {
                                ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                                resolvableApiException.startResolutionForResult(BaseActivity.this, LOCATION_SOURCE_SETTINGS_REQUEST);
                            } catch (IntentSender.SendIntentException | ClassCastException ignored) {
                            }
                        }
                    }
                }
            });
            // Set right after the check is registered, before its result arrives, so the system
            // prompt does not finish the activity.
            setIsDestroy(false);
        }
    }

    /**
     * Empty hook for subclasses. It runs when location settings are satisfied, cannot be resolved,
     * or the resolution returns RESULT_OK.
     */
    public void checkGpsfinishForResult() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request codes are tested independently, and super is not called.
        DebugLog.d(TAG, "onActivityResult: " + resultCode);
        if(requestCode == MY_IGNORE_OPTIMIZATION_REQUEST) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                DebugLog.d(TAG, "Ignoring battery optimization");
            } else {
                DebugLog.d(TAG, "Not Ignoring battery optimization");
            }
            dozeSettingAfter();
        }
        // RESULT_OK goes to the finish hook; anything else shows the warning dialog.
        if(requestCode == LOCATION_SOURCE_SETTINGS_REQUEST ) {
            if(resultCode == RESULT_OK) {
                checkGpsfinishForResult();
            } else {
                locationWarningDialog();
            }
        }
        if(requestCode == ACTION_APPLICATION_DETAILS_SETTINGS_REQUEST) {
            DebugLog.d(TAG, " ACTION_APPLICATION_DETAILS_SETTINGS resultCode = " + resultCode);
            // Returning from app settings re-runs the permission decision: settings dialog,
            // re-request dialog, or view refresh.
            if(!allPermissionsGranted()) {
                if (isPermissionNeverAskAgain(this)) {
                    notAvailableDialog();
                } else {
                    needPermitDialog();
                }
            } else {
                vm.refleshView();
            }
        }
    }

    void locationWarningDialog() {
        // Not cancelable. Back retries checkGpsEnabled, whose guard passes because this dialog is
        // dismissed first. Exit sets mIsDestroy and calls finishAffinity, which closes this
        // activity and those below it in the task with the same affinity.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.Precise_Location_notice));
        builder.setMessage(getString(R.string.dialog_msg_device_location_android));
        builder.setNegativeButton(getString(R.string.button_back), new android.content.DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                checkGpsEnabled();
            }
        });

        builder.setPositiveButton(getString(R.string.exit), new android.content.DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                setIsDestroy(true);
                finishAffinity();

            }
        });
        mLocationWarningDialog = builder.create();
        mLocationWarningDialog.show();
    }

    private void reqRuntimePermission30() {
        DebugLog.d(TAG, "#reqRuntimePermission30 called");
        // Fine or coarse granted: with background missing the explanation is shown; otherwise it
        // goes to the battery step. With neither granted, the dispatcher asks for foreground
        // location.
        if (permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (!permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                showBackgroundLocationPermissionDescription();
            } else {
                if (isBatteryOptimizations()) {
                    showDozeDialog();
                } else {
                    dozeSettingAfter();
                }
            }
        } else {
            BaseActivityPermissionsDispatcher.needPermissionToRunAppForegroundLocationWithPermissionCheck(this);
        }
    }

    private void foregroundPermissionAfter() {
        DebugLog.d(TAG, "#foregroundPermissionAfter called");
        if(permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
            permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if(!permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                showBackgroundLocationPermissionDescription();
            } else {
                if(isBatteryOptimizations()) {
                    showDozeDialog();
                } else {
                    dozeSettingAfter();
                }
            }
        } else {
            // Location still not granted here, so the chain skips ahead to the full permission set
            // for this API level.
            if(Build.VERSION.SDK_INT >= 33) {
                BaseActivityPermissionsDispatcher.needPermissionToRunApp33WithPermissionCheck(this);
            } else {
                BaseActivityPermissionsDispatcher.needPermissionToRunApp30WithPermissionCheck(this);
            }
        }
    }

    private void backgroundPermissionAfter() {
        DebugLog.d(TAG, "#backgroundPermissionAfter called");
        // A battery-exemption prompt comes next if needed; otherwise the chain goes straight to
        // dozeSettingAfter.
        if(isBatteryOptimizations()) {
            showDozeDialog();
        } else {
            dozeSettingAfter();
        }
    }

    private void dozeSettingAfter() {
        DebugLog.d(TAG, "#dozeSettingAfter called");
        // Needs fine location specifically. Example: coarse only shows the fine explanation, whose
        // OK requests code 1000; onRequestPermissionsResult then runs the full set check.
        if(!permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showFineLocationPermissionDescription();
            return;
        } else {
            if(Build.VERSION.SDK_INT >= 33) {
                BaseActivityPermissionsDispatcher.needPermissionToRunApp33WithPermissionCheck(this);
            } else {
                BaseActivityPermissionsDispatcher.needPermissionToRunApp30WithPermissionCheck(this);
            }
        }
    }

    private void showBackgroundLocationPermissionDescription() {
        DebugLog.d(TAG, "#showBackgroundLocationPermissionDescription called");
        // Inside the anonymous listeners "this" would mean the listener, so the activity is
        // captured here.
        BaseActivity baseActivity = this;
        new AlertDialog.Builder(this)
            .setMessage(R.string.dialog_message_background_location)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                // OK asks for background location; NG skips it and goes to the full permission
                // set.
                public void onClick(DialogInterface dialog, int whichButton) {
                    BaseActivityPermissionsDispatcher.needPermissionToRunAppBackgroundLocationWithPermissionCheck(baseActivity);
                }
            })
            .setNegativeButton(R.string.ng, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if(Build.VERSION.SDK_INT >= 33) {
                        BaseActivityPermissionsDispatcher.needPermissionToRunApp33WithPermissionCheck(baseActivity);
                    } else {
                        BaseActivityPermissionsDispatcher.needPermissionToRunApp30WithPermissionCheck(baseActivity);
                    }
                }
            })
            .show()
            .setCancelable(false);

    }

    private void showFineLocationPermissionDescription() {
        DebugLog.d(TAG, "#showFineLocationPermissionDescription called");
        BaseActivity baseActivity = this;
        new AlertDialog.Builder(this)
            .setMessage(R.string.dialog_message_fine_location)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Asks the platform directly rather than through the dispatcher, so code 1000
                    // routes the answer through onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(baseActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE_FOREGROUND_LOCATION);
                }
            })
            .show()
            .setCancelable(false);
    }

    private boolean isPermissionNeverAskAgain(Activity activity){
        DebugLog.d(TAG, "#isPermissionNeverAskAgain called");
        // Starts true and drops to false if any ungranted permission still allows a rationale or
        // lacks a deniedOnce record. If every listed permission is granted it stays true. Example:
        // CAMERA denied, no rationale due, deniedOnce true gives true; without the record it gives
        // false.
        boolean isNeverAskAgain = true;
        String[] permissions = getPermissions();
        for (String permission : permissions) {
            if(!permissionGranted(permission)) {
                isNeverAskAgain = isNeverAskAgain &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) &&
                        getPermissionDeniedOnce(permission);
            }
        }
        DebugLog.d(TAG, "#isPermissionNeverAskAgain return " + isNeverAskAgain);
        return isNeverAskAgain;
    }

    private String[] getPermissions(){
        // Eight permissions either way: POST_NOTIFICATIONS replaces WRITE_EXTERNAL_STORAGE on API
        // 33+. Background location is in neither list.
        if(Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        } else {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        }
    }

    private void setPermissionGrantedOnce(String key, boolean value) {
        DebugLog.d(TAG, "#setPermissionGrantedOnce key = " + key + " value = " + value);
        // Each permission name is a key in its own preference file. apply() saves asynchronously.
        SharedPreferences prefs = getSharedPreferences("permissionGrantedOnce", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private boolean getPermissionGrantedOnce(String key) {
        SharedPreferences prefs = getSharedPreferences("permissionGrantedOnce", MODE_PRIVATE);
        // A missing key reads as false.
        boolean value = prefs.getBoolean(key, false);
        return value;
    }

    private void setPermissionDeniedOnce(String key, boolean value) {
        DebugLog.d(TAG, "#setPermissionDeniedOnce key = " + key + " value = " + value);
        // Kept in a separate file from grantedOnce so the two histories stay independent.
        SharedPreferences prefs = getSharedPreferences("permissionDeniedOnce", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private boolean getPermissionDeniedOnce(String key) {
        SharedPreferences prefs = getSharedPreferences("permissionDeniedOnce", MODE_PRIVATE);
        boolean value = prefs.getBoolean(key, false);
        return value;
    }


    /**
     * 許可されていない持つパーミッション権限でなおかつ許可したことがあるものは、拒否ＯＮＣＥを設定する
     */
    private void checkPermissionDeniedOnce() {

        // Example: CAMERA was granted earlier so grantedOnce is true, and it is revoked in system
        // settings. The next onCreate or onRestart then sets deniedOnce for CAMERA.
        String[] permissions = getPermissions();
        for(String permission : permissions) {
            if(!permissionGranted(permission)) {
                if(getPermissionGrantedOnce(permission)) {
                    setPermissionDeniedOnce(permission, true);
                }
            }
        }
    }

    private void dismissFirstPermissionDialog() {
        // Dismisses only a showing dialog; the field keeps its reference.
        if(mFirstPermissionDialog != null && mFirstPermissionDialog.isShowing()) {
            mFirstPermissionDialog.dismiss();
        }
    }

}
