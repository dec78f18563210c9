/*
 * Runs one blocking JsonUtils call on a worker thread and reports through activity.handler. arg1
 * echoes action so the handler can tell the two requests apart. what is 200 with the call's return
 * value in obj, or 500 with obj left null if the call throws.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// action 0：读取红包余额；1：提交订单
class SubmitOrderTask implements Runnable {
	final SubmitOrderCarActivity activity;
	private final int action;

	SubmitOrderTask(SubmitOrderCarActivity submitOrderCarActivity, int action) {
		activity = submitOrderCarActivity;
		this.action = action;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.arg1 = action;
		try {
			// Every action other than 0 submits the order, not only 1.
			if (action == 0) {
				msg.obj = JsonUtils.getMyRedpacket(activity.context);
			} else {
				msg.obj = JsonUtils.submitOrder(activity.orderInfo, activity.context);
			}
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		activity.handler.sendMessage(msg);
	}
}
