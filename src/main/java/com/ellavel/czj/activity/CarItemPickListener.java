/*
 * When MyCarlistActivity was opened with type "2", tapping a car returns the chosen entry to the
 * caller with result code 1009 and closes the screen. For any other type, taps do nothing here.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarItemPickListener implements AdapterView.OnItemClickListener {
    final MyCarlistActivity activity;

    CarItemPickListener(MyCarlistActivity myCarlistActivity) {
        activity = myCarlistActivity;
    }

    //车辆Item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //如果是从选择车辆想进来
        if ("2".equals(activity.type)) {
            Intent intent = new Intent();
            // The list position is reduced by one to get the adapter index, so position 1 maps to
            // the first car.
            intent.putExtra("bean", activity.carAdapter.getAll().get(position-1));
            activity.setResult(1009, intent);
            activity.finish();
        }
    }

}
