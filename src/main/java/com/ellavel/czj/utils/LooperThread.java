/*
 * Thread that only prepares a Looper and runs its message loop until that loop is quit. The
 * CrashHandler is stored but not used in run.
 */
package com.ellavel.czj.utils;

import android.os.Looper;

class LooperThread extends Thread {
	final CrashHandler handler;

	LooperThread(CrashHandler crashHandler) {
		super();
		this.handler = crashHandler;
	}

	public void run() {
		Looper.prepare();
		Looper.loop();
	}
}
