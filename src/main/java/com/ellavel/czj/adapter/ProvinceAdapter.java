/*
 * List adapter showing one province name per row. The name view itself is the click target: it is
 * tagged with its ProvenceBean rather than a position and given the caller's listener. Rows are
 * recycled through a ProvinceViewHolder stored as the view's tag.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ProvenceBean;

import java.util.List;

public class ProvinceAdapter extends BaseListAdapter {

	private List<ProvenceBean> provinces = null;
	private View.OnClickListener clickListener = null;
	
	public ProvinceAdapter(Context context, List<ProvenceBean> list, View.OnClickListener listener) {
		super(context);
		provinces = list;
		this.clickListener = listener;
	}
	
	@Override
	public int getCount() {
		// The province list must be non-null; an empty list shows no rows.
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder = null;
		if(convertView == null){
			holder = new ProvinceViewHolder(this);
			convertView = inflater.inflate(R.layout.nameitem, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.receivername);
			convertView.setTag(holder);
		}else{
			holder = (ProvinceViewHolder) convertView.getTag();
		}
		
		ProvenceBean bean = provinces.get(position);
		holder.nameView.setText(bean.name);
		// Tagging the bean itself lets the listener read the chosen province directly, without
		// going back to the list.
		holder.nameView.setTag(bean);
		holder.nameView.setOnClickListener(clickListener);
		return convertView;
	}

}
