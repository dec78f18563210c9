/*
 * Shows a list of areas as one text row per AreaBean, reusing row views through an AreaHolder kept
 * as each row's tag. Each row's name view carries its AreaBean as a tag and shares one click
 * listener, so the listener can read which area was tapped from the clicked view.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.AreaBean;

import java.util.List;

public class AreaAdapter extends BaseListAdapter{
	private List<AreaBean> areaList;
	private View.OnClickListener clickListener;
	public AreaAdapter(Context context, List<AreaBean> areaList, View.OnClickListener listener){
		super(context);
		this.areaList = areaList;
		this.clickListener = listener;
	}
	
	@Override
	public int getCount() {
		return areaList.size();
	}

	@Override
	public Object getItem(int position) {
		return areaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaHolder viewHolder;
		// A new row is inflated and its holder stored as the tag only when no recycled view is
		// passed in; recycled rows reuse that holder.
		if(convertView == null){
			viewHolder = new AreaHolder(this);
			convertView = inflater.inflate(R.layout.area_item, null);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.area_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (AreaHolder)convertView.getTag();
		}
		AreaBean thisArea = areaList.get(position);
		viewHolder.nameText.setText(thisArea.name);
		// Tag and listener are set again on every bind, because a recycled view may still carry
		// the tag of an earlier area.
		viewHolder.nameText.setTag(thisArea);
		viewHolder.nameText.setOnClickListener(clickListener);
		
		return convertView;
	}


}
