/*
 * Requests the coupons usable for the activity's current order, filtered by the order's typeId and
 * setmenuFlag. It posts the result to the activity's handler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载本订单可用优惠券的线程（按订单的服务类型和套餐标记）
class CouponLoadTask implements Runnable {
    final OcuponlistActivity activity;
    private final int type;

    CouponLoadTask(OcuponlistActivity ocuponlistActivity, int type) {
        activity = ocuponlistActivity;
        this.type = type;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // type is never sent to the server. It only rides in arg1 so CouponLoadHandler can decide
        // whether a failure replaces the list (0) or only toasts.
        msg.arg1 = type;
        try {
            Object[] data = JsonUtils.getOcuponList(activity.orderInfo.typeId + "", activity.orderInfo.setmenuFlag, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
