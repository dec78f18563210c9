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
	private final SumitOrderInfoBean order;
	
	OrderCancelRunnable(OrderListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
		// Read here, on the UI thread that also refreshes the list. A row gone by now leaves it
		// null, and run() reports the failure as before.
		order = position < fragment.orderAdapter.getOrders().size() ? fragment.orderAdapter.getOrders().get(position) : null;
	}
	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.obj = JsonUtils.cancelOrder(order.orderNo + "", fragment.context);
			// arg1 is set only on success. The 500 path doesn't read it.
			msg.arg1 = position;
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.actionHandler.sendMessage(msg);
	}

}
