/*
 * Posts the image at path to updateHeadPic.do with no extra form fields and parses the reply as
 * UserInfo. The result goes to activity.headpicHandler, not the activity's main handler. On
 * success, obj is a three-element array whose last slot holds the first parsed UserInfo instead of
 * the list.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.NameValuePair;

import java.util.ArrayList;
import java.util.List;

// 上传头像的线程
class UploadHeadRunnable implements Runnable {
    final EditUserinfoActivity activity;
    private final String path;

    UploadHeadRunnable(EditUserinfoActivity editUserinfoActivity, String path) {
        activity = editUserinfoActivity;
        this.path = path;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        Message msg = new Message();
        try {
            Object[] result = JsonUtils.uploadheadPost("updateHeadPic.do", path,
                    new ArrayList<NameValuePair>(), UserInfo.class, activity.context);
            // An empty user list makes get(0) throw, a short result array or a wrong element type
            // throws too, and the catch reports each of these as 500.
            msg.obj = new Object[]{result[0], result[1], ((List<UserInfo>) result[2]).get(0)};
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.headpicHandler.sendMessage(msg);
    }
}
