/*
 * Binds a list of coupon beans to rows that each show a single image, loaded through an
 * ImageDisplayer with a coupon placeholder. Rows are recycled through a CouponViewHolder kept in
 * the view's tag. Every image carries its coupon bean as its tag and shares one caller-supplied
 * click listener, so the listener reads the clicked coupon from the view's tag.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.OcuponlistBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.List;

public class CouponAdapter extends BaseListAdapter {

	private List<OcuponlistBean> coupons;
	private View.OnClickListener clickListener;

	public CouponAdapter(Context context,List<OcuponlistBean> coupons, View.OnClickListener clickListener) {
		super(context);
		this.coupons = coupons;
		this.clickListener = clickListener;

		colors[0] = context.getResources().getColor(R.color.coupon_used_start);
		colors[1] = context.getResources().getColor(R.color.coupon_used_end);

		imageLoader = new ImageDisplayer(this.context, R.drawable.coupon_image_bg,
				R.drawable.coupon_image_bg);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int arg0) {
		return coupons.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		CouponViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.couponlistitem, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.coupon_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder) convertView.getTag();
		}

		OcuponlistBean coupon = coupons.get(arg0);
		imageLoader.display(context, viewHolder.image, coupon.img);
		
		// The tag is reset on every bind, so a recycled image never points at the coupon of the
		// row it showed before.
		viewHolder.image.setTag(coupon);
		viewHolder.image.setOnClickListener(clickListener);
		return convertView;
	}

	/**
	 * Two colours are read from resources in the constructor: index 0 is the used-coupon start
	 * colour and index 1 is the end colour.
	 */
	int[] colors = new int[2];

}
