/*
 * Shows recommended deals in a ListView with a struck-through original price, the current price,
 * discount, image, address, distance, end time, purchase count and a per-item background colour.
 * The discount font is loaded once from the app's assets in the constructor and applied on each
 * bind. Rows are recycled through a RecommendsViewHolder in the view tag, and each row layout is
 * tagged with its position so the one click listener can find the tapped deal. addRecommends
 * appends a further page without refreshing the view.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.RecommendsInfoBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.List;

public class RecommendsAdapter extends BaseListAdapter {

	private List<RecommendsInfoBean> recommends;
	private Typeface typeface;
	private android.view.View.OnClickListener clickListener;

	public RecommendsAdapter(Context context, List<RecommendsInfoBean> recommends,
			android.view.View.OnClickListener clickListener) {
		super(context);
		this.recommends = recommends;
		this.clickListener = clickListener;
		// Loading the font here rather than in getView reads the asset once per adapter instead of
		// once per row bind.
		typeface = Typeface.createFromAsset(context.getAssets(), "discounttype.ttf");
		@SuppressWarnings("unused")
		int color_orange = context.getResources().getColor(R.color.money_orange);
		imageLoader = new ImageDisplayer(super.context, R.drawable.recommend_image_default,
				R.drawable.recommend_image_default);
	}

	public List<RecommendsInfoBean> getRecommends() {
		return recommends;
	}

	public void addRecommends(List<RecommendsInfoBean> recommends) {
		this.recommends.addAll(recommends);
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendsViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new RecommendsViewHolder();
			convertView = inflater.inflate(R.layout.row_recommend, null);

			viewHolder.originalPriceView = (TextView) convertView.findViewById(R.id.original_price_view);
			viewHolder.currentPriceView = (TextView) convertView.findViewById(R.id.current_price_view);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_view);
			viewHolder.addrView = (TextView) convertView.findViewById(R.id.addr_view);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.distance_view);
			viewHolder.imgTitleView = (TextView) convertView.findViewById(R.id.img_title_view);
			viewHolder.discountView = (TextView) convertView.findViewById(R.id.discount_view);
			viewHolder.limitTimeView = (TextView) convertView.findViewById(R.id.date_view);
			viewHolder.purchaseCountView = (TextView) convertView.findViewById(R.id.purchase_count_view);

			viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.image_view);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.vertical_image_view);
			viewHolder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.background_layout);
			viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.recommend_row_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecommendsViewHolder) convertView.getTag();
		}

		RecommendsInfoBean recommend = recommends.get(position);

		viewHolder.originalPriceView.setText("￥" + recommend.originalPrice);
		// The strike-through flag is OR-ed into the existing paint flags, so setting it again on a
		// recycled row keeps the other flags and changes nothing.
		viewHolder.originalPriceView.getPaint().setFlags(viewHolder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.currentPriceView.setText("￥" + recommend.currentPrice);

		viewHolder.discountView.setTypeface(typeface);
		viewHolder.titleView.setText(recommend.title);
		viewHolder.discountView.setText(recommend.discount + "");
		imageLoader.display(context, viewHolder.imageView, recommend.img);
		viewHolder.imgTitleView.setText(recommend.imgTitle);
		viewHolder.addrView.setText(recommend.addr);
		viewHolder.distanceView.setText(recommend.distance);
		// The end time and purchase count get fixed suffixes meaning ends and people have bought.
		viewHolder.limitTimeView.setText(recommend.limitTime + "结束");
		viewHolder.purchaseCountView.setText(recommend.purchaseCount + "人已购");

		// The position tag is reset on every bind because recycled rows come from other positions.
		viewHolder.rowLayout.setTag(Integer.valueOf(position));
		viewHolder.rowLayout.setOnClickListener(clickListener);

		// bgColor is expected as hex without '#', e.g. FF8800 becomes #FF8800. If it does not
		// parse, the row shows no background colour.
		try {
			// A null bgColor becomes #null, which fails to parse and falls into the catch.
			viewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#" + recommend.bgColor));
		} catch (Exception ex) {
			// Clearing the background matters for recycled rows, which would otherwise keep the
			// previous deal's colour.
			viewHolder.backgroundLayout.setBackgroundResource(0);
		}

		return convertView;
	}

}
