/*
 * Single-method callback interface, so an anonymous class or lambda can implement it.
 */
package com.ellavel.czj.view;

import android.view.View;

/**
 * Tap on an image view, at view coordinates x, y.
 */
public interface ViewTapListener {
	void onViewTap(View view, float x, float y);
}
