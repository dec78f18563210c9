/*
 * Feeds an ExpandableListView with car series as groups and each series' models as children. Each
 * ShowCartypeBean in the list is one group, and its models list supplies that group's children, so
 * group and child positions index these two lists directly. Group and child views are recycled
 * through holder objects stored in the view tag, and the group arrow follows the expanded state.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ShowCartypeBean;

import java.util.List;

/**
 * 车型ExpandableAdapter
 *
 */
public class CarTypeExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * @param context
	 * @param groups
	 *            车系列表
	 */
	public CarTypeExpandableAdapter(Context context, List<ShowCartypeBean> groups) {
		super();

		this.groups = groups;
		inflater = LayoutInflater.from(context);
		// getDimension returns pixels as a float; the cast drops any fraction.
		childPadding = (int) context.getResources().getDimension(R.dimen.expandable_child_padding_left);
		groupPadding = (int) context.getResources().getDimension(R.dimen.expandable_normal_padding_left);
	}

	private List<ShowCartypeBean> groups;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the group first, then the child within its models; both positions must be in
		// range, or the list lookup throws.
		return groups.get(groupPosition).models.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		CarTypeChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new CarTypeChildHolder();
			convertView = inflater.inflate(R.layout.car_model_row, null);
			childHolder.nameView = (TextView) convertView.findViewById(R.id.model_name_view);
			convertView.setTag(childHolder);
		} else {
			childHolder = (CarTypeChildHolder) convertView.getTag();
		}
		childHolder.nameView.setText(groups.get(groupPosition).models.get(childPosition).modelName);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).models.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CarTypeGroupHolder groupHolder = null;
		if (convertView == null) {
			groupHolder = new CarTypeGroupHolder();
			convertView = inflater.inflate(R.layout.expandablelistview_group, null);
			groupHolder.titleView = (TextView) convertView.findViewById(R.id.group_title_view);
			groupHolder.arrowView = (ImageView) convertView.findViewById(R.id.arrow_view);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (CarTypeGroupHolder) convertView.getTag();
		}
		// Concatenating with an empty string turns a null seriesName into the text null rather
		// than passing null to setText.
		groupHolder.titleView.setText("" + groups.get(groupPosition).seriesName);
		// The arrow points down while collapsed and up while expanded; it is set on every bind
		// because a recycled group view may carry the other state.
		if (!isExpanded) {
			groupHolder.arrowView.setBackgroundResource(R.drawable.indicator_arrow_down);
		} else {
			groupHolder.arrowView.setBackgroundResource(R.drawable.indicator_arrow_up);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows be selected and clicked.
		return true;
	}

	private LayoutInflater inflater = null;
	private int childPadding = 0;
	private int groupPadding = 0;
}
