package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

// 领取结果handler：领取成功后从列表移除，并通知优惠券变化
class ReceiveCouponHandler extends Handler {
    final LQOcuAndRedlistActivity activity;

    ReceiveCouponHandler(LQOcuAndRedlistActivity lqOcuAndRedlistActivity) {
        activity = lqOcuAndRedlistActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("领取成功");
                    activity.coupons.remove(msg.arg1);
                    activity.couponAdapter.notifyDataSetChanged();
                    if (activity.coupons.size() == 0) {
                        activity.loadDataNodata();
                    }
                    activity.sendBroadcast(new Intent("com.ellavel.czj.COUPONCHANGE"));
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
