package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.SumitOrderInfoBean;

// 订单详情加载handler，成功后loadDataSuccess绑定数据
class OrderInfoHandler extends Handler {
    final OrderInfoActivity activity;

    OrderInfoHandler(OrderInfoActivity orderInfoActivity) {
        activity = orderInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    if (data[2] == null) {
                        activity.loadDataNodata();
                        return;
                    }
                    activity.orderInfo = (SumitOrderInfoBean) data[2];
                    activity.loadDataSuccess();
                } else {
                    activity.showToast(data[1] + "");
                    activity.loadDataFail();
                }
                break;
            case 500:
                activity.loadDataFail();
                break;
        }
    }
}
