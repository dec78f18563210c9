/*
 * Shows the caller's CityBean list, read by reference, so the caller must call
 * notifyDataSetChanged after changing it. Rows are inflated from row_hot_city once each and
 * recycled through a holder kept in the row's tag. Every bind rewrites the name, the tag and the
 * listener.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CityBean;

import java.util.List;

/**
 * 城市列表的Adapter
 *
 */
public class AddrCityAdapter extends BaseListAdapter {

	private List<CityBean> cities;
	private View.OnClickListener clickListener;

	public AddrCityAdapter(Context context, List<CityBean> cities, android.view.View.OnClickListener clickListener) {
		super(context);
		this.cities = cities;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddrCityViewHolder viewHolder = null;
		// Only a new row pays for inflation and the findViewById lookup; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			viewHolder = new AddrCityViewHolder();
			// Inflating with a null parent means the layout params declared on the row's root
			// element are not applied to it.
			convertView = super.inflater.inflate(R.layout.row_hot_city, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AddrCityViewHolder) convertView.getTag();
		}
		// The click target is the name view only, not the whole row.
		CityBean city = cities.get(position);
		viewHolder.nameView.setText(city.name);
		// The tag holds the CityBean itself, so the listener gets the city directly instead of a
		// position. It is refreshed on every bind for recycled rows.
		viewHolder.nameView.setTag(city);
		viewHolder.nameView.setOnClickListener(clickListener);
		return convertView;
	}
}
