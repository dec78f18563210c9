/*
 * Binds shop beans to rows showing a cover image, name, review count, completed-order count,
 * score, address, distance and a five-star rating drawn by setStars. getView reuses rows through
 * ShopSalesHolder and tags each row layout with its bean for the shared click listener.
 * appendItems grows the same list the adapter reads, so a caller adds a page of shops and then
 * notifies the adapter so the list view redraws.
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

/**
 * Shop list adapter for shop_salestop_item rows. It works like ServiceShopListAdapter but shows a
 * completed-order count in place of sale items.
 */
public class ShopSalesAdapter extends BaseListAdapter{
	private ArrayList<ShoplistBean> shoplist;
	/**
	 * Partial-star drawables, indexed by partFill/2 in setStars: a tenths digit from 1 to 9 maps
	 * to an index from 0 to 4.
	 */
	private int[] starIcons = new int[]{
			R.drawable.star_half_0,
			R.drawable.star_half_1,
			R.drawable.star_half_2,
			R.drawable.star_half_3,
			R.drawable.star_half_4 
	};
	private View.OnClickListener clickListener;	// click event of button in list
	public ShopSalesAdapter(Context context, ArrayList<ShoplistBean> list, View.OnClickListener listener){
		super(context);
		this.shoplist = list;
		this.clickListener = listener;
		context.getResources().getColor(R.color.yellow_text);
		// Replaces the ImageDisplayer built by the base constructor, so covers use layoutback for
		// both resource arguments.
		super.imageLoader = new ImageDisplayer(context, R.drawable.layoutback, R.drawable.layoutback);
	}
	
	public ArrayList<ShoplistBean> getShoplist() {
		return shoplist;
	}

	/**
	 * Same rule as in ServiceShopListAdapter: star must lie within 0..5, and only one decimal digit is
	 * used.
	 */
	public void setStars(ImageView star1, ImageView star2, ImageView star3,
			ImageView star4, ImageView star5, double star){

		List<ImageView> stars = new ArrayList<ImageView>();
		stars.add(star1);stars.add(star2); stars.add(star3);
		stars.add(star4); stars.add(star5);
		// star is scaled to tenths and truncated: 3.5 becomes 35, giving fullCount 3 and partFill
		// 5.
		int fullCount = (int)(star*10)/10;
		int partFill = (int)(star*10) % 10;
		for(int i = 0; i < fullCount; i++){
			stars.get(i).setBackgroundResource(R.drawable.star_full);
		}
		// For a whole rating, every slot after the full stars is set empty; for example, 4.0 gives
		// four full stars and one empty star.
		if(partFill == 0){	// none partial star
			int emptyCount = 5-fullCount;
			for(int i = 0; i < emptyCount; i++){
				stars.get(i+fullCount).setBackgroundResource(R.drawable.star_empty);
			}
		}else{				// has partial star
			// One slot takes the partial drawable, so one fewer slot is empty: 3.5 gives three
			// full stars, star 4 as starIcons[2] and star 5 empty.
			int emptyCount = 5 - fullCount - 1;
			stars.get(fullCount).setBackgroundResource(starIcons[partFill/2]);
			for(int i = 0; i < emptyCount; i++){
				stars.get(i+fullCount+1).setBackgroundResource(R.drawable.star_empty);
			}
		}
	}
	
	/**
	 * shoplist is the list object passed to the constructor, so the added shops show only after
	 * the adapter is told its data changed.
	 */
	public void appendItems(ArrayList<ShoplistBean> selectedContent){
		shoplist.addAll(selectedContent);
	}

	@Override
	public int getCount() {
		return shoplist.size();
	}

	@Override
	public Object getItem(int position) {
		return shoplist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopSalesHolder viewHolder;
		if(convertView == null){
			viewHolder = new ShopSalesHolder(this);
			convertView = inflater.inflate(R.layout.shop_salestop_item, null);
			viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.shop_item);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.shop_name);
			viewHolder.evalCountText = (TextView)convertView.findViewById(R.id.eval_count);
			viewHolder.scoreText = (TextView)convertView.findViewById(R.id.shop_score);
			viewHolder.addrText = (TextView)convertView.findViewById(R.id.shop_address);
			viewHolder.distanceText = (TextView)convertView.findViewById(R.id.distance);
			viewHolder.salesText = (TextView)convertView.findViewById(R.id.sales_count); 
			viewHolder.coverImage = (ImageView)convertView.findViewById(R.id.cover_pic);
			viewHolder.star1 = (ImageView)convertView.findViewById(R.id.star_1);
			viewHolder.star2 = (ImageView)convertView.findViewById(R.id.star_2);
			viewHolder.star3 = (ImageView)convertView.findViewById(R.id.star_3);
			viewHolder.star4 = (ImageView)convertView.findViewById(R.id.star_4);
			viewHolder.star5 = (ImageView)convertView.findViewById(R.id.star_5);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ShopSalesHolder)convertView.getTag();
		}
		ShoplistBean itemData = shoplist.get(position);
		// The row layout carries the whole bean as its tag, so the click listener gets the shop
		// directly rather than a position.
		viewHolder.itemLayout.setTag(itemData);
		viewHolder.itemLayout.setOnClickListener(clickListener);
		super.imageLoader.display(context, viewHolder.coverImage, itemData.homeImg);
		viewHolder.nameText.setText(itemData.name);
		// evalCount and purchaseCount are shown with fixed text suffixes appended, and the score
		// is turned into text by concatenating it with an empty string.
		viewHolder.evalCountText.setText(itemData.evalCount+"人评论");
		viewHolder.salesText.setText(itemData.purchaseCount+"单成交");
		viewHolder.scoreText.setText(itemData.star+"");
		viewHolder.addrText.setText(itemData.addr);
		viewHolder.distanceText.setText(itemData.distance);
		setStars(viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, 
				viewHolder.star5, itemData.star);
		
		return convertView;
	}


}
