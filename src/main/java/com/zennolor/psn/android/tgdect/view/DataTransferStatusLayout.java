/*
 * Progress-screen layout that shows a title, an optional estimated-time subtitle and a list of
 * target handsets. The caller must pass the handset list to addList before attachAdapter, which
 * otherwise throws. updateStatus and getCurrentHandset use the adapter that attachAdapter creates.
 * setTitle(int) counts the transfer targets and asks DataTransferEstimator for minutes only for
 * the send progress title. setTitle(int,int) then turns that into a one-minute or n-minutes
 * subtitle, or hides it.
 */
package com.zennolor.psn.android.tgdect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfo;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfoForTransfer;
import com.zennolor.psn.android.tgdect.view.activity.DecorateHandsetListAdapter;
import com.zennolor.psn.android.tgdect.view.activity.HandsetListAdapter;
import com.zennolor.psn.android.tgdect.view.manager.DataTransfarType;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.util.List;

public class DataTransferStatusLayout extends LinearLayout {
    public static final int ID = R.id.layout_progress;

    private Context mContext;
    private TextView mTextViewTitle;
    private TextView mTextSubTitle;
    /**
     * Not assigned in this class, so it stays 0 and getCurrentHandset always passes index 0 to the
     * adapter.
     */
    private int mCurrentIndex;
    private ListView mHandsetList;
    private DecorateHandsetListAdapter mHandsetListAdapter;
    private List<PsInfoForTransfer> mPsInfoForTransferList;

    public DataTransferStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    @Override
    protected void onFinishInflate() {
        // The title views exist only after inflation, so setTitle cannot be called before this has
        // run.
        mTextViewTitle = (TextView) this.findViewById(R.id.title_progress);
        mTextSubTitle = (TextView) this.findViewById(R.id.title_take_times);
    }

    /**
     * Attaches the handset list adapter.
     * @param listeners
     * @param showCheckBox
     * @param showSummary
     * @param showIcon
     * @param showStatus
     */
    public void attachAdapter(List<HandsetListAdapter.OnChangedListener> listeners, boolean showCheckBox,
            boolean showSummary, boolean showIcon, boolean showStatus) {
        // AdapterViewの設定、各行の設定を行う
        if (mPsInfoForTransferList == null) {
            throw new IllegalStateException("no list data");
        }
        mHandsetList = (ListView) this.findViewById(R.id.list_handset);
        // Tapping anywhere on a row toggles that row's checkbox through mListener, not only
        // tapping the box itself.
        mHandsetList.setOnItemClickListener(mListener);

        mHandsetListAdapter = new DecorateHandsetListAdapter(mContext,
                mPsInfoForTransferList, listeners, showCheckBox,
                showSummary, showIcon, showStatus);
        mHandsetList.setAdapter(mHandsetListAdapter);
    }

    private void initialize() {
    }

    public void updateStatus(String key, DataTransferStatusView.SendStatus status) {
        if (mHandsetListAdapter == null) {
            // adapter未設定の場合は何もしない
            return;
        }
        if (mHandsetListAdapter.getCount() == 0) {
            // 転送先ハンドセットが存在しない場合は何もしない
            return;
        }
        mHandsetListAdapter.setStatus(key, status);
    }

    public PsInfo getCurrentHandset() {
        // Unlike updateStatus, this does not check for a missing adapter, so it needs
        // attachAdapter to have run.
        return mHandsetListAdapter.getPsInfoForTransfer(mCurrentIndex);
    }

    public void setTitle(int title) {
        //送信先ハンドセット数を取得
        int psInfoNum = 0;
        if (mPsInfoForTransferList != null) {
            // Only entries marked as transfer targets count. With no list the count is 0.
            for (PsInfoForTransfer psInfo : mPsInfoForTransferList) {
                if (!psInfo.isTransferTarget()) {
                    continue;
                }
                psInfoNum++;
            }
        }
        //Contactsの場合は時間表示用のハンドセット数から1つ除く
        int numForEstimater = psInfoNum;
        DataTransfarType currentTransferType = ViewManager.getInstance()
                .getCurrentDataTransferType();
        // For example, 3 target handsets for contacts give the estimator 2, while 0 stays 0
        // instead of becoming -1.
        if (currentTransferType == DataTransfarType.CONTACTS) {
            //0でない場合は1つ減らす
            if ((psInfoNum) > 0) {
                numForEstimater -= 1;
            }
        }

        //送信進捗画面以外は時間表示不要
        int estimateTime = 0;
        // Any other title passes 0 minutes, which hides the subtitle.
        if (title == R.string.title_send_progress) {
            estimateTime = new DataTransferEstimator(currentTransferType, numForEstimater).getTime();
        }
        this.setTitle(title, estimateTime);
    }

    public void setTitle(int id, int minute) {
        mTextViewTitle.setText(id);

        // 処理後の時間を動的に表示する
        String takeTimes = "";
        // 時間が0以下の場合は表示しない
        if (minute <= 0) {
            mTextSubTitle.setVisibility(View.GONE);
            return;
        }
        // フォーマットを取得し表示形式を作成(送受信時間用)
        if (minute == 1) {
            // Exactly one minute uses the singular string. Larger values are formatted into the
            // plural string, so 3 fills its placeholder with 3.
            takeTimes = mContext.getResources().getString(R.string.dialog_message_export_minute);
        } else {
            takeTimes = (String.format(mContext.getResources().getString(
                    R.string.dialog_message_export_minutes),
                    minute));
        }

        mTextSubTitle.setText(takeTimes);
        mTextSubTitle.setVisibility(View.VISIBLE);
    }

    public String getTitle() {
        String title = (String) mTextViewTitle.getText();
        return title;
    }

    public static boolean needRetry() {
        return false;
    }

    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows without this checkbox, or with it hidden, are left unchanged. In
            // DataTransferStatusView the same checkbox id is visible only in the READY status.
            CheckBox cb = (CheckBox) view
                    .findViewById(com.zennolor.psn.android.tgdect.R.id.checkbox_sending);
            if (cb != null) {
                if (cb.getVisibility() == View.VISIBLE) {
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                    } else {
                        cb.setChecked(true);
                    }
                }
            }
        }
    };

    /**
     * Only the reference is stored, so setTitle and attachAdapter read the caller's list as it is
     * at the time they run.
     */
    public void addList(List<PsInfoForTransfer> infoForTransferList) {
        mPsInfoForTransferList = infoForTransferList;
    }
}
