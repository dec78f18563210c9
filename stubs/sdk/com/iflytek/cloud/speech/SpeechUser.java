// Stand-in for the iFlytek MSC speech SDK: the login to the speech service; no service is
// reached, so a login completes at once without error.
package com.iflytek.cloud.speech;

import android.content.Context;

public class SpeechUser {
	private static final SpeechUser user = new SpeechUser();

	public static SpeechUser getUser() {
		return user;
	}

	public boolean login(Context context, String userName, String password, String params, SpeechListener listener) {
		// The arguments are ignored, and the listener completes before login returns.
		listener.onCompleted(null);
		return true;
	}
}
