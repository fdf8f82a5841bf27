/*
 * Drives the TAM screens. Following vm's view key, the layout switches between a start panel with
 * new and total message counts for TAM_START and a playback panel with the current message number
 * for TAM_PLAY. Button taps become VIEW_ITEM soft keys sent to vm.softKeyPress. Erase actions
 * first pass through a confirmation dialog held in mDialog, which is shown again on resume and
 * cancelled on destroy. View updates are posted through mHandler rather than applied inline, and
 * the back key is swallowed.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;

public class TamActivity extends BaseActivity implements View.OnClickListener {

    private Button mSkip;
    private Button mRepeat;
    private Button mStop;
    private Button mErase;
    private TextView mMessage1;
    private TextView mMessage2;

    private Button mPlay;
    private Button mEraseAll;
    private Button mAnswerOn;
    private Button mAnswerOff;
    private Button mSpeaker;
    private Button mDisconnect;

    private ImageView mImageSpeaker;
    private TextView mTextSpeaker;
    /**
     * Holds at most one confirmation dialog at a time. Each button and the cancel listener reset
     * it to null once the dialog is done.
     */
    private AlertDialog mDialog;

    private LinearLayout mStartView;
    private LinearLayout mPlayView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets this window appear over the lock screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.tam);

        mStartView = (LinearLayout) findViewById(R.id.layout_tam_start);
        mPlayView = (LinearLayout) findViewById(R.id.layout_tam_play);
        mMessage1 = (TextView) findViewById(R.id.message1);
        mMessage2 = (TextView) findViewById(R.id.message2);
        mPlay = (Button) findViewById(R.id.tam_play);
        mEraseAll = (Button) findViewById(R.id.tam_erase_all);
        mAnswerOn = (Button) findViewById(R.id.tam_answer_on);
        mAnswerOff = (Button) findViewById(R.id.tam_answer_off);
        mSkip = (Button) findViewById(R.id.tam_skip);
        mRepeat = (Button) findViewById(R.id.tam_repeat);
        mStop = (Button) findViewById(R.id.tam_stop);
        mErase = (Button) findViewById(R.id.tam_erase);
        mSpeaker = (Button) findViewById(R.id.tam_speaker);
        mImageSpeaker = (ImageView) findViewById(R.id.tam_image_speaker);
        mTextSpeaker = (TextView) findViewById(R.id.tam_text_speaker);
        mDisconnect = (Button) findViewById(R.id.tam_end);

        // All ten buttons get this listener here, but selectViewReal later detaches or restores
        // the four playback controls depending on the message number.
        mPlay.setOnClickListener(TamActivity.this);
        mEraseAll.setOnClickListener(TamActivity.this);
        mAnswerOn.setOnClickListener(TamActivity.this);
        mAnswerOff.setOnClickListener(TamActivity.this);
        mSkip.setOnClickListener(TamActivity.this);
        mRepeat.setOnClickListener(TamActivity.this);
        mStop.setOnClickListener(TamActivity.this);
        mErase.setOnClickListener(TamActivity.this);
        mSpeaker.setOnClickListener(TamActivity.this);
        mDisconnect.setOnClickListener(TamActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        selectView(vm.getView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When vm records another activity, the current view key is resubmitted. Otherwise the
        // panel is redrawn and any confirmation dialog still pending from before the pause is
        // shown again.
        if (!vm.getActivity().equals(this.getClass())) {
            vm.setView(vm.getView());
        } else {
            refleshView();
            if (mDialog != null) {
                mDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(), unlike dismiss(), fires the cancel listener, so an erase confirmation still
        // open here also sends PAUSE_ERASE_RELEASE.
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @Override
    public void refleshView() {
        debugLog(new Throwable(), "refleshView");
        selectView(vm.getView());
    }

    @Override
    public void setDialog() {
        debugLog(new Throwable(), "setDialog");
    }

    @Override
    public void setToast() {
    }

    /**
     * Closes only the progress and firmware-update dialogs; a confirmation held in mDialog is left
     * open.
     */
    @Override
    public void setIns() {
        cancelDialogBase();
    }

    private void cancelDialogBase() {
        closeProgressDialog();
        closeFirmwareUpdatingProgressDialog();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.tam_end:
            vm.softKeyPress(VIEW_ITEM.DISCONNECT);
            break;
        case R.id.tam_erase_all:
            showDialog(VIEW_ITEM.ERASE_ALL_MESSAGES,
                    R.string.confirm_erase_all_messages);
            break;
        case R.id.tam_answer_on:
            vm.softKeyPress(VIEW_ITEM.ANSWER_ON);
            break;
        case R.id.tam_answer_off:
            vm.softKeyPress(VIEW_ITEM.ANSWER_OFF);
            break;
        case R.id.tam_play:
            vm.softKeyPress(VIEW_ITEM.PLAY_MESSAGES);
            break;
        case R.id.tam_skip:
            vm.softKeyPress(VIEW_ITEM.SKIP);
            break;
        case R.id.tam_repeat:
            vm.softKeyPress(VIEW_ITEM.REPEAT);
            break;
        case R.id.tam_stop:
            vm.softKeyPress(VIEW_ITEM.STOP);
            break;
        // Playback is paused with PAUSE_ERASE before asking. OK then sends ERASE, while Cancel,
        // back or a touch outside the dialog sends PAUSE_ERASE_RELEASE. Erase-all sends nothing
        // until its OK.
        case R.id.tam_erase:
            vm.softKeyPress(VIEW_ITEM.PAUSE_ERASE);
            showDialog(VIEW_ITEM.ERASE, R.string.confirm_erase_message);
            break;
        // With a Bluetooth headset present, the user picks the output device from a dialog.
        // Otherwise the output toggles between receiver and speaker based on isSpeakerOn.
        case R.id.tam_speaker:
            if (mModelInterface.isDetectBluetoothHeadset()) {
                createDialogChoiceOutputDevice();
                mDialogChoiceOutputDevice.show();

            } else {
                if (mModelInterface.isSpeakerOn()) {
                    vm.softKeyPress(VIEW_ITEM.RECEIVER);
                } else {
                    vm.softKeyPress(VIEW_ITEM.SPEAKER);
                }
                // selectViewReal copies isSpeakerEnabled onto the button, and the
                // clearSpeakerEnabledTimer override redraws through selectView so the button
                // reflects the flag again.
                isSpeakerEnabled = false;
                startSpeakerEnabledTimer();
            }
            break;
        default:
            errorLog(new Throwable(), "Illegal view id: id=" + view.getId()); //$NON-NLS-1$
            return;
        }
    }

    /**
     * Posts the redraw through mHandler instead of running it at once, so the view is updated when
     * that handler's queue reaches it, not inside the caller.
     */
    private void selectView(final VIEW_KEY key) {
        final VIEW_KEY f_key = key;
        DebugLog.d(new Throwable(), "selectView called. key:" + key);
        mHandler.post(new Runnable() {
            public void run() {
                selectViewReal(f_key);
            }
        });
    }

    /**
     * The speaker image and enabled state are refreshed on every call, even for an unexpected key,
     * before the panel switch.
     */
    private void selectViewReal(final VIEW_KEY key) {
        setSpeakerButtonImage(mImageSpeaker, mTextSpeaker);
        mSpeaker.setEnabled(isSpeakerEnabled);

        int count;
        switch (key) {
        case TAM_START:
            mStartView.setVisibility(View.VISIBLE);
            mPlayView.setVisibility(View.GONE);
            count = mCallInterface.getTamMessageNew();
            int total = mCallInterface.getTamMessageTotal();
            mMessage1.setText(getString(R.string.message_new) + " " + count); //$NON-NLS-1$
            mMessage2.setText(getString(R.string.message_total) + " " + total); //$NON-NLS-1$
            // dismiss() does not fire the cancel listener, so returning to TAM_START drops a
            // pending erase dialog without sending PAUSE_ERASE_RELEASE.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            break;
        case TAM_PLAY:
            mStartView.setVisibility(View.GONE);
            mPlayView.setVisibility(View.VISIBLE);
            count = mCallInterface.getTamMessageNum();
            // With message number 0, the text is blanked and skip, repeat, stop and erase lose
            // their listener, so taps do nothing. A number such as 3 shows the message label
            // followed by a space and 3, and reattaches the listeners.
            if (count == 0) {
                mMessage1.setText(""); //$NON-NLS-1$
                mSkip.setOnClickListener(null);
                mRepeat.setOnClickListener(null);
                mStop.setOnClickListener(null);
                mErase.setOnClickListener(null);
            } else {
                mMessage1.setText(getString(R.string.message) + " " + count); //$NON-NLS-1$
                mSkip.setOnClickListener(TamActivity.this);
                mRepeat.setOnClickListener(TamActivity.this);
                mStop.setOnClickListener(TamActivity.this);
                mErase.setOnClickListener(TamActivity.this);
            }
            mMessage2.setText(""); //$NON-NLS-1$
            break;
        default:
            errorLog(new Throwable(), "Illegal View: key=" + key); //$NON-NLS-1$
            return;
        }
    }

    /**
     * Any open confirmation is cancelled first, firing its own cancel listener, before the new
     * dialog replaces it. Only the single-message erase prompt sends PAUSE_ERASE_RELEASE when
     * declined; for erase-all, declining just clears mDialog.
     */
    private void showDialog(final VIEW_ITEM item, final int messageId) {
        if (mDialog != null) {
            mDialog.cancel();
        }
        mDialog = new AlertDialog.Builder(TamActivity.this)
                .setTitle(R.string.dialog_title)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        vm.softKeyPress(item);
                        mDialog = null;
                    }
                })
                .setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            public void onCancel(final DialogInterface dialog) {
                                if (messageId == R.string.confirm_erase_message) {
                                    vm.softKeyPress(VIEW_ITEM.PAUSE_ERASE_RELEASE);
                                }
                                mDialog = null;

                        }
                    })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        if (messageId == R.string.confirm_erase_message) {
                            vm.softKeyPress(VIEW_ITEM.PAUSE_ERASE_RELEASE);
                        }
                        mDialog = null;
                    }
                })
                .create();
        // Back and touches outside count as cancel, taking the same release path as the Cancel
        // button.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * Besides the superclass work, redraws the current view so the speaker button picks up
     * isSpeakerEnabled once the timer is cleared.
     */
    @Override
    protected void clearSpeakerEnabledTimer() {
        super.clearSpeakerEnabledTimer();
        selectView(vm.getView());
    }

    /**
     * Back is consumed on both key down and key up, so the default back handling never runs on
     * this screen.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
