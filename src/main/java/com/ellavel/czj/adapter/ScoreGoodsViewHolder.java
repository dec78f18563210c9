/*
 * Caches a goods row's points text, name text and thumbnail image.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ScoreGoodsViewHolder {
	TextView pointsText;
	TextView nameText;
	ImageView goodsImage;
}
