/*
 * Background task that fetches one page of home data and posts it to the fragment's dataHandler.
 * The page goes in arg1 and pageSize in arg2 so the handler can tell first loads from later ones;
 * pageSize is not passed to the fetch.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

class HomeRecommendLoader implements Runnable {
	final HomeRecommendFragment owner;
	private final int page;
	private final int pageSize;

	HomeRecommendLoader( HomeRecommendFragment owner , int page , int pageSize ) {
		this.owner = owner;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.arg1 = page;
		msg.arg2 = pageSize;

		// A thrown exception gives what 500 with no payload.
		try {
			msg.obj = JsonUtils.getHome( page , owner.context );
			msg.what = 200;
		} catch( Exception e ) {
			msg.what = 500;
		}

		owner.dataHandler.sendMessage( msg );
	}
}
