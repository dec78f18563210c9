/*
 * Background job that starts AMap location updates for a LocationForService. It stores the proxy
 * in the service and registers the service as the listener; failures are swallowed.
 */
package com.ellavel.czj.utils;

import com.amap.api.location.LocationManagerProxy;

class LocationStartTask implements Runnable {
	final LocationForService service;

	LocationStartTask(LocationForService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.mLocationManagerProxy = LocationManagerProxy
					.getInstance(service.mContext);
			service.mLocationManagerProxy.setGpsEnable(true);
			// Asks for updates at most every 60 * 1000 = 60000 ms, or after 15 units of movement.
			service.mLocationManagerProxy.requestLocationData(
					"lbs", 60 * 1000, 15, service);
		} catch (Exception e) {

		}
	}
}
