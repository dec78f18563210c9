/*
 * Returns the saved city name or city id from preferences, falling back to the defaults when the
 * stored value is empty.
 */
package com.ellavel.czj.utils;

import android.content.Context;

public class LocationUtils {
	//未保存城市时使用的默认城市
	public static String CITY_ID = "469";
	public static String CITY_NAME = "成都市";
	
	
	public static String getCityName(Context context){
		// Example: an empty "cityname" preference returns "成都市"; "北京市" is returned unchanged.
		return !"".equals(Utils.getpreference(context, "cityname"))?
		Utils.getpreference(context, "cityname"):CITY_NAME;
	}

	public static String getCityid(Context context){
		return !"".equals(Utils.getpreference(context, "cityid"))?
		Utils.getpreference(context, "cityid"):CITY_ID;
	}

}
