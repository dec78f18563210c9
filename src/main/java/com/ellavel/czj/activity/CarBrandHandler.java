/*
 * Applies a loaded brand list to CarBrandActivity from messages in the 200/500 layout: the list
 * comes in the third slot and a failure message in the second.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CarBrandBean;

import java.util.List;

// 车辆品牌列表加载handler
class CarBrandHandler extends Handler {
    final CarBrandActivity activity;

    CarBrandHandler(CarBrandActivity carBrandActivity) {
        activity = carBrandActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.brands = (List<CarBrandBean>) data[2];
                    // A null list, an empty list or a null first element count as no data, and the
                    // return skips loadDataSuccess.
                    if (activity.brands == null || activity.brands.size() <= 0 || activity.brands.get(0) == null) {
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
                // A network failure shows the failure view without a toast.
                activity.loadDataFail();
                break;
        }
    }
}
