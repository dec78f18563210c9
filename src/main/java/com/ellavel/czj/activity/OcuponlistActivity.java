/*
 * Shows available coupons for an order and returns the chosen one to the caller. The caller passes
 * the order total as the total extra. After a background load through CouponLoadTask the list is
 * bound with CouponAdapter. A tap either refuses a coupon whose minimum spend is not met or
 * finishes with result code 1005, carrying the coupon as the bean extra.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CouponAdapter;
import com.ellavel.czj.entity.OcuponlistBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OcuponlistActivity extends BaseFragmentActivity implements
		XListViewRefreshListener {

	XListView listView = null;
	List<OcuponlistBean> coupons = new ArrayList<OcuponlistBean>();
	private CouponAdapter adapter = null;
	private float totalMoney = 0.0f;
	SumitOrderInfoBean orderInfo = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new CouponLoadHandler(OcuponlistActivity.this);

	private void loadData(int type) {
		Thread thread = new Thread(new CouponLoadTask(OcuponlistActivity.this,
				type));
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_list_layout);
		// Defaults to 0 when absent, which makes every type 1 coupon with a positive validMoney
		// fail the check in onClick.
		totalMoney = getIntent().getFloatExtra("total", 0.0f);
		orderInfo = (SumitOrderInfoBean) getIntent().getSerializableExtra("bean");
		initDataShowlayout();
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("优惠券");
		setLeftView(R.drawable.back, false);

		listView = (XListView) findViewById(R.id.coupon_xlistView);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// Both pull gestures are switched off here; the initial load comes from
		// readDataFromService with type 0.
		listView.setPullRefreshEnable(false);
		readDataFromService();
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataNodata() {
		super.loadDataNodata();
		statusText.setText("木有可用的优惠券~~");
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		adapter = new CouponAdapter(context, coupons, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.coupon_item:
			OcuponlistBean bean = (OcuponlistBean) view.getTag();
			// Only type 1 coupons have a minimum spend. With validMoney 100 and a total of 80, the
			// toast is shown and the screen stays open, while a total of 120 falls through and
			// returns the coupon.
			if (bean.type == 1) {
				if (bean.validMoney > totalMoney) {
					showToast("使用该券必须满"+bean.validMoney+"元");
					break;
				}
			}

			Intent intent = new Intent();
			intent.putExtra("bean", bean);
			setResult(1005, intent);
			finish();
			break;
		}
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
}
