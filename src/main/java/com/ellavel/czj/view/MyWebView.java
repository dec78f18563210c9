/*
 * Subclass with only the layout-inflation constructor, so it adds no behaviour to WebView.
 */
package com.ellavel.czj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView declared by name in layouts.
 */
public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
