package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 验证码倒计时，每秒一次，结束后恢复按钮
class RegisterCountdownHandler extends Handler {
    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.countdownSeconds--;
        if (activity.countdownSeconds > 0) {
            activity.submitButton.setText(activity.countdownSeconds + "秒后重新获取");
            sendEmptyMessageDelayed(0, 1000);
        } else {
            activity.countdownSeconds = 120;
            activity.submitButton.setText("获取验证码");
            activity.submitButton.setEnabled(true);
        }
    }
}
