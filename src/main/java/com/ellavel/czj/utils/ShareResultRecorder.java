/*
 * Writes the outcome of a Umeng share into the first slot of a caller-supplied array: true for
 * code 200 and false for any other code.
 */
package com.ellavel.czj.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareResultRecorder implements SnsPostListener {
	private final boolean[] results;

	/**
	 * The array is kept by reference and must have at least one element.
	 */
	ShareResultRecorder(boolean[] results) {
		this.results = results;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

		if (eCode == 200) {
			results[0] = true;
		} else {
			if (eCode == 40002) {
				results[0] = false;
			} else {
				results[0] = false;
			}
		}
	}
}
