/*
 * Submits a points exchange using the parameters built by GoodsInfoActivity. It posts what 200
 * with the result array, or 500 on an exception, to the activity's handler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 提交积分兑换的线程
class ExchangeTask implements Runnable {
    final GoodsInfoActivity activity;

    ExchangeTask(GoodsInfoActivity goodsInfoActivity) {
        activity = goodsInfoActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // buildExchangeParams runs on this task's thread, so it should read activity state
            // only.
            Object[] data = JsonUtils.duihuanGoods(activity.buildExchangeParams(), activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
