/*
 * Turns a touch that goes down and up without moving into a tap on the image page and passes it to
 * the ViewTapListener.
 */
package com.ellavel.czj.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ellavel.czj.view.ViewTapListener;

// 按下后没有移动就抬起，算作点击图片
class ImagePageTouchListener implements View.OnTouchListener {
	private final ViewTapListener listener;
	/**
	 * These hold where the finger went down. They are read when the finger lifts.
	 */
	private float downX;
	private float downY;

	ImagePageTouchListener(ViewTapListener viewTapListener) {
		listener = viewTapListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
			// A tap needs both axes to move less than the touch slop. With a slop of 8, down
			// (100,100) and up (105,103) is a tap, while up (110,100) is not.
			if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
				listener.onViewTap(v, event.getX(), event.getY());
			}
			break;
		}
		// Returning true for every event, including ACTION_DOWN, keeps the following ACTION_UP
		// coming to this listener.
		return true;
	}
}
