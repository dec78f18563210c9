/*
 * Shows the list of activities in an XListView that has pull-to-refresh but no load-more. It
 * fetches data on a background thread when the view is built, on each pull refresh, and when the
 * fragment is shown again after the refresh interval has passed. Each load goes through an
 * ActivityListLoader runnable. The package-visible fields listView, adapter, handler and
 * lastRefreshTime let the loader, handler and receiver classes in this package reach the
 * fragment's state. The broadcast receiver is registered once the layout is set up and
 * unregistered in onDestroy.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.ActInfoAdapter;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

public class ActivityListFragment extends BaseFragment implements
		XListViewRefreshListener {

	private View rootView = null;
	XListView listView = null;
	ActInfoAdapter adapter = null;
	long lastRefreshTime = 0;
	/**
	 * Built with a reference to this fragment; it only gets the two actions added in
	 * registerRefreshReceiver.
	 */
	BroadcastReceiver receiver = new ActivityChangeReceiver(this);

	/**
	 * The loader thread posts its result to this handler, which it reaches through this fragment.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ActivityListHandler(this);

	/********************** 注册监听刷新 **********************************************/

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellavel.czj.HOMECARADD");
		filter.addAction("com.ellavel.czj.MESSAGECHANGE");
		// The receiver is registered on the host activity, so onDestroy also unregisters it
		// through getActivity().
		getActivity().registerReceiver(receiver, filter);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Showing the fragment again reloads in mode 0 only if CommonUtils.isTimedOut accepts
			// lastRefreshTime; hiding it never starts a load.
			if ( CommonUtils.isTimedOut(lastRefreshTime)) {
				loadActivities(0);
			}
		}
	}

	/************************ 获取推广活动数据列表 **********************************************/

	private void loadActivities(int mode) {
		// Each call starts a new thread. Mode 0 is used for the first load and for loads when the
		// fragment is shown again, and mode 1 for pull-to-refresh.
		new Thread(new ActivityListLoader(this, mode)).start();
	}

	/************************* 初始化显示控件 **********************************************/

	@Override
	public void initDataShowlayout(View view) {
		super.initDataShowlayout(view);
		setTitle("活动");
		listView = (XListView) view.findViewById(R.id.content_list);
		// Load-more stays off, which matches the empty onLoadMore below.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The first load starts only after the list view is found and wired to this listener; the
		// receiver is registered last.
		readDataFromService();
		registerRefreshReceiver();
	}

	/************************* 覆盖加载数据的方法 **********************************************/

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
	}

	/********************* 重写的 fragment生命周期方法（意义相同） **********************************************/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_activity, null);
		initDataShowlayout(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	/********************* 实现上下拉刷新监听接口 **********************************************/
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		loadActivities(1);
	}

	/******************** 覆盖初次启动读取数据的方法 **********************************************/
	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadActivities(0);
	}
}
