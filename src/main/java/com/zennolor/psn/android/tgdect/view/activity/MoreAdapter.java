/*
 * Supplies the entries of an icon-and-text menu, each tagged with a LIST_ kind constant. The
 * constructor builds every entry in display order and keeps those that isVisible allows. After
 * that, getItemId returns an entry's kind, and isEnabled and getView use that kind to grey out
 * entries that need registration. Those entries stay grey until setRegister(true) is called and
 * the rows are drawn again.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.Log;
import com.zennolor.psn.android.tgdect.model.ModelInterface;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends BaseAdapter {
    private static class Data {
        private int mKind;
        private int mIconResource;
        private String mText;

        public Data(int kind, int iconresource, String text) {
            mKind = kind;
            mIconResource = iconresource;
            mText = text;
        }

        public int getKind() {
            return mKind;
        }

        public int getIconResource() {
            return mIconResource;
        }

        public String getText() {
            return mText;
        }
    }

    /**
     * Kind identifiers returned by getItemId; their numeric order is not the display order, since
     * the privacy entry is listed before help.
     */
    public static final int LIST_TAM = 0;
    public static final int LIST_CONTACTS = 1;
    public static final int LIST_WALLPAPER = 2;
    public static final int LIST_RINGTONE = 3;
    public static final int LIST_SETTING = 4;
    public static final int LIST_HELP = 5;
    public static final int LIST_PRIVACY_NOTICE = 6;
    public static final int LIST_END_OF_SUPPORT_NOTICE = 7;

    private static final String TAG = "MoreAdapter";
    /**
     * Gates the contacts, wallpaper and ringtone entries; the adapter does not refresh itself when
     * this changes.
     */
    private boolean mRegistered = false;
    /**
     * Text colors taken from a freshly inflated row, used to restore enabled rows after a recycled
     * row was greyed.
     */
    private ColorStateList mDefaultTextColors;

    private List<Data> mDatas;
    private Context mContext;

    @SuppressWarnings("deprecation")
    public MoreAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<Data>();

        List<Data> datas = new ArrayList<Data>();
        datas.add(new Data(LIST_TAM, R.drawable.draw_01_007_2, context.getString(R.string.more_tam)));
        datas.add(new Data(LIST_CONTACTS, R.drawable.draw_06_008, context.getString(R.string.more_contacts)));
        datas.add(new Data(LIST_WALLPAPER, R.drawable.draw_06_009, context.getString(R.string.more_wallpaper)));
        datas.add(new Data(LIST_RINGTONE, R.drawable.draw_04_004, context.getString(R.string.more_ringtone)));
        datas.add(new Data(LIST_SETTING, R.drawable.draw_04_005, context.getString(R.string.more_setting)));
        datas.add(new Data(LIST_PRIVACY_NOTICE, R.drawable.draw_04_013, context.getString(R.string.PrivacyPolicy)));
        datas.add(new Data(LIST_HELP, R.drawable.draw_04_006, context.getString(R.string.more_help)));
        datas.add(new Data(LIST_END_OF_SUPPORT_NOTICE, R.drawable.draw_06_012, context.getString(R.string.more_endofsupport)));

        // isVisible receives the index into datas, not the kind; this works because index 0 holds
        // the TAM entry, the only one that can be hidden.
        for (int i = 0; i < datas.size(); ++i) {
            if (isVisible(i)) {
                mDatas.add(datas.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the kind rather than the position, which is the value isEnabled switches on.
        return mDatas.get(position).getKind();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView() called.");
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialer_more_row, null);
        }

        Data data = (Data) getItem(position);
        if (data == null) {
            return view;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // Colors are read only from a newly inflated row, before any gray is applied, so they are
        // the layout's defaults.
        if (convertView == null) {
            mDefaultTextColors = textView.getTextColors();
        }

        imageView.setImageResource(data.getIconResource());
        textView.setText(data.getText());

        if (!isEnabled(position)) {
            // 128 out of 255 draws the icon at about half opacity.
            imageView.setAlpha(128);
            textView.setTextColor(Color.GRAY);
        } else {
            imageView.setAlpha(255);
            textView.setTextColor(mDefaultTextColors);
        }
        return view;
    }

    private boolean isVisible(int position) {
        switch (position) {
        case LIST_TAM:
            // Shown only when the model reports the TAM function as exactly 1.
            if (ModelInterface.getInstance().getTamFunction() != 1) {
                return false;
            }
            break;
        case LIST_CONTACTS:
        case LIST_WALLPAPER:
        case LIST_RINGTONE:
        case LIST_SETTING:
        case LIST_HELP:
        case LIST_PRIVACY_NOTICE:
        case LIST_END_OF_SUPPORT_NOTICE:
            break;
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        switch ((int) getItemId(position)) {
        case LIST_TAM:
        case LIST_SETTING:
        case LIST_HELP:
        case LIST_PRIVACY_NOTICE:
        case LIST_END_OF_SUPPORT_NOTICE:
            return true;
        case LIST_CONTACTS:
        case LIST_WALLPAPER:
        case LIST_RINGTONE:
            // When not registered, this falls through to the final return false.
            if (mRegistered) {
                return true;
            }
            break;
        default:
            return false;
        }
        return false;
    }

    /**
     * Callers must redraw the list for rows to show the new enabled state.
     */
    public void setRegister(boolean isRegister) {
        mRegistered = isRegister;
    }

    public boolean isRegister() {
        return mRegistered;
    }
}
