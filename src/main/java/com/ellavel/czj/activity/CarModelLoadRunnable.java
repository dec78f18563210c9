/*
 * Fetches the model list for the activity's selected series with a blocking JsonUtils call. It
 * hands the result to the activity's handler, which does all view work.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载车型列表的线程
class CarModelLoadRunnable implements Runnable {
    final CarModelActivity activity;

    CarModelLoadRunnable(CarModelActivity carModelActivity) {
        activity = carModelActivity;
    }

    @Override
    public void run() {
        // An exception becomes what 500 with no obj. The message is always sent, so the loading
        // state always ends.
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.getCarModelList("" + activity.seris.seriesId, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
