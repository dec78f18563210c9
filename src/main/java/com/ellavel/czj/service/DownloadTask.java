/*
 * Downloads the APK on a background thread. A nonzero totalSize saved in preferences makes it
 * append to the existing file and request, with a Range header, the bytes from that file's current
 * size on; otherwise it truncates the file and saves the server's content length as totalSize. It
 * reads 4 KB chunks, posting progress, until the stream ends or the service is stopped.
 */
package com.ellavel.czj.service;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

	final DownloadApkService service;

	DownloadTask(DownloadApkService service) {
		this.service = service;
	}
	@Override
	public void run() {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			int downloadCount = 0;
			int currentSize = 0;
			long totalSize = 0;
			int updateTotalSize = 0;
			Log.e("DownloadService", "开始下载");
			URL url = new URL(service.downloadUrl);

			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();

			totalSize = service.prefs.getInt("totalSize", 0);

			// 判断文件目录是否存在
			File updatefiledir = new File(DownloadApkService.apkDirectory);
			File updatefile = null;
			if (!updatefiledir.exists()) {
				updatefiledir.mkdirs();
			}

			String apkFilePath = DownloadApkService.apkFilePath;
			updatefile = new File(apkFilePath);
			// 断点续传
			if (totalSize != 0) {
				fos = new FileOutputStream(updatefile, true);
				currentSize = service.getFileSize(updatefile);
				Log.e("DownloadService", "断点续传 " + currentSize);
				// 设置续传的断点，以及下载结束点
				httpConnection.setRequestProperty("Range", "bytes=" + currentSize + "-" + totalSize);
				updateTotalSize = (int) totalSize;
				downloadCount += currentSize;
			} else {
				fos = new FileOutputStream(updatefile);
				updateTotalSize = httpConnection.getContentLength();
			}
			// Saved before any byte is read, so a later run that finds it nonzero takes the resume
			// branch.
			service.prefsEditor.putInt("totalSize", updateTotalSize);
			service.prefsEditor.commit();

			is = httpConnection.getInputStream();
			byte buffer[] = new byte[1024 * 4];
			int readsize;

			Message message;

			do {
				readsize = is.read(buffer);
				downloadCount += readsize;
				// Example: 2048 of 8192 bytes gives 25; a message goes out only when this is at
				// least one point above the last reported value.
				service.progress = (int) ((float) downloadCount / updateTotalSize * 100);

				message = service.handler.obtainMessage();
				message.what = 2;
				message.arg1 = service.progress;

				if (service.progress >= service.lastReportedProgress + 1) {
					service.handler.sendMessage(message);
					service.lastReportedProgress = service.progress;
				}
				if (readsize <= 0) {
					// Queued ahead of message 3, so installation is requested before the handler
					// stops the service.
					service.handler.sendEmptyMessage(1);
					service.stopped = true;
					break;
				}
				fos.write(buffer, 0, readsize);
				fos.flush();
			} while (!service.stopped);

		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			System.out.println("========IOException=========" + e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Sent on every exit, exceptions included, so saved URL and totalSize are cleared each
		// time.
		service.handler.sendEmptyMessage(3);
	}
}
