/*
 * Shows user comments in a ListView, each with an avatar, a display name or masked phone number, a
 * score, the text, the purchased item, a date and a five-star rating. setStars turns the numeric
 * score into full, partial and empty star images, picking the partial image from the first decimal
 * digit. addList only appends to the backing list, so the caller has to tell the view to refresh.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CommentInfoBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 *
 */
public class CommentAdapter extends BaseListAdapter {

	private List<CommentInfoBean> comments;

	public CommentAdapter(Context context, List<CommentInfoBean> comments) {
		super(context);
		this.mContext = context;
		this.comments = comments;
		@SuppressWarnings("unused")
		int color_orange = context.getResources().getColor(R.color.money_orange);
		imageLoader = new ImageDisplayer(super.context, R.drawable.default_avatar, R.drawable.default_avatar);
	}

	public List<CommentInfoBean> getList() {
		return comments;
	}

	/**
	 * Expects starLevel from 0 to 5, since the full stars plus one partial star must fit in the
	 * five views.
	 */
	public void setStars(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5,
			double starLevel) {
		List<ImageView> starViews = new ArrayList<ImageView>();
		starViews.add(star1);
		starViews.add(star2);
		starViews.add(star3);
		starViews.add(star4);
		starViews.add(star5);

		// 基数
		int base = (int) (starLevel * 10) / 10;
		// 取余数
		int remainder = (int) (starLevel * 10) % 10;

		// (int)(starLevel * 10) truncates, so only the first decimal counts: 3.75 gives 37, which
		// is base 3 and remainder 7.
		for (int i = 0; i < base; i++) {
			starViews.get(i).setBackgroundResource(R.drawable.favourable_level_star);
		}

		// A whole score draws every star after the full ones as empty; for example, 4.0 gives four
		// full stars and one empty one.
		if (remainder == 0) {
			int count = 5 - base;
			for (int i = 0; i < count; i++) {
				starViews.get(i + base).setBackgroundResource(R.drawable.base_white_empty_star);
			}
		} else {

			int needClear = 5 - base - 1;
			// remainder / 2 maps digits 1 to 9 onto the five partial icons (1 to index 0, 2 and 3
			// to 1, up to 8 and 9 to 4); for 3.7, star index 3 gets starIcons[3] and star index 4
			// is drawn empty.
			starViews.get(base).setBackgroundResource(starIcons[remainder / 2]);

			for (int i = 0; i < needClear; i++) {
				starViews.get(i + base + 1).setBackgroundResource(R.drawable.base_white_empty_star);
			}
		}
	}

	public void addList(List<CommentInfoBean> comments) {
		this.comments.addAll(comments);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.row_comment, null);

			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone_view);
			viewHolder.scoreView = (TextView) convertView.findViewById(R.id.score_view);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.content_view);
			viewHolder.itemView = (TextView) convertView.findViewById(R.id.item_view);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.date_view);
			viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar_view);
			viewHolder.starView1 = (ImageView) convertView.findViewById(R.id.star1_view);
			viewHolder.starView2 = (ImageView) convertView.findViewById(R.id.star2_view);
			viewHolder.starView3 = (ImageView) convertView.findViewById(R.id.star3_view);
			viewHolder.starView4 = (ImageView) convertView.findViewById(R.id.star4_view);
			viewHolder.starView5 = (ImageView) convertView.findViewById(R.id.star5_view);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		CommentInfoBean comment = comments.get(position);
		imageLoader.display(context, viewHolder.avatarView, comment.headPic);
		// The mobile number is shown only when the name is exactly empty; a number longer than six
		// characters keeps its first and last three, so 13812345678 becomes 138···678.
		if ("".equals(comment.chezhuName)) {
			String phone = comment.chezhuMobile;
			if (phone != null && phone.length() > 6) {
				phone = phone.substring(0, 3) + "···" + phone.substring(phone.length() - 3, phone.length());
			}
			viewHolder.phoneView.setText(phone);
		} else {
			viewHolder.phoneView.setText(comment.chezhuName);
		}

		viewHolder.scoreView.setText(comment.starLevel + "");
		viewHolder.contentView.setText(comment.content);
		viewHolder.itemView.setText("购买： " + comment.itemName);
		viewHolder.dateView.setText(comment.createTime);

		// Every star is redrawn on each bind, so a recycled row never keeps the previous comment's
		// rating.
		setStars(viewHolder.starView1, viewHolder.starView2, viewHolder.starView3, viewHolder.starView4,
				viewHolder.starView5, comment.starLevel);

		return convertView;
	}

	private Context mContext;
	// 按评分小数部分选用的部分星星图标
	private int[] starIcons = new int[] { R.drawable.partial_star_1, R.drawable.partial_star_2,
			R.drawable.partial_star_3, R.drawable.partial_star_4, R.drawable.partial_star_5 };
}
