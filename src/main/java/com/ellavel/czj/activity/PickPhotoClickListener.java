/*
 * Click handler in the image-choice popup. It dismisses the popup if it is showing, then asks the
 * UriPathResolver singleton to start picking a photo for that activity.
 */
package com.ellavel.czj.activity;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.ellavel.czj.utils.UriPathResolver;

// 选取图库图片
class PickPhotoClickListener implements View.OnClickListener {
    final Activity activity;
    private final PopupWindow window;

    PickPhotoClickListener(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (window.isShowing())
            window.dismiss();

        UriPathResolver.getInstance().pickPhoto(activity);
    }
}
