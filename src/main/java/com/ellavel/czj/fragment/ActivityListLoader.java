/*
 * Background task that fetches the activity list and posts it to the fragment's handler, with the
 * page number in arg1 and 200 or 500 in what.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

class ActivityListLoader implements Runnable {
	final ActivityListFragment owner;
	private final int page;

	ActivityListLoader( ActivityListFragment owner , int page ) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.arg1 = page;

		// Any exception gives code 500 with no obj, and the 500 branch of the handler reads only
		// arg1.
		try {
			msg.obj = JsonUtils.getHomeActlist( owner.context );
			msg.what = 200;
		} catch( Exception e ) {
			msg.what = 500;
		}

		owner.handler.sendMessage( msg );
	}
}
