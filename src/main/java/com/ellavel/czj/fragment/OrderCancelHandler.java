/*
 * Handles the reply to an order cancel request and always dismisses the progress dialog first. On
 * success it removes the row at arg1 from the adapter and broadcasts ORDERSTATECHANGE with type 3.
 * A failure shows the server's message, and a 500 shows a network error toast.
 */
package com.ellavel.czj.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class OrderCancelHandler extends Handler {
	final OrderListFragment fragment;
	
	OrderCancelHandler(OrderListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		fragment.dismissProgressDialog();
		switch (msg.what) {
		case 200:
			Object[] result = (Object[]) msg.obj;
			if ((Boolean) result[0]) {
				fragment.showToast("取消成功");
				// msg.arg1 is an int, so this calls the remove-by-index overload rather than
				// removing an object.
				fragment.orderAdapter.getOrders().remove(msg.arg1);
				fragment.orderAdapter.notifyDataSetChanged();
				
				Intent ci = new Intent("com.ellavel.czj.ORDERSTATECHANGE");
				ci.putExtra("type", 3);
				fragment.context.sendBroadcast(ci);
			} else {
				fragment.showToast(result[1] + "");
			}
			break;
		case 500:
			fragment.showToast("网络错误，请稍后再试");
			break;
		}
	}
}
