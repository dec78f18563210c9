/*
 * Caches the city name view of one recycled row, together with the adapter that created it.
 */
package com.ellavel.czj.adapter;

import android.widget.TextView;

 class CityViewHolder {
	TextView nameView;
	final CityAdapter adapter;

	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
