/*
 * Timer step for the banner: it advances the shared selectedIndex and asks the banner handler to
 * move the pager to that index on the handler's thread.
 */
package com.ellavel.czj.fragment;

class BannerAutoScroll implements Runnable {
	final HomeRecommendFragment owner;

	BannerAutoScroll( HomeRecommendFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Locking on viewPager orders the increment against any other code that synchronizes on
		// the same pager.
		synchronized( owner.viewPager ) {
			owner.selectedIndex++;
			owner.versionHandler.obtainMessage().sendToTarget();
		}
	}
}
