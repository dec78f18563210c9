/*
 * Builds a centered loading dialog that shows an animated image and an optional message. The
 * constructor inflates the layout, finds both views and registers a DialogShowListener. That
 * listener reads the package-private fields below to start the animation and reapply the message
 * on every show.
 */
package com.ellavel.czj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.R;

/**
 * loading窗口
 * 
 * 
 */
public class LoadingDialog extends Dialog {
	/**
	 * Holds the constructor's message and is read by DialogShowListener on each show; setMessage
	 * does not update it.
	 */
	String message;
	TextView messageView;
	ImageView loadingView;

	public LoadingDialog(Context context) {
		// An empty message leaves the layout's default text in place.
		this(context, "");
	}

	public LoadingDialog(Context context, String message) {
		this(context, R.style.Dialog_Loading, message);
	}

	private LoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		this.message = message;
		// Must run before the findViewById calls, which return null until the content view exists.
		setContentView(R.layout.loading_dialog_layout);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		messageView = (TextView) findViewById(R.id.dlg_message);
		loadingView = (ImageView) findViewById(R.id.loading_animation);
		if (messageView != null && !TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
		// Passes this dialog so the listener can reach message, messageView and loadingView.
		setOnShowListener(new DialogShowListener(this));
	}

	/**
	 * Changes only the shown text; if the constructor message is non-empty, the next show puts
	 * that message back.
	 */
	public void setMessage(String msg) {
		if (messageView != null && !TextUtils.isEmpty(msg)) {
			messageView.setText(msg);
		}
	}

	@Override
	public void onBackPressed() {
		// 点击返回键关闭Dialog
		super.onBackPressed();
		// Dialog.onBackPressed cancels only when the dialog is cancelable, so dismiss also closes
		// a non-cancelable dialog.
		dismiss();
	}

	/**
	 * Empty override, so focus changes trigger no behavior from the superclass.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 焦点变化不做处理
	}

	@Override
	public void setOnDismissListener(OnDismissListener listener) {
		super.setOnDismissListener(listener);
		if (loadingView != null) {
			// Runs when a dismiss listener is installed, not at dismissal, and clears only view
			// animations on the image.
			loadingView.clearAnimation();
		}
	}

}
