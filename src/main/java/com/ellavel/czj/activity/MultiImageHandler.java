package com.ellavel.czj.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

// 图片下载完成，显示到对应的页
class MultiImageHandler extends Handler {
	final MultiImageActivity activity;

	MultiImageHandler(MultiImageActivity multiImageActivity) {
		activity = multiImageActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1111 * 10) {
			((ImageView) activity.pages.get(msg.arg1)).setImageBitmap((Bitmap) msg.obj);
		}
	}
}
