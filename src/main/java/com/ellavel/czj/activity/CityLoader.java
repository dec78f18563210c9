/*
 * Fetches the cities of the activity's selected province with a blocking JsonUtils call. It posts
 * what 200 with the result array, or 500 on an exception, to the activity's handler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载城市列表的线程
class CityLoader implements Runnable {
    final AddrSelectCityActivity activity;

    CityLoader(AddrSelectCityActivity addrSelectCityActivity) {
        activity = addrSelectCityActivity;
    }

    @Override
    public void run() {
        // activity.province must be set before this runs. The message is sent on every path.
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.getCitylist(activity.province.provinceId, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
