/*
 * Shows the result of a password reset. Success toasts and closes FindPassActivity. A refused
 * reset shows the server message. A 500 shows a network error.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 重置密码结果handler
class FindPassResetHandler extends Handler {
    final FindPassActivity activity;

    FindPassResetHandler(FindPassActivity findPassActivity) {
        activity = findPassActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog closes first for every outcome.
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("密码重置成功");
                    // The activity closes only on success, so the entered phone and code stay
                    // after a failure.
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
