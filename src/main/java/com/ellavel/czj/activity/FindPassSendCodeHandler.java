/*
 * Handles the reply to a verification code request. On success it disables the send button and
 * starts the countdown. Otherwise it shows the server message or a network error.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 获取验证码结果handler：成功后开始倒计时
class FindPassSendCodeHandler extends Handler {
    final FindPassActivity activity;

    FindPassSendCodeHandler(FindPassActivity findPassActivity) {
        activity = findPassActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.showToast("验证码已发送");
                    // The button is disabled before the countdown begins. FindPassCountdownHandler
                    // re-enables it only when the count runs out.
                    activity.sendCodeButton.setEnabled(false);
                    // An immediate empty message starts the tick loop. Sending it twice would
                    // start two loops and make the counter fall twice as fast.
                    activity.countdownHandler.sendEmptyMessage(0);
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
