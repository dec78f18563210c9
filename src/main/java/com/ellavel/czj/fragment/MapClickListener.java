/*
 * A tap on the map hides the info window of the marker held in selectedMarker; with no marker
 * stored, the tap does nothing.
 */
package com.ellavel.czj.fragment;

import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.model.LatLng;

class MapClickListener implements OnMapClickListener {
	final ServiceMapFragment fragment;
	
	MapClickListener(ServiceMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (fragment.selectedMarker != null) {
			fragment.selectedMarker.hideInfoWindow();
		}
	}

}
