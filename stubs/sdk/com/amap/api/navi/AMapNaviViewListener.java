// Stand-in for the AMap navigation SDK (old API): the navigation view's listener.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	void onNaviSetting();

	void onNaviCancel();

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();

	void onLockMap(boolean locked);

	void onNaviMapMode(int mode);
}
