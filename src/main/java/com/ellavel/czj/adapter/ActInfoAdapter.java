/*
 * List adapter over ActInfoBean items. Each row shows the item's picture through an
 * ImageDisplayer, its title and a participant count, and tapping the row goes to an
 * ActInfoClickListener bound to that item. Rows are recycled through an ItemViewHolder stored as
 * the view's tag.
 */
package com.ellavel.czj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.ActInfoBean;
import com.ellavel.czj.utils.ImageDisplayer;

import java.util.List;

public class ActInfoAdapter extends BaseListAdapter {

	private List<ActInfoBean> items;

	public ActInfoAdapter(Context context, List<ActInfoBean> list) {
		super(context);
		items = list;
		context.getResources().getColor(R.color.color3);
		imageLoader = new ImageDisplayer(this.context, R.drawable.shop_default,
				R.drawable.shop_default);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// from its tag, so every field is set again below.
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = inflater.inflate(R.layout.act_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.act_title);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.act_subtitle);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.icon);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.linearlayout);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		ActInfoBean ai = items.get(position);
		imageLoader.display(context, holder.iconImage, ai.picture);

		holder.titleText.setText(ai.title);
		// Subtitle wraps the participant count; for example, 12 gives 已有12人参与.
		holder.subtitleText.setText("已有" + ai.participants + "人参与");
		// A new listener on each bind ties the click to the item now shown, even on a recycled
		// row.
		holder.itemLayout.setOnClickListener(new ActInfoClickListener(this,ai));
		return convertView;
	}

}
