/*
 * Builds the comment data and request parameters from SubmitCommentActivity on a background
 * thread, posts them with JsonUtils.serviceComment, and sends the reply to activity.submitHandler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 提交服务评价的线程
class SubmitCommentRunnable implements Runnable {
    final SubmitCommentActivity activity;

    SubmitCommentRunnable(SubmitCommentActivity submitCommentActivity) {
        activity = submitCommentActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // buildCommentInfo runs inside the try, so an error while building the comment is also
            // reported as status 500.
            activity.buildCommentInfo();
            Object[] data = JsonUtils.serviceComment(activity.buildParams(), activity.context);
            msg.obj = data;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.submitHandler.sendMessage(msg);
    }
}
