/*
 * Holds the single clickable image view of a recycled coupon-or-packet row, together with the
 * adapter that created it.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;

 class CouponPacketViewHolder {
	ImageView imageView;
	final CouponPacketAdapter adapter;

	CouponPacketViewHolder(CouponPacketAdapter adapter) {
		this.adapter = adapter;
	}
}
