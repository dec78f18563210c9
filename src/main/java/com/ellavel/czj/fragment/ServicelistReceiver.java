/*
 * Reacts to two broadcasts for the service list; other actions are ignored. SERVICECARADD
 * refreshes the car model and reloads page 1 in mode 0 with an empty first store id. ADDRESSCHANGE
 * shows the saved "nowlocation" preference in the location label, or a location-failed text when
 * that preference is empty.
 */
package com.ellavel.czj.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellavel.czj.utils.Utils;

class ServicelistReceiver extends BroadcastReceiver {
	final ServicelistFragment fragment;
	
	ServicelistReceiver(ServicelistFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.ellavel.czj.SERVICECARADD")) {
			fragment.refreshCarModel();
			fragment.loadServiceList(1, 0, "");
		} else if(action.equals("com.ellavel.czj.ADDRESSCHANGE")){
			// Because the check is written as "".equals(...), a null preference does not throw
			// here; it takes the first branch.
			if(!("").equals(Utils.getpreference(fragment.context, "nowlocation"))){
				fragment.locationText.setText("当前位置: "+Utils.getpreference(fragment.context, "nowlocation"));
			}else{
				fragment.locationText.setText("定位失败");
			}
		}
	}
}
