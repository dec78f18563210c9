/*
 * Lists car models as single-name rows in a ListView, backed by the list given to the constructor.
 * getView reuses recycled rows through a CarModelViewHolder kept in the row's tag and writes the
 * model name. It also tags the row layout with its position, so the one shared click listener can
 * tell which model was tapped.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CarModelBean;

import java.util.List;

/**
 * 车型
 *
 */
public class CarModelAdapter extends BaseListAdapter {

	private List<CarModelBean> carModels;
	private android.view.View.OnClickListener itemClickListener;

	public CarModelAdapter(Context context, List<CarModelBean> carModels, View.OnClickListener itemClickListener) {
		super(context);
		this.mContext = context;
		this.carModels = carModels;
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Returns the backing list itself, so a caller can fetch the model at the position read from a
	 * clicked row's tag.
	 */
	public List<CarModelBean> getCarModels() {
		return carModels;
	}

	@Override
	public int getCount() {
		return carModels.size();
	}

	@Override
	public Object getItem(int position) {
		return carModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarModelViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CarModelViewHolder();
			convertView = super.inflater.inflate(R.layout.single_name_row, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
			viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.row_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarModelViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(carModels.get(position).name);
		// The boxed position is set again on every bind because a recycled row may still carry
		// another position's tag.
		viewHolder.rowLayout.setTag(Integer.valueOf(position));
		viewHolder.rowLayout.setOnClickListener(itemClickListener);
		return convertView;
	}

	private Context mContext;
}
