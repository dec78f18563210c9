/*
 * Reports a feedback submission. A successful reply thanks the user and closes the screen. A
 * refused one shows the server message. A 500 shows a generic network error.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 意见反馈提交结果handler
class FeedBackHandler extends Handler {
    final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog is dismissed first, so it never stays up after any reply.
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("提交成功，感谢您的反馈");
                    // The screen closes only on success, so after a failure the typed feedback is
                    // still there to retry.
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
