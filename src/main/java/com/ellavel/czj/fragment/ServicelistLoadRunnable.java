/*
 * Searches shop services on a worker thread using the fragment's current brand, category and sort
 * selections. It posts the JsonUtils result with what 200, or a 500 on any exception, to the
 * fragment's handler. arg1 carries the page and arg2 the mode, and ServicelistLoadHandler reads
 * both back.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.entity.TypeInfoBean;
import com.ellavel.czj.utils.JsonUtils;

class ServicelistLoadRunnable implements Runnable {
	final ServicelistFragment fragment;
	private final int page;
	private final int mode;
	private final String firstStoreId;
	
	ServicelistLoadRunnable(ServicelistFragment fragment, int page, int mode, String firstStoreId) {
		this.fragment = fragment;
		this.page = page;
		this.mode = mode;
		this.firstStoreId = firstStoreId;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.arg1 = page;
		msg.arg2 = mode;
		try {
			// The model id is sent only when the selected brand's need flag is set; otherwise an
			// empty string is sent. All selections are read from the fragment at run time, on this
			// worker thread.
			msg.obj = JsonUtils.searchShopService(
					fragment.brandList.get(fragment.selectedBrand).need ? fragment.modelId : "",
					fragment.brandList.get(fragment.selectedBrand).id, 
					fragment.typeList.get(fragment.selectedCategory).id, 
					fragment.sortList.get(fragment.selectedSort).id, 
					page, firstStoreId, fragment.context);
			msg.what = 200;
		} catch (Exception e) {
			msg.what = 500;
		}
		fragment.handler.sendMessage(msg);
	}
}
