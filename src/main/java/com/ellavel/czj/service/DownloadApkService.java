/*
 * Runs the app's APK download as a started foreground service. onStartCommand picks the URL (an
 * intent extra "url" first, else the one saved in the "UPDATE" preferences), and startDownload
 * shows an ongoing notification and starts a DownloadTask thread. That thread writes apkFilePath
 * and posts messages to DownloadProgressHandler, which updates the notification, calls installApk
 * and finally clears the saved state and stops the service. The shared stopped flag ends the task
 * loop, and onDestroy restarts the service while it is still false.
 */
package com.ellavel.czj.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ellavel.czj.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DownloadApkService extends Service {

	// 服务运行标识符
	private final int statusIdle = 1;

	private final int statusDownloading = 2;

	private final int statusFinished = 3;

	static final String apkDirectory = Environment.getExternalStorageDirectory() + "/updateApkDemo/";

	static final String apkFilePath = apkDirectory + "czj" + ".apk";

	// Apk进度和下载地址
	int progress = 0;

	String downloadUrl = "";

	private String requestType = "1";
	private Context context = this;

	private Thread downloadThread;

	Notification notification;

	NotificationManager notificationManager;

	boolean stopped;

	/**
	 * Built with the service on the main thread, so messages posted from the download thread are
	 * handled there, where the notification and activity start run.
	 */
	Handler handler = new DownloadProgressHandler(this);

	SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;

	int lastReportedProgress = 0;



	private void prepareDownload() {
		stopped = false;
		startDownloadThread();
	}

	private void showDownloadNotification() {
		CharSequence tickerText = "开始下载";
		long when = System.currentTimeMillis();

		notification = new Notification(R.drawable.notify_icon, tickerText, when);

		// 放置在"正在运行"栏目中
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
		contentView.setTextViewText(R.id.ntitle, "车之健 正在下载...");

		notification.contentView = contentView;
		// Id 1 is also used by startForeground and by the handler's progress updates and cancel,
		// so all of them act on this one notification.
		notificationManager.notify(1, notification);
		startForeground(1, notification);
	}

	private Runnable downloadRunnable = new DownloadTask(this);

	private void startDownloadThread() {
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}


	final void installApk() {
		// 下载完毕后，重新指定新的任务Activity，开始安装
		File apkFile = new File(apkFilePath);
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			//这个必须要设置，否则不能跳转Activity
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	public int getFileSize(File file) {
		int size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				// The size comes from available() on a fresh stream; a missing file or a read
				// error leaves 0, and the task uses this value as its resume offset.
				size = fis.available();
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return size;
	}

	public void startDownload() {
		// Repeated start commands while a download thread is alive start no second notification or
		// thread.
		if (downloadThread == null || !downloadThread.isAlive()) {
			progress = 0;
			showDownloadNotification();
			prepareDownload();
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/*
	 * 创建服务时的方法
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("DownloadService", "onCreate");
		notificationManager = (NotificationManager) super.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("DownloadService", "onDestroy");
		// Until the handler sets stopped, a destroyed service starts itself again; after that it
		// only leaves the foreground state.
		if (!stopped) {
			Intent intent = new Intent(this, DownloadApkService.class);
			startService(intent);
		} else {
			stopForeground(true);
		}
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	/*
	 * 开始服务时的方法
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		prefs = getSharedPreferences("UPDATE", MODE_WORLD_READABLE);
		// The saved URL lets a sticky restart, which brings a null intent, carry on the same
		// download; an intent "url" extra replaces it and is saved back.
		downloadUrl = prefs.getString("downloadurl", "");
		Log.e("DownloadService", "onStartCommand  apkUrl = " + downloadUrl);
		if (!stopped && (!TextUtils.isEmpty(downloadUrl) || intent != null)) {
			if (intent != null && intent.getStringExtra("url") != null) {
				downloadUrl = intent.getStringExtra("url");
			}
			prefsEditor = prefs.edit();
			prefsEditor.putString("downloadurl", downloadUrl);
			prefsEditor.commit();
			startDownload();
		}
		if (intent != null) {
			requestType = intent.getStringExtra("type");
		}
		// START_STICKY has the system recreate the service after it is killed, coming back here
		// with a null intent.
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
