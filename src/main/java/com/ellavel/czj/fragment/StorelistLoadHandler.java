/*
 * Applies a page of nearby stores to the store list. It always dismisses the progress dialog and
 * stops both list indicators, records lastLoadTime on any successful reply, and clears the adapter
 * when arg1 is page 1. It never changes pull-load or a page counter, so each page it receives is
 * simply appended.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.ShoplistBean;

import java.util.ArrayList;

class StorelistLoadHandler extends Handler {
	final StorelistFragment fragment;
	
	StorelistLoadHandler(StorelistFragment fragment) {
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
				fragment.lastLoadTime = System.currentTimeMillis();
				ArrayList<ShoplistBean> list = (ArrayList<ShoplistBean>) result[2];
				if (msg.arg1 == 1) {
					fragment.shopAdapter.getShoplist().clear();
				}
				// A non-empty result is appended and shown; an empty one shows the no-data view
				// only for page 1 and leaves earlier pages on screen.
				if (list != null && list.size() > 0 && list.get(0) != null) {
					fragment.shopAdapter.appendItems(list);
					fragment.loadDataSuccess();
				} else {
					if (msg.arg1 == 1) {
						fragment.loadDataNodata();
					}
				}
				fragment.shopAdapter.notifyDataSetChanged();
			} else {
				fragment.showToast(result[1] + "");
				// The failure view is shown only for a first-page load in mode 0; a failed refresh
				// or load-more only shows the toast.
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
