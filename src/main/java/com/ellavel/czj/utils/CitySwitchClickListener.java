/*
 * Click handler for switching to a chosen city. It closes the popup if there is one, then starts
 * an asynchronous city-id lookup whose reply goes to a new CitySwitchHandler, which applies the
 * switch.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

class CitySwitchClickListener implements View.OnClickListener {
	final LocationForHomepage homepage;
	private final PopupWindow popup;
	
	private final String city;
	private final Context context;
	
	CitySwitchClickListener(LocationForHomepage homepage, PopupWindow popup,
			String city, Context context) {
		this.homepage = homepage;
		this.popup = popup;
		this.city = city;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		if (this.popup != null){
			this.popup.dismiss();
		}
		// The handler is built here on the click thread, so it binds to that thread's looper and
		// the lookup reply is handled there.
		CitySwitchHandler handler = new CitySwitchHandler(this, this.context);
		CityIdAsync.queryCityId(this.city, handler, this.context);
	}
}
