/*
 * Fetches the district list for the activity's selected city and posts it to the activity's
 * handler: message 200 with the JsonUtils array, or 500 when anything throws.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载区县列表的线程
class AddrSelectAreaLoader implements Runnable {
    final AddrSelectAreaActivity activity;

    AddrSelectAreaLoader(AddrSelectAreaActivity addrSelectAreaActivity) {
        activity = addrSelectAreaActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // A null city also fails inside the try and is reported as 500.
            Object[] data = JsonUtils.getArealist(activity.city.cityId, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
