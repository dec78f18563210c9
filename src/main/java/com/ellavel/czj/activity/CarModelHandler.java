/*
 * Shows the result of a car model list request in CarModelActivity. CarModelLoadRunnable posts a
 * message with what 200 and the response array, or 500 after an exception. handleMessage stores
 * the list on the activity and chooses the no-data, success or failure view.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CarModelBean;

import java.util.List;

// 车型列表加载handler
class CarModelHandler extends Handler {
    final CarModelActivity activity;

    CarModelHandler(CarModelActivity carModelActivity) {
        activity = carModelActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // data[0] is the success flag, data[1] the server message and data[2] the list. A 500 ends
        // loading without a toast.
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.models = (List<CarModelBean>) data[2];
                    // An empty result counts as no data whether the list is null, has size 0 or
                    // starts with a null entry. models is still assigned in that case.
                    if (activity.models == null || activity.models.size() <= 0 || activity.models.get(0) == null) {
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
