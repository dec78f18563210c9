// Stand-in for the Tencent XG push SDK: settings and the device token (kept in SharedPreferences).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
	static final String PREFS = "tpush";
	static boolean debug;

	public static void enableDebug(Context context, boolean enable) {
		debug = enable;
	}

	/** The token given at registration, null before. */
	public static String getToken(Context context) {
		return prefs(context).getString("token", null);
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
