/*
 * Static helpers for an Android app. They cover dates and times against the device clock,
 * shrinking images by sampling and JPEG quality, Base64 file conversion, default SharedPreferences
 * access, WebView setup, file-type checks by extension, and device and network queries. The class
 * holds no state but constants, and the methods mostly stand alone. A few call each other: LoadWeb
 * calls setWebView before loading, compressImage(String) samples down and then hands off to
 * compressImage(Bitmap), getExternalPath asks hasSdcard, and getDateWithWeek builds on
 * getSetCalendar and getCompareCalendar. Several parse helpers print failures and return false or
 * "" rather than throw.
 */
package com.ellavel.czj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * Settings are applied before loadUrl, so the first page already loads with JavaScript on and
	 * network images blocked; the view is also made visible.
	 */
	public static void LoadWeb(Context context, WebView mWebView, String url) {
		setWebView(context, mWebView);
		mWebView.loadUrl(url);
	}

	/**
	 * 加载网页内容
	 *
	 * @param webView
	 * @param content
	 */
	public static void LoadcontentWeb(Context context, WebView webView, String content) {

		try {
			// The content is wrapped in a fixed page: a UTF-8 meta tag, images at 95% width, and a
			// white body with small padding. The getBytes/new String round trip decodes with the
			// platform default charset, which is UTF-8 on Android, so the text passes through
			// unchanged. Relative links in content resolve against the dummy base URL.
			webView.loadDataWithBaseURL("fake://not/needed", "<html><head><meta http-equiv='content-type' content='text/html;charset=utf-8'>"
					+ "<style type=\"text/css\">img{ width:95%}</style>" + "<STYLE TYPE=\"text/css\"> BODY { margin:0; "
					+ "padding: 5px 3px 5px 5px; " + "background-color:#ffffff;} " + "</STYLE>"
					+ "<BODY TOPMARGIN=5 rightMargin=0 MARGINWIDTH=0 MARGINHEIGHT=0></head><body>"
					+ new String(content.getBytes("utf-8")) + "</body></html>", "text/html",
					"utf-8", "");
		} catch (UnsupportedEncodingException e) {
			// An encoding failure only prints the trace, and nothing is loaded.
			e.printStackTrace();
		}
	}



	/**
	 * Reads the bytes as one big-endian unsigned number by turning each byte into two zero-padded
	 * hex digits. Example: {0x01, 0x02} gives "0102", which is 258.
	 */
	public static int bytesToInt(byte[] src) {
		int value = 0;

		StringBuilder stringBuilder = new StringBuilder("");

		// Null or empty input returns 0.
		if (src == null || src.length <= 0) {
			return value;
		}

		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}

		// parseInt only fits a signed int, so four bytes whose first byte is 0x80 or higher, or
		// more than four significant bytes, throw NumberFormatException.
		value = Integer.parseInt(stringBuilder.toString(), 16);

		return value;
	}

	/**
	 * 比较当前系统时间与传进来的时间，返回当前时间比较大返回true,比较小则返回false
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean compareDate(String comparetime) {
		boolean iscompare = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// The argument is read as a day, so date is that day's midnight, and now is cut to the
			// minute. The result is true once now is strictly after that midnight, that is from
			// 00:01 of the given day on; at 00:00 it is false. A parse failure also returns false.
			Date day = sdf.parse(comparetime);
			Date date = sdff.parse(sdff.format(day));
			Date now = sdff.parse(sdff.format(new Date(System.currentTimeMillis())));
			int number = now.compareTo(date);
			if (number > 0) {
				iscompare = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return iscompare;
	}

	/**
	 * 比较传过来的时间与当前时间，传过来的日期大于或等于当前日期则返回true,小于当前日期返回false
	 * 
	 * @param comparetime
	 *            传过来的时间
	 * @return false false为小于当前时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean compareTwodate(String comparetime) {
		boolean iscompare = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date temptime = sdf.parse(comparetime);
			// Today is formatted and parsed back so that both sides are midnights and only the day
			// counts.
			Date currenttime = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
			int iseq = temptime.compareTo(currenttime);
			// Date.compareTo yields -1, 0 or 1, so this accepts today or any later day; a parse
			// failure leaves false.
			if (iseq == 0 || iseq == 1) {
				iscompare = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return iscompare;
	}

	/**
	 * 比较传过来的时间与当前时间，传过来的日期大于当前时间则返回true,否则返回false
	 *
	 * @param comparetime
	 *            传过来的时间
	 * @return false false为不大于当前时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean compareTwodatebefore(String comparetime) {
		boolean iscompare = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date temptime = sdf.parse(comparetime);
			Date currenttime = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
			int iseq = temptime.compareTo(currenttime);
			// Only 1 is accepted, meaning a strictly later day; today, earlier days and parse
			// failures give false.
			if (iseq == 1) {
				iscompare = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return iscompare;
	}

	/**
	 * 比较传过来的日期与当前日期，两者相同则返回true,否则返回false
	 *
	 * @param comparetime
	 *            传过来的时间
	 * @return false false为与当前日期不同
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean compareTwodateisequal(String comparetime) {
		boolean iscompare = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currenttime = sdf.format(new Date(System.currentTimeMillis()));
		// Nothing is parsed: the input must be spelled exactly as zero-padded yyyy-MM-dd to match,
		// and a null comparetime throws NullPointerException.
		if (comparetime.equals(currenttime)) {
			iscompare = true;
		}
		return iscompare;
	}

	public static Bitmap compressImage(Bitmap image) {
		// Re-encodes the bitmap as JPEG, lowering quality until the data is small enough, then
		// decodes that data into a new Bitmap. JPEG has no alpha, so any transparency is lost.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// length / 1024 is integer division, so the loop only continues from 201 * 1024 = 205,824
		// bytes up. Quality values go 100, 100, 90, 80 and so on, because options drops only after
		// each compress.
		while (baos.toByteArray().length / 1024 > 200) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	public static Bitmap compressImage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
		// no pixels, so bitmap is null here.
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		// This flag must be cleared before the second decode, or that decode would again return no
		// image.
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float ww = 360f;// 这里设置宽度为360f
		float hh = 600f;// 这里设置高度为600f
		int be = 1;// be=1表示不缩放
		// Only the longer side is checked; a square image is scaled by its width. Example: 1080x1920
		// gives 1920 / 600 = 3.2, cast to 3. The decoder rounds inSampleSize down to a power of
		// two, so 3 acts as 2.
		if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		// An unreadable file leaves outWidth and outHeight at -1, so neither branch fires and be
		// stays 1; this guard keeps inSampleSize at least 1.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 压缩好比例大小后再进行质量压缩
		// If the sampled decode fails, null is returned instead of being passed to the quality
		// loop.
		return bitmap == null ? null : compressImage(bitmap);// 这里再进行质量压缩的意义在于，就是不影响之前的缩放。
	}

	/**
	 * 比较两个设定时间
	 */
	public static boolean dateCompare(String localcompare, String realcompare) {
		boolean iscompare = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// Both strings are parsed as days and compared by milliseconds. parse ignores text
			// after the day, so "yyyy-MM-dd HH:mm" input compares by day alone. Any exception,
			// including a null argument, gives false.
			Date localDate = sdf.parse(localcompare);
			Date realDate = sdf.parse(realcompare);
			if (localDate.getTime() == realDate.getTime()) {
				iscompare = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iscompare;
	}

	/**
	 * 通过Base64采用编码BASE64

	 * @param inputFile 源文件路径
	 */
	public static String encodeBase64File(String inputFile) throws IOException {
		try {
			// The whole file is read into one array sized by file.length(), so it must fit in
			// memory. Android's Base64.DEFAULT breaks the output into lines. Running out of memory
			// returns "" instead of throwing, while IO errors propagate.
			File file = new File(inputFile);
			FileInputStream inputStream = new FileInputStream(file);
			byte[] buffer = new byte[(int) file.length()];
			inputStream.read(buffer);
			inputStream.close();
			return Base64.encodeToString(buffer, Base64.DEFAULT);
		} catch (OutOfMemoryError e) {
			System.out.println("==============errorerror==============" + e.toString());
			return "";
		}

	}

	/**
	 * base64解码
	 * 
	 * @param base64Code
	 *            base64字符串
	 * @param outputFile
	 *            输出文件名
	 */
	public static void decoderBase64File(String base64Code, String outputFile) throws IOException {

		// The parent directory is created first so the FileOutputStream can open. outputFile must
		// contain a directory part, since dir is used without a null check.
		File dir = new File(outputFile).getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Base64.decode throws IllegalArgumentException on malformed text, before any file is
		// opened.
		byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
		FileOutputStream out = new FileOutputStream(outputFile);
		out.write(buffer);
		out.close();
	}

	public static boolean deltepreference(Context context, String key) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously and returns whether the removal was stored.
		return preferences.edit().remove(key).commit();
	}

	/**
	 * Four distinct int codes, 0 to 3.
	 */
	public static final int SIMPLEHUDNAVIE = 0;
	public static final int EMULATORNAVI = 1;
	public static final int SIMPLEGPSNAVI = 2;
	public static final int SIMPLEROUTENAVI = 3;

	/**
	 * Each pair names the two booleans: OPEN and YES are true, DAY is false and NIGHT is true.
	 */
	public static final boolean OPEN_MODE = true;
	public static final boolean CLOSE_MODE = false;

	public static final boolean DAY_MODE = false;
	public static final boolean NIGHT_MODE = true;

	public static final boolean YES_MODE = true;
	public static final boolean NO_MODE = false;

	public static final String TRAFFIC = "trafficbroadcast";

	public static final String CAMERA = "camerabroadcast";

	public static final String JAM = "jamrecalculation";

	public static final String DEVIATION = "deviationrecalculation";

	public static final String SCREEN = "screenon";

	public static final String THEME = "theme";

	public static final String DAY_NIGHT_MODE = "daynightmode";

	public static final String ISEMULATOR = "isemulator";

	public static final String ACTIVITYINDEX = "activityindex";

	public static Calendar getCompareCalendar(Calendar mastercalendar, int wdayofmaster,
			int dayofweek) {
		// Moves forward from mastercalendar to the next dayofweek, counting the master's own day
		// as zero steps. Both day numbers must use the same 0-6 numbering.
		Calendar wantedcalendar = Calendar.getInstance();
		long masttime = mastercalendar.getTimeInMillis();
		int aftertime;
		// 如果在某一天之前
		if (dayofweek < wdayofmaster) {
			// Wraps around the week. Example: master day 5 and wanted day 1 give 7 - (5 - 1) = 3
			// days ahead.
			aftertime = 7 - (wdayofmaster - dayofweek);
		} else if (dayofweek == wdayofmaster) {
			aftertime = 0;
		} else {
			// 如果该天在该天之后
			aftertime = dayofweek - wdayofmaster;
		}
		// Days are added as fixed blocks of 86,400,000 ms in int arithmetic, which fits because at
		// most 6 days are added (518,400,000 ms). Across a daylight-saving change, the clock time
		// shifts by an hour. mastercalendar itself is not changed.
		long timewant = masttime + (aftertime * 24 * 60 * 60 * 1000);
		wantedcalendar.setTime(new java.sql.Date(timewant));
		return wantedcalendar;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDate() {
		String date = "";
		// Formats the current instant as yyyy-MM-dd in the device time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.sql.Date currenttime = new java.sql.Date(System.currentTimeMillis());
		if (sdf != null && currenttime != null) {
			date = sdf.format(currenttime);
		}
		return date;
	}

	// 更改时间格式 ，并且获取当前时间
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTime() {
		String date = "";
		// Same as getCurrentDate, but only hours and minutes on the 24-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		java.sql.Date currenttime = new java.sql.Date(System.currentTimeMillis());
		if (sdf != null && currenttime != null) {
			date = sdf.format(currenttime);
		}

		return date;
	}

	public static String getDate(String date) {
		String temptime = "";
		// Keeps the text before the first "T" of an ISO-style timestamp. Strings of 11 characters
		// or fewer, or without a T, give "". date must not be null, since only "" is checked
		// first.
		if (!"".equals(date)) {
			if (date.length() > 11 && date.indexOf("T") != -1) {
				temptime = date.substring(0, date.indexOf("T"));
			}
		}
		return temptime;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateFordate(long datesecond) {
		String canshu = "MM-dd";
		SimpleDateFormat format = new SimpleDateFormat(canshu);
		String lastdate = "";
		try {
			// Input is seconds since the epoch, and the product is long because datesecond is
			// long. Output is month and day in the device time zone.
			long datedetail = 1000 * datesecond;
			Date temptime = new Date(datedetail);
			lastdate = format.format(temptime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastdate;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateWithWeek(int week) {

		// 要存储的格式
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// 当前日期
		Calendar currentcalendar = getSetCalendar();
		// 星期日按0计算，与 DAY_OF_WEEK - 1 对应
		if (week == 7) {
			// week counts 0 for Sunday through 6 for Saturday, with 7 also meaning Sunday, to
			// match the DAY_OF_WEEK - 1 passed next.
			week = 0;
		}
		// Starting from today's midnight, the result is the next such day or today itself.
		// Example: on a Wednesday (DAY_OF_WEEK 4, so 3), week 1 gives 7 - (3 - 1) = 5 days ahead,
		// the next Monday.
		Calendar wantedcalendar = getCompareCalendar(currentcalendar,
				currentcalendar.get(Calendar.DAY_OF_WEEK) - 1, week);
		return format.format(new Date(wantedcalendar.getTimeInMillis()));
	}

	public static String getDeviceID(Context context) {
		TelephonyManager tManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
		// it.
		return tManager.getDeviceId();
	}

	// 获取外部存储设备的路径
	public static String getExternalPath(Context context) {
		// The shared external storage root is used only when mounted read-write; otherwise the
		// app's private files directory is used.
		if (hasSdcard()) {
			return android.os.Environment.getExternalStorageDirectory().toString();
		} else {
			return context.getFilesDir().toString();
		}
	}

	/**
	 * 根据指定的时分获取最接近的星期，返回0-6 表示星期一到星期日
	 * 
	 * @param hour
	 *            小时
	 * @param minute
	 *            分钟
	 * @return 指定时间还未到则为今天，否则为明天
	 */
	public static int getNowWeek(int hour, int minute) {
		// 目前的时间
		int week;
		// select the nearest time according to now time
		// 选择最接近现在的时间
		boolean istomorrow = true;
		Calendar mycalendar = Calendar.getInstance();
		int hournow = mycalendar.get(Calendar.HOUR_OF_DAY);
		int minutenow = mycalendar.get(Calendar.MINUTE);
		int weeknow = mycalendar.get(Calendar.DAY_OF_WEEK);
		// 系统以周日为第一天，这里转换为星期一到星期日对应0到6
		if (weeknow == 1) {
			weeknow = 6;
		} else {
			weeknow = weeknow - 2;
		}
		// 如果传进来的小时比现在大，则仍是今天
		if (hour > hournow) {
			istomorrow = false;
		} else {
			// 如果小时相同，那么就比较分钟
			if (hour >= hournow) {
				// Reached only when hour equals hournow, since larger hours were handled above.
				if (minute > minutenow) {
					istomorrow = false;
				}
			}
		}
		// A time equal to now, to the minute, counts as passed. Example: on a Sunday at 10:30
		// (weeknow 6), asking for 10:30 means tomorrow, which wraps from 6 to 0 (Monday); asking
		// for 10:31 gives 6.
		if (istomorrow) {
			if (weeknow == 6) {
				week = 0;
			} else {
				week = weeknow + 1;
			}
		} else {
			week = weeknow;
		}
		return week;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getPushtime(long seconds) {
		String canshu = "MM-dd HH:mm";
		SimpleDateFormat format = new SimpleDateFormat(canshu);
		String lastdate = "";
		try {
			long datedetail = 1000 * seconds;
			// DateFormat.format accepts a Number as milliseconds, so the long is boxed and
			// formatted directly.
			lastdate = format.format(datedetail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastdate;
	}

	/**
	 * 生成六位随机验证码
	 * 
	 * @return String
	 */
	public static String getRandomCode() {
		// nextInt(900000) gives 0 to 899,999; adding 100000 gives 100,000 to 999,999, always six
		// digits with no leading zero.
		int code = new SecureRandom().nextInt(900000) + 100000;
		return "" + code;
	}

	/**
	 * 获取手机屏的宽度
	 */
	public static int getScreenWid(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 获取手机屏的高度
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static Calendar getSetCalendar() {
		// 当前日期
		Calendar currentcalendar = Calendar.getInstance();
		currentcalendar.setTime(new java.sql.Date(System.currentTimeMillis()));
		// 当天零点
		Calendar wantedcalendar = Calendar.getInstance();
		// Sets today's date at 00:00:00. The millisecond field keeps the current instant's value,
		// and callers here use only the day.
		wantedcalendar.set(currentcalendar.get(Calendar.YEAR),
				currentcalendar.get(Calendar.MONTH), currentcalendar.get(Calendar.DATE), 0, 0, 0);

		return wantedcalendar;
	}

	// 解析后台时间，使格式更加标准yyyy-MM-dd HH:mm
	public static String getStanderTime(String datetime) {
		String standertime = "";
		String TIME_FORMAT = "yyyy-MM-dd HH:mm";
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		try {
			// parse reads from the start and ignores leftover text, so seconds after the minutes
			// are dropped; reformatting pads the fields. A failure returns "".
			Date realtime = format.parse(datetime);
			standertime = format.format(realtime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return standertime;
	}

	public static int getStatusHeight(Activity activity) {

		Rect frame = new Rect();
		// frame.top is the top of the window's visible area, normally the status bar height once
		// the window is laid out. It is 0 before layout or when the bar is hidden.
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		int statusHeight = frame.top;
		if (statusHeight == 0) {
			try {
				// The fallback reads the framework's internal status_bar_height resource id by
				// reflection and resolves it in pixels. Any of the caught failures leaves the
				// result at 0.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object dimens = c.newInstance();
				Field field = c.getField("status_bar_height");
				int resourceId = Integer.parseInt(field.get(dimens).toString());
				statusHeight = activity.getResources().getDimensionPixelSize(resourceId);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		return statusHeight;
	}

	@SuppressWarnings({ "deprecation", "unused" })
	@SuppressLint("SimpleDateFormat")
	public static String getTime(String time) throws ParseException {
		String temptime = "";
		if (!"".equals(time)) {
			if (time.length() > 11 && time.indexOf("T") != -1) {
				// The T becomes a space so the text parses as yyyy-MM-dd HH:mm:ss, and only hours
				// and minutes are returned. The length and T rule is the same as getDate. Unlike
				// most helpers here, parse failures are thrown.
				String detailtime = time.replace("T", " ");
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date datetime = format.parse(detailtime);
				format = new SimpleDateFormat("HH:mm");
				temptime = format.format(datetime);
			}
		}
		return temptime;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getTimeFordate(long datesecond) {
		String canshu = "HH:mm";
		SimpleDateFormat format = new SimpleDateFormat(canshu);
		Calendar temp = Calendar.getInstance();
		String lastdate = "";
		try {
			long datedetail = 1000 * datesecond;
			Date datemaker = new Date(datedetail);
			lastdate = format.format(datemaker);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The hour comes from the same instant in the default zone. Before 12 takes the morning
		// prefix, and 12 or later the afternoon one, so 12:30 counts as afternoon.
		temp.setTimeInMillis(datesecond * 1000);
		/* 12点前为上午 否则下午 */

		return temp.get(Calendar.HOUR_OF_DAY) < 12 ? "上午" + lastdate : "下午" + lastdate;
	}

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是当前应用的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		return packInfo.versionName;
	}

	public static int getVersionNo(Context context) throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是当前应用的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		return packInfo.versionCode;
	}

	// 获取星期
	public static int getWeek(String date) {
		int week = -1;
		java.sql.Date temp;
		if (!"".equals(date)) {
			if (date.length() > 11 && date.indexOf("T") != -1) {
				// java.sql.Date.valueOf needs yyyy-[m]m-[d]d text and throws
				// IllegalArgumentException otherwise.
				temp = java.sql.Date.valueOf(date.substring(0, date.indexOf("T")));
				// 获取实例
				Calendar mycalendar = Calendar.getInstance();
				// 设置为传入的日期
				mycalendar.setTime(temp);
				// Returns Calendar's 1 (Sunday) to 7 (Saturday); -1 means no date was found in the
				// string.
				week = mycalendar.get(Calendar.DAY_OF_WEEK);

			}

		}
		return week;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getWeekWithdate(String time) {
		String temptime = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// 获取实例
		Calendar mycalendar = Calendar.getInstance();
		// 解析传入的日期
		Date date = null;
		try {

			// The text must parse: on failure date stays null, and setTime below then throws.
			date = simpleDateFormat.parse(time);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		mycalendar.setTime(date);
		// DAY_OF_WEEK 1 to 7 maps to the Chinese day characters, Sunday first, and the result is
		// prefixed with the word for week.
		temptime = String.valueOf(mycalendar.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(temptime)) {
			temptime = "天";
		} else if ("2".equals(temptime)) {
			temptime = "一";
		} else if ("3".equals(temptime)) {
			temptime = "二";
		} else if ("4".equals(temptime)) {
			temptime = "三";
		} else if ("5".equals(temptime)) {
			temptime = "四";
		} else if ("6".equals(temptime)) {
			temptime = "五";
		} else if ("7".equals(temptime)) {
			temptime = "六";
		}
		return "星期" + temptime;
	}

	public static String getWifiIp(Context context) {
		String ip = "";
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		int ipAddress = 0;
		if (wifiManager.isWifiEnabled()) {
			ipAddress = wifiManager.getConnectionInfo().getIpAddress();
			// getIpAddress holds the IPv4 address with its first octet in the lowest byte, so the
			// octets are read from the low byte upward. Wi-Fi off gives ""; enabled but
			// unconnected gives 0.0.0.0.
			ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16)
					& 0xFF) + "." + (ipAddress >> 24 & 0xFF);
		}
		return ip;
	}

	public static int getWindowHeight(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		// Unlike getScreenHeight, this measures the activity's default display through its
		// WindowManager.
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 根据日期获取时间
	 */
	public static String getallDate(String date) {
		String temptime = "";
		if (!"".equals(date)) {
			if (date.length() > 11 && date.indexOf("T") != -1) {
				// Joins the date and the time up to the last colon, so an "HH:mm:ss" time becomes
				// "yyyy-MM-dd HH:mm". The string must contain a colon, or substring gets -1 and
				// throws.
				temptime = date.substring(0, date.indexOf("T")) + " "
						+ date.substring(date.indexOf("T") + 1, date.lastIndexOf(":"));
			}
		}
		return temptime;
	}

	public static String getpreference(Context context, String key) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key gives "", while the three-argument form lets the caller choose the
		// default.
		String temp = preferences.getString(key, "");
		return temp;
	}

	public static String getpreference(Context context, String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String temp = preferences.getString(key, value);
		return temp;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getymdDate(long datesecond) {
		String canshu = "yyyy-MM-dd";
		SimpleDateFormat format = new SimpleDateFormat(canshu);
		String lastdate = "";
		try {
			long datedetail = 1000 * datesecond;
			// Seconds are turned into milliseconds and formatted as a full date in the device time
			// zone.
			lastdate = format.format(datedetail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastdate;
	}

	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; read-only or absent media return false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public static int[] intToBytes(int value, int size) {

		// Splits value into size big-endian byte values, held as ints from 0 to 255. Example: 258
		// with size 4 gives "102", padded to "00000102", then {0, 0, 1, 2}.
		int[] src = new int[size];

		String resString = Integer.toHexString(value);
		// If the hex form is longer than size * 2 digits, len is negative and no padding happens,
		// so only the leading digits are used: 0x12345 with size 2 gives {0x12, 0x34}. Negative
		// values always have 8 hex digits.
		int len = size * 2 - resString.length();

		for (int i = 0; i < len; i++) {
			resString = "0" + resString;
		}

		for (int i = 0; i < src.length; i++) {
			String subString = resString.substring(i * 2, (i + 1) * 2);

			src[i] = Integer.parseInt(subString, 16);
		}

		return src;
	}

	/**
	 * 判断文件是否是音频类型
	 */
	public static boolean isAUDIO(String filepath) {
		boolean isAudio = false;
		if (!"".equals(filepath) && filepath.length() > 0) {
			if (filepath.lastIndexOf(".") != -1) {
				// The extension is the text after the last dot, lower-cased, so "MP3" matches.
				// filepath must not be null. A dot only in a directory name yields a suffix
				// containing a slash, which never matches.
				filepath = filepath.substring(filepath.lastIndexOf(".") + 1, filepath.length());
				filepath = filepath.toLowerCase();
				if (!"".equals(filepath)) {
					if (filepath.equals("mp3") || filepath.equals("aac")) {
						isAudio = true;
					}
				}
			}
		}
		return isAudio;
	}

	/** 验证邮箱地址是否正确的方法 */
	public static boolean isEmail(String email) {
		// The local part allows letters, digits, "_", "-" and ".". The domain is a bracketed
		// numeric prefix or dot-ended labels, followed by 2-4 letters or 1-3 digits and an
		// optional "]". A top-level name of five or more letters fails. The pattern is compiled
		// anew on every call.
		Pattern pattern = Pattern.compile(
				"^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * 判断文件是否是图片类型
	 */
	public static boolean isIMG(String filepath) {
		boolean isIMG = false;
		if (!"".equals(filepath) && filepath.length() > 0) {
			if (filepath.lastIndexOf(".") != -1) {
				filepath = filepath.substring(filepath.lastIndexOf(".") + 1, filepath.length());
				filepath = filepath.toLowerCase();
				if (!"".equals(filepath)) {
					// Same extension rule as isAUDIO, checked against eight image extensions.
					if (filepath.equals("jpg") || filepath.equals("gif") || filepath.equals("png")
							|| filepath.equals("jpeg") || filepath.equals("bmp")
							|| filepath.equals("wbmp")
							|| filepath.equals("ico") || filepath.equals("jpe")) {
						isIMG = true;
					}
				}
			}
		}
		return isIMG;
	}

	/**
	 * 判断是否是MIUI系统
	 **/
	public static boolean isMIUI() {
		String line = "";
		String propName = "ro.miui.ui.version.name";
		BufferedReader input = null;
		try {
			// Runs getprop for the version-name property. The result is false only on an
			// IOException or an empty line.
			java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {

			return false;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {

				}
			}
		}
		return "".equals(line) ? false : true;
	}

	/**
	 * 验证手机号码是否正确（只校验长度）
	 */
	public static boolean isMobileNO(String telno) {
		// Only the length is checked: any 11 characters pass, and null throws.
		return telno.length() == 11 ? true : false;
	}

	public static boolean isMorning(String time) {
		boolean showam = true;
		if (time != null && "".equals(time)) {
			Time showtime = new Time(time);
			if (showtime.hour > 12) {
				showam = false;
			}
		}
		return showam;
	}

	/**
	 * 判断服务是否开启
	 */
	public static boolean isServiceRunning(Context context, String serviceName) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 30 running services are examined, and serviceName must match the full class
		// name.
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(30);
		int size = runningService.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				if (runningService.get(i).service.getClassName().equals(serviceName))
					return true;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * 判断文件是否是视频类型
	 */
	public static boolean isVIDEO(String filepath) {
		boolean isVIDEO = false;
		if (!"".equals(filepath) && filepath.length() > 0) {
			if (filepath.lastIndexOf(".") != -1) {
				filepath = filepath.substring(filepath.lastIndexOf(".") + 1, filepath.length());
				filepath = filepath.toLowerCase();
				if (!"".equals(filepath)) {
					// Same extension rule as isAUDIO, with five video extensions.
					if (filepath.equals("mp4") || filepath.equals("3gp") || filepath.equals("avi")
							|| filepath.equals("rmvb") || filepath.equals("wmv")) {
						isVIDEO = true;
					}
				}
			}
		}
		return isVIDEO;
	}

	public static void removePreference(Context context, String key) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Same as deltepreference, but the commit result is dropped.
		preferences.edit().remove(key).commit();

	}

	public static void savePreference(Context context, String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously on the calling thread, and the value is always stored as a
		// string.
		preferences.edit().putString(key, value).commit();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	public static void setWebView(Context context, WebView webView) {
		webView.setVisibility(View.VISIBLE);
		WebSettings comentSettings = webView.getSettings();
		/* 网页图片显示设置 */
		comentSettings.setBlockNetworkImage(true);
		comentSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		comentSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new BlockImageWebViewClient());
	}

	public static boolean verifyNetwork(Context context) {
		boolean verify = false;
		// 获取连接管理对象
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络連接的信息
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
			verify = networkInfo.isConnected();
		}
		return verify;
	}

}
