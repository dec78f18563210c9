/*
 * Drives the resend countdown on the send-code button. Each message lowers countdownSeconds,
 * relabels the button and schedules the next tick a second later. At zero it restores the button.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 验证码倒计时，每秒一次，结束后恢复按钮
class FindPassCountdownHandler extends Handler {
    final FindPassActivity activity;

    FindPassCountdownHandler(FindPassActivity findPassActivity) {
        activity = findPassActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The decrement happens before the check. Starting from 120, the first label reads 119 and
        // the tick that reaches 0 restores the button.
        activity.countdownSeconds--;
        if (activity.countdownSeconds > 0) {
            activity.sendCodeButton.setText(activity.countdownSeconds + "秒后重新获取");
            sendEmptyMessageDelayed(0, 1000);
        } else {
            // The counter is put back to 120 so the next countdown starts from the full value.
            activity.countdownSeconds = 120;
            activity.sendCodeButton.setText("获取验证码");
            activity.sendCodeButton.setEnabled(true);
        }
    }
}
