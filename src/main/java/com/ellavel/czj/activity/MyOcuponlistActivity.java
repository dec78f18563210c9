/*
 * Shows the user's coupons in a pull-to-refresh list. A load task runs on a new thread and reports
 * through its handler, and every successful load rebuilds the adapter from couponList. Page 0 is
 * used for the first load and page 1 for refresh.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CouponListAdapter;
import com.ellavel.czj.entity.OcuponlistBean;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyOcuponlistActivity extends BaseFragmentActivity implements
		XListViewRefreshListener {

	XListView listView = null;
	List<OcuponlistBean> couponList = new ArrayList<OcuponlistBean>();
	private CouponListAdapter couponAdapter = null;
	/**
	 * Initial value "0"; not otherwise used in this class.
	 */
	String couponStatus = "0";
	@SuppressLint("HandlerLeak")
	Handler handler = new MyCouponListHandler(this);

	// 加载优惠券
	private void loadCoupons(int pageNo) {
		LoadCouponsTask task = new LoadCouponsTask(this, pageNo);
		new Thread(task).start();
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("我的优惠券");
		setLeftView(R.drawable.me_back, false);

		listView = (XListView) findViewById(R.id.ocuponlistview);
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
		// Replaces the base empty-state text with a coupon-specific message.
		statusText.setText("亲，您暂时还木有优惠券~~");
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		couponAdapter = new CouponListAdapter(context, couponList);
		listView.setAdapter(couponAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocuponlist);
		initDataShowlayout();
	}

	@Override
	public void onRefresh() {
		loadCoupons(1);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadCoupons(0);
	}
}
