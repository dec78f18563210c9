package com.ellavel.czj.adapter;

import android.widget.TextView;

/**
 * 城市列表的ViewHolder
 *
 */
class CityViewHolder2 {

	/**
	 * Caches the city name view of one row.
	 */
	TextView nameView;
}
