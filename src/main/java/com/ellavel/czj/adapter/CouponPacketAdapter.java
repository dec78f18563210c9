/*
 * List adapter for coupons and red packets, each row a single image loaded from the bean's img
 * field. The image itself is the click target: it is tagged with its row position and given the
 * caller's listener. Rows are recycled through a CouponPacketViewHolder stored as the view's tag.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CouponAndPacketListBeaan;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.List;

public class CouponPacketAdapter extends BaseListAdapter {

	private List<CouponAndPacketListBeaan> items;
	int[] icons = new int[]{R.drawable.icon_red,R.drawable.icon_coupon, R.drawable.icon_card};
	View.OnClickListener clickListener;
	
	public CouponPacketAdapter(Context context, List<CouponAndPacketListBeaan> list, View.OnClickListener listener) {
		super(context);
		items = list;
		this.clickListener = listener;
		imageLoader = new ImageDisplayer(this.context, R.drawable.coupon_bg,R.drawable.coupon_bg);
	}

	/**
	 * Returns the backing list itself, so a listener can turn a position tag back into its bean.
	 */
	public List<CouponAndPacketListBeaan> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponPacketViewHolder holder = null;
		if (convertView == null) {
			holder = new CouponPacketViewHolder(this);
			convertView = inflater.inflate(R.layout.coupon_packet, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (CouponPacketViewHolder) convertView.getTag();
		}
		CouponAndPacketListBeaan bean = items.get(position);
		// Tag and listener are set on every bind, so a recycled image reports its current
		// position; for example, a view first shown at row 2 and reused at row 9 now carries 9.
		holder.imageView.setTag(position);
		holder.imageView.setOnClickListener(clickListener);
		imageLoader.display(context, holder.imageView, bean.img);
		return convertView;
	}

}
