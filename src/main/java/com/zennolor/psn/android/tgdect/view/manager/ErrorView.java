/*
 * Maps each ERROR_CODE to a fixed description of how it is reported: a warning dialog with the
 * code text appended, a status bar notification, or both. The constructor fills a static EnumMap
 * with these descriptions. startErrorView looks up a code, replaces any open dialog with a new
 * one, remembers the code and its extra text, and posts a notification unless the call is
 * read-only. startErrorReview replays the remembered code as read-only, so the dialog is shown
 * again without a second notification, and endErrorView closes the dialog. Pressing OK or
 * cancelling the dialog reports DIALOG_OK to ViewManager and clears the remembered state.
 */
package com.zennolor.psn.android.tgdect.view.manager;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.MyApplication;
import com.zennolor.psn.android.tgdect.notify.NotificationReceiver;
import com.zennolor.psn.android.tgdect.notify.PhoneNotification;
import com.zennolor.psn.android.tgdect.view.activity.BrankActivity;

import java.util.EnumMap;

/**
 * エラー表示のすべての管理クラス。
 * 
 * 1.エラー様一覧から、表示方法を選択して表示する。 2.各エラーに対する処理を一括管理する。
 */
public class ErrorView
{

	/**
	 * Button layout for an error dialog. createDialog builds a dialog only for OK_ONLY, and every
	 * table entry that uses a dialog has OK_ONLY, so the other values produce no dialog.
	 */
	private enum ERROR_BUTTON_TYPE
	{
		NONE,
		OK_ONLY,
		CANCEL_SELECT_BASE,
		CANCEL_SHOW_TABLE,
	}

	private AlertDialog mDialog;

	/**
	 * This map is static and rebuilt by each constructor call. The static getString and
	 * getResourceId read it, so an ErrorView must be constructed before either of them is used.
	 */
	private static EnumMap<ERROR_CODE, ErrorData> mErrorDatas;

	/**
	 * One row of the error table: the code text, the message resource ids, which outputs to use,
	 * and the button layout.
	 */
	class ErrorData
	{
		ERROR_CODE mCode;
		String mCodeString;
		/**
		 * Zero in entries whose mIsDialog is false, because no dialog message is loaded for them.
		 */
		int mDialogId;
		/**
		 * Zero in entries whose mIsStatusBar is false, because no notification is posted for them.
		 */
		int mStatusBarId;
		boolean mIsDialog;
		boolean mIsStatusBar;
		/**
		 * When false, the notification is posted with a null ticker text.
		 */
		boolean mIsTicker;
		ERROR_BUTTON_TYPE mType;

		ErrorData(ERROR_CODE code, String codeString, int dialogId, int statusBarId, boolean isDialog,
				boolean isStatusBar, boolean isTicker, ERROR_BUTTON_TYPE type)
		{
			mCode = code;
			mCodeString = codeString;
			mDialogId = dialogId;
			mStatusBarId = statusBarId;
			mIsDialog = isDialog;
			mIsStatusBar = isStatusBar;
			mIsTicker = isTicker;
			mType = type;
		}

		public ERROR_CODE getCode()
		{
			return mCode;
		}

		public String getCodeString()
		{
			return mCodeString;
		}

		public int getDialogId()
		{
			return mDialogId;
		}

		public int getStatusBarId()
		{
			return mStatusBarId;
		}

		public boolean isDialog()
		{
			return mIsDialog;
		}

		public boolean isStatusBar()
		{
			return mIsStatusBar;
		}

		public boolean isTicker()
		{
			return mIsTicker;
		}

		public ERROR_BUTTON_TYPE getType()
		{
			return mType;
		}
	}

	/**
	 * The error whose dialog is showing, or was requested without a context. startErrorReview
	 * replays it, and the dialog callbacks and endErrorView clear it.
	 */
	private ErrorData mVisibleErrorData = null;
	/**
	 * The extra text for that error, kept so that a replay shows the same message.
	 */
	private String mExtra;

	private String TAG = "TGDECT-ErrorView";

	// コンストラクタ
	public ErrorView()
	{
		// Each ERROR_CODE that callers pass must be put into this map. startErrorView ignores
		// codes that are missing, and the static getters need the code to be present.
		mErrorDatas = new EnumMap<ERROR_CODE, ErrorData>(ERROR_CODE.class);

		// E1-01:無線品質低下(使用不可)
		mErrorDatas.put(ERROR_CODE.E1_01, new ErrorData(ERROR_CODE.E1_01, "E1-01", 0, R.string.error_string_01, false,
				true, true, ERROR_BUTTON_TYPE.NONE));

		// E1-02:無線品質低下（要親機接続確認）引数:なし
		mErrorDatas.put(ERROR_CODE.E1_02, new ErrorData(ERROR_CODE.E1_02, "E1-02", 0, R.string.error_string_01, false,
				true, true, ERROR_BUTTON_TYPE.NONE));

		// E1-04:無線品質低下（要無線LAN接続確認）
		mErrorDatas.put(ERROR_CODE.E1_04, new ErrorData(ERROR_CODE.E1_04, "E1-04", 0, R.string.error_string_02, false,
				true, true, ERROR_BUTTON_TYPE.NONE));

		// E1-05:接続不可
		mErrorDatas.put(ERROR_CODE.E1_05, new ErrorData(ERROR_CODE.E1_05, "E1-05", R.string.error_string_03,
				R.string.error_string_04, true, true, true, ERROR_BUTTON_TYPE.OK_ONLY));

		// E1-06:接続切れ
		mErrorDatas.put(ERROR_CODE.E1_06, new ErrorData(ERROR_CODE.E1_06, "E1-06", R.string.error_string_04,
				R.string.error_string_04, true, true, true, ERROR_BUTTON_TYPE.OK_ONLY));

		// E2-01:ベースエラー;
		mErrorDatas.put(ERROR_CODE.E2_01, new ErrorData(ERROR_CODE.E2_01, "E2-01", R.string.error_string_05,
				R.string.error_string_05, true, true, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E2-02:ベース着信応答性低下;
		mErrorDatas.put(ERROR_CODE.E2_02, new ErrorData(ERROR_CODE.E2_02, "E2-02", 0, R.string.error_string_06, false,
				true, true, ERROR_BUTTON_TYPE.NONE));

		// E2-03:アソシエイト不可
		mErrorDatas.put(ERROR_CODE.E2_03, new ErrorData(ERROR_CODE.E2_03, "E2-03", R.string.error_string_06,
				R.string.error_string_06, true, true, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E2-03:アソシエイト不可 2:情報のみ
		mErrorDatas.put(ERROR_CODE.E2_03_2, new ErrorData(ERROR_CODE.E2_03_2, "E2-03", 0, R.string.error_string_06,
		        false, true, true, ERROR_BUTTON_TYPE.NONE));

		// E2-04:タグボタン長押し
		mErrorDatas.put(ERROR_CODE.E2_04, new ErrorData(ERROR_CODE.E2_04, "E2-04", R.string.error_string_07, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E3-01:SSID未設定
		mErrorDatas.put(ERROR_CODE.E3_01, new ErrorData(ERROR_CODE.E3_01, "E3-01", R.string.error_string_08,
				R.string.error_string_08, true, true, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E4-01:発信不可（ミドル発番エラー）引数:なし
		mErrorDatas.put(ERROR_CODE.E4_01, new ErrorData(ERROR_CODE.E4_01, "E4-01", 0, R.string.error_string_10, false,
		        true, true, ERROR_BUTTON_TYPE.NONE));

		// E4-02:発信失敗（機器の電波弱)引数:なし
		mErrorDatas.put(ERROR_CODE.E4_02, new ErrorData(ERROR_CODE.E4_02, "E4-02", 0, R.string.error_string_10, false,
		        true, true, ERROR_BUTTON_TYPE.NONE));

		// E4-03:発信失敗（回線接続エラー)引数:なし
		mErrorDatas.put(ERROR_CODE.E4_03, new ErrorData(ERROR_CODE.E4_03, "E4-03", 0, R.string.error_string_12, false,
		        true, true, ERROR_BUTTON_TYPE.NONE));

		// E5-01:プッシュトーク順番待ち(14秒経過後);
		mErrorDatas.put(ERROR_CODE.E5_01, new ErrorData(ERROR_CODE.E5_01, "E5-01", R.string.error_string_13, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E5-02:プッシュトーク親機と通信出来ない（切断中）
		mErrorDatas.put(ERROR_CODE.E5_02, new ErrorData(ERROR_CODE.E5_02, "E5-02", R.string.error_string_14, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E5-03:2回線接続中
		mErrorDatas.put(ERROR_CODE.E5_03, new ErrorData(ERROR_CODE.E5_03, "E5-03", R.string.error_string_15, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E5-04:プッシュトーク発信中
		mErrorDatas.put(ERROR_CODE.E5_04, new ErrorData(ERROR_CODE.E5_04, "E5-04", R.string.error_string_16, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E5-05:プッシュトーク着信中
		mErrorDatas.put(ERROR_CODE.E5_05, new ErrorData(ERROR_CODE.E5_05, "E5-05", R.string.error_string_17, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E5-06:録音中
		mErrorDatas.put(ERROR_CODE.E5_06, new ErrorData(ERROR_CODE.E5_06, "E5-06", R.string.error_string_18, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E5-07:ベースエラークローズ中
		mErrorDatas.put(ERROR_CODE.E5_07, new ErrorData(ERROR_CODE.E5_07, "E5-07", R.string.error_string_19, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E5-08:プッシュトーク特殊
		mErrorDatas.put(ERROR_CODE.E5_08, new ErrorData(ERROR_CODE.E5_08, "E5-08", R.string.error_string_17, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E6-01:親機間アナウンス(待機中)
		mErrorDatas.put(ERROR_CODE.E6_01, new ErrorData(ERROR_CODE.E6_01, "E6-01", R.string.error_string_20, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E6-02:親機間アナウンス(アナウンス中)
		mErrorDatas.put(ERROR_CODE.E6_02, new ErrorData(ERROR_CODE.E6_02, "E6-02", R.string.error_string_21, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E7-01:親機間着信(発信/着信/RING状態)
		mErrorDatas.put(ERROR_CODE.E7_01, new ErrorData(ERROR_CODE.E7_01, "E7-01", R.string.error_string_20, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E7-02:親機間着信(受信中)
		mErrorDatas.put(ERROR_CODE.E7_02, new ErrorData(ERROR_CODE.E7_02, "E7-02", R.string.error_string_20, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E7-03:親機間着信(録音中)
		mErrorDatas.put(ERROR_CODE.E7_03, new ErrorData(ERROR_CODE.E7_03, "E7-03", R.string.error_string_20, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// E7-04:親機間着信(クローズ中)
		mErrorDatas.put(ERROR_CODE.E7_04, new ErrorData(ERROR_CODE.E7_04, "E7-04", R.string.error_string_20, 0, true,
		        false, false, ERROR_BUTTON_TYPE.OK_ONLY));

		// S1-01：無線品質低下(使用不可)の回復
		mErrorDatas.put(ERROR_CODE.S1_01, new ErrorData(ERROR_CODE.S1_01, "S1-01", 0, R.string.error_string_22, false,
				true, false, ERROR_BUTTON_TYPE.NONE));

		// S1-02:親機再接続成功
		mErrorDatas.put(ERROR_CODE.S1_02, new ErrorData(ERROR_CODE.S1_02, "S1-02", 0, R.string.error_string_23, false,
				true, true, ERROR_BUTTON_TYPE.NONE));

		// S1-03:無線LAN品質低下の回復
		mErrorDatas.put(ERROR_CODE.S1_03, new ErrorData(ERROR_CODE.S1_03, "S1-03", 0, R.string.error_string_24, false,
				true, true, ERROR_BUTTON_TYPE.NONE));

		// S1-04:無線LAN接続成功
		mErrorDatas.put(ERROR_CODE.S1_04, new ErrorData(ERROR_CODE.S1_04, "S1-04", 0, R.string.error_string_25, false,
		        true, false, ERROR_BUTTON_TYPE.NONE));

		// S1-05:無線LAN接続成功「ロケーションフリー」
		mErrorDatas.put(ERROR_CODE.S1_05, new ErrorData(ERROR_CODE.S1_05, "S1-05", 0, R.string.error_string_26, false,
		        true, true, ERROR_BUTTON_TYPE.NONE));

	}

	private void createDialog(Context context, ErrorData errorData, String extra)
	{
		if (context == null)
		{
			return;
		}
		// Codes that report only to the status bar get no dialog, and mDialog is left unchanged.
		if (!errorData.isDialog())
		{
			return;
		}
		String msg = context.getString(errorData.getDialogId());
		if (extra != null && !extra.isEmpty())
		{
			msg = msg + " " + extra;
		}
		// Example: text "T", extra "ab" and code "E1-05" give "T ab\n(E1-05)". With a null or
		// empty extra, the space and the extra are left out.
		msg = msg + "\n(" + errorData.getCodeString() + ")";
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.warning)
		        .setIcon(android.R.drawable.stat_sys_warning).setMessage(msg);

		// Only OK_ONLY assigns mDialog. For other types it stays null, because startErrorView
		// ended any earlier dialog, and nothing is shown.
		switch (errorData.getType())
		{
		case OK_ONLY:
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The identity check makes a callback from a dialog that is no longer the
					// current one do nothing, so it cannot clear the state of a newer error.
					if (ErrorView.this.mDialog == dialog)
					{
						ViewManager.getInstance().softKeyPress(VIEW_ITEM.DIALOG_OK);
						ErrorView.this.mDialog = null;
						ErrorView.this.mVisibleErrorData = null;
						mExtra = "";
					}
				}
			});
			// A cancel is handled the same way as OK, so ViewManager receives DIALOG_OK either
			// way.
			builder.setOnCancelListener(new OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					if (ErrorView.this.mDialog == dialog)
					{
						ViewManager.getInstance().softKeyPress(VIEW_ITEM.DIALOG_OK);
						ErrorView.this.mDialog = null;
						ErrorView.this.mVisibleErrorData = null;
						mExtra = "";
					}
				}
			});

			// 画面外タッチにより落とさないようにします
			mDialog = builder.create();
			// Touching outside the dialog does not close it, so the user must press OK or cancel
			// it.
			mDialog.setCanceledOnTouchOutside(false);
			break;
		default:
			break;
		}
	}

	/**
	 * エラーViewの処理を開始する
	 * 
	 * @param context
	 * @param code
	 * @param extra
	 * @param isReadOnly
	 */
	public void startErrorView(Context context, ERROR_CODE code, String extra, boolean isReadOnly)
	{
		Log.d(TAG, "startErrorView start");
		// 表示コードを検索
		ErrorData errorData = mErrorDatas.get(code);
		if (errorData == null)
		{
			// 定義されていないのでエラー
			Log.d(TAG, "mErrorDatas is null");
			return;
		}

		if (errorData.isDialog())
		{
			// Only one error dialog is kept at a time, so a new dialog code ends the current one
			// first.
			if (mDialog != null)
			{
				// 表示していたものを落とす
				Log.d(TAG, "mDialog is not null");
				endErrorView();
			}
			// These are stored even when the context is null, so startErrorReview can show the
			// dialog later once a context is available.
			mVisibleErrorData = errorData;
			mExtra = extra;
			if (context != null)
			{
				createDialog(context, errorData, extra);
				if (mDialog != null)
				{
					mDialog.show();
					Log.d(TAG, "show dialog");
				}
			}

		}

		Context BaseContext = MyApplication.getInstance();
		// isReadOnly suppresses the notification; startErrorReview passes true, so a replay shows
		// only the dialog.
		if (errorData.isStatusBar() && !isReadOnly)
		{
			Log.d(TAG, "sent intent for notification");
			Intent broadcastIntent = new Intent("com.zennolor.psn.android.tgdect.notify.NOTIFY_NO_NOTIFY_INTENT_ACTION");
			broadcastIntent.setClass(ModelInterface.getInstance().getAppContext(), NotificationReceiver.class);
			// The component set last, BrankActivity, is the one the activity PendingIntent below
			// launches.
			broadcastIntent.setClass(ModelInterface.getInstance().getAppContext(), BrankActivity.class);
			PendingIntent sender = PendingIntent.getActivity(BaseContext, 0, broadcastIntent,
			        PendingIntent.FLAG_IMMUTABLE);

			String toolTips = null;
			// The ticker text stays null for entries whose mIsTicker is false. The body text is
			// built the same way in either case, e.g. "T (E1-01)".
			if (errorData.isTicker())
			{
				toolTips = BaseContext.getString(errorData.getStatusBarId()) + " (" + errorData.getCodeString() + ")";
			}
			String msg = BaseContext.getString(errorData.getStatusBarId()) + " (" + errorData.getCodeString() + ")";

			// Every error is posted with notification id 1, the same two icons and the same
			// PendingIntent; only the ticker text and the message change from code to code.
			PhoneNotification.getInstance().startNotification(1, toolTips,
			        R.drawable.draw_01_005_1, R.drawable.draw_01_005_2, BaseContext.getString(R.string.app_name), msg,
			        0, false, sender);
		}

	}

	/**
	 * エラーViewの処理を再度表示する
	 */
	public void startErrorReview(Context context)
	{
		if (mVisibleErrorData == null)
		{
			return;
		}
		// Reuses the saved code and extra with isReadOnly true. If the dialog is still open,
		// startErrorView closes it and builds it again.
		startErrorView(context, mVisibleErrorData.getCode(), mExtra, true);
	}

	/**
	 * エラーViewの処理を終了する。
	 */
	public void endErrorView()
	{
		if (mDialog == null)
		{
			return;
		}
		// Exceptions thrown by cancel are swallowed, so the references below are always cleared.
		try
		{
			mDialog.cancel();
		}
		catch (Exception e)
		{
			// do nothing
		}
		mDialog = null;
		mVisibleErrorData = null;
	}

	/**
	 * エラーコードから、文字列を返す
	 * 
	 * @param code
	 *            ERROR_CODE
	 * @return String
	 */
	public static String getString(ERROR_CODE code)
	{
		// Returns the short code text, such as "E1-05"; the code must be in the table.
		return mErrorDatas.get(code).getCodeString();
	}

	/*
	 * エラーコードから、ダイアログメッセージのリソースIDを返す
	 * 
	 * @param code ERROR_CODE
	 * 
	 * @return int
	 */
	public static int getResourceId(ERROR_CODE code)
	{
		// Returns 0 for codes that have no dialog message.
		return mErrorDatas.get(code).getDialogId();
	}
}
