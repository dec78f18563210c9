/*
 * Reloads MyCarlistActivity's car list through readDataFromService on any broadcast it receives,
 * ignoring the intent's contents.
 */
package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 添加车辆后刷新列表
class CarListAddReceiver extends BroadcastReceiver {
    final MyCarlistActivity activity;

    CarListAddReceiver(MyCarlistActivity myCarlistActivity) {
        activity = myCarlistActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.readDataFromService();
    }
}
