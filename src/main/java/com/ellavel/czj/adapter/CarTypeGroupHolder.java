/*
 * Caches the title and arrow views of an expandable group row.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 车型
 *
 */
class CarTypeGroupHolder {

	TextView titleView;
	ImageView arrowView;
}
