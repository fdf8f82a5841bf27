/*
 * Row view for the send progress list that switches its checkbox, status icon and summary parts
 * according to a SendStatus. onFinishInflate looks up the child views, so the setters work only
 * after inflation. setStatus records the status and sets visibility: READY shows the checkbox,
 * every other status hides it, and SENDING also hides the summary.
 */
package com.zennolor.psn.android.tgdect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;

/**
 * <p>
 * 送信進捗のステータス表示を表現するクラスです。
 * </p>
 * <p>
 * このクラスのインスタンスは送信進捗に存在すると想定されています。<br>
 * </p>
 */
public class DataTransferStatusView extends LinearLayout {

    /**
     * 送信状況を表現する列挙型定義です。
     */
    public static enum SendStatus {
        //送信待機中状態
        READY(0, "ready"),
        //送信中
        SENDING(1, "sending"),
        //送信エラー
        END_NG(2, "end_ng"),
        //送信正常完了
        END_OK(3, "end_ok"),
        //送信リトライ
        RE_SEND(4, "re_send");

        /**
         * The numeric value is stored but not read in this class. toString returns the lowercase
         * label, so END_NG prints as end_ng.
         */
        private int mValue;
        private String mLabel;

        SendStatus(int value, String label) {
            mLabel = label;
            mValue = value;
        }

        @Override
        public String toString() {
            return mLabel;
        }
    }

    private SendStatus mSendStatus;
    private CheckBox mCheckBoxSending;
    private ImageView mImageViewStatus;
    private ImageView mImageViewType;
    private ImageView mImageViewSummary;
    private TextView mTextViewItemName;
    private TextView mTextViewSummary;

    /**
     * 送信進捗のステータス表示を表現するクラスのコンストラクタです。
     * @param context コンテキスト
     * @param attrs 属性セット
     */
    public DataTransferStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        mCheckBoxSending = (CheckBox) this.findViewById(R.id.checkbox_sending);
        mImageViewStatus = (ImageView) this.findViewById(R.id.view_icon_status);
        mImageViewType = (ImageView) this.findViewById(R.id.view_icon_type);
        mImageViewSummary = (ImageView) this.findViewById(R.id.view_icon_detail);
        mTextViewSummary = (TextView) this.findViewById(R.id.text_summary);
    }

    public void setSummaryEnable(boolean isEnable) {
        if (isEnable) {
            mImageViewSummary.setVisibility(View.VISIBLE);
            mTextViewSummary.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space, so the row layout does not shift when
            // the summary is toggled.
            mImageViewSummary.setVisibility(View.INVISIBLE);
            mTextViewSummary.setVisibility(View.INVISIBLE);
        }
    }

    public void setImageType(int resourceId) {
        mImageViewType.setBackgroundResource(resourceId);
    }

    public void setStatus(SendStatus status) {
        mSendStatus = status;
        // Only READY changes the status icon, hiding it. Other statuses leave its visibility as it
        // was.
        if (status == SendStatus.READY) {
            mCheckBoxSending.setVisibility(View.VISIBLE);
            mImageViewStatus.setVisibility(View.INVISIBLE);
        } else {
            mCheckBoxSending.setVisibility(View.INVISIBLE);
        }
        // SENDING hides the summary icon and text, and every other status, READY included, shows
        // them.
        if (status == SendStatus.SENDING) {
            setSummaryEnable(false);
        } else {
            setSummaryEnable(true);
        }
    }

    /**
     * 送信状態の変化を通知するリスナーです。
     */
    public interface OnSendStatusChangedListener {
        void onChanged(SendStatus status);
    }
}
