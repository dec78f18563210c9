/*
 * Click handler bound to one car position. It closes and clears the activity's popup if one is
 * present, then calls MyCarlistActivity.deleteCar for that position.
 */
package com.ellavel.czj.activity;

import android.view.View;

// 删除车辆
class CarDeleteClickListener implements View.OnClickListener {
    final MyCarlistActivity activity;
    private final int position;

    CarDeleteClickListener(MyCarlistActivity myCarlistActivity, int position) {
        activity = myCarlistActivity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
        activity.deleteCar(position);
    }
}
