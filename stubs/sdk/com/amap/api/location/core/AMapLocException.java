// Stand-in for the AMap location SDK (old proxy API): the error carried by every AMapLocation.
package com.amap.api.location.core;

public class AMapLocException {
	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	/** 0 means the fix succeeded. */
	public int getErrorCode() {
		return errorCode;
	}
}
