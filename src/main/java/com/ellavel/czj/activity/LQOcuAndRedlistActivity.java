/*
 * List of coupons and red packets to claim. When opened with type 1 from a message, onCreate
 * records that message through the two DAOs before loading. readDataFromService and
 * pull-to-refresh start LoadListTask on a new thread with action 0 or 1, and loadDataSuccess shows
 * coupons through a new adapter. Tapping an icon starts ReceiveCouponTask for the row index in its
 * tag. Going back from the title bar or with the back key may open HomepageActivity first.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CouponPacketAdapter;
import com.ellavel.czj.application.MyApplication;
import com.ellavel.czj.db.MessageListDao;
import com.ellavel.czj.db.MessageListNoReadDao;
import com.ellavel.czj.entity.CouponAndPacketListBeaan;
import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LQOcuAndRedlistActivity extends BaseFragmentActivity implements XListViewRefreshListener {
	XListView listView = null;
	/**
	 * loadDataSuccess wraps this list in a new adapter on each success.
	 */
	List<CouponAndPacketListBeaan> coupons = new ArrayList<CouponAndPacketListBeaan>();
	CouponPacketAdapter couponAdapter = null;

	/**
	 * 1 means the screen was opened from a message. It comes from the "type" extra, which defaults
	 * to 0.
	 */
	private int listType = 0;
	private MessageListBean message = null;
	private MessageListDao messageDao = null;
	private MessageListNoReadDao messageReadDao = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new ReceiveCouponHandler(this);

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new CouponListHandler(this);

	/** When opened from a message, stores it and drops it from the unread list. */
	private void markMessageRead() {
		if (listType == 1) {
			message = (MessageListBean) getIntent().getSerializableExtra("info");
			try {
				// The message is inserted, and its unread entry is deleted by user id and time.
				// Any failure is ignored, so the list still loads.
				messageDao.insert(message);
				messageReadDao.deleteByChezhuidAndTime(Utils.getpreference(context, "chezhuid"), message.time);
			} catch (Exception ex) {
			}
		}
	}

	private void loadData(int action) {
		// Action 0 comes from readDataFromService for the first load, and 1 from onRefresh.
		new Thread(new LoadListTask(this, action)).start();
	}
	private void backToHome() {
		// Only a screen opened from a message, with the home screen not yet started, opens
		// HomepageActivity. The screen finishes in every case.
		if (listType == 1 && !MyApplication.isStart) {
			startActivity(new Intent(context, HomepageActivity.class));
		}
		finish();
	}

	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("领取优惠券和红包");
		setLeftView(R.drawable.back_arrow_selector, false);
		listView = (XListView) findViewById(R.id.coupon_list);
		// Load-more is off and refresh is left on; onLoadMore is empty.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		readDataFromService();
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		couponAdapter = new CouponPacketAdapter(context, coupons, this);
		listView.setAdapter(couponAdapter);
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	private void receiveCoupon(int index) {
		showProgressDialog("正在领取...");
		new Thread(new ReceiveCouponTask(this, index)).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftView:
			backToHome();
			break;
		case R.id.icon:
			// The icon's tag holds the row index as an Integer.
			receiveCoupon((Integer) v.getTag());
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_coupon_list);
		// Both DAOs must exist before markMessageRead uses them.
		messageDao = new MessageListDao(context);
		messageReadDao = new MessageListNoReadDao(context);
		listType = getIntent().getIntExtra("type", 0);
		markMessageRead();
		initDataShowlayout();
	}

	@Override
	public void onRefresh() {
		loadData(1);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadData(0);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key takes the same path as the title bar's left view.
			backToHome();
		}
		return false;
	}
}
