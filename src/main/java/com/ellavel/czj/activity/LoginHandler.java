package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.PreferenceStore;

// 登录结果handler：保存用户信息后进入首页
class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginActivity) {
        activity = loginActivity;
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
                    activity.startActivity(new Intent(activity.context, HomepageActivity.class));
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
