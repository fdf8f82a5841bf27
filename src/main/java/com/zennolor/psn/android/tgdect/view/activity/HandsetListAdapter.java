/*
 * Backs a list of checkable handset rows used to choose which handsets receive a transfer. The
 * constructor filters out handsets that cannot take part, then fills a checked map keyed by row
 * position. getView binds each row's checkbox to that map, and each toggle comes back through
 * onCheckedChanged. A toggle updates the map and, when enabled, the handset's transfer-target
 * flag, then reports the number of transfer targets to every registered OnChangedListener. The
 * adapter keeps the list it is given rather than a copy, so removals in exclude also change the
 * caller's list.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifmiddle.PsInfoForTransfer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HandsetListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "HandsetListAdapter";
    protected Context mContext;
    protected List<PsInfoForTransfer> mData = new ArrayList<PsInfoForTransfer>();
    /**
     * Checked state keyed by row position rather than by handset; initialize, addPsInfo and clear
     * keep its keys matching indexes into mData.
     */
    protected SparseBooleanArray mHandsetCheckedList = new SparseBooleanArray();
    /**
     * When true, initialize keeps each handset's existing transfer-target flag instead of marking
     * every handset; the first scroll-state change clears it.
     */
    protected boolean mReload;
    /**
     * When true, a checkbox toggle is also written into the handset's transfer-target flag, which
     * is the value getTransferCount counts.
     */
    protected boolean mCheckboxEnabled;
    /**
     * Disables every row's checkbox and makes initialize uncheck every handset; it is set only in
     * the constructor.
     */
    private boolean mDisable;

    public interface OnChangedListener {
        public void onChange(int count);
    }

    private List<OnChangedListener> mOnChangedListeners;

    /**
     * Row views cached in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public CheckBox check1;
        public int position;
    }

    public HandsetListAdapter(Context context, List<PsInfoForTransfer> data, List<OnChangedListener> onChangedListeners,
            boolean reload, boolean chkbox, boolean disable) {
        mContext = context;
        mData = data;
        mReload = reload;
        mCheckboxEnabled = chkbox;
        mDisable = disable;
        // Order matters: mDisable and mReload must be set before initialize reads them, and mData
        // must already point at data so that exclude filters the same list the loop in initialize
        // then walks.
        initialize(data);
        addListener(onChangedListeners);
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        if (mData == null) {
            return null;
        }
        if (position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView() position=" + position);
        ViewHolder holder = null;

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.handset_list_row, null);
            holder = new ViewHolder();
            holder.check1 = (CheckBox) view.findViewById(R.id.ps_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        PsInfoForTransfer item = (PsInfoForTransfer) getItem(position);
        if (item == null) {
            return view;
        }
        view.setBackgroundResource(getBackgroundResource(position));

        // The position tag is set before setChecked. On a recycled row whose checkbox still has
        // this adapter as its listener, any callback fired by setChecked is then recorded against
        // the new position, using that position's stored value.
        holder.check1.setTag(position);
        holder.check1.setChecked(mHandsetCheckedList.get(position, false));
        holder.check1.setOnCheckedChangeListener(this);
        String name = item.getPsName();
        if (name == null || name.length() == 0) {
            name = mContext.getString(R.string.default_handset_name, item.getPsNumberInt());
        }
        holder.check1.setText(name);
        // Only disables; nothing here re-enables a row, which holds because mDisable never changes
        // after construction.
        if (mDisable == true) {
            holder.check1.setAlpha(0.5f);
            holder.check1.setEnabled(false);
            holder.check1.setTextColor(Color.GRAY);
        }
        return view;
    }

    /**
     * Expects a position within range, since the item is used without a null check. Example:
     * available and selectable gives blue, available but not selectable gives the normal list
     * color, and unavailable gives black.
     */
    public int getBackgroundResource(int position) {
        PsInfoForTransfer item = (PsInfoForTransfer) getItem(position);
        if (item.isAvailable()) {
            if (item.isSelectable()) {
                return R.color.blue;
            } else {
                return R.color.list_item;
            }
        } else {
            return R.color.black;
        }
    }

    public void addPsInfo(PsInfoForTransfer info) {
        if (mData == null) {
            return;
        }
        // Duplicates, judged by equals on PsInfoForTransfer, are ignored.
        if (mData.contains(info)) {
            return;
        }

        mData.add(info);

        // The new item sits at size minus one. With three handsets, adding a fourth makes size 4
        // and stores its checked state at key 3, taken from its transfer-target flag.
        int position = mData.size();
        mHandsetCheckedList.put(position - 1, info.isTransferTarget());
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData == null) {
            return;
        }
        mData.clear();
        // A fresh map replaces the old one so no checked state carries over to positions that are
        // filled again later.
        mHandsetCheckedList = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void exclude() {
        if (mData == null) {
            return;
        }
        boolean result = false;
        Iterator<PsInfoForTransfer> list = mData.iterator();
        while (list.hasNext()) {
            PsInfoForTransfer data = list.next();
            // Keeps only handsets that support Wi-Fi data transfer and are not smartphones.
            if (data.isWifiDataTransfer() == false || data.isSmartphone()) {
                list.remove();
                result = true;
            }
        }
        // Refreshes the list only when at least one row was removed.
        if (result == true) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll activity ends reload mode; this affects only a later initialize call.
        if (mReload) {
            mReload = false;
        }
    }

    public void setReload(boolean flag) {
        mReload = flag;
    }

    public void initialize(List<PsInfoForTransfer> list) {
        // Filters first so the positions assigned below match the rows that remain.
        exclude();
        int i = 0;
        for (PsInfoForTransfer data : list) {
            boolean result = false;
            // Three cases: disabled clears every handset's target flag and leaves it unchecked;
            // reload copies each existing flag into the checked state; otherwise every handset
            // becomes a target and is checked.
            if (mDisable == false) {
                if (mReload) {
                    result = data.isTransferTarget();
                } else {
                    data.setTransferTarget(true);
                    result = true;
                }
            } else {
                result = false;
                data.setTransferTarget(false);
            }
            mHandsetCheckedList.put(i, result);
            i++;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        int position = (Integer) buttonView.getTag();

        if (mData == null) {
            return;
        }
        if (mData.size() <= position) {
            return;
        }

        try {
            // Climbs four levels from the checkbox to reach a view holding the screen's progress
            // title; the depth depends on the row and screen layouts.
            View parent2 = (View) buttonView.getParent().getParent().getParent().getParent();
            TextView title_progress = (TextView) parent2.findViewById(R.id.title_progress);
            if (title_progress != null) {
                // While the title shows the sending-in-progress text, the toggle is undone and not
                // recorded.
                if (title_progress.getText().equals(mContext.getString(R.string.title_send_progress))) {
                    buttonView.setChecked(!isChecked);
                    return;
                }
            }
        } catch (NullPointerException ne) {
            return;
        }

        mHandsetCheckedList.put(position, isChecked);
        if (mCheckboxEnabled == true) {
            mData.get(position).setTransferTarget(isChecked);
        }
        // The reported count comes from the handsets' transfer-target flags, not from the checked
        // map, so with mCheckboxEnabled false a toggle leaves the count unchanged.
        onChanged(getTransferCount());
    }

    private int getTransferCount() {
        int ret = 0;
        for (PsInfoForTransfer data : mData) {
            if (data.isTransferTarget()) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Appends to any listeners already registered; a listener added twice is notified twice.
     */
    public void addListener(List<OnChangedListener> onChangedListeners) {
        if (mOnChangedListeners == null) {
            mOnChangedListeners = new ArrayList<OnChangedListener>();
        }
        mOnChangedListeners.addAll(onChangedListeners);
    }

    /**
     * Relies on addListener having created the list, which the constructor does.
     */
    private void onChanged(int count) {
        for (OnChangedListener listener : mOnChangedListeners) {
            listener.onChange(count);
        }
    }

}
