package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载可领取的优惠券和红包列表的线程
class LoadListTask implements Runnable {
    final LQOcuAndRedlistActivity activity;
    private final int action;

    LoadListTask(LQOcuAndRedlistActivity lqOcuAndRedlistActivity, int action) {
        activity = lqOcuAndRedlistActivity;
        this.action = action;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.arg1 = action;
        try {
            Object[] data = JsonUtils.getOcuponAndRedpacketList(activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.loadHandler.sendMessage(msg);
    }
}
