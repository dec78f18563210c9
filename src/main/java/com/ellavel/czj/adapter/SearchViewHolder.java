/*
 * Caches a search row's text view and its clickable root layout.
 */
package com.ellavel.czj.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SearchViewHolder {
	TextView textView;
	LinearLayout rootLayout;
}
