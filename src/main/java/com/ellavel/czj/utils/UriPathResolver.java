/*
 * Opens the image picker and turns the Uri it returns into a file path. Document Uris on API 19
 * and later are resolved by their provider, other content Uris by querying the media data column,
 * and file Uris by their path. Anything unresolved gives null.
 */
package com.ellavel.czj.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 从图库选图，以及把选中图片的Uri换成文件路径
 */
public class UriPathResolver {
	private static final UriPathResolver instance = new UriPathResolver();

	public static UriPathResolver getInstance() {
		return instance;
	}

	/**
	 * 打开图库；4.4起返回文档Uri(请求码4，先用getPath换成路径)，之前返回媒体Uri(请求码3)
	 */
	public void pickPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The request code tells the caller which kind of Uri to expect: 4 on API 19 (KitKat) and
		// later, 3 before.
		activity.startActivityForResult(intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 4 : 3);
	}

	public String getPath(Context context, Uri uri) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			return getDocumentPath(context, uri);
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private String getDocumentPath(Context context, Uri uri) {
		// Document ids have the form type:id and are split at the colon; e.g. primary:DCIM/a.jpg
		// becomes DCIM/a.jpg under external storage.
		String[] split = DocumentsContract.getDocumentId(uri).split(":");
		if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
			if ("primary".equalsIgnoreCase(split[0])) {
				return Environment.getExternalStorageDirectory() + "/" + split[1];
			}
		} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
			// For media documents the part after the colon is the image row id, looked up in the
			// external images table.
			return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
		}
		return null;
	}

	private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		try {
			// Only the first row is read; finally closes the cursor whether a row was found or the
			// result was empty.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
