/*
 * Chrome client for the web view activity whose progress callback only passes each update on to
 * the default WebChromeClient handling.
 */
package com.ellavel.czj.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

	class ProgressChromeClient extends WebChromeClient {

		final AllInfoAtWebviewActivity activity;
		
		ProgressChromeClient(AllInfoAtWebviewActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(WebView view,
				int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

	}
