/*
 * Finishes the owning activity when the animation this listener is attached to ends; start, repeat
 * and cancel callbacks do nothing.
 */
package com.ellavel.czj.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

	 class DrawerCloseAnimListener implements AnimatorListener {

		final DrawerStateListener drawerListener;
		
		DrawerCloseAnimListener(DrawerStateListener drawerListener) {
			this.drawerListener = drawerListener;
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Reaches the activity through the drawer listener's field, so the screen closes only
			// after the content has slid off.
			drawerListener.activity.finish();
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationStart(Animator animation) {

		}

	}
