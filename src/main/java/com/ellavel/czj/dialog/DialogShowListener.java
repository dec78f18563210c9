/*
 * Starts the loading animation and restores the stored message each time its LoadingDialog is
 * shown.
 */
package com.ellavel.czj.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;

class DialogShowListener implements DialogInterface.OnShowListener {
	final LoadingDialog dialog;

	DialogShowListener(LoadingDialog loadingDialog) {
		this.dialog = loadingDialog;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// The cast requires the loading image's drawable to be an AnimationDrawable, or a
		// ClassCastException is thrown on show.
		AnimationDrawable animationDrawable = (AnimationDrawable) this.dialog.loadingView
				.getDrawable();
		// An empty or null stored message leaves whatever text the view already shows.
		if (!TextUtils.isEmpty(this.dialog.message)) {
			this.dialog.messageView.setText(this.dialog.message);
		}
		animationDrawable.start();
	}
}
