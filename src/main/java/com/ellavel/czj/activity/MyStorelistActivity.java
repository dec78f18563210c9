/*
 * Lists stores in a pull-to-refresh XListView and opens a store's web detail page when a row is
 * tapped. Loading runs on a new background thread built from ShopLoadTask with a type code: 0 for
 * the first read and 1 for a pull refresh. On success a fresh ShopListAdapter is bound over the
 * shops list.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.ShopListAdapter;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyStorelistActivity extends BaseFragmentActivity implements
		XListViewRefreshListener {

	XListView listView = null;
	/**
	 * Backing list handed to each new ShopListAdapter; the adapter is rebuilt on every successful
	 * load rather than notified.
	 */
	List<ShoplistBean> shops = new ArrayList<ShoplistBean>();
	private ShopListAdapter adapter = null;

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.shoplistitem:
			// Each row carries its ShoplistBean as its view tag; type 1 is the same code the order
			// detail screen sends with a store.
			ShoplistBean shop = (ShoplistBean) view.getTag();
			Intent intent = new Intent(context, AllInfoAtWebviewActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("info", shop);
			startActivity(intent);
		break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview_layout);
		initDataShowlayout();
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("我的门店");
		setLeftView(R.drawable.back, false);

		listView = (XListView) findViewById(R.id.xlistView);
		// Pull-to-load is switched off and onLoadMore is left empty, while onRefresh reloads with
		// type 1.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		readDataFromService();
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataNodata() {
		super.loadDataNodata();
		statusText.setText("木有消费过的门店/(ㄒoㄒ)/~~");
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		adapter = new ShopListAdapter(context, shops, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		loadData(1);
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadData(0);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ShopLoadHandler(MyStorelistActivity.this);

	private void loadData(int type) {
		Thread thread = new Thread(new ShopLoadTask(MyStorelistActivity.this, type));
		thread.start();
	}
}
