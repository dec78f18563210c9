/*
 * Uploads a new image for one car on a worker thread. The car's index is read from the "changepos"
 * preference, and that car's carId and the image path go to JsonUtils.changeCarPic. The outcome is
 * posted to changePicHandler with the index in arg1.
 */
package com.ellavel.czj.activity;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.Utils;

// 修改车辆图线程
class ChangeCarPicTask implements Runnable {
    final MyCarlistActivity activity;
    private final String picPath;

    ChangeCarPicTask(MyCarlistActivity myCarlistActivity, String path) {
        activity = myCarlistActivity;
        picPath = path;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // A missing or non-numeric preference value, or an index outside carList, throws here
            // and is reported as code 500.
            int changepos = Integer.parseInt(Utils.getpreference(activity.context, "changepos"));
            Object[] data = JsonUtils.changeCarPic(activity.carList.get(changepos).carId, picPath, activity.context);
            msg.obj = data;
            msg.arg1 = changepos;
            msg.what = 200;
        } catch (Exception e) {
            System.out.println("========changeposchangepos============" + e.toString());
            msg.what = 500;
        }
        activity.changePicHandler.sendMessage(msg);
    }
}
