/*
 * Acts only when its animation ends: it sets carLayout to GONE so it no longer takes space, sets
 * the list's toolbar height to itemHeight plus paddingHeight, and calls setListHeight(1). The
 * start, repeat and cancel callbacks are empty.
 */
package com.ellavel.czj.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class ServicelistAnimatorListener implements AnimatorListener {
	final ServicelistFragment fragment;
	
	ServicelistAnimatorListener(ServicelistFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		fragment.carLayout.setVisibility(View.GONE);
		fragment.listView.setmToolbarHeight
		(fragment.itemHeight+fragment.paddingHeight);
		fragment.setListHeight(1);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

}
