/*
 * Uploads a car record together with the photo at path through JsonUtils.addCar on a worker
 * thread, then reports to activity.handler. what is 200 with the returned array as obj, or 500
 * with a null obj on any exception. The bean and path are fixed at construction, so each upload
 * needs a new task.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.entity.UploadCarinfoBean;
import com.ellavel.czj.utils.JsonUtils;

// 提交车辆信息（含车辆照片）的线程
class UploadCarTask implements Runnable {
    final AddCarActivity activity;
    private final UploadCarinfoBean bean;
    private final String path;

    UploadCarTask(AddCarActivity addCarActivity, UploadCarinfoBean uploadCarinfoBean, String path) {
        activity = addCarActivity;
        bean = uploadCarinfoBean;
        this.path = path;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.addCar(bean, path, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
