/*
 * Static helpers for the app's screens: storage, network and elapsed-time checks, keyboard and
 * unread-badge control, a background version check that reports through a Handler, start-page
 * change detection against saved preferences, and a download path in which downloadFile buffers a
 * whole HTTP body in memory and then hands it to writeBytesToFile. The class keeps no state of its
 * own, and each method reads what it needs from its Context or arguments.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ellavel.czj.db.MessageListNoReadDao;
import com.ellavel.czj.entity.StartPageBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 提供基本功能的工具类
 * <ol>
 * <li>更新消息数目的标记</li>
 * <li>启动版本检测</li>
 * <li>控制输入法的显示隐藏</li>
 * <li>判断SD卡是否挂载</li>
 * <li>判断时间是否超时（超过2分钟）</li>
 * <li>判断当前网络略否连接</li>
 * <li>判断是否需要新的启动页</li>
 * </ol>
 *
 */
public class CommonUtils {

	/**
	 * 启动版本检测。
	 *
	 * @param context
	 * @param handler
	 */
	public static void startVersionCheck(Context context, Handler handler) {
		// Each call starts a new thread, and the result arrives on the Handler's thread as one
		// Message, so the Handler must deal with both what 200 and what 500.
		new Thread(new VersionCheckTask(context, handler)).start();
	}

	/**
	 * 根据是否有未读消息设置图标状态
	 *
	 * @param context
	 * @param messageReminderImageView
	 */
	public static void updateVisibility(Context context,
			ImageView messageReminderImageView) {
		MessageListNoReadDao noReadDao = new MessageListNoReadDao(context);
		// Unread rows are looked up for the owner id saved under "chezhuid", and a single row is
		// enough to show the badge.
		List<?> noReadMsgs = noReadDao.queryByChezhuid(Utils
				.getpreference(context, "chezhuid"));
		if (noReadMsgs.size() > 0) {
			messageReminderImageView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's layout space, so nearby views do not
			// move when the badge toggles.
			messageReminderImageView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 通过setShown属性来设置输入法的显示与隐藏
	 *
	 * @param editText
	 * @param setShown
	 */
	public static void setSoftInputShown(EditText editText, boolean setShown) {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (setShown) {
			imm.showSoftInput(editText, 0);
		} else {
			// Hiding uses the view's window token, so it acts on whichever window currently holds
			// the EditText.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * SD卡是否挂载
	 *
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 时间是否超过2分钟。
	 *
	 * @param time
	 * @return
	 */
	public static boolean isTimedOut(long time) {
		// A time of 0 means no time was recorded, and it never counts as timed out.
		if (time == 0) {
			return false;
		}
		long nowTime = System.currentTimeMillis();
		// Whole seconds are compared, so 120 s gives false and 121 s gives true.
		if ((nowTime - time) / 1000 > 2 * 60) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 网络是否已经连接。
	 *
	 * @param cxt
	 * @return
	 */
	public static boolean isNetworkConnected(Context cxt) {
		ConnectivityManager conManager = (ConnectivityManager) cxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, and that case counts
		// as not connected.
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isConnected();
		} else {
			return false;
		}
	}

	/**
	 * 判断是否启动页URL有变化。
	 *
	 * @param context
	 * @param startPageBean
	 * @return
	 */
	public static boolean handleStartPage(Context context,
			StartPageBean startPageBean) {
		boolean needNewSplash = false;
		// A null bean returns false and nothing is saved; true comes only from a non-empty URL
		// whose file name differs from the saved one, and in that case the bean is not saved here.
		if (startPageBean != null) {
			if (startPageBean.startPageTime == 0) // 时间为0就不启动
			{
				// A zero time clears the URL before saving, so the stored start page has no image.
				startPageBean.startPageUrl = "";
				PreferenceStore.saveStartPage(context, startPageBean);
			}
			else if (!"".equals(startPageBean.startPageUrl)) { // 检测url有无变化
				String lastFileName = Utils.getpreference(context, "spageurl");
				String currFileName = startPageBean.startPageUrl.substring(
						startPageBean.startPageUrl.lastIndexOf('/') + 1,
						startPageBean.startPageUrl.length());

				if (!lastFileName.equals(currFileName)) {	//启动页有更新
					needNewSplash = true;
				}
				else{
					PreferenceStore.saveStartPage(context, startPageBean);
				}
			}
			else {
				PreferenceStore.saveStartPage(context, startPageBean);
			}
		}
		return needNewSplash;
	}

	/**
	 * 创建目录
	 *
	 * @param dir
	 * @return
	 */
	public static boolean makeDirs(String dir) {
		try {
			// True is returned whenever no exception is thrown; the boolean from mkdirs is not
			// checked.
			File path = new File(dir);
			if (!path.exists()) {
				path.mkdirs();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * URL转换为字节数组，并依据给出的文件对象创建文件
	 *
	 * @param url
	 * @param file
	 * @return
	 */
	public static boolean downloadFile(URL url, File file) {
		HttpURLConnection conn = null;
		boolean flag = false;
		InputStream is = null;

		try {
			conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();

			// A length of -1 means the server sent no length; then nothing is read and false is
			// returned.
			int totalSize = conn.getContentLength();

			if (totalSize != -1) {
				// The whole body goes into one array sized from the header, so memory use equals
				// the file size; an OutOfMemoryError is caught below and the result stays false.
				byte[] data = new byte[totalSize];
				byte[] tmp = new byte[512];
				int readLen = 0;
				int destPos = 0;

				// Each chunk of up to 512 bytes is copied in at destPos, and read returns -1 at
				// end of stream, which ends the loop.
				while ((readLen = is.read(tmp)) > 0) {
					System.arraycopy(tmp, 0, data, destPos, readLen);
					destPos += readLen;
				}
				// With a null file, or a body shorter than declared, the result is false.
				if (file != null && destPos == totalSize) {
					flag = writeBytesToFile(data, file);
				}
			}
			if (is != null) {
				is.close();
			}
			if (conn != null) {
				conn.disconnect();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {

		}

		return flag;
	}

	/**
	 * 字节数组写入到文件
	 *
	 * @param bytes
	 * @param file
	 * @return
	 */
	public static boolean writeBytesToFile(byte[] bytes, File file) {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;

		// A null file returns false without touching the disk.
		if (file != null) {
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				// FileOutputStream truncates existing content, so the file is replaced, not
				// appended to.
				fos = new FileOutputStream(file);
				bos = new BufferedOutputStream(fos);
				bos.write(bytes);
				bos.flush();
				fos.flush();
				// The finally block still closes both streams before this true value reaches the
				// caller; an IOException falls through to false.
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (bos != null) {
						bos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

}
