/*
 * Shows the result of a car series list request in CarSerisActivity. CarSerisLoadRunnable posts
 * what 200 with the response array, or 500 after an exception. handleMessage saves the list on the
 * activity and picks the no-data, success or failure view.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CarSerisBean;

import java.util.List;

// 车系列表加载handler
class CarSerisHandler extends Handler {
    final CarSerisActivity activity;

    CarSerisHandler(CarSerisActivity carSerisActivity) {
        activity = carSerisActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                // data[0] is the success flag, data[1] the server message and data[2] the series
                // list. A server refusal shows that message before the failure view.
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.seriesList = (List<CarSerisBean>) data[2];
                    // Null, size 0 or a null first entry all lead to the no-data view. seriesList
                    // has already been replaced by then.
                    if (activity.seriesList == null || activity.seriesList.size() <= 0 || activity.seriesList.get(0) == null) {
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
                activity.loadDataFail();
                break;
        }
    }
}
