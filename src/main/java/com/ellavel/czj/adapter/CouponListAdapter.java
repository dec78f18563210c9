/*
 * List adapter for coupons that shows each one as a single image, loaded from the bean's img field
 * through an ImageDisplayer built with coupon_bg for both drawable arguments. Rows are recycled
 * through a CouponListViewHolder stored as the view's tag.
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

public class CouponListAdapter extends BaseListAdapter {

	/**
	 * Paired two-entry drawable tables; index 0 and index 1 line up across the icon, alternate
	 * icon and background tables.
	 */
	int[] ticketIcons = new int[]{R.drawable.bian_bai, R.drawable.bian_red};
	int[] ticketIconsAlt = new int[]{R.drawable.bian_bai_info, R.drawable.bian_red_info};
	int[] ticketBackgrounds = new int[]{R.drawable.coupon_bg_white,R.drawable.coupon_bg_red};
	int[] colors = new int[2];
	private List<OcuponlistBean> coupons;
	
	public CouponListAdapter(Context context, List<OcuponlistBean> couponList) {
		super(context);
		coupons = couponList;
		// Index 0 holds text_color4 and index 1 holds text_color3, resolved once at construction.
		colors[0] = context.getResources().getColor(R.color.text_color4);
		colors[1] = context.getResources().getColor(R.color.text_color3);
		imageLoader = new ImageDisplayer(this.context, R.drawable.coupon_bg, R.drawable.coupon_bg);
	}

	@Override
	public int getCount() {
		// The coupon list must be non-null; an empty list shows no rows.
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponListViewHolder holder = null;
		if(convertView == null){
			holder = new CouponListViewHolder(this);
			convertView= inflater.inflate(R.layout.coupon, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}else{
			holder = (CouponListViewHolder) convertView.getTag();
		}
		
		// Only the image is bound for each row; no other field of the bean is shown.
		OcuponlistBean bean = coupons.get(position);
		imageLoader.display(context, holder.imageView, bean.img);
		return convertView;
	}

}
