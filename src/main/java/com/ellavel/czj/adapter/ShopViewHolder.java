/*
 * Caches one shop row's views: the container, five texts, the shop image, five star icons, their
 * layout and the first-row header layout.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShopViewHolder {
	LinearLayout container;
	TextView nameText;
	TextView evalCountText;
	TextView starText;
	TextView addrText;
	TextView distanceText;
	ImageView shopImage;
	ImageView star1Image;
	ImageView star2Image;
	ImageView star3Image;
	ImageView star4Image;
	ImageView star5Image;
	LinearLayout starsLayout;
	LinearLayout firstItemLayout;
}
