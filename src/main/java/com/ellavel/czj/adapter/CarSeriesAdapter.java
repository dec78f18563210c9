/*
 * Lists car series in a ListView, showing a group heading above the first row of each run of equal
 * group names. getView decides this by comparing each row's group name with the row above, so
 * entries of one group must sit next to each other to get a single heading. Rows are recycled
 * through a CarSeriesViewHolder in the view tag, and each row layout carries its position as a tag
 * for the shared click listener.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.CarSerisBean;

import java.util.List;

/**
 * 车系
 *
 */
public class CarSeriesAdapter extends BaseListAdapter {

	private List<CarSerisBean> series;
	View.OnClickListener clickListener = null;

	public CarSeriesAdapter(Context context, List<CarSerisBean> series, View.OnClickListener clickListener) {
		super(context);

		this.mContext = context;
		this.series = series;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return series.size();
	}

	@Override
	public Object getItem(int position) {
		return series.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarSeriesViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CarSeriesViewHolder();
			convertView = super.inflater.inflate(R.layout.name_row_with_section, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
			viewHolder.groupLabel = (TextView) convertView.findViewById(R.id.group_label);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.row_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarSeriesViewHolder) convertView.getTag();
		}
		// 处理分组标签
		if (position >= 1) {
			// Visibility is set on every path because a recycled row keeps whatever its previous
			// position left; for example, names A, A, B give headings on rows 0 and 2 only, and a
			// null name above a named row counts as a change.
			if (series.get(position).groupName == null)
				viewHolder.groupLabel.setVisibility(View.GONE);
			else if (series.get(position).groupName.equals(series.get(position - 1).groupName)) {
				// 如果和前面是同一个分组，则不显示分组标题。
				viewHolder.groupLabel.setVisibility(View.GONE);
			} else {
				viewHolder.groupLabel.setVisibility(View.VISIBLE);
				viewHolder.groupLabel.setText(series.get(position).groupName);
				// An empty group name gets past the checks above, so the heading is hidden again
				// here.
				if ("".equals(series.get(position).groupName))
					viewHolder.groupLabel.setVisibility(View.GONE);
			}
		} else {
			if (series.get(position).groupName == null)
				viewHolder.groupLabel.setVisibility(View.GONE);
			else {
				viewHolder.groupLabel.setVisibility(View.VISIBLE);
				viewHolder.groupLabel.setText("" + series.get(position).groupName);
				if ("".equals(series.get(position).groupName))
					viewHolder.groupLabel.setVisibility(View.GONE);
			}
		}

		viewHolder.nameView.setText(series.get(position).name);

		// The position is tagged again on each bind so the listener sees the current item, not the
		// recycled row's old one.
		viewHolder.rowLayout.setTag(Integer.valueOf(position));
		viewHolder.rowLayout.setOnClickListener(clickListener);
		return convertView;
	}

	private Context mContext;
}
