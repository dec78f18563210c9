/*
 * Handles the nearby-store reply for the map fragment. On success it sets shopsLoaded and replaces
 * shops even when the list is empty or null. It then draws the overlay, using the position from
 * arg1, if there is at least one shop, or tells the user that no stores are nearby. A server error
 * shows the returned message and a 500 shows a network toast.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.ShoplistBean;

import java.util.List;

class ServiceMapLoadHandler extends Handler {
	final ServiceMapFragment fragment;
	
	ServiceMapLoadHandler(ServiceMapFragment fragment) {
		this.fragment = fragment;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			Object[] result = (Object[]) msg.obj;
			if ((Boolean) result[0]) {
				fragment.shopsLoaded = true;
				fragment.shops = (List<ShoplistBean>) result[2];
				if (fragment.shops != null && fragment.shops.size() > 0&& fragment.shops.get(0) != null) {
					fragment.initOverlay(fragment.shops, msg.arg1);
				} else {
					fragment.showToast("您的周围没有门店");
				}
			} else {
				fragment.showToast(result[1] + "");
			}
			break;
		case 500:
			fragment.showToast("网络错误，请稍后再试~~");
			break;
		}
	}
}
