/*
 * Handles the confirm click for cancelling the order at the bound position: it closes and clears
 * the cancel popup first, then passes the position to the fragment's cancelOrder.
 */
package com.ellavel.czj.fragment;

import android.view.View;

class OrderOptionClickListener implements View.OnClickListener {
	final OrderListFragment fragment;
	private final int position;
	
	OrderOptionClickListener(OrderListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.cancelPopup != null) {
			fragment.cancelPopup.dismiss();
			fragment.cancelPopup = null;
		}
		fragment.cancelOrder(position);
	}

}
