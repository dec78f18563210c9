/*
 * One object serves both as the WebViewClient and as the timeout Runnable posted on
 * activity.messageHandler. Each page start resets failed and activity.urlLoaded and arms a single
 * delayed check. Page finish cancels that check and reports the result, while the check itself
 * stops a load that is still unfinished. failed and urlLoaded are shared by these callbacks and
 * the activity.
 */
package com.ellavel.czj.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 网页加载：链接在本WebView内打开，加载结果（what 0失败，1成功）交给messageHandler；
// 超过LOAD_TIMEOUT秒仍未加载完按失败处理
class WebViewHandler extends WebViewClient implements Runnable {
    final AllInfoAtWebviewActivity activity;
    private WebView webView;
    private boolean failed = false;

    WebViewHandler(AllInfoAtWebviewActivity allInfoAtWebviewActivity) {
        activity = allInfoAtWebviewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView = view;
        failed = false;
        activity.urlLoaded = false;
        // Removing first keeps only one pending timeout when redirects start several pages in a
        // row.
        activity.messageHandler.removeCallbacks(this);
        activity.messageHandler.postDelayed(this, AllInfoAtWebviewActivity.LOAD_TIMEOUT * 1000L);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // An error only sets the flag; the result is reported once, when onPageFinished runs.
        failed = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cancelling here keeps the timeout from sending a second, contradicting result for this
        // page.
        activity.messageHandler.removeCallbacks(this);
        activity.urlLoaded = !failed;
        activity.messageHandler.sendEmptyMessage(failed ? 0 : 1);
    }

    // 加载超时
    @Override
    public void run() {
        // A finish that already marked success makes a late run do nothing.
        if (!activity.urlLoaded) {
            failed = true;
            // webView is always set, because the only postDelayed of this runnable follows the
            // assignment in onPageStarted.
            webView.stopLoading();
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
