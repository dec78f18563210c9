/*
 * Declares a single method through which a caller is handed a Bitmap.
 */
package com.ellavel.czj.callback;

import android.graphics.Bitmap;

public interface ImageCallback {
	public void getImage(Bitmap bitmap);
}
