/*
 * Watches each gesture in dispatchTouchEvent before passing it on unchanged. On down it stops the
 * parent from intercepting. After the first move beyond touch slop it hands vertical drags back to
 * the parent, and an up with no drag counts as a tap on the current page.
 */
package com.ellavel.czj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Banner pager inside a list header: keeps horizontal drags from the list and reports a tap
 * (down and up without a drag) as onSingleTouch(getCurrentItem()).
 */
public class ChildViewPager extends ViewPager {

	private OnSingleTouchListener onSingleTouchListener;
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean dragged;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener l) {
		onSingleTouchListener = l;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragged = false;
			// Claimed at once so the list cannot take the gesture before its direction is known.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// Decided once per gesture: e.g. dx 30 with dy 10 keeps the drag in the pager, while
			// dx 10 with dy 30 lets the list intercept.
			if (!dragged && (dx > touchSlop || dy > touchSlop)) {
				dragged = true;
				// A vertical drag belongs to the list around the pager.
				getParent().requestDisallowInterceptTouchEvent(dx >= dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged && onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch(getCurrentItem());
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
