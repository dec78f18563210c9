/*
 * Sends the carId at one position to JsonUtils.setDefaultCar on a worker thread. It posts the
 * result to defaultHandler with the position in arg1, so CarSetDefaultHandler knows which row
 * becomes the default; exceptions arrive as code 500.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 默认车辆操作线程
class SetDefaultCarTask implements Runnable {
    final MyCarlistActivity activity;
    private final int position;

    SetDefaultCarTask(MyCarlistActivity myCarlistActivity, int position) {
        activity = myCarlistActivity;
        this.position = position;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.setDefaultCar(activity.carAdapter.getAll().get(position).carId, activity.context);
            msg.obj = data;
            msg.arg1 = position;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.defaultHandler.sendMessage(msg);
    }
}
