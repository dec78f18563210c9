/*
 * Applies a loaded city list to AddrSelectCityActivity. Success stores the list and shows it, an
 * empty answer shows the no-data view, and a server or network failure shows the failure view.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CityBean;

import java.util.List;

// 城市列表加载handler
class AddrSelectCityHandler extends Handler {
    final AddrSelectCityActivity activity;

    AddrSelectCityHandler(AddrSelectCityActivity addrSelectCityActivity) {
        activity = addrSelectCityActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.cities = (List<CityBean>) data[2];
                    // A null list, an empty list or a null first element all count as no data, and
                    // the return skips loadDataSuccess.
                    if (activity.cities == null || activity.cities.size() <= 0 || activity.cities.get(0) == null) {
                        activity.loadDataNodata();
                        return;
                    }
                    activity.loadDataSuccess();
                } else {
                    // A failure reported by the server shows its message before the failure view;
                    // code 500 shows the view alone.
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
