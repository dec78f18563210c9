/*
 * Applies a car-delete result. DelCarTask passes the deleted position in arg1 and, when the
 * deleted car was the default, the position of the replacement default in arg2 (-1 when there is
 * none). On success the handler clears or moves the stored default car, removes the row, refreshes
 * the list and shows the no-data view once the list is empty.
 */
package com.ellavel.czj.activity;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.utils.PreferenceStore;

// 删除车辆的handler
class CarDeleteHandler extends Handler {
    final MyCarlistActivity activity;

    CarDeleteHandler(MyCarlistActivity myCarlistActivity) {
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
                    if (activity.carAdapter.getAll().get(msg.arg1).dftFlag) {
                        PreferenceStore.clearCar(activity.context);
                    }
                    // arg2 is an index into the list before removal, so it is used before
                    // remove(arg1) shifts later items down. For example, deleting index 0 with
                    // replacement 1 flags index 1, which becomes index 0 after the removal.
                    if (msg.arg2 != -1) {
                        activity.carAdapter.getAll().get(msg.arg2).dftFlag = true;
                        PreferenceStore.saveCar(activity.context, activity.carAdapter.getAll().get(msg.arg2));
                    }
                    activity.carAdapter.getAll().remove(msg.arg1);
                    activity.carAdapter.notifyDataSetChanged();
                    if (activity.carAdapter.getAll().size() == 0) {
                        activity.loadDataNodata();
                    }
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
