/*
 * Dispatches SubmitOrderTask replies on the UI thread according to arg1: 0 for the red packet
 * balance and 1 for order submission. Only submission shows a progress dialog, so only it closes
 * one and reports network errors. A failed balance request stays silent and leaves the balance at
 * 0.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 红包余额(arg1 0)和提交订单(arg1 1)的结果
class SubmitOrderHandler extends Handler {
	final SubmitOrderCarActivity activity;

	SubmitOrderHandler(SubmitOrderCarActivity submitOrderCarActivity) {
		activity = submitOrderCarActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			activity.dismissProgressDialog();
		}
		switch (msg.what) {
		case 200:
			Object[] data = (Object[]) msg.obj;
			if (!(Boolean) data[0]) {
				activity.showToast(data[1] + "");
			} else if (msg.arg1 == 0) {
				// 返回的文本就是红包余额
				activity.redpacketBalance = Float.parseFloat(data[1] + "");
				activity.redpacketView.setText("可用红包￥" + activity.redpacketBalance);
				activity.updateMoney();
			} else {
				// 返回的文本就是新订单号
				activity.orderInfo.orderNo = data[1] + "";
				activity.orderSubmitted();
			}
			break;
		case 500:
			if (msg.arg1 == 1) {
				activity.showToast("网络错误，请稍后再试");
			}
			break;
		}
	}
}
