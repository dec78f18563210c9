/*
 * Each call starts a fresh thread for one city-id job. A lookup reports back through the given
 * Handler; a save reports nothing to the caller.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.os.Handler;

public class CityIdAsync {
	public static void saveCityId(String city, Context context) {
		Runnable run = new CityIdSaveTask(city, context);
		Thread t = new Thread(run);
		t.start();
	}
	
	public static void queryCityId(String cityName, Handler handler, Context context) {
		Runnable run = new CityIdQueryTask(cityName, context, handler);
		Thread t = new Thread(run);
		t.start();
	}
}
