/*
 * Runs activity.mergeLocalMessages on a worker thread and reports the outcome to the activity's
 * handler: code 200 when it finishes, code 500 when it throws. The message carries no data.
 */
package com.ellavel.czj.activity;

import android.os.Message;

// 加载消息列表线程
class MessageListFetchTask implements Runnable {
    final MyMessagelistActivity activity;

    MessageListFetchTask(MyMessagelistActivity myMessagelistActivity) {
        activity = myMessagelistActivity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            activity.mergeLocalMessages();
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.handler.sendMessage(msg);
    }
}
