/*
 * Caches the name, group heading, divider and row layout of a car series row.
 */
package com.ellavel.czj.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 车系
 *
 */
class CarSeriesViewHolder {

	TextView nameView;
	TextView groupLabel;
	View divider;
	LinearLayout rowLayout;

}
