/*
 * Caches a panel row's text, icon, layout and divider views so they are looked up once per
 * inflated row.
 */
package com.ellavel.czj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PanelViewHolder {

	TextView titleView;
	TextView subtitleView;
	ImageView leftIcon;
	ImageView rightIcon;
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout layout3;
	LinearLayout layout4;
	View divider;
}
