/*
 * RecommendServiceAdapter creates one holder per inflated row and stores it as the row's tag, so
 * each row looks up its child views only once.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the name, image and clickable row views of one service row.
 */
class RecommendServiceViewHolder {

	TextView nameView;
	ImageView imageView;
	RelativeLayout rowLayout;
}
