/*
 * Applies the province and popular city result to HotCityActivity. Success stores the HotcityBean
 * from data[2] in cityData. A refusal shows the server message from data[1], then the failure
 * view.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.HotcityBean;

// 省份和热门城市加载handler
class CityHandler extends Handler {
    final HotCityActivity activity;

    CityHandler(HotCityActivity hotCityActivity) {
        activity = hotCityActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.cityData = (HotcityBean) data[2];
                    // The payload is a single bean, not a list, so only null counts as no data.
                    if (activity.cityData == null) {
                        activity.loadDataNodata();
                        return;
                    }
                    activity.loadDataSuccess();
                } else {
                    activity.showToast(data[1] + "");
                    activity.loadDataFail();
                }
                break;
            // A 500 from CityDataTask carries no obj, so only the failure view is shown.
            case 500:
                activity.loadDataFail();
                break;
        }
    }
}
