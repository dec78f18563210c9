/*
 * Caches the province name view of one recycled row, together with the adapter that created it.
 */
package com.ellavel.czj.adapter;

import android.widget.TextView;

 class ProvinceViewHolder {
	TextView nameView;
	final ProvinceAdapter adapter;

	ProvinceViewHolder(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}
}
