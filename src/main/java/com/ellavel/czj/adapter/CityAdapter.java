/*
 * List adapter showing one city name per row from a list of CityBean, recycling rows through a
 * CityViewHolder kept in the view's tag.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CityBean;

import java.util.List;

public class CityAdapter extends BaseListAdapter {

	private List<CityBean> cities = null;

	public CityAdapter(Context context, List<CityBean> list) {
		super(context);
		cities = list;
	}

	/**
	 * Returns the backing list itself, the same one that getItem indexes by position.
	 */
	public List<CityBean> getCities(){
		return cities;
	}
	
	@Override
	public int getCount() {
		// The list must be non-null; an empty list shows no rows.
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			holder = new CityViewHolder(this);
			// Inflated only when there is no view to recycle; the name view is then looked up once
			// and kept in the holder.
			convertView = inflater.inflate(R.layout.citynameitem, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.city);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		CityBean city = cities.get(position);
		holder.nameView.setText(city.name);
		return convertView;
	}

}
