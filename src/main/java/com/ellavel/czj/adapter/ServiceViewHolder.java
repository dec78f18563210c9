/*
 * Caches a service row's name text, image and clickable root layout.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ServiceViewHolder {
	TextView nameText;
	ImageView imageView;
	RelativeLayout rootLayout;
}
