/*
 * Shows a locating state for a service screen and fills a status label with the result.
 * locationForReg starts a spinning icon and the "定位中..." text, then runs LocationStartTask on a
 * new thread. The first location callback cancels the spin and stops and destroys the proxy. On
 * success it saves latitude, longitude and address, then shows either the address or a failure
 * message. The shared instance keeps the views passed in the latest call, and the callback writes
 * to them.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationForService implements AMapLocationListener {
	public LocationManagerProxy mLocationManagerProxy;	
	private TextView statusText;
	private ImageView locationIcon;
	private Animation rotateAnimation;
	public Context mContext = null;
	private static LocationForService instance;
	
	public static LocationForService getInstance(){
		if(instance==null){
			instance = new LocationForService();
		}
		return instance;
	}
	
	/**
	 * Needs non-null views, because the animation starts and the text is set before the background
	 * task is launched.
	 */
	public void locationForReg(Context context,TextView statusText,ImageView locationIcon){
		mContext = context;
		this.statusText = statusText;
		this.locationIcon = locationIcon;
	    // Turns once around the icon's centre every 700 ms and repeats indefinitely until the
	    // callback cancels it.
	    rotateAnimation = new RotateAnimation(0, 360,
	            Animation.RELATIVE_TO_SELF, 0.5f,
	            Animation.RELATIVE_TO_SELF, 0.5f);
	    LinearInterpolator lir = new LinearInterpolator();
	    rotateAnimation.setInterpolator(lir);
	    rotateAnimation.setRepeatCount(Animation.INFINITE);
	    rotateAnimation.setFillAfter(false);
	    rotateAnimation.setDuration(700);
	    locationIcon.startAnimation(rotateAnimation);
	    statusText.setText("定位中...");
		startLocationThread();
	}
	
	private void startLocationThread(){
		// The task gets this instance, so it can reach this listener and its fields.
		Thread locationThread = new Thread(new LocationStartTask(this));
	      locationThread.start();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Cancelled before anything else, so the icon stops even if the steps below fail.
		rotateAnimation.cancel();
		// Any exception here, including one from a proxy field that was never set, is swallowed so
		// the label still updates.
		try{
		mLocationManagerProxy.removeUpdates(this);
		mLocationManagerProxy.destroy();
		}catch(Exception e){
			
		}
		
		// With a null location the spin stops, but the label keeps "定位中...".
		if(location!=null){
			if(location.getAMapException().getErrorCode() == 0){
				Utils.savePreference(mContext, "lat", location.getLatitude()+"");
				Utils.savePreference(mContext, "lng", location.getLongitude()+"");
				Utils.savePreference(mContext, "nowlocation", location.getAddress()+"");
			}
			// An empty address shows the failure text; a fix without error code has already saved
			// lat, lng and the empty nowlocation.
			if("".equals(location.getAddress())){
				statusText.setText("定位失败");
			}else{
				statusText.setText("当前位置: "+location.getAddress());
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
