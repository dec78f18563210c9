/*
 * Caches the title view of a condition row for reuse by recycled rows.
 */
package com.ellavel.czj.adapter;

import android.widget.TextView;

class GoodsConditionViewHolder {
	TextView titleText;

}
