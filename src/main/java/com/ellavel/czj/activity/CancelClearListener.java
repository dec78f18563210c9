/*
 * Closes MyMessagelistActivity's popup window if one is open.
 */
package com.ellavel.czj.activity;

import android.view.View;

// 取消
class CancelClearListener implements View.OnClickListener {
    final MyMessagelistActivity activity;

    CancelClearListener(MyMessagelistActivity myMessagelistActivity) {
        activity = myMessagelistActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            // Clearing the field marks that no popup is open, and the null check makes a second
            // click do nothing.
            activity.popupWindow = null;
        }
    }
}
