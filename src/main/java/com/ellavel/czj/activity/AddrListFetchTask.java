/*
 * Fetches the address list through JsonUtils.getAddrList on a worker thread and posts the result
 * array (code 200) or code 500 to the activity's loadHandler. arg1 carries the caller's action so
 * AddrListLoadHandler can treat action 0 differently.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载地址列表线程
class AddrListFetchTask implements Runnable {
    final MyAddrlistActivity activity;
    private final int action;

    AddrListFetchTask(MyAddrlistActivity myAddrlistActivity, int action) {
        activity = myAddrlistActivity;
        this.action = action;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // Set before the try so the action also reaches the handler when the request throws.
        msg.arg1 = action;
        try {
            Object[] data = JsonUtils.getAddrList(activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.loadHandler.sendMessage(msg);
    }
}
