/*
 * Adapts the discovered base-unit list to a ListView, one row per entry showing its name and MAC
 * address, and keeps a single user selection as a flag on the entries themselves. It reports
 * exactly as many rows as the list holds and returns null past the end. setSelectable clears every
 * flag before setting the chosen one, getBackgroundResource colours rows from those flags, and
 * getSelectableItem hands the flagged entry back to the screen.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;

import java.util.List;

/**
 * ベースユニット一次元アダプタ
 */
public class BaseUnitAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<BaseUnitData> mData = null;

    public BaseUnitAdapter(Context context, List<BaseUnitData> data) {
        super();
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        BaseUnitData data = null;
        // Out-of-range positions yield null, not a placeholder; getView then returns the row
        // unchanged.
        if (position < mData.size()) {
            data = mData.get(position);
        }
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.base_unit_row, null);
        }

        BaseUnitData baseUnit = (BaseUnitData) getItem(position);
        if (baseUnit == null) {
            return convertView;
        }

        convertView.setBackgroundResource(getBackgroundResource(position));

        TextView type = (TextView) convertView.findViewById(R.id.type);
        TextView macAddress = (TextView) convertView.findViewById(R.id.mac_address);

        type.setText(baseUnit.getName());
        macAddress.setText(baseUnit.getMacAddress());

        return convertView;
    }

    /**
     * Selected available rows are blue, other available rows use list_item, and unavailable rows
     * are black.
     */
    public int getBackgroundResource(int position) {
        final BaseUnitData baseUnitData = (BaseUnitData) getItem(position);
        if (baseUnitData.isAvailable()) {
            if (baseUnitData.isSelectable()) {
                return R.color.blue;
            }
            return R.color.list_item;
        }
        return R.color.black;
    }

    public void setSelectable(int position) {
        BaseUnitData selBaseUnitData = (BaseUnitData) getItem(position);
        // A row that fails isAvailable cannot become the selection, and the previous selection is
        // kept.
        if (!selBaseUnitData.isAvailable()) {
            return;
        }

        // All flags are cleared first, which leaves at most one entry selected.
        for (BaseUnitData data : mData) {
            data.setSelectable(false);
        }
        selBaseUnitData.setSelectable(true);
    }

    /**
     * Returns the first flagged entry in list order, or null if none is flagged.
     */
    public BaseUnitData getSelectableItem() {
        for (BaseUnitData data : mData) {
            if (data.isSelectable()) {
                return data;
            }
        }
        return null;
    }
}
