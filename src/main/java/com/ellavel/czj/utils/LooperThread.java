package com.ellavel.czj.utils;

import android.os.Looper;
import android.widget.Toast;

class LooperThread extends Thread {
	final CrashHandler handler;

	LooperThread(CrashHandler crashHandler) {
		super();
		this.handler = crashHandler;
	}

	public void run() {
		Looper.prepare();
		Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
