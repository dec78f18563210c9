/*
 * Deletes one car on a worker thread. If that car is the default, the task picks the first other
 * car in the list as the new default and sends both ids to JsonUtils.delCar. The deleted position
 * goes out in arg1 and the replacement position in arg2 for CarDeleteHandler.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

// 删除车辆的线程
class DelCarTask implements Runnable {
    final MyCarlistActivity activity;
    private final int position;

    DelCarTask(MyCarlistActivity myCarlistActivity, int position) {
        activity = myCarlistActivity;
        this.position = position;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // 删除默认车辆时，取另一辆车作为新的默认车辆
            String id = "";
            // pos stays -1, and id keeps its initial value, when the deleted car is not the
            // default or is the only car. For example, deleting default index 0 of three cars
            // picks index 1.
            int pos = -1;
            if (activity.carAdapter.getAll().get(position).dftFlag) {
                for (int i = 0; i < activity.carAdapter.getAll().size(); i++) {
                    if (i != position) {
                        id = activity.carAdapter.getAll().get(i).carId;
                        pos = i;
                        break;
                    }
                }
            }
            Object[] data = JsonUtils.delCar(activity.carAdapter.getAll().get(position).carId, id, activity.context);
            msg.obj = data;
            msg.arg1 = position;
            msg.arg2 = pos;
            msg.what = 200;
        } catch (Exception e) {
            msg.what = 500;
        }
        activity.deleteHandler.sendMessage(msg);
    }
}
