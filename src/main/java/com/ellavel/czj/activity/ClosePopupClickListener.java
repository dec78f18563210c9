/*
 * Click handler that dismisses the given popup window, but only while it is showing, so a tap
 * after it has closed does nothing.
 */
package com.ellavel.czj.activity;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 隐藏选择图片框
 */
class ClosePopupClickListener implements View.OnClickListener {
    final Activity activity;
    private final PopupWindow window;

    ClosePopupClickListener(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
