/*
 * Handles the comment loader's reply on the handler's thread: it stops both list indicators, then
 * turns the message into list changes. A what of 200 carries a result array of success flag, error
 * text and comment list; 500 means the request threw. arg1 is the last id used, so 0 marks a
 * first-page load that replaces the list, and arg2 1 marks a pull refresh.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CommentInfoBean;

import java.util.ArrayList;

class CommentListHandler extends Handler {
	final CommentListFragment fragment;
	
	CommentListHandler(CommentListFragment fragment) {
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
				fragment.loadDataSuccess();
				ArrayList<CommentInfoBean> list = (ArrayList<CommentInfoBean>) result[2];
				if (msg.arg1 == 0) {
					fragment.adapter.getList().clear();
				}
				if (list != null && list.size() > 0 && list.get(0) != null) {
					// Exactly 10 items means the page was full and more may exist; 7 items, for
					// example, turns load-more off.
					if (list.size() == 10) {
						fragment.listView.setPullLoadEnable(true);
					} else {
						fragment.listView.setPullLoadEnable(false);
					}
					fragment.adapter.addList(list);
					fragment.loadDataSuccess();
				} else {
					if (msg.arg1 == 0) {
						fragment.loadDataNodata();
					}
					fragment.listView.setPullLoadEnable(false);
				}
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.showToast(result[1] + "");
				// A failed refresh or load-more only shows the toast and keeps the current list;
				// the full failure view is shown only for a first load in mode 0.
				if (msg.arg1 == 0 && msg.arg2 == 0) {
					fragment.loadDataFail();
				}
			}
			break;
		case 500:
			if (msg.arg1 == 0 && msg.arg2 == 0) {
				fragment.loadDataFail();
			}
			break;
		}
	}

}
