/*
 * Click handler for the update popup's cancel button. It closes the popup, and when the update is
 * forced (enforce 1) it also finishes the host activity.
 */
package com.ellavel.czj.fragment;

import android.view.View;

import com.ellavel.czj.entity.VersionInfoBean;

class UpdateDismissListener implements View.OnClickListener {
	final HomeRecommendFragment owner;
	private final VersionInfoBean versionInfo;

	UpdateDismissListener( HomeRecommendFragment owner , VersionInfoBean versionInfo ) {
		this.owner = owner;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick( View v ) {
		if( owner.updatepopupWindow != null ) {
			owner.updatepopupWindow.dismiss();
		}

		if( versionInfo.enforce == 1 ) { // 强制更新,并且退出
			owner.getActivity().finish();
		}
	}
}
