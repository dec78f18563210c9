/*
 * Adapter for an endless banner. With more than one page it reports Integer.MAX_VALUE items and
 * maps each position onto the fragment's page list by modulo, so swiping wraps around. For
 * example, with three pages, position 7 shows page 7 % 3 = 1.
 */
package com.ellavel.czj.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {
	final HomeRecommendFragment owner;

	BannerPagerAdapter(  HomeRecommendFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void destroyItem( ViewGroup container , int position , Object object ) {
	}

	@Override
	public int getCount() {
		// A single page gives a count of 1, so it cannot be swiped.
		return owner.pageViews.size() == 1 ? owner.pageViews.size() : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem( ViewGroup container , int position ) {
		// The same view serves many positions and destroyItem never detaches it, so addView can
		// throw for a view that still has a parent; the exception is swallowed and the view is
		// returned as is.
		try {
			((ViewPager) container).addView( owner.pageViews.get( position % owner.pageViews.size() ) , 0 );
		} catch( Exception e ) {
		}
		return owner.pageViews.size() == 0 ? null : owner.pageViews.get( position % owner.pageViews.size() );
	}

	@Override
	public boolean isViewFromObject( View arg0 , Object arg1 ) {
		return arg0 == arg1;
	}
}
