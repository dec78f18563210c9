package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 订单状态变化（ORDERSTATECHANGE）后重新加载订单详情
class OrderInfoStateReceiver extends BroadcastReceiver {
    final OrderInfoActivity activity;

    OrderInfoStateReceiver(OrderInfoActivity orderInfoActivity) {
        activity = orderInfoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadOrderInfo();
    }
}
