/*
 * Requests an SMS code for the activity's phone number with a blocking JsonUtils call. The result
 * goes to sendCodeHandler, so the reset flow's handler never sees it.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 获取找回密码验证码的线程
class GetVerifyCodeRunnable implements Runnable {
    final FindPassActivity activity;

    GetVerifyCodeRunnable(FindPassActivity findPassActivity) {
        activity = findPassActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // activity.phone must be filled in before this runs.
            Object[] data = JsonUtils.sendMessageCodeForRegister(activity.phone, false, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.sendCodeHandler.sendMessage(msg);
    }
}
