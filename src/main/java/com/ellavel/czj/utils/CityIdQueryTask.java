/*
 * Runs the city-id lookup off the main thread and posts exactly one Message to the handler. That
 * message is what=200 with the lookup result in obj, or what=500 if the lookup threw.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class CityIdQueryTask implements Runnable {
	private final String cityName;
	private final Context context;
	private final Handler handler;
	
	CityIdQueryTask(String city, Context context, Handler handler) {
		this.cityName = city;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message mess = new Message();
		try {
			mess.obj = JsonUtils.getcityID(this.cityName, this.context);
			mess.what = 200;
		} catch (Exception e) {
			mess.what = 500;
		}
		// Sent on both paths, so the handler always receives a reply.
		handler.sendMessage(mess);
	}
	
}
