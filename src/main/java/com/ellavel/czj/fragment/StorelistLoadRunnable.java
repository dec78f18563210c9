/*
 * Fetches nearby stores for the selected type and sort options on a worker thread and posts the
 * outcome to the fragment's handler: 200 with the JsonUtils result, or 500 on any exception. The
 * page goes in arg1 and the mode in arg2; StorelistLoadHandler uses them to decide whether to
 * clear the list and whether a failure replaces it.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.entity.TypeInfoBean;
import com.ellavel.czj.utils.JsonUtils;

class StorelistLoadRunnable implements Runnable {
	final StorelistFragment fragment;
	private final int page;
	private final int mode;
	
	StorelistLoadRunnable(StorelistFragment fragment, int page, int mode) {
		this.fragment = fragment;
		this.page = page;
		this.mode = mode;
	}

	@Override
	public void run(){
		Message msg = new Message();
		msg.arg1 = page;
		msg.arg2 = mode;
		try {
			msg.obj = JsonUtils.searchNearShop(
					fragment.typeOptions.get(fragment.selectedTypeIndex).id, 
					fragment.sortOptions.get(fragment.selectedSortIndex).id, 
					page, fragment.context);
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.handler.sendMessage(msg);
	}

}
