/*
 * Applies the loaded hot-city data to AddrSelectProvenceActivity, choosing the success, no-data or
 * failure view. Unlike the list handlers, the payload is a single HotcityBean.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.HotcityBean;

// 省份列表加载handler
class AddrSelectProvenceHandler extends Handler {
    final AddrSelectProvenceActivity activity;

    AddrSelectProvenceHandler(AddrSelectProvenceActivity addrSelectProvenceActivity) {
        activity = addrSelectProvenceActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.hotCity = (HotcityBean) data[2];
                    // Only a null payload counts as no data; the bean's contents are not checked.
                    if (activity.hotCity == null) {
                        activity.loadDataNodata();
                        return;
                    }
                    activity.loadDataSuccess();
                } else {
                    // A missing message shows as the text "null".
                    activity.showToast(data[1] + "");
                    activity.loadDataFail();
                }
                break;
            case 500:
                activity.loadDataFail();
                break;
        }
    }
}
