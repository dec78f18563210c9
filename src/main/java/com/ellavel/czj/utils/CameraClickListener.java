/*
 * Click handler that closes its popup and starts the system camera, returning to the activity with
 * request code 1. When an SD card is present, the camera is asked to write the photo to
 * faceImg.jpg in CZJ/headImg on external storage.
 */
package com.ellavel.czj.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    private final PopupWindow popup;
    private final Activity activity;
    
    CameraClickListener(PopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // With no SD card, no EXTRA_OUTPUT is set, so the photo is not written to the fixed file.
        if (Utils.hasSdcard()) {
            File inputPath = new File(Environment.getExternalStorageDirectory(), "/CZJ/headImg/");
            if (!inputPath.exists()) {
                // Creates every missing level of the directory path, not just the last one.
                inputPath.mkdirs();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(inputPath, "faceImg.jpg")));
        }
        // Request code 1 is the value the activity's onActivityResult must match to pick up this
        // photo.
        activity.startActivityForResult(intent, 1);
    }
}
