/*
 * Routes MineFragment's broadcasts: a user-info change redraws from stored data, a message change
 * updates the message icon, and a coupon change refetches the user from the server.
 */
package com.ellavel.czj.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellavel.czj.utils.CommonUtils;

class UserInfoReceiver extends BroadcastReceiver {
	final MineFragment owner;

	UserInfoReceiver( MineFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void onReceive( Context context , Intent intent ) {
		String action = intent.getAction();
		if( action.equals( "com.ellavel.czj.USERINFOCHANGE" ) ) {
			owner.refreshUserInfo();
		} else if( action.equals( "com.ellavel.czj.MESSAGECHANGE" ) ) {
			CommonUtils.updateVisibility( owner.context , owner.messageIcon );
		}
		// This check stands apart from the chain above, but the three actions are distinct
		// strings, so at most one branch runs per broadcast.
		if( action.equals( "com.ellavel.czj.COUPONCHANGE" ) ) {
			owner.loadUserInfo();
		}
	}
}
