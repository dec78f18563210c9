/*
 * Closes the progress dialog and handles the reply to a submitted comment on the UI thread. On
 * success it shows a toast, broadcasts com.ellavel.czj.ORDERSTATECHANGE and closes the page. A
 * rejected reply shows the server message at index 1 and keeps the page open so the user can try
 * again.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

// 提交评价结果handler：通知订单页面刷新
class SubmitCommentHandler extends Handler {
    final SubmitCommentActivity activity;

    SubmitCommentHandler(SubmitCommentActivity submitCommentActivity) {
        activity = submitCommentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("评价成功");
                    activity.sendBroadcast(new Intent("com.ellavel.czj.ORDERSTATECHANGE"));
                    activity.finish();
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
