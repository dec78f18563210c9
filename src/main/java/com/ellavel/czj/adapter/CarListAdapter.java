/*
 * Lists cars, each row showing a name, number plate and icon, with a selected or normal mark
 * chosen by the car's dftFlag. Rows reuse their views through a PanelViewHolder. Four views per
 * row (the delete, set-default and sub-right layouts and the left icon) share one click listener,
 * and each carries the row position as its tag, so the listener can tell which car and which view
 * was tapped. listType decides whether the divider and item layout are forced visible.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.List;

public class CarListAdapter extends BaseListAdapter{
	private List<CarListBean> carList;
	private View.OnClickListener clickListener;
	private String listType;
	public CarListAdapter(Context context, List<CarListBean> list, View.OnClickListener listener, String listType){
		super(context);
		this.carList = list;
		this.clickListener = listener;
		this.listType = listType;
		// Replaces the base ImageDisplayer so car icons use pharmacy_head for both resource
		// arguments.
		imageLoader = new ImageDisplayer(context, R.drawable.pharmacy_head, R.drawable.pharmacy_head);
	}
	
	public List<CarListBean> getAll() {
		return carList;
	}

	@Override
	public int getCount() {
		return carList.size();
	}

	@Override
	public Object getItem(int position) {
		return carList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PanelViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new PanelViewHolder();
			convertView = inflater.inflate(R.layout.app_item, null);
			viewHolder.subtitleView = (TextView)convertView.findViewById(R.id.area_name);
			viewHolder.titleView = (TextView)convertView.findViewById(R.id.app_author);
			viewHolder.leftIcon = (ImageView)convertView.findViewById(R.id.brand_logo);
			viewHolder.rightIcon = (ImageView)convertView.findViewById(R.id.delete_icon);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			viewHolder.layout1 = (LinearLayout)convertView.findViewById(R.id.item_layout);
			viewHolder.layout2 = (LinearLayout)convertView.findViewById(R.id.item_click_delete);
			viewHolder.layout3 = (LinearLayout)convertView.findViewById(R.id.item_click_set_default);
			viewHolder.layout4 = (LinearLayout)convertView.findViewById(R.id.item_click_subright);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PanelViewHolder)convertView.getTag();
		}
		CarListBean itemData = carList.get(position);
		viewHolder.subtitleView.setText(itemData.name);
		viewHolder.titleView.setText(itemData.numberPlate);
		super.imageLoader.display(context, viewHolder.leftIcon, itemData.icon);
		// Tags are set on every bind, because a recycled row would otherwise report an earlier
		// position.
		viewHolder.layout2.setTag(Integer.valueOf(position));
		viewHolder.layout2.setOnClickListener(clickListener);
		viewHolder.layout3.setTag(Integer.valueOf(position));
		viewHolder.layout3.setOnClickListener(clickListener);
		viewHolder.layout4.setTag(Integer.valueOf(position));
		viewHolder.layout4.setOnClickListener(clickListener);
		// Both branches set a background, so a recycled row never keeps the previous car's mark.
		if(itemData.dftFlag){
			viewHolder.rightIcon.setBackgroundResource(R.drawable.selected);
		}else{
			viewHolder.rightIcon.setBackgroundResource(R.drawable.normal);
		}
		viewHolder.leftIcon.setTag(position);
		viewHolder.leftIcon.setOnClickListener(clickListener); 
		// For any listType other than "2", including null, the divider and layout1 are made
		// visible; for "2", they are left as the layout or an earlier bind set them.
		if(!"2".equals(listType)){
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.layout1.setVisibility(View.VISIBLE);
		}
		return convertView;
	}


}
