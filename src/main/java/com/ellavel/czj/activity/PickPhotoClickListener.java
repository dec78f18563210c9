package com.ellavel.czj.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.ellavel.czj.utils.UriPathResolver;

// 选取图库图片
class PickPhotoClickListener implements View.OnClickListener {
    final MyCarlistActivity activity;
    private final PopupWindow window;

    PickPhotoClickListener(MyCarlistActivity myCarlistActivity, PopupWindow popupWindow) {
        activity = myCarlistActivity;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (window.isShowing())
            window.dismiss();

        UriPathResolver.getInstance().pickPhoto(activity);
    }
}
