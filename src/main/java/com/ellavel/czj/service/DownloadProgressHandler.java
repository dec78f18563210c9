/*
 * Handles the download thread's messages on the main thread using the service's fields: 1 installs
 * the APK, 2 shows the percentage on the notification's text and bar, and 3 clears saved state,
 * marks the service stopped, removes the notification and stops it.
 */
package com.ellavel.czj.service;

import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.ellavel.czj.R;

 class DownloadProgressHandler extends Handler {
	final DownloadApkService service;

	DownloadProgressHandler(DownloadApkService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			service.installApk();
			break;
		case 2:
			int rate = msg.arg1;
			if (rate <= 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.rate, rate + "%");
				contentView.setProgressBar(R.id.progress, 100, rate, false);

				service.notificationManager.notify(1, service.notification);
			}
			break;
		case 3:
			// An empty totalSize makes the next download start over instead of resuming.
			service.prefsEditor.putString("downloadurl", "");
			service.prefsEditor.putInt("totalSize", 0);
			service.prefsEditor.commit();
			service.stopped = true;
			service.notificationManager.cancel(1);
			service.stopSelf();
		}
	}
}
