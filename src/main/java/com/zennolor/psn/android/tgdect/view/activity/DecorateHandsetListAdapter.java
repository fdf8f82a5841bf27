/*
 * Binds a list of transfer items to rows, on top of the selection handling of HandsetListAdapter;
 * each row shows a name, a type icon, a status icon, a detail icon and a summary line. getView
 * reuses each row through a ViewHolder kept in the view tag. It then passes the item's send
 * status, error code and progress counts to setStatusIcon, which resets the row with
 * setStatusIconInit and sets visibility, drawable states and summary text for that status.
 * setStatus changes an item's status by number and redraws, and the constructor writes type icon
 * ids into the items, which getView reads back.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfoForTransfer;
import com.zennolor.psn.android.tgdect.view.DataTransferStatusView.SendStatus;
import com.zennolor.psn.android.tgdect.view.manager.ERROR_CODE;
import com.zennolor.psn.android.tgdect.view.manager.ErrorView;

import java.util.Iterator;
import java.util.List;

public class DecorateHandsetListAdapter extends HandsetListAdapter {
    public enum IconType {
        NONE,
        CONTACTS,
        IMAGE,
    }
    private IconType mIconType;
    private Bitmap mIcon1;
    private Bitmap mIcon2;
    private Bitmap mIcon3;
    private boolean mGleyOut;
    private boolean mShowProgress;

    /**
     * Passed to ImageView.setImageState with merge true, so the custom attribute is added to the
     * view's own drawable state to pick a drawable variant.
     */
    private static final int[] END_ERROR_STATE_SET = {R.attr.state_end_error};
    private static final int[] WARNING_STATE_SET = {R.attr.state_warning};
    private static final int[] END_OK_STATE_SET = {R.attr.state_end_ok};
    private static final int[] INFO_STATE_SET = {R.attr.state_info};
    private static final int[] SENDING_STATE_SET = {R.attr.state_sending};

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    private static class ViewHolder {
        public CheckBox check1;
        public TextView text1;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ImageView image4;
        public TextView text_summary;
        public int position;
        public int total;
        public int progress;
    }

    private String TAG = "DecorateHandsetListAdapter";

    private SparseBooleanArray mCheckedList = new SparseBooleanArray();
    private Handler mHandler = new Handler();


    private LayoutInflater mInflater;

    /**
     * The superclass gets fixed true and false flags; gleyOut, incon and progress are handled here
     * instead. gleyOut greys every row whose status is not RE_SEND, incon decides whether setIcon
     * writes type icon ids, and progress adds counts to the summary text.
     */
    public DecorateHandsetListAdapter(Context context, List<PsInfoForTransfer> data, List<OnChangedListener> listener,
            boolean gleyOut, boolean check, boolean incon, boolean progress) {
        super(context, data, listener, true, check, false);
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mIcon1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.draw_06_013);
        mIcon2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.draw_06_010);
        mIcon3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.upload);


        mGleyOut = gleyOut;
        // Changes the passed items themselves: each gets a type icon id that getView shows later.
        setIcon(incon);
        mShowProgress = progress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView() position=" + position + " convertView=" + convertView);
        ViewHolder holder;
        // A new row is inflated only when no recycled one is offered; its holder goes into the tag
        // so later calls skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.data_transfer_progress_list_row, null);
            holder = new ViewHolder();

            holder.check1 = (CheckBox) convertView.findViewById(R.id.checkbox_sending);
            holder.text1 = (TextView) convertView.findViewById(R.id.item_name);
            holder.image1 = (ImageView) convertView.findViewById(R.id.view_icon_type);
            holder.image2 = (ImageView) convertView.findViewById(R.id.view_icon_status);
            holder.image3 = (ImageView) convertView.findViewById(R.id.view_icon_detail);
            holder.image4 = (ImageView) convertView.findViewById(R.id.view_icon_status2);
            holder.text_summary = (TextView) convertView.findViewById(R.id.text_summary);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PsInfoForTransfer data = (PsInfoForTransfer) getItem(position);
        // A null item returns the row as it is, so a recycled row keeps the contents of whatever
        // item it showed before.
        if (data == null) {
            return convertView;
        }

        Log.d(TAG, "getView() data number=" + data.getPsNumber() + " ErrorCode=" + data.getErrorCode()
                + " SendStatus=" + data.getSendStatus());

        convertView.setBackgroundResource(getBackgroundResource(position));

        // The position goes into the tag before the checked state is restored, so the box already
        // names this row when the listener is attached; rows never toggled default to unchecked.
        holder.check1.setTag(Integer.valueOf(position));
        holder.check1.setChecked(mHandsetCheckedList.get(position, false));
        holder.check1.setOnCheckedChangeListener(this);

        SendStatus status = data.getSendStatus();
        String itemName = data.getViewPsName(mContext);
        holder.text1.setText(itemName);
        Log.d(TAG, "setStatusIcon() call position=" + position + " status ="
                + status + " errorCode=" + data.getErrorCode());
        // getTransComp is passed as progress and getTransAll as total, the two numbers shown in
        // the summary text.
        setStatusIcon(holder, status, data.getErrorCode(), data.getTransComp(), data
                .getTransAll());


        int iconId = data.getTypeIconId();
        if (iconId != 0) {
            holder.image1.setImageResource(iconId);
        } else {
            holder.image1.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns null only when there is no list; an out-of-range position still throws from
     * List.get.
     */
    public PsInfoForTransfer getPsInfoForTransfer(int position) {
        if (mData == null) {
            return null;
        }

        return mData.get(position);
    }

    /**
     * Every item whose number equals the given one is updated, and notifyDataSetChanged runs once
     * for each match; an item with a null number makes equals throw.
     */
    public void setStatus(String number, SendStatus status) {
        Iterator<PsInfoForTransfer> iterator = mData.iterator();
        while (iterator.hasNext()) {
            PsInfoForTransfer info = iterator.next();
            if (!info.getPsNumber().equals(number)) {
                continue;
            }
            info.setSendStatus(status);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: RE_SEND with an error code other than E5_04, mShowProgress true, progress 3 and
     * total 10 shows the checkbox and the warning detail icon, and fills summary_send_error with
     * the error text, 3, 10 and the code string.
     */
    private void setStatusIcon(ViewHolder viewHolder, SendStatus status, ERROR_CODE errorCode, int progress, int total) {
        Log.d(TAG, "setStatusIcon() viewHolder=" + viewHolder + " status =" + status + " errorCode=" + errorCode);

        setStatusIconInit(viewHolder);
        // Grey-out lowers alpha from 255 to 128, disables the checkbox and turns both texts gray;
        // RE_SEND rows keep full color and an enabled checkbox.
        if (mGleyOut) {
            if ((status != SendStatus.RE_SEND)) {
                viewHolder.check1.setEnabled(false);
                viewHolder.check1.setAlpha(128);
                viewHolder.image1.setAlpha(128);
                viewHolder.image2.setAlpha(128);
                viewHolder.image3.setAlpha(128);
                viewHolder.image4.setAlpha(128);
                viewHolder.text1.setTextColor(Color.GRAY);
                viewHolder.text_summary.setTextColor(Color.GRAY);
            }
        }
        // true の場合、詳細アイコン(image3)を非表示にする
        boolean flag = false;
        // Only READY and RE_SEND rows show a checkbox; on this path each case sets the detail icon
        // itself and flag is not read.
        if ((status == SendStatus.RE_SEND) || (status == SendStatus.READY)) {
            viewHolder.check1.setVisibility(View.VISIBLE);
            viewHolder.image4.setVisibility(View.GONE);
            viewHolder.image2.setVisibility(View.GONE);
            viewHolder.text_summary.setText("");

            if (status == SendStatus.READY) {
                viewHolder.image3.setVisibility(View.INVISIBLE);
            }

            if (status == SendStatus.RE_SEND) {
                viewHolder.image3.setVisibility(View.VISIBLE);
                String summaryText = "";
                // Without an error code the summary stays empty and the detail icon is hidden.
                if (errorCode != null) {
                    String errorString = (mContext.getString(ErrorView.getResourceId(errorCode)));
                    if (ERROR_CODE.E5_04 != errorCode && mShowProgress) {
                        summaryText = mContext.getString(R.string.summary_send_error,
                                errorString, progress, total, ErrorView.getString(errorCode));
                    } else {
                        summaryText = mContext.getString(R.string.summary_send_error_no_progress,
                                errorString, ErrorView.getString(errorCode));
                    }

                    viewHolder.image3.setImageState(WARNING_STATE_SET, true);
                } else {
                    viewHolder.image3.setVisibility(View.INVISIBLE);

                }
                viewHolder.text_summary.setText(summaryText);

            }

        } else {
            viewHolder.check1.setVisibility(View.INVISIBLE);
            if (status == SendStatus.END_NG) {
                viewHolder.image2.setImageState(END_ERROR_STATE_SET, true);
                viewHolder.image4.setVisibility(View.GONE);
                viewHolder.image2.setVisibility(View.VISIBLE);
                String summaryText = null;
                if (errorCode != null) {
                    String errorString = (mContext.getString(ErrorView.getResourceId(errorCode)));
                    // E5_04 の場合、進捗の表示を行わない
                    if ((ERROR_CODE.E5_04 != errorCode) && mShowProgress) {
                        summaryText = mContext.getString(R.string.summary_send_error,
                                errorString, progress, total,
                                ErrorView.getString(errorCode));
                    } else {
                        summaryText = mContext.getString(R.string.summary_send_error_no_progress,
                                errorString, ErrorView.getString(errorCode));
                    }
                    viewHolder.image3.setImageState(WARNING_STATE_SET, true);
                } else {
                    // END_NG without an error code leaves summaryText null, which clears the text,
                    // and hides the detail icon through flag.
                    flag = true;
                }
                viewHolder.text_summary.setText(summaryText);
            }

            if (status == SendStatus.END_OK) {
                viewHolder.image2.setImageState(END_OK_STATE_SET, true);
                viewHolder.image4.setVisibility(View.GONE);
                viewHolder.image2.setVisibility(View.VISIBLE);
                // With progress shown, a completed row reads summary_send_progress with the
                // transferred and total counts, such as 10 and 10, next to the info detail icon.
                if (mShowProgress) {
                    viewHolder.image3.setImageState(INFO_STATE_SET, true);
                    viewHolder.text_summary.setText(mContext.getString(R.string.summary_send_progress, progress, total));
                } else {
                    flag = true;
                    viewHolder.text_summary.setText("");
                }

            }

            if (status == SendStatus.SENDING) {

                // image4 takes the upload drawable as its background and image2 is hidden, so only
                // the animation shows.
                viewHolder.image4.setBackgroundResource(R.drawable.upload);
                viewHolder.image2.setVisibility(View.GONE);
                viewHolder.image4.setVisibility(View.VISIBLE);
                viewHolder.image2.refreshDrawableState();

                if (mShowProgress) {
                    viewHolder.text_summary.setText(mContext.getString(R.string.summary_send_progress, progress, total));
                    viewHolder.image3.setImageState(INFO_STATE_SET, true);
                } else {
                    flag = true;
                    viewHolder.text_summary.setText("");
                }

                // The cast holds only if R.drawable.upload inflates to an AnimationDrawable.
                // Posting to the handler made with the adapter runs start after the current
                // binding pass instead of inside getView.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimationDrawable anmxx = (AnimationDrawable) viewHolder.image4.getBackground();
                        anmxx.start();
                    }
                });
            }

            // flag is true when the row has neither an error detail nor progress to show.
            if (flag == true) {
                viewHolder.image3.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.image3.setVisibility(View.VISIBLE);
            }
            viewHolder.check1.setVisibility(View.GONE);
        }
    }



    /**
     * Restores the defaults that grey-out changes, full alpha, an enabled checkbox and white text,
     * so a recycled row never keeps another item's dimming.
     */
    private void setStatusIconInit(ViewHolder viewHolder) {
        viewHolder.check1.setEnabled(true);
        viewHolder.check1.setAlpha(255);
        viewHolder.image1.setAlpha(255);
        viewHolder.image2.setAlpha(255);
        viewHolder.image3.setAlpha(255);
        viewHolder.image4.setAlpha(255);
        viewHolder.text_summary.setTextColor(mContext.getResources().getColor(R.color.white));
        viewHolder.text1.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    private int getIconId() {
        if (mIconType == IconType.CONTACTS) {
            return R.drawable.draw_06_008;
        }

        if (mIconType == IconType.IMAGE) {
            return R.drawable.draw_06_009;
        }

        return 0;
    }

    /**
     * Removes from the backing list without notifying observers, so the rows shown change only
     * after notifyDataSetChanged.
     */
    public void remove(int position) {
        mData.remove(position);
    }

    /**
     * アイコンを設定
     */
    private void setIcon(boolean set) {
        // set is checked inside the loop, so with set false no item changes; the number "-1" is
        // compared as a plain string.
        for (PsInfoForTransfer info : mData) {
            // アイコン指定がない場合は設定しない
            if (!set) {
                continue;
            }
            // アイコン指定がある場合、内部にアイコンIDを設定
            if ("-1".equalsIgnoreCase(info.getPsNumber())) {
                // 電話帳 アイコンを設定
                info.setTypeIconId(R.drawable.draw_06_008);
            } else {
                // 画像 アイコンを設定
                info.setTypeIconId(R.drawable.draw_06_009);
            }
        }
    }
}
