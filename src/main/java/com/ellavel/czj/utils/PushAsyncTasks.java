/*
 * Each call starts a new, unpooled thread for one XG push job: registration, adding a tag or
 * removing a tag. Callers pass a city id as the tag. Nothing orders separate calls, so a delete
 * and a set started back to back may finish in either order.
 */
package com.ellavel.czj.utils;

import android.content.Context;

public class PushAsyncTasks {
	
	public static void startPushRegistration(Context context) {
		Runnable run = new PushRegisterTask(context);
		Thread t = new Thread(run);
		t.start();
	}
	
	public static void setPushTag(Context context, String cityId) {
		Runnable run = new SetPushTagTask(context, cityId);
		Thread t = new Thread(run);
		t.start();
	}
	
	public static void deletePushTag(Context context, String cityId) {
		Runnable run = new DeletePushTagTask(context, cityId);
		Thread t = new Thread(run);
		t.start();
	}
}
