/*
 * Runs off the UI thread: it fetches version data and the installed version number, then sends one
 * Message, with what 200, obj set to the check result and arg1 set to the current version, or with
 * what 500 after any exception.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 版本检测
 */
class VersionCheckTask implements Runnable {

	private final Context context;
	private final Handler handler;

	VersionCheckTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		try {
			msg.obj = JsonUtils.checkVersion(context);
			int current = Utils.getVersionNo(context);

			// The half-second pause runs only on the success path, before the fields are set.
			Thread.sleep(500);
			msg.arg1 = current;
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		handler.sendMessage(msg);
	}

}
