/*
 * Applies a page of shop services to the service list, after always dismissing the progress dialog
 * and stopping both list indicators. arg1 is the page requested and arg2 the mode. Page 1 resets
 * pageIndex and clears the adapter, and a full page of 5 advances pageIndex and keeps load-more
 * on. After a first page that left items, the list scrolls back to the top.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.ShoplistBean;

import java.util.List;

class ServicelistLoadHandler extends Handler {
	final ServicelistFragment fragment;
	
	ServicelistLoadHandler(ServicelistFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		fragment.dismissProgressDialog();
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		switch (msg.what) {
		case 200:
			Object[] result = (Object[]) msg.obj;
			if ((Boolean) result[0]) {
				List<ShoplistBean> list = (List<ShoplistBean>) result[2];
				if (msg.arg1 == 1) {
					fragment.pageIndex = 1;
					fragment.shopAdapter.getShoplist().clear();
				}
				if (list != null && list.size() > 0 && list.get(0) != null) {
					// Pages here hold 5 shops, not 10: 5 results on page 1 leave pageIndex at 2
					// with load-more on, while 3 results keep it at 1 with load-more off.
					if (list.size() == 5) {
						fragment.pageIndex++;
						fragment.listView.setPullLoadEnable(true);
					} else {
						fragment.listView.setPullLoadEnable(false);
					}
					fragment.shopAdapter.appendItems(list);
					fragment.loadDataSuccess();
				} else {
					if (msg.arg1 == 1) {
						fragment.loadDataNodata();
					}
					fragment.listView.setPullLoadEnable(false);
				}
				fragment.shopAdapter.notifyDataSetChanged();
				// Scrolls to the top only after a page-1 load that left items, so load-more pages
				// keep the current scroll position.
				if (msg.arg1 == 1
						&& fragment.shopAdapter.getShoplist().size() > 0) {
					fragment.listView.setSelection(0);
					fragment.shopAdapter.notifyDataSetChanged();
				}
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
