/*
 * Obtains one location fix through the AMap LocationManagerProxy and stores it for the rest of the
 * app. locationForReg keeps the Context and starts the request with this object as listener; the
 * first AMapLocation callback stops the proxy, saves lat, lng and address to preferences and
 * broadcasts an address-change intent. getInstance hands out one shared instance, so a later
 * locationForReg replaces the stored Context and proxy.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationForAll implements AMapLocationListener {
    private static LocationForAll instance;
    public Context mContext = null;
    public LocationManagerProxy mLocationManagerProxy;

    public static LocationForAll getInstance() {
        if (instance == null) {
            instance = new LocationForAll();
        }
        return instance;
    }

    public void locationForReg(Context context) {
        mContext = context;
        mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
        // 发起定位请求，拿到结果后在onLocationChanged中调用removeUpdates()和destroy()结束定位
        mLocationManagerProxy.setGpsEnable(true);
        // Uses the lbs provider with a minimum interval of 3 * 60 * 1000 = 180000 ms and a minimum
        // distance of 150.
        mLocationManagerProxy.requestLocationData("lbs", 3 * 60 * 1000, 150, this);

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destroy();
        } catch (Exception ignored) {
        }
        // Coordinates are saved only for a non-null fix whose error code is 0; the broadcast needs
        // a non-empty address as well.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            Utils.savePreference(mContext, "lat", "" + aMapLocation.getLatitude());
            Utils.savePreference(mContext, "lng", "" + aMapLocation.getLongitude());
            if (!"".equals(aMapLocation.getAddress())) {
                Utils.savePreference(mContext, "nowlocation", "" + aMapLocation.getAddress());
                Intent intent = new Intent("com.ellavel.czj.ADDRESSCHANGE");
                mContext.sendBroadcast(intent);
            }
        }
    }

}
