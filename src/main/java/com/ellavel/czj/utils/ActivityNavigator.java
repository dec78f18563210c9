/*
 * Starts an activity with clear-top and single-top flags, so an instance already on the stack is
 * reused and the activities above it finish; backTo and navigate only forward to startActivity.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 跳转到某个界面：该界面已打开时回到它，并关闭它上面的界面
 */
public class ActivityNavigator {

	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	public static void backTo(Context context, Class<?> cls) {
		startActivity(context, cls);
	}

	public static void navigate(Context context, Class<?> cls) {
		startActivity(context, cls);
	}
}
