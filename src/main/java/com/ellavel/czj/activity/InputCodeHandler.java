/*
 * Handles the reply to a submitted code. On success it toasts, returns 1005 and closes. Refusals
 * show the server message, and a 500 shows a network error.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 提交优惠码结果handler：成功后返回1005，我的页面重新加载用户信息
class InputCodeHandler extends Handler {
    final InputCodeActivity activity;

    InputCodeHandler(InputCodeActivity inputCodeActivity) {
        activity = inputCodeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog closes first on every outcome.
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("提交成功");
                    // setResult must come before finish so the caller gets 1005. After a failure
                    // the screen stays open with the entered code.
                    activity.setResult(1005);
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
