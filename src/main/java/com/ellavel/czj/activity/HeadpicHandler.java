/*
 * Handles the reply to a profile picture upload. On success it stores the new picture address from
 * data[2], shows it in headImage, broadcasts USERINFOCHANGE and toasts. Failures show the server
 * message or a network error.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.Utils;

// 上传头像结果handler：保存并显示新头像，通知我的页面刷新
class HeadpicHandler extends Handler {
    final EditUserinfoActivity activity;

    HeadpicHandler(EditUserinfoActivity editUserinfoActivity) {
        activity = editUserinfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog is dismissed before any other step, whatever the outcome.
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    // data[2] must be a UserInfo on success. Only its headPic is used.
                    String headPic = ((UserInfo) data[2]).headPic;
                    Utils.savePreference(activity.context, "headpic", headPic + "");
                    // The activity stays open after the change, unlike the nickname update, so the
                    // new image is shown here.
                    activity.helper.display(activity.context, activity.headImage, headPic);
                    activity.sendBroadcast(new Intent("com.ellavel.czj.USERINFOCHANGE"));
                    activity.showToast("头像修改成功");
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
