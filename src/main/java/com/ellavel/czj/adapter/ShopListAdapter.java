/*
 * Lists shops with an image, name, review count, numeric score, address, distance and a five-icon
 * star rating, and shows an extra header layout only on the first row. setStarRating turns the
 * score into one icon per slot: full stars, at most one partial star chosen from starIcons, then
 * empty stars. Rows are recycled through a ShopViewHolder kept in the tag, and each row container
 * carries the shop bean itself for the shared click listener.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseListAdapter {

	private List<ShoplistBean> shops;

	private View.OnClickListener clickListener;
	public ShopListAdapter(Context context, List<ShoplistBean> shops, View.OnClickListener clickListener) {
		super(context);
		this.shops = shops;
		this.clickListener = clickListener;

		imageLoader = new ImageDisplayer(this.context, R.drawable.default_item,
				R.drawable.default_item);
	}

	/**
	 * Expects a score from 0 to 5. The five views are filled left to right, and a score above 5
	 * would index past the list.
	 */
	public void setStarRating(ImageView star1Image,ImageView star2Image,ImageView star3Image,ImageView star4Image,ImageView star5Image, double score) {
		List<ImageView> imageViews = new ArrayList<ImageView>();
		imageViews.add(star1Image);imageViews.add(star2Image);imageViews.add(star3Image);imageViews.add(star4Image);imageViews.add(star5Image);

		// Both parts come from the score times ten, truncated to int; for 3.6 that is 36, so star
		// is 3 full icons and starSmall is 6.
		int star = ((int) (score * 10)) / 10;
		int starSmall = ((int) (score * 10)) % 10;

		for (int i = 0; i < star; i++) {
			imageViews.get(i)
					.setBackgroundResource(R.drawable.icon_rating_all);
		}
		// A whole score such as 4.0 fills the remaining 5 - 4 = 1 slot with an empty icon, while
		// 5.0 leaves none.
		if (starSmall == 0) {
			int smallEmpty = 5 - star;
			for (int i = 0; i < smallEmpty; i++) {
				imageViews.get(i + star).setBackgroundResource(
						R.drawable.icon_rating_empty);
			}
		} else {
			// One slot is taken by the partial icon. For 3.6 the partial goes to index 3 using
			// starIcons[6 / 2], and 5 - 3 - 1 = 1 empty icon fills index 4.
			int smallEmpty = 5 - star - 1;
			imageViews.get(star).setBackgroundResource(
					starIcons[starSmall / 2]);

			for (int i = 0; i < smallEmpty; i++) {
				imageViews.get(i + star + 1).setBackgroundResource(
						R.drawable.icon_rating_empty);
			}
		}
	}

	// partial star icons, indexed by the tenths digit of the score divided by 2
	int[] starIcons = new int[] { R.drawable.icon_rating_small_all,
			R.drawable.icon_rating_small_4,
			R.drawable.icon_rating_small_half_all,
			R.drawable.icon_rating_small_8, R.drawable.serlist_icon_star9 };

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int arg0) {
		return shops.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ShopViewHolder viewHolder = null;
		if (convertView == null) {

			viewHolder = new ShopViewHolder();
			convertView = inflater.inflate(R.layout.shoplistitem, null);
			viewHolder.container=(LinearLayout)convertView.findViewById(R.id.shoplistitem);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.goodsitemname_text);
			viewHolder.evalCountText = (TextView) convertView
					.findViewById(R.id.shoplistitem_tv_pingjia);
			viewHolder.starText = (TextView) convertView
					.findViewById(R.id.goodsitemname_mark_tv);
			viewHolder.addrText = (TextView) convertView
					.findViewById(R.id.shoplistitem_tv_addr);
			viewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.shoplistitem_tv_distance);
			viewHolder.shopImage = (ImageView) convertView
					.findViewById(R.id.coupon_item);
			viewHolder.star1Image = (ImageView) convertView
					.findViewById(R.id.star1);
			viewHolder.star2Image = (ImageView) convertView
					.findViewById(R.id.star2);
			viewHolder.star3Image = (ImageView) convertView
					.findViewById(R.id.star3);
			viewHolder.star4Image = (ImageView) convertView
					.findViewById(R.id.star4);
			viewHolder.star5Image = (ImageView) convertView
					.findViewById(R.id.star5);
			viewHolder.starsLayout = (LinearLayout) convertView
					.findViewById(R.id.starsLayout);
			viewHolder.firstItemLayout = (LinearLayout) convertView.findViewById(R.id.first_item_layout);
			
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ShopViewHolder) convertView.getTag();
		}
		
		ShoplistBean shop = shops.get(arg0);
		
		// The visibility is set in both branches because a recycled first row may be reused at
		// another position, and the reverse.
		if (arg0 == 0) {
			viewHolder.firstItemLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.firstItemLayout.setVisibility(View.GONE);
		}

		// The tag is the shop bean, unlike the position tags used by the order and service lists.
		viewHolder.container.setTag(shop);
		viewHolder.container.setOnClickListener(clickListener);
		
		imageLoader.display(context, viewHolder.shopImage, shop.homeImg);
		viewHolder.nameText.setText(shop.name);
		viewHolder.evalCountText.setText(shop.evalCount+"人评论");
		// Appending an empty string turns the double score into its text form, for example "3.6".
		viewHolder.starText.setText(shop.star+"");
		viewHolder.addrText.setText(shop.addr);
		viewHolder.distanceText.setText(shop.distance);
		// Within the 0 to 5 range every slot is written on each bind, so no icon from a recycled
		// row remains.
		setStarRating(viewHolder.star1Image, viewHolder.star2Image,
				viewHolder.star3Image, viewHolder.star4Image,
				viewHolder.star5Image, shop.star);
		return convertView;
	}
	
}
