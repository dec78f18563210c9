/*
 * Applies a set-default-car result after dismissing the progress dialog. On success it makes the
 * car at arg1 the only one flagged as default, saves it through PreferenceStore and refreshes the
 * list; otherwise it shows a toast.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.utils.PreferenceStore;

// 设置车辆默认handler
class CarSetDefaultHandler extends Handler {
    final MyCarlistActivity activity;

    CarSetDefaultHandler(MyCarlistActivity myCarlistActivity) {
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
                    // All flags are cleared first so exactly one car ends up marked as default.
                    // For example, with four cars and arg1 = 1, only index 1 stays true.
                    for (int i = 0; i < activity.carAdapter.getAll().size(); i++) {
                        activity.carAdapter.getAll().get(i).dftFlag = false;
                    }
                    activity.carAdapter.getAll().get(msg.arg1).dftFlag = true;
                    PreferenceStore.saveCar(activity.context, activity.carAdapter.getAll().get(msg.arg1));
                    activity.carAdapter.notifyDataSetChanged();
                    activity.showToast("");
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
