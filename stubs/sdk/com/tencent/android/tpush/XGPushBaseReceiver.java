// Stand-in for the Tencent XG push SDK: the app's push receiver base. A pushed message arrives as
// a broadcast of ACTION_PUSH_MESSAGE (extras "title", "content", "custom_content") and goes to
// onTextMessage; ACTION_FEEDBACK carries the results of XGPushManager's operations.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
	static final int TYPE_REGISTER = 1;
	static final int TYPE_SET_TAG = 2;
	static final int TYPE_DEL_TAG = 3;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
					intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
		} else if (ACTION_FEEDBACK.equals(intent.getAction())) {
			int errorCode = intent.getIntExtra("errorCode", 0);
			// Only register, set-tag and delete-tag feedback is dispatched here.
			// onUnregisterResult and both notification callbacks are never called, and feedback of
			// any other type is dropped.
			switch (intent.getIntExtra("type", 0)) {
			case TYPE_REGISTER:
				onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token"), intent.getStringExtra("account")));
				break;
			case TYPE_SET_TAG:
				onSetTagResult(context, errorCode, intent.getStringExtra("tagName"));
				break;
			case TYPE_DEL_TAG:
				onDeleteTagResult(context, errorCode, intent.getStringExtra("tagName"));
				break;
			}
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
