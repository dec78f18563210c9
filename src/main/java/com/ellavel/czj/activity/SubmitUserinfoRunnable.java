/*
 * Builds the profile parameters and sends them through JsonUtils.updateUserinfo on a worker
 * thread. The outcome is posted to activity.handler: what 200 with the returned array in obj, or
 * 500 with a null obj.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 提交个人资料的线程
class SubmitUserinfoRunnable implements Runnable {
    final EditUserinfoActivity activity;

    SubmitUserinfoRunnable(EditUserinfoActivity editUserinfoActivity) {
        activity = editUserinfoActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // activity.buildParams() also runs on this worker thread, so an exception it throws is
            // reported as 500 as well.
            Object[] data = JsonUtils.updateUserinfo(activity.buildParams(), activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
