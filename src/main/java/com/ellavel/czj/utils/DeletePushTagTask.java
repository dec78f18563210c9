/*
 * Background job that removes one tag from this device in XG push; any exception is swallowed, so
 * the thread simply ends.
 */
package com.ellavel.czj.utils;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

class DeletePushTagTask implements Runnable {
	private final String tag;
	private final Context context;

	DeletePushTagTask(Context context, String tag) {
		this.context = context;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		try {
			XGPushManager.deleteTag(context, tag);
		} catch (Exception e) {
			
		}
	}

}
