/*
 * Caches the layout, title, subtitle and icon views of one row so ActInfoAdapter can reuse them.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	LinearLayout itemLayout;
	TextView titleText, subtitleText;
	ImageView iconImage;
	final ActInfoAdapter adapter;
	ItemViewHolder(ActInfoAdapter adapter){
		this.adapter = adapter;
	}
}
