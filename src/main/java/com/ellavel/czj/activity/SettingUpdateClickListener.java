/*
 * Handles the update dialog's confirm button. It dismisses the popup and starts
 * DownloadApkService, passing the package address from the version check as the "url" extra.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;

import com.ellavel.czj.service.DownloadApkService;

// 确认更新：关闭对话框并开始下载安装包
class SettingUpdateClickListener implements View.OnClickListener {
    final SettingActivity activity;
    private final String url;

    SettingUpdateClickListener(SettingActivity settingActivity, String url) {
        activity = settingActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        Intent intent = new Intent(activity.context, DownloadApkService.class);
        intent.putExtra("url", url);
        activity.startService(intent);
    }
}
