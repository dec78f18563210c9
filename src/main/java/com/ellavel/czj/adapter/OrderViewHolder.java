/*
 * Caches one order row's views: its five text fields, the action container with the pay, cancel
 * and evaluate buttons, and the clickable root.
 */
package com.ellavel.czj.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {
	TextView itemNameText;
	TextView orderNoText;
	TextView createTimeText;
	TextView moneyText;
	TextView statusText;
	LinearLayout actionsLayout;
	Button payButton;
	Button cancelButton;
	Button evaluateButton;
	LinearLayout rootLayout;
}
