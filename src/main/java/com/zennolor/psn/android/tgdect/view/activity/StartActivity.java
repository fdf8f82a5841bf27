/*
 * Hosts the start screens on top of DialActivity. It registers itself with the view manager vm and
 * the model, keeps the screen that vm names in step across the activity lifecycle, and closes
 * itself when vm has been flagged to finish. Menu entries are shown according to the current view
 * key and call-log tab. A chosen entry either opens a confirmation dialog, whose OK forwards a
 * VIEW_ITEM to vm.menuKeyPress, or starts a settings activity. The back key is mapped from the
 * view key to a cancel button or a view change, and startGallarySend turns a picked image into a
 * wallpaper transfer, cropping it first when needed.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.tgdect.debug.Preferences;
import com.zennolor.psn.android.tgdect.debug.VoiceQualityAlarmSettings;
import com.zennolor.psn.android.tgdect.model.TELEPHONE_STATE;
import com.zennolor.psn.android.tgdect.model.ifandroid.GalleryHandler;
import com.zennolor.psn.android.tgdect.view.manager.DataTransfarType;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;

import java.io.File;

public class StartActivity extends DialActivity {

    /**
     * Written to the NeedFirstWiFiConnectDetection general setting each time this activity is
     * created.
     */
    private final int NONEED_FIRST_WIFI_CONNECT_DETECTION = 0;

    /**
     * Only the call-log delete confirmation is kept here, so cancelCallLogAllDelete can close it
     * later. The exit confirmation is shown without a reference and cannot be cancelled that way.
     */
    private AlertDialog mDialogCallLogAllDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.d("StartActivity", "StartActivity onCreate");

        GeneralSettingsUtility.setInt(
                getContentResolver(),
                "NeedFirstWiFiConnectDetection",
                NONEED_FIRST_WIFI_CONNECT_DETECTION);

        // Registration with vm and the model happens before super.onCreate, so whatever the
        // superclass does during creation already finds this activity recorded.
        vm.setStartActivitySend(true);
        vm.setActivity(StartActivity.this);
        mModelInterface.setContext(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        vm.setActivity(StartActivity.this);
        // The current view key is handed back to vm.setView unchanged, but only when isDestory()
        // reports true.
        if (isDestory()) {
            vm.setView(vm.getView());
        }
        super.onRestart();
    }

    @Override
    protected void onStart() {
        // A finish request set on vm is consumed here. The flag is cleared first so it fires only
        // once, then the volume keys are bound to the ring stream and the activity finishes.
        if (vm.isFinish()) {
            debugLog(new Throwable(), "FINISH:onStart");
            vm.setFinishOff();
            setVolumeControlStream(AudioManager.STREAM_RING);
            finish();
        }
        // super.onStart still runs after finish(), since Android throws when an overridden
        // lifecycle callback skips its superclass call.
        super.onStart();
    }

    @Override
    protected void onResume() {
        if (vm.isFinish()) {
            debugLog(new Throwable(), "FINISH:onResume");
            vm.setFinishOff();
            setVolumeControlStream(AudioManager.STREAM_RING);
            finish();
        }
        super.onResume();
        // Set again after super.onResume so the hardware volume keys adjust the ring stream while
        // this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_RING);
        if (vm.getActivity() != null) {
            // vm.getActivity() is compared to this class object. When vm records a different
            // activity, the current view key is passed to setView again.
            if (!vm.getActivity().equals(this.getClass())) {
                vm.setView(vm.getView());
            }
        } else {
            Log.d("StartActivity", "onResume: getActivity() is null.");
        }
        // On resume, a background incoming flag switches the view to PHONE_INCOMING only if the
        // telephone state is IDLE. With any other state the view is left as it is.
        if (mModelInterface.getTelephoneState() == TELEPHONE_STATE.IDLE
                && mModelInterface.getBackgroundIncomingflg()) {
            vm.setView(VIEW_KEY.PHONE_INCOMING);
        }
    }

    /**
     * Both entries start hidden and are switched on per view key. For example, START_CALL_LOG with
     * TAB_INCOMING shows Exit and a Delete entry titled for incoming calls, while DIAL_CALL_LOG
     * with TAB_MISSED shows neither. Returning false for an unknown view or tab keeps Android from
     * showing the menu this time.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        setTextColorAllOptionsMenu(
                menu,
                getResources().getColor(R.color.white)
                );
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_exit).setVisible(false);

        switch (vm.getView()) {
            case START_DIAL:
                menu.findItem(R.id.action_exit).setVisible(true);
                break;
            case START_CALL_LOG:
            case DIAL_CALL_LOG:
                // START_CALL_LOG and DIAL_CALL_LOG share the tab handling; only the start variant
                // also offers Exit.
                if (vm.getView() == VIEW_KEY.START_CALL_LOG) {
                    menu.findItem(R.id.action_exit).setVisible(true);
                }
                switch (vm.getSelectCallLogTab()) {
                case TAB_OUTGOING:
                    menu.findItem(R.id.action_delete).setVisible(true);
                    menu.findItem(R.id.action_delete).setTitle(
                            R.string.delete_outgoing_calllog);
                    // Runs after setTitle and receives the same string id with white, so a changed
                    // title needs both calls kept in step.
                    setTextColorOptionsMenu(
                            menu.findItem(R.id.action_delete),
                            R.string.delete_outgoing_calllog,
                            getResources().getColor(R.color.white)
                            );
                    break;
                case TAB_INCOMING:
                    menu.findItem(R.id.action_delete).setVisible(true);
                    menu.findItem(R.id.action_delete).setTitle(
                            R.string.delete_incoming_calllog);
                    setTextColorOptionsMenu(
                            menu.findItem(R.id.action_delete),
                            R.string.delete_incoming_calllog,
                            getResources().getColor(R.color.white)
                            );
                    break;
                // The missed-call tab gets no Delete entry, and onOptionsItemSelected likewise
                // opens no dialog for it.
                case TAB_MISSED:
                    break;
                default:
                    errorLog(new Throwable(), "Illegal Arguments Error: key=" //$NON-NLS-1$
                            + vm.getView() + " tab=" //$NON-NLS-1$
                            + vm.getSelectCallLogTab());
                    return false;
                }
                break;
            case START_MORE:
                menu.findItem(R.id.action_exit).setVisible(true);
                break;
            case START_SETTING:
                break;
            case BASE_SEARCH:
            case REGISTER_TO_BASE:
            case SELECT_BASE:
            case BASE_DETAIL:
            case WIRELESS_AP:
            case DEREGISTRATION:
            case ADD_TO_LIST:
            case SEND_CONTACTS:
            case SELECT_HANDSET:
                break;
            default:
                errorLog(new Throwable(), "Illegal Arguments Error: key=" //$NON-NLS-1$
                        + vm.getView());
                return false;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Inflates the shared dialog layout up front for every item, even for items that use no
     * dialog. Delete and Exit fill in its message and checkbox and show it; OK forwards DELETE or
     * EXIT to vm.menuKeyPress, while Cancel does nothing. Every path except the early returns ends
     * in super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View viewDlg = inflater.inflate(R.layout.dialog, null);
        TextView dialogMessage = (TextView) viewDlg
                .findViewById(R.id.dialog_message);
        CheckBox chkDontShow = (CheckBox) viewDlg
                .findViewById(R.id.dialog_check);

        switch (item.getItemId()) {
        case R.id.action_edit:
        case R.id.action_remove:
            viewToast("No Created");
            break;
        case R.id.action_delete:
            // The do-not-show checkbox belongs only to the exit prompt, so it is hidden for
            // delete.
            chkDontShow.setVisibility(View.GONE);
            if (vm.getView() == VIEW_KEY.START_CALL_LOG
                    || vm.getView() == VIEW_KEY.DIAL_CALL_LOG) {
                switch (vm.getSelectCallLogTab()) {
                case TAB_OUTGOING:
                    dialogMessage
                            .setText(getString(R.string.dialog_message_delete_outgoing_calllog));
                    break;
                case TAB_INCOMING:
                    dialogMessage
                            .setText(getString(R.string.dialog_message_delete_incoming_calllog));
                    break;
                case TAB_MISSED:
                    // No dialog exists for missed calls; the item goes straight to the superclass.
                    return super.onOptionsItemSelected(item);
                default:
                    errorLog(new Throwable(), "Illegal Arguments Error: key=" //$NON-NLS-1$
                            + vm.getView()
                            + " tab=" //$NON-NLS-1$
                            + vm.getSelectCallLogTab());
                    return false;
                }
                // Stored so setIns can cancel it. When the view is not a call-log screen, no
                // dialog is built and the item falls through to the superclass.
                mDialogCallLogAllDelete = new AlertDialog.Builder(StartActivity.this)
                .setTitle(getString(R.string.dialog_title))
                .setView(viewDlg)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        vm.menuKeyPress(VIEW_ITEM.DELETE);
                    }
                })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // none
                    }
                })
                .show();
            }
            break;
        case R.id.action_debug:
            startActivity(new Intent(this, Preferences.class));
            break;
        case R.id.action_exit:
            // isExitDialog decides whether to confirm. Once the user ticks the checkbox and
            // presses OK, setExitDialog(false) makes later exits call vm.menuKeyPress(EXIT)
            // directly.
            if (mModelInterface.isExitDialog()) {
                dialogMessage
                        .setText(getString(R.string.dialog_message_exit));
                chkDontShow.setVisibility(View.VISIBLE);
                new AlertDialog.Builder(StartActivity.this)
                        .setTitle(getString(R.string.dialog_title))
                        .setView(viewDlg)
                        .setPositiveButton(getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog,
                                            final int which) {
                                        // The checkbox is read only on OK, so ticking it and then
                                        // cancelling keeps the prompt.
                                        if (chkDontShow.isChecked()) {
                                            mModelInterface
                                                    .setExitDialog(false);
                                        }
                                        vm.menuKeyPress(VIEW_ITEM.EXIT);
                                    }
                                })
                        .setNegativeButton(getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog,
                                            final int which) {
                                        // none
                                    }
                                })
                        .show();
            } else {
                vm.menuKeyPress(VIEW_ITEM.EXIT);
            }
            break;
        case R.id.action_test_voice_quality_alarm:
            startActivity(new Intent(this, VoiceQualityAlarmSettings.class));
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On back, each listed view key is handled here and the event is consumed by returning true,
     * so the superclass never sees it. REGISTER_TO_BASE reuses the select-base cancel button, and
     * the data-transfer screens all share the send-contacts cancel button. The main views and
     * unknown keys fall through to super.onKeyUp.
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VIEW_KEY key = vm.getView();
            switch (key) {
            // Settings and the TAM screens go back to START_MORE directly rather than through a
            // button.
            case START_SETTING:
                vm.setView(VIEW_KEY.START_MORE);
                return true;
            case REGISTER_TO_BASE:
                mBtnSelectBaseCancel.performClick();
                return true;
            case SELECT_BASE:
                mBtnSelectBaseCancel.performClick();
                return true;
            case BASE_DETAIL:
                mBtnBaseDetailCancel.performClick();
                return true;
            case WIRELESS_AP:
                mBtnWirelessApCancel.performClick();
                return true;
            case DEREGISTRATION:
                mBtnDeregistrationCancel.performClick();
                return true;
            case ADD_TO_LIST:
            case SEND_CONTACTS:
            case SELECT_HANDSET:
            case START_CONTACTS:
            case START_WALLPAPER:
            case START_RINGTONE:
            case SEND_RINGTONE:
            case DATA_TRANSFER_PHONEBOOK_END:
            case SEND_CANCEL:
            case SEND_PROGRESS:
            case SEND_ALL:
                mButtonSendContactsCancel.performClick();
                return true;
            case TAM_START:
            case TAM_PLAY:
                vm.setView(VIEW_KEY.START_MORE);
                return true;
            case START_DIAL:
            case START_CALL_LOG:
            case DIAL_CALL_LOG:
            case START_MORE:
            case BASE_SEARCH:
            default:
                break;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Closes this class's dialogs first, namely the call-log delete dialog and both progress
     * dialogs, then runs the superclass's own handling.
     */
    @Override
    public void setIns() {
        cancelCallLogAllDelete();
        cancelDialogBase();
        super.setIns();
    }

    private void cancelDialogBase() {
        closeProgressDialog();
        closeFirmwareUpdatingProgressDialog();
    }

    /**
     * Clearing the reference after cancel means a second call finds null and does nothing.
     */
    public void cancelCallLogAllDelete() {
        if (mDialogCallLogAllDelete != null) {
            mDialogCallLogAllDelete.cancel();
            mDialogCallLogAllDelete = null;
        }
    }

    /**
     * Returns silently, without copying anything or touching the transfer type, when the Uri is
     * null or getPathFromUri cannot resolve it to a path. Otherwise copyPsInfoForTransferList runs
     * before the branch, so it happens for both the direct send and the crop path.
     */
    public void startGallarySend(Uri uri) {
        if (uri == null) {
            return;
        }
        String filePath = mModelInterface.getPathFromUri(uri);
        if (filePath == null) {
            return;
        }
        mCallInterface.copyPsInfoForTransferList();
        // The transfer type is set to WALLPAPER before either branch runs. An image already
        // matching the wallpaper size is sent unchanged; any other image is cropped first. The
        // crop result arrives under REQUEST_CROP_PICK, as for PICK_PICTURE: setClopFile keeps the
        // target file for that step, and clopUri the MediaStore entry that the cropper writes.
        vm.setCurrentDataTransferType(DataTransfarType.WALLPAPER);
        GalleryHandler gallery = GalleryHandler.getInstance(this);
        if (gallery.isWallpaperSize(filePath)) {
            /** 画像をクロップしない場合（画面サイズが同じ） **/
            requestFileTransfer(new File(filePath));
        } else {
            /** 画像をクロップする場合 **/
            // 保存用ファイル情報取得
            File cropFile = gallery.createCropFile();
            // クロップしたファイルパスを保持
            setClopFile(cropFile);
            clopUri = createClopUri(gallery);
            // crop画像取得
            Intent gallaryIntent = GalleryHandler
                    .createRequestCropIntent(uri, clopUri);
            // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as user navigation, so
            // onUserLeaveHint is not called on this activity when the cropper comes to the front.
            gallaryIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // Gallery起動
            startActivityForResult(gallaryIntent,
                    ACTIVITY_REQUEST_CODE.REQUEST_CROP_PICK);
        }
    }
}
