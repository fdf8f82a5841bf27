/*
 * Button that hides its label whenever it is disabled. setLabel stores the text so that both
 * setEnabled overloads can put it back, and the ButtonType overload adds a middle state that shows
 * the label while leaving the button disabled.
 */
package com.zennolor.psn.android.tgdect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ActionButton extends Button {
    private static final String TAG = "ActionButton";

    private Context mContext;
    private String mLablel = "";

    public static enum ButtonType {
        ENABLE, GLEY, DISABLE
    };

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setLabel(int id) {
        mLablel = mContext.getString(id);
        super.setText(id);
    }

    @Override
    public void setEnabled(boolean flag) {
        if (flag) {
            // mLablel starts empty, so enabling the button before setLabel has been called shows
            // no text.
            setText(mLablel);
        } else {
            setText("");
        }
        super.setEnabled(flag);
    }

    /**
     * GLEY keeps the label but passes false to the framework, so the button looks labelled yet
     * ignores taps. Only ENABLE passes true. A null type leaves the text unchanged and disables
     * the button.
     */
    public void setEnabled(ButtonType buttonType) {
        boolean flag = false;
        if (ButtonType.ENABLE == buttonType) {
            flag = true;
            setText(mLablel);
        }
        if (ButtonType.GLEY == buttonType) {
            setText(mLablel);
        }
        if (ButtonType.DISABLE == buttonType) {
            setText("");
        }
        super.setEnabled(flag);
    }
}
