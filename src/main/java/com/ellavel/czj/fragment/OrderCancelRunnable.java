package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.utils.JsonUtils;

/**
 * Cancels the order over the network off the UI thread and posts the result to actionHandler.
 */
class OrderCancelRunnable implements Runnable {
	
	final OrderListFragment fragment;
	private final int position;
	
	OrderCancelRunnable(OrderListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	@Override
	public void run() {
		Message msg = new Message();
		try {
			// Reads the adapter list from this worker thread, so position must stay valid until
			// this runs.
			msg.obj = JsonUtils.cancelOrder(((SumitOrderInfoBean) fragment.orderAdapter
					.getOrders().get(position)).orderNo + "", fragment.context);
			// arg1 is set only on success. The 500 path doesn't read it.
			msg.arg1 = position;
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.actionHandler.sendMessage(msg);
	}

}
