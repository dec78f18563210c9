/*
 * Forwards every broadcast it receives to owner.onRefresh, whatever the intent's action or extras.
 * Which broadcasts arrive is decided where the receiver is registered.
 */
package com.ellavel.czj.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the activity list (as a pull-to-refresh, mode 1) when the city changes or messages
 * change.
 */
class ActivityChangeReceiver extends BroadcastReceiver {
	final ActivityListFragment owner;

	ActivityChangeReceiver( ActivityListFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void onReceive( Context context , Intent intent ) {
		owner.onRefresh();
	}
}
