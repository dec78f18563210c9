/*
 * Click handler that dismisses its popup when one was given. The homepage reference is stored but
 * not used in onClick.
 */
package com.ellavel.czj.utils;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	final LocationForHomepage homepage;
	private final PopupWindow popup;

	PopupDismissListener(LocationForHomepage homepage, PopupWindow popupWindow) {
		this.homepage = homepage;
		this.popup = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		if(popup!=null){
			popup.dismiss();
		}
	}
}
