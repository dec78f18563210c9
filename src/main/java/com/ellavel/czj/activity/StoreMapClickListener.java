/*
 * A tap on the map hides the info window of the shop marker last selected in StoreMaplistActivity.
 * Nothing happens when no marker has been selected yet.
 */
package com.ellavel.czj.activity;

import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.model.LatLng;

// 点击地图时隐藏选中门店的信息窗
class StoreMapClickListener implements OnMapClickListener {
    final StoreMaplistActivity activity;

    StoreMapClickListener(StoreMaplistActivity storeMaplistActivity) {
        activity = storeMaplistActivity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (activity.selectedMarker != null) {
            activity.selectedMarker.hideInfoWindow();
        }
    }
}
