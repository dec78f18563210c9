/*
 * Applies the result of a city switch on the thread that created the handler. On what=200, obj is
 * an Object[]: element 0 is a Boolean success flag, element 1 a message shown on failure, and
 * element 2 the CityInfoBean for the new city.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ellavel.czj.entity.CityInfoBean;

class CitySwitchHandler extends Handler {
	final CitySwitchClickListener parent;
	
	private final Context context;
	
	CitySwitchHandler(CitySwitchClickListener parent, Context context) {
		super();
		this.parent = parent;
		this.context = context;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 200:
				Object[] retCode = (Object[]) msg.obj;
				if ((Boolean) retCode[0]) {
					CityInfoBean cityInfo = (CityInfoBean)retCode[2];
					if(cityInfo != null) {
						// LocationUtils.getCityid is called before cityid is overwritten below, so
						// the tag removed is taken from the state before the switch. The delete
						// and the later set run on separate threads, in no guaranteed order.
						PushAsyncTasks.deletePushTag(context, LocationUtils.getCityid(context));
						Utils.savePreference(context, "cityname", ""+cityInfo.cityName);
						Utils.savePreference(context, "cityid", ""+cityInfo.cityId);
						
						PushAsyncTasks.setPushTag(context, ""+cityInfo.cityId);
						// Sent only after the new city name and id are stored, so receivers of
						// HOMECARADD with type 1 can read the new values.
						Intent intent = new Intent(
								"com.ellavel.czj.HOMECARADD");
						intent.putExtra("type", 1);
						context.sendBroadcast(intent);
					}
				} else {
					// The server message is shown as-is; "" + turns a null message into the text
					// null.
					Toast.makeText(context, ""+retCode[1], Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 500:
				// what=500 means the lookup threw, so a fixed failure message is shown instead.
				Toast.makeText(context, "切换失败", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
