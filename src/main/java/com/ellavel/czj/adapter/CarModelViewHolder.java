/*
 * Caches the name TextView and the clickable row layout of a car model row.
 */
package com.ellavel.czj.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 车型
 *
 */
class CarModelViewHolder {

	TextView nameView;
	LinearLayout rowLayout;
}
