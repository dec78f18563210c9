/*
 * Loads the series of the activity's chosen brand through a blocking JsonUtils call. The brand id
 * is turned into a string. The outcome is posted to the activity's handler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载车系列表的线程
class CarSerisLoadRunnable implements Runnable {
    final CarSerisActivity activity;

    CarSerisLoadRunnable(CarSerisActivity carSerisActivity) {
        activity = carSerisActivity;
    }

    @Override
    public void run() {
        // Any exception becomes what 500 without obj. The message is sent on every path.
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.getCarSerisList("" + activity.brand.brandId, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
