/*
 * Set through ChildViewPager.setOnSingleTouchListener and called on the finger-up of a tap.
 */
package com.ellavel.czj.view;

/**
 * Tap on a ChildViewPager; position is the pager's current item.
 */
public interface OnSingleTouchListener {
	void onSingleTouch(int position);
}
