/*
 * Runs when the splash display time is up and picks the next screen from the stored chezhuid
 * preference. The splash page is finished either way.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.utils.Utils;

// 启动页显示时间到后跳转：未登录进入登录页，否则进入首页
class StartDelayHandler extends Handler {
    final StartActivity activity;

    StartDelayHandler(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 已点击跳过时不再跳转
        if (activity.skipped) {
            return;
        }
        // An empty chezhuid means no user is logged in and opens the login page; any other value
        // opens the home page without asking the server.
        if ("".equals(Utils.getpreference(activity.context, "chezhuid"))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, HomepageActivity.class));
        }
        activity.finish();
    }
}
