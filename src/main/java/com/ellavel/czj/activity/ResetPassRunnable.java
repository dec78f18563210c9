package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 重置密码的线程
class ResetPassRunnable implements Runnable {
    final FindPassActivity activity;

    ResetPassRunnable(FindPassActivity findPassActivity) {
        activity = findPassActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.forgetPasswd(activity.phone, activity.password, activity.code, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.resetHandler.sendMessage(msg);
    }
}
