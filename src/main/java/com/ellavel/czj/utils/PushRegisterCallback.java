/*
 * Receives the result of an XG push registration. On success it stores xgreg=reg and then tags the
 * device with the current city id. On failure it does nothing, so xgreg stays empty and a later
 * PushRegisterTask run registers again.
 */
package com.ellavel.czj.utils;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
	final PushRegisterTask task;
	private final Context context;
	
	PushRegisterCallback(PushRegisterTask task, Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Utils.savePreference(this.context, "xgreg", "reg");
		PushAsyncTasks.setPushTag(this.context, LocationUtils.getCityid(this.context));
	}

}
