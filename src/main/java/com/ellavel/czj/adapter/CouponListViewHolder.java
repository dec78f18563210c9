/*
 * Holds the single image view of a recycled coupon row, together with the adapter that created it.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;

 class CouponListViewHolder {
	ImageView imageView;
	final CouponListAdapter adapter;

	CouponListViewHolder(CouponListAdapter adapter) {
		this.adapter = adapter;
	}
}
