/*
 * Submits the parameters from FeedBackActivity.buildParams through JsonUtils.feedback off the UI
 * thread. It posts the reply to activity.handler as status 200, or 500 on any exception.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 提交意见反馈的线程
class SubmitFeedBackRunnable implements Runnable {
    final FeedBackActivity activity;

    SubmitFeedBackRunnable(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] data = JsonUtils.feedback(activity.buildParams(), activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
