package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.PreferenceStore;

// 注册结果handler：保存用户信息，返回1005让登录页进入首页
class RegisterSubmitHandler extends Handler {
    final RegisterActivity activity;

    RegisterSubmitHandler(RegisterActivity registerActivity) {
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
                    PreferenceStore.saveUserInfo((UserInfo) data[2], activity.context);
                    activity.showToast("注册成功");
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
