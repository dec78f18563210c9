/*
 * Shows a list of types as text rows, with a selection icon visible for beans whose isSelect is
 * true. Rows reuse their views through TypeInfoHolder. Each row layout carries its position as a
 * tag for the shared click listener, which can find the bean through getTypeList.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.TypeInfoBean;

import java.util.List;

public class TypeInfoAdapter extends BaseListAdapter{
	private List<TypeInfoBean> typeList;
	private View.OnClickListener clickListener;
	public TypeInfoAdapter(Context context, List<TypeInfoBean> typeList, View.OnClickListener listener){
		super(context);
		this.typeList = typeList;
		this.clickListener = listener;
		context.getResources().getColor(R.color.yellow_text);
	}
	
	public List<TypeInfoBean> getTypeList() {
		return typeList;
	}

	@Override
	public int getCount() {
		return typeList.size();
	}

	@Override
	public Object getItem(int position) {
		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeInfoHolder viewHolder;
		if(convertView == null){
			viewHolder = new TypeInfoHolder(this);
			convertView = inflater.inflate(R.layout.type_item, null);
			viewHolder.typeName = (TextView)convertView.findViewById(R.id.type_name);
			viewHolder.selectedIcon = (ImageView)convertView.findViewById(R.id.selected_icon);
			viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.type_info_item);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (TypeInfoHolder)convertView.getTag();
		}
		// INVISIBLE, unlike GONE, keeps the icon's space in the layout; both branches run so a
		// recycled row drops its earlier state.
		if(typeList.get(position).isSelect){
			viewHolder.selectedIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
		}
		viewHolder.typeName.setText(typeList.get(position).typename);
		// The tag is a position rather than the bean, so the listener indexes typeList with it.
		viewHolder.itemLayout.setTag(position);
		viewHolder.itemLayout.setOnClickListener(clickListener);
		return convertView;
	}

}
