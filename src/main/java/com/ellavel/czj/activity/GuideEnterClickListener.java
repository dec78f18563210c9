/*
 * Leaves the guide screen for LoginActivity or HomepageActivity.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;

import com.ellavel.czj.utils.Utils;

// 进入应用：未登录进入登录页，否则进入首页
class GuideEnterClickListener implements View.OnClickListener {
    final StartGuideActivity activity;

    GuideEnterClickListener(StartGuideActivity startGuideActivity) {
        activity = startGuideActivity;
    }

    @Override
    public void onClick(View v) {
        // An empty stored chezhuid means no logged-in user, so the login page opens. Any other
        // value opens the home page.
        if ("".equals(Utils.getpreference(activity, "chezhuid"))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, HomepageActivity.class));
        }
        // The guide finishes in both cases, so pressing back does not return to it.
        activity.finish();
    }
}
