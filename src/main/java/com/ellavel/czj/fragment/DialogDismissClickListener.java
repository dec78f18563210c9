/*
 * Closes the order fragment's cancel popup and clears the field, so a second click, or a later
 * OrderOptionClickListener, finds nothing left to dismiss.
 */
package com.ellavel.czj.fragment;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final OrderListFragment fragment;
	
	DialogDismissClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.cancelPopup != null) {
			fragment.cancelPopup.dismiss();
			fragment.cancelPopup = null;
		}
	}

}
