/*
 * Caches one sales row's views for ShopSalesAdapter: the cover and five star images, the shop text
 * fields including the order count, and the clickable row layout.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShopSalesHolder {
	final ShopSalesAdapter adapter;
	ImageView coverImage, star1, star2, star3, star4, star5;
	TextView nameText, evalCountText, scoreText, addrText, distanceText, salesText;
	LinearLayout itemLayout;
	ShopSalesHolder(ShopSalesAdapter adapter){
		this.adapter = adapter;
	}
}
