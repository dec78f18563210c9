/*
 * Applies the result of a car image upload. On success with a returned bean, it copies icon and
 * iconBig into the car at arg1, refreshes the list and, for the default car, also saves the new
 * icon under the "modelIcon" preference. A null bean, a server error or an exception each end in a
 * toast instead.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.ChangeCarpicInfoBean;
import com.ellavel.czj.utils.Utils;

// 修改车辆图片的handler
class ChangeCarPicHandler extends Handler {
    final MyCarlistActivity activity;

    ChangeCarPicHandler(MyCarlistActivity myCarlistActivity) {
        activity = myCarlistActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();
        switch (msg.what) {
            case 200:
                Object[] data = (Object[]) msg.obj;
                boolean result = (Boolean) data[0];

                if (result) {
                    ChangeCarpicInfoBean bean = (ChangeCarpicInfoBean) data[2];
                    if (bean != null) {
                        activity.carAdapter.getAll().get(msg.arg1).icon = bean.icon;
                        activity.carAdapter.getAll().get(msg.arg1).iconBig = bean.iconBig;
                        activity.carAdapter.notifyDataSetChanged();
                        // The preference copy is written only for the default car; a change to any
                        // other car only updates the list row.
                        if (activity.carAdapter.getAll().get(msg.arg1).dftFlag) {
                            Utils.savePreference(activity.context, "modelIcon", bean.icon + "");
                        }
                        activity.showToast("");
                    } else {
                        activity.showToast("");
                    }

                } else {
                    activity.showToast(data[1] + "");
                }
                break;
            case 500:
                activity.showToast("");
                break;
        }
    }

}
