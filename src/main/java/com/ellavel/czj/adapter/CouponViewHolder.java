/*
 * Caches a coupon row's image view so recycled rows skip findViewById.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;

class CouponViewHolder {
	ImageView image;
}
