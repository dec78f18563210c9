/*
 * Shows the caller's ServiceInfoBean list, kept by reference, as row_home_service rows with a name
 * and an image. Images are loaded by one ImageDisplayer built per adapter, with image_default for
 * both resource arguments. Unlike the address adapters, taps are reported by position: the
 * listener receives the row layout, whose Integer tag it must look up in the list. That list must
 * not change between a bind and a tap without a notifyDataSetChanged.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.ArrayList;

/**
 * Service rows with a name and an image. The row layout carries the position tag for the shared
 * click listener.
 */
public class RecommendServiceAdapter extends BaseListAdapter {

	public RecommendServiceAdapter(Context context, ArrayList<ServiceInfoBean> services,
			android.view.View.OnClickListener clickListener) {
		super(context);
		this.services = services;
		this.clickListener = clickListener;
		imageLoader = new ImageDisplayer(super.context, R.drawable.image_default, R.drawable.image_default);
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendServiceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new RecommendServiceViewHolder();
			// Inflation and the three findViewById calls happen once per new row; recycled rows
			// reuse the holder from the tag.
			convertView = super.inflater.inflate(R.layout.row_home_service, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.service_name_view);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			viewHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.row_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecommendServiceViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(services.get(position).name);
		// The image is requested on every bind because a recycled row still shows the previous
		// service's image.
		imageLoader.display(context, viewHolder.imageView, services.get(position).img);

		// The Integer position tag is refreshed each bind, so the listener maps a tap back to
		// services.
		viewHolder.rowLayout.setTag(Integer.valueOf(position));
		// The listener is reattached on every bind; it is the same object each time, so this only
		// matters for the first bind.
		viewHolder.rowLayout.setOnClickListener(clickListener);
		return convertView;
	}

	/**
	 * These fields are declared after the methods but are set in the constructor before any
	 * adapter call reads them.
	 */
	private ArrayList<ServiceInfoBean> services;
	private android.view.View.OnClickListener clickListener;
}
