/*
 * Fetches the user's shop list with JsonUtils.getMyStoreslist on a background thread and posts it
 * to activity.handler. It copies type into arg1 so the handler can tell a first load from a
 * refresh.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载我的门店列表的线程，arg1为加载方式（0首次加载，1刷新）
class ShopLoadTask implements Runnable {
    final MyStorelistActivity activity;
    private final int type;

    ShopLoadTask(MyStorelistActivity myStorelistActivity, int type) {
        activity = myStorelistActivity;
        this.type = type;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.arg1 = type;
        try {
            Object[] data = JsonUtils.getMyStoreslist(activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            // Any exception becomes status 500, with obj left null.
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
