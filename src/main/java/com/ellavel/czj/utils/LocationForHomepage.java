/*
 * Requests one location fix from the AMap LocationManagerProxy for the home page and acts on the
 * first callback, which also stops and destroys the proxy. On success it saves latitude, longitude
 * and address to preferences, then compares the reported city with the saved city. If they differ,
 * it schedules a popup that offers to switch cities. If no latitude had been saved before this
 * callback, it broadcasts FRIST_LOACTION whether the fix succeeded or failed. One shared instance
 * holds the context and anchor view from locationForReg, and the callback and popup both read
 * them, so locationForReg must run first.
 */
package com.ellavel.czj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ellavel.czj.R;

public class LocationForHomepage implements AMapLocationListener {
	public LocationManagerProxy mLocationManagerProxy;	
	public Context mContext = null;
	public View mainView;
	private static LocationForHomepage instance;
	
	/**
	 * Lazily creates the single shared instance, so every caller shares the context and view from
	 * the latest locationForReg call.
	 */
	public static LocationForHomepage getInstance(){
		if(instance==null){
			instance = new LocationForHomepage();
		}
		return instance;
	}
	
	/**
	 * Stores the context and view that later callbacks use, then requests updates from the "lbs"
	 * provider with this object as listener and a minimum distance of 15.
	 */
	public void locationForReg(Context context,View view){
		mContext = context;
		mainView = view;
		mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
		mLocationManagerProxy.setGpsEnable(true);
		//此方法为每60秒更新一次定位信息
		mLocationManagerProxy.requestLocationData(
				"lbs", 60*1000, 15, this);
	}

	/**
	 * Left empty; results arrive in the AMapLocation overload below.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Read before anything is saved, so an empty value means no fix had ever been stored
		// before this one.
		String oldlat = Utils.getpreference(mContext, "lat");
		try{
		// Stopping here turns the periodic request into a single fix; any exception is swallowed
		// so the result below is still handled.
		mLocationManagerProxy.removeUpdates(this);
		mLocationManagerProxy.destroy();
		}catch(Exception e){
			
		}
		if (location.getAMapException().getErrorCode() == 0) {			
			Utils.savePreference(mContext, "lat", location.getLatitude()+"");
			Utils.savePreference(mContext, "lng", location.getLongitude()+"");
			Utils.savePreference(mContext, "nowlocation", location.getAddress()+"");
			if("".equals(oldlat)){
				Intent intent = new Intent();
				// 设置intent的Action属性
				intent.setAction(NotificationStr.FRIST_LOACTION);
				// 发送广播
				mContext.sendBroadcast(intent);
			}
	    	String cityname = location.getCity();
	    	if(cityname!=null&&!"".equals(cityname)){
		    	// No popup when the new city equals or contains the saved name. For example, saved
		    	// "成都" and reported "成都市" gives no popup.
		    	if(!cityname.equals(LocationUtils.getCityName(mContext))&&
		    			!cityname.contains(LocationUtils.getCityName(mContext))){
		    		// Message 0 is posted with a 1000 ms delay; the handler gets this object and
		    		// the city name.
		    		new UpdatePopupHandler(this, cityname).sendEmptyMessageDelayed(0, 1000);	    		
		    	}	    		    			
	    	}			
		}else{
			// 定位失败且从未定位过时也发送首次定位广播
			if("".equals(oldlat)){
				Intent intent = new Intent();
				intent.setAction(NotificationStr.FRIST_LOACTION);
				mContext.sendBroadcast(intent);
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

	/**
	 * Shows a full-screen, focusable popup centred over mainView. Cancel dismisses it, and switch
	 * goes to CitySwitchClickListener with the city name and context.
	 */
	public void showUpdatePopupWindow(Context context,final String cityname){
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.view_dialog_cancel_sure, null);
		// 创建PopupWindow
		PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		
		// 需要设置一下此参数，点击外边可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout view = (RelativeLayout) contentView
				.findViewById(R.id.bg);
		TextView textView = (TextView) contentView.findViewById(R.id.msg);
		textView.setText("定位到你所在地是“" + cityname + "”,是否切换到该城市？");
		TextView cacel = (TextView) contentView.findViewById(R.id.cacel);
		cacel.setText("取消");
		cacel.setOnClickListener(new PopupDismissListener(this, popupWindow));
		TextView sure = (TextView) contentView.findViewById(R.id.sure);
		sure.setText("切换");
		sure.setTextColor(context.getResources().getColor(R.color.text_yellow_2));
		sure.setOnClickListener(new CitySwitchClickListener(this, popupWindow, cityname, context));
		popupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);
	}
	
}
