/*
 * Registers the device with XG push under the stored chezhuid. This happens only when an account
 * id is stored and the xgreg marker is still empty, and the result goes to PushRegisterCallback.
 */
package com.ellavel.czj.utils;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

class PushRegisterTask implements Runnable {
	private final Context appContext;
	
	
	PushRegisterTask(Context context) {
		this.appContext = context;
	}

	@Override
	public void run() {
		try {
			// Turns on XG debug output for the application context on every run, whether or not
			// registration follows.
			XGPushConfig.enableDebug(appContext.getApplicationContext(), true);
			// Both checks read preference text. chezhuid must be non-empty and xgreg empty, so
			// once the callback stores xgreg the device does not register again until that key is
			// cleared.
			if (!"".equals(Utils.getpreference(appContext, "chezhuid"))
					&& "".equals(Utils.getpreference(appContext, "xgreg"))) {
				// The returned token is not kept.
				XGPushConfig.getToken(appContext.getApplicationContext());
				XGPushManager.registerPush(appContext.getApplicationContext(),
						Utils.getpreference(appContext, "chezhuid"),
						new PushRegisterCallback(this, appContext));
			}
		} catch (Exception e) {
			
		}
	}

}
