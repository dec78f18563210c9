package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 领取优惠券或红包的线程，arg1为列表位置
class ReceiveCouponTask implements Runnable {
    final LQOcuAndRedlistActivity activity;
    private final int index;

    ReceiveCouponTask(LQOcuAndRedlistActivity lqOcuAndRedlistActivity, int index) {
        activity = lqOcuAndRedlistActivity;
        this.index = index;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.arg1 = index;
        try {
            Object[] data = JsonUtils.LQcouponAndRedpacket(activity.coupons.get(index), activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
