/*
 * Drives the in-call screen. Each visible state (calling, pre-calling, talking, incoming, closing,
 * busy, locked hold) is a VIEW_KEY read from vm.getView(). selectView posts selectViewReal to
 * mHandler, which fills the caller text and picture, sets button images and enabled states, and
 * switches the layout groups through setVisibility. Button and menu taps become vm.softKeyPress
 * calls and do not act on the call directly. While calling or talking, a proximity wake lock is
 * kept in mProxiWakeLock; the incoming and locked-hold states and onDestroy release it. A picked
 * contact with several numbers opens mDialogSelectNumber, and onResume shows it again until the
 * user chooses a number or cancels.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.TELEPHONE_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.DISCONNECTED_REASON;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PSTN_STATE;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.tgdect.view.manager.INCOMING_BUSY_KIND;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;

import java.util.List;

/**
 * 固定電話画面Activityクラス<br>
 */
public class PhoneActivity extends BaseActivity implements View.OnClickListener {

    /** プロキシWakeLockタグ */
    private static final String PROXIMITY_SCREEN_OFF_WAKE_LOCK_TAG = "ProximityScreenOffWakeLock";
    /** 近接WakeLockマスク */
    private static final int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;
    /** プロキシWakeLock解除最大回数 */
    private static final int PROXIMITY_SCREEN_OFF_RELEASE_MAX_CNT = 20;

    /** メッセージ(状態・通話時間) */
    private TextView mMessage;
    /** メッセージ(名前) */
    private TextView mMessageName;
    /** メッセージ(電話番号) */
    private TextView mMessageNumber;

    /** 画像 */
    private ImageView mImage;

    /** 回線送話中 レイアウト */
    private LinearLayout mTalking;
    /** 保留中 レイアウト */
    private LinearLayout mHolding;

    /** 回線 通話ボタン レイアウト */
    private LinearLayout mLineView;
    /** インターコム ボタン レイアウト */
    private LinearLayout mIntercomView;
    /** 着信ボタン レイアウト */
    private LinearLayout mIncomingView;
    /** 送話終了待ち ボタン レイアウト */
    private LinearLayout mClosingView;
    /** 回線保留 ボタン レイアウト */
    private LinearLayout mHoldingView;

    /** 回線終話ボタン */
    private Button mLineEnd;
    /** 回線ダイヤルボタン */
    private Button mLineDialer;
    /** 回線スピーカーボタン */
    private Button mLineSpeaker;
    /** 回線スピーカーイメージ */
    private ImageView mImageLineSpeaker;
    /** 回線スピーカーテキスト */
    private TextView mTextLineSpeaker;
    /** 回線マイクボタン */
    private Button mLineMute;
    /** ダイヤルイメージ */
    private ImageView mImageLineDialer;
    /** ダイヤルテキスト */
    private TextView mTextLineDialer;
    /** 回線マイクイメージ */
    private ImageView mImageLineMute;
    /** 回線保留ボタン */
    private Button mLineHold;
    /** 回線フラッシュボタン */
    private Button mLineFr;
    /** FR/SPイメージ */
    private ImageView mImageLineFr;

    /** インターコム終話ボタン */
    private Button mIntercomEnd;
    /** インターコムスピーカーボタン */
    private Button mIntercomSpeaker;
    /** インターコムスピーカーイメージ */
    private ImageView mImageIntercomSpeaker;
    /** インターコムスピーカーテキスト */
    private TextView mTextIntercomSpeaker;
    /** インターコムボタン */
    private Button mIntercomCall;
    /** インターコムイメージ */
    private ImageView mImageIntercomCall;
    /** インターコムテキスト */
    private TextView mTextIntercomCall;
    /** インターコムマイクボタン */
    private Button mIntercomMute;
    /** インターコムマイクイメージ */
    private ImageView mImageIntercomMute;
    /** インターコムマイクテキスト */
    private TextView mTextIntercomMute;

    /** 着信終話ボタン */
    private Button mIncomingEnd;
    /** 着信終話イメージ */
    private ImageView mImageIncomingEnd;
    /** 着信終話テキスト */
    private TextView mTextIncomingEnd;
    /** 着信応答ボタン */
    private Button mIncomingCall;
    /** 着信応答イメージ */
    private ImageView mImageIncomingCall;
    /** 着信応答テキスト */
    private TextView mTextIncomingCall;

    /** 送話終了待ち終話ボタン */
    private Button mClosingEnd;
    /** 送話終了待ち応答ボタン */
    private Button mClosingCall;
    /** 送話終了待ち応答イメージ */
    private ImageView mImageClosingCall;
    /** 送話終了待ち応答テキスト */
    private TextView mTextClosingCall;

    /** 回線保留 応答ボタン */
    private Button mHoldingCall;
    /** 回線保留 応答イメージ */
    private ImageView mImageHoldingCall;
    /** 回線保留 応答テキスト */
    private TextView mTextHoldingCall;

    /** プロキシ画面WakeLock */
    private PowerManager.WakeLock mProxiWakeLock;
    /** 前回のビューキー */
    private VIEW_KEY previousViewKey;

    /** 番号選択ダイアログ */
    private AlertDialog mDialogSelectNumber;
    /** 番号選択ダイアログ(番号データ) */
    private List<CallLogData> mSelectNumberData;

    /**
     * Swallows the back key in every view. On the incoming screen it also swallows the volume keys
     * after passing them to vm.otherPress, so the window's own volume handling never sees them
     * there. Every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (vm.getView() == VIEW_KEY.PHONE_INCOMING) {
            // 着信画面のハードウェアキー（音量キー）押下の場合は、View層で処理
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // 音量アップボタン押下
                vm.otherPress(VIEW_ITEM.VOLUME_UP);
                // Returning true consumes the key, so the default stream volume change does not
                // also happen on the incoming screen.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // 音量ダウンボタン押下
                vm.otherPress(VIEW_ITEM.VOLUME_DOWN);
                return true;
            }
        }
        // 戻るキー押下時は常に無条件処理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 戻るボタンを無視
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirrors onKeyDown. The key-up half of the back key, and of the volume keys on the incoming
     * screen, is consumed without any action, so the base class never gets an up event whose down
     * event was already taken.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (vm.getView() == VIEW_KEY.PHONE_INCOMING) {
            // 着信画面のハードウェアキー（音量キー）押下の場合は、View層で処理
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // 音量アップボタン押下
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // 音量ダウンボタン押下
                return true;
            }
        }
        // 戻るキー押下時無条件処理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 戻るボタンを無視
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Binds every widget once and makes this activity the click listener for all buttons.
     * selectViewReal and onClick dereference these fields directly, so the lookups must finish
     * before any selectView post can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ロック画面上にも表示する
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.phone);

        // Only logs when the model reports a lock; the screen is built the same way in both cases.
        if (mModelInterface.isLocked()) {
            debugLog(new Throwable(), "Screen Lock");
        }

        mImage = (ImageView) findViewById(R.id.image);
        mMessage = (TextView) findViewById(R.id.message);
        mMessageName = (TextView) findViewById(R.id.messageName);
        mMessageNumber = (TextView) findViewById(R.id.messageNumber);

        mTalking = (LinearLayout) findViewById(R.id.phone_talking);
        mHolding = (LinearLayout) findViewById(R.id.phone_hold_text);
        mLineView = (LinearLayout) findViewById(R.id.phone_pstn);
        mIntercomView = (LinearLayout) findViewById(R.id.phone_intercom);
        mIncomingView = (LinearLayout) findViewById(R.id.phone_incoming);
        mClosingView = (LinearLayout) findViewById(R.id.phone_closing);
        mHoldingView = (LinearLayout) findViewById(R.id.phone_holding);

        mLineEnd = (Button) findViewById(R.id.line_end);
        mLineDialer = (Button) findViewById(R.id.line_dialer);
        mImageLineDialer = (ImageView) findViewById(R.id.image_line_dialer);
        mTextLineDialer = (TextView) findViewById(R.id.text_line_dialer);
        mLineSpeaker = (Button) findViewById(R.id.line_speaker);
        mImageLineSpeaker = (ImageView) findViewById(R.id.image_line_speaker);
        mTextLineSpeaker = (TextView) findViewById(R.id.text_line_speaker);
        mLineMute = (Button) findViewById(R.id.line_mute);
        mImageLineMute = (ImageView) findViewById(R.id.image_line_mute);
        mLineHold = (Button) findViewById(R.id.line_hold);
        mLineFr = (Button) findViewById(R.id.line_fr);
        mImageLineFr = (ImageView) findViewById(R.id.image_line_fr);

        mIntercomEnd = (Button) findViewById(R.id.intercom_end);
        mIntercomSpeaker = (Button) findViewById(R.id.intercom_speaker);
        mImageIntercomSpeaker = (ImageView) findViewById(R.id.image_intercom_speaker);
        mTextIntercomSpeaker = (TextView) findViewById(R.id.text_intercom_speaker);
        mIntercomCall = (Button) findViewById(R.id.intercom_call);
        mImageIntercomCall = (ImageView) findViewById(R.id.image_intercom_call);
        mTextIntercomCall = (TextView) findViewById(R.id.text_intercom_call);
        mIntercomMute = (Button) findViewById(R.id.intercom_mute);
        mImageIntercomMute = (ImageView) findViewById(R.id.image_intercom_mute);
        mTextIntercomMute = (TextView) findViewById(R.id.text_intercom_mute);

        mIncomingEnd = (Button) findViewById(R.id.incoming_end);
        mImageIncomingEnd = (ImageView) findViewById(R.id.image_incoming_end);
        mTextIncomingEnd = (TextView) findViewById(R.id.text_incoming_end);
        mIncomingCall = (Button) findViewById(R.id.incoming_call);
        mImageIncomingCall = (ImageView) findViewById(R.id.image_incoming_call);
        mTextIncomingCall = (TextView) findViewById(R.id.text_incoming_call);

        mClosingEnd = (Button) findViewById(R.id.closing_end);
        mClosingCall = (Button) findViewById(R.id.closing_call);
        mImageClosingCall = (ImageView) findViewById(R.id.image_closing_call);
        mTextClosingCall = (TextView) findViewById(R.id.text_closing_call);

        mHoldingCall = (Button) findViewById(R.id.holding_call);
        mImageHoldingCall = (ImageView) findViewById(R.id.image_holding_call);
        mTextHoldingCall = (TextView) findViewById(R.id.text_holding_call);

        // All fifteen buttons share this one listener, and onClick tells them apart by view id.
        mLineEnd.setOnClickListener(this);
        mLineDialer.setOnClickListener(this);
        mLineSpeaker.setOnClickListener(this);
        mLineMute.setOnClickListener(this);
        mLineHold.setOnClickListener(this);
        mLineFr.setOnClickListener(this);
        mIntercomEnd.setOnClickListener(this);
        mIntercomSpeaker.setOnClickListener(this);
        mIntercomCall.setOnClickListener(this);
        mIntercomMute.setOnClickListener(this);
        mIncomingEnd.setOnClickListener(this);
        mIncomingCall.setOnClickListener(this);
        mClosingEnd.setOnClickListener(this);
        mClosingCall.setOnClickListener(this);
        mHoldingCall.setOnClickListener(this);
        // Starting from START_DIAL, a key selectViewReal has no branch for, makes the first redraw
        // see a changed key and reset mPstnState.
        this.previousViewKey = VIEW_KEY.START_DIAL;
    }

    /**
     * When vm.getActivity() names another class, this only re-sets the current view and stops.
     * Otherwise it picks the call info for the current screen, refreshes its contact id when
     * isOutgoingNumberInd() is false, redraws, shows a pending number dialog again, and resets
     * previousViewKey.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 管理画面が自画面ではない場合はビューのみ変更
        if (!vm.getActivity().equals(this.getClass())) {
            // Passes the current key back to vm.setView and returns without redrawing or touching
            // any call info.
            vm.setView(vm.getView());
            return;
        }
        // Closing and busy screens are drawn from vm.getCloseCallInfo(); all other screens read
        // line index 0 from getPstnCallInfo.
        CallInfo callInfo = null;
        // モデルの回線接続情報を更新
        if (vm.getView() == VIEW_KEY.PHONE_CLOSING
                || vm.getView() == VIEW_KEY.PHONE_BUSY) {
            // 送話終了待ち/ビジーの場合は、終了状態の通話情報で画面表示を行う
            callInfo = vm.getCloseCallInfo();
        }
        else {
            // それ以外の場合は、回線の通話情報を取得
            callInfo = mCallInterface
                    .getPstnCallInfo(0);
        }
        if (callInfo != null) {
            // The contact id is looked up again from the destination number on every resume, so a
            // contact added or edited while paused is used by later name and photo lookups.
            if (!callInfo.isOutgoingNumberInd()) {
                long contactsId = mModelInterface.getContactId(callInfo
                        .getDestNumber());
                callInfo.setContactsId(contactsId);
            }
        }

        // selectView only posts the redraw, so the dialog below is shown before the screen content
        // is actually updated.
        selectView(vm.getView());
        if (mDialogSelectNumber != null) {
            // ダイアログ表示中(onPause()から戻ってきた場合)はダイアログを表示する
            mDialogSelectNumber.show();
        }
        // This runs before the posted selectViewReal, so that call treats the key as new and
        // resets mPstnState to IDLE.
        previousViewKey = VIEW_KEY.START_DIAL;
    }

    /**
     * Calls vm.wakeLockOff() only when the locked-hold screen is current. The proximity wake lock
     * is not touched here; selectViewReal and onDestroy release it.
     */
    @Override
    protected void onPause() {
        viewTimeLog("onPause             :START");
        super.onPause();
        if (vm.getView() == VIEW_KEY.PHONE_LOCK_HOLDING) {
            // ロック状態の保留画面の場合はWakeLockを開放する
            vm.wakeLockOff();
        }

        viewTimeLog("onPause             :END  ");

    }

    @Override
    protected void onStop() {
        viewTimeLog("onStop              :START");
        super.onStop();
        viewTimeLog("onStop              :END  ");
    }

    /**
     * Cancels the number dialog and releases the proximity lock before finishing any contact
     * picker this activity started. This order keeps the dialog window and the wake lock from
     * outliving the activity.
     */
    @Override
    protected void onDestroy() {

        viewTimeLog("onDestroy           :START");
        super.onDestroy();
        // ダイアログをキャンセル
        cancelDialogSelectNumber();
        // 近接WakeLock解除
        removeProximityWakeLock();
        viewTimeLog("onDestroy           :END  ");
        // 起動したActivityを終了する
        this.closeActivityForResult();
    }

    /**
     * Only the contact-pick request is handled here. No numbers shows a toast, one number goes
     * straight to vm as SELECT_CONTACTS, and two or more open the selection dialog. For example, a
     * contact with a home and a mobile number gives a two-item list and takes the dialog path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 呼び出されたアクティビティの後始末をするために不定化処理を行う
        clearActivityRequestCode();
        // ACTIVITY_REQUEST_CODE.valueOf turns the int back into the enum. Any other request code
        // passes through the switch untouched.
        switch (ACTIVITY_REQUEST_CODE.valueOf(requestCode)) {
        case PICK_CONTACT_SELECT:
            // Undoes the setIsDestroy(false) made before startActivityForResult in
            // onOptionsItemSelected. It runs for every result, including a cancelled pick.
            setIsDestroy(true);
            if (resultCode == Activity.RESULT_OK) {
                // 電話帳選択から戻った場合
                // モデルから番号のリストを取得
                List<CallLogData> list = mModelInterface.selectContactsDial(
                        data.getData());
                // data is read only on RESULT_OK, where the picker returns the URI of the chosen
                // contact.
                if ((list == null) || (list.size() == 0)) {
                    // 電話帳に番号登録がない場合
                    vm.toastShow(R.string.no_number);
                }
                else if (list.size() == 1) {
                    // 番号が一個の場合
                    vm.setCallLogData(list.get(0));
                    vm.softKeyPress(VIEW_ITEM.SELECT_CONTACTS);
                }
                else {
                    // 番号が複数ある場合
                    createDialogSelectNumber(list);
                    // The dialog can be cancelled by the back key or a touch outside. The cancel
                    // listener clears the field only while it still refers to this same dialog, so
                    // a newer dialog stored there is kept.
                    mDialogSelectNumber.setCancelable(true);
                    mDialogSelectNumber.setCanceledOnTouchOutside(true);
                    mDialogSelectNumber.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            // キャンセルされたダイアログはonResume()で再表示しない
                            if (mDialogSelectNumber == dialog) {
                                mDialogSelectNumber = null;
                            }
                        }
                    });
                    mDialogSelectNumber.show();
                }
            }
            break;
        }
        // The base class receives every result after the contact case is handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes the contact picker if it is still open, then lets the base class finish what it
     * started. finishActivity does nothing when no activity with that request code is running.
     */
    @Override
    public void closeActivityForResult() {
        // PhoneActivityから起動されたActivityの終了
        finishActivity(ACTIVITY_REQUEST_CODE.PICK_CONTACT_SELECT.getIntValue());
        super.closeActivityForResult();
    }

    /**
     * ダイアログを削除する<br>
     */
    @Override
    public void removeDialog() {
        // 番号選択ダイアログのキャンセル処理を行う
        cancelDialogSelectNumber();
        // ファームアップデート中ダイアログのキャンセル処理を行う
        vm.closeFirmwareUpdateDialog();
    }

    /**
     * 近接WakeLock生成処理<br>
     * PhoneActivityにてのみ行う。<br>
     */
    private void createProximityWakeLock() {
        // インスタンスが存在する場合は無視
        if (mProxiWakeLock != null) {
            // Guarding on the field keeps to one acquire and one sensor registration per lock.
            // selectViewReal calls this method on every calling or talking redraw.
            return;
        }
        // サービスの取得
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Without a PowerManager, no lock is made and the proximity listener is not registered
        // either.
        if (pm == null) {
            return;
        }
        // WakeLockの設定
        mProxiWakeLock = pm.newWakeLock(PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                PROXIMITY_SCREEN_OFF_WAKE_LOCK_TAG);
        // WakeLockの設定
        mProxiWakeLock.acquire();
        // 近接の登録
        mModelInterface.registerProximitySensorListener();
        // 近接検知時の通知先設定
        mModelInterface.setProximitySensorDetection(false);
        debugLog(new Throwable(), "TEST:mProxiWakeLock.acquire()");
        debugLog(new Throwable(), "TEST:create Proximity WakeLock");
    }

    /**
     * 近接WakeLock解除処理<br>
     * PhoneActivityにてのみ行う。<br>
     */
    private void removeProximityWakeLock() {
        // インスタンスが無い場合は無視
        if (mProxiWakeLock == null) {
            // Returns when no lock was created, so the repeated calls from the incoming screen,
            // locked hold and onDestroy do nothing extra.
            return;
        }
        // WakeLockの開放
        boolean isHeld = mProxiWakeLock.isHeld();
        // A wake lock is reference counted by default, so each acquire needs its own release. The
        // loop keeps releasing while isHeld() is true, at most
        // PROXIMITY_SCREEN_OFF_RELEASE_MAX_CNT (20) times.
        int cnt = 0;
        // 保持されている間は最大20回まで解放を繰り返す
        while ((cnt < PROXIMITY_SCREEN_OFF_RELEASE_MAX_CNT) && isHeld) {
            mProxiWakeLock.release();
            debugLog(new Throwable(), "TEST:mProxiWakeLock.release()");
            cnt++;
            isHeld = mProxiWakeLock.isHeld();
        }
        // The field is cleared even if the lock still reports held after 20 releases, so the next
        // createProximityWakeLock builds a new lock. The detection flag is then set to true, the
        // opposite of the false set on creation.
        mProxiWakeLock = null;
        // 近接検知時の通知先設定
        mModelInterface.setProximitySensorDetection(true);
        debugLog(new Throwable(), "TEST:remove Proximity WakeLock");
    }

    /**
     * 選択肢付きのダイアログを生成する<br>
     * @param numberData 番号データのリスト
     */
    private void createDialogSelectNumber(List<CallLogData> numberData) {
        // 番号データがnullか無い場合は、ダイアログは生成されない
        if ((numberData != null) && (numberData.size() != 0)) {
            // The list is kept in mSelectNumberData because the click listener resolves the tapped
            // index against it after this method has returned.
            this.mSelectNumberData = numberData;
            String[] items = new String[numberData.size()];
            int cnt = 0;
            for (CallLogData data : numberData) {
                // Each item is the contact type label, a space, then the dial number. A mobile
                // entry shows the platform's mobile label, and TYPE_CUSTOM entries show their own
                // stored label.
                items[cnt] = Phone.getTypeLabel(getResources(),
                        data.getNumberType(), data.getNumberLabel())
                        + " " + data.getDialNumber();
                cnt++;
            }
            // 選択したダイアログを表示する
            mDialogSelectNumber = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.dialog_title_select_number))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        // Clearing the field first keeps onResume from reopening a dialog the user
                        // has already answered. A tapped index beyond the stored list is ignored.
                        public void onClick(DialogInterface dialog, int which) {
                            mDialogSelectNumber = null;
                            if (which >= mSelectNumberData.size()) {
                                return;
                            }
                            CallLogData data = mSelectNumberData.get(which);
                            vm.setCallLogData(data);
                            vm.softKeyPress(VIEW_ITEM.SELECT_CONTACTS);
                        }
                    }).create();
        }
    }

    /**
     * 選択肢付きのダイアログをキャンセルする<br>
     */
    private void cancelDialogSelectNumber() {
        // Uses cancel rather than dismiss, so any OnCancelListener also runs. Nulling the field
        // afterwards keeps onResume from showing the dialog again.
        if (mDialogSelectNumber != null) {
            // 番号選択ダイアログが表示されていたら非表示にする
            mDialogSelectNumber.cancel();
            mDialogSelectNumber = null;
        }
    }

    /**
     * Rebuilds the screen for vm.getView() through the same posted selectView path as onResume.
     */
    @Override
    public void refleshView() {
        // 画面の再整備
        debugLog(new Throwable(), "refleshView");
        selectView(vm.getView());
    }

    /**
     * Only logs; no dialog is built for this screen.
     */
    @Override
    public void setDialog() {
        debugLog(new Throwable(), "setDialog");
    }

    /**
     * Only logs; no toast is shown here.
     */
    @Override
    public void setToast() {
        debugLog(new Throwable(), "setToast");
    }

    /**
     * Closes the base activity's progress dialog and firmware-update dialog through
     * cancelDialogBase.
     */
    @Override
    public void setIns() {
        cancelDialogBase();
    }

    /**
     * ベースActivityのダイアログを閉じる<br>
     */
    private void cancelDialogBase() {
        // プログレスダイアログのキャンセル
        closeProgressDialog();
        // ファームアップデート中ダイアログのキャンセル
        closeFirmwareUpdatingProgressDialog();
    }

    /**
     * Posts the elapsed-time text to mHandler, so mMessage is written on the handler's thread
     * whichever thread calls setTime. Nothing is written while the call-waiting view is up or a
     * busy kind other than NON is active, and only talking or closing screens are updated.
     */
    @Override
    public void setTime() {
        debugLog(new Throwable(), "setTime");
        mHandler.post(new Runnable() {
            public void run() {
                // cw着信画面を表示中は、時刻表記を更新しない
                if (vm.isCwView()) {
                    return;
                }
                // ビジー中は時間を更新しない
                if (vm.getIncomingBusyKind() != INCOMING_BUSY_KIND.NON) {
                    return;
                }

                // 表示中のビューを取得
                VIEW_KEY view = vm.getView();

                // 対象は通話中/送話終了待ち
                if ((VIEW_KEY.PHONE_TALKING == view)
                        || (VIEW_KEY.PHONE_CLOSING == view)) {

                    // 通話タイマー動作中、または送話終了待ちの場合は時刻を表記
                    if (vm.isTalkTimerRunning()
                            || (VIEW_KEY.PHONE_TALKING != view)) {
                        // Splits the elapsed seconds into hours, minutes and seconds. For example,
                        // 3725 gives hour 1, minute (3725-3600)/60 = 2 and second 3725-3600-120 =
                        // 5, shown as 01:02:05. Hours past 99 simply widen the field.
                        int seconds = vm.getSeconds();
                        int hour = seconds / 3600;
                        int minute = seconds - (hour * 3600);
                        minute = minute / 60;
                        int second = seconds - (hour * 3600)
                                - (minute * 60);
                        mMessage.setText(String.format("%02d:%02d:%02d", hour,
                                minute, second));
                    }
                    else {
                        // A talking screen whose timer is not running yet shows the calling text
                        // instead of 00:00:00; closing screens always show the time.
                        mMessage.setText(R.string.message_calling);
                    }
                }
            }
        });
    }

    /**
     * Maps each button id to one soft key for vm. Line and intercom buttons with the same role
     * share a case, because setVisibility shows only one of the two groups at a time.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
        case R.id.intercom_end:
        case R.id.line_end:
            vm.softKeyPress(VIEW_ITEM.DISCONNECT);
            break;

        case R.id.line_dialer:
            vm.softKeyPress(VIEW_ITEM.KEYPAD);
            viewTimeLog("DIALPAD             :PRESS");
            break;

        case R.id.intercom_speaker:
        case R.id.line_speaker:
            // Bluetoothイヤホンがあれば、出力先を選択
            if (mModelInterface.isDetectBluetoothHeadset()) {
                // With a Bluetooth headset present, the user picks the output device from the
                // base-class dialog, and the speaker timer is not started on this path.
                this.createDialogChoiceOutputDevice();
                mDialogChoiceOutputDevice.show();
            }
            else {
                // Without a headset the button toggles: speaker on sends RECEIVER, speaker off
                // sends SPEAKER. startSpeakerEnabledTimer follows, and clearSpeakerEnabledTimer,
                // overridden at the end of this class, redraws the screen.
                if (mModelInterface.isSpeakerOn()) {
                    vm.softKeyPress(VIEW_ITEM.RECEIVER);
                }
                else {
                    vm.softKeyPress(VIEW_ITEM.SPEAKER);
                }
                startSpeakerEnabledTimer();
            }
            break;

        case R.id.line_mute:
        case R.id.intercom_mute:
            vm.softKeyPress(VIEW_ITEM.MUTE);
            break;

        case R.id.line_hold:
            vm.softKeyPress(VIEW_ITEM.HOLD);
            break;

        case R.id.line_fr:
            vm.softKeyPress(VIEW_ITEM.RECALL_FLASH);
            break;

        case R.id.intercom_call:
        case R.id.closing_call:
        case R.id.holding_call:
            vm.softKeyPress(VIEW_ITEM.TALK);
            break;

        case R.id.incoming_end:
            vm.softKeyPress(VIEW_ITEM.REJECT);

            break;

        case R.id.incoming_call:
            vm.softKeyPress(VIEW_ITEM.ANSWER);

            break;

        case R.id.closing_end:
            vm.softKeyPress(VIEW_ITEM.CLOSE);

            break;

        // An id without a case is only logged; no key is sent.
        default:
            errorLog(new Throwable(), "Illegal view id: id=" + id);
            break;
        }
    }

    /**
     * Menu items become soft keys, except Contacts, which launches the system contact picker.
     * setIsDestroy(false) is set before the launch, and onActivityResult sets it back to true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        debugLog(new Throwable(), "onOptionsItemSelected");
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case R.id.action_intercom:
            vm.softKeyPress(VIEW_ITEM.INTERCOM);
            break;

        case R.id.action_contacts:
            // 電話帳を開く
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            setIsDestroy(false);
            startActivityForResult(intent, ACTIVITY_REQUEST_CODE.PICK_CONTACT_SELECT);
            break;

        case R.id.action_conference:
            vm.softKeyPress(VIEW_ITEM.CONFERENCE);
            break;

        case R.id.action_stop_conference:
            vm.softKeyPress(VIEW_ITEM.STOP_CONFERENCE);
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every item starts hidden and can be shown only on the talking screen with at least one call.
     * The first call entry then decides: intercom and contacts need PSTN, and contacts also needs
     * an unlocked screen. Conference needs the line on hold during an intercom call by the owner,
     * and stop-conference needs a CONF call whose owner flag is set.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        debugLog(new Throwable(), "onPrepareOptionsMenu");
        super.onPrepareOptionsMenu(menu);
        PSTN_STATE pstnState = null;
        CallInfo callInfo = null;
        boolean enabledIntercom = false;
        boolean enabledContacts = false;
        boolean enabledConference = false;
        boolean enabledStopConference = false;
        // 通話中画面においてのみ、メニューボタンの各種ボタンの表示状態を制御する
        if ((vm.getView() == VIEW_KEY.PHONE_TALKING)
                && (mCallInterface.getCountCallInfo() > 0)) {
            // 回線接続情報リストより、現在通話中の通話情報を取得する
            callInfo = mCallInterface.getCallInfo(0);
            if (callInfo != null) {
                // インターコムボタンは回線通話時のみ表示される
                enabledIntercom = (callInfo.getTalkState() == TALK_STATE.PSTN);
                // 電話帳ボタンは画面ロック以外、且つ回線通話時のみ表示される
                enabledContacts = (!mModelInterface.isLocked())
                        && (callInfo.getTalkState() == TALK_STATE.PSTN);
                // 電話網保留中、且つインターコム通話中、且つオーナ端末時のみ、表示される
                pstnState = mCallInterface.getPstnState();
                enabledConference = (pstnState == PSTN_STATE.HOLD)
                        && (callInfo.getTalkState() == TALK_STATE.INTERCOM)
                        && (isOwner());
                enabledStopConference = (callInfo.getTalkState() == TALK_STATE.CONF)
                        && (callInfo.isOwnerFlag());
            }
        }

        // メニューボタンの表示状態を設定する
        menu.findItem(R.id.action_intercom).setVisible(enabledIntercom);
        menu.findItem(R.id.action_contacts).setVisible(enabledContacts);
        menu.findItem(R.id.action_conference).setVisible(enabledConference);
        menu.findItem(R.id.action_stop_conference).setVisible(
                enabledStopConference);
        // Recolours every item title white through the base helper; returning true lets the menu
        // be displayed.
        setTextColorAllOptionsMenu(menu, getResources().getColor(R.color.white));
        return true;
    }

    /**
     * マイクのイメージを設定する
     * @param imageView マイクのImageView
     */
    private void setMuteButtonImage(ImageView imageView) {
        // Picks the muted or the unmuted drawable from isMicMutedForUser(). The same helper serves
        // both the line and the intercom mic buttons.
        if (mModelInterface.isMicMutedForUser()) {
            imageView.setImageResource(R.drawable.draw_02_060);
        }
        else {
            imageView.setImageResource(R.drawable.draw_02_059);
        }
    }

    /**
     * ビューを選択し変更する<br>
     * @param key ビューキー
     */
    private void selectView(final VIEW_KEY key) {
        // Logs the key and hands it to selectViewReal through mHandler, so callers on any thread
        // get the redraw on the handler's thread. The key is captured when posted, so the redraw
        // uses the key passed in even if vm.getView() has changed since.
        DebugLog.d(new Throwable(), new Object[] {
            "selectView called. key:" + key
        });
        // 同期させる
        mHandler.post(new Runnable() {
            public void run() {
                selectViewReal(key);
            }
        });
    }

    /**
     * ビューを選択し変更する<br>
     * @param key ビューキー
     */
    private void selectViewReal(VIEW_KEY key) {
        // Builds the whole screen for one key, and a change of key resets mPstnState to IDLE.
        // Calling, pre-calling and talking take the proximity lock and draw call 0 by its talk
        // state. Incoming drops the lock and keeps the screen on; closing and busy use the closed
        // call; locked hold only updates the hold button. Any unhandled key, talk state or missing
        // call info returns before invalidateOptionsMenu.
        if (this.previousViewKey != key) {
            this.previousViewKey = key;
            mPstnState = PSTN_STATE.IDLE;
        }
        CallInfo callInfo = null;
        switch (key) {
        case PHONE_CALLING:
        case PHONE_CALLING_PRE:
        case PHONE_TALKING:
            // 近接WakeLock生成処理
            createProximityWakeLock();

            // The wake lock is taken before this null check, so it stays held even when there is
            // no call info to draw.
            callInfo = mCallInterface
                    .getCallInfo(0);
            if (callInfo == null) {
                debugLog(new Throwable(), "TEST calling/talking call info is null");
                return;
            }

            // 画面点灯の維持を解除
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 音量の調節対象をSTREAM_VOICE_CALLに変更
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

            // 着信/送話終了待ちの場合は、対象の通話情報を基に相手番号や相手名を表示する
            switch (vm.getIncomingBusyKind()) {
            // For a second incoming line, the message and caller come from line index 1, while the
            // buttons below still follow call 0.
            case INCOMING:
                // 2回線目の着信情報を設定する
                CallInfo incomingCallInfo = mCallInterface
                        .getPstnCallInfo(1);
                setRemoteInfoIncoming(incomingCallInfo);
                setRemoteInfoNumber(incomingCallInfo);
                break;

            // For CLOSING, the message and caller come from vm.getCloseCallInfo() instead of call
            // 0; the buttons still follow call 0.
            case CLOSING:
                CallInfo closeCallInfo = vm.getCloseCallInfo();
                setRemoteInfoClose(closeCallInfo);
                setRemoteInfoNumber(closeCallInfo);
                break;

            case NON:
            default:
                setRemoteInfoTalk(callInfo);
                setRemoteInfoNumber(callInfo);
                break;
            }
            // FR/SPボタンの設定
            if (mModelInterface.isRecall()) {
                // isRecall() only chooses between the two FR/SP images. In onClick the button
                // always sends RECALL_FLASH.
                mImageLineFr.setImageResource(R.drawable.draw_02_062);
            }
            else {
                mImageLineFr.setImageResource(R.drawable.draw_02_063);
            }
            // Buttons follow call 0's talk state: PSTN and CONF use the line buttons, INTERCOM the
            // intercom buttons. Dialer, mute, hold and flash are enabled only on PHONE_TALKING,
            // and the speaker button follows the base-class isSpeakerEnabled flag.
            switch (callInfo.getTalkState()) {
            case PSTN:
                mImageLineDialer.setImageResource(R.drawable.draw_02_053);
                mLineDialer
                        .setBackgroundResource(R.drawable.selector_02_065_1);
                mTextLineDialer.setTextColor(getResources().getColor(
                        R.color.white));
                setMuteButtonImage(mImageLineMute);
                setSpeakerButtonImage(mImageLineSpeaker, mTextLineSpeaker);
                mLineSpeaker.setEnabled(isSpeakerEnabled);
                if (vm.getView() == VIEW_KEY.PHONE_TALKING) {
                    mLineDialer.setEnabled(true);
                    mLineMute.setEnabled(true);
                    mLineHold.setEnabled(true);
                    mLineFr.setEnabled(true);
                }
                else {
                    mLineDialer.setEnabled(false);
                    mLineMute.setEnabled(false);
                    mLineHold.setEnabled(false);
                    mLineFr.setEnabled(false);
                }
                break;
            // On intercom screens other than talking, the mute button is disabled and its icon and
            // label hidden, leaving only the inactive background.
            case INTERCOM:
                setSpeakerButtonImage(mImageIntercomSpeaker, mTextIntercomSpeaker);
                mIntercomSpeaker.setEnabled(isSpeakerEnabled);
                if (vm.getView() == VIEW_KEY.PHONE_TALKING) {
                    setMuteButtonImage(mImageIntercomMute);
                    mIntercomMute.setEnabled(true);
                    mIntercomMute
                            .setBackgroundResource(R.drawable.selector_02_040);
                    mImageIntercomMute.setVisibility(View.VISIBLE);
                    mTextIntercomMute.setVisibility(View.VISIBLE);

                }
                else {
                    mIntercomMute.setEnabled(false);
                    mIntercomMute
                            .setBackgroundResource(R.drawable.draw_02_038_3);
                    mImageIntercomMute.setVisibility(View.INVISIBLE);
                    mTextIntercomMute.setVisibility(View.INVISIBLE);

                }
                setLed(mIntercomCall, mImageIntercomCall, mTextIntercomCall);
                break;

            // A conference never offers the dialer: it is disabled and greyed in every view, while
            // mute, hold and flash follow the talking rule.
            case CONF:
                mLineDialer.setEnabled(false);
                mImageLineDialer.setImageResource(R.drawable.draw_02_054);

                mLineDialer
                        .setBackgroundResource(R.drawable.draw_02_067);
                mTextLineDialer.setTextColor(Color.GRAY);
                setMuteButtonImage(mImageLineMute);
                setSpeakerButtonImage(mImageLineSpeaker, mTextLineSpeaker);
                mLineSpeaker.setEnabled(isSpeakerEnabled);
                if (vm.getView() == VIEW_KEY.PHONE_TALKING) {
                    mLineMute.setEnabled(true);
                    mLineHold.setEnabled(true);
                    mLineFr.setEnabled(true);
                }
                else {
                    mLineMute.setEnabled(false);
                    mLineHold.setEnabled(false);
                    mLineFr.setEnabled(false);
                }
                break;

            default:
                // An unknown talk state returns here, skipping setVisibility and the menu refresh.
                errorLog(new Throwable(), "[selectView]Illegal Arguments: talkState="
                        + callInfo.getTalkState());
                return;
            }
            // ダイアル送出中は、ダイアルボタンを非活性
            if (vm.isDtmfSend() == false) {
                // When vm.isDtmfSend() is false, the dialer and flash are disabled, overriding
                // whatever the talk-state switch enabled. This check has to stay after that
                // switch.
                mLineDialer.setEnabled(false);
                mLineFr.setEnabled(false);
            }

            setVisibility(key, callInfo);
            break;
        // Incoming releases the proximity lock, then sets FLAG_KEEP_SCREEN_ON and routes the
        // volume keys to the ring stream.
        case PHONE_INCOMING:
            // 近接WakeLock解除処理
            removeProximityWakeLock();

            callInfo = mCallInterface
                    .getCallInfo(0);
            if (callInfo == null) {
                debugLog(new Throwable(), "incoming call info is null");
                return;
            }

            // 画面点灯を維持
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 音量の調節対象をSTREAM_RINGに変更
            setVolumeControlStream(AudioManager.STREAM_RING);

            setRemoteInfoIncoming(callInfo);
            setRemoteInfoNumber(callInfo);
            // Intercom calls show the decline image and label; every other talk state shows the
            // ring-off image and label.
            switch (callInfo.getTalkState()) {
            case INTERCOM:
                mImageIncomingEnd.setImageResource(R.drawable.draw_02_050_2);
                mTextIncomingEnd.setText(R.string.decline);
                break;

            default:
                mImageIncomingEnd.setImageResource(R.drawable.draw_02_050_4);
                mTextIncomingEnd.setText(R.string.ring_off);
                break;
            }
            // 電話状態がアイドル以外の場合は応答ボタンを非活性
            if (mModelInterface.getTelephoneState() == TELEPHONE_STATE.IDLE) {
                // The answer button is active only while the telephone state is IDLE; otherwise it
                // is greyed and disabled.
                mIncomingCall.setBackgroundResource(R.drawable.selector_02_051_1);
                mImageIncomingCall.setImageResource(R.drawable.draw_02_051_2_1);
                mTextIncomingCall.setTextColor(COLOR_WHITE);
                mIncomingCall.setEnabled(true);
            }
            else {
                mIncomingCall.setBackgroundResource(R.drawable.draw_02_051_1_2);
                mImageIncomingCall.setImageResource(R.drawable.draw_02_051_2_2);
                mTextIncomingCall
                        .setTextColor(Color.GRAY);
                mIncomingCall.setEnabled(false);
            }
            setVisibility(key, callInfo);
            break;

        // Closing and busy are drawn from the closed call. setLed updates the closing call button,
        // and volume control returns to the ring stream. The proximity lock is left as it is.
        case PHONE_CLOSING:
        case PHONE_BUSY:
            callInfo = vm.getCloseCallInfo();
            if (callInfo == null) {
                debugLog(new Throwable(), "TEST closing/busy call info is null");
                return;
            }

            // 画面点灯の維持を解除
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 音量の調節対象をSTREAM_RINGに戻す
            setVolumeControlStream(AudioManager.STREAM_RING);

            setRemoteInfoClose(callInfo);
            setRemoteInfoNumber(callInfo);
            setLed(mClosingCall, mImageClosingCall, mTextClosingCall);

            setVisibility(key, callInfo);
            break;

        // Locked hold needs no call info. It updates only the hold button and passes null to
        // setVisibility, whose PHONE_LOCK_HOLDING branch never reads it.
        case PHONE_LOCK_HOLDING:
            // 近接WakeLock解除処理
            removeProximityWakeLock();

            setLed(mHoldingCall, mImageHoldingCall, mTextHoldingCall);

            setVisibility(key, null);
            break;

        default:
            errorLog(new Throwable(), "Illegal Arguments Error: key=" + key);
            return;
        }

        // メニューボタンの表示状態を全て変更
        invalidateOptionsMenu();
    }

    /**
     * 電話帳のイメージを設定する
     * @param contactsId 電話帳ID
     */
    private void setContactsImageResource(long contactsId) {
        // Shows the contact's photo. The default picture is used when the photo id is -1, no row
        // is found, the blob is null, or the id does not fit an int.
        long photoId = mModelInterface.getContactPhotoId(contactsId);
        if (photoId != -1) {
            try {
                // 画像取得
                Uri uri = ContentUris.withAppendedId(
                        ContactsContract.Data.CONTENT_URI,
                        Integer.parseInt(String.valueOf(photoId)));
                String[] column = {
                    Photo.PHOTO
                };
                // Reads Photo.PHOTO from the data row whose id is the photo id. The cursor is
                // closed whether or not a row was found.
                Cursor photoCursor = getContentResolver().query(uri, column,
                        null, null, null);
                byte[] photos = null;
                if (photoCursor != null && photoCursor.moveToFirst()) {
                    photos = photoCursor.getBlob(0);
                }
                if (photoCursor != null) {
                    photoCursor.close();
                }
                // blobを元に画像作成
                if (photos != null) {
                    // Decodes the whole blob. After the bitmap is set, the method returns before
                    // the default image is applied.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(photos, 0,
                            photos.length);
                    mImage.setImageBitmap(bitmap);
                    return;
                }
            } catch (NumberFormatException e) {
                // デフォルト画像を表示する
                mImage.setImageResource(R.drawable.draw_02_070);
                // A photo id beyond the int range, for example 3000000000, makes parseInt throw,
                // so the default image is shown and the value is logged.
                errorLog(new Throwable(), "Illegal Arguments Error: photoId=" + photoId
                        + " String.valueOf(photoId)=" + String.valueOf(photoId));
                return;
            }
        }
        // デフォルト画像を表示する
        mImage.setImageResource(R.drawable.draw_02_070);
    }

    /**
     * 画像のイメージを設定する
     * @param callInfo 通話情報
     */
    private void setImageResource(CallInfo callInfo) {
        // PSTN shows the contact photo, using the call-waiting contact while the call-waiting view
        // is up. Intercom shows one of two fixed images, chosen by isTamAccessFlag() and whether
        // the incoming screen is current. A conference shows a fixed image.
        switch (callInfo.getTalkState()) {
        case PSTN:
            // 画像取得
            setContactsImageResource(vm.isCwView() ? callInfo
                    .getCallWaitingContactId() : callInfo.getContactsId());
            break;

        case INTERCOM:
            // 着信画面以外で自動応答の場合は、自動応答中の画像を表示する
            if (callInfo.isTamAccessFlag()
                    && (vm.getView() != VIEW_KEY.PHONE_INCOMING)) {
                mImage.setImageResource(R.drawable.draw_02_072);
            }
            else {
                mImage.setImageResource(R.drawable.draw_02_068);
            }
            break;

        case CONF:
            mImage.setImageResource(R.drawable.draw_02_069);
            break;

        default:
            errorLog(new Throwable(), "[setImageResource]Illegal Arguments: talkState="
                    + callInfo.getTalkState());
            return;
        }
    }

    /**
     * PSInfoから名前を取得する<br>
     * @param number 端末No.
     * @return PSInfoに設定された名前
     */
    private String getPsInfoName(String number) {
        // An unknown handset number gives an empty name rather than null, so callers can set the
        // result straight into a TextView.
        PsInfo info = mCallInterface.getPsInfo(number);
        if (info == null) {
            return "";
        }
        return info.getViewPsName(this);
    }

    /**
     * 着信時のメッセージを設定する
     * @param callInfo 通話情報
     */
    private void setRemoteInfoIncoming(CallInfo callInfo) {
        // A blocked call takes priority over the hold-alarm flag, which takes priority over the
        // plain incoming text. A null call leaves the message as it was.
        if (callInfo != null) {
            if (callInfo.isCallBlockedFlag()) {
                mMessage.setText(R.string.message_call_block);
            }
            else if (callInfo.isHoldAlarmFlag()) {
                mMessage.setText(R.string.message_recall);
            }
            else {
                mMessage.setText(R.string.message_incoming);
            }
        }
    }

    /**
     * 送話終了待ち/ビジー時のメッセージを設定する
     * @param callInfo 通話情報
     */
    private void setRemoteInfoClose(CallInfo callInfo) {
        // The busy screen always shows the busy text. Otherwise the text is chosen by disconnect
        // reason, and any other reason falls through to setTime.
        if (vm.getView() == VIEW_KEY.PHONE_BUSY) {
            mMessage.setText(R.string.error_string_19);
        }
        else {
            switch (callInfo.getDisconnectedReason()) {
            case RISTRICTED:
                mMessage.setText(R.string.message_restricted);
                break;

            case HOLD:
                mMessage.setText(R.string.message_hold);
                break;

            case CALL_BLOCK:
                mMessage.setText(R.string.message_call_block);
                break;

            case STOP_HOLD_ALERM:
                mMessage.setText(R.string.message_stop_hold_alerm);
                break;

            case BUSY:
                mMessage.setText(R.string.error_string_19);
                break;

            default:
                // 切断理由が上記以外の場合、時間を表示
                setTime();
                break;
            }
        }
    }

    /**
     * 発信/通話中のメッセージを設定する
     * @param callInfo 通話情報
     */
    private void setRemoteInfoTalk(CallInfo callInfo) {
        // The call-waiting text wins over the view checks. Calling shows the calling text and
        // pre-calling clears it. On other views a leftover calling text is cleared, while any
        // other text, such as a time set by setTime, is kept.
        if (vm.isCwView()) {
            mMessage.setText(R.string.call_waiting);
        }
        else if (vm.getView() == VIEW_KEY.PHONE_CALLING) {
            mMessage.setText(R.string.message_calling);
        }
        else if (vm.getView() == VIEW_KEY.PHONE_CALLING_PRE) {
            mMessage.setText("");
        }
        else if (mMessage.getText().equals(getString(R.string.message_calling))) {
            // 発信中の表示が残っている場合は、表示をクリアする
            mMessage.setText("");
        }
    }

    /**
     * リモート情報（相手名・相手電話番号・画像）を設定する
     * @param callInfo 通話情報
     */
    private void setRemoteInfoNumber(CallInfo callInfo) {
        // Name and number are cleared first, so every branch starts blank. There are three paths:
        // call-waiting details, an empty display for a closing call whose reason is CALL_BLOCK, or
        // text by talk state followed by the picture.
        mMessageName.setText("");
        mMessageNumber.setText("");
        if (vm.isCwView()) {
            // A blocked waiting call shows the blocked-caller text and the default picture, with
            // no number.
            if (callInfo.isCallWaitingBlockedFlag()) {
                mImage.setImageResource(R.drawable.draw_02_070);
                mMessageName.setText(R.string.caller_blocked);
                mMessageNumber.setText("");
            }
            else {
                // 画像取得
                setImageResource(callInfo);

                // Underscores become spaces unless the value is the literal Name_No., which is
                // passed on unchanged together with the name to getViewNumber. For example,
                // 03_1234_5678 becomes 03 1234 5678.
                String num = callInfo.getCallWaitingNumber();
                if ((num != null) && (!num.equals("Name_No."))) {
                    num = num.replaceAll("_", " ");
                }
                mMessageName.setText(mModelInterface.getViewName(
                        callInfo.getCallWaitingContactId(),
                        callInfo.getCallWaitingName()));
                mMessageNumber.setText(mModelInterface.getViewNumber(num,
                        callInfo.getCallWaitingName()));
            }
        }
        else if (((vm.getView() == VIEW_KEY.PHONE_CLOSING)
                || (vm.getIncomingBusyKind() == INCOMING_BUSY_KIND.CLOSING))
                && (callInfo.getDisconnectedReason() == DISCONNECTED_REASON.CALL_BLOCK)) {
            // 送話終了待ちで、切断理由がCALL_BLOCKの場合は相手情報は空
            mImage.setImageResource(R.drawable.draw_02_070);
            mMessageName.setText("");
            mMessageNumber.setText("");
        }
        else {
            switch (callInfo.getTalkState()) {
            case PSTN:
                // Same underscore rule as the call-waiting path; a null number goes to
                // getViewNumber untouched.
                String num = callInfo.getDestNumber();
                // num が null の可能性に対応するため null チェックを行う
                if (num != null && !num.equals("Name_No.")) {
                    // "_"を" "（半角スペース）に戻す
                    num = num.replaceAll("_", " ");
                }

                mMessageName.setText(mModelInterface.getViewName(callInfo
                        .getContactsId(), callInfo.getDestName()));
                mMessageNumber.setText(mModelInterface.getViewNumber(num,
                        callInfo.getDestName()));
                break;

            case INTERCOM:
                // Intercom shows the name of the first dialed handset from getPsInfoName, or
                // nothing when the list is empty; the number line stays blank.
                List<String> dialList = callInfo.getDialHandsetNumber();
                if (dialList.size() >= 1) {
                    mMessageName.setText(getPsInfoName(dialList.get(0)));
                }
                else {
                    mMessageName.setText("");
                }
                mMessageNumber.setText("");
                break;

            case CONF:
                mMessageName.setText("");
                mMessageNumber.setText("");
                List<String> dialList2 = callInfo.getDialHandsetNumber();
                // A conference puts the first two handset names on the name and number lines. With
                // one handset only the name line is filled, and with none it shows the conference
                // label. A null list breaks out with both lines blank, but the picture below is
                // still set.
                if (dialList2 == null) {
                    break;
                }
                String[] concatenatedName = {
                    "", ""
                };
                // 参加端末の端末名を表示する
                if (dialList2.size() >= 2) {
                    concatenatedName[0] = getPsInfoName(dialList2.get(0));
                    concatenatedName[1] = getPsInfoName(dialList2.get(1));
                }
                else if (dialList2.size() >= 1) {
                    concatenatedName[0] = getPsInfoName(dialList2.get(0));
                }
                else {
                    concatenatedName[0] = getString(R.string.conference);
                }
                mMessageName.setText(concatenatedName[0]);
                mMessageNumber.setText(concatenatedName[1]);
                break;

            default:
                // An unknown talk state blanks the display and returns before setImageResource.
                mImage.setImageResource(R.drawable.draw_02_070);
                mMessageName.setText("");
                mMessageNumber.setText("");
                errorLog(new Throwable(), "[setRemoteInfo]Illegal Arguments: talkState="
                        + callInfo.getTalkState());
                return;
            }
            // Reached by PSTN, INTERCOM and CONF, so the picture matches the talk state just
            // drawn.
            setImageResource(callInfo);
        }
    }

    /**
     * ビューの表示状態を変更する<br>
     * @param key ビューキー
     * @param callInfo 通話情報
     */
    private void setVisibility(VIEW_KEY key, CallInfo callInfo) {
        // Works out one visibility value per layout group, then applies all seven together at the
        // end, so any early return leaves every group as it was. The defaults show the talking
        // area and hide everything else.
        int talking = View.VISIBLE;
        int holding = View.INVISIBLE;
        int pstn = View.INVISIBLE;
        int intercom = View.INVISIBLE;
        int incoming = View.INVISIBLE;
        int closing = View.INVISIBLE;
        int holdingText = View.INVISIBLE;

        switch (key) {
        case PHONE_CALLING:
        case PHONE_CALLING_PRE:
        case PHONE_TALKING:
            if (callInfo == null) {
                return;
            }
            // PSTN and conference share the line buttons; only intercom swaps in the intercom
            // group.
            switch (callInfo.getTalkState()) {
            case PSTN:
            case CONF:
                talking = View.VISIBLE;
                pstn = View.VISIBLE;
                intercom = View.INVISIBLE;
                break;

            case INTERCOM:
                talking = View.VISIBLE;
                pstn = View.INVISIBLE;
                intercom = View.VISIBLE;
                break;

            default:
                errorLog(new Throwable(), "[setVisibility]Illegal Arguments: talkState="
                        + callInfo.getTalkState());
                return;
            }
            holdingText = View.INVISIBLE;
            holding = View.INVISIBLE;
            incoming = View.INVISIBLE;
            closing = View.INVISIBLE;
            break;

        case PHONE_INCOMING:
            talking = View.VISIBLE;
            holdingText = View.INVISIBLE;
            holding = View.INVISIBLE;
            pstn = View.INVISIBLE;
            intercom = View.INVISIBLE;
            incoming = View.VISIBLE;
            closing = View.INVISIBLE;
            break;

        case PHONE_CLOSING:
        case PHONE_BUSY:
            if (callInfo == null) {
                return;
            }
            // A CALL_BLOCK disconnect also hides the closing buttons, leaving only the talking
            // area. Any other reason shows the closing group with its talk and end buttons.
            switch (callInfo.getDisconnectedReason()) {
            case CALL_BLOCK:
                talking = View.VISIBLE;
                holdingText = View.INVISIBLE;
                holding = View.INVISIBLE;
                pstn = View.INVISIBLE;
                intercom = View.INVISIBLE;
                incoming = View.INVISIBLE;
                closing = View.INVISIBLE;
                break;

            default:
                talking = View.VISIBLE;
                holdingText = View.INVISIBLE;
                holding = View.INVISIBLE;
                pstn = View.INVISIBLE;
                intercom = View.INVISIBLE;
                incoming = View.INVISIBLE;
                closing = View.VISIBLE;
                break;
            }
            break;

        case PHONE_LOCK_HOLDING:
            // Locked hold is the only state that hides the talking area; it shows the hold text
            // and the hold group instead.
            talking = View.INVISIBLE;
            holdingText = View.VISIBLE;
            holding = View.VISIBLE;
            pstn = View.INVISIBLE;
            intercom = View.INVISIBLE;
            incoming = View.INVISIBLE;
            closing = View.INVISIBLE;
            break;

        default:
            errorLog(new Throwable(), "Illegal Arguments Error: key=" + key);
            return;
        }
        mTalking.setVisibility(talking);
        mHolding.setVisibility(holdingText);
        mLineView.setVisibility(pstn);
        mIntercomView.setVisibility(intercom);
        mIncomingView.setVisibility(incoming);
        mClosingView.setVisibility(closing);
        mHoldingView.setVisibility(holding);
    }

    /**
     * After the base class clears the speaker timer, the screen is redrawn for the current key, so
     * the speaker buttons are set again from isSpeakerEnabled.
     */
    @Override
    protected void clearSpeakerEnabledTimer() {
        super.clearSpeakerEnabledTimer();
        selectView(vm.getView());
    }
}
