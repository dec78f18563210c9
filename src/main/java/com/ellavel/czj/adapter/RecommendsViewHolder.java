/*
 * Caches a deal row's text views, its main and badge images, and its background and clickable
 * layouts, so each is found once per inflated row.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecommendsViewHolder {
	TextView originalPriceView;
	TextView currentPriceView;
	TextView titleView;
	TextView addrView;
	TextView distanceView;
	TextView imgTitleView;
	TextView discountView;
	TextView limitTimeView;
	TextView purchaseCountView;
	ImageView imageView;
	ImageView badgeView;
	LinearLayout backgroundLayout;
	LinearLayout rowLayout;
}
