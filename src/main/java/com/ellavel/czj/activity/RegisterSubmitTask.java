package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.LocationUtils;

// 注册线程
class RegisterSubmitTask implements Runnable {
    final RegisterActivity activity;

    RegisterSubmitTask(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.register(activity.phone, activity.password, activity.code,
                    LocationUtils.getCityName(activity.context), activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.registerHandler.sendMessage(msg);
    }
}
