/*
 * Handler that shows the homepage's update popup for the stored city, using the homepage's
 * mContext. It reacts the same way to every message, whatever its what value.
 */
package com.ellavel.czj.utils;

import android.os.Handler;
import android.os.Message;

class UpdatePopupHandler extends Handler {
	final LocationForHomepage homepage;
	private final String city;
	
	UpdatePopupHandler(LocationForHomepage homepage, String city) {
		super();
		this.homepage = homepage;
		this.city = city;
	}
	
	public void handleMessage(Message msg) {
		homepage.showUpdatePopupWindow(homepage.mContext, this.city);
	}
}
