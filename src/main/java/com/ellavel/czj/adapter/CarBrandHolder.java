/*
 * Caches the name, initial header, logo, divider and clickable layout of one car brand row for
 * CarBrandAdapter.
 */
package com.ellavel.czj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CarBrandHolder {
	final CarBrandAdapter adapter;
	TextView nameText, initialText;
	ImageView logoImage;
	View divider;
	LinearLayout itemLayout;
	CarBrandHolder(CarBrandAdapter adapter){
		this.adapter = adapter;
	}
}
