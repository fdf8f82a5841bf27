/*
 * Next button that follows the contacts list selection. Only the two-count onChange acts. It
 * enables the button when any contact or user is checked, and disables it, hiding its label, when
 * both counts are zero. The other two overloads do nothing.
 */
package com.zennolor.psn.android.tgdect.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zennolor.psn.android.tgdect.model.ifandroid.IF_Contacts;
import com.zennolor.psn.android.tgdect.view.activity.ContactsListAdapter;

import java.util.List;

/**
 * <p>
 * A button should not be enable,if {@link #onChange(int, int)} is called with zero arguments.
 * </p>
 */
public class DataTransferNextButton extends ActionButton implements ContactsListAdapter.OnChangedListener {

    public DataTransferNextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onChange(int checkCount, int userCount, List<IF_Contacts.Contact> list) {
    }

    public void onChange(int checkCount, int userCount) {
        if (checkCount == 0 && userCount == 0) {
            setEnabled(false);
        } else {
            // Checking first avoids rewriting the label on every change while the button is
            // already enabled.
            if (!isEnabled()) {
                setEnabled(true);
            }
        }
    }

    public void onChange(int checkCount, int userCount, IF_Contacts.Contact contact) {
    }
}
