/*
 * Handles the reply to a profile update. On success it stores the submitted nickname and sex,
 * broadcasts USERINFOCHANGE so listeners reload, toasts and closes the screen. On failure it only
 * toasts.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.utils.Utils;

// 提交个人资料结果handler：保存昵称和性别，通知我的页面刷新
class EditUserinfoHandler extends Handler {
    final EditUserinfoActivity activity;

    EditUserinfoHandler(EditUserinfoActivity editUserinfoActivity) {
        activity = editUserinfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog is closed before the switch, so it goes away for every outcome.
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    // nickname and sex are read from the activity now, so they must still hold the
                    // submitted values.
                    Utils.savePreference(activity.context, "name", activity.nickname + "");
                    Utils.savePreference(activity.context, "sex", activity.sex + "");
                    activity.sendBroadcast(new Intent("com.ellavel.czj.USERINFOCHANGE"));
                    activity.showToast("修改成功");
                    // finish comes last, after the preferences and the broadcast are done.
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
