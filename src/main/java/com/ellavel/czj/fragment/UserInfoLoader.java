/*
 * Background task that fetches the user's info and posts it to MineFragment's userInfoHandler,
 * with what 200, or 500 and no payload if the fetch throws.
 */
package com.ellavel.czj.fragment;

import android.os.Message;

import com.ellavel.czj.utils.JsonUtils;

class UserInfoLoader implements Runnable {
	final MineFragment owner;

	UserInfoLoader( MineFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.obj = JsonUtils.getUserinfo( owner.context );
			msg.what = 200;
		} catch( Exception e ) {
			msg.what = 500;
		}
		owner.userInfoHandler.sendMessage( msg );
	}
}
