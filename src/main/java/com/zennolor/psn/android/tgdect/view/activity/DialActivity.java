package com.zennolor.psn.android.tgdect.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.controller.manager.ControllManager;
import com.zennolor.psn.android.tgdect.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.middle.Log;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.DspConfig;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.OnWriteContactListener;
import com.zennolor.psn.android.tgdect.model.OnWriteContactListener.OutputFileType;
import com.zennolor.psn.android.tgdect.model.db.TemporaryContacts;
import com.zennolor.psn.android.tgdect.model.ifandroid.GalleryHandler;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts.Contact;
import com.zennolor.psn.android.tgdect.model.ifandroid.MediaHandler;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseDetailRowData;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfoForTransfer;
import com.zennolor.psn.android.tgdect.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.tgdect.view.ActionButton;
import com.zennolor.psn.android.tgdect.view.AsyncDialog;
import com.zennolor.psn.android.tgdect.view.DataTransferNextButton;
import com.zennolor.psn.android.tgdect.view.DataTransferSendButton;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusLayout;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusView.SendStatus;
import com.zennolor.psn.android.tgdect.view.MessageUtility;
import com.zennolor.psn.android.tgdect.view.MessageUtility.OnSelectDataTransferAction;
import com.zennolor.psn.android.tgdect.view.SendContactsTextView;
import com.zennolor.psn.android.tgdect.view.SendContactsTextView.CountHolder;
import com.zennolor.psn.android.tgdect.view.manager.DataTransfarType;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager.SendContactsMenuType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instance serves as the listener for every widget on the screen, so each handler dispatches
 * on the view id or on the parent list. The OnSelectDataTransferAction methods doPositiveAction
 * and doNegativeAction receive the answer to the "send all" confirmation that queryContactsCount
 * shows.
 */
public class DialActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener,
        View.OnLongClickListener,
        TextWatcher,
        AdapterView.OnItemClickListener,
        MessageUtility.OnSelectDataTransferAction {

    public static final String TAG = "DialActivity";
    /**
     * The waiting and talking layouts are swapped by selectViewReal: START_DIAL shows the waiting
     * buttons, DIAL_ADDVIEW shows the in-call buttons.
     */
    private LinearLayout mWaitingView;
    private LinearLayout mTalkingView;
    private ImageButton mBackSpace;
    private Button mVolume;

    private Button mDial0;
    private Button mDial1;
    private Button mDial2;
    private Button mDial3;
    private Button mDial4;
    private Button mDial5;
    private Button mDial6;
    private Button mDial7;
    private Button mDial8;
    private Button mDial9;
    private Button mDialAster;
    private Button mDialSharp;
    /**
     * The small labels under the 0, * and # keys; START_DIAL fills them from the model's oper and
     * recall settings and DIAL_ADDVIEW blanks them.
     */
    private TextView mPlus;
    private TextView mPause;
    private TextView mFr;
    /**
     * Holds the dial string. Every edit is copied into the model through setDial, so the model and
     * this field stay equal and the number survives recreation of the activity.
     */
    private EditText mUri;
    private Button mMobilePhone;
    private Button mCall;
    private ImageView mImageCall;
    private TextView mTextCall;
    private Button mIntercom;
    private ImageView mImageIntercom;
    private TextView mTextIntercom;
    private Button mCancel;
    private Button mEnd;
    private Button mDialer;
    private Button mCallLog;
    private Button mContacts;
    private Button mMore;
    private ImageView mImageDialer;
    private ImageView mImageCallLog;
    private ImageView mImageContacts;
    private ImageView mImageMore;
    private TextView mTextDialer;
    private TextView mTextCallLog;
    private TextView mTextContacts;
    private TextView mTextMore;
    private Button mIntercomRingtone;
    private Button mOutgoingCall;
    private Button mIncomingCall;
    private Button mMissedCall;
    /**
     * The call log rows for the selected tab; the background refresher copies this list and
     * updates each row in place.
     */
    List<CallLogData> mCallLogDatas;
    /**
     * Posts the call log refresh job; stopDrawCallLogList cancels it and replaces it with null
     * before a new one starts.
     */
    AsyncTask<Object, Integer, List<CallLogData>> mThread;
    private ListView mCallLogList;
    private CallLogAdapter mAdapter;
    private AlertDialog mDialogDeleteCallLogDetail;
    private AlertDialog mCallLogDetail;
    private LinearLayout mDialerView;
    private LinearLayout mCallLogView;
    private LinearLayout mContactsView;
    private LinearLayout mMoreView;
    private ListView mMoreList;
    private AlertDialog mDialog;
    private Button mRingtone;
    private ScrollView mSettingView;
    private CheckBox mMissedCalls;
    private CheckBox mAnsweringSystem;
    private CheckBox mVoiceMail;
    private CheckBox mAutoLaunch;
    private CheckBox mVoiceQualityAlarm;
    private Button mLandlineCallHandling;
    private Button mRegisterToBase;
    private Button mSelectBase;
    private Button mWirelessAp;
    private Button mDeregistration;
    /**
     * Shared by three single-choice dialogs (landline ringtone, intercom ringtone, landline call
     * handling); each builder cancels the previous instance first, so at most one is alive.
     */
    private AlertDialog mDialogSelect;
    /**
     * Kept so the chooser's click listener can map the clicked index back to a number of the
     * picked contact.
     */
    private List<CallLogData> mSelectNumberData;
    private AlertDialog mDialogSelectNumber;
    private FrameLayout mRegistToBaseView;
    private ListView mListRegistToBase;
    private BaseUnregistUnitAdapter mRegistToBaseAdapter;
    private Button mBtnRegistToBaseOk;
    private Button mBtnRegistToBaseCancel;
    private FrameLayout mDeregistrationView;
    private ListView mListDeregistration;
    private BaseRegistUnitAdapter mDeregistrationAdapter;
    private Button mBtnDeregistrationOk;
    protected Button mBtnDeregistrationCancel;
    private FrameLayout mSelectBaseView;
    private ListView mListSelectBase;
    private BaseRegistUnitAdapter mSelectBaseAdapter;
    private Button mBtnSelectBaseSelect;
    private Button mBtnSelectBaseDetails;
    protected Button mBtnSelectBaseCancel;
    private FrameLayout mBaseDetailView;
    private ListView mListBaseDetail;
    private BaseDetailAdapter mBaseDetailAdapter;
    private Button mBtnBaseDetailSelect;
    private Button mBtnBaseDetailEdit;
    protected Button mBtnBaseDetailCancel;
    /**
     * Static, so the base chosen in the selection list survives recreation of the activity and the
     * list can be restored after returning from the detail screen. -1 means nothing has been
     * picked; entering the selection screen, confirming a base or cancelling resets it.
     */
    static private int baseSelectPosition = -1;
    private FrameLayout mWirelessApView;
    private ListView mListWirelessAp;
    private WirelessApAdapter mWirelessApAdapter;
    private Button mBtnWirelessApAddToList;
    private Button mBtnWirelessApDelete;
    protected Button mBtnWirelessApCancel;
    private AlertDialog mDialogCfmDeregist;

    // VolumeDialog
    private VolumeDialog mDialogVolume;
    private EditText mEditDetailsBaseUnitName;
    private EditText mEditDetailsIpAddress;
    private EditText mEditDetailsMobilePhonesName;
    /**
     * Assigned at the end of onCreate; every use is in a callback that runs later.
     */
    private Context mContext;

    /**
     * Target file for the cropped picture; set to null when the copy fails or no data comes back,
     * which makes the REQUEST_CROP_PICK branch only log.
     */
    protected File clopFile;
    /**
     * MediaStore entry handed to the cropper; it is removed again when the crop is cancelled.
     */
    protected Uri clopUri;

    private FrameLayout mSendContactsView;
    private LinearLayout mSendContactsBody;
    private SendContactsTextView mSendContactsSeparator;
    private DataTransferSendButton mButtonSendContactsAddToList;
    private ActionButton mButtonSendContactsSendAll;
    private DataTransferNextButton mButtonSendContactsBtn3;

    protected ActionButton mButtonSendContactsCancel;
    private LinearLayout mSendContactsFooter;
    private AlertDialog mDialogBaseDetail;

    /**
     * Adapter position of the call log row whose detail dialog was built last. The detail buttons,
     * the delete dialog and PICK_CONTACT_CALL_ADD all read the row from this index, so the adapter
     * must not change between showing the detail and using one of these actions.
     */
    private int selectableCallLogItem;
    private ReadAsyncTask readAsyncTask;

    private List<Contact> mContactList = new ArrayList<>();
    /**
     * Created lazily by getAsyncDialog and then reused: the count and message passed on later
     * calls are ignored while this instance exists. Only cancelQueryContactsCountAsyncDialog sets
     * it back to null.
     */
    private AsyncDialog mAsyncDialog;
    /**
     * Opened in the browser by items 5 and 7 of the More list.
     */
    private String SUPPORT_URL = "https://support.example/tel/air/";
    private String END_OF_SUPPORT_URL = "https://support.example/av/tel001/";
    /**
     * True from the start of the contact saving sequence until its completion runnable runs; while
     * set, onPause leaves the AsyncDialog running.
     */
    private boolean mSendContactListDisplayFlg = false;
    /**
     * Records whether the last touch on 0, * or # really inserted its character, so a long click
     * replaces only a character that this press added.
     */
    private boolean buttonLongTouchFlg = false;
    /**
     * The handler, thread and looper are created together by startDrawCallLogList and dropped by
     * stopDrawCallLogList.
     */
    private Handler mListHandler = null;
    private HandlerThread mHandlerThread = null;
    private Looper mLooper = null;

    /*
     * (非 Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Finds every widget, wires this activity as their listener and restores the dial string.
        // The panel switch itself waits until onResume calls selectView. The viewTimeLog calls
        // trace how long each startup step takes.
        viewTimeLog("onCreate            :START");
        super.onCreate(savedInstanceState);
        viewTimeLog("super.onCreate      :END  ");
        setContentView(R.layout.dialer);
        viewTimeLog("setContentView      :END  ");
        // 通話中の画面はロック画面上にも表示する
        if (vm.getView() == VIEW_KEY.DIAL_ADDVIEW || vm.getView() == VIEW_KEY.DIAL_CALL_LOG) {
            // Set only when the view at creation time is one of the in-call views DIAL_ADDVIEW or
            // DIAL_CALL_LOG.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        viewTimeLog("SHOW_WHEN_LOCKED    :END  ");

        // The field is filled from the model so a number typed before recreation reappears.
        mUri = (EditText) findViewById(R.id.uri);
        mUri.setText(mModelInterface.getDial());
        // Only START_DIAL may focus the field; in the in-call views it only shows the digits sent.
        mUri.setFocusable(vm.getView() == VIEW_KEY.START_DIAL);
        // Input comes from the on-screen keypad, so any focus change hides the soft keyboard
        // immediately and also forces the window's soft input mode to always hidden.
        mUri.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The keyboard is hidden for both gaining and losing focus, because hasFocus is
                // not checked.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        mDialer = (Button) findViewById(R.id.dialer);
        mImageDialer = (ImageView) findViewById(R.id.image_dialer);
        mTextDialer = (TextView) findViewById(R.id.text_dialer);
        mCallLog = (Button) findViewById(R.id.call_log);
        mImageCallLog = (ImageView) findViewById(R.id.image_call_log);
        mTextCallLog = (TextView) findViewById(R.id.text_call_log);
        mContacts = (Button) findViewById(R.id.contacts);
        mImageContacts = (ImageView) findViewById(R.id.image_contacts);
        mTextContacts = (TextView) findViewById(R.id.text_contacts);
        mMore = (Button) findViewById(R.id.more);
        mImageMore = (ImageView) findViewById(R.id.image_more);
        mTextMore = (TextView) findViewById(R.id.text_more);

        mDial1 = (Button) findViewById(R.id.dial1);
        mDial2 = (Button) findViewById(R.id.dial2);
        mDial3 = (Button) findViewById(R.id.dial3);
        mDial4 = (Button) findViewById(R.id.dial4);
        mDial5 = (Button) findViewById(R.id.dial5);
        mDial6 = (Button) findViewById(R.id.dial6);
        mDial7 = (Button) findViewById(R.id.dial7);
        mDial8 = (Button) findViewById(R.id.dial8);
        mDial9 = (Button) findViewById(R.id.dial9);
        mDial0 = (Button) findViewById(R.id.dial0);
        mDialAster = (Button) findViewById(R.id.dialAster);
        mDialSharp = (Button) findViewById(R.id.dialSharp);
        mPlus = (TextView) findViewById(R.id.plus);
        mPause = (TextView) findViewById(R.id.pause);
        mFr = (TextView) findViewById(R.id.fr);
        mBackSpace = (ImageButton) findViewById(R.id.backSpace);

        mMobilePhone = (Button) findViewById(R.id.mobile_phone);
        mCall = (Button) findViewById(R.id.call);
        mImageCall = (ImageView) findViewById(R.id.image_call);
        mTextCall = (TextView) findViewById(R.id.text_call);
        mIntercom = (Button) findViewById(R.id.intercom);
        mImageIntercom = (ImageView) findViewById(R.id.image_intercom);
        mTextIntercom = (TextView) findViewById(R.id.text_intercom);

        mCancel = (Button) findViewById(R.id.cancel);

        mEnd = (Button) findViewById(R.id.end);
        mDialerView = (LinearLayout) findViewById(R.id.dialer_keypad);
        mWaitingView = (LinearLayout) findViewById(R.id.waitingView);
        mTalkingView = (LinearLayout) findViewById(R.id.talkingView);

        mCallLogView = (LinearLayout) findViewById(R.id.dialer_call_log);
        mOutgoingCall = (Button) findViewById(R.id.outgoing_call);
        mIncomingCall = (Button) findViewById(R.id.incoming_call);
        mMissedCall = (Button) findViewById(R.id.missed_call);

        mCallLogList = (ListView) findViewById(R.id.list_calllog);
        mContactsView = (LinearLayout) findViewById(R.id.dialer_contacts);

        mMoreView = (LinearLayout) findViewById(R.id.dialer_more);
        mMoreList = (ListView) findViewById(R.id.list_more);

        mSettingView = (ScrollView) findViewById(R.id.dialer_setting);

        mRingtone = (Button) findViewById(R.id.ringtone);
        mIntercomRingtone = (Button) findViewById(R.id.intercom_ringtone);
        mVolume = (Button) findViewById(R.id.volume);

        mMissedCalls = (CheckBox) findViewById(R.id.missed_calls);
        mAnsweringSystem = (CheckBox) findViewById(R.id.answering_system);
        mVoiceMail = (CheckBox) findViewById(R.id.voice_mail);
        mAutoLaunch = (CheckBox) findViewById(R.id.auto_launch);
        mVoiceQualityAlarm = (CheckBox) findViewById(R.id.voice_quality_alarm);

        mLandlineCallHandling = (Button) findViewById(R.id.landline_call_handling);

        mRegisterToBase = (Button) findViewById(R.id.register_to_base);
        mSelectBase = (Button) findViewById(R.id.select_base);
        mWirelessAp = (Button) findViewById(R.id.wireless_ap);
        mDeregistration = (Button) findViewById(R.id.deregistration);
        mRegistToBaseView = (FrameLayout) findViewById(R.id.RegisterToBaseView);
        mListRegistToBase = (ListView) findViewById(R.id.list_blank_base_unit);
        mBtnRegistToBaseOk = (Button) findViewById(R.id.btn_reg_to_base_ok);
        mBtnRegistToBaseCancel = (Button) findViewById(R.id.btn_reg_to_base_cancel);

        mSelectBaseView = (FrameLayout) findViewById(R.id.SelectBaseView);
        mListSelectBase = (ListView) findViewById(R.id.list_select_base_unit);
        mBtnSelectBaseSelect = (Button) findViewById(R.id.btn_select_base_select);
        mBtnSelectBaseDetails = (Button) findViewById(R.id.btn_select_base_details);
        mBtnSelectBaseCancel = (Button) findViewById(R.id.btn_select_base_cancel);

        mBaseDetailView = (FrameLayout) findViewById(R.id.BaseDetailView);
        mListBaseDetail = (ListView) findViewById(R.id.list_base_detail);
        mBtnBaseDetailSelect = (Button) findViewById(R.id.btn_base_detail_select);
        mBtnBaseDetailEdit = (Button) findViewById(R.id.btn_base_detail_edit);
        mBtnBaseDetailCancel = (Button) findViewById(R.id.btn_base_detail_cancel);

        mWirelessApView = (FrameLayout) findViewById(R.id.WirelessApView);
        mListWirelessAp = (ListView) findViewById(R.id.list_wireless_ap);
        mBtnWirelessApDelete = (Button) findViewById(R.id.btn_wireless_ap_delete);
        mBtnWirelessApAddToList = (Button) findViewById(R.id.btn_wireless_ap_add_to_list);
        mBtnWirelessApCancel = (Button) findViewById(R.id.btn_wireless_ap_cancel);

        mDeregistrationView = (FrameLayout) findViewById(R.id.DeregistrationView);
        mListDeregistration = (ListView) findViewById(R.id.list_regist_base_unit);
        mBtnDeregistrationOk = (Button) findViewById(R.id.btn_deregistration_base_ok);
        mBtnDeregistrationCancel = (Button) findViewById(R.id.btn_deregistration_base_cancel);

        // The transfer panel's children are looked up inside mSendContactsView, because the
        // generic ids btn_1 to btn_4 are resolved within this panel.
        mSendContactsView = (FrameLayout) findViewById(R.id.SendContactsView);
        mSendContactsSeparator = (SendContactsTextView) mSendContactsView
                .findViewById(R.id.Separator);
        mSendContactsBody = (LinearLayout) mSendContactsView.findViewById(R.id.Body);
        mButtonSendContactsAddToList = (DataTransferSendButton) mSendContactsView
                .findViewById(R.id.btn_1);
        mButtonSendContactsSendAll = (ActionButton) mSendContactsView.findViewById(R.id.btn_2);
        mButtonSendContactsBtn3 = (DataTransferNextButton) mSendContactsView.findViewById(R.id.btn_3);
        mButtonSendContactsCancel = (ActionButton) mSendContactsView.findViewById(R.id.btn_4);
        mSendContactsFooter = (LinearLayout) mSendContactsView.findViewById(R.id.Footer);

        viewTimeLog("LOAD ITEM           :END  ");

        mDialer.setOnClickListener(this);
        mCallLog.setOnClickListener(this);
        mContacts.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mUri.addTextChangedListener(this);
        mUri.setOnLongClickListener(this);
        // The digit keys use touch rather than click, so a digit is entered on ACTION_DOWN without
        // waiting for release; see onTouch.
        mDial1.setOnTouchListener(this);
        mDial2.setOnTouchListener(this);
        mDial3.setOnTouchListener(this);
        mDial4.setOnTouchListener(this);
        mDial5.setOnTouchListener(this);
        mDial6.setOnTouchListener(this);
        mDial7.setOnTouchListener(this);
        mDial8.setOnTouchListener(this);
        mDial9.setOnTouchListener(this);
        mDial0.setOnTouchListener(this);
        // 0, * and # also take long clicks, which turn the just-entered character into "+", a
        // pause "," or R/F.
        mDial0.setOnLongClickListener(this);
        mDialAster.setOnTouchListener(this);
        mDialAster.setOnLongClickListener(this);
        mDialSharp.setOnTouchListener(this);
        mDialSharp.setOnLongClickListener(this);
        // Backspace click deletes one character; a long click clears the whole field.
        mBackSpace.setOnClickListener(this);
        mBackSpace.setOnLongClickListener(this);

        mMobilePhone.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mIntercom.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mEnd.setOnClickListener(this);
        mOutgoingCall.setOnClickListener(this);
        mIncomingCall.setOnClickListener(this);
        mMissedCall.setOnClickListener(this);

        // All list item clicks go to onItemClick, which tells the lists apart by comparing the
        // parent view.
        mCallLogList.setOnItemClickListener(this);

        mMoreList.setOnItemClickListener(this);

        mRingtone.setOnClickListener(this);
        mIntercomRingtone.setOnClickListener(this);
        mVolume.setOnClickListener(this);

        mRegisterToBase.setOnClickListener(this);
        mSelectBase.setOnClickListener(this);
        mWirelessAp.setOnClickListener(this);
        mDeregistration.setOnClickListener(this);

        mMissedCalls.setOnClickListener(this);
        mAnsweringSystem.setOnClickListener(this);
        mVoiceMail.setOnClickListener(this);
        mAutoLaunch.setOnClickListener(this);
        mVoiceQualityAlarm.setOnClickListener(this);

        mLandlineCallHandling.setOnClickListener(this);

        mListRegistToBase.setOnItemClickListener(this);
        mBtnRegistToBaseOk.setOnClickListener(this);
        mBtnRegistToBaseCancel.setOnClickListener(this);
        mListSelectBase.setOnItemClickListener(this);
        mBtnSelectBaseSelect.setOnClickListener(this);
        mBtnSelectBaseDetails.setOnClickListener(this);
        mBtnSelectBaseCancel.setOnClickListener(this);

        mBtnBaseDetailSelect.setOnClickListener(this);
        mBtnBaseDetailEdit.setOnClickListener(this);
        mBtnBaseDetailCancel.setOnClickListener(this);

        mListWirelessAp.setOnItemClickListener(this);
        mBtnWirelessApDelete.setOnClickListener(this);
        mBtnWirelessApAddToList.setOnClickListener(this);
        mBtnWirelessApCancel.setOnClickListener(this);

        mListDeregistration.setOnItemClickListener(this);
        mBtnDeregistrationOk.setOnClickListener(this);
        mBtnDeregistrationCancel.setOnClickListener(this);

        mButtonSendContactsAddToList.setOnClickListener(this);
        mButtonSendContactsSendAll.setOnClickListener(this);
        mButtonSendContactsBtn3.setOnClickListener(this);
        mButtonSendContactsCancel.setOnClickListener(this);

        // mContext is set only after every listener is in place; no listener runs before onCreate
        // returns.
        mContext = this;
        viewTimeLog("LISTENER SET        :END  ");
        addPermission();
    }

    /**
     * Gravity depends on the field's measured width, which is known only after layout, so it is
     * recomputed when the window gains or loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        setUriGravity();
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart() {
        viewTimeLog("onStart             :START");
        super.onStart();
        viewTimeLog("onStart             :END  ");
    }

    /**
     * Each resume redraws the panel for vm's current view. Outside BASE_SEARCH it also checks the
     * overlay permission, and then asks about doze mode when a base is to be connected, or checks
     * GPS when none is.
     */
    @Override
    protected void onResume() {
        viewTimeLog("onResume            :START");
        super.onResume();
        // selectView posts the work, so the panels change after onResume returns.
        selectView(vm.getView());
        viewTimeLog("onResume            :END  ");
        if (!vm.getView().equals(VIEW_KEY.BASE_SEARCH)) {
            checkOverlayPermission();
            if (ModelInterface.getInstance().getBaseNumberToConnect() != 0) {
                addDozeMode();
            } else {
                checkGpsEnabled();
            }
        }
    }

    /**
     * When checkSelfPermission for SYSTEM_ALERT_WINDOW does not report granted, the system overlay
     * permission screen opens for this package; the user's answer is not read here, and the check
     * runs again on the next resume.
     */
    void checkOverlayPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (result != PackageManager.PERMISSION_GRANTED) {
            Uri uri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            startActivity(intent);
        }
    }

    /**
     * Closes every dialog this activity may own and stops the call log refresher thread, so none
     * outlives the window. It then finishes any child activity still open for a request code of
     * this class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelDeteil();
        cancelDialogDeleteCallLogDetail();
        cancelDialogSelectNumber();
        cancelDialogSelect();
        cancelDialogVolume();
        stopDrawCallLogList();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        closeActivityForResult();
    }

    /**
     * Finishes the child activity of each request code this class starts for a result, so a
     * picker, the cropper or the contact editor does not stay on top after this screen closes.
     */
    @Override
    public void closeActivityForResult() {
        finishActivity(ACTIVITY_REQUEST_CODE.SET_RINGTONE.getIntValue());
        finishActivity(ACTIVITY_REQUEST_CODE.SET_INTERCOM_RINGTONE.getIntValue());
        finishActivity(ACTIVITY_REQUEST_CODE.INSERT_CONTACT.getIntValue());
        finishActivity(ACTIVITY_REQUEST_CODE.PICK_CONTACT_SELECT.getIntValue());
        finishActivity(ACTIVITY_REQUEST_CODE.PICK_CONTACT_CALL_ADD.getIntValue());
        finishActivity(ACTIVITY_REQUEST_CODE.PICK_CONTACT.getIntValue());
        finishActivity(ACTIVITY_REQUEST_CODE.PICK_PICTURE.getIntValue());
        finishActivity(ACTIVITY_REQUEST_CODE.REQUEST_CROP_PICK.getIntValue());
        super.closeActivityForResult();
    }

    /**
     * Redraws the panel for vm's current view; the base details OK button also calls it after
     * saving.
     */
    @Override
    public void refleshView() {
        debugLog(new Throwable(), "refleshView");
        selectView(vm.getView());
    }

    @Override
    public void setDialog() {
        debugLog(new Throwable(), "setDialog");
    }

    /**
     * Called from outside to show the "deleted" message.
     */
    @Override
    public void setToast() {
        debugLog(new Throwable(), "setToast");
        showToast(R.string.deleted);
    }

    /**
     * Closes every dialog this screen can show, including the deregistration confirm, the shared
     * confirm dialog and the progress dialogs of the base class.
     */
    @Override
    public void setIns() {
        cancelDeteil();// 通話履歴の履歴詳細表示
        cancelDialogDeleteCallLogDetail();// 通話履歴の履歴削除
        cancelDialogSelect();// 発着信履歴の着信音選択ダイアログ
        cancelDialogVolume();// 音量選択ダイアログ
        cancelDialogCfmDeregist();// デレジストレーション確認ダイアログ
        MessageUtility.getInstance(this).closeConfirmDialog();
        cancelDialogBase();
    }

    private void cancelDialogBase() {
        closeProgressDialog();
        closeFirmwareUpdatingProgressDialog();
    }

    @Override
    public void doBeforeAction() {
        // nop
    }

    private void showToast(int resid) {
        Toast.makeText(this, resid, Toast.LENGTH_LONG).show();
    }

    /**
     * Closes the call log and settings dialogs, including the number chooser; the deregistration
     * confirm and the progress dialogs are left open.
     */
    @Override
    public void removeDialog() {
        cancelDeteil();// 通話履歴の履歴詳細表示
        cancelDialogDeleteCallLogDetail();// 通話履歴の履歴削除
        cancelDialogSelectNumber();
        cancelDialogSelect();// 発着信履歴の着信音選択ダイアログ
        cancelDialogVolume();// 音量選択ダイアログ
    }

    public void setClopFile(File clopFile) {
        this.clopFile = clopFile;
    }

    public File getClopFile() {
        return clopFile;
    }

    /**
     * The MediaStore entry that the cropper writes, named after clopFile without its extension.
     */
    protected Uri createClopUri(GalleryHandler gh) {
        // Only the last extension is cut, and only when the dot is not the first character, e.g.
        // "crop.1.jpg" gives "crop.1" while ".jpg" stays ".jpg".
        String fileName = clopFile.getName();
        int lastincdex = fileName.lastIndexOf(".");
        if (lastincdex > 0) {
            fileName = fileName.substring(0, lastincdex);
        }
        return gh.createCropUri(fileName);
    }

    /**
     * Clears the stored request code first, then maps the int back to ACTIVITY_REQUEST_CODE and
     * handles each reply. setIsDestroy(false) is called before starting another activity and
     * setIsDestroy(true) when its reply arrives. Most paths end with the super call; PICK_CONTACT
     * without data returns before it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        clearActivityRequestCode();
        // valueOf turns the int code back into the enum this class used with
        // startActivityForResult.
        ACTIVITY_REQUEST_CODE code = ACTIVITY_REQUEST_CODE
                .valueOf(requestCode);
        switch (code) {
            // Last step of the wallpaper flow (gallery, then crop): the cropped image is copied
            // from the returned content URI into clopFile, resized and saved, and then offered for
            // transfer.
            case REQUEST_CROP_PICK: {
                setIsDestroy(true);
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri targetUri = data.getData();
                        // Both streams are closed by try-with-resources even when the copy fails
                        // partway.
                        try (InputStream is = getContentResolver().openInputStream(targetUri)) {
                            try (FileOutputStream fos = new FileOutputStream(clopFile)) {
                                // The image is copied in chunks of at most 1024 bytes until read
                                // returns -1 at end of stream.
                                byte[] bytes = new byte[1024];
                                int len;
                                while ((len = is.read(bytes)) != -1) {
                                    fos.write(bytes, 0, len);
                                }
                            }
                        } catch (IOException e) {
                            Log.d("DialActivity ", "onActivityResult() error. message = " + e.getMessage());
                            // After a failed copy clopFile becomes null, so the next step only
                            // logs and nothing is transferred.
                            clopFile = null;
                        } finally {
                            // The cropper's output entry is deleted whether the copy worked or
                            // not, because the bytes now live in clopFile.
                            getContentResolver().delete(targetUri, null, null);
                        }
                    } else {
                        clopFile = null;
                    }

                    if (null == clopFile) {
                        Log.d("DialActivity ", "onActivityResult() clopFile is null");
                    } else {
                        if (resizeAndSaveFile(clopFile)) {
                            requestFileTransfer(clopFile);
                        }
                        // The local crop file is deleted after the transfer request, whether
                        // resizeAndSaveFile succeeded or not.
                        clopFile.delete();
                    }
                } else {
                    // When the crop is cancelled or fails, the MediaStore entry made for the
                    // cropper is removed.
                    if (clopUri != null) {
                        getContentResolver().delete(clopUri, null, null);
                    }
                }
            }
                break;
            // A picture came back from the gallery: a crop request is built for it, first toward
            // clopFile and then, when the lookup below succeeds, toward a new MediaStore entry,
            // and the cropper is started with REQUEST_CROP_PICK.
            case PICK_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    GalleryHandler gh = GalleryHandler.getInstance(mContext);

                    Intent galleryIntent;
                    // This file-based crop intent is the fallback that is used when the cursor
                    // query below throws.
                    clopFile = gh.createCropFile();
                    galleryIntent = gh.createRequestCropIntent(uri, clopFile);
                    // Looks up the picture's _ID so the crop input becomes a plain MediaStore
                    // images URI; try-with-resources closes the cursor.
                    try (Cursor c = getContentResolver().query(uri, new String[] {
                            BaseColumns._ID
                    }, null, null);) {
                        int column_index = c.getColumnIndexOrThrow(BaseColumns._ID);
                        // When several rows match, the URI of the last row wins; one picked
                        // picture gives exactly one row.
                        while (c.moveToNext()) {
                            long photoId = c.getLong(column_index);
                            uri = Uri.withAppendedPath(
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(photoId));
                        }
                        // clopUri is named after clopFile, so the cropper writes into a MediaStore
                        // entry whose name matches the local file.
                        clopUri = createClopUri(gh);
                        galleryIntent = gh.createRequestCropIntent(uri, clopUri);
                    } catch (Exception e) {
                        Log.d("DialActivity ", "onActivityResult() error. message = " + e.getMessage());
                    }
                    // The cropper starts with FLAG_ACTIVITY_NO_USER_ACTION, so this activity is
                    // not told that the user left it for another one.
                    galleryIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivityForResult(galleryIntent,
                            ACTIVITY_REQUEST_CODE.REQUEST_CROP_PICK);
                } else {
                    setIsDestroy(true);
                }

                break;
            // Reply to requestPickContacts while building a transfer list; the contact is read in
            // the background and appended by addList.
            case PICK_CONTACT:
                // A cancelled picker brings no data; the method returns here, before setIsDestroy
                // and the super call.
                if (data == null) {
                    return;
                }
                loadContact(data.getData());

                setIsDestroy(true);
                break;
            // The ringtone picker returns null for "silent"; that is stored as
            // ModelInterface.RINGTONE_SILENT so the empty URI can keep meaning "default ringtone".
            case SET_RINGTONE:
                if (resultCode == RESULT_OK) {
                    Uri uri = (Uri) data.getExtras().get(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri == null) {
                        uri = Uri.parse(ModelInterface.RINGTONE_SILENT);
                    }
                    // A pick of the generic system ringtone setting URI is ignored, leaving the
                    // stored value as it was.
                    if (!uri.equals(Uri.parse("content://settings/system/ringtone"))) {
                        mModelInterface.setLandlineRingtoneUri(uri);
                    }
                }
                setIsDestroy(true);
                break;
            case SET_INTERCOM_RINGTONE:
                if (resultCode == RESULT_OK) {
                    Uri uri = (Uri) data.getExtras().get(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri == null) {
                        uri = Uri.parse(ModelInterface.RINGTONE_SILENT);
                    }
                    if (!uri.equals(Uri.parse("content://settings/system/ringtone"))) {
                        mModelInterface.setIntercomRingtoneUri(uri);
                    }
                }
                setIsDestroy(true);
                break;

            // After the contact editor closes, whatever its result, vm is told so it can refresh
            // the screen.
            case INSERT_CONTACT:
                setIsDestroy(true);
                vm.softKeyPress(VIEW_ITEM.INSERT_CONTACTS);
                break;
            // Reply to the contacts tab: the numbers of the chosen contact decide the next step.
            case PICK_CONTACT_SELECT:
                setIsDestroy(true);
                if (resultCode != RESULT_OK) {
                    break;
                }
                Uri uri = data.getData();
                List<CallLogData> cld = mModelInterface.selectContactsDial(uri);
                // With no number a toast is shown, with one number it is used directly, and with
                // several numbers the user chooses in a dialog.
                if (cld == null || cld.size() == 0) {
                    vm.toastShow(R.string.no_number);
                } else if (cld.size() == 1) {
                    vm.setCallLogData(cld.get(0));
                    vm.softKeyPress(VIEW_ITEM.SELECT_CONTACTS);
                } else {
                    createDialogSelectNumber(cld);
                    vm.tabPress(VIEW_ITEM.TAB_PHONE);
                    mDialogSelectNumber.setCancelable(true);
                    mDialogSelectNumber.setCanceledOnTouchOutside(true);
                    mDialogSelectNumber.show();
                }
                break;

            // The user picked an existing contact to receive the number of the call log row opened
            // in the detail dialog.
            case PICK_CONTACT_CALL_ADD:
                setIsDestroy(true);
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The row comes from selectableCallLogItem, set when the detail dialog was built.
                CallLogData callLogData = (CallLogData) mCallLogList.getAdapter().getItem(selectableCallLogItem);
                vm.setContactsUri(data.getData());
                vm.setCallLogData(callLogData);
                vm.softKeyPress(VIEW_ITEM.ADD_CONTACTS);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Dispatches every button of the screen by its view id. Most cases only forward a
        // VIEW_ITEM to vm and let vm change the view; the transfer buttons btn_1 to btn_4 decide
        // by their current label and by the current view.
        Log.d("DialActivity", "onClick() id=" + view.getId());
        int id = view.getId();
        Intent intent;
        switch (id) {
            case R.id.dialer:
                vm.tabPress(VIEW_ITEM.TAB_PHONE);
                break;
            case R.id.call_log:
                // While the model reports the screen as locked, the call log, contacts and more
                // tabs do nothing.
                if (mModelInterface.isLocked()) {
                    infoLog(new Throwable(), "Screen is Locked.");
                    break;
                }
                // A second tap on the call log tab, while either log view is already shown, does
                // not reload the list.
                if (vm.getView() == VIEW_KEY.START_CALL_LOG) {
                    infoLog(new Throwable(), "Call log is already displayed.");
                } else if (vm.getView() == VIEW_KEY.DIAL_CALL_LOG) {
                    infoLog(new Throwable(), "Call log is already displayed.");
                } else {
                    vm.tabPress(VIEW_ITEM.TAB_CALL_LOG);
                }
                break;

            case R.id.contacts:
                if (mModelInterface.isLocked()) {
                    infoLog(new Throwable(), "Screen is Locked.");
                    break;
                }
                // The contacts tab opens the system contact picker; the reply arrives as
                // PICK_CONTACT_SELECT.
                intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                setIsDestroy(false);
                startActivityForResult(intent, ACTIVITY_REQUEST_CODE.PICK_CONTACT_SELECT);
                vm.tabPress(VIEW_ITEM.TAB_CONTACTS);
                break;

            case R.id.more:
                if (mModelInterface.isLocked()) {
                    infoLog(new Throwable(), "Screen is Locked.");
                    break;
                }
                // While a data transfer task is pending, the more tab reopens the view vm recorded
                // for it instead of the top of the More list.
                if (vm.hasDataTransferTask()) {
                    vm.recordSoftKeyPress(vm.getRecordViewItem(), true);
                } else {
                    vm.tabPress(VIEW_ITEM.TAB_MORE);
                }
                break;

            // The character is removed locally first, then vm gets the backspace event.
            case R.id.backSpace:
                delDialNumber();
                vm.softKeyPress(VIEW_ITEM.BS);
                break;

            case R.id.mobile_phone:
                vm.softKeyPress(VIEW_ITEM.MOBILE_PHONE);
                break;

            case R.id.call:
                vm.softKeyPress(VIEW_ITEM.TALK);
                break;

            case R.id.intercom:
                vm.softKeyPress(VIEW_ITEM.INTERCOM);
                break;

            case R.id.cancel:
                vm.softKeyPress(VIEW_ITEM.CANCEL);
                break;

            case R.id.end:
                vm.softKeyPress(VIEW_ITEM.DISCONNECT);
                break;

            case R.id.outgoing_call:
                selectCallTab(VIEW_ITEM.TAB_OUTGOING);
                vm.tabPress(VIEW_ITEM.TAB_OUTGOING);
                break;

            case R.id.incoming_call:
                selectCallTab(VIEW_ITEM.TAB_INCOMING);
                vm.tabPress(VIEW_ITEM.TAB_INCOMING);
                break;

            case R.id.missed_call:
                selectCallTab(VIEW_ITEM.TAB_MISSED);
                vm.tabPress(VIEW_ITEM.TAB_MISSED);
                break;

            case R.id.ringtone:
                createDialogSelectRingtone();
                mDialogSelect.show();
                break;

            case R.id.intercom_ringtone:
                createDialogSelectIntercomRingtone();
                mDialogSelect.show();
                break;

            case R.id.volume:
                createDialogVolume();
                mDialogVolume.show();
                break;

            case R.id.register_to_base:
                // At most four bases can be registered; a fifth request only shows a toast and
                // returns.
                int baseCount = ModelInterface.getInstance().getRegistedBaseNumber();
                if (baseCount >= 4) {
                    Toast.makeText(this,
                            getString(R.string.registered_maximum_base),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                vm.softKeyPress(VIEW_ITEM.REGISTER_TO_BASE);
                break;

            case R.id.select_base:
                // The called view item tells the selection and detail screens where they were
                // opened from; ADD_TO_LIST changes their buttons and their cancel target.
                ControllManager.getInstance().setCalledViewItem(VIEW_ITEM.SELECT_BASE);
                vm.softKeyPress(VIEW_ITEM.SELECT_BASE);
                baseSelectPosition = -1;
                break;

            case R.id.wireless_ap:
                ControllManager.getInstance().setCalledViewItem(VIEW_ITEM.WIRELESS_AP);
                vm.softKeyPress(VIEW_ITEM.WIRELESS_AP);
                break;

            case R.id.deregistration:
                vm.softKeyPress(VIEW_ITEM.DEREGISTRATION);
                break;

            case R.id.missed_calls:
                mModelInterface.setMissedCallDisplayEnabled(mMissedCalls.isChecked());
                break;

            case R.id.answering_system:
                mModelInterface.setTamDisplayEnabled(mAnsweringSystem.isChecked());
                break;

            case R.id.voice_mail:
                mModelInterface.setVoiceMailDisplay(mVoiceMail.isChecked());
                break;

            case R.id.auto_launch:
                mModelInterface.setApplicationAutoBootEnabled(mAutoLaunch.isChecked());
                break;

            case R.id.voice_quality_alarm:
                mModelInterface.setVoiceQualityAlarm(mVoiceQualityAlarm.isChecked());
                break;

            case R.id.landline_call_handling:
                createDialogSelectLandlineCallHandling();
                mDialogSelect.show();
                break;

            // OK needs a row that the adapter marks as selected and available; its id is handed to
            // vm before the search starts.
            case R.id.btn_reg_to_base_ok:
                BaseUnitData baseUnitData = mRegistToBaseAdapter.getSelectableItem();
                if (baseUnitData == null
                        || !baseUnitData.isAvailable()) {
                    return;
                }
                vm.setSelectBaseId(baseUnitData.getId());
                vm.softKeyPress(VIEW_ITEM.SEARCH_BASE);
                break;

            case R.id.btn_reg_to_base_cancel:
                vm.softKeyPress(VIEW_ITEM.SETTING);
                break;

            case R.id.btn_select_base_select:
                baseUnitData = mSelectBaseAdapter.getSelectableItem();
                if (baseUnitData == null
                        || !baseUnitData.isAvailable()) {
                    return;
                }
                vm.setSelectBaseId(baseUnitData.getId());
                vm.softKeyPress(VIEW_ITEM.SELECT_BASE_ITEM);
                baseSelectPosition = -1;
                break;

            case R.id.btn_select_base_details:
                baseUnitData = mSelectBaseAdapter.getSelectableItem();
                if (baseUnitData == null
                        || !baseUnitData.isAvailable()) {
                    return;
                }
                vm.setSelectBaseId(baseUnitData.getId());
                vm.softKeyPress(VIEW_ITEM.BASE_DETAIL);
                break;

            case R.id.btn_select_base_cancel:
                // A selection opened from the access point "add to list" button returns to the
                // phone tab, any other returns to settings.
                if (ControllManager.getInstance().getCalledViewItem() == VIEW_ITEM.ADD_TO_LIST) {
                    vm.tabPress(VIEW_ITEM.TAB_PHONE);
                } else {
                    vm.softKeyPress(VIEW_ITEM.SETTING);
                }
                baseSelectPosition = -1;
                break;

            case R.id.btn_base_detail_select:
                vm.softKeyPress(VIEW_ITEM.SELECT_BASE_ITEM);
                break;

            case R.id.btn_base_detail_edit:
                // After show, the dialog's positive button exists, so the next lines can enable or
                // disable it for the IP address already filled in.
                createDialogEditBaseDetals();
                mDialogBaseDetail.show();
                // 初期表示時のOKボタンの状態を設定
                setButtonStateForIp(mDialogBaseDetail.getButton(AlertDialog.BUTTON_POSITIVE),
                        mEditDetailsIpAddress.getText().toString());
                break;

            case R.id.btn_base_detail_cancel:
                vm.softKeyPress(VIEW_ITEM.SELECT_BASE);
                break;

            case R.id.btn_wireless_ap_delete:
                // Delete needs a selected, available access point row; its id is handed to vm
                // before the DELETE event.
                WirelessApData wap = mWirelessApAdapter.getSelectableItem();
                if (wap == null
                        || !wap.isAvailable()) {
                    return;
                }
                vm.setSelectWirelessApId(wap.getId());
                vm.softKeyPress(VIEW_ITEM.DELETE);
                break;

            case R.id.btn_wireless_ap_add_to_list:
                // Adding an access point starts by choosing the base it belongs to, so the base
                // selection screen opens in ADD_TO_LIST mode.
                ControllManager.getInstance().setCalledViewItem(VIEW_ITEM.ADD_TO_LIST);
                vm.softKeyPress(VIEW_ITEM.SELECT_BASE);
                baseSelectPosition = -1;
                break;

            case R.id.btn_wireless_ap_cancel:
                vm.softKeyPress(VIEW_ITEM.SETTING);
                break;

            case R.id.btn_deregistration_base_ok:
                baseUnitData = mDeregistrationAdapter.getSelectableItem();
                if (baseUnitData == null
                        || !baseUnitData.isAvailable()) {
                    return;
                }
                vm.setSelectBaseId(baseUnitData.getId());
                // Deregistration is not sent here; the confirmation dialog's OK sends it for the
                // base id just stored.
                createDialogConfirmDeregistration();
                mDialogCfmDeregist.show();
                break;

            case R.id.btn_deregistration_base_cancel:
                vm.softKeyPress(VIEW_ITEM.SETTING);
                break;

            // The row's tag holds its adapter position, which picks the call log entry to dial.
            case R.id.log_send:
                CallLogData callLogData = (CallLogData) mCallLogList.getAdapter()
                        .getItem((Integer) view.getTag());
                vm.setCallLogData(callLogData);
                vm.softKeyPress(VIEW_ITEM.LIST_CALL_LOG);
                break;

            // The detail dialog is built for the row in the tag and shown; then vm gets the same
            // row with CALL_LOG_DETAIL.
            case R.id.item_button:
                createDetail((Integer) view.getTag());
                mCallLogDetail.show();
                callLogData = (CallLogData) mCallLogList.getAdapter()
                        .getItem((Integer) view.getTag());
                vm.setCallLogData(callLogData);
                vm.softKeyPress(VIEW_ITEM.CALL_LOG_DETAIL);
                break;

            // The detail dialog closes before the delete confirmation opens; both use
            // selectableCallLogItem.
            case R.id.delete_detail_log:
                cancelDeteil();// 通話履歴詳細を閉じる
                createDialogDeleteCallLogDetail();
                mDialogDeleteCallLogDetail.show();// 通話履歴削除ダイアログを開く
                break;
            case R.id.call_detail_log:
                callLogData = (CallLogData) mCallLogList.getAdapter()
                        .getItem(selectableCallLogItem);
                vm.setCallLogData(callLogData);
                cancelDeteil();// 通話履歴の履歴詳細表示
                vm.softKeyPress(VIEW_ITEM.LIST_CALL_LOG);
                break;
            // Opens the contact editor prefilled with the row's name and number; the reply is
            // INSERT_CONTACT.
            case R.id.new_contact:
                callLogData = (CallLogData) mCallLogList.getAdapter()
                        .getItem(selectableCallLogItem);
                cancelDeteil();// 通話履歴の履歴詳細表示
                intent = new Intent(Intent.ACTION_INSERT, Contacts.CONTENT_URI);
                intent.setType("vnd.android.cursor.dir/contact");
                intent.putExtra(ContactsContract.Intents.Insert.NAME, callLogData.getName());
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, callLogData.getDialNumber());

                setIsDestroy(false);
                startActivityForResult(intent, ACTIVITY_REQUEST_CODE.INSERT_CONTACT);
                break;

            // Opens the contact picker to add the row's number to an existing contact; the reply
            // is PICK_CONTACT_CALL_ADD.
            case R.id.add_contact:
                cancelDeteil();// 通話履歴の履歴詳細表示
                Intent pickintent = new Intent(Intent.ACTION_PICK,
                        Contacts.CONTENT_URI);
                setIsDestroy(false);
                startActivityForResult(pickintent,
                        ACTIVITY_REQUEST_CODE.PICK_CONTACT_CALL_ADD);
                break;

            case R.id.btn_1: {
                // btn_1 is shared by several views, so its current label decides what it does.
                String label = (String) ((Button) view).getText();
                DataTransfarType currentDtType = vm.getCurrentDataTransferType();

                // With the "send" label: a ringtone transfer without a handset list on screen
                // first goes to handset selection; otherwise the target list is fetched and the
                // progress view recorded. The label is compared ignoring case.
                if (label.equalsIgnoreCase(getString(R.string.button_send))) {
                    // The ListView lookup is cast before the null test; findViewById returns null
                    // when no handset list is inflated.
                    if (currentDtType == DataTransfarType.RINGTONE
                            && (ListView) findViewById(R.id.list_handset) == null) {
                        vm.recordSoftKeyPress(VIEW_ITEM.SELECT_HANDSET, true);
                    } else {
                        mCallInterface.getPsInfoForTransferTargetList();
                        vm.recordSoftKeyPress(VIEW_ITEM.SEND_PROGRESS, true);
                    }
                } else if (vm.getView() == VIEW_KEY.SEND_CONTACTS
                        || vm.getView() == VIEW_KEY.ADD_TO_LIST) {
                    requestPickContacts();
                }
                break;
            }

            // btn_2 reads "send all" on SEND_CONTACTS and "clear list" on ADD_TO_LIST; a null
            // label does nothing.
            case R.id.btn_2: {
                String label = (String) ((Button) view).getText();
                if (label == null) {
                    return;
                }
                // "Send all" counts every phone number first, then asks for confirmation; the
                // answer comes back to doPositiveAction or doNegativeAction.
                if (label.equalsIgnoreCase(getString(R.string.button_send_all))) {
                    queryContactsCount();
                    return;
                }

                // Any other label clears the list after confirmation and returns to the empty
                // SEND_CONTACTS view.
                MessageUtility.getInstance(this).showClearListDialog(R.layout.confirm_dialog,
                        R.string.message_confirm_s3_2, mContext.getResources()
                                .getStringArray(R.array.button_action1),
                        new OnSelectDataTransferAction() {
                            @Override
                            public void doPositiveAction() {
                                vm.setCurrentSendContactsMenuType(SendContactsMenuType.ADD_TO_LIST);
                                vm.setDataTransferStatus(SendStatus.END_OK);
                                vm.setReloadHandsetList(false);
                                doCancelContactsDataTransferForClearList();
                            }

                            @Override
                            public void doNegativeAction() {
                                // nop
                            }

                            @Override
                            public void doBeforeAction() {
                                // nop
                            }
                        });
                return;
            }

            // "Next" writes the display names of the listed contacts (CONTACTS type, so no
            // photos); because transitions is true, saveContactsFile then moves on to handset
            // selection.
            case R.id.btn_3: {
                vm.setCurrentDataTransferType(DataTransfarType.CONTACTS);
                vm.setProgress(true);
                saveContactsFile(vm.getContactList(), false, false, true,
                        OnWriteContactListener.OutputFileType.CONTACTS, false);
                return;
            }

            case R.id.btn_4: {
                // The progress layout is looked up only to log its title; the decision below does
                // not use it.
                DataTransferStatusLayout progressLayout = (DataTransferStatusLayout) mSendContactsBody
                        .findViewById(R.id.layout_progress);
                Log.d("DialActivity", "onClick() id=" + id + " progressLayout=" + progressLayout);
                if (progressLayout != null) {
                    String title = progressLayout.getTitle();
                    if (title.equalsIgnoreCase(getString(R.string.message_send_incomplete))) {
                        Log.d("DialActivity", "onClick() id=" + id + " title=" + title);
                    }
                }
                // btn_4 is Cancel or Close. Leaving the contacts setup, or closing a finished
                // contacts or non-contacts progress, happens at once; every other case asks for
                // confirmation first.
                final DataTransfarType type = vm.getCurrentDataTransferType();
                final String closeString = getString(R.string.close);
                // Close is recognised by comparing the label with the localized "close" string,
                // which selectViewReal sets once a transfer has ended OK or not OK.
                final boolean isCloseButton = ((Button) view).getText().equals(closeString);
                VIEW_KEY currentView = vm.getView();

                // Example: on SEND_CONTACTS a contacts transfer is cancelled without a question,
                // because nothing has been sent yet.
                if (type == DataTransfarType.CONTACTS) {
                    if (currentView == VIEW_KEY.SEND_CONTACTS) {
                        doCancelContactsDataTransfer(false);
                        return;
                    } else if (isCloseButton) {
                        if (currentView == VIEW_KEY.SEND_PROGRESS
                                || currentView == VIEW_KEY.DATA_TRANSFER_PHONEBOOK_END) {
                            doCancelContactsDataTransfer(false);
                            return;
                        }
                    }
                }

                // Cancelling an add-to-list session asks the clear-list question (s3_2); all other
                // cases use the general cancel question (s3).
                int confirmMessage;
                if (type == DataTransfarType.CONTACTS) {
                    if (vm.getCurrentSendContactsMenuType() == SendContactsMenuType.ADD_TO_LIST) {
                        confirmMessage = R.string.message_confirm_s3_2;
                    } else {
                        confirmMessage = R.string.message_confirm_s3;
                    }
                } else {
                    confirmMessage = R.string.message_confirm_s3;
                }

                // For ringtone and wallpaper, Close on the progress view ends the transfer without
                // asking.
                if (isCloseButton) {
                    if (type != DataTransfarType.CONTACTS) {
                        if (currentView == VIEW_KEY.SEND_PROGRESS) {
                            doCancelContactsDataTransfer(false);
                            return;
                        }
                    }
                }

                // On confirmation the send menu goes back to add-to-list mode, the status becomes
                // END_OK so the next SEND_CONTACTS starts clean, and the handset list is not
                // reloaded.
                MessageUtility.getInstance(this).showConfirmDialog(R.layout.confirm_dialog,
                        confirmMessage, this.mContext.getResources().getStringArray(
                                R.array.button_action1),
                        new OnSelectDataTransferAction() {

                            @Override
                            public void doPositiveAction() {
                                vm.setCurrentSendContactsMenuType(SendContactsMenuType.ADD_TO_LIST);
                                vm.setDataTransferStatus(SendStatus.END_OK);
                                vm.setReloadHandsetList(false);
                                boolean isSendProgress = vm.getView().equals(VIEW_KEY.SEND_PROGRESS);
                                // WALLPAPER has no break: after erasing the transfer file it runs
                                // the default branch that clears the panel.
                                switch (type) {
                                    case CONTACTS:
                                        doCancelContactsDataTransfer(isSendProgress);
                                        break;
                                    case WALLPAPER:
                                        ModelInterface.getInstance().eraseTransferWallPaperFile();
                                    default:
                                        mSendContactsBody.removeAllViews();
                                        // Confirming Cancel during a running send sends
                                        // SEND_CANCEL; any other confirmed close returns to the
                                        // More list.
                                        if (isSendProgress && !isCloseButton) {
                                            vm.setRecordViewItem(null);
                                            vm.softKeyPress(VIEW_ITEM.SEND_CANCEL);
                                        } else {
                                            vm.setRecordViewItem(null);
                                            vm.softKeyPress(VIEW_ITEM.TAB_MORE);
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void doNegativeAction() {
                                // nop
                            }

                            @Override
                            public void doBeforeAction() {
                                // nop
                            }
                        });
                break;
            }

            default:
                // An id without a case is only logged.
                errorLog(new Throwable(),
                        "Illegal view id: id=" + id);
                break;
        }
    }

    /**
     * Builds, but does not show, the detail dialog for one call log row. The title is the contact
     * name or, failing that, the display number; the icon follows the first entry's status; the
     * body lists each call's date and duration.
     */
    private void createDetail(int position) {

        // Stored first, because the dialog's buttons find their row through this index.
        selectableCallLogItem = position;
        // ダイアログ生成
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialer_calllog_detail, null);
        Button callDetailLog = (Button) view.findViewById(R.id.call_detail_log);
        Button newContact = (Button) view.findViewById(R.id.new_contact);
        Button addContact = (Button) view.findViewById(R.id.add_contact);
        Button delete = (Button) view.findViewById(R.id.delete_detail_log);
        ImageView icon = (ImageView) view.findViewById(R.id.call_detail_icon);
        LinearLayout addContactViews = (LinearLayout) view.findViewById(R.id.contact_buttons);
        TextView detail = (TextView) view.findViewById(R.id.calllog_detail);

        callDetailLog.setOnClickListener(this);
        newContact.setOnClickListener(this);
        addContact.setOnClickListener(this);
        delete.setOnClickListener(this);

        // getCallLogRealData fills the row with the latest data from the model before it is
        // displayed.
        CallLogData callLogData = (CallLogData) mCallLogList.getAdapter().getItem(position);
        mModelInterface.getCallLogRealData(callLogData);
        int icon_id = 0;
        // When no name is found, the title falls back to the display number for the same caller
        // id.
        String mobile_name = mModelInterface.getViewName(callLogData.getContactsId(),
                callLogData.getCallerId(0));
        if (mobile_name == null || mobile_name.equals("")) {
            mobile_name = ModelInterface.getInstance().getViewNumber(callLogData.getDialNumber(),
                    callLogData.getCallerId(0));
        }
        // Only the first entry's status picks the icon; any other status leaves icon_id at 0 and
        // hides the icon.
        switch (callLogData.getStatus(0)) {
            case OUTGOING_CALL:
                icon_id = R.drawable.draw_03_001;
                break;
            case INCOMING_CALL:
                icon_id = R.drawable.draw_03_002;
                break;
            case MISSED_CALL_CHECKED:
                icon_id = R.drawable.draw_03_004;
                break;
            case MISSED_CALL_NOT_CHECKED:
                icon_id = R.drawable.draw_03_003;
                break;
            default:
                break;
        }
        if (icon_id == 0) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(icon_id);
        }
        // Contact id -1 means the number is not in the contacts; the new and add contact buttons
        // appear only then, and only when a display number exists.
        if (callLogData.getContactsId() == (long) -1) {
            String newContactName = mModelInterface.getViewNumber(
                    callLogData.getDialNumber(), callLogData.getName());
            if (newContactName.equals("")) {
                addContactViews.setVisibility(View.GONE);
            } else {
                addContactViews.setVisibility(View.VISIBLE);
            }

        } else {
            addContactViews.setVisibility(View.GONE);
        }

        // The entries are joined with a blank line between them.
        String msg = "";
        for (int i = 0; i < callLogData.getCount(); i++) {
            if (!msg.equals("")) {
                msg = msg + "\n\n";
            }

            // The long form with weekday and time contains the date-only text as a substring;
            // replace swaps that part for the user's short date format, so only the date style
            // changes.
            java.text.DateFormat dateformat = DateFormat.getDateFormat(this);
            String dateFormat = DateUtils.formatDateTime(this, callLogData.getDate(i),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            msg = msg + DateUtils.formatDateTime(this, callLogData.getDate(i),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
            msg = msg.replace(dateFormat, dateformat.format(new Date(callLogData
                    .getDate(i))));
            // Duration in seconds is split into minutes and seconds, e.g. 125 gives min 2 and sec
            // 5, printed as "02:05"; 6000 gives "100:00".
            int sec = callLogData.getTime(i);
            int min = sec / 60;
            sec = sec - 60 * min;
            msg = msg + "\n";

            // Missed calls have no duration, so only the date line is shown; the first entry's
            // status decides this for every entry.
            if (callLogData.getStatus(0) != CALL_LOG_STATUS.MISSED_CALL_NOT_CHECKED
                    && callLogData.getStatus(0) != CALL_LOG_STATUS.MISSED_CALL_CHECKED) {
                msg = msg + String.format("%02d:%02d", min, sec);
            }
        }

        detail.setText(msg);

        // The cancel button has an empty listener; the dialog closes itself.
        mCallLogDetail = new AlertDialog.Builder(this)
                .setTitle(mobile_name)
                .setView(view)
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }
                ).create();
    }

    /**
     * Cancels and forgets the detail dialog; safe to call again because of the null test.
     */
    private void cancelDeteil() {
        if (mCallLogDetail != null) {
            mCallLogDetail.cancel();
            mCallLogDetail = null;
        }
    }

    /**
     * Copies the five display settings from the model into their check boxes; clicks on them write
     * back through onClick.
     */
    private void setViewSettingData() {

        getContentResolver();
        mMissedCalls.setChecked(mModelInterface.getMissedCallDisplayEnabled());
        mAnsweringSystem.setChecked(mModelInterface.getTamDisplayEnabled());
        mVoiceMail.setChecked(mModelInterface.getVoiceMailDisplay());
        mAutoLaunch.setChecked(mModelInterface.isApplicationAutoBootEnabled());
        mVoiceQualityAlarm.setChecked(mModelInterface.isVoiceQualityAlarm());
    }

    /**
     * True when any keypad key other than the one with this id is pressed, e.g. holding 1 while
     * touching 2 gives true, so a second finger on the pad is ignored.
     */
    private boolean isOtherButtonPressed(final int id) {
        return ((mDial1.isPressed() && id != R.id.dial1)
                || (mDial2.isPressed() && id != R.id.dial2)
                || (mDial3.isPressed() && id != R.id.dial3)
                || (mDial4.isPressed() && id != R.id.dial4)
                || (mDial5.isPressed() && id != R.id.dial5)
                || (mDial6.isPressed() && id != R.id.dial6)
                || (mDial7.isPressed() && id != R.id.dial7)
                || (mDial8.isPressed() && id != R.id.dial8)
                || (mDial9.isPressed() && id != R.id.dial9)
                || (mDial0.isPressed() && id != R.id.dial0)
                || (mDialAster.isPressed() && id != R.id.dialAster)
        || (mDialSharp.isPressed() && id != R.id.dialSharp));
    }

    /**
     * A key press inserts its character and tells vm on ACTION_DOWN. Returning false lets the
     * button keep its own touch handling, so its pressed state and its long click still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int id = v.getId();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // While another key is held down, the touch is consumed and no character is added.
            if (isOtherButtonPressed(id)) {
                return true;
            }
            switch (id) {
                case R.id.dial1:
                    addDialNumber("1");
                    vm.softKeyPress(VIEW_ITEM.KEY1);
                    break;
                case R.id.dial2:
                    addDialNumber("2");
                    vm.softKeyPress(VIEW_ITEM.KEY2);
                    break;
                case R.id.dial3:
                    addDialNumber("3");
                    vm.softKeyPress(VIEW_ITEM.KEY3);
                    break;
                case R.id.dial4:
                    addDialNumber("4");
                    vm.softKeyPress(VIEW_ITEM.KEY4);
                    break;
                case R.id.dial5:
                    addDialNumber("5");
                    vm.softKeyPress(VIEW_ITEM.KEY5);
                    break;
                case R.id.dial6:
                    addDialNumber("6");
                    vm.softKeyPress(VIEW_ITEM.KEY6);
                    break;
                case R.id.dial7:
                    addDialNumber("7");
                    vm.softKeyPress(VIEW_ITEM.KEY7);
                    break;
                case R.id.dial8:
                    addDialNumber("8");
                    vm.softKeyPress(VIEW_ITEM.KEY8);
                    break;
                case R.id.dial9:
                    addDialNumber("9");
                    vm.softKeyPress(VIEW_ITEM.KEY9);
                    break;
                case R.id.dial0:
                    // For 0, * and # the result of addDialNumber is kept, so onLongClick replaces
                    // the character only if this press added it.
                    buttonLongTouchFlg = addDialNumber("0");
                    vm.softKeyPress(VIEW_ITEM.KEY0);
                    break;
                case R.id.dialAster:
                    buttonLongTouchFlg = addDialNumber("*");
                    vm.softKeyPress(VIEW_ITEM.KEY_ASTER);
                    break;
                case R.id.dialSharp:
                    buttonLongTouchFlg = addDialNumber("#");
                    vm.softKeyPress(VIEW_ITEM.KEY_SHARP);
                    break;

                default:
                    errorLog(new Throwable(),
                            "Illegal view id: id=" + id);
                    break;
            }
        }
        return false;
    }

    /**
     * A long click on 0, * or # replaces the character just typed with "+", "," or R/F; on
     * backspace it clears the field; on the number field it offers copy and paste. The return
     * value tells Android whether the long click was consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        boolean res = false;
        switch (id) {
            // "+" is allowed only as the first character: the field must start with "0" and the
            // cursor must sit right after it, e.g. "0" with the cursor at 1 becomes "+".
            case R.id.dial0:
                if (vm.getView() == VIEW_KEY.START_DIAL
                        && mUri.getText().toString().length() > 0
                        && mUri.getSelectionStart() == 1
                        && mUri.getText().toString().substring(0, 1).equals("0")) {
                    // When the press did not insert its "0", nothing is replaced and the flag
                    // stays as it is.
                    if (!buttonLongTouchFlg) {
                        break;
                    }
                    // The "0" added on touch down is removed and the replacement goes in at the
                    // same spot.
                    delDialNumber();
                    addDialNumber("+");
                    vm.softKeyPress(VIEW_ITEM.PLUS);
                    res = true;
                }

                buttonLongTouchFlg = false;
                break;

            case R.id.dialAster:
                // On START_DIAL the "*" just typed becomes "," as a pause.
                if (vm.getView() == VIEW_KEY.START_DIAL) {
                    if (!buttonLongTouchFlg) {
                        break;
                    }

                    delDialNumber();
                    addDialNumber(",");
                    vm.softKeyPress(VIEW_ITEM.PAUSE);
                    res = true;
                }

                buttonLongTouchFlg = false;
                break;

            case R.id.dialSharp:
                // On START_DIAL the "#" just typed becomes "R" or "F", depending on the model's
                // recall setting.
                if (vm.getView() == VIEW_KEY.START_DIAL) {
                    if (!buttonLongTouchFlg) {
                        break;
                    }
                    delDialNumber();
                    if (mModelInterface.isRecall()) {
                        addDialNumber("R");
                    } else {
                        addDialNumber("F");
                    }
                    vm.softKeyPress(VIEW_ITEM.RECALL_FLASH);
                    res = true;
                }

                buttonLongTouchFlg = false;
                break;

            case R.id.backSpace:
                // Clearing the field fires afterTextChanged, which also stores the empty dial
                // string in the model.
                initDialNumber();
                vm.softKeyPress(VIEW_ITEM.CLEAR);
                res = true;
                break;

            case R.id.uri:
                // The copy and paste menu is offered only on START_DIAL; item 0 copies the field,
                // item 1 pastes.
                if (vm.getView() == VIEW_KEY.START_DIAL) {
                    mDialog = new AlertDialog.Builder(this)
                            .setItems(R.array.uri,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                int which) {
                                            if (which == 0) {
                                                setClip(mUri.getText().toString());
                                            } else if (which == 1) {
                                                // Every character except digits and , p P + R F # *
                                                // is dropped, e.g. "call +1 (555) 0100" becomes
                                                // "+15550100".
                                                String number = getClip().replaceAll("[^0-9,pP+RF#*]", "");
                                                int pPosition = number.indexOf("+");

                                                // Anything before the first "+" is dropped, e.g.
                                                // "9+4420" becomes "+4420", so "+" can only be
                                                // first.
                                                if (pPosition != -1) {
                                                    number = number.substring(number.indexOf("+"));
                                                }
                                                // setDialNumber replaces the whole text; the 48
                                                // character limit of addDialNumber does not apply
                                                // here.
                                                setDialNumber(number);
                                            } else {
                                                /*
                                                 * 想定外. ここはありえない.
                                                 */
                                                errorLog(new Throwable(),
                                                        "Illegal parameters: item=" + which);
                                            }
                                        }
                                    }).create();
                    mDialog.show();
                    res = true;
                }
                break;
            default:
                errorLog(new Throwable(),
                        "Illegal view id: id=" + v.getId());
                res = false;
                break;
        }
        return res;
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
        // On START_DIAL the intercom button is grayed and disabled while a number is typed and
        // comes back when the field is empty. On every view the gravity is recomputed and the text
        // is saved to the model.
        if (vm.getView() == VIEW_KEY.START_DIAL) {
            if (mUri.length() > 0) {
                ImageView iv_intercom = mImageIntercom;
                iv_intercom.setImageResource(R.drawable.draw_02_047_2);
                mTextIntercom.setTextColor(getResources().getColor(R.color.gray));
                mIntercom.setBackgroundResource(R.drawable.draw_02_038_3);
                mIntercom.setEnabled(false);
            } else {
                ImageView iv_intercom = mImageIntercom;
                iv_intercom.setImageResource(R.drawable.draw_02_047);
                mTextIntercom.setTextColor(getResources().getColor(R.color.white));
                mIntercom.setBackgroundResource(R.drawable.selector_02_040);
                mIntercom.setEnabled(true);
            }
        }

        // Long numbers switch to right alignment so the latest digits stay visible.
        setUriGravity();
        mModelInterface.setDial(mUri.getText().toString());
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
     * int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // nop
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
     * int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nop
    }

    /**
     * True when adding str would pass 48 characters, e.g. 47 plus "1" gives 48 and is allowed,
     * while 48 plus "1" gives 49 and is refused.
     */
    private boolean isMaxUriLength(String str) {
        boolean result = false;
        if ((mUri.length() + str.length()) > 48) {
            result = true;
        }
        return result;
    }

    /**
     * Inserts num at the cursor, replacing any selection, and returns whether it was inserted.
     * Outside DIAL_ADDVIEW the 48 character limit applies; in every view nothing may be typed in
     * front of a "+".
     */
    private boolean addDialNumber(String num) {

        // The in-call view skips the length limit, so the digits sent during a call can grow past
        // 48.
        if (vm.getView() != VIEW_KEY.DIAL_ADDVIEW) {
            if (isMaxUriLength(num)) {
                return false;
            }
        }

        int start, end;
        Editable str;

        start = mUri.getSelectionStart();
        end = mUri.getSelectionEnd();

        str = mUri.getText();

        // Any "+" at or after the cursor refuses the insert, e.g. "+81" with the cursor at 0 stays
        // "+81", which keeps "+" first.
        String comparisonStr = str.toString().substring(start);
        if (comparisonStr.indexOf("+") != -1) {
            return false;
        }
        // Using min and max covers a selection made backwards; with no selection start equals end
        // and the text is simply inserted.
        str.replace(Math.min(start, end), Math.max(start, end), num);
        mModelInterface.setDial(mUri.getText().toString());

        return true;
    }

    /**
     * Deletes the character before the cursor and moves the cursor back by one, e.g. "1234" with
     * the cursor at 2 becomes "134" with the cursor at 1. With the cursor at 0 nothing changes.
     */
    private void delDialNumber() {

        if (mUri.length() > 0) {
            int index = mUri.getSelectionEnd();
            if (index == 0) {
                return;
            }
            String dialNumber = mUri.getText().toString();
            String preStr = dialNumber.substring(0, index - 1);
            String postStr = dialNumber.substring(index);
            // setText resets the cursor, so it is set again below.
            mUri.setText(preStr + postStr);
            mUri.setSelected(false);
            mUri.setSelection(index - 1);
            mModelInterface.setDial(mUri.getText().toString());
        }
    }

    /**
     * The TextWatcher stores the empty dial string in the model.
     */
    private void initDialNumber() {
        mUri.setText("");
    }

    /**
     * Replaces the text and places the cursor at the end, so the next key press appends.
     */
    private void setDialNumber(String num) {

        mUri.setText(num);
        mUri.setSelection(mUri.getText().toString().length());
    }

    /**
     * Posts the real panel switch to mHandler, so it runs after the current callback returns, with
     * the final key of this moment.
     */
    private void selectView(VIEW_KEY key) {
        DebugLog.d(new Throwable(), "selectView called. key:" + key);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectViewReal(key);
            }
        });
    }

    /**
     * Shows the panel for one VIEW_KEY. The switch fills that panel and sets its flag; phone
     * states only record the key and unknown keys only log, both returning early. The rest sets
     * the tab styles and the visibility of every panel from the flags, then builds the transfer
     * panel's body.
     */
    private void selectViewReal(VIEW_KEY key) {
        android.util.Log.d("TEST", "selectViewReal called.");
        viewTimeLog("selectView          :START");

        boolean dialer = false;
        boolean calllog = false;
        boolean more = false;
        boolean setting = false;
        boolean registToBase = false;
        boolean selectBase = false;
        boolean baseDetail = false;
        boolean wirelessAp = false;
        boolean deregistration = false;
        boolean sendContactsSetup = false;
        boolean sendContactsView = false;
        String ringtoneName = null;
        boolean ringtoneView = false;
        boolean addToList = false;
        boolean selectHandset = false;
        boolean sendProgress = false;
        // Upper bound on phone numbers in a transfer list, read from resources.
        final int maxContacts = getResources().getInteger(R.integer.max_contacts);

        switch (key) {
            case START_DIAL:
                dialer = true;
                mBackSpace.setVisibility(View.VISIBLE);
                setDialNumber(mModelInterface.getDial());
                mTalkingView.setVisibility(View.INVISIBLE);
                mWaitingView.setVisibility(View.VISIBLE);

                if (mModelInterface.isOper()) {
                    mPlus.setText(R.string.oper);
                } else {
                    mPlus.setText(R.string.plus);
                }

                mPause.setText(R.string.pause);

                if (mModelInterface.isRecall()) {
                    mFr.setText(R.string.recall);
                } else {
                    mFr.setText(R.string.flash);
                }

                setLed(mCall, mImageCall, mTextCall);
                break;

            // The in-call view rebuilds the field from the model; the field is cleared first so
            // addDialNumber starts from an empty text and, in this view, without the length limit.
            case DIAL_ADDVIEW:
                dialer = true;
                mBackSpace.setVisibility(View.GONE);
                String str = mModelInterface.getDial();
                mUri.setText("");
                addDialNumber(str);
                mTalkingView.setVisibility(View.VISIBLE);
                mWaitingView.setVisibility(View.INVISIBLE);
                mPlus.setText("");
                mPause.setText("");
                mFr.setText("");
                break;

            // Both call log views restore the tab last chosen, which reloads its entries.
            case START_CALL_LOG:
            case DIAL_CALL_LOG:
                calllog = true;
                selectCallTab(vm.getSelectCallLogTab());
                break;

            case START_SETTING:
                setting = true;
                setViewSettingData();
                break;

            case START_MORE:
                more = true;
                // A pending request to return to the top of More drops any transfer state and the
                // transfer panel's contents once.
                if (vm.isTopOfMoreRequired()) {
                    vm.clearDataTransferResource();
                    mSendContactsBody.removeAllViews();
                    vm.setTopOfMoreRequired(false);
                }
                MoreAdapter moreAdapter = new MoreAdapter(this);
                // The adapter learns whether handset data transfer is available now.
                if (mCallInterface.isPsDataTransferAvailable()) {
                    moreAdapter.setRegister(true);
                } else {
                    moreAdapter.setRegister(false);
                }
                mMoreList.setAdapter(moreAdapter);
                break;

            // Lists bases not yet registered; OK stays disabled until a usable row is tapped.
            case REGISTER_TO_BASE:
                registToBase = true;
                List<BaseUnitData> baseUnitNotRegist = mModelInterface.getBaseInfos(false);
                mRegistToBaseAdapter = new BaseUnregistUnitAdapter(this,
                        baseUnitNotRegist);
                mListRegistToBase.setAdapter(mRegistToBaseAdapter);
                mBtnRegistToBaseOk.setEnabled(false);
                break;

            case SELECT_BASE:
                selectBase = true;
                List<BaseUnitData> baseUnitRegist = mModelInterface.getBaseInfos(true);
                // The adapter's third argument is false when the list was opened from the access
                // point "add to list" button.
                if (ControllManager.getInstance().getCalledViewItem() == VIEW_ITEM.ADD_TO_LIST) {
                    mSelectBaseAdapter = new BaseRegistUnitAdapter(this,
                            baseUnitRegist, false);
                } else {
                    mSelectBaseAdapter = new BaseRegistUnitAdapter(this,
                            baseUnitRegist, true);
                }
                mListSelectBase.setAdapter(mSelectBaseAdapter);
                mBtnSelectBaseSelect.setEnabled(false);
                mBtnSelectBaseDetails.setEnabled(false);

                // The buttons start disabled; a selection kept in baseSelectPosition is restored
                // below.
                if (baseSelectPosition < 0) {
                    // 一度も選択されていない
                    mBtnSelectBaseSelect.setEnabled(false);
                    mBtnSelectBaseDetails.setEnabled(false);
                } else {
                    BaseUnitData baseUnit = (BaseUnitData) mSelectBaseAdapter
                            .getItem(baseSelectPosition);
                    // Rows with a negative id cannot be chosen, so the buttons stay off.
                    if (baseUnit.getId() < 0) {
                        mBtnSelectBaseSelect.setEnabled(false);
                        mBtnSelectBaseDetails.setEnabled(false);
                    } else {
                        mListSelectBase.setSelection(baseSelectPosition);
                        mSelectBaseAdapter.setSelectable(baseSelectPosition);
                        mSelectBaseAdapter.notifyDataSetChanged();
                        mBtnSelectBaseDetails.setEnabled(baseUnit.isSelectable());
                        // From "add to list", Select is always enabled. Otherwise the base that is
                        // connected now by the user's choice (nonzero id and a nonzero user
                        // selected base) cannot be selected again; any other row follows
                        // isSelectable.
                        if (ControllManager.getInstance().getCalledViewItem() == VIEW_ITEM.ADD_TO_LIST) {
                            mBtnSelectBaseSelect.setEnabled(true);
                        } else if ((baseUnit.getId()) == mModelInterface
                                .getCurrentConnectedBaseNumber()
                                && mModelInterface
                                        .getUserSelectedBaseNumber() != 0
                                && (baseUnit.getId()) != 0) {
                            mBtnSelectBaseSelect.setEnabled(false);
                        } else {
                            mBtnSelectBaseSelect.setEnabled(baseUnit.isSelectable());
                        }
                    }
                }
                break;

            // Shows details of the base whose id vm holds; id 0 has its own summary.
            case BASE_DETAIL:
                baseDetail = true;

                int targetId = (int) vm.getSelectBaseId();

                List<BaseDetailRowData> dataList = new ArrayList<BaseDetailRowData>();

                // With id 0 only one row is shown: "id name" of the connected base, "id mac" when
                // its name is empty, or "-" when no base is connected. Select and Edit are
                // disabled and blanked.
                if (targetId == 0) {
                    // 親機自動切換情報を表示させるようにする
                    // タイトル部分に"親機自動切換情報"を設定
                    ((TextView) (findViewById(R.id.base_detail_title)))
                            .setText(getString(R.string.auto_details));
                    int id = mModelInterface
                            .getCurrentConnectedBaseNumber();

                    String baseText = "";
                    if (id > 0) {
                        // 接続中の親機がある場合は、その親機情報を設定
                        BaseInfoData baseUnit = mModelInterface
                                .getBaseInfo(id);
                        if (baseUnit.mName.isEmpty()) {
                            baseText = Integer.toString(id)
                                    + " " + baseUnit.mMacAddress;
                        } else {
                            baseText = Integer.toString(id)
                                    + " " + baseUnit.mName;
                        }
                    } else {
                        // 親機がない場合は、'-'を設定
                        baseText = "-";
                    }
                    dataList
                            .add(new BaseDetailRowData(
                                    getString(R.string.current_base_unit),
                                    baseText, false));
                    mBtnBaseDetailSelect.setEnabled(false);
                    mBtnBaseDetailEdit.setEnabled(false);
                    mBtnBaseDetailSelect.setText("");
                    mBtnBaseDetailEdit.setText("");
                } else {
                    // isCurrentConnect is true only when this base is connected and the user chose
                    // a base; it marks the MAC row and disables Select.
                    boolean isCurrentConnect = false;
                    BaseInfoData unit = mModelInterface.getBaseInfo(
                            targetId);

                    int id = (int) targetId;

                    if (id == mModelInterface.getCurrentConnectedBaseNumber()
                            && mModelInterface
                                    .getUserSelectedBaseNumber() != 0) {
                        isCurrentConnect = true;
                    }

                    ((TextView) (findViewById(R.id.base_detail_title))).setText(Integer
                            .toString(unit.mIndex)
                            + " "
                            + unit.mName);

                    dataList.add(new BaseDetailRowData(
                            getString(R.string.macaddress),
                            unit.mMacAddress, isCurrentConnect));
                    dataList.add(new BaseDetailRowData(
                            getString(R.string.ipaddress), unit.mIpAddress,
                            false));
                    dataList.add(new BaseDetailRowData(
                            getString(R.string.mobile_phones_name),
                            unit.mOwnName, false));

                    // Lists the access points bound to this base, one per line as "id ssid", or
                    // "id mac" when the SSID is empty, e.g. "3 Office\n5 " followed by a MAC
                    // address.
                    String wirelessApString = "";
                    List<WirelessApData> wireleeApList = mModelInterface
                            .getWirelessApInfos();
                    // Exactly ten entries are read, so getWirelessApInfos must return at least ten
                    // or get throws IndexOutOfBoundsException.
                    for (int i = 0; i < 10; i++) {
                        WirelessApData data = wireleeApList.get(i);
                        if (data.getBaseNumber() == targetId) {

                            if (!wirelessApString.isEmpty()) {
                                wirelessApString += "\n";
                            }

                            wirelessApString += Integer.toString(data.getId());
                            wirelessApString += " ";
                            if (data.getSsid().isEmpty()) {
                                wirelessApString += data.getMacAddress();
                            } else {
                                wirelessApString += data.getSsid();
                            }

                        }
                    }
                    dataList.add(new BaseDetailRowData(
                            getString(R.string.wireless_access_point),
                            wirelessApString, false));

                    // From "add to list", Select is always enabled and Edit is blanked, because
                    // the base is being chosen for an access point and is not being configured.
                    if (ControllManager.getInstance().getCalledViewItem() == VIEW_ITEM.ADD_TO_LIST) {
                        mBtnBaseDetailSelect.setEnabled(true);
                    } else if (isCurrentConnect) {
                        mBtnBaseDetailSelect.setEnabled(false);
                    } else {
                        mBtnBaseDetailSelect.setEnabled(true);
                    }
                    mBtnBaseDetailSelect.setText(getString(R.string.select));
                    if (ControllManager.getInstance().getCalledViewItem() == VIEW_ITEM.ADD_TO_LIST) {
                        mBtnBaseDetailEdit.setEnabled(false);
                        mBtnBaseDetailEdit.setText("");
                    } else {
                        mBtnBaseDetailEdit.setEnabled(true);
                        mBtnBaseDetailEdit.setText(getString(R.string.edit));
                    }
                }

                mBaseDetailAdapter = new BaseDetailAdapter(this, dataList);
                mListBaseDetail.setAdapter(mBaseDetailAdapter);
                break;

            // Shows the access points in use and offers to add the phone's current Wi-Fi network.
            case WIRELESS_AP:
                wirelessAp = true;

                List<WirelessApData> tmp = mModelInterface.getWirelessApInfos();
                // The loop runs from the end so that removing an entry does not shift the entries
                // still to be visited; entries with base number 0 or less are dropped.
                for (int i = tmp.size(); i > 0; i--) {
                    WirelessApData data = tmp.get(i - 1);
                    if (data.getBaseNumber() <= 0) {
                        tmp.remove(data);
                    }
                }

                mWirelessApAdapter = new WirelessApAdapter(this, tmp);
                mListWirelessAp.setAdapter(mWirelessApAdapter);
                mBtnWirelessApDelete.setEnabled(false);

                // The prepared entry is cleared first, so it stays null unless the phone's network
                // can be added.
                mModelInterface.setWirelessApDataForAddList(null);
                String ssid = mModelInterface.getWirelessSsid();
                boolean isSameMacAddress = false;

                // With no current SSID, or with an SSID already in the list, Add to list is
                // disabled.
                if (!ssid.isEmpty()) {
                    for (WirelessApData apData : tmp) {
                        if (apData.getSsid().equals(ssid)) {
                            isSameMacAddress = true;
                            break;
                        }
                    }

                    if (isSameMacAddress) {
                        mBtnWirelessApAddToList.setEnabled(false);
                    } else {
                        mBtnWirelessApAddToList.setEnabled(true);
                        // The entry offered for adding carries id 0 and base 0; the base is picked
                        // in the selection screen that opens next.
                        WirelessApData data = new WirelessApData(0, ssid,
                                ModelInterface.getInstance().getWirelessMacAddress(), 0);
                        mModelInterface.setWirelessApDataForAddList(data);
                    }
                } else {
                    mBtnWirelessApAddToList.setEnabled(false);
                }

                break;

            // Lists registered bases; OK stays disabled until a usable row is tapped.
            case DEREGISTRATION:
                deregistration = true;
                List<BaseUnitData> baseUnitDeregist = mModelInterface.getBaseInfos(true);
                mDeregistrationAdapter = new BaseRegistUnitAdapter(this,
                        baseUnitDeregist, false);
                mListDeregistration.setAdapter(mDeregistrationAdapter);
                mBtnDeregistrationOk.setEnabled(false);
                break;

            // Ringtone and contacts transfer share the transfer panel. START_RINGTONE clears the
            // body and takes the name of the current ringtone file; SEND_CONTACTS sets the
            // contacts flags and turns ringtoneView off.
            case START_RINGTONE:
            case SEND_CONTACTS:
                View contactsList;
                ringtoneView = true;
                if (key == VIEW_KEY.START_RINGTONE) {
                    sendContactsSetup = false;
                    mSendContactsBody.removeAllViews();
                    vm.setCurrentDataTransferType(DataTransfarType.RINGTONE);
                    MediaHandler handler = MediaHandler.getInstance(mContext);
                    String path = handler.getCurrentRingtonePath();
                    File file = new File(path);
                    ringtoneName = file.getName();
                    sendContactsSetup = false;
                    sendContactsView = false;
                } else {
                    vm.setCurrentDataTransferType(DataTransfarType.CONTACTS);
                    sendContactsSetup = true;
                    sendContactsView = true;
                    ringtoneView = false;
                }

                // When a contact list is already shown, Add to list is grayed once the list holds
                // maxContacts numbers or more.
                contactsList = mSendContactsBody.findViewById(R.id.list_contacts);
                if (contactsList != null) {
                    ListView lv = (ListView) contactsList.findViewById(R.id.list_contacts);
                    ContactsListAdapter ca;
                    ca = (ContactsListAdapter) lv.getAdapter();
                    if (maxContacts <= ca.getPhoneNumberCount()) {
                        mButtonSendContactsAddToList.setEnabled(ActionButton.ButtonType.GLEY);
                    } else {
                        mButtonSendContactsAddToList.setEnabled(true);
                    }
                } else {
                    mButtonSendContactsAddToList.setEnabled(true);
                }
                // On SEND_CONTACTS a transfer that ended OK leaves a clean body; any other status
                // reopens the progress view of that transfer.
                if (key == VIEW_KEY.SEND_CONTACTS) {
                    if (vm.getDataTransferStatus() == SendStatus.END_OK) {
                        mSendContactsBody.removeAllViews();
                    } else {
                        vm.recordSoftKeyPress(VIEW_ITEM.SEND_PROGRESS, true);
                    }
                    mButtonSendContactsSendAll.setLabel(R.string.button_send_all);
                    mButtonSendContactsSendAll.setEnabled(true);
                    mButtonSendContactsCancel.setLabel(R.string.cancel);

                } else {
                    // The ringtone view has no "send all" or "next" step.
                    mButtonSendContactsSendAll.setEnabled(false);
                    mButtonSendContactsBtn3.setEnabled(false);
                }

                break;

            // Add-to-list mode relabels the buttons to add, clear list and next; Add to list is
            // grayed when the list is full.
            case ADD_TO_LIST:
                addToList = true;
                vm.setCurrentSendContactsMenuType(SendContactsMenuType.ADD_TO_LIST);
                mButtonSendContactsAddToList.setLabel(R.string.button_add_to_list);

                contactsList = mSendContactsBody.findViewById(R.id.list_contacts);
                if (contactsList != null) {
                    ListView lv = (ListView) contactsList.findViewById(R.id.list_contacts);
                    ContactsListAdapter ca;
                    ca = (ContactsListAdapter) lv.getAdapter();
                    if (maxContacts <= ca.getPhoneNumberCount()) {
                        mButtonSendContactsAddToList.setEnabled(ActionButton.ButtonType.GLEY);
                    } else {
                        mButtonSendContactsAddToList.setEnabled(true);
                    }
                } else {
                    mButtonSendContactsAddToList.setEnabled(true);
                }
                mButtonSendContactsSendAll.setLabel(R.string.button_clear_list);
                mButtonSendContactsSendAll.setEnabled(true);
                mButtonSendContactsBtn3.setLabel(R.string.button_next);
                mButtonSendContactsBtn3
                        .setBackgroundResource(R.drawable.selector_data_transfer3);
                mButtonSendContactsBtn3.setEnabled(true);
                mButtonSendContactsBtn3.setVisibility(View.VISIBLE);

                break;

            // In handset selection only Send and Cancel are active.
            case SELECT_HANDSET:
                selectHandset = true;
                mButtonSendContactsAddToList.setEnabled(true);
                mButtonSendContactsSendAll.setEnabled(false);
                mButtonSendContactsBtn3.setEnabled(false);
                mButtonSendContactsCancel.setEnabled(true);
                mButtonSendContactsCancel.setLabel(R.string.cancel);
                break;

            // While sending and after the phonebook transfer ends, only btn_4 is active; its label
            // becomes Close once a result is known.
            case SEND_PROGRESS:
            case DATA_TRANSFER_PHONEBOOK_END:
                sendProgress = true;
                mButtonSendContactsSendAll.setEnabled(false);
                mButtonSendContactsAddToList.setEnabled(false);
                mButtonSendContactsBtn3.setEnabled(false);
                mButtonSendContactsCancel.setLabel(R.string.cancel);
                break;

            // No panel change for SEND_ALL; the tab and panel updates below still run.
            case SEND_ALL:
                break;
            // Opens the gallery; the picked image goes to the cropper in PICK_PICTURE and then to
            // REQUEST_CROP_PICK.
            case START_WALLPAPER:
                setIsDestroy(false);
                vm.setCurrentDataTransferType(DataTransfarType.WALLPAPER);
                GalleryHandler gh = GalleryHandler.getInstance(mContext);
                Intent i = gh.createStartupIntent();
                i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(i, ACTIVITY_REQUEST_CODE.PICK_PICTURE);
                break;
            // A ringtone transfer skips the list and goes straight to handset selection.
            case SEND_RINGTONE:
                vm.setCurrentDataTransferType(DataTransfarType.RINGTONE);
                vm.recordSoftKeyPress(VIEW_ITEM.SELECT_HANDSET, true);
                break;

            // Call states are only stored in vm; no panel on this screen changes for them.
            case PHONE_INCOMING:
            case PHONE_CALLING:
            case PHONE_CALLING_PRE:
            case PHONE_TALKING:
            case PHONE_CLOSING:
            case PHONE_BUSY:
            case PHONE_LOCK_HOLDING:
                vm.setView(key);
                return;

            // Keys this screen does not show only log and leave every panel as it was.
            default:
                errorLog(new Throwable(), "Illegal Arguments Error: key=" + key);
                return;
        }

        // The selected tab gets the solid background with a black label, the others a selector
        // with a white label.
        if (dialer) {
            mDialer.setBackgroundResource(R.drawable.draw_02_003);
            mImageDialer.setImageResource(R.drawable.draw_02_007_1);
            mTextDialer.setTextColor(getResources().getColor(R.color.black));
        } else {
            mDialer.setBackgroundResource(R.drawable.selector_02_005_1);
            mImageDialer.setImageResource(R.drawable.draw_02_007_2);
            mTextDialer.setTextColor(getResources().getColor(R.color.white));
        }

        if (calllog) {
            mCallLog.setBackgroundResource(R.drawable.draw_02_003);
            mImageCallLog.setImageResource(R.drawable.draw_02_008_1);
            mTextCallLog.setTextColor(getResources().getColor(R.color.black));
        } else {
            mCallLog.setBackgroundResource(R.drawable.selector_02_005_2);
            mImageCallLog.setImageResource(R.drawable.draw_02_008_2);
            mTextCallLog.setTextColor(getResources().getColor(R.color.white));
        }

        // The contacts tab always looks unselected, because it only opens the system picker.
        mContacts.setBackgroundResource(R.drawable.selector_02_005_2);
        mImageContacts.setImageResource(R.drawable.draw_02_009_2);
        mTextContacts.setTextColor(getResources().getColor(R.color.white));

        // Every settings and transfer screen belongs to the More tab.
        if (more || setting || registToBase || selectBase || baseDetail
                || wirelessAp || deregistration || ringtoneView
                || sendContactsView || sendContactsSetup || addToList
                || selectHandset || sendProgress) {
            mMore.setBackgroundResource(R.drawable.draw_02_003);
            mImageMore.setImageResource(R.drawable.draw_02_010_1);
            mTextMore.setTextColor(getResources().getColor(R.color.black));
        } else {

            mMore.setBackgroundResource(R.drawable.selector_02_005_3);
            mImageMore.setImageResource(R.drawable.draw_02_010_2);
            mTextMore.setTextColor(getResources().getColor(R.color.white));
        }
        // In the in-call views More is disabled and grayed, overriding the styling above.
        if (vm.getView() == VIEW_KEY.DIAL_ADDVIEW || vm.getView() == VIEW_KEY.DIAL_CALL_LOG) {
            mMore.setEnabled(false);
            mImageMore.setImageResource(R.drawable.draw_02_010_3);
            mTextMore.setTextColor(getResources().getColor(R.color.gray));
        } else {
            mMore.setEnabled(true);
        }

        // Exactly the panels whose flags are set become visible; the contacts panel is always
        // hidden.
        mDialerView.setVisibility(dialer ? View.VISIBLE : View.INVISIBLE);
        mCallLogView.setVisibility(calllog ? View.VISIBLE : View.INVISIBLE);
        mContactsView.setVisibility(View.INVISIBLE);
        mMoreView.setVisibility((more || setting) ? View.VISIBLE : View.INVISIBLE);
        mMoreList.setVisibility(more ? View.VISIBLE : View.INVISIBLE);
        mSettingView.setVisibility(setting ? View.VISIBLE : View.INVISIBLE);
        invalidateOptionsMenu();

        mRegistToBaseView.setVisibility(registToBase ? View.VISIBLE : View.INVISIBLE);
        mSelectBaseView.setVisibility(selectBase ? View.VISIBLE : View.INVISIBLE);
        mBaseDetailView.setVisibility(baseDetail ? View.VISIBLE : View.INVISIBLE);
        mWirelessApView.setVisibility(wirelessAp ? View.VISIBLE : View.INVISIBLE);
        mDeregistrationView.setVisibility(deregistration ? View.VISIBLE : View.INVISIBLE);
        // The transfer panel serves contacts setup, add to list, handset selection, progress and
        // the ringtone message.
        if (sendContactsSetup || sendContactsView || addToList || selectHandset || sendProgress || ringtoneView) {
            mSendContactsView.setVisibility(View.VISIBLE);
        } else {
            mSendContactsView.setVisibility(View.INVISIBLE);
        }

        // The transfer type decides the separator text and how the handset and progress lists are
        // built below.
        DataTransfarType type = vm.getCurrentDataTransferType();

        // The transfer body is composed in several steps, each keyed to one of the flags.
        if (sendContactsSetup || addToList || selectHandset || ringtoneView || sendProgress) {
            View view = mSendContactsBody.findViewById(R.id.send_contacts_message);
            ListView list = (ListView) mSendContactsBody.findViewById(R.id.list_contacts);
            // On SEND_CONTACTS an old empty-list message is removed here and inflated again at the
            // end of this method, leaving one copy.
            if (sendContactsSetup && !addToList && view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // For ringtone and wallpaper the handset list replaces the whole body.
            if (selectHandset && type != DataTransfarType.CONTACTS) {
                mSendContactsBody.removeAllViews();
            }
            // Coming to ADD_TO_LIST without a list on screen, the list is rebuilt from the
            // temporary store and scrolled to the position onPause saved.
            if (addToList
                    && list == null) {
                mContactList = TemporaryContacts.getInstance(getApplicationContext())
                        .retrieveTemporaryList();
                vm.setContactList(mContactList);
                ListView listView = inflateContactsList(null, true);
                if (listView != null) {
                    listView.setSelectionFromTop(vm.firstVisibleContactPosition, vm.yPosition);
                }

                TextView textView = (TextView) mSendContactsBody
                        .findViewById(R.id.send_contacts_message);
                if (textView != null) {
                    ((ViewGroup) textView.getParent()).removeView(textView);
                }
            }

            // Only the contacts setup and add-to-list views count names and photos here; the
            // handset, ringtone and progress views take the else-if branches.
            if (!selectHandset && !ringtoneView && !sendProgress) {
                int photoCount = 0;
                int nameCount = 0;
                // On ADD_TO_LIST with a list already shown, the body is rebuilt from the temporary
                // store, scrolled to the contact written last when it is found, and the counts are
                // read from the new adapter.
                if (!sendContactsSetup && list != null) {
                    mSendContactsBody.removeAllViews();
                    mContactList = TemporaryContacts.getInstance(mContext).retrieveTemporaryList();
                    vm.setContactList(mContactList);
                    ListView listView = inflateContactsList(null, true);
                    if (listView != null) {
                        // The current contact is read and then cleared, so this scroll target is
                        // used once.
                        int index = vm.findCurrentContact();
                        vm.setCurrentContact(null);
                        if (index >= 0) {
                            vm.firstVisibleContactPosition = index;
                        }
                        int y = vm.yPosition;
                        listView.setSelectionFromTop(vm.firstVisibleContactPosition, y);
                        ContactsListAdapter ca = (ContactsListAdapter) listView.getAdapter();
                        nameCount = ca.getCountDisplayName();
                        photoCount = ca.getCountPhoto();
                    }
                } else {
                    // On SEND_CONTACTS the counts stay 0 and only Add to list is updated for the
                    // list size.
                    View view1 = mSendContactsBody.findViewById(R.id.list_contacts);
                    if (view1 != null) {
                        ListView listView = (ListView) view1.findViewById(R.id.list_contacts);
                        ContactsListAdapter ca = (ContactsListAdapter) listView.getAdapter();
                        if (maxContacts <= ca.getPhoneNumberCount()) {
                            mButtonSendContactsAddToList.setEnabled(ActionButton.ButtonType.GLEY);
                        } else {
                            mButtonSendContactsAddToList.setEnabled(true);
                        }
                    } else {
                        mButtonSendContactsAddToList.setEnabled(true);
                    }
                }
                // While the AsyncDialog is writing contacts, the separator is not overwritten,
                // because the write runnables are still filling the counts.
                if (mAsyncDialog == null || !mAsyncDialog.isBusy()) {
                    mSendContactsSeparator.onChange(nameCount, photoCount);
                }
                // The separator's counts are kept in vm, so the handset and progress views can
                // show them later.
                vm.setCountHolder(mSendContactsSeparator.getCountHolder());
            } else if (type == DataTransfarType.CONTACTS) {
                // Contacts handset and progress views show the counts kept in vm.
                int nameCount = vm.getCountHolder().countDisplayName;
                int photoCount = vm.getCountHolder().countPhoto;
                mSendContactsSeparator.onChange(nameCount, photoCount);
                vm.setCountHolder(mSendContactsSeparator.getCountHolder());
            } else if (type == DataTransfarType.WALLPAPER) {
                // For non-contacts transfers the separator shows a fixed title.
                mSendContactsSeparator.setText(R.string.more_wallpaper);
            } else {
                mSendContactsSeparator.setText(R.string.more_ringtone);
            }
        }

        // Handset selection replaces any contact list with the handset list and relabels btn_1 to
        // Send.
        if (selectHandset) {

            ListView listContacts = (ListView) mSendContactsBody
                    .findViewById(R.id.list_contacts);
            if (listContacts != null) {
                mSendContactsBody.removeAllViews();
            }

            mButtonSendContactsAddToList.setLabel(R.string.button_send);
            List<PsInfoForTransfer> psInfoList = getPsInfoForTransferList();

            // The first inflation uses vm's reload flag; afterwards it is set to true, so later
            // visits reload.
            inflateHandsetList(psInfoList, vm.getReloadHandsetList());
            vm.setReloadHandsetList(true);

            // Send is grayed when there are no handsets, or when a ringtone or wallpaper transfer
            // has no target chosen.
            boolean isTarget = vm.hasAnyPsInfoTransferTarget(psInfoList);
            if (psInfoList.size() == 0 || (type != DataTransfarType.CONTACTS && !isTarget)) {
                mButtonSendContactsAddToList.setEnabled(ActionButton.ButtonType.GLEY);
            }
        }

        // The progress body is rebuilt on every visit from the handset list of the transfer.
        if (sendProgress) {
            DataTransferStatusLayout progressLayout = (DataTransferStatusLayout) findViewById(R.id.layout_progress);
            boolean isRetry = false;
            mSendContactsBody.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) (LayoutInflater
                    .from(this).inflate(R.layout.data_transfer_progress_list, mSendContactsBody));

            List<PsInfoForTransfer> psInfoList = getPsInfoForTransferList();

            // Without any contact photo the handset entry is taken out of the transfer list.
            if (!vm.hasAnyContactPhoto() && type == DataTransfarType.CONTACTS) {
                mCallInterface.removeHandsetFromPsInfoForTransferList();
            }

            SendStatus status;

            // END_NG stays once set; otherwise the status is worked out from the handset list.
            if (vm.getDataTransferStatus() == SendStatus.END_NG) {
                status = SendStatus.END_NG;
            } else {
                status = vm.getResultSendStatus(psInfoList);
            }

            progressLayout = (DataTransferStatusLayout) mSendContactsBody
                    .findViewById(R.id.layout_progress);
            progressLayout.addList(psInfoList);

            // END_OK shows the result without retry, END_NG the incomplete message with retry;
            // both set btn_4 to Close, while any other status keeps the progress title.
            if (status == SendStatus.END_OK) {
                vm.setDataTransferStatus(status);
                progressLayout.setTitle(R.string.title_result_no_retry);
                mButtonSendContactsCancel.setLabel(R.string.close);
            } else if (status == SendStatus.END_NG) {
                vm.setDataTransferStatus(status);
                progressLayout.setTitle(R.string.message_send_incomplete);
                mButtonSendContactsCancel.setLabel(R.string.close);
                isRetry = true;
            } else {
                progressLayout.setTitle(R.string.title_send_progress);
            }

            // Only contacts transfers show the totals and percentages.
            boolean hasTotal = false;
            boolean hasPercent = false;
            if (type == DataTransfarType.CONTACTS) {
                hasTotal = true;
                hasPercent = true;
            }

            // btn_1 listens to the progress adapter, so it can follow the state of the handset
            // rows.
            List<HandsetListAdapter.OnChangedListener> listenerList = new ArrayList<HandsetListAdapter.OnChangedListener>();
            listenerList.add(mButtonSendContactsAddToList);
            progressLayout.attachAdapter(listenerList, false, isRetry, hasTotal, hasPercent);
        }

        // The contacts setup view relabels the buttons, keeps Next disabled and adds the
        // empty-list message when it is absent.
        if (sendContactsSetup) {

            mButtonSendContactsAddToList.setLabel(R.string.button_add_to_list);
            mButtonSendContactsSendAll.setLabel(R.string.button_send_all);
            mButtonSendContactsBtn3.setEnabled(false);
            View view = mSendContactsBody
                    .findViewById(R.id.send_contacts_message);
            if (view == null) {
                LinearLayout ll = (LinearLayout) (LayoutInflater
                        .from(this).inflate(R.layout.data_transfer_send_contacts_list_empty,
                                mSendContactsBody));
            }

        }

        // The ringtone view shows the file name once; when the message is already present the text
        // is not set again.
        if (ringtoneView) {
            mButtonSendContactsAddToList.setLabel(R.string.button_send);
            mButtonSendContactsCancel.setLabel(R.string.cancel);
            TextView ringtone = (TextView) mSendContactsBody
                    .findViewById(R.id.send_contacts_message);
            if (ringtone == null) {
                LinearLayout ll = (LinearLayout) (LayoutInflater
                        .from(this).inflate(R.layout.data_transfer_send_ringtone,
                                mSendContactsBody));
                ringtone = (TextView) ll.findViewById(R.id.send_ringtone2);
                ringtone.setText(ringtoneName + "\n");
            }
        }
        viewTimeLog("selectView          :END  ");
    }

    /**
     * 発信/着信/不在着信タブ選択
     * 
     * @param item
     *            選択したタブ
     */
    private void selectCallTab(VIEW_ITEM item) {
        // Stores the tab in vm first, so later redraws return to it; then restyles the three tabs
        // and reloads the list for the tab's status. Any item that is not one of the three tabs
        // only logs.
        boolean outgoing = false;
        boolean incoming = false;
        boolean missed = false;
        CALL_LOG_STATUS status = CALL_LOG_STATUS.NON;

        vm.setSelectCallLogTab(item);

        switch (item) {
            case TAB_OUTGOING:
                outgoing = true;
                status = CALL_LOG_STATUS.OUTGOING_CALL;
                break;

            case TAB_INCOMING:
                incoming = true;
                status = CALL_LOG_STATUS.INCOMING_CALL;
                break;

            case TAB_MISSED:
                missed = true;
                status = CALL_LOG_STATUS.MISSED_CALL;
                break;

            default:
                errorLog(new Throwable(), "Illegal Arguments Error: item=" + item);
                return;
        }

        mOutgoingCall.setBackgroundResource(outgoing ? R.drawable.selector_tab_bg1_portrait
                : R.drawable.selector_tab_bg2_portrait);
        mIncomingCall.setBackgroundResource(incoming ? R.drawable.selector_tab_bg1_portrait
                : R.drawable.selector_tab_bg2_portrait);
        mMissedCall.setBackgroundResource(missed ? R.drawable.selector_tab_bg1_portrait
                : R.drawable.selector_tab_bg2_portrait);
        // A new adapter is built on each tab change, and then the background refresh updates the
        // rows.
        mCallLogDatas = mModelInterface.getCallLogData(status);
        mAdapter = new CallLogAdapter(this, mCallLogDatas, this);
        mCallLogList.setAdapter(mAdapter);
        debugLog(new Throwable(), "setAdapter");
        startDrawCallLogList();
    }

    /**
     * Starts a one-off refresh of the call log rows on a new HandlerThread. The AsyncTask only
     * posts the job to that thread and returns at once; the job updates the rows and redraws the
     * list through publishProgress.
     */
    private void startDrawCallLogList() {
        // Any running refresh is stopped first, so at most one refresher thread exists.
        stopDrawCallLogList();
        mHandlerThread = new HandlerThread("listThread");
        mHandlerThread.start();
        mLooper = mHandlerThread.getLooper();
        mListHandler = new Handler(mLooper);
        mThread = new AsyncTask<Object, Integer, List<CallLogData>>() {
            private List<CallLogData> mDatas = new ArrayList<CallLogData>();
            private boolean isUpdate = false;

            protected List<CallLogData> doInBackground(Object... params) {
                // The job runs on the HandlerThread and not in the AsyncTask's worker, and
                // stopDrawCallLogList quits that thread.
                mListHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A copy is walked, so replacing mCallLogDatas on a new tab does not
                        // change this loop.
                        mDatas.addAll(mCallLogDatas);
                        try {
                            // Waits 300 ms so the list can draw before the rows are updated.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            // DO NOTHING
                        }
                        // count is the number of updated rows since the last redraw; the list is
                        // redrawn every 10 updated rows and once at the end, e.g. 25 updates
                        // redraw at 10, at 20 and finally with 5.
                        int count = 0;
                        for (CallLogData data : mDatas) {
                            mModelInterface.getCallLogRealData(data);
                            if (data.isUpdate()) {
                                count++;
                                isUpdate = true;
                            }
                            if (count >= 10) {
                                publishProgress(count);
                                count = 0;
                            }
                        }
                        debugLog(new Throwable(), "resetAdapter");
                        publishProgress(count);
                    }
                });
                // The return value is not used; onPostExecute is empty.
                return mCallLogDatas;
            }

            // Redraws only when at least one row has changed.
            protected void onProgressUpdate(Integer... numbers) {
                if (isUpdate) {
                    mCallLogList.invalidateViews();
                    debugLog(new Throwable(), "onProgressUpdate:drawAdapter");
                }
            }

            /** バックグラウンド処理終了後に呼び出される. */
            @Override
            protected void onPostExecute(List<CallLogData> result) {
            }
        };
        mThread.execute();
    }

    /**
     * Cancels the task and quits the refresher thread's looper; a job that has not started is
     * dropped, and one that is running finishes its loop.
     */
    private void stopDrawCallLogList() {
        if (mThread != null) {
            mThread.cancel(true);
            mThread = null;
        }

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
            mListHandler = null;
        }
    }

    /**
     * クリップボードに文字列を格納する.
     * 
     * @param string
     *            格納するテキスト
     */
    private void setClip(String string) {
        // Copies text to the clipboard as a single plain-text item labelled "text_data".
        ClipData.Item item = new ClipData.Item(string);
        // The clip is tagged with the text/plain MIME type.
        String[] mimeType = new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN };
        ClipData cd = new ClipData(new ClipDescription("text_data", mimeType), item);
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(cd);
    }

    /**
     * クリップボードから文字列を取り出す.
     * 
     */
    private String getClip() {
        // Returns the text of the first clip item, or "" when the clipboard is empty or that item
        // has no text.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ClipData clip = cmb.getPrimaryClip();
        if (clip != null) {
            ClipData.Item item = clip.getItemAt(0);
            CharSequence text = item.getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    /**
     * Right alignment keeps the end of a long number visible; short numbers stay left aligned.
     */
    private void setUriGravity() {
        if (isWidthOver()) {
            mUri.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            mUri.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * True when the text is at least as wide as the field. Before layout the width is 0, so even
     * an empty field gives 0 <= 0 and true.
     */
    private boolean isWidthOver() {
        int w = mUri.getWidth();
        float textSize = mUri.getTextSize();
        android.graphics.Paint textPaint = new android.graphics.Paint();
        textPaint.setTextSize(textSize);
        if (w <= textPaint.measureText(mUri.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Handles taps on every list, told apart by the parent. Call log rows dial, More rows start
     * features, and base and access point rows set the adapter's selection and enable the matching
     * buttons.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
        if (parent.equals(mCallLogList)) {
            CallLogData callLogData = (CallLogData) listView.getAdapter().getItem(position);
            vm.setCallLogData(callLogData);
            vm.softKeyPress(VIEW_ITEM.LIST_CALL_LOG);
        } else if (parent.equals(mMoreList)) {
            // The item id from the More adapter, not the position, picks the action: 0 answering
            // system, 1 contacts, 2 wallpaper, 3 ringtone, 4 settings, 5 to 7 web pages.
            switch ((int) mMoreList.getItemIdAtPosition(position)) {
                case 0:
                    vm.softKeyPress(VIEW_ITEM.TAM);
                    break;
                // Contacts transfer needs an SD card and free storage; each check shows its own
                // dialog and stops.
                case 1:
                    if (!mModelInterface.isSdCardPresent(false)) {
                        vm.showNoSdCardDialog();
                        return;
                    }
                    if (!mModelInterface.checkExternalStorage()) {
                        vm.showMemoryFullDialog();
                        return;
                    }
                    // Earlier transfer files and state are reset and the handset list is copied
                    // before the send screen opens.
                    mModelInterface.deleteDataTransferResources();
                    vm.setReloadHandsetList(false);
                    vm.setDataTransferStatus(SendStatus.END_OK);
                    mCallInterface.clearRemoteStateTransferEndInfo();
                    mCallInterface.copyPsInfoForTransferList();
                    selectView(VIEW_KEY.START_CONTACTS);
                    vm.softKeyPress(VIEW_ITEM.SEND_CONTACTS);
                    break;
                // Same checks and reset as contacts; the gallery opens through START_WALLPAPER.
                case 2:
                    if (!mModelInterface.isSdCardPresent(false)) {
                        vm.showNoSdCardDialog();
                        return;
                    }
                    if (!mModelInterface.checkExternalStorage()) {
                        vm.showMemoryFullDialog();
                        return;
                    }
                    vm.setReloadHandsetList(false);
                    vm.setDataTransferStatus(SendStatus.END_OK);
                    mCallInterface.clearRemoteStateTransferEndInfo();
                    mCallInterface.copyPsInfoForTransferList();
                    selectView(VIEW_KEY.START_WALLPAPER);
                    break;
                // The ringtone must have a valid URI (error E5_01), a file path (E5_03) and a
                // supported format (E5_02) before anything is reset.
                case 3: {
                    if (!mModelInterface.isSdCardPresent(false)) {
                        vm.showNoSdCardDialog();
                        return;
                    }
                    MediaHandler handler = MediaHandler.getInstance(mContext);
                    if (!handler.checkRingtoneUri()) {
                        ViewManager.getInstance().startErrorView(ERROR_CODE.E5_01, null);
                        return;
                    }
                    String ringtonePath = handler.getRingtonePath();
                    if (ringtonePath == null) {
                        ViewManager.getInstance().startErrorView(ERROR_CODE.E5_03, null);
                        return;
                    }
                    if (!handler.checkFormat(new File(ringtonePath).getName())) {
                        ViewManager.getInstance().startErrorView(ERROR_CODE.E5_02, null);
                        return;
                    }
                    vm.setReloadHandsetList(false);
                    vm.setDataTransferStatus(SendStatus.END_OK);
                    mCallInterface.clearRemoteStateTransferEndInfo();
                    mCallInterface.copyPsInfoForTransferList();
                    // The path and URI of the ringtone are stored in the model for the transfer.
                    mModelInterface.setTransferRingtoneFile(ringtonePath);
                    mModelInterface.setTransferRingtoneUri(handler.getRingtoneUri());
                    selectView(VIEW_KEY.START_RINGTONE);
                    vm.setView(VIEW_KEY.START_RINGTONE);
                    break;
                }
                case 4:
                    vm.softKeyPress(VIEW_ITEM.SETTING);
                    break;
                // Items 5 to 7 open a web page; setIsDestroy(false) runs before leaving for the
                // browser.
                case 5:
                    setIsDestroy(false);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SUPPORT_URL)));
                    break;
                case 6:
                    setIsDestroy(false);
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.PrivacyPolicy_URL))));
                    break;
                case 7:
                    setIsDestroy(false);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(END_OF_SUPPORT_URL)));
                    break;
                default:
                    errorLog(new Throwable(), "Illegal Arguments Error: position=" + position);
                    break;
            }
        } else if (parent.equals(mListRegistToBase)) {
            // Rows with a negative id cannot be chosen. A usable row becomes the selection and
            // enables OK; OK is not disabled again by a later tap.
            BaseUnregistUnitAdapter adapter = (BaseUnregistUnitAdapter) listView.getAdapter();
            BaseUnitData baseUnit = (BaseUnitData) adapter.getItem(position);
            if (baseUnit.getId() < 0) {
                return;
            }
            adapter.setSelectable(position);
            adapter.notifyDataSetChanged();
            if (baseUnit.isSelectable()) {
                mBtnRegistToBaseOk.setEnabled(true);
            }
        } else if (parent.equals(mListSelectBase)) {
            BaseRegistUnitAdapter adapter = (BaseRegistUnitAdapter) listView.getAdapter();
            BaseUnitData baseUnit = (BaseUnitData) adapter.getItem(position);
            if (baseUnit.getId() < 0) {
                return;
            }
            // Kept in the static field so the selection survives the detail screen.
            baseSelectPosition = position;
            adapter.setSelectable(position);
            adapter.notifyDataSetChanged();
            mBtnSelectBaseDetails.setEnabled(baseUnit.isSelectable());
            // Same rules as restoring the selection in selectViewReal: from "add to list" only
            // isSelectable counts, otherwise the base that is connected now by the user's choice
            // cannot be selected again.
            if (ControllManager.getInstance().getCalledViewItem() == VIEW_ITEM.ADD_TO_LIST) {
                mBtnSelectBaseSelect.setEnabled(baseUnit.isSelectable());
            } else if (baseUnit.getId() == mModelInterface.getCurrentConnectedBaseNumber()
                    && mModelInterface.getUserSelectedBaseNumber() != 0
                    && baseUnit.getId() != 0) {
                mBtnSelectBaseSelect.setEnabled(false);
            } else {
                mBtnSelectBaseSelect.setEnabled(baseUnit.isSelectable());
            }
        } else if (parent.equals(mListWirelessAp)) {
            WirelessApAdapter adapter = (WirelessApAdapter) listView.getAdapter();
            WirelessApData apData = (WirelessApData) adapter.getItem(position);
            adapter.setSelectable(position);
            adapter.notifyDataSetChanged();
            // Delete is enabled only for a selectable row that is not the phone's own Wi-Fi MAC
            // address.
            mBtnWirelessApDelete.setEnabled(apData.isSelectable()
                    && !ModelInterface.getInstance().getWirelessMacAddress().equals(apData.getMacAddress()));
        } else if (parent.equals(mListDeregistration)) {
            // Same as register: a usable row enables OK, and nothing disables it again.
            BaseRegistUnitAdapter adapter = (BaseRegistUnitAdapter) listView.getAdapter();
            BaseUnitData baseUnit = (BaseUnitData) adapter.getItem(position);
            if (baseUnit.getId() < 0) {
                return;
            }
            adapter.setSelectable(position);
            adapter.notifyDataSetChanged();
            if (baseUnit.isSelectable()) {
                mBtnDeregistrationOk.setEnabled(true);
            }
        }
    }

    /**
     * Builds the delete confirmation for the row in selectableCallLogItem; OK sends the one-entry
     * delete event for that row.
     */
    private void createDialogDeleteCallLogDetail() {
        mDialogDeleteCallLogDetail = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title))
                .setMessage(getString(R.string.dialog_message_delete_detail_calllog))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CallLogData callLogData = (CallLogData) mCallLogList.getAdapter()
                                        .getItem(selectableCallLogItem);
                                vm.setCallLogData(callLogData);
                                vm.softKeyPress(VIEW_ITEM.DELETE_1RECODE_CALLLOG);
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
    }

    /**
     * Cancels and forgets the dialog; safe to call again because of the null test.
     */
    private void cancelDialogDeleteCallLogDetail() {
        if (mDialogDeleteCallLogDetail != null) {
            mDialogDeleteCallLogDetail.cancel();
            mDialogDeleteCallLogDetail = null;
        }
    }

    /**
     * Builds the number chooser for a contact with several numbers. With null or empty input it
     * returns and leaves the field as it was, so callers pass a list with more than one entry.
     */
    private void createDialogSelectNumber(List<CallLogData> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        // Kept so the click listener maps the clicked index back to a number.
        mSelectNumberData = dataList;
        PhoneNumberPickerAdapter adapter = new PhoneNumberPickerAdapter(DialActivity.this,
                dataList);

        mDialogSelectNumber = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_select_number))
                .setAdapter(adapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The reference is cleared on a pick, before the bounds check.
                                mDialogSelectNumber = null;
                                // An index beyond the list is ignored.
                                if (which >= mSelectNumberData.size()) {
                                    return;
                                }
                                CallLogData data = mSelectNumberData.get(which);
                                vm.setCallLogData(data);
                                vm.softKeyPress(VIEW_ITEM.SELECT_CONTACTS);
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
    }

    private void cancelDialogSelectNumber() {
        if (mDialogSelectNumber != null) {
            mDialogSelectNumber.cancel();
            mDialogSelectNumber = null;
        }
    }

    /**
     * Single choice between hold (0) and disconnect (1); the choice is written at once and the
     * dialog closes.
     */
    private void createDialogSelectLandlineCallHandling() {

        CharSequence[] items = new CharSequence[2];
        items[0] = getString(R.string.voice_quality_alarm_hold);
        items[1] = getString(R.string.voice_quality_alarm_disconnect);

        // A nonzero stored value checks the second item, so any value other than 0 shows as
        // disconnect.
        int flg = 0;

        if (mModelInterface.getWifiTalkAbortExec() != 0) {
            flg = 1;
        }

        // An open dialog is cancelled before mDialogSelect is replaced.
        if (mDialogSelect != null) {
            cancelDialogSelect();
        }

        mDialogSelect = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.select))
                .setSingleChoiceItems(items, flg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                mModelInterface.setWifiTalkAbortExec(which == 0 ? 0 : 1);

                                dialog.cancel();

                            }
                        }
                ).setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                ).create();
    }

    /**
     * Item 0 stores the empty URI, meaning the default ringtone. Item 1 opens the system ringtone
     * picker, whose reply arrives as SET_RINGTONE.
     */
    private void createDialogSelectRingtone() {

        CharSequence[] items = new CharSequence[2];
        items[0] = getString(R.string.default_ringtone);
        items[1] = getString(R.string.select_music);
        int flg = 0;
        // Any non-empty URI, including the silent marker, shows "select music" as checked.
        if (!mModelInterface.getLandlineRingtoneUri().toString().equals("")) {
            flg = 1;
        }

        if (mDialogSelect != null) {
            cancelDialogSelect();
        }
        mDialogSelect = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.select))
                .setSingleChoiceItems(items, flg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (which == 0) {
                                    mModelInterface.setLandlineRingtoneUri(Uri.parse(""));
                                } else {
                                    Uri uri = mModelInterface.getLandlineRingtoneUri();
                                    // The silent marker is passed as null, so the picker does not
                                    // get the marker string as a URI.
                                    if (uri.toString().equals(ModelInterface.RINGTONE_SILENT)) {
                                        uri = null;
                                    }
                                    setIsDestroy(false);

                                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                                            RingtoneManager.TYPE_RINGTONE);
                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);

                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                                    startActivityForResult(intent, ACTIVITY_REQUEST_CODE.SET_RINGTONE);
                                }

                                dialog.cancel();
                            }
                        }
                ).setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                ).create();
    }

    /**
     * Same as createDialogSelectRingtone for the intercom ringtone; the picker reply arrives as
     * SET_INTERCOM_RINGTONE.
     */
    private void createDialogSelectIntercomRingtone() {

        CharSequence[] items = new CharSequence[2];
        items[0] = getString(R.string.default_ringtone);
        items[1] = getString(R.string.select_music);
        int flg = 0;
        if (!mModelInterface.getIntercomRingtoneUri().toString().equals("")) {
            flg = 1;
        }

        if (mDialogSelect != null) {
            cancelDialogSelect();
        }
        mDialogSelect = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.select))
                .setSingleChoiceItems(items, flg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (which == 0) {
                                    mModelInterface.setIntercomRingtoneUri(Uri.parse(""));
                                } else {
                                    Uri uri = mModelInterface.getIntercomRingtoneUri();
                                    if (uri.toString().equals(ModelInterface.RINGTONE_SILENT)) {
                                        uri = null;
                                    }
                                    setIsDestroy(false);

                                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                                            RingtoneManager.TYPE_RINGTONE);
                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);

                                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                                    startActivityForResult(intent,
                                            ACTIVITY_REQUEST_CODE.SET_INTERCOM_RINGTONE);
                                }

                                dialog.cancel();
                            }
                        }
                ).setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                ).create();
    }

    /**
     * Cancels and forgets the dialog shared by the three single-choice dialogs.
     */
    private void cancelDialogSelect() {
        if (mDialogSelect != null) {
            mDialogSelect.cancel();
            mDialogSelect = null;
        }
    }

    /**
     * Replaces any open volume dialog with a new one filled from the saved DspConfig; the dialog's
     * button saves both volumes into a new DspConfig.
     */
    private void createDialogVolume() {

        cancelDialogVolume();// 音量選択ダイアログ

        mDialogVolume = new VolumeDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DspConfig config = new DspConfig();
                config.setSpeakerVolume(mDialogVolume.getSpeakerVolume());
                config.setMicrophoneVolume(mDialogVolume.getMicrophoneVolume());
                config.Save(DialActivity.this);
            }
        });

        // The dialog starts from the values saved last, loaded here.
        DspConfig config = new DspConfig();
        config.Load(DialActivity.this);
        mDialogVolume.setSpeakerVolume(config.getSpeakerVolume());
        mDialogVolume.setMicrophoneVolume(config.getMicrophoneVolume());
    }

    private void cancelDialogVolume() {
        if (mDialogVolume != null) {
            mDialogVolume.cancel();
            mDialogVolume = null;
        }
    }

    /**
     * OK sends vm the OK event; the base to deregister was stored in vm before the dialog opened.
     */
    private void createDialogConfirmDeregistration() {
        mDialogCfmDeregist = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title))
                .setMessage(getString(R.string.dialog_message_deregistration))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The confirmation has no data of its own: vm already holds the
                                // base id.
                                vm.softKeyPress(VIEW_ITEM.OK);
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
    }

    private void cancelDialogCfmDeregist() {
        if (mDialogCfmDeregist != null) {
            mDialogCfmDeregist.cancel();
            mDialogCfmDeregist = null;
        }
    }

    /**
     * Builds the editor for the name, IP address and handset name of the base vm holds. OK saves
     * only when a value changed; for the connected base, a new IP address drops the connection
     * choice and the handset name is marked for registering again.
     */
    private void createDialogEditBaseDetals() {
        // ダイアログ生成
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_base_details, null);

        int target = (int) vm.getSelectBaseId();
        final BaseInfoData unit = mModelInterface.getBaseInfo(target);

        // The old values are kept, so OK can tell what changed.
        final String strBeforeBaseUnitName = unit.mName;
        final String strBeforeIpAddress = unit.mIpAddress;
        final String strBeforeMobilePhonesName = unit.mOwnName;

        mEditDetailsBaseUnitName = (EditText) view
                .findViewById(R.id.edit_base_details_unit_name);
        mEditDetailsIpAddress = (EditText) view
                .findViewById(R.id.edit_base_details_ip_address);
        mEditDetailsMobilePhonesName = (EditText) view
                .findViewById(R.id.edit_base_details_mobile_name);
        mEditDetailsBaseUnitName.setText(strBeforeBaseUnitName);
        mEditDetailsBaseUnitName.setSelection(mEditDetailsBaseUnitName.getText().toString().length());
        mEditDetailsIpAddress.setText(strBeforeIpAddress);
        mEditDetailsMobilePhonesName.setText(strBeforeMobilePhonesName);

        // AlertDialog オブジェクト作成
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.edit_settings))
                .setView(view)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String strAfterBaseUnitName = mEditDetailsBaseUnitName.getText()
                                        .toString();
                                String strAfterIpAddress = mEditDetailsIpAddress.getText()
                                        .toString();
                                String strAfterMobilePhonesName = mEditDetailsMobilePhonesName
                                        .getText().toString();
                                // Double quotes in the handset name are stored as '*', e.g. Bob"s
                                // becomes Bob*s.
                                if (strAfterMobilePhonesName.toString().indexOf('"') != -1) {
                                    strAfterMobilePhonesName = strAfterMobilePhonesName.replace(
                                            '"', '*');
                                }
                                // When nothing changed, nothing is written, but the view is still
                                // redrawn.
                                if (!strAfterBaseUnitName
                                        .equals(strBeforeBaseUnitName)
                                        || !strAfterIpAddress
                                                .equals(strBeforeIpAddress)
                                        || !strAfterMobilePhonesName
                                                .equals(strBeforeMobilePhonesName)) {
                                    // 設定値に変更があれば、データを更新
                                    mModelInterface.updateBaseInfo((int) vm.getSelectBaseId(),
                                            strAfterBaseUnitName, strAfterIpAddress,
                                            strAfterMobilePhonesName);

                                    // 接続されている親機の場合のみ
                                    if ((int) vm.getSelectBaseId() == mModelInterface
                                            .getCurrentConnectedBaseNumber()) {

                                        // IPアドレスの値が変化した場合
                                        if (!strAfterIpAddress
                                                .equals(strBeforeIpAddress)) {
                                            // IP情報を未選択状態(0)にする
                                            try {
                                                // After an IP address change of the connected base,
                                                // the connected base number is set to 0 and the
                                                // selection is sent again.
                                                mModelInterface.setCurrentConnectedBaseNumber(Integer.parseInt("0"));
                                            } catch (NumberFormatException e) {
                                                errorLog(
                                                        new Throwable(),
                                                        "createDialogEditBaseDetals:onClick() Invalid parameter GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE = 0");
                                                mModelInterface
                                                        .setCurrentConnectedBaseNumber(0);
                                            }
                                            vm.softKeyPress(VIEW_ITEM.SELECT_BASE_ITEM);
                                        }
                                        // 登録モバイル名を読み込みなおす
                                        mCallInterface.setOwnNameRegistered(false);
                                    }
                                }
                                // Redraws the detail view so the new values appear.
                                refleshView();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();

        // Stored before the watcher is added, because the watcher reads the OK button through this
        // field.
        mDialogBaseDetail = alertDialog;
        // Each edit of the IP address checks it again and turns OK on or off.
        mEditDetailsIpAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                Button okbtn = mDialogBaseDetail
                        .getButton(AlertDialog.BUTTON_POSITIVE);
                String ipAddrStr = mEditDetailsIpAddress.getText().toString();
                // IP入力のチェック処理
                setButtonStateForIp(okbtn, ipAddrStr);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Opens the contact picker for the transfer list; the reply arrives as PICK_CONTACT.
     */
    public void requestPickContacts() {
        Intent i = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivityForResult(i, ACTIVITY_REQUEST_CODE.PICK_CONTACT);
    }

    /**
     * Reads the picked contact off the main thread and, on the main thread, appends it with
     * addList.
     */
    private void loadContact(Uri uri) {
        AsyncTask<Uri, Void, Contact> task = new AsyncTask<Uri, Void, Contact>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Contact doInBackground(Uri... params) {
                // The contact comes from the model; null stops before anything is added.
                return mModelInterface.getContact(params[0]);
            }

            @Override
            protected void onPostExecute(Contact c) {
                if (c == null) {
                    return;
                }
                List<String> phoneNumberList = c.getPhoneNumberList();
                if (phoneNumberList == null) {
                    return;
                }
                // A contact without phone numbers is ignored, because the transfer counts numbers.
                if (phoneNumberList.isEmpty()) {
                    return;
                }
                addList(c);
            }
        };
        task.execute(uri);
    }

    /**
     * Inflates a contact list into the transfer body and returns its ListView. The list is vm's
     * contact list plus contactList; the separator, the Next button and the temporary store listen
     * to the adapter's changes.
     */
    private ListView inflateContactsList(List<Contact> contactList, boolean showDeleteButton) {
        android.util.Log.d("TAG", "inflateContactsList called. reload=" + showDeleteButton);
        // Passing the body as the root attaches the inflated list to it.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.contacts_list, mSendContactsBody);
        ListView list = (ListView) parent.findViewById(R.id.list_contacts);

        // vm's list is used directly, so additions here also change vm's list; a null list becomes
        // a new empty one.
        mContactList = vm.getContactList();
        if (mContactList == null) {
            mContactList = new ArrayList<Contact>();
        }

        if (contactList != null) {
            mContactList
                    .addAll(contactList);
        }
        final int maxContacts = getResources().getInteger(R.integer.max_contacts);
        ContactsListAdapter adapter = (ContactsListAdapter) list.getAdapter();
        if (adapter != null) {
            if (maxContacts <= adapter.getPhoneNumberCount()) {
                mButtonSendContactsAddToList.setEnabled(ActionButton.ButtonType.GLEY);
            } else {
                mButtonSendContactsAddToList.setEnabled(true);
            }
        }

        // These three listeners are told by the adapter when rows or checks change.
        List<ContactsListAdapter.OnChangedListener> listenerList = new ArrayList<ContactsListAdapter.OnChangedListener>();
        listenerList.add(mSendContactsSeparator);
        listenerList.add(mButtonSendContactsBtn3);
        listenerList.add(TemporaryContacts.getInstance(mContext));
        ContactsListAdapter a = new ContactsListAdapter(this,
                mContactList, listenerList, showDeleteButton);
        a.setOnWriteContactListener(mModelInterface);
        // The adapter is also the scroll listener.
        list.setOnScrollListener(a);
        list.setAdapter(a);
        return list;
    }

    /**
     * Adds the handset title, the explanation and the handset list to the transfer body.
     * isProgress is passed to the adapter as its reload setting.
     */
    private ListView inflateHandsetList(List<PsInfoForTransfer> handsetList,
            boolean isProgress) {

        ListView handsetListView = (ListView) mSendContactsBody
                .findViewById(R.id.list_handset);
        android.util.Log.d("TAG", "inflateHandsetList called. reload=" + isProgress);
        // The empty-list message is removed so it does not appear over the handsets.
        View view = mSendContactsBody.findViewById(R.id.send_contacts_message);
        if (view != null) {
            mSendContactsBody.removeView(view);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        DataTransfarType type = vm.getCurrentDataTransferType();
        // The title and explanation are added once; the icon id marks them, and in the
        // non-contacts layout the icon exists but is hidden.
        if (mSendContactsBody.findViewById(R.id.view_send_contacts_icon) == null) {
            if (type == DataTransfarType.CONTACTS) {
                LinearLayout ll = (LinearLayout) (inflater.inflate(
                        R.layout.data_transfer_send_contacts_handset_list_title, mSendContactsBody));
                LinearLayout tv = (LinearLayout) (inflater.inflate(
                        R.layout.data_transfer_send_contacts_handset_list, mSendContactsBody));
                // The explanation is grayed when no photo has been written or no handset exists.
                if (vm.getCountHolder().countPhoto == 0 || handsetList.size() == 0) {
                    TextView text = (TextView) tv
                            .findViewById(R.id.explanation_send_contacts_handset_list);
                    text.setTextColor(Color.GRAY);
                }
                ImageView imageview = (ImageView) tv.findViewById(R.id.view_send_contacts_icon);
                imageview.setImageResource(R.drawable.draw_06_008);

            } else {

                LinearLayout ll = (LinearLayout) (inflater.inflate(
                        R.layout.data_transfer_send_contacts_handset_list_title, mSendContactsBody));
                ImageView imageview = (ImageView) ll.findViewById(R.id.view_send_contacts_icon);
                imageview.setVisibility(View.GONE);
                TextView title = (TextView) ll.findViewById(R.id.title_send_contacts);
                title.setText(R.string.title_select_handset);
                mButtonSendContactsCancel.setLabel(R.string.cancel);

            }
        }

        // Without any contact photo a contacts transfer marks the handset list as having no photo.
        boolean hasNoPhoto = !vm.hasAnyContactPhoto()
                && type == DataTransfarType.CONTACTS;
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.handset_list, mSendContactsBody);
        ListView list = (ListView) parent.findViewById(R.id.list_handset);
        List<HandsetListAdapter.OnChangedListener> listenerList = new ArrayList<HandsetListAdapter.OnChangedListener>();
        listenerList.add(mButtonSendContactsAddToList);

        // btn_1 listens to the handset adapter, so it can follow which handsets are chosen.
        HandsetListAdapter adapter = new HandsetListAdapter(this, handsetList,
                listenerList, isProgress, true, hasNoPhoto);
        list.setOnScrollListener(adapter);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Adds one picked contact to the transfer list, with its name and photo checked, by writing it
     * through saveContactsFile. The list's number count must stay at or below max_contacts.
     */
    private void addList(Contact c) {
        Log.d("DialActivity", "test2");
        c.setIsDisplayNameChecked(true);
        c.setIsPhotoChecked(true);

        List<Contact> contactList = new ArrayList<Contact>();
        View view = mSendContactsBody.findViewById(R.id.list_contacts);
        int count = 0;
        // With no list on screen the body is cleared and the contact is written as the first
        // entry; reload is true.
        if (view == null) {
            mSendContactsBody.removeAllViews();
            contactList.add(c);
            vm.setProgress(true);
            saveContactsFile(contactList, true, false, false, OutputFileType.PHOTO, true);
            return;
        }
        ListView lv = (ListView) view.findViewById(R.id.list_contacts);
        ContactsListAdapter ca;
        ca = (ContactsListAdapter) lv.getAdapter();

        // The limit counts phone numbers, not contacts: the numbers already listed plus this
        // contact's.
        count = ca.getPhoneNumberCount() + c.getPhoneNumberList().size();
        Log.d("DialActivity", "addList() PhoneNumberCount ="
                + ca.getPhoneNumberCount() + "PhoneNumberSize ="
                + c.getPhoneNumberList().size());
        final int maxContacts = getResources().getInteger(R.integer.max_contacts);
        // Example with max_contacts 100: 98 + 2 = 100 is added and grays the button, 98 + 3 = 101
        // shows the toast and is refused.
        if (maxContacts <= count) {
            mButtonSendContactsAddToList.setEnabled(ActionButton.ButtonType.GLEY);
            showToast(R.string.toast_max_add_list);
            if (maxContacts != count) {
                return;
            }
        }

        contactList.add(c);
        vm.setProgress(true);
        saveContactsFile(contactList, true, false, false, OutputFileType.PHOTO, true);
    }

    private List<PsInfoForTransfer> getPsInfoForTransferList() {
        return mCallInterface.getPsInfoForTransferList();
    }

    /**
     * The answer "yes" to the send-all confirmation: every contact is read and written in the
     * background.
     */
    @Override
    public void doPositiveAction() {
        readAsyncTask = new ReadAsyncTask();
        vm.setProgress(true);
        readAsyncTask.execute(0);
    }

    /**
     * The answer "no" to the send-all confirmation returns to the More list.
     */
    @Override
    public void doNegativeAction() {
        vm.setRecordViewItem(null);
        vm.softKeyPress(VIEW_ITEM.TAB_MORE);
    }

    /**
     * Progress dialog for saving contacts; it is the shared instance from getAsyncDialog.
     */
    private AsyncDialog getConfirmSaveContatsDialog(int count) {
        return getAsyncDialog(count, R.string.message_save_progress);
    }

    /**
     * Returns the one AsyncDialog, creating it with count and message_id only when none exists.
     */
    private AsyncDialog getAsyncDialog(int count, int message_id) {
        if (mAsyncDialog == null) {
            mAsyncDialog = new AsyncDialog(this, count, message_id);
        }
        return mAsyncDialog;
    }

    /**
     * Dismisses and cancels the dialog but keeps the instance, so the next getAsyncDialog reuses
     * it.
     */
    private void cancelAsyncDialog() {
        if (mAsyncDialog == null) {

        } else {
            Log.d("DialActivity", "cancelAsyncDialog() cancel");
            mSendContactListDisplayFlg = false;
            mAsyncDialog.dismissDialog();
            mAsyncDialog.cancel();
        }
    }

    /**
     * Cancels the dialog and drops it, so the next getAsyncDialog creates a new one.
     */
    private void cancelQueryContactsCountAsyncDialog() {
        if (mAsyncDialog == null) {

        } else {
            Log.d("DialActivity", "cancelQueryContactsCountAsyncDialog() cancel");
            mSendContactListDisplayFlg = false;
            mAsyncDialog.cancel();
            mAsyncDialog = null;
        }
    }

    /** 保存された全連絡先アイテム数取得実行・確認ダイアログ表示 */
    public void queryContactsCount() {
        // Counts all phone numbers inside the AsyncDialog, then shows the send-all confirmation
        // with this activity as its listener.
        final DialActivity parentActivity = this;
        List<Runnable> runnableList = new ArrayList<Runnable>();
        runnableList.add(createQueryContactsCountRunnable());
        Runnable[] runnables = runnableList.toArray(new Runnable[runnableList.size()]);
        // The confirm flag lets onPause close the dialogs if the user leaves during the question.
        vm.setConfirm(true);
        getConfirmSaveContatsDialog(0).run(new Runnable() {
            @Override
            public void run() {

                MessageUtility instance = MessageUtility.getInstance(parentActivity);
                String messageAdd = getString(R.string.message_confirm_send_all_level1);
                int maxContacts = getResources().getInteger(R.integer.max_contacts);

                // When the total passes max_contacts the stronger level2 message is shown, e.g.
                // 150 numbers against a limit of 100.
                instance.showConfirmDialog(R.layout.confirm_dialog, vm.getTotalContactsPhoneNumber() > maxContacts ? getString(R.string.message_confirm_send_all_level2) : messageAdd,
                        mContext.getResources().getStringArray(R.array.button_action2), parentActivity);
                Log.d("DialActivity", "queryContactsCount() Runnable end");
            }
        }, runnables);
    }

    /**
     * Stores the phone number total in vm for the confirmation message.
     */
    private Runnable createQueryContactsCountRunnable() {
        Runnable runnable = null;
        runnable = new Runnable() {
            public void run() {
                int count = mModelInterface.getPhonenumberCount();
                vm.setTotalContactsPhoneNumber(count);
                Log.d("DialActivity", "createQueryContactsCountRunnable() count=" + count);
            }
        };
        return runnable;
    }

    /**
     * Builds the job that writes one contact's name and photo through the model and adds to
     * countHolder what was written. isRfReadSeq true means a read of all contacts: checks are set
     * from the result rather than read from the user.
     */
    private Runnable createContact2FileRunnable(final Contact c, final CountHolder countHolder,
            final boolean isRfReadSeq, final boolean isSwitchSeq, final OutputFileType type) {
        return new Runnable() {
            // Set only when the user has left the transfer screens; the finally blocks then skip
            // counting.
            private boolean abort = false;

            public void run() {
                // If the view is no longer SEND_CONTACTS or ADD_TO_LIST the job stops before
                // writing anything.
                VIEW_KEY key = vm.getView();
                if (key != VIEW_KEY.SEND_CONTACTS && key != VIEW_KEY.ADD_TO_LIST) {
                    abort = true;
                    return;
                }
                // Contacts with the name unchecked are skipped, unless this is a read of all
                // contacts.
                if (!c.isDisplayNameChecked() && !isRfReadSeq) {
                    return;
                }
                boolean isNameWrite = false;
                boolean isPhotoWrite = false;

                // ALL always writes the name and writes the photo only when a bitmap exists,
                // setting the photo check to match.
                if (type == OutputFileType.ALL) {
                    c.setIsDisplayNameChecked(true);
                    try {
                        Bitmap bmp = c.createPhotoBitmap();
                        if (bmp == null) {
                            c.setIsPhotoChecked(false);
                            isPhotoWrite = false;
                        } else {
                            c.setIsPhotoChecked(true);
                            // onWrite with (false, true) writes the photo and reports success;
                            // with (true, false) it writes the name.
                            isPhotoWrite = mModelInterface.onWrite(c, false, true);
                        }
                        mModelInterface.onWrite(c, true, false);
                        isNameWrite = true;
                    } finally {
                        if (abort) {
                            return;
                        }
                        if (isNameWrite) {
                            // The name count grows by the number of phone numbers, e.g. a contact
                            // with 3 numbers adds 3.
                            countHolder.countDisplayName += c.getPhoneNumberList().size();
                            android.util.Log.d("TEST", "countHolder.countDisplayName="
                                    + countHolder.countDisplayName);
                        }
                        if (isPhotoWrite) {
                            countHolder.countPhoto++;
                            android.util.Log.d("TEST", "countHolder.countPhoto="
                                    + countHolder.countPhoto);
                        }
                    }
                    return;
                }

                // PHOTO type writes no name, and in that case the name check is not changed.
                if (type != OutputFileType.PHOTO) {
                    if (isRfReadSeq) {
                        c.setIsDisplayNameChecked(true);
                    }
                }

                try {

                    // The name is written for CONTACTS and other non-PHOTO types.
                    if (type != OutputFileType.PHOTO) {
                        mModelInterface.onWrite(c, true, false);
                        isNameWrite = true;
                    }
                    // Remembered so selectViewReal can scroll to the contact written last.
                    vm.setCurrentContact(c);
                    // A photo is written for every type except CONTACTS.
                    if (type != OutputFileType.CONTACTS) {
                        Bitmap bmp = c.createPhotoBitmap();
                        // When reading all contacts, the photo check ends true only if a bitmap
                        // existed and the write worked.
                        if (isRfReadSeq) {
                            c.setIsPhotoChecked(true);
                            if (bmp == null) {
                                isPhotoWrite = false;
                            } else {
                                isPhotoWrite = mModelInterface.onWrite(c, false, true);
                            }
                            if (!isPhotoWrite) {
                                c.setIsPhotoChecked(false);
                            }
                        } else {
                            // Otherwise the photo is written only if the user checked it and a
                            // bitmap exists.
                            if (c.isPhotoChecked() && bmp != null) {
                                isPhotoWrite = mModelInterface.onWrite(c, false, true);
                            }
                        }
                    }
                } finally {
                    if (abort) {
                        return;
                    }
                    if (isNameWrite) {
                        // Same counting as in the ALL branch: numbers for names, one per photo.
                        countHolder.countDisplayName += c.getPhoneNumberList().size();
                        android.util.Log.d("TEST", "countHolder.countDisplayName="
                                + countHolder.countDisplayName);
                    }
                    if (isPhotoWrite) {
                        countHolder.countPhoto++;
                        android.util.Log.d("TEST", "countHolder.countPhoto="
                                + countHolder.countPhoto);
                    }
                }
            }
        };
    }

    /**
     * Returns one job per contact, all adding to the same countHolder, or null for a null or empty
     * list.
     */
    private List<Runnable> createContact2FileRunnableList(List<Contact> contactList,
            CountHolder countHolder, boolean ignoreCheckBoxStatus, boolean isSwitchSeq,
            OutputFileType type) {
        if (contactList == null || contactList.size() == 0) {
            return null;
        }

        List<Runnable> runnables = new ArrayList<Runnable>();
        for (Contact c : contactList) {
            Runnable runnable = createContact2FileRunnable(c,
                    countHolder, ignoreCheckBoxStatus, isSwitchSeq, type);
            runnables.add(runnable);
        }
        return runnables;
    }

    /**
     * Writes a list of contacts through the AsyncDialog and then moves on. addToList first stores
     * the list in the temporary store; transitions picks handset selection over the add-to-list
     * view as the next step. vm's progress flag is checked between steps, so clearing it (onPause
     * does) stops the sequence.
     */
    private void saveContactsFile(List<Contact> list, boolean addToList,
            boolean ignoreCheckBoxStatus, boolean transitions, OutputFileType type, boolean reload) {
        // The wake lock is taken first; every early return below releases it.
        vm.saveContactsFileWakeLockOn();
        // The AsyncDialog count is the list size, but it is used only when no dialog exists yet.
        int syncProgressDialog = list != null ? list.size() : 0;

        SendContactsTextView.CountHolder countHolder = vm.getCountHolder();
        // Names are always counted again; photo counts are kept for the CONTACTS type, which
        // writes no photos.
        countHolder.countDisplayName = 0;
        if (type != OutputFileType.CONTACTS) {
            countHolder.countPhoto = 0;
        }
        List<Runnable> runnableList;
        TemporaryContacts tempContact = null;
        // In add-to-list mode the contacts go into the temporary store, so the list can be rebuilt
        // later.
        if (addToList) {
            // A cancel may arrive while this runs, so the progress flag is checked again after
            // each slow step.
            if (!vm.isProgress()) {
                vm.saveContactsFileWakeLockOff();
                return;
            }

            tempContact = TemporaryContacts.getInstance(getApplicationContext());
            if (list != null) {
                // reload is passed on to the temporary store.
                tempContact.saveTemporary(list, reload);
            }
            if (!vm.isProgress()) {
                vm.saveContactsFileWakeLockOff();
                if (vm.getCurrentSendContactsMenuType() == SendContactsMenuType.SEND_ALL) {
                    tempContact.deleteTemporary();
                }
                return;
            }

            // A null list from the store stops the sequence; in send-all mode the temporary data
            // is deleted as well.
            List<Contact> tempList = tempContact.retrieveTemporaryList();
            if (tempList == null) {
                vm.saveContactsFileWakeLockOff();
                if (vm.getCurrentSendContactsMenuType() == SendContactsMenuType.SEND_ALL) {
                    tempContact.deleteTemporary();
                }
                return;
            }
            int i = 0;
            for (Contact c : list) {
                Contact temp = tempList.get(i);
                i++;
            }
        }

        // ignoreCheckBoxStatus becomes isRfReadSeq of each job.
        runnableList = createContact2FileRunnableList(list,
                countHolder, ignoreCheckBoxStatus, transitions, type);
        if (runnableList == null) {
            vm.saveContactsFileWakeLockOff();
            if (vm.getCurrentSendContactsMenuType() == SendContactsMenuType.SEND_ALL) {
                tempContact.deleteTemporary();
            }
            return;
        }
        Runnable[] runnables = runnableList.toArray(new Runnable[runnableList.size()]);

        // In send-all mode a cancel deletes the temporary data.
        if (!vm.isProgress()) {
            vm.saveContactsFileWakeLockOff();
            if (vm.getCurrentSendContactsMenuType() == SendContactsMenuType.SEND_ALL) {

                tempContact.deleteTemporary();
            }
            return;
        }

        // Tells onPause that the dialog is running this sequence.
        mSendContactListDisplayFlg = true;
        getConfirmSaveContatsDialog(syncProgressDialog).run(new Runnable() {
            public void run() {
                // The completion runnable runs after all jobs.
                mSendContactListDisplayFlg = false;
                // When progress was cancelled, the transfer resources of send-all are deleted.
                if (!vm.isProgress()) {
                    vm.saveContactsFileWakeLockOff();
                    if (vm.getCurrentSendContactsMenuType() == SendContactsMenuType.SEND_ALL) {
                        ModelInterface.getInstance().deleteDataTransferResources();
                    }
                    return;
                }
                VIEW_KEY key = vm.getView();
                // If the user has left the transfer screens, nothing is done here.
                if (key != VIEW_KEY.SEND_CONTACTS && key != VIEW_KEY.ADD_TO_LIST) {

                } else {
                    // Next goes to handset selection with a clean body; adding a contact shows the
                    // add-to-list view again.
                    if (transitions) {
                        vm.recordSoftKeyPress(VIEW_ITEM.SELECT_HANDSET, true);
                        mSendContactsBody.removeAllViews();
                    } else {
                        vm.recordSoftKeyPress(VIEW_ITEM.ADD_TO_LIST, true);
                    }
                    vm.saveContactsFileWakeLockOff();

                    // Clearing progress ends the sequence, so onPause no longer cancels it.
                    vm.setProgress(false);
                }
            }
        }, runnables);
    }

    /**
     * Reads every contact for "send all" and hands them to saveContactsFile. onPause cancels it
     * while progress is set.
     */
    private class ReadAsyncTask extends AsyncTask<Integer, Integer, Boolean> {
        public ReadAsyncTask() {
        }

        // 背景処理が開始される前に呼ばれる
        protected void onPreExecute() {
            // Creates the shared dialog when needed and shows it before the read starts.
            getConfirmSaveContatsDialog(0);
            mAsyncDialog.showDialog();
            vm.saveContactsFileWakeLockOn();
        }

        protected Boolean doInBackground(Integer... count) {
            // Send-all mode tells the clean-up paths to delete temporary data on cancel.
            vm.setCurrentSendContactsMenuType(SendContactsMenuType.SEND_ALL);
            Log.d("TIME", "start ...");

            if (!vm.isProgress()) {
                vm.saveContactsFileWakeLockOff();
                return true;
            }

            // The read can take long; progress is checked before and after it.
            mContactList = mModelInterface.getContactsValue().contactList;
            vm.setContactList(mContactList);
            if (!vm.isProgress()) {
                vm.saveContactsFileWakeLockOff();
                return true;
            }

            int total = mContactList.size();

            // With no contacts the read stops and the screen returns to SEND_CONTACTS.
            if (total == 0) {
                cancel(true);
                mAsyncDialog.clearPendingProgressDialog();
                vm.setRecordViewItem(null);
                vm.softKeyPress(VIEW_ITEM.SEND_CONTACTS);
                vm.saveContactsFileWakeLockOff();
                return true;
            }
            Log.d("TIME", "end ...");
            // The total is passed, but the dialog made in onPreExecute already exists, so its
            // count stays.
            getConfirmSaveContatsDialog(total);
            // Every contact is added to the list and written with checks set from the results
            // (PHOTO type, reload false).
            saveContactsFile(mContactList, true, true, false, OutputFileType.PHOTO, false);

            return true;
        }

        protected void onPostExecute(Boolean result) {

        }
    }

    /**
     * Saves the list scroll position and stops any contact work or confirmation in progress, so
     * nothing runs on a hidden screen. The deregistration and base detail dialogs and the
     * no-SD-card dialog are closed too.
     */
    @Override
    protected void onPause() {
        android.util.Log.d("TEST", "onPause called.");

        // With a result shown (incomplete or done without retry), the confirm dialog is closed.
        DataTransferStatusLayout progressLayout = (DataTransferStatusLayout) mSendContactsBody
                .findViewById(R.id.layout_progress);
        if (progressLayout != null
                && (getString(R.string.message_send_incomplete).equals(progressLayout.getTitle())
                || getString(R.string.title_result_no_retry).equals(progressLayout.getTitle()))) {
            MessageUtility.getInstance(this).closeConfirmDialog();
        }
        // The first visible row and its top offset are saved, and selectViewReal restores them
        // with setSelectionFromTop.
        ListView list = (ListView) mSendContactsBody.findViewById(R.id.list_contacts);
        if (list != null) {
            int size = list.getCount();
            int index = list.getFirstVisiblePosition();
            vm.setFirstVisibleContactPosition(index);
            View v = list.getChildAt(0);
            if (v != null) {
                int offset = v.getTop();
                vm.setYPosition(offset);
            }
        }
        // During a confirmation both the question and its AsyncDialog close.
        if (vm.isConfirm()) {

            MessageUtility.getInstance(this).closeConfirmDialog();
            cancelAsyncDialog();
            vm.setConfirm(false);

        }
        // A save started by saveContactsFile keeps its dialog; any other progress dialog is
        // cancelled.
        if (vm.isProgress()) {

            if (!mSendContactListDisplayFlg) {
                cancelAsyncDialog();
            }
            // The read of all contacts is cancelled, and the model and temporary store are told
            // not to save it.
            if (readAsyncTask != null) {
                readAsyncTask.cancel(true);
                mModelInterface.setContactsValue(false);
                TemporaryContacts tempContact = TemporaryContacts
                        .getInstance(getApplicationContext());
                tempContact.settempDbSave(false);
                readAsyncTask = null;
            }
            // Progress clears only when both references are null; cancelAsyncDialog keeps
            // mAsyncDialog, so after it the flag stays set.
            if (readAsyncTask == null && mAsyncDialog == null) {
                vm.setProgress(false);
            }
        }

        // Open dialogs are dismissed so they do not stay attached to a paused window.
        if (mDialogCfmDeregist != null && mDialogCfmDeregist.isShowing()) {
            mDialogCfmDeregist.dismiss();
        }

        if (mDialogBaseDetail != null && mDialogBaseDetail.isShowing()) {
            mDialogBaseDetail.dismiss();
        }

        closeNoSdCardDialog();

        super.onPause();
    }


    /**
     * Makes the transfer copy of the picture; on success its name is stored in the model and
     * handset selection is recorded. A null name stops the transfer.
     */
    protected void requestFileTransfer(File file) {
        GalleryHandler gh = GalleryHandler.getInstance(mContext);
        String fileName = gh.makeTransferFile(file);
        if (fileName == null) {
            return;
        }
        mModelInterface.setTransferWallPaperFile(fileName);
        vm.recordSoftKeyPress(VIEW_ITEM.SELECT_HANDSET, true);
    }

    /**
     * リサイズしてギャラリー用に保存する
     * 
     * @param orgFile
     * 
     * @return true:正常 false:異常
     */
    protected boolean resizeAndSaveFile(File orgFile) {
        // Returns false when resizing gives no bitmap, when saving fails or when saving throws.
        boolean rtn = false;
        GalleryHandler gh = GalleryHandler.getInstance(mContext);
        // The resized bitmap is what goes to the gallery; orgFile itself is not changed here.
        Bitmap toGallery = gh.resizeFile(orgFile);
        if (null != toGallery) {
            try {
                // ギャラリーファイルを保存する
                rtn = gh.saveFileForGallery(orgFile, toGallery);
                if (!rtn) {
                    Log.e("Error", "resizeAndSaveFile() gallery file write error");
                }
            } catch (Exception e) {
                Log.e("Error", "resizeAndSaveFile()" + e.toString());
            }
        }
        Log.d("DialActivity ", "resizeAndSaveFile() rtn=" + rtn);
        return rtn;
    }

    /**
     * Ends a contacts transfer: the count dialog is dropped, transfer data and the body are
     * cleared, and either SEND_CANCEL is recorded for a running send or the screen returns to the
     * More list.
     */
    private void doCancelContactsDataTransfer(boolean inSendProgress) {
        cancelQueryContactsCountAsyncDialog();
        vm.clearDataTransferResource();
        mSendContactsBody.removeAllViews();
        if (inSendProgress) {
            vm.recordSoftKeyPress(VIEW_ITEM.SEND_CANCEL, true);
        } else {
            vm.setRecordViewItem(null);
            vm.softKeyPress(VIEW_ITEM.TAB_MORE);

        }
    }

    /**
     * Same clearing as doCancelContactsDataTransfer, but the screen goes back to an empty
     * SEND_CONTACTS instead of leaving the transfer.
     */
    private void doCancelContactsDataTransferForClearList() {
        cancelQueryContactsCountAsyncDialog();
        vm.clearDataTransferResource();
        mSendContactsBody.removeAllViews();
        vm.recordSoftKeyPress(VIEW_ITEM.SEND_CONTACTS, true);
    }

}
