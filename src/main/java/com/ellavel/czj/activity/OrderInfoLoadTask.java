package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载订单详情的线程
class OrderInfoLoadTask implements Runnable {
    final OrderInfoActivity activity;

    OrderInfoLoadTask(OrderInfoActivity orderInfoActivity) {
        activity = orderInfoActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.getOrderInfo(activity.passedOrder.orderNo, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.orderHandler.sendMessage(msg);
    }
}
