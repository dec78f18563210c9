/*
 * Drives the drawer animations for the web view activity. While a drawer tagged LEFT slides, the
 * main content, taken as child 0 of the activity's drawerLayout, is shifted right by the same
 * fraction of the drawer's width. Once a drawer is fully open, the content and the drawer are both
 * animated further across, and the activity finishes when the content animation ends.
 */
package com.ellavel.czj.activity;

import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

	class DrawerStateListener implements DrawerListener {

		final AllInfoAtWebviewActivity activity;

		DrawerStateListener(AllInfoAtWebviewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDrawerClosed(View drawerView) {
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			View container = activity.drawerLayout.getChildAt(0);
			AnimatorSet animatorSet = new AnimatorSet();
			// Moves the content from the drawer's width to the content's own width in 100 ms; for
			// example, a 300 px drawer with 1080 px content slides from 300 to 1080.
			animatorSet.playTogether(ObjectAnimator.ofFloat(container,
					"translationX",
					new float[] { drawerView.getMeasuredWidth(),
							container.getMeasuredWidth() }).setDuration(100));
			animatorSet.start();

			AnimatorSet drawerAnimatorSet = new AnimatorSet();
			// Gives the drawer the same start and end offsets, so the drawer and the content leave
			// together.
			drawerAnimatorSet.playTogether(ObjectAnimator.ofFloat(drawerView,
					"translationX",
					new float[] { drawerView.getMeasuredWidth(),
							container.getMeasuredWidth() }).setDuration(100));
			drawerAnimatorSet.start();

			// The close listener calls finish on the activity when this content animation ends.
			animatorSet.addListener(new DrawerCloseAnimListener(this));
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			View container = activity.drawerLayout.getChildAt(0);
			Object tag = drawerView.getTag();
			// The drawer view must carry a non-null tag, because equals is called on it; drawers
			// with other tags leave the content in place.
			if (tag.equals("LEFT")) {
				int distance = drawerView.getMeasuredWidth();
				// Offset grows with the slide fraction; for example, a 300 px drawer at offset 0.5
				// moves the content 150 px.
				ViewHelper.setTranslationX(container, distance * slideOffset);
				container.invalidate();
			}
		}

		@Override
		public void onDrawerStateChanged(int newState) {

		}

	}
