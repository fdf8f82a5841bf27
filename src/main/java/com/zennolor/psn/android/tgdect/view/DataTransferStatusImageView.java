/*
 * Status icon for the send progress screen that exposes three custom drawable states: sending,
 * finished OK and finished with error. A state-list drawable can use these states to pick the
 * image. Each setter stores its flag and calls refreshDrawableState only when the value changes.
 * That makes the framework call onCreateDrawableState, which merges in one state set for each true
 * flag. The flags are independent, so more than one state can be active at once.
 */
package com.zennolor.psn.android.tgdect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.zennolor.psn.android.tgdect.R;

/**
 * 送信進捗のステータスアイコンを表現するクラスです。
 * <p>
 * このクラスのインスタンスは送信進捗に存在すると想定されています。<br>
 * 送信中・送信完了・エラーの状態に応じたDrawableStateを持ちます。<br>
 * </p>
 */
public class DataTransferStatusImageView extends ImageView {
    private static final String TAG = "DataTransferStatusImageView";

    // 定数群
    private static final int[] SENDING_STATE_SET = {
        R.attr.state_sending
    };
    /**
     * Each array holds a single attribute, so each merge adds exactly one state.
     */
    private static final int[] END_OK_STATE_SET = {
        R.attr.state_end_ok
    };
    private static final int[] END_ERROR_STATE_SET = {
        R.attr.state_end_error
    };

    // 状態
    private boolean mIsSending;
    private boolean mIsEndOk;
    private boolean mIsEndError;

    /**
     * 送信進捗のステータスアイコンを表現するクラスのコンストラクタです。
     * @param context コンテキスト
     * @param attrs 属性セット
     */
    public DataTransferStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        Log.d(TAG, "onCreateDrawableState called.");
        // Three extra slots are reserved, one per custom state, because mergeDrawableStates writes
        // into the free tail of the array returned by the superclass. With all three flags true,
        // all three slots are used.
        final int[] superState = super.onCreateDrawableState(extraSpace + 3);
        if (this.isEndError()) {
            Log.d(TAG, "onCreateDrawableState mIsEndError=" + this.mIsEndError);
            mergeDrawableStates(superState, END_ERROR_STATE_SET);
        }
        if (this.isEndOk()) {
            mergeDrawableStates(superState, END_OK_STATE_SET);
        }
        if (this.isSending()) {
            mergeDrawableStates(superState, SENDING_STATE_SET);
        }
        return superState;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow called.");
        // Refreshing on attach makes flags set before the view joined the window show up in the
        // drawable.
        this.refreshDrawableState();
    }

    /**
     * 表示中にエラーが発生しているかを取得します。
     * @return エラーが発生しているか否のフラグ（エラー発生：true, エラー未発生：false ）
     */
    public boolean isEndError() {
        return this.mIsEndError;
    }
    /**
     * 表示中にエラーが発生するか否の状態をセットします。
     * @param isEndError <code>true</code> エラーが発生した状態にする
     *                   <code>false</code> エラーが発生しない状態にする
     */
    public void setEndError(boolean isEndError) {
        // The inequality check skips a redundant refresh when the same value is set again. The
        // other two setters follow the same pattern.
        if (this.mIsEndError != isEndError) {
            this.mIsEndError = isEndError;
            this.refreshDrawableState();
        }
    }

    /**
     * 送信完了状態になっているかを取得します。
     * @return <code>false</code> 送信完了状態になっていない状態
     *         <code>true</code> 送信完了状態になっている状態
     */
    public boolean isEndOk() {
        return this.mIsEndOk;
    }
    /**
     * 送信完了状態にするか否かの状態をセットします。
     * @param isEndOk <code>true</code>  送信完了状態にする
     *                <code>false</code> 送信完了状態にしない
     */
    public void setEndOk(boolean isEndOk) {
        if (this.mIsEndOk != isEndOk) {
            this.mIsEndOk = isEndOk;
            this.refreshDrawableState();
        }
    }

    /**
     * 現在、表示中のものが送信途中かどうかの状態を返します。
     * @return 送信中かどうか
     */
    public boolean isSending() {
        return this.mIsSending;
    }
    /**
     * 送信中の表示有無を指定します。
     * @param isSending <code>true</code>  送信中として表示
     *                  <code>false</code> 送信中ではないものとして表示
     */
    public void setSending(boolean isSending) {
        if (this.mIsSending != isSending) {
            this.mIsSending = isSending;
            this.refreshDrawableState();
        }
    }
}
