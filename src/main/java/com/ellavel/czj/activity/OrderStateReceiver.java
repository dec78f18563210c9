package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellavel.czj.fragment.OrderListFragment;

// 订单状态变化后刷新已创建的各个订单列表
class OrderStateReceiver extends BroadcastReceiver {
    final OrderActivity activity;

    OrderStateReceiver(OrderActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (OrderListFragment fragment : activity.orderFragments) {
            if (fragment != null) {
                fragment.loadOrders(1, 1);
            }
        }
    }
}
