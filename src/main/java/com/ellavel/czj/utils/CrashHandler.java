/*
 * Installs one shared handler as the default for uncaught exceptions, keeping the previous default
 * so that, after logging and a two-second pause, the crash still reaches it.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * 全局异常处理：记录异常，稍等后交给系统结束程序
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Keeps a second init from storing this handler as its own previous one, which would make
		// uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
		// 起一个有Looper的线程，等两秒再交给系统
		LooperThread toastThread = new LooperThread(this);
		toastThread.setDaemon(true);
		toastThread.start();
		// Blocks the crashing thread so the started thread has time to run before the previous
		// handler takes over.
		SystemClock.sleep(2000);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
