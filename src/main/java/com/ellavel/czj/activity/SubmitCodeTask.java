/*
 * Sends activity.code through JsonUtils.shareCode on a background thread. It posts the reply to
 * activity.handler as status 200, or 500 when the call throws, so code must be set before the
 * thread starts.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 提交优惠码的线程
class SubmitCodeTask implements Runnable {
    final InputCodeActivity activity;

    SubmitCodeTask(InputCodeActivity inputCodeActivity) {
        activity = inputCodeActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.shareCode(activity.context, activity.code);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
