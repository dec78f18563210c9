package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

// 取消订单结果handler
class OrderActionHandler extends Handler {
    final OrderInfoActivity activity;

    OrderActionHandler(OrderInfoActivity orderInfoActivity) {
        activity = orderInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("取消成功");
                    // 订单列表和本页（orderStateReceiver重新加载订单）都收到这个广播
                    Intent intent = new Intent("com.ellavel.czj.ORDERSTATECHANGE");
                    intent.putExtra("type", 3);
                    activity.sendBroadcast(intent);
                } else {
                    activity.showToast(data[1] + "");
                }
                break;
            case 500:
                activity.showToast("网络错误，请稍后再试");
                break;
        }
    }
}
