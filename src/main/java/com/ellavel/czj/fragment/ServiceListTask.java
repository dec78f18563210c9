/*
 * Runnable for HomeServiceFragment that fetches the service list with JsonUtils and posts one
 * Message to the fragment's handler: what is 200 with the result in obj, or 500 if any exception
 * is thrown; arg1 carries the request value.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

class ServiceListTask implements Runnable {

	 final HomeServiceFragment fragment;
	private final int requestType;

	ServiceListTask(HomeServiceFragment homeServiceFragment, int pageIndex) {
		this.fragment = homeServiceFragment;
		this.requestType = pageIndex;
	}

	@Override
	public void run() {
		Message msg = new Message();
		// arg1 lets the handler know which request this answers.
		msg.arg1 = requestType;
		try {
			msg.obj = JsonUtils.getServicelist(fragment.context);
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.handler.sendMessage(msg);
	}
}
