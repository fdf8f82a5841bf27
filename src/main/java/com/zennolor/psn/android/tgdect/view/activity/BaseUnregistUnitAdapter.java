/*
 * Presents four fixed rows of base units for first-time pairing, filling rows past the end of the
 * list with blank placeholders, and keeps a single selection flag on the real entries. Each row
 * shows its id joined to its name and never shows a check mark, and its colour comes from the
 * available and selectable flags through getBackgroundResource. setSelectable writes that flag and
 * getSelectableItem reads it back.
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
 * 初期ペアリングのベースユニット一次元アダプタ
 */
public class BaseUnregistUnitAdapter extends BaseAdapter {
    /**
     * getCount always returns this value, so a list of more than four units shows only the first
     * four, and a shorter list is padded with placeholders.
     */
    private static final int MAX_ITEM_COUNT = 4;
    private Context mContext = null;
    private List<BaseUnitData> mData = null;
    
    public BaseUnregistUnitAdapter(Context context, List<BaseUnitData> data) {
        super();
        mContext = context;
        mData = data;
    }

    @Override
    public Object getItem(int position) {
        BaseUnitData data;
        //リスト終了後
        if (position > mData.size() - 1) {
            data = new BaseUnitData("", "", "");
            data.setAvailableOff();
        }
        else {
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
            convertView = inflater.inflate(R.layout.row_base, null);
        }

        BaseUnitData baseUnit = (BaseUnitData) getItem(position);
        if (baseUnit == null) {
            return convertView;
        }

        convertView.setBackgroundResource(getBackgroundResource(position));

        TextView name = (TextView) convertView.findViewById(R.id.row_base_name);
        // Id -1 gives an empty label; any other row shows id and name joined by a colon even when
        // the name is empty, e.g. "3:".
        name.setText(baseUnit.getId() == -1 ? "" :
            Integer.toString(baseUnit.getId()) + ":" + baseUnit.getName());
        // The check mark is always hidden in this list.
        convertView.findViewById(R.id.row_base_check).setVisibility(View.GONE);

        return convertView;
    }

    public int getBackgroundResource(int position) {
        final BaseUnitData baseUnitData = (BaseUnitData) getItem(position);
        if (baseUnitData.isAvailable()) {
            if (baseUnitData.isSelectable()) {
                return R.color.blue;
            }
            return R.color.list_item;
        }
        // Unavailable rows, placeholders included, take back_color.
        return R.color.back_color;
    }

    public void setSelectable(int position) {
        BaseUnitData selBaseUnitData = (BaseUnitData) getItem(position);
        // Placeholders and other unavailable rows cannot become the selection.
        if (!selBaseUnitData.isAvailable()) {
            return;
        }

        for (BaseUnitData data : mData) {
            data.setSelectable(false);
        }
        selBaseUnitData.setSelectable(true);
    }

    /**
     * Returns the first flagged entry of the backing list, or null if none is flagged.
     */
    public BaseUnitData getSelectableItem() {
        for (BaseUnitData data : mData) {
            if (data.isSelectable()) {
                return data;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return MAX_ITEM_COUNT;
    }

}
