/*
 * Shows service beans as rows with a name and an image loaded through an ImageDisplayer with a
 * service placeholder. Views are recycled through a holder kept in the tag. Each whole row carries
 * its position as an Integer tag, so the shared item listener maps a click back to a service
 * through getServices, which returns the adapter's own list.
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

public class ServiceAdapter extends BaseListAdapter {

	View.OnClickListener itemClickListener = null;
	private ArrayList<ServiceInfoBean> services;

	public ServiceAdapter(Context context, ArrayList<ServiceInfoBean> services,
			View.OnClickListener itemClickListener) {
		super(context);
		this.services = services;
		this.itemClickListener = itemClickListener;
		imageLoader = new ImageDisplayer(this.context, R.drawable.service_item_logo,
				R.drawable.service_item_logo);
	}

	public ArrayList<ServiceInfoBean> getServices() {
		return services;
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int arg0) {
		return services.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ServiceViewHolder holder = null;
		if (convertView == null) {
			holder = new ServiceViewHolder();
			convertView = inflater.inflate(R.layout.servicelistitem, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.homelistitem_iv);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.homelistitem_rl);
			convertView.setTag(holder);
		} else {
			holder = (ServiceViewHolder) convertView.getTag();
		}
		holder.nameText.setText(services.get(arg0).name);
		imageLoader.display(context, holder.imageView, services.get(arg0).img);
		// A position tag stays correct only while the list order matches the rows on screen, so
		// changing the list needs a refresh before further clicks.
		holder.rootLayout.setTag(arg0);
		holder.rootLayout.setOnClickListener(itemClickListener);
		return convertView;
	}

}
