/*
 * Caches the time, text, read-dot and container views of one recycled message row, together with
 * the adapter that created it.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 class MessageViewHolder {
	TextView timeView;
	TextView msgView;
	ImageView dotView;
	LinearLayout container;
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
