/*
 * Loads nearby stores off the UI thread for the map fragment and posts a 200 message with the
 * JsonUtils result, or a 500 on any exception. arg1 carries position through to the handler, which
 * passes it on to initOverlay.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

class NearStoplistRunnable implements Runnable {
	
	final ServiceMapFragment fragment;
	private final int position;
	
	NearStoplistRunnable(ServiceMapFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.obj = JsonUtils.searchNearStoplist(fragment.context);
			msg.arg1 = position;
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.handler.sendMessage(msg);
	}

}
