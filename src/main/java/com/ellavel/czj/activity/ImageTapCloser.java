/*
 * Tap listener that closes MultiImageActivity when the image view is tapped; the tap coordinates
 * are ignored.
 */
package com.ellavel.czj.activity;

import android.view.View;

import com.ellavel.czj.view.ViewTapListener;

class ImageTapCloser implements ViewTapListener {
    final MultiImageActivity activity;

    ImageTapCloser(MultiImageActivity multiImageActivity) {
        activity = multiImageActivity;
    }

    @Override
    public void onViewTap(View view, float x, float y) { activity.finish(); }
}
