/*
 * Holds references to the views of one address list row, filled in and reused by the
 * AddrListAdapter passed to the constructor.
 */
package com.ellavel.czj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AddrListHolder {
	final AddrListAdapter adapter;
	TextView addrNameText, addrPhoneText, addrDetailText;
	LinearLayout editLayout, deleteLayout, selectLayout;
	ImageView defaultIcon;
	View divider;
	LinearLayout contentLayout;
	AddrListHolder(AddrListAdapter adapter){
		this.adapter = adapter;
	}
}
