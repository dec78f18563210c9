package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 门店页下单支付完成后（GOORDERLIST）转到订单列表
class OrderListReceiver extends BroadcastReceiver {
    final AllInfoAtWebviewActivity activity;

    OrderListReceiver(AllInfoAtWebviewActivity allInfoAtWebviewActivity) {
        activity = allInfoAtWebviewActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.startActivity(new Intent(activity.context, OrderActivity.class));
    }
}
