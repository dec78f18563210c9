/*
 * Requests one page of orders of the fragment's orderType on a worker thread and posts it to
 * refreshHandler. The page goes in arg1 and the mode in arg2 so the handler knows whether to reset
 * the list; what is 200 with the result or 500 on any exception.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

class OrderlistLoadRunnable implements Runnable {
	final OrderListFragment fragment;
	private final int page;
	private final int mode;
	
	OrderlistLoadRunnable(OrderListFragment fragment, int page, int mode) {
		this.fragment = fragment;
		this.page = page;
		this.mode = mode;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.arg1 = page;
		msg.arg2 = mode;
		try {
			msg.obj = JsonUtils.getOrderlist(fragment.orderType, page, fragment.context);
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.refreshHandler.sendMessage(msg);
	}

}
