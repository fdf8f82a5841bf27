/*
 * Runs a series of Runnables in order on an AsyncTask background thread, then runs a follow-up
 * task on the UI thread, while a spinner ProgressDialog controlled by the caller covers the wait.
 * run() replaces any task already in flight. The inner task sets the shared mIsBusy and
 * mIsProgress flags, which are read through isBusy and isProgress. The caller must call
 * showDialog. The task itself only re-shows an existing dialog during progress updates, and only
 * while ViewManager reports progress. onPostExecute closes the dialog before running the follow-up
 * task.
 */
package com.zennolor.psn.android.tgdect.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * モーダルダイアログ（非同期処理）の処理
 */
public class AsyncDialog {

    protected static final String TAG = "AsyncDialog";

    protected ViewManager vm = ViewManager.getInstance();

    private ModalDialogAsyncTask mModalDialogAsyncTask;
    private final Activity mActivity;
    private final int mMaxProgress;
    private ProgressDialog mProgressDialog;
    private boolean mIsBusy = false;
    private boolean mIsProgress;
    private final int mDialogStringId;

    /**
     * コンストラクタ.
     */
    public AsyncDialog(Activity activity, int maxProgress, int dialogStringId) {
        mActivity = activity;
        mMaxProgress = maxProgress;
        mDialogStringId = dialogStringId;
    }

    /**
     * runnableで指定された処理を非同期で順番に実行し、終了後にpostExecuteTaskを実行します。
     * 実行中のタスクがあればキャンセルします。
     */
    public void run(Runnable postExecuteTask, Runnable... runnable) {
        if (mModalDialogAsyncTask != null) {
            // The cancelled task's onCancelled is posted to the UI thread, so by the time it runs
            // this field already points at the new task. The old task therefore leaves the dialog
            // and mIsBusy alone.
            mModalDialogAsyncTask.cancel(true);
        }
        mModalDialogAsyncTask = new ModalDialogAsyncTask(postExecuteTask);

        // execute must be called on the UI thread. The runnables array becomes doInBackground's
        // params, so calling run with no runnables still runs postExecuteTask.
        mModalDialogAsyncTask.execute(runnable);
    }

    /**
     * Modalダイアログのキャンセルを試みます。 
     * <p>
     * キャンセルに成功した場合に true を、何らかの理由で失敗した場合に false を返します。
     * </p>
     * 
     * @see ModalDialogAsyncTask#cancel(boolean)
     */
    public boolean cancel() {
        if (mModalDialogAsyncTask == null) {
            return false;
        }
        // cancel(false) does not interrupt the step that is running. The loop sees the cancel only
        // before the next runnable starts. AsyncTask returns false when the task has already
        // finished or was already cancelled.
        boolean result = mModalDialogAsyncTask.cancel(false);
        Log.d("TEST", "cancel() called. result=" + result);
        return result;
    }

    public boolean isProgress() {
        return mIsProgress;
    }

    public boolean isBusy() {
        return mIsBusy;
    }

    /**
     * The first call creates the dialog. Later calls dismiss it first, so that show() below puts
     * it back on screen with the refreshed message.
     */
    public void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        } else {
            mProgressDialog.dismiss();
        }
        mProgressDialog.setMessage(mActivity.getText(mDialogStringId));
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            Log.d("AsyncDialog", "ProgressDialog.show() called.");
            mProgressDialog.show();
        }
    }

    /**
     * In spinner style with indeterminate set, the max and progress values draw no bar. Because
     * the dialog cannot be cancelled by the back key or an outside touch, it closes only from
     * code.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false); // 外側をタッチしても閉じない
        progressDialog.setCancelable(false);
        progressDialog.setMax(this.mMaxProgress);
        return progressDialog;
    }

    /**
     * 表示中のProgressDialogがあれば閉じ、インスタンスを破棄します。
     * <p>
     * 次回の{@link #showDialog()}でダイアログは新たに生成されます。
     * </p>
     */
    public void clearPendingProgressDialog() {
        // サポートしているダイアログはProgressDialogのみ
        if (this.mProgressDialog != null) {
            if (this.mProgressDialog.isShowing()) {
                this.mProgressDialog.dismiss();
            }
        }
        // With the field null, onProgressUpdate and onPostExecute no longer touch the old dialog,
        // and showDialog builds a fresh one.
        this.mProgressDialog = null;
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * AsyncTask内での処理をラップするクラスです。
     * <p>
     * このクラスのExecuteメソッドには「{@link Runnable}クラスの参照(Zero 〜Many)」を指定できます。<br/>
     * 指定した全てのRunnableを「順番に実行」します。<br/>
     * 全ての処理が終わった時に、表示中のProgressDialogを閉じ、終了後の処理を実行します。
     * </p>
     */
    private class ModalDialogAsyncTask extends AsyncTask<Runnable, Integer, Integer> {

        final Runnable mPostExecuteTask;
        private static final String TAG = "ModalDialogAsyncTask";

        public ModalDialogAsyncTask(final Runnable postExecuteTask) {
            mPostExecuteTask = postExecuteTask;
        }

        @Override
        protected Integer doInBackground(Runnable... params) {
            // A null array returns at once without setting the busy flags. onPostExecute still
            // closes the dialog and runs the follow-up task.
            if (params == null) {
                return null;
            }
            // These flags are written on the background thread. mIsBusy stays true until
            // onPostExecute clears it, or until onCancelled clears it for the current task.
            mIsBusy = true;
            mIsProgress = true;

            for (int i = 0; i < params.length; i++) {
                Log.d("TEST", "doInBackground called. [" + i + "]");
                // Cancellation is checked before each step. With three runnables and a cancel
                // while the second one runs, the second completes and the third never starts. This
                // path returns with mIsProgress still true.
                if (isCancelled()) {
                    //送信データファイルのWakeLockを解除
                    vm.saveContactsFileWakeLockOff();
                    if (vm.getCurrentSendContactsMenuType() == ViewManager.SendContactsMenuType.SEND_ALL) {
                        Log.d("TEST", "ModalDialogAsyncTask cancel!.");
                        //送信データファイルの削除
                        ModelInterface.getInstance().deleteDataTransferResources();
                    }
                    return null;
                }
                params[i].run();

                // Publishes the zero-based index of the step just finished. onProgressUpdate uses
                // it as the dialog's progress value, so three steps publish 0, 1 and 2.
                publishProgress(new Integer[] {
                    i
                });

            }
            mIsProgress = false;
            return null;
        }

        @Override
        protected void onCancelled() {
            Log.d("TEST", "onCancelled() called.");
            // Only the current task clears the dialog and the busy flag, so an old task cancelled
            // by run() cannot close the dialog of the task that replaced it.
            if (mModalDialogAsyncTask == this) {
                dismissDialog();
                mIsBusy = false;
            }
            super.onCancelled();
        }

        @Override
        protected void onCancelled(Integer result) {
            Log.d("TEST", "onCancelled(result) called. result=" + result);
            super.onCancelled(result);
        }

        @Override
        protected void onPreExecute() {
            Log.d("TEST", "onPreExecute() called.");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The dialog is shown again only when an instance exists and ViewManager reports
            // progress. A dialog cleared by clearPendingProgressDialog is not recreated here.
            if (mProgressDialog != null && vm.isProgress()) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                mProgressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Integer result) {

            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // cancel() closes the dialog but keeps the instance, so a later showDialog reuses
                // it.
                mProgressDialog.cancel();
            }
            if (mPostExecuteTask != null) {
                mPostExecuteTask.run();
            }
            // The flag is cleared after the follow-up task has run, so isBusy still reports true
            // inside that task.
            mIsBusy = false;
        }

    }
}
