/*
 * Fetches the car brand list and posts it to the activity's handler: message 200 with the
 * JsonUtils array, or 500 when the call throws.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载车辆品牌列表的线程
class BrandLoader implements Runnable {
    final CarBrandActivity activity;

    BrandLoader(CarBrandActivity carBrandActivity) {
        activity = carBrandActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.getCarbrandlist(activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
