/*
 * Closes the progress dialog and reports the outcome of SettingClearCacheTask: what 200 means the
 * cache folder was emptied, and any other code reports failure.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

// 清除缓存结果handler
class SettingClearCacheHandler extends Handler {
    final SettingActivity activity;

    SettingClearCacheHandler(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        if (msg.what == 200) {
            activity.showToast("清除成功");
        } else {
            activity.showToast("清除失败");
        }
    }
}
