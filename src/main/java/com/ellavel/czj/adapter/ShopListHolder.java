/*
 * Caches the views of one shop row for ServiceShopListAdapter: the cover and five star images, the
 * shop text fields, and two sale-item blocks, each with a name, prices, a bought count and a buy
 * button, plus dividers and a more-layout.
 */
package com.ellavel.czj.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShopListHolder {
	final ServiceShopListAdapter adapter;
	ImageView coverImage, star1, star2, star3, star4, star5;
	TextView nameText, evalCountText, scoreText, addrText, distanceText;
	LinearLayout starsLayout, buyLayout1, itemLayout, itemLayout2;
	TextView itemName1, itemPrice1, itemOriginalPrice1, itemBoughtText1;
	Button buyButton1;
	TextView itemName2, itemPrice2, itemOriginalPrice2, itemBoughtText2;
	Button buyButton2;
	View secondDivider, firstDivider;
	LinearLayout moreLayout;
	ShopListHolder(ServiceShopListAdapter adapter){
		this.adapter = adapter;
	}
}
