/*
 * Caches a city row's name TextView so it is looked up once per inflated row.
 */
package com.ellavel.czj.adapter;

import android.widget.TextView;

/**
 * 城市列表的ViewHolder
 *
 */
class AddrCityViewHolder {

	TextView nameView;
}
