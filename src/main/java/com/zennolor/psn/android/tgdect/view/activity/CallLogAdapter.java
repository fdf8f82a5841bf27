/*
 * Binds call-log entries to list rows. Each row shows a contact photo, a name and number, a
 * number-type label, the time since the call, and up to three call-status icons. Rows are recycled
 * through convertView, so getView sets again every part it touches. Both buttons in a row carry
 * the row position as their tag and share the one click listener passed in, so that listener reads
 * the tag to find the entry through getItem.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.middle.DebugLog;
import com.zennolor.psn.android.tgdect.model.CALL_LOG_STATUS;
import com.zennolor.psn.android.tgdect.model.CallLogData;
import com.zennolor.psn.android.tgdect.model.ModelInterface;

import java.util.List;

public class CallLogAdapter extends BaseAdapter {
    private final String TAG = "CallLogAdapter";

    /**
     * Sentinel for "none". It is compared with the photo id to skip the photo lookup, and it is
     * passed as the default that getTypeIconResourceId returns when a status has no icon.
     */
    private static final int NO_DATA = -1;
    /**
     * Most status icons drawn in one row; when there are more entries, the total is shown as "(n)"
     * instead.
     */
    private static final int MAX_TYPE_ICON_VIEW = 3;

    private Context mContext = null;
    private List<CallLogData> mListData;
    /**
     * Shared by the item button and the send button of every row; it tells rows apart by the
     * position stored as each button's tag.
     */
    private View.OnClickListener mListener;

    public CallLogAdapter(Context context, List<CallLogData> callLogDate, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mListData = callLogDate;
        this.mListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Set DATA
    public void setDatas(List<CallLogData> callLogData) {
        // Swaps the backing list only; nothing here asks the list to redraw, so the caller must
        // call notifyDataSetChanged afterwards.
        mListData = callLogData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // リストのアイテムを作成
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent. A recycled convertView skips this and keeps its old
            // contents, which is why every field below is set again.
            view = inflater.inflate(R.layout.dialer_calllog_row, null);
        }

        CallLogData data = (CallLogData) getItem(position);
        if (data == null) {
            // A null entry leaves the row as it was inflated or recycled.
            return view;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView kind = (TextView) view.findViewById(R.id.kind);
        TextView dialNumber = (TextView) view.findViewById(R.id.dial_number);
        LinearLayout icons = (LinearLayout) view.findViewById(R.id.icons);
        TextView typeCount = (TextView) view.findViewById(R.id.type_count);
        TextView ago = (TextView) view.findViewById(R.id.ago);
        Button itemButton = (Button) view.findViewById(R.id.item_button);
        ImageButton logSend = (ImageButton) view.findViewById(R.id.log_send);

        // The tags carry the position so the shared listener can find which row's button was
        // pressed.
        itemButton.setTag(position);
        logSend.setTag(position);
        itemButton.setOnClickListener(mListener);
        logSend.setOnClickListener(mListener);

        // 写真を表示する
        imageView.setImageResource(R.drawable.draw_02_070);

        // The default picture is set first, so a recycled row never keeps the previous entry's
        // photo when this entry has no photo or its lookup finds nothing.
        try {
            if (data.getPhotoId() != NO_DATA) {
                // Reads the PHOTO blob of the contacts Data row whose id is the photo id. The id
                // goes through its string form and Integer.parseInt; a NumberFormatException is
                // logged and leaves the default picture.
                Uri uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI,
                        Integer.parseInt(String.valueOf(data.getPhotoId())));
                String[] projection = new String[] {
                        ContactsContract.CommonDataKinds.Photo.PHOTO
                };
                Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null,
                        null);
                byte[] photoByte = null;
                if (cursor != null && cursor.moveToFirst()) {
                    photoByte = cursor.getBlob(0);
                }

                // Closed whether or not a row was found, before any decoding.
                if (cursor != null) {
                    cursor.close();
                }

                if (photoByte != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
                    imageView.setImageBitmap(bitmap);
                }
            }
        } catch (NumberFormatException e) {
            DebugLog.e(TAG, new Throwable(),
                    "getView() Invalid String : data.getPhotoId() = " + data.getPhotoId()
                            + " String.valueOf(data.getPhotoId()) = "
                            + String.valueOf(data.getPhotoId()));
        }

        // 電話番号・名前を表示する
        String number = ModelInterface.getInstance().getViewNumber(data.getDialNumber(),
                data.getCallerId(0));
        String lookUp = ModelInterface.getInstance().getViewName(data.getContactsId(),
                data.getCallerId(0));
        // Name priority is the entry's own name, then the name from ModelInterface. When both are
        // empty, the number moves into the name line and the number line goes blank. For example,
        // an entry with no name for 0312345678 shows 0312345678 as the name and an empty number.
        if (data.getName() != null && !data.getName().equals("")) {
            lookUp = data.getName();
        } else if (lookUp == null || lookUp.equals("")) {
            lookUp = number;
            number = "";
        }

        // Kind(種類)を表示
        String numberType = "-";
        // A type label is built only when the entry has a non-empty lookup URI; otherwise the kind
        // shows "-".
        if (data.getLookupUri() != null && !data.getLookupUri().equals("")) {
            numberType = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                    mContext.getResources(), data.getNumberType(), data.getNumberLabel());
        }

        name.setText(lookUp);
        dialNumber.setText(number);
        kind.setText(numberType);
        ago.setText(data.getTimeAgo());

        // Typeを表示する
        icons.removeAllViews();
        // The icons are cleared first because a recycled row keeps the ones added last time. Only
        // the first three statuses are drawn, and a status with no mapped icon adds nothing, so
        // fewer than three may appear.
        for (int i = 0; i < data.getCount(); i++) {
            if (i >= MAX_TYPE_ICON_VIEW) {
                break;
            }
            int resId = getTypeIconResourceId(data.getStatus(i), NO_DATA);
            if (resId != NO_DATA) {
                ImageView status = new ImageView(mContext);
                status.setVisibility(View.VISIBLE);
                status.setImageResource(resId);
                status.setPadding(0, 0, 3, 0);
                icons.addView(status);
            }
        }

        // For example, five entries draw three icons and show "(5)"; three or fewer hide the
        // counter.
        if (data.getCount() > MAX_TYPE_ICON_VIEW) {
            typeCount.setText("(" + data.getCount() + ")");
            typeCount.setVisibility(View.VISIBLE);
        } else {
            typeCount.setVisibility(View.GONE);
        }
        // typeCount and ago are added at the end so they follow the icons inside the same layout.
        icons.addView(typeCount);
        icons.addView(ago);

        return view;
    }

    /**
     * Maps a call status to its icon drawable. Any status not listed returns resourceId unchanged,
     * and getView passes NO_DATA there.
     */
    private int getTypeIconResourceId(CALL_LOG_STATUS status, int resourceId) {
        switch (status) {
            case OUTGOING_CALL:
                resourceId = R.drawable.draw_03_001;
                break;
            case INCOMING_CALL:
                resourceId = R.drawable.draw_03_002;
                break;
            case MISSED_CALL_CHECKED:
                resourceId = R.drawable.draw_03_004;
                break;
            case MISSED_CALL_NOT_CHECKED:
                resourceId = R.drawable.draw_03_003;
                break;
            default:
                break;
        }

        return resourceId;
    }

}
