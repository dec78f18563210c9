/*
 * Shows the fragment's back-to-top button once the index of the first visible list row is above 5,
 * and hides it otherwise; scroll-state changes are ignored.
 */
package com.ellavel.czj.fragment;

import android.view.View;
import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {
	final HomeRecommendFragment owner;

	HomeScrollListener( HomeRecommendFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void onScroll( AbsListView view , int firstVisibleItem , int visibleItemCount , int totalItemCount ) {
		if( firstVisibleItem > 5 ) {
			owner.backToTopButton.setVisibility( View.VISIBLE );
		} else {
			owner.backToTopButton.setVisibility( View.GONE );
		}
	}

	@Override
	public void onScrollStateChanged( AbsListView view , int scrollState ) {
	}
}
