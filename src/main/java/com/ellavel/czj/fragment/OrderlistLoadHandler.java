/*
 * Applies an order-list page loaded by OrderlistLoadRunnable; arg1 is the page requested and arg2
 * the mode. Page 1 resets page and clears the adapter, and each full page of 10 advances page so
 * the next load-more asks for the following page. Error and 500 replies switch to the failure view
 * only on a first-page load in mode 0.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.SumitOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

class OrderlistLoadHandler extends Handler {

	final OrderListFragment fragment;
	
	OrderlistLoadHandler(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		switch (msg.what) {
		case 200:
			Object[] result = (Object[]) msg.obj;
			if ((Boolean) result[0]) {
				// loadDataSuccess runs here and again after items are added; an empty result ends
				// in loadDataNodata, but only for page 1.
				fragment.loadDataSuccess();
				List<SumitOrderInfoBean> list = (ArrayList<SumitOrderInfoBean>)result[2];
				if (msg.arg1 == 1) {
					fragment.page = 1;
					fragment.orderAdapter.getOrders().clear();
				}
				if (list != null && list.size() > 0 && list.get(0) != null) {
					if (list.size() == 10) {
						// For example, a first load of 10 resets page to 1 and leaves it at 2 for
						// the next load-more, while 4 items leave it at 1 and turn load-more off.
						fragment.page++;
						fragment.listView.setPullLoadEnable(true);
					} else {
						fragment.listView.setPullLoadEnable(false);
					}
					fragment.orderAdapter.addOrders(list);
					fragment.loadDataSuccess();
				} else {
					if (msg.arg1 == 1) {
						fragment.loadDataNodata();
					}
					fragment.listView.setPullLoadEnable(false);
				}
				fragment.orderAdapter.notifyDataSetChanged();
			} else {
				fragment.showToast(result[1] + "");
				if (msg.arg1 == 1 && msg.arg2 == 0) {
					fragment.loadDataFail();
				}
			}
			break;
		case 500:
			if (msg.arg1 == 1 && msg.arg2 == 0) {
				fragment.loadDataFail();
			}
			break;
		}
	}
}
