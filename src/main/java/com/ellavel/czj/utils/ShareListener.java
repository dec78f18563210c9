/*
 * Umeng share callback. A result code of 200 optionally finishes the activity, runs the optional
 * callback and calls UmengShare.emptyHook. After any result, the listeners on the shared
 * UmengShare controller are cleared, so the next share starts with none registered.
 */
package com.ellavel.czj.utils;

import android.app.Activity;

import com.ellavel.czj.javascript.ActionCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareListener implements SnsPostListener {
	private final boolean finishOnSuccess;
	private final Activity activity;
	private final ActionCallback callback;

	ShareListener(boolean finishOnSuccess, Activity activity,
			ActionCallback callback) {
		this.finishOnSuccess = finishOnSuccess;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

		if (eCode == 200) {

			if (finishOnSuccess) {
				activity.finish();
			}

			if (callback != null) {
				callback.onAction();
			}

			UmengShare.emptyHook(activity);
		} else if (eCode == 40002 && !platform.name().equals("QQ")) {
			platform.name().equals("QZONE");
		}

		UmengShare.mController.getConfig().cleanListeners();

	}

}
