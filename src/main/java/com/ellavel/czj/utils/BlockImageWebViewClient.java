/*
 * Turns network image loading back on for the WebView once a page finishes, so images load only
 * after the page itself.
 */
package com.ellavel.czj.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlockImageWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		super.onPageFinished(view, url);
	}

}
