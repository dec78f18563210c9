/*
 * Fetches the user's coupons through the same JsonUtils request as CouponLoadTask, but with no
 * order type and a false flag. It posts the result to MyOcuponlistActivity's handler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载我的优惠券的线程（不限服务类型）
class LoadCouponsTask implements Runnable {
    final MyOcuponlistActivity activity;
    private final int pageNo;

    LoadCouponsTask(MyOcuponlistActivity myOcuponlistActivity, int pageNo) {
        activity = myOcuponlistActivity;
        this.pageNo = pageNo;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // pageNo goes only into arg1 for the handler. The request itself does not receive it.
        msg.arg1 = pageNo;
        try {
            Object[] data = JsonUtils.getOcuponList("", false, activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
