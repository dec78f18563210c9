/*
 * Click handler in the image-choice popup. It dismisses the popup and opens the camera with
 * request code 1, under which the result comes back to the activity. When an SD card is present,
 * the capture is directed to faceImg.jpg in the ImageUtils upload folder.
 */
package com.ellavel.czj.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.ellavel.czj.utils.ImageUtils;
import com.ellavel.czj.utils.Utils;

import java.io.File;

// 启动相机拍照
class TakePhotoClickListener implements View.OnClickListener {
    final Activity activity;
    private final PopupWindow window;

    TakePhotoClickListener(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (window.isShowing())
            window.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Without an SD card no EXTRA_OUTPUT is set, so the camera app returns only a small
        // thumbnail in the result Intent instead of writing a file.
        if (Utils.hasSdcard()) {
            File file = new File(ImageUtils.getUploatFilePath(), "faceImg.jpg");
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        activity.startActivityForResult(intent, 1);
    }
}
