/*
 * Click handler that dismisses its popup only while it is showing. isShowing is called on the
 * popup directly, so it must not be null, unlike in PopupDismissListener.
 */
package com.ellavel.czj.utils;

import android.view.View;
import android.widget.PopupWindow;

class SimplePopupDismissListener implements View.OnClickListener {
    private final PopupWindow popup;

    SimplePopupDismissListener(PopupWindow popup) {
        this.popup = popup;
    }
    
    @Override
    public void onClick(View v) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
