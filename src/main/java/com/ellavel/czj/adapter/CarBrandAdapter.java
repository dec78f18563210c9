/*
 * Lists car brands grouped by initial: each row shows the brand name and logo, with an initial
 * header above the first row of each group and a divider between rows of the same group. Headers
 * and dividers are chosen by comparing a row's initial with its neighbours' initials, so groups
 * come out whole only when the list is already sorted by initial. Every row passes its position as
 * a tag to one shared click listener, which can look the brand up through getBrandList.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CarBrandBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.List;

public class CarBrandAdapter extends BaseListAdapter{
	private List<CarBrandBean> brandList;
	private View.OnClickListener clickListener;
	public CarBrandAdapter(Context context, List<CarBrandBean> brandList, View.OnClickListener listener){
		super(context);
		this.brandList = brandList;
		this.clickListener = listener;
		context.getResources().getColor(R.color.yellow_text);
		// Replaces the ImageDisplayer built by the base constructor, so logos use pharmacy_head
		// for both resource arguments.
		imageLoader = new ImageDisplayer(context, R.drawable.pharmacy_head, R.drawable.pharmacy_head);
	}
	
	public List<CarBrandBean> getBrandList() {
		return brandList;
	}

	@Override
	public int getCount() {
		return brandList.size();
	}

	@Override
	public Object getItem(int position) {
		return brandList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarBrandHolder viewHolder;
		if(convertView == null){
			viewHolder = new CarBrandHolder(this);
			convertView = inflater.inflate(R.layout.carbrand_item, null);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.item_name);
			viewHolder.initialText = (TextView)convertView.findViewById(R.id.initial);
			viewHolder.logoImage = (ImageView)convertView.findViewById(R.id.brand_logo);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.carbrand_item);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CarBrandHolder)convertView.getTag();
		}
		// Header rule: the header is shown at position 0 and wherever the initial differs from the
		// previous row's, and hidden when it matches or is empty. Example: with initials A, A, B,
		// headers appear at positions 0 and 2.
		if(position >= 1){
			if(brandList.get(position).initial.equals(brandList.get(position-1).initial)){
				viewHolder.initialText.setVisibility(View.GONE);
			}else{
				viewHolder.initialText.setVisibility(View.VISIBLE);
				viewHolder.initialText.setText(brandList.get(position).initial);
				if("".equals(brandList.get(position).initial))
					viewHolder.initialText.setVisibility(View.GONE);
			}
		}else{
			viewHolder.initialText.setVisibility(View.VISIBLE);
			viewHolder.initialText.setText(brandList.get(position).initial);
			if("".equals(brandList.get(position).initial))
				viewHolder.initialText.setVisibility(View.GONE);
		}
		// Divider rule: a divider shows only when the next row has the same initial, so none
		// appears at a group's end or after the last row. With A, A, B, only position 0 gets one.
		if(position < brandList.size()-1){
			if(brandList.get(position).initial.equals(brandList.get(position+1).initial)){
				viewHolder.divider.setVisibility(View.VISIBLE);
				if("".equals(brandList.get(position).initial))
					viewHolder.divider.setVisibility(View.VISIBLE);
			}else{
				viewHolder.divider.setVisibility(View.GONE);
			}
		}else{
			viewHolder.divider.setVisibility(View.GONE);
		}
		viewHolder.nameText.setText(brandList.get(position).name);
		super.imageLoader.display(context, viewHolder.logoImage, brandList.get(position).icon);
		// The listener gets the row position rather than the bean as its tag.
		viewHolder.itemLayout.setTag(position);
		viewHolder.itemLayout.setOnClickListener(clickListener);
		
		return convertView;
	}

}
