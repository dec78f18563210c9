/*
 * Background job that adds one tag to this device in XG push; any exception is swallowed, so the
 * thread simply ends.
 */
package com.ellavel.czj.utils;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

class SetPushTagTask implements Runnable {
	private final String tag;
	private final Context context;

	SetPushTagTask(Context context, String tag) {
		this.context = context;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		try {
			XGPushManager.setTag(context, tag);
		} catch (Exception e) {
			
		}
	}

}
