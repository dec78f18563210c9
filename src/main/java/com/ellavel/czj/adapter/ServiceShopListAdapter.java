/*
 * Binds a live list of shops to shoplist_item2 rows. Each row shows a cover, name, review count,
 * score, address, a five-star bar drawn by setStars, an optional "more" area and up to two
 * sale-item blocks with struck-through original prices. Every bind sets text, visibility, tag and
 * listener again because rows are recycled. Callers grow the data with appendItems and then
 * notify. One listener gets every tap: the row and the more area carry the ShoplistBean, while the
 * item areas and buy buttons carry a single sale item.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for shop rows, each with a cover, a five-star rating and up to two sale items. All
 * click targets share one listener, which tells them apart by view and tag.
 */
public class ServiceShopListAdapter extends BaseListAdapter{
	/**
	 * Kept by reference, so the caller's list and this adapter see the same elements.
	 */
	private List<ShoplistBean> shoplist;
	/**
	 * Partial-star drawables. The index is the rating's first decimal digit halved, so digits 1..9
	 * map to 0..4.
	 */
	private int[] starIcons = new int[]{
			R.drawable.star_half_0,
			R.drawable.star_half_1,
			R.drawable.star_half_2,
			R.drawable.star_half_3,
			R.drawable.star_half_4 
	};
	private View.OnClickListener clickListener;	// click event of button in list
	public ServiceShopListAdapter(Context context, List<ShoplistBean> list, View.OnClickListener listener){
		super(context);
		this.shoplist = list;
		this.clickListener = listener;
		context.getResources().getColor(R.color.yellow_text);
		// Replaces the default image displayer the base constructor created, passing layoutback
		// for both resource arguments.
		super.imageLoader = new ImageDisplayer(context, R.drawable.layoutback, R.drawable.layoutback);
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<ShoplistBean> getShoplist() {
		return shoplist;
	}

	/**
	 * Paints five star views from a rating. Expects 0 <= star <= 5, since fullCount and
	 * fullCount+1 index the five views. Only the first decimal digit counts.
	 */
	public void setStars(ImageView star1, ImageView star2, ImageView star3,
			ImageView star4, ImageView star5, double star){

		// The five views go into a list so the loops below can reach them by star index 0 to 4.
		List<ImageView> stars = new ArrayList<ImageView>();
		stars.add(star1);stars.add(star2); stars.add(star3);
		stars.add(star4); stars.add(star5);
		// Example: star 4.5 gives 45, so fullCount is 4, partFill is 5 and the partial icon is
		// starIcons[2], with no empty stars. 2.96 truncates to 29: two full stars and partFill 9.
		int fullCount = (int)(star*10)/10;
		// The cast binds before the division, so fullCount is integer division of the tenths
		// count. Truncation, not rounding: 3.04 gives 30, so partFill is 0 and no partial star is
		// shown, and 1.25 gives 12, one full star and partFill 2.
		int partFill = (int)(star*10) % 10;
		for(int i = 0; i < fullCount; i++){
			stars.get(i).setBackgroundResource(R.drawable.star_full);
		}
		// Each call sets all five views, so a recycled row never keeps stars from a previous
		// rating.
		if(partFill == 0){	// none partial star
			// Example: 3.0 gives fullCount 3, so views 3 and 4 become empty; 5.0 leaves emptyCount
			// 0, so nothing past the full loop changes.
			int emptyCount = 5-fullCount;
			for(int i = 0; i < emptyCount; i++){
				stars.get(i+fullCount).setBackgroundResource(R.drawable.star_empty);
			}
		}else{				// has partial star
			// One slot goes to the partial star. 0.5 gives fullCount 0 and partFill 5, so the
			// first view gets starIcons[2] and the other four are emptied.
			int emptyCount = 5 - fullCount - 1;
			// partFill/2 is integer division, so partFill 2 and 3 both use starIcons[1].
			stars.get(fullCount).setBackgroundResource(starIcons[partFill/2]);
			for(int i = 0; i < emptyCount; i++){
				stars.get(i+fullCount+1).setBackgroundResource(R.drawable.star_empty);
			}
		}
	}
	
	/**
	 * Adds to the shared list without notifying. Call notifyDataSetChanged afterwards so the list
	 * refreshes.
	 */
	public void appendItems(List<ShoplistBean> selectedContent){
		// No duplicate check: a bean appended twice shows as two rows.
		shoplist.addAll(selectedContent);
	}

	@Override
	public int getCount() {
		// Reads the shared list's size on every call, so appended items count once the list view
		// asks again after a notify.
		return shoplist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the ShoplistBean itself, the same object bound as the row's tag.
		return shoplist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift if items are inserted or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListHolder viewHolder;
		// Holder pattern: child views are looked up once per inflated row and reused through the
		// tag, so every bind below must reset any state it changes.
		if(convertView == null){
			viewHolder = new ShopListHolder(this);
			convertView = inflater.inflate(R.layout.shoplist_item2, null);
			viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.shop_item);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.shop_name);
			viewHolder.evalCountText = (TextView)convertView.findViewById(R.id.eval_count);
			viewHolder.scoreText = (TextView)convertView.findViewById(R.id.shop_score);
			viewHolder.addrText = (TextView)convertView.findViewById(R.id.shop_address);
			viewHolder.distanceText = (TextView)convertView.findViewById(R.id.distance);
			viewHolder.coverImage = (ImageView)convertView.findViewById(R.id.cover_pic);
			viewHolder.star1 = (ImageView)convertView.findViewById(R.id.star_1);
			viewHolder.star2 = (ImageView)convertView.findViewById(R.id.star_2);
			viewHolder.star3 = (ImageView)convertView.findViewById(R.id.star_3);
			viewHolder.star4 = (ImageView)convertView.findViewById(R.id.star_4);
			viewHolder.star5 = (ImageView)convertView.findViewById(R.id.star_5);
			viewHolder.starsLayout = (LinearLayout)convertView.findViewById(R.id.stars_layout);
			viewHolder.buyLayout1 = (LinearLayout)convertView.findViewById(R.id.buy_item_1);
			viewHolder.itemName1 = (TextView)convertView.findViewById(R.id.sale_goo_name);
			viewHolder.itemPrice1 = (TextView)convertView.findViewById(R.id.item_price);
			viewHolder.itemOriginalPrice1 = (TextView)convertView.findViewById(R.id.ori_price);
			viewHolder.itemBoughtText1 = (TextView)convertView.findViewById(R.id.item_bought_count);
			viewHolder.buyButton1 = (Button)convertView.findViewById(R.id.buy_button_1);
			
			viewHolder.itemLayout2 = (LinearLayout)convertView.findViewById(R.id.buy_item_2);
			viewHolder.itemName2 = (TextView)convertView.findViewById(R.id.sale_goo_name_2);
			viewHolder.itemPrice2 = (TextView)convertView.findViewById(R.id.item_price_2);
			viewHolder.itemOriginalPrice2 = (TextView)convertView.findViewById(R.id.ori_price_2);
			viewHolder.itemBoughtText2 = (TextView)convertView.findViewById(R.id.item_bought_count_2);
			viewHolder.buyButton2 = (Button)convertView.findViewById(R.id.buy_button_2);
			viewHolder.secondDivider = convertView.findViewById(R.id.second_divider);
			viewHolder.firstDivider = convertView.findViewById(R.id.first_divider);
			viewHolder.moreLayout = (LinearLayout)convertView.findViewById(R.id.more_sales);
			// The holder goes into the row's tag so the else branch can recover it on recycling.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ShopListHolder)convertView.getTag();
		}
		ShoplistBean itemData = shoplist.get(position);
		// The row, the "more" area and the item areas carry their bean as tag, so the shared
		// clickListener can find the data behind a click.
		viewHolder.itemLayout.setTag(itemData);
		// A tap on the row reports the whole shop; the sale areas below report single items.
		viewHolder.itemLayout.setOnClickListener(clickListener);
		// Requested on every bind, because a recycled row still shows the previous shop's cover
		// until this call replaces it.
		super.imageLoader.display(context, viewHolder.coverImage, itemData.homeImg);
		viewHolder.nameText.setText(itemData.name);
		viewHolder.evalCountText.setText(itemData.evalCount+"人评论");
		viewHolder.scoreText.setText(itemData.star+"");
		viewHolder.addrText.setText(itemData.addr);
		viewHolder.distanceText.setText(itemData.distance);
		// The score text and the stars come from the same star value, so they match.
		setStars(viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, 
				viewHolder.star5, itemData.star);
		// Visibility is set in both branches because the row may be recycled from a shop with a
		// different flag.
		if(itemData.moreFlag){
			viewHolder.moreLayout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.moreLayout.setVisibility(View.GONE);
		}
		// Tag and listener are set even when the area is hidden; a view that is GONE receives no
		// taps.
		viewHolder.moreLayout.setTag(itemData);
		viewHolder.moreLayout.setOnClickListener(clickListener);
		// Only the first two sale items are shown. With no items, both item areas and both
		// dividers are hidden.
		if(itemData.items.size() > 0){
			// Item 0 fills the first block. buyButton1 and buyLayout1 both carry that item, so a
			// tap on either gives the listener the same object.
			viewHolder.itemName1.setText(itemData.items.get(0).name);
			viewHolder.itemPrice1.setText("￥"+itemData.items.get(0).currentPrice);
			viewHolder.itemOriginalPrice1.setText("￥"+itemData.items.get(0).originalPrice);
			// Strike-through is added to the paint's flags, so anti-aliasing stays on.
			viewHolder.itemOriginalPrice1.getPaint().setFlags(viewHolder.itemOriginalPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			viewHolder.itemBoughtText1.setText(itemData.items.get(0).purchaseCount+"人已购");
			viewHolder.buyButton1.setTag(itemData.items.get(0));
			viewHolder.buyButton1.setOnClickListener(clickListener);
			viewHolder.buyLayout1.setTag(itemData.items.get(0));
			viewHolder.buyLayout1.setOnClickListener(clickListener);
			// With exactly one item, the second area and its divider are hidden. Text and tags
			// left from a recycled row stay on them but are not visible.
			if(itemData.items.size() < 2){
				viewHolder.itemLayout2.setVisibility(View.GONE);
				viewHolder.secondDivider.setVisibility(View.GONE);
			}else{
				// Item 1 fills the second block, whose container field is itemLayout2; it and its
				// divider are made visible only in this branch.
				viewHolder.itemName2.setText(itemData.items.get(1).name);
				viewHolder.itemPrice2.setText("￥"+itemData.items.get(1).currentPrice);
				viewHolder.itemOriginalPrice2.setText("￥"+itemData.items.get(1).originalPrice);
				viewHolder.itemOriginalPrice2.getPaint().setFlags(viewHolder.itemOriginalPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				viewHolder.itemBoughtText2.setText(itemData.items.get(1).purchaseCount+"人已购");
				// Visibility is restored here because an earlier bind with a single item may have
				// hidden the block on this recycled row.
				viewHolder.itemLayout2.setVisibility(View.VISIBLE);
				viewHolder.secondDivider.setVisibility(View.VISIBLE);
				viewHolder.buyButton2.setTag(itemData.items.get(1));
				viewHolder.buyButton2.setOnClickListener(clickListener);
				viewHolder.itemLayout2.setTag(itemData.items.get(1));
				viewHolder.itemLayout2.setOnClickListener(clickListener);
			}
			// Placed after the inner branch, these undo a hide left by a recycled row whose shop
			// had no items.
			viewHolder.buyLayout1.setVisibility(View.VISIBLE);
			viewHolder.firstDivider.setVisibility(View.VISIBLE);
		}else{
			// With no sale items, only the shop part of the row and, if moreFlag is set, the more
			// area stay visible.
			viewHolder.buyLayout1.setVisibility(View.GONE);
			viewHolder.itemLayout2.setVisibility(View.GONE);
			viewHolder.secondDivider.setVisibility(View.GONE);
			viewHolder.firstDivider.setVisibility(View.GONE);
		}
		return convertView;
	}

}
