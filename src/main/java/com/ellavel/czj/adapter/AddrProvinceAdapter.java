/*
 * Shows the caller's ProvenceBean list, kept by reference, in rows inflated from
 * provincelistitem2. Changes to that list appear only after notifyDataSetChanged.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ProvenceBean;

import java.util.List;

/**
 * Plain list of province names. The click target is the name text, which is tagged with its
 * ProvenceBean.
 */
public class AddrProvinceAdapter extends BaseListAdapter {

	private List<ProvenceBean> provinces;
	private View.OnClickListener clickListener;

	public AddrProvinceAdapter(Context context, List<ProvenceBean> provinces, View.OnClickListener clickListener) {
		super(context);
		this.provinces = provinces;
		this.clickListener = clickListener;
	}
	
	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int arg0) {
		return provinces.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift when the list is reordered.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		AddrProvinceViewHolder viewHolder;
		// A new row is inflated and its name view cached in a holder set as the row's tag; later
		// binds of that row fetch the holder instead of searching the view tree.
		if (convertView == null) {
			viewHolder = new AddrProvinceViewHolder();
			convertView = inflater.inflate(R.layout.provincelistitem2, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.provincelistitem_tv_addrname);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (AddrProvinceViewHolder) convertView.getTag();
		ProvenceBean p = provinces.get(arg0);
		
		viewHolder.nameText.setText(p.name);
		// Tag and listener are reset per bind so a recycled row reports the current province.
		viewHolder.nameText.setTag(p);
		viewHolder.nameText.setOnClickListener(clickListener);
		return convertView;
	}

}
