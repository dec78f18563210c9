/*
 * Click handler for the update popup's confirm button, which starts DownloadApkService with the
 * new package URL. A forced update (enforce 1) clears the stored user and leaves the popup open;
 * otherwise the popup is dismissed first.
 */
package com.ellavel.czj.fragment;

import android.content.Intent;
import android.view.View;

import com.ellavel.czj.entity.VersionInfoBean;
import com.ellavel.czj.service.DownloadApkService;
import com.ellavel.czj.utils.PreferenceStore;

class UpdateConfirmListener implements View.OnClickListener {
	final HomeRecommendFragment owner;
	private final VersionInfoBean versionInfo;

	UpdateConfirmListener( HomeRecommendFragment owner , VersionInfoBean versionInfo ) {
		this.owner = owner;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick( View v ) {
		if( versionInfo.enforce == 1 ) {// 强制更新
			try {
				// A failure while clearing the user is ignored, so the download still starts.
				PreferenceStore.clearUser( owner.context );
			} catch( Exception e ) {
			}
		} else {
			if( owner.updatepopupWindow != null ) {
				owner.updatepopupWindow.dismiss();
			}
		}
		Intent it = new Intent( owner.context , DownloadApkService.class );
		it.putExtra( "url" , versionInfo.url );

		owner.getActivity().startService( it );
	}
}
