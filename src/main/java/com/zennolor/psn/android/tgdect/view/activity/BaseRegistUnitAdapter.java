/*
 * Feeds a fixed-size list of base units to a ListView, optionally headed by an "auto" entry, and
 * tracks which unit the user has picked. getCount reports four rows, or five with the auto entry,
 * and getItem fills any row past the end of the backing list with a fresh placeholder marked with
 * setAvailableOff, so the list keeps the same number of rows. getView labels each row and shows a
 * check mark on the unit the model reports as chosen. setSelectable sets a single selectable flag
 * across the real entries, and getSelectableItem reads it back.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseUnitData;

import java.util.List;

/**
 * 自動ペアリングのベースユニット一次元アダプタ
 */
public class BaseRegistUnitAdapter extends BaseAdapter {
    /**
     * Row count without the auto entry, whatever size the list has; entries beyond it are never
     * displayed.
     */
    private static final int MAX_ITEM_COUNT = 4;
    private Context mContext = null;
    private List<BaseUnitData> mData = null;
    private boolean m_isExistAuto = false;

    /**
     * The auto entry is inserted at index 0 of the list passed in, not a copy, so the caller's
     * list grows by one and every real unit moves down a position.
     */
    public BaseRegistUnitAdapter(Context context, List<BaseUnitData> data, boolean isExistAutoItem) {
        super();
        mContext = context;
        mData = data;
        m_isExistAuto = isExistAutoItem;
        if (isExistAutoItem == true) {
            mData.add(0, new BaseUnitData(mContext.getString(R.string.auto), "", "",
                    0));
        }
    }

    @Override
    public int getCount() {
        if (m_isExistAuto == true) {
            // Example: with the auto entry and two units, mData holds three items, this returns 5,
            // and positions 3 and 4 are filled by placeholders from getItem.
            return (MAX_ITEM_COUNT + 1);
        }
        return MAX_ITEM_COUNT;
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
        String baseName = "";
        // Rows whose id is -1 get an empty label. Other rows show "id:name", or "id:MAC" when the
        // name is null or empty; for example, id 2 with no name becomes "2:" followed by its MAC
        // address.
        if (baseUnit.getId() != -1) {
            if (baseUnit.getName() == null || "".equals(baseUnit.getName())) {
                // 名前無し時はMACアドレスにする。
                baseName = Integer.toString(baseUnit.getId()) + ":" + baseUnit.getMacAddress();
            }
            else {
                // ベース名とベースIDを結合
                baseName = 
                    Integer.toString(baseUnit.getId()) + ":" + 
                    baseUnit.getName();
            }
        }
        name.setText(baseName);
        
        boolean selected = false;
        // With the auto entry, the check mark follows the user's chosen base number; without it,
        // the mark follows the base currently connected.
        if (m_isExistAuto == true) {
            // 自動ペアリングの場合
            selected = (baseUnit.getId() == 
                ModelInterface.getInstance().getUserSelectedBaseNumber()) ?
                true : false;
        }
        else {
            // 初回ペアリングの場合
            selected = (baseUnit.getId() == 
                ModelInterface.getInstance().getCurrentConnectedBaseNumber()) ?
                true : false;
        }
        convertView.findViewById(R.id.row_base_check)
                .setVisibility(selected ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Selected available rows are blue, other available rows use list_item, and unavailable rows,
     * including placeholders, use back_color.
     */
    public int getBackgroundResource(int position) {
        final BaseUnitData baseUnitData = (BaseUnitData) getItem(position);
        if (baseUnitData.isAvailable()) {
            if (baseUnitData.isSelectable()) {
                return R.color.blue;
            }
            return R.color.list_item;
        }
        return R.color.back_color;
    }

    public void setSelectable(int position) {
        BaseUnitData selBaseUnitData = (BaseUnitData) getItem(position);
        if (!selBaseUnitData.isAvailable()) {
            return;
        }

        // Every entry is cleared first, so at most one entry stays flagged and getSelectableItem's
        // first match is the only match.
        for (BaseUnitData data : mData) {
            data.setSelectable(false);
        }
        selBaseUnitData.setSelectable(true);
    }

    /**
     * Scans only the backing list, so placeholders are never returned; returns null when nothing
     * is flagged.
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
