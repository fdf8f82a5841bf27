package com.zennolor.psn.android.tgdect.middle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 *  dummy implementations of AddressType interface for debug GUI
 */

public class AddressText extends EditText implements HdvcmManager.AddressType {
    
    /**
     * Reset to "" on every text change, so a name only holds for the text it was set with.
     */
    private String displayedName;

    /**
     * @param context the context
     * @param attrs the attr set
     */
    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void clearDisplayedName() {
        this.displayedName = "";
    }
    
    /**
     * setLineType and setHandsetNumber do nothing here.
     */
    public void setLineType(LineType lineType) {
    }

    public void setHandsetNumber(CharSequence text) {
    }
    
    /**
     * @return the displayedName
     */
    @Override
    public String getDisplayedName() {
        return this.displayedName;
    }

    /**
     * @param displayedName the displayedName to set
     */
    @Override
    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Cleared before super, so any text change, including one made by setText, drops the
        // displayed name.
        clearDisplayedName();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
