// Stand-in for the AMap location SDK (old proxy API): a platform fix plus the city and address
// Android's Geocoder gave for it (both stay "" when it gave none).
package com.amap.api.location;

import java.util.List;

import android.location.Address;
import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private final AMapLocException exception;
	private String city = "";
	private String address = "";

	AMapLocation(Location fix) {
		super(fix);
		exception = new AMapLocException(0);
	}

	AMapLocation(String provider, int errorCode) {
		super(provider);
		exception = new AMapLocException(errorCode);
	}

	void setAddress(List<Address> found) {
		if (found == null || found.isEmpty()) {
			return;
		}
		Address first = found.get(0);
		String name = first.getLocality() != null ? first.getLocality() : first.getAdminArea();
		city = name != null ? name : "";
		if (first.getMaxAddressLineIndex() >= 0) {
			address = first.getAddressLine(0);
		}
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
