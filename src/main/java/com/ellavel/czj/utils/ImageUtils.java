/*
 * Supplies the shared folder and file used for photos to upload, and passes a bitmap returned in
 * an intent's data extra to an ImageCallback.
 */
package com.ellavel.czj.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.ellavel.czj.callback.ImageCallback;

import java.io.File;

/**
 * 拍照、裁剪图片用到的文件
 */
public class ImageUtils {

	/**
	 * 上传图片的目录 /CZJ/headImg/，不存在时创建
	 */
	public static String getUploatFilePath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "/CZJ/headImg/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	/**
	 * 相机拍照保存的文件
	 */
	public static File getUploadFile() {
		// Every capture uses the same file name, so a new photo replaces the previous one.
		return new File(getUploatFilePath(), "faceImg.jpg");
	}

	/**
	 * 取出裁剪返回的图片(return-data)，交给回调
	 */
	public static void getImageToView(Intent data, ImageCallback callback) {
		Bundle extras = data.getExtras();
		// Nothing reaches the callback when the intent has no extras or no bitmap under data.
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				callback.getImage(photo);
			}
		}
	}
}
