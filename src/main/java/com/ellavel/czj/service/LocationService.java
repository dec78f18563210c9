/*
 * Starts one LocationPollTask thread on create and clears the shared flag on destroy. The flag is
 * volatile, so the polling thread sees the change. onBind returns null, so the service cannot be
 * bound.
 */
package com.ellavel.czj.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台定位服务：运行期间每180秒重新定位一次
 */
public class LocationService extends Service {
	volatile boolean flag = false;

	@Override
	public void onCreate() {
		super.onCreate();
		flag = true;
		new Thread(new LocationPollTask(this)).start();
	}

	@Override
	public void onDestroy() {
		flag = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
