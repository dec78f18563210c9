// Stand-in for the AMap navigation SDK (old API): no routing engine; a route is the straight line
// between its points, reported with its guidance text to every registered listener on the main thread.
package com.amap.api.navi;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	public static final int EmulatorNaviMode = 2;
	/** Route failure codes: no start point, no end point. */
	private static final int ERROR_START_POINT = 3;
	private static final int ERROR_END_POINT = 6;
	private static AMapNavi instance;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private boolean routeReady;
	/** Length of the last calculated route in metres. */
	private double routeMeters;

	private AMapNavi() {
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	/** Adds the listener; every registered listener hears every result. */
	public synchronized void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	/** No routing: a request with a start and an end point that have a position (not 0,0) succeeds. */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		// wayPoints and strategy are ignored here, unlike the SDK, which plans the route with
		// them.
		final int error = !located(from) ? ERROR_START_POINT : !located(to) ? ERROR_END_POINT : 0;
		routeReady = error == 0;
		if (routeReady) {
			NaviLatLng a = from.get(0), b = to.get(0);
			double h = Math.pow(Math.sin(Math.toRadians(b.getLatitude() - a.getLatitude()) / 2), 2)
					+ Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
					* Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
			// 12742000 is twice the 6371 km mean Earth radius, so this gives a great-circle
			// length, not a road one; for example, one degree of latitude gives about 111.2 km.
			routeMeters = 12742000 * Math.asin(Math.sqrt(h));
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : snapshot()) {
					if (error == 0) {
						listener.onCalculateRouteSuccess();
					} else {
						listener.onCalculateRouteFailure(error);
					}
				}
			}
		});
		return true;
	}

	private static boolean located(List<NaviLatLng> points) {
		return points != null && !points.isEmpty() && (points.get(0).getLatitude() != 0 || points.get(0).getLongitude() != 0);
	}

	/** Starts navigation (GPSNaviMode or EmulatorNaviMode) on the last calculated route. */
	public boolean startNavi(final int naviType) {
		if (!routeReady) {
			return false;
		}
		final String text = String.format("全程%.1f公里，开始导航", routeMeters / 1000);
		// Navigation here is only these two callbacks; no location, guidance or arrival updates
		// follow, unlike the SDK.
		main.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : snapshot()) {
					listener.onStartNavi(naviType);
					listener.onGetNavigationText(1, text);
				}
			}
		});
		return true;
	}

	public synchronized void destroy() {
		listeners.clear();
		synchronized (AMapNavi.class) {
			instance = null;
		}
	}

	private synchronized List<AMapNaviListener> snapshot() {
		return new ArrayList<AMapNaviListener>(listeners);
	}
}
