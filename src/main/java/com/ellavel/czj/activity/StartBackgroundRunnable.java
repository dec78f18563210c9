/*
 * Fetches start-page information with JsonUtils.getStartPageInfo off the UI thread. It posts the
 * result to activity.loadHandler as status 200, or as 500 with obj left null when the request
 * throws.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 加载启动页信息的线程
class StartBackgroundRunnable implements Runnable {
    final StartActivity activity;

    StartBackgroundRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.getStartPageInfo(activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.loadHandler.sendMessage(msg);
    }
}
