package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 退出登录后关闭首页
class LogoutReceiver extends BroadcastReceiver {
    final HomepageActivity activity;

    LogoutReceiver(HomepageActivity homepageActivity) {
        activity = homepageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
