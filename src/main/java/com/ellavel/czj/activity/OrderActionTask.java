package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 取消订单的线程
class OrderActionTask implements Runnable {
    final OrderInfoActivity activity;

    OrderActionTask(OrderInfoActivity orderInfoActivity) {
        activity = orderInfoActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.cancelOrder(activity.orderInfo.orderNo, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.actionHandler.sendMessage(msg);
    }
}
