/*
 * Shows a store promotion in a web view. The page address carries the stored "chezhuid" preference
 * and the recommendId of the RecommendsInfoBean passed as the "info" extra, and a JavaScript
 * bridge is attached.
 */
package com.ellavel.czj.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.RecommendsInfoBean;
import com.ellavel.czj.javascript.StoreActJavaScriptinterface;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.utils.WebViewConfigurator;
import com.ellavel.czj.view.MyWebView;

public class StoreActActivity extends BaseFragmentActivity {

	private MyWebView webView = null;
	private RecommendsInfoBean recommendInfo = null;
	@Override
	public void initData() {
		super.initData();
		setTitleText("活动详情");
		setLeftView(R.drawable.icon_ruturn, false);
		webView = (MyWebView) findViewById(R.id.web_view);
		WebViewConfigurator.configure(this, webView, "https://m.carservice.example/appserver/chezhu/showStoreRecommend.do?chezhuId="
		+Utils.getpreference(context, "chezhuid")+"&recommendId="+recommendInfo.recommendId,
		new StoreActJavaScriptinterface(context));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_act);
		// Read before initData, which builds the page address from recommendInfo.recommendId.
		recommendInfo = (RecommendsInfoBean) getIntent().getSerializableExtra("info");
		initData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
}
