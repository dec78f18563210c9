/*
 * Moves the banner pager to the fragment's current selectedIndex; the message content is ignored,
 * so any message means "sync the pager to the index".
 */
package com.ellavel.czj.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final HomeRecommendFragment owner;

	BannerHandler( HomeRecommendFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void handleMessage( Message msg ) {
		owner.viewPager.setCurrentItem( owner.selectedIndex );
	}
}
