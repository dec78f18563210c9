/*
 * Makes a one-shot location request, as the registration flow needs. The first callback stops the
 * proxy and, on success, saves latitude, longitude, city name and address to preferences. It is
 * the shown code that writes the "cityname" preference, which LocationUtils.getCityName reads. It
 * sends no broadcasts and touches no views.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationForReg implements AMapLocationListener {
	public LocationManagerProxy mLocationManagerProxy;	
	public Context mContext = null;

	private static LocationForReg instance;
	
	/**
	 * Lazily creates the one shared instance; each call to locationForReg replaces its stored
	 * context.
	 */
	public static LocationForReg getInstance(){
		if(instance==null){
			instance = new LocationForReg();
		}
		return instance;
	}
	
	/**
	 * Starts updates; the first callback stops them and, for a fix without error code, saves lat, lng,
	 * cityname and nowlocation.
	 */
	public void locationForReg(Context context){
		mContext = context;
		mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
		mLocationManagerProxy.setGpsEnable(true);
		//此方法为每60秒更新一次定位信息
		mLocationManagerProxy.requestLocationData(
				"lbs", 60*1000, 15, this);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		try{
		// Stops and destroys the proxy so only the first callback is acted on; failures are
		// ignored.
		mLocationManagerProxy.removeUpdates(this);
		mLocationManagerProxy.destroy();
		}catch(Exception e){
			
		}
		// A null location or a nonzero error code saves nothing, so earlier preference values are
		// kept.
		if(location!=null&&location.getAMapException().getErrorCode() == 0){
			Utils.savePreference(mContext, "lat", location.getLatitude()+"");
			Utils.savePreference(mContext, "lng", location.getLongitude()+"");
			String cityname = location.getCity();
			// A null city is stored as "", for which getCityName gives the default city.
			Utils.savePreference(mContext, "cityname", cityname==null?"":cityname);
			// An empty address leaves any previously saved nowlocation in place.
			if (!"".equals(location.getAddress())) {
				Utils.savePreference(mContext, "nowlocation", location.getAddress()+"");
				}
			}			
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	
}
