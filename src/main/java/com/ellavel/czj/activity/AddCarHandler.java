/*
 * Handles the result of adding a car. On success it may store the car as the default, then uses
 * the activity's type to pick both the page to return to and the broadcast announcing the new car.
 * Messages follow the 200/500 layout of the other handlers, with the new car in the third slot.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.utils.ActivityNavigator;
import com.ellavel.czj.utils.PreferenceStore;

// 添加车辆的handler：通知发起添加的页面，并回到该页面
class AddCarHandler extends Handler {
    final AddCarActivity activity;

    AddCarHandler(AddCarActivity addCarActivity) {
        activity = addCarActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];
                if (result) {
                    CarListBean car = (CarListBean) data[2];
                    // Only a car flagged as default is saved to PreferenceStore; other cars are
                    // only announced.
                    if (car.dftFlag) {
                        PreferenceStore.saveCar(activity.context, car);
                    }
                    activity.showToast("添加成功");
                    Intent intent;
                    Class<?> back;
                    // type: "1" 首页服务, "2" 服务列表, "3" 首页服务标签, 其他为我的爱车
                    if ("1".equals(activity.type)) {
                        intent = new Intent("com.ellavel.czj.HOMECARADD");
                        intent.putExtra("type", 2);
                        back = HomepageActivity.class;
                    } else if ("2".equals(activity.type)) {
                        intent = new Intent("com.ellavel.czj.SERVICECARADD");
                        back = ServiceListActivity.class;
                    } else if ("3".equals(activity.type)) {
                        intent = new Intent("com.ellavel.czj.HOMESERVICECARADD");
                        back = MainActivity.class;
                    } else {
                        intent = new Intent("com.ellavel.czj.CARLISTADD");
                        back = MyCarlistActivity.class;
                    }
                    // The navigation call is made before the broadcast is sent.
                    ActivityNavigator.backTo(activity.context, back);
                    activity.sendBroadcast(intent);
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
