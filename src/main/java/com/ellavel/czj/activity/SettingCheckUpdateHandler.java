/*
 * Handles the version-check reply on the UI thread. It closes the progress dialog and compares the
 * server's versionNo with the installed version passed in arg1. The update dialog is offered only
 * when the server's number is strictly higher.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.VersionInfoBean;

// 检测更新结果handler，arg1为已安装的版本号
class SettingCheckUpdateHandler extends Handler {
    final SettingActivity activity;

    SettingCheckUpdateHandler(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                // Index 2 holds the VersionInfoBean. A null bean is treated like a failed reply
                // and shows the message text at index 1.
                VersionInfoBean version = (VersionInfoBean) data[2];
                if (result && version != null) {
                    // Example: with 12 installed, a server value of 13 opens the dialog, while 12
                    // or lower reports that the app is already up to date.
                    if (version.versionNo > msg.arg1) {
                        // 更新对话框把这个地址交给下载服务
                        activity.showUpdateDialog(version.url);
                    } else {
                        activity.showToast("已经是最新版本");
                    }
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
