// Stand-in for the AMap location SDK (old proxy API): hands requests on to Android's own
// LocationManager and Geocoder; every callback arrives on the main thread.
package com.amap.api.location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
	/** Reported when no platform provider could be asked (provider missing or no location permission). */
	private static final int ERROR_NO_PROVIDER = 12;
	private static Geocoder geocoder;
	private static Context geocoderContext;
	private final Context context;
	private final LocationManager manager;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, List<LocationListener>> requests = new ConcurrentHashMap<AMapLocationListener, List<LocationListener>>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
		this.context = context.getApplicationContext();
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	/** "lbs" (AMap's network positioning) asks the platform's network provider; GPS is asked too when enabled. */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		String first = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		List<String> names = new ArrayList<String>();
		names.add(first);
		if (gpsEnable && !LocationManager.GPS_PROVIDER.equals(first)) {
			names.add(LocationManager.GPS_PROVIDER);
		}
		List<LocationListener> relays = new ArrayList<LocationListener>();
		requests.put(listener, relays);
		for (String name : names) {
			LocationListener relay = new Relay(listener);
			try {
				manager.requestLocationUpdates(name, minTime, minDistance, relay, Looper.getMainLooper());
				relays.add(relay);
			} catch (RuntimeException e) {
			}
		}
		if (relays.isEmpty()) {
			deliver(new AMapLocation(first, ERROR_NO_PROVIDER), listener);
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		List<LocationListener> relays = requests.remove(listener);
		if (relays != null) {
			for (LocationListener relay : relays) {
				manager.removeUpdates(relay);
			}
		}
	}

	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(requests.keySet())) {
			removeUpdates(listener);
		}
	}

	/** The one Geocoder that names the places of all fixes in this application (a test sets its answers through the platform). */
	public static synchronized Geocoder getGeocoder(Context context) {
		Context app = context.getApplicationContext();
		if (geocoder == null || geocoderContext != app) {
			geocoder = new Geocoder(app, Locale.CHINA);
			geocoderContext = app;
		}
		return geocoder;
	}

	/** Looks up city and address off the main thread, then reports the fix. */
	private void geocode(final AMapLocation fix, final AMapLocationListener listener) {
		if (!Geocoder.isPresent()) {
			deliver(fix, listener);
			return;
		}
		final Geocoder geocoder = getGeocoder(context);
		if (Build.VERSION.SDK_INT >= 33) {
			geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> found) {
					fix.setAddress(found);
					deliver(fix, listener);
				}

				@Override
				public void onError(String message) {
					deliver(fix, listener);
				}
			});
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					fix.setAddress(geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1));
				} catch (IOException e) {
				}
				deliver(fix, listener);
			}
		}.start();
	}

	/** Reports on the main thread, unless the listener was removed meanwhile. */
	private void deliver(final AMapLocation fix, final AMapLocationListener listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (requests.containsKey(listener)) {
					listener.onLocationChanged(fix);
				}
			}
		});
	}

	private class Relay implements LocationListener {
		private final AMapLocationListener listener;

		Relay(AMapLocationListener listener) {
			this.listener = listener;
		}

		@Override
		public void onLocationChanged(Location location) {
			geocode(new AMapLocation(location), listener);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			listener.onStatusChanged(provider, status, extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			listener.onProviderEnabled(provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			listener.onProviderDisabled(provider);
		}
	}
}
