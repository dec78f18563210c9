/*
 * Click listener that dismisses the popup window it was built with; when that popup is null, a
 * click does nothing.
 */
package com.ellavel.czj.activity;

import android.view.View;
import android.widget.PopupWindow;

	class PopupDismissListener implements View.OnClickListener {

		final AllInfoAtWebviewActivity activity;
		private final PopupWindow popupWindow;
		
		PopupDismissListener(AllInfoAtWebviewActivity activity, PopupWindow popupWindow) {
			this.activity = activity;
			this.popupWindow = popupWindow;
		}

		@Override
		public void onClick(View v) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
		
	}
