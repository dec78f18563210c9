/*
 * Lists search results and colours the matched keyword inside each result's text with the price
 * colour. Each bean supplies its text and match start, while the keyword length comes from the
 * adapter, so all rows assume the same keyword. Rows are recycled through a holder, and each row
 * root carries its bean as its tag for the shared click listener.
 */
package com.ellavel.czj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.SearchListBean;

import java.util.List;

@SuppressLint("DefaultLocale")
public class SearchAdapter extends BaseListAdapter {

	private List<SearchListBean> searchItems;
	String keyword = "";
	private View.OnClickListener clickListener;

	public SearchAdapter(Context context, List<SearchListBean> searchItems,
			String keyword, View.OnClickListener clickListener) {
		super(context);
		this.searchItems = searchItems;
		this.keyword = keyword;
		this.clickListener = clickListener;

		highlightColor = context.getResources().getColor(R.color.price_color);
	}

	private int highlightColor;

	/**
	 * Colours keyword.length() characters starting at item.pos; for text "car wash", pos 4 and
	 * keyword "wash", that is the range 4 to 8. pos must be at least 0, and pos plus the keyword
	 * length must not exceed the text length, or setSpan throws.
	 */
	public SpannableString highlightKeyword(SearchListBean item) {
		SpannableString result = new SpannableString(item.text);
		ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
		result.setSpan(span, item.pos, item.pos + (keyword).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return result;
	}

	public List<SearchListBean> getItems() {
		return searchItems;
	}

	@Override
	public int getCount() {
		return searchItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return searchItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		SearchViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new SearchViewHolder();
			convertView = inflater.inflate(R.layout.search_item, null);
			viewHolder.textView=(TextView)convertView.findViewById(R.id.search_item_text);
			viewHolder.rootLayout=(LinearLayout)convertView.findViewById(R.id.rootLayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchViewHolder) convertView.getTag();
		}

		SearchListBean s = searchItems.get(arg0);
		
		viewHolder.textView.setText(highlightKeyword(s));
		viewHolder.rootLayout.setTag(s);
		viewHolder.rootLayout.setOnClickListener(clickListener);
		return convertView;
	}

}
