/*
 * Starts route planning to the shop at index in activity.shops. The saved lat and lng preferences
 * give the start point, and the shop's coordinates give the end point. AMapNavi is then asked for
 * a default driving route, and its result arrives later through AMapNavi's listener callbacks, not
 * from this call.
 */
package com.ellavel.czj.activity;

import android.view.View;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.ellavel.czj.utils.Utils;

import java.util.ArrayList;

// 从保存的当前位置到门店计算驾车路线，成功后本页打开导航
class ShopActionClickListener implements View.OnClickListener {
    final StoreMaplistActivity activity;
    private final int index;

    ShopActionClickListener(StoreMaplistActivity storeMaplistActivity, int index) {
        activity = storeMaplistActivity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog("正在加载导航...");
        // Double.parseDouble throws if either stored value is not a number, so a position must
        // have been saved before this is clicked.
        NaviLatLng from = new NaviLatLng(Double.parseDouble(Utils.getpreference(activity.context, "lat")),
                Double.parseDouble(Utils.getpreference(activity.context, "lng")));
        NaviLatLng end = new NaviLatLng(activity.shops.get(index).lat, activity.shops.get(index).lng);
        ArrayList<NaviLatLng> fromList = new ArrayList<NaviLatLng>();
        fromList.add(from);
        ArrayList<NaviLatLng> endList = new ArrayList<NaviLatLng>();
        endList.add(end);
        AMapNavi.getInstance(activity.context).calculateDriveRoute(fromList, endList, null, AMapNavi.DrivingDefault);
    }
}
