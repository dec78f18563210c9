/*
 * Page listener for the home banner. On selection it records the index in the fragment and updates
 * the dot indicator, and while scrolling it suppresses the pager's edge glow. The edge effects are
 * read from the ViewPager's private fields by reflection, once, in the constructor.
 */
package com.ellavel.czj.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import java.lang.reflect.Field;

class BannerPageListener implements ViewPager.OnPageChangeListener {
	final HomeRecommendFragment owner;
	private EdgeEffectCompat leftEdge;

	private EdgeEffectCompat rightEdge;

	public BannerPageListener( HomeRecommendFragment owner ) {
		this.owner = owner;
		try {
			// getDeclaredField looks only at the runtime class itself, so a ViewPager subclass
			// makes this throw; the catch then leaves both edges null and glow suppression is
			// skipped.
			Field leftF = owner.viewPager.getClass().getDeclaredField( "mLeftEdge" );
			Field rightF = owner.viewPager.getClass().getDeclaredField( "mRightEdge" );
			if( leftF != null && rightF != null ) {
				leftF.setAccessible( true );
				rightF.setAccessible( true );
				leftEdge = (EdgeEffectCompat) leftF.get( owner.viewPager );
				rightEdge = (EdgeEffectCompat) rightF.get( owner.viewPager );
			}
		} catch( Exception e ) {
			e.printStackTrace();
		} 
	}

	@Override
	public void onPageScrollStateChanged( int arg0 ) {

	}

	@Override
	public void onPageScrolled( int arg0 , float arg1 , int arg2 ) {
		if( leftEdge != null && rightEdge != null ) {
			leftEdge.finish();
			rightEdge.finish();
			// A zero size keeps the glow from drawing again after finish.
			leftEdge.setSize( 0 , 0 );
			rightEdge.setSize( 0 , 0 );
		}

	}

	@Override
	public void onPageSelected( int arg0 ) {
		owner.selectedIndex = arg0;
		// The dots are updated only when there are more than two pages.
		if( owner.pageViews.size() > 2 ) {
			owner.selectDot( arg0 );
		}
	}
}
