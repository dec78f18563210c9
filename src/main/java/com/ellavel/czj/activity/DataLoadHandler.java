/*
 * Turns messages sent to this handler into load-result calls on the owning web view activity, run
 * on the looper of the thread that created the handler.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

class DataLoadHandler extends Handler {

	final AllInfoAtWebviewActivity activity;
	
	DataLoadHandler(AllInfoAtWebviewActivity activity) {
		super();
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// Only what == 0 counts as failure; every other value, including negatives, reports
		// success.
		if (msg.what == 0) {
			activity.loadDataFail();
		} else {
			activity.loadDataSuccess();
		}
	}
	
}
