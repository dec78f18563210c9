package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载省份列表的线程
class ProvinceLoader implements Runnable {
    final AddrSelectProvenceActivity activity;

    ProvinceLoader(AddrSelectProvenceActivity addrSelectProvenceActivity) {
        activity = addrSelectProvenceActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.getProvencelist(activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
