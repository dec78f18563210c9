/*
 * Fetches the car list through JsonUtils.getMycarlist on a worker thread and posts the result
 * array (code 200) or code 500 to the activity's loadHandler. arg1 carries the caller's action for
 * CarListLoadHandler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载车辆列表线程
class CarListFetchTask implements Runnable {
    final MyCarlistActivity activity;
    private final int action;

    CarListFetchTask(MyCarlistActivity myCarlistActivity, int action) {
        activity = myCarlistActivity;
        this.action = action;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // Assigned before the try so the action survives a failed request.
        msg.arg1 = action;
        try {
            Object[] data = JsonUtils.getMycarlist(activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.loadHandler.sendMessage(msg);
    }
}
