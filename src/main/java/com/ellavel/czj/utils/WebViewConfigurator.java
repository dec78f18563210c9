/*
 * Prepares a WebView for a page that calls back into the app, then loads the url. It enables
 * JavaScript, gives page script the supplied object as czj, and turns on DOM storage, the app
 * cache and database storage in private app directories. All settings are applied before loadUrl,
 * so the first page load already uses them.
 */
package com.ellavel.czj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewConfigurator {
    
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
    public static void configure(Context context, WebView webView, String url, Object webInterface) {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.requestFocus();
        // Page script reaches webInterface through the global name czj.
        webView.addJavascriptInterface(webInterface, "czj");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        
        //html5
        ws.setDomStorageEnabled(true); 
        // getDir creates the directory, named app_cache, in the app's private data area if it is
        // missing and returns it; its path becomes the app cache location.
        String appCachePath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();  
        ws.setAppCachePath(appCachePath); 
        ws.setAllowFileAccess(true);  
        ws.setAppCacheEnabled(true);  
        // LOAD_DEFAULT uses cached content while it is valid and otherwise fetches from the
        // network.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        ws.setDatabaseEnabled(true);
        // Uses a separate private directory, app_database, for web database storage.
        String databasePath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();  
        ws.setDatabasePath(databasePath);  
        
        webView.loadUrl(url);
    }
}
