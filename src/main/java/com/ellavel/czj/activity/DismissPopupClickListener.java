/*
 * Cancel handler for the car list. It dismisses the activity's popup if one is open and clears the
 * field so the same window is not dismissed again.
 */
package com.ellavel.czj.activity;

import android.view.View;

// 取消
class DismissPopupClickListener implements View.OnClickListener {
    final MyCarlistActivity activity;

    DismissPopupClickListener(MyCarlistActivity myCarlistActivity) {
        activity = myCarlistActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
    }
}
