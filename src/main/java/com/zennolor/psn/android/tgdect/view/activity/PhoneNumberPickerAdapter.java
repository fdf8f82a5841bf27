/*
 * Lists phone number entries for picking, each row showing the dial number and a type label
 * derived from the entry's stored type. Positions map straight into the given list, which is kept
 * without copying.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.CallLogData;

import java.util.List;

public class PhoneNumberPickerAdapter extends BaseAdapter {
    private Context mContext;
    private List<CallLogData> mContacts;

    public PhoneNumberPickerAdapter(Context context, List<CallLogData> contacts) {
        mContext = context;
        mContacts = contacts;
    }

    @Override
    public int getCount() {
        return mContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return mContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_phone_number_picker_row, null);
        }

        CallLogData contact = mContacts.get(position);

        TextView number = (TextView) view.findViewById(R.id.number);
        TextView kind = (TextView) view.findViewById(R.id.kind);

        number.setText(contact.getDialNumber());
        // getTypeLabel turns the numeric type into a localized name such as Home or Mobile, and
        // uses the given label when the type is the custom one.
        CharSequence c = ContactsContract.CommonDataKinds.Phone.getTypeLabel(mContext.getResources(),
                contact.getNumberType(), contact.getNumberLabel());
        kind.setText((String) c);

        return view;
    }
}
