/*
 * Builds and shows two-button confirmation dialogs from one shared instance. It fills a
 * caller-supplied layout with a message and routes button presses to an OnSelectDataTransferAction
 * listener. getInstance stores the context that the show methods use for strings, inflation and
 * the builder, so it must come before any show call. Each show method saves the listener, calls
 * doBeforeAction, then builds and shows the dialog. closeConfirmDialog dismisses a showing dialog
 * and drops the stored context.
 */
package com.zennolor.psn.android.tgdect.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

public class MessageUtility {
    /**
     * Set by the latest getInstance call and used by every show method. closeConfirmDialog sets it
     * to null, so getInstance must run again before the next dialog.
     */
    private static Context sContext;
    private static MessageUtility sMessageUtility;
    /**
     * Static, so it holds only the listener of the most recent show call. Button handlers read it
     * at press time, so a dialog left open while another is shown reports to the newer listener.
     */
    private static OnSelectDataTransferAction sActionListener;
    private AlertDialog mDialog;
    protected ViewManager vm = ViewManager.getInstance();
    private int mDialogTitle = R.string.dialog_title;

    private MessageUtility() {
    }


    /**
     * Replaces the stored context on every call, even when the instance already exists.
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static final synchronized MessageUtility getInstance(Context context) {
        MessageUtility.sContext = context;
        if (MessageUtility.sMessageUtility == null) {
            MessageUtility.sMessageUtility = new MessageUtility();
        }
        return MessageUtility.sMessageUtility;
    }

    /**
     * Resolves the message resource with the stored context, then delegates to the String
     * overload.
     */
    public void showConfirmDialog(int dialogContentResourceID, int dialogMessageID, String[] dialogBtnString, OnSelectDataTransferAction listener) {
        String dialogMessageIDName = sContext.getString(dialogMessageID);
        showConfirmDialog(dialogContentResourceID, dialogMessageIDName, dialogBtnString, listener);
    }

    public void showClearListDialog(int dialogContentResourceID, int dialogMessageID, String[] dialogBtnString, OnSelectDataTransferAction listener) {
        String dialogMessageIDName = sContext.getString(dialogMessageID);
        showClearListDialog(dialogContentResourceID, dialogMessageIDName, dialogBtnString, listener);
    }

    /**
     * dialogBtnString needs at least two entries: index 0 labels the positive button and index 1
     * the negative. The inflated layout must contain R.id.confirm_dialog_message. The title is
     * fixed to the clear-list button string rather than mDialogTitle.
     */
    public void showClearListDialog(int dialogContentResourceID, String dialogMessageIDName, String[] dialogBtnString, OnSelectDataTransferAction listener) {
        sActionListener = listener;

        View messageDialog = View.inflate(sContext,
                dialogContentResourceID, null);
        TextView tv = messageDialog
                .findViewById(R.id.confirm_dialog_message);
        tv.setText(dialogMessageIDName);

        // Do Before Action
        sActionListener.doBeforeAction();

        mDialog = new AlertDialog.Builder(sContext)
                .setTitle(R.string.button_clear_list).setView(messageDialog)
                .setPositiveButton(dialogBtnString[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The confirm flag is cleared and the dialog dismissed before the
                        // listener's positive action runs.
                        vm.setConfirm(false);
                        dialog.dismiss();

                        // The Handler binds to the looper of the thread running this click
                        // callback. postAtFrontOfQueue makes doPositiveAction run after the
                        // callback returns, ahead of messages already queued.
                        Handler mHandler = new Handler();
                        mHandler.postAtFrontOfQueue(new Runnable() {

                            public void run() {
                                sActionListener.doPositiveAction();
                            }
                        });
                    }
                }).setNegativeButton(dialogBtnString[1], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Called directly inside the click callback, with no deferral and no
                        // change to the ViewManager confirm flag.
                        sActionListener.doNegativeAction();
                    }

                }).create();

        mDialog.show();
    }

    /**
     * Same flow as showClearListDialog, but titled with mDialogTitle.
     */
    public void showConfirmDialog(int dialogContentResourceID, String dialogMessageIDName, String[] dialogBtnString, OnSelectDataTransferAction listener) {
        sActionListener = listener;

        View messageDialog = View.inflate(sContext,
                dialogContentResourceID, null);
        TextView tv = messageDialog
                .findViewById(R.id.confirm_dialog_message);
        tv.setText(dialogMessageIDName);

        // Do Before Action
        sActionListener.doBeforeAction();

        mDialog = new AlertDialog.Builder(sContext)
                .setTitle(mDialogTitle).setView(messageDialog)
                .setPositiveButton(dialogBtnString[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        vm.setConfirm(false);
                        dialog.dismiss();

                        Handler mHandler = new Handler();
                        mHandler.postAtFrontOfQueue(new Runnable() {

                            public void run() {
                                sActionListener.doPositiveAction();
                            }
                        });
                    }
                }).setNegativeButton(dialogBtnString[1], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        sActionListener.doNegativeAction();
                    }

                }).create();


        mDialog.show();
    }

    /**
     * For one dialog, doBeforeAction runs once before the dialog is built. At most one of the
     * other two runs afterwards, depending on the button pressed.
     */
    public interface OnSelectDataTransferAction {
        void doBeforeAction();

        void doNegativeAction();

        void doPositiveAction();
    }

    /**
     * Acts only while the dialog is showing: it dismisses the dialog and clears both the dialog
     * and the stored context. A dialog that is not showing leaves both fields as they are.
     */
    public void closeConfirmDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
                sContext = null;
            }
        }
    }
}
