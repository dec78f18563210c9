/*
 * Background job that stores the id for a city through JsonUtils.setCityId. Any exception is
 * swallowed, so callers get no success or failure signal.
 */
package com.ellavel.czj.utils;

import android.content.Context;

class CityIdSaveTask implements Runnable {
	private final String cityName;
	private final Context context;

	CityIdSaveTask(String city, Context context) {
		this.cityName = city;
		this.context = context;
	}

	public void run() {
		try {
			JsonUtils.setCityId(this.cityName, this.context);
		} catch (Exception e) {
			
		}
	}
}
