// Stand-in for the Tencent XG push SDK: registering gives a token (a random UUID kept in
// SharedPreferences), tags are kept there too; each result is also broadcast to the app's
// XGPushBaseReceiver as XGPushBaseReceiver.ACTION_FEEDBACK.
package com.tencent.android.tpush;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class XGPushManager {
	public static synchronized void registerPush(Context context, String account, XGIOperateCallback callback) {
		SharedPreferences prefs = XGPushConfig.prefs(context);
		String token = prefs.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
		}
		prefs.edit().putString("token", token).putString("account", account).commit();
		log("register " + account + " " + token);
		// The callback hears onSuccess before registerPush returns, and no server is involved,
		// whereas the SDK answers only after contacting its service.
		callback.onSuccess(token, 0);
		context.sendBroadcast(feedback(context, XGPushBaseReceiver.TYPE_REGISTER).putExtra("token", token).putExtra("account", account));
	}

	public static void setTag(Context context, String tagName) {
		changeTag(context, tagName, true);
	}

	public static void deleteTag(Context context, String tagName) {
		changeTag(context, tagName, false);
	}

	/** The tags kept for this device. */
	public static synchronized Set<String> getTags(Context context) {
		return new HashSet<String>(XGPushConfig.prefs(context).getStringSet("tags", new HashSet<String>()));
	}

	private static synchronized void changeTag(Context context, String tagName, boolean set) {
		Set<String> tags = getTags(context);
		if (set) {
			tags.add(tagName);
		} else {
			tags.remove(tagName);
		}
		XGPushConfig.prefs(context).edit().putStringSet("tags", tags).commit();
		log((set ? "setTag " : "deleteTag ") + tagName);
		context.sendBroadcast(feedback(context, set ? XGPushBaseReceiver.TYPE_SET_TAG : XGPushBaseReceiver.TYPE_DEL_TAG).putExtra("tagName", tagName));
	}

	/**
	 * Every feedback carries errorCode 0, so no operation in this stub ever reports a failure.
	 */
	private static Intent feedback(Context context, int type) {
		return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
				.putExtra("type", type).putExtra("errorCode", 0);
	}

	private static void log(String text) {
		if (XGPushConfig.debug) {
			Log.d("XGPush", text);
		}
	}
}
