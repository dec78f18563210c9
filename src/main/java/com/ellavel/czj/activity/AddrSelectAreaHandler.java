/*
 * Applies a loaded district list to AddrSelectAreaActivity, choosing the success, empty or failure
 * view from messages in the 200/500 layout that AddrSelectAreaLoader builds.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.AreaBean;

import java.util.List;

// 区县列表加载handler
class AddrSelectAreaHandler extends Handler {
    final AddrSelectAreaActivity activity;

    AddrSelectAreaHandler(AddrSelectAreaActivity addrSelectAreaActivity) {
        activity = addrSelectAreaActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.areas = (List<AreaBean>) data[2];
                    // The list is stored before the check, so on the empty path areas may still
                    // hold an empty list. A null list, an empty list or a null first element all
                    // count as no data, and the return skips loadDataSuccess.
                    if (activity.areas == null || activity.areas.size() <= 0 || activity.areas.get(0) == null) {
                        activity.loadDataNodata();
                        return;
                    }
                    activity.loadDataSuccess();
                } else {
                    activity.showToast(data[1] + "");
                    activity.loadDataFail();
                }
                break;
            case 500:
                // A network failure shows no toast, unlike a failure reported by the server.
                activity.loadDataFail();
                break;
        }
    }
}
