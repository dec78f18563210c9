/*
 * Handles the car-list fetch result. It ends the list's refresh first in every case, then stores
 * the returned list in activity.carList and picks the no-data, success or failure view. The
 * failure view appears only when arg1 is 0; for any other action the current content stays, and a
 * server-side error only shows a toast.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CarListBean;

import java.util.ArrayList;

// 列表加载handler
class CarListLoadHandler extends Handler {
    final MyCarlistActivity activity;

    CarListLoadHandler(MyCarlistActivity myCarlistActivity) {
        activity = myCarlistActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // 列表停止刷新
        activity.listView.stopRefresh();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    activity.carList = (ArrayList<CarListBean>) data[2];
                    // A null list, an empty list, or a list whose first element is null all count
                    // as no data; the early return skips loadDataSuccess.
                    if (activity.carList == null || activity.carList.size() <= 0 || activity.carList.get(0) == null) {
                        activity.loadDataNodata();
                        return;
                    }
                    activity.loadDataSuccess();
                } else {
                    activity.showToast(data[1] + "");
                    // arg1 is the action passed to CarListFetchTask, and only action 0 replaces
                    // the screen with the failure view.
                    if (msg.arg1 == 0) {
                        activity.loadDataFail();
                    }
                }
                break;
            case 500:
                if (msg.arg1 == 0) {
                    activity.loadDataFail();
                }
                break;

        }

    }
}
