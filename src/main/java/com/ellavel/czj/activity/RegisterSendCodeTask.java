package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 获取注册验证码的线程
class RegisterSendCodeTask implements Runnable {
    final RegisterActivity activity;

    RegisterSendCodeTask(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.sendMessageCodeForRegister(activity.phone, true, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.sendCodeHandler.sendMessage(msg);
    }
}
