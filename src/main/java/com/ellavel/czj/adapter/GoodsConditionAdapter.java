/*
 * Shows a list of condition beans as single-line titles and colours each title by the bean's
 * isselect flag. The adapter holds no selection state of its own, so changing the selection means
 * flipping isselect in the shared list and then refreshing the list.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.GoodsConditionBean;

import java.util.List;

public class GoodsConditionAdapter extends BaseListAdapter {

	private List<GoodsConditionBean> conditions;

	private int selectedColor;
	private int normalColor;

	public GoodsConditionAdapter(Context context,
			List<GoodsConditionBean> conditions) {
		super(context);
		this.conditions = conditions;

		// Both colours are resolved once here rather than on every bind.
		selectedColor = context.getResources().getColor(R.color.item_select);
		normalColor = context.getResources().getColor(R.color.item_normal);
	}

	@Override
	public int getCount() {
		return conditions.size();
	}

	@Override
	public Object getItem(int arg0) {
		return conditions.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		GoodsConditionViewHolder holder = null;
		if (convertView == null) {
			holder = new GoodsConditionViewHolder();
			convertView = inflater.inflate(R.layout.itemlistpopview, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_title);
			convertView.setTag(holder);
		} else {
			holder = (GoodsConditionViewHolder) convertView.getTag();
		}

		GoodsConditionBean condition = conditions.get(arg0);

		holder.titleText.setText(condition.title);
		
		// Both branches set a colour because a recycled row still carries the colour of the
		// condition it showed before.
		if (condition.isselect) {
			holder.titleText.setTextColor(selectedColor);
		} else {
			holder.titleText.setTextColor(normalColor);
		}

		return convertView;
	}

}
