/*
 * Confirms logout from the settings popup. onClick closes the popup, shows a progress dialog and
 * runs this same object on a new thread. run first tells the server, then returns to the UI thread
 * to remove the city push tag, clear the stored user, broadcast com.ellavel.czj.LOGINOUT, and
 * replace the settings page with the login page.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;

import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.LocationUtils;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.PushAsyncTasks;

// 确认退出登录：先通知服务器（请求要带着本地的chezhuId），再删掉城市推送标签、清除本地用户（含推送注册标记）、通知首页关闭并打开登录页
class SettingLogoutClickListener implements View.OnClickListener, Runnable {
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.showProgressDialog("正在退出...");
        new Thread(this).start();
    }

    @Override
    public void run() {
        // Server errors are swallowed, so the logout always completes locally.
        try {
            JsonUtils.loginout(activity.context);
        } catch (Exception e) {
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                // Local state is cleared only after the server request has finished, so the
                // request was still sent with the stored user.
                PushAsyncTasks.deletePushTag(activity.context, LocationUtils.getCityid(activity.context));
                PreferenceStore.clearUser(activity.context);
                activity.sendBroadcast(new Intent("com.ellavel.czj.LOGINOUT"));
                activity.startActivity(new Intent(activity.context, LoginActivity.class));
                activity.finish();
            }
        });
    }
}
