/*
 * Copies the items currently under the two wheels into the activity's prefix and suffix text
 * views, then closes the popup. Each wheel's current index must lie inside its paired items array,
 * prefixItems for the first wheel and suffixItems for the second.
 */
package com.ellavel.czj.activity;

import android.view.View;

import com.ellavel.czj.view.wheelview.WheelView;

// 确定所选的车牌前缀（省份简称）和字母
class WheelConfirmListener implements View.OnClickListener {
    final AddCarActivity activity;
    private final WheelView prefixWheel;
    private final WheelView suffixWheel;

    WheelConfirmListener(AddCarActivity addCarActivity, WheelView prefix, WheelView suffix) {
        activity = addCarActivity;
        prefixWheel = prefix;
        suffixWheel = suffix;
    }

    @Override
    public void onClick(View v) {
        activity.prefixText.setText(activity.prefixItems[prefixWheel.getCurrentItem()]);
        activity.suffixText.setText(activity.suffixItems[suffixWheel.getCurrentItem()]);
        activity.popupWindow.dismiss();
    }
}
