/*
 * Exposes @JavascriptInterface methods to page script in a WebView. moreComment decodes its JSON
 * argument into a ShoplistBean with Gson and opens the store's full comment list. buy only shows
 * the raw string in a toast.
 */
package com.ellavel.czj.javascript;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ellavel.czj.activity.StoreAllCommentActivity;
import com.ellavel.czj.entity.ShoplistBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class StoreActJavaScriptinterface {
	
	private Context context;
	
	/** 实例化Gson **/
	public Gson gson = null;
	public GsonBuilder gsonBuilder = null;

	public StoreActJavaScriptinterface(Context c) {
		this.context = c;
		// One default Gson is built per bridge and reused by every call.
		this.gsonBuilder = new GsonBuilder();
		this.gson = gsonBuilder.create();
	}

	/**
	 * 打开商铺全部评价
	 * 
	 * @param params
	 */
	@JavascriptInterface
	public void moreComment(String params) {
		ShoplistBean shopInfo = gson.fromJson(params, ShoplistBean.class);
		Intent i = new Intent(context, StoreAllCommentActivity.class);
		i.putExtra("info", shopInfo);
		context.startActivity(i);
	}

	@JavascriptInterface
	public void buy(String params){
		Toast.makeText(context, params, Toast.LENGTH_SHORT).show();
	}

}
