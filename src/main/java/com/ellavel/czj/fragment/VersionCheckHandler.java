/*
 * Handles a version-check result for the home screen: if the server's versionNo is greater than
 * the number carried in arg1, the update popup is shown.
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

import com.ellavel.czj.entity.VersionInfoBean;
import com.ellavel.czj.utils.Utils;

class VersionCheckHandler extends Handler {
	final HomeRecommendFragment owner;

	VersionCheckHandler( HomeRecommendFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void handleMessage( Message msg ) {
		// Only code 200 is handled; other codes and unsuccessful results do nothing.
		switch( msg.what ) {
		case 200:
			Object[] result = ( Object[] ) msg.obj;

			if( (Boolean) result[0] ) {
				VersionInfoBean version = (VersionInfoBean) result[2];
				if( version != null ) {
					// For optional updates the current date is stored under updatetime, whether or
					// not a newer version is offered; forced updates skip this. For example, with
					// arg1 12 and versionNo 13 the popup is shown.
					if( version.enforce == 0 )
						Utils.savePreference( owner.context , "updatetime" , Utils.getCurrentDate() );

					if( version.versionNo > msg.arg1 ) {
						owner.showUpdatePopupWindow( version );
					}
				}
			}
		}
	}
}
