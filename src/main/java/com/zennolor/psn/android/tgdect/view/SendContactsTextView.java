/*
 * Displays the number of contacts with display names and with photos, using the
 * separator_send_contacts format string, and keeps both counts in a CountHolder. Count-only change
 * events from the contacts list adapter store the counts and redraw at once. The setters only
 * store values, so setText() must follow them to update the display.
 */
package com.zennolor.psn.android.tgdect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.view.activity.ContactsListAdapter;

import java.util.List;

public class SendContactsTextView extends TextView implements
        ContactsListAdapter.OnChangedListener {
    private Context mContext;
    private CountHolder mCountHolder;

    public SendContactsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Creates the holder here, so the getters and setters never see a null holder.
        getCountHolder();
    }

    /**
     * Example: onChange(3, 1) stores 3 and 1 and formats the text with the display-name count
     * first and the photo count second.
     */
    @Override
    public void onChange(int countDisplayName, int countPhoto) {
        mCountHolder.countDisplayName = countDisplayName;
        mCountHolder.countPhoto = countPhoto;
        this.setText(mContext.getString(R.string.separator_send_contacts,
                countDisplayName, countPhoto));
    }

    /**
     * Per-item and per-list change events are ignored. Only the count-only overload updates this
     * view.
     */
    @Override
    public void onChange(int countDisplayName, int countPhoto, IF_Contacts.Contact item) {
    }

    @Override
    public void onChange(int countDisplayName, int countPhoto, List<IF_Contacts.Contact> itemList) {
    }

    /**
     * Redraws from the stored counts, for use after setCountDipsplayName or setCountPhoto.
     */
    public void setText() {
        this.setText(mContext.getString(R.string.separator_send_contacts,
                mCountHolder.countDisplayName, mCountHolder.countPhoto));
    }

    public int getCountDipsplayName() {
        return mCountHolder.countDisplayName;
    }

    public void setCountDipsplayName(int countDipsplayName) {
        mCountHolder.countDisplayName = countDipsplayName;
    }

    public int getCountPhoto() {
        return mCountHolder.countPhoto;
    }

    public void setCountPhoto(int countPhoto) {
        mCountHolder.countPhoto = countPhoto;
    }

    public CountHolder getCountHolder() {
        if (mCountHolder == null) {
            mCountHolder = new CountHolder();
        }
        return mCountHolder;
    }

    public class CountHolder {
        public int countDisplayName;
        public int countPhoto;
    }
}
