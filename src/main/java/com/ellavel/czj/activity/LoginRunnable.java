package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 登录线程
class LoginRunnable implements Runnable {
    final LoginActivity activity;

    LoginRunnable(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.login(activity.phoneNo, activity.password, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
