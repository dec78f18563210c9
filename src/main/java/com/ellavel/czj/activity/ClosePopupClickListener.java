package com.ellavel.czj.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 隐藏选择图片框
 */
class ClosePopupClickListener implements View.OnClickListener {
    final MyCarlistActivity activity;
    private final PopupWindow window;

    ClosePopupClickListener(MyCarlistActivity myCarlistActivity, PopupWindow popupWindow) {
        activity = myCarlistActivity;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
