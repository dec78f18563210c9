/*
 * Runs on a worker thread to submit the activity's address parameters through
 * JsonUtils.addAddress, then posts the outcome to the activity's handler. Code 200 carries the
 * returned array in obj; code 500 marks any exception.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

/**
 * 提交地址
 */
class AddAddressTask implements Runnable {
    final AddAddressActivity activity;

    AddAddressTask(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public void run() {
        Message	msg = new Message();
        try {
            Object[] data = JsonUtils.addAddress(activity.buildParams(),activity.context);

            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
