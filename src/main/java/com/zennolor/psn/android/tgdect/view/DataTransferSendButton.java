/*
 * Send button driven by the checked-handset count from the handset list. On some screens, read
 * from ViewManager, the button's state is frozen.
 */
package com.zennolor.psn.android.tgdect.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zennolor.psn.android.tgdect.view.activity.HandsetListAdapter;
import com.zennolor.psn.android.tgdect.view.manager.DataTransfarType;
import com.zennolor.psn.android.tgdect.view.manager.VIEW_KEY;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

/**
 * データ転送の送信ボタンを表現するクラスです。
 */
public class DataTransferSendButton extends ActionButton implements HandsetListAdapter.OnChangedListener {

    private Context mContext;

    public DataTransferSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void onChange(int count) {
        DataTransfarType type = ViewManager.getInstance().getCurrentDataTransferType();
        VIEW_KEY currentKey = ViewManager.getInstance().getView();
        // A contacts transfer on the handset selection screen leaves the button as it is for any
        // count. So does a ringtone or wallpaper transfer on the send progress screen.
        if ((type == DataTransfarType.CONTACTS) && (currentKey == VIEW_KEY.SELECT_HANDSET)) {
            // ボタンの状態は変更しない
        } else if (((type == DataTransfarType.RINGTONE) || (type == DataTransfarType.WALLPAPER))
                && (currentKey == VIEW_KEY.SEND_PROGRESS)) {
            // ボタンの状態は変更しない
        } else if (count != 0) {
            if (!isEnabled()) {
                setEnabled(true);
            }
        } else {
            // A zero count uses GLEY rather than setEnabled(false), so the label stays visible
            // while the button stops accepting taps.
            setEnabled(ButtonType.GLEY);
        }
    }
}
