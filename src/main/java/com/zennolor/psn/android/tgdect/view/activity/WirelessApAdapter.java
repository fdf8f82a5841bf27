/*
 * Backs a list view of wireless access points, with one row per entry of the caller's list. Each
 * row shows "id:ssid" and the base number on a background that marks availability and selection.
 * The adapter holds the list by reference. Selection flags changed through setSelectable are
 * written to those shared WirelessApData objects and appear the next time getView binds the rows.
 * getSelectableItem then reports the chosen entry.
 */
package com.zennolor.psn.android.tgdect.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ifmiddle.WirelessApData;

import java.util.List;

/**
 * 無線AP用のアダプタークラス。
 * 
 */
public class WirelessApAdapter extends BaseAdapter
{

	/**
	 * 最大項目数。
	 */
	private static final int MAX_ITEM_COUNT = 10;
	/**
	 * コンテキスト。
	 */
	private Context mContext;
	/**
	 * アダプタデータ。
	 */
	private List<WirelessApData> mData;

	/**
	 * コンストラクタ。
	 * 
	 * @param context
	 *            コンテキスト。
	 * @param data
	 *            アダプタデータ。
	 */
	public WirelessApAdapter(Context context, List<WirelessApData> data)
	{
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount()
	{
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Positions at or past the end of the list return null instead of throwing, and getView
		// relies on this.
		if (position > mData.size() - 1)
		{
			return null;
		}
		return mData.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Inflates a new row only when the list view has no recycled row to reuse.
		if (convertView == null)
		{
			final LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_wireless_ap, null);
		}

		// A null item here means the position is past the end of the list, and the row is returned
		// without binding.
		final WirelessApData data = (WirelessApData) getItem(position);
		if (data == null)
		{
			return convertView;
		}

		// 背景色を設定
		convertView.setBackgroundResource(getBackgroundResource(position));

		final TextView ssidTextView = (TextView) convertView.findViewById(R.id.row_wireless_ap_name);
		final TextView baseNumTextView = (TextView) convertView.findViewById(R.id.row_wireless_ap_base_num);

		// For example, id 3 and SSID "AP1" give "3:AP1".
		ssidTextView.setText(data.getId() + ":" + data.getSsid());
		baseNumTextView.setText(Integer.toString(data.getBaseNumber()));
		return convertView;
	}

	/**
	 * 背景リソースを取得。
	 * 
	 * @param position
	 *            アダプタ上の位置。
	 * @return 指定された位置の背景リソースID。
	 */
	public int getBackgroundResource(int position)
	{
		final WirelessApData data = (WirelessApData) getItem(position);
		// Unavailable entries keep back_color; available entries get blue if they are flagged
		// selectable and list_item otherwise.
		int color = R.color.back_color;
		// 背景色を設定
		if (data.isAvailable())
		{
			// 使用可能のもの
			if (data.isSelectable())
			{
				// 選択済
				color = R.color.blue;
			}
			else
			{
				// 未選択
				color = R.color.list_item;
			}
		}
		return color;
	}

	/**
	 * 無線APを選択状態に変更。
	 * 
	 * @param position
	 *            アダプタ上の位置。
	 */
	public void setSelectable(int position)
	{
		final WirelessApData data = (WirelessApData) getItem(position);
		// Unavailable entries cannot be selected, and the call leaves every flag as it was.
		if (!data.isAvailable())
		{
			return;
		}
		// Clearing every flag before setting one keeps at most one entry selected through this
		// method.
		for (WirelessApData item : mData)
		{
			item.setSelectable(false);
		}
		data.setSelectable(true);
	}

	/**
	 * 選択状態のアイテムを取得。
	 * 
	 * @return 選択状態のアイテム。
	 */
	public WirelessApData getSelectableItem()
	{
		// Returns the first flagged entry in list order, or null when no entry is flagged.
		for (WirelessApData item : mData)
		{
			if (item.isSelectable())
			{
				return item;
			}
		}
		return null;
	}
}
