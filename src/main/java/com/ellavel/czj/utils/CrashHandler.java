package com.ellavel.czj.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * 全局异常处理：记录异常，提示用户后交给系统结束程序
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
		// 提示在有Looper的线程里显示，留出显示的时间
		LooperThread toastThread = new LooperThread(this);
		toastThread.setDaemon(true);
		toastThread.start();
		SystemClock.sleep(2000);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
