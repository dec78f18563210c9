/*
 * After showing a progress dialog, starts a driving route calculation from the saved current
 * location to the shop at the bound list position. The start point comes from the "lat" and "lng"
 * preference strings and the end point from the shop bean. The route result is reported through
 * AMapNavi callbacks and is not returned by this call.
 */
package com.ellavel.czj.fragment;

import android.view.View;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.utils.Utils;

import java.util.ArrayList;

class NaviClickListener implements View.OnClickListener {
	final ServiceMapFragment fragment;
	private final int position;
	
	NaviClickListener(ServiceMapFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showProgressDialog("正在加载导航...");
		// Double.parseDouble throws on a preference value that is null or not a number.
		NaviLatLng from = new NaviLatLng(Double.parseDouble(Utils.getpreference(fragment.context, "lat")), 
				Double.parseDouble(Utils.getpreference(fragment.context, "lng")));
		NaviLatLng end = new NaviLatLng(fragment.shops.get(position).lat, 
				fragment.shops.get(position).lng);
		ArrayList<NaviLatLng> from_list = new ArrayList<NaviLatLng>();
		from_list.add(from);
		ArrayList<NaviLatLng> end_list = new ArrayList<NaviLatLng>();
		end_list.add(end);
		// One start point and one end point, no waypoints (null), and the default driving
		// strategy.
		AMapNavi.getInstance(fragment.context).calculateDriveRoute(
				from_list, end_list, null, AMapNavi.DrivingDefault);
	}

}
