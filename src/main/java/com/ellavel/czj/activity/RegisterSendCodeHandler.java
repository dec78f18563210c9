package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CodeInfoBean;

// 获取验证码结果handler：成功后保存验证码并开始倒计时
class RegisterSendCodeHandler extends Handler {
    final RegisterActivity activity;

    RegisterSendCodeHandler(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.verifyCode = ((CodeInfoBean) data[2]).authCode;
                    activity.showToast("验证码已发送");
                    activity.submitButton.setEnabled(false);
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
