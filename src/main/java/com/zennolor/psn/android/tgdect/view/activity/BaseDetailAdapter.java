/*
 * Shows each BaseDetailRowData in a list row with a title, an info text and a check mark visible
 * only for selected entries. It holds the list reference it was given, and getCount reads that
 * list's size on each call.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifmiddle.BaseDetailRowData;

import java.util.List;

public class BaseDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<BaseDetailRowData> m_listData;// 全データ


    public BaseDetailAdapter(Context context, List<BaseDetailRowData> listData) {
       this.mContext = context;
       this.m_listData = listData;
    }

    @Override
    public int getCount() {
        return m_listData.size();
    }

    @Override
    public Object getItem(int position) {
        return m_listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Only a null convertView inflates row_base_detail, with
        // no parent.
        View v = convertView;
        if (null == v) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.row_base_detail, null);
        }
        BaseDetailRowData data = (BaseDetailRowData) this.getItem(position);
        // A null entry leaves the view's contents as they were inflated or recycled.
        if (null != data) {
            TextView tvTitle = (TextView) v.findViewById(R.id.row_base_detail_title);
            TextView tvInfo = (TextView) v.findViewById(R.id.row_base_detail_info);
            ImageView imgCheck  = (ImageView) v.findViewById(R.id.row_base_detail_check);

            tvTitle.setText(data.getTitle());
            tvInfo.setText(data.getInfo());

            if(data.getSelected()) {
                imgCheck.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the check mark takes no space in unselected rows.
                imgCheck.setVisibility(View.GONE);
            }
        }

        return v;
    }
}
