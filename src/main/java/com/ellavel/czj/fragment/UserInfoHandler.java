/*
 * Applies UserInfoLoader's result to MineFragment. On success it saves the user to PreferenceStore
 * and redraws the header from it; on a server error it shows the returned message.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.PreferenceStore;

class UserInfoHandler extends Handler {
	final MineFragment owner;

	UserInfoHandler( MineFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void handleMessage( Message msg ) {
		// The refresh indicator is stopped for every message code, including 500, which is
		// otherwise ignored.
		owner.listView.stopRefresh();
		switch( msg.what ) {
		case 200:
			Object[] result = ( Object[] ) msg.obj;
			if( (Boolean) result[0] ) {
				PreferenceStore.saveUserInfo( (UserInfo) result[2] , owner.context );
				owner.refreshUserInfo();
			} else {
				owner.showToast( "" + result[1] );
			}
			break;
		}
	}
}
