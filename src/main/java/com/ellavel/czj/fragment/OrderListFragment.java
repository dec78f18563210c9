/*
 * Shows the orders of one type in a pull-to-refresh XListView. newInstance stores the type in the
 * arguments, and onCreateView reads it back, inflates the page and calls initDataShowlayout. That
 * builds the list and an empty adapter, then calls readDataFromService to show the loading panel
 * and fetch page 1 on a new thread. Loads and cancellations run as runnables built with this
 * fragment, which are also given to the two handler fields. Order rows send their clicks here, and
 * the position is carried in the view tag.
 */
package com.ellavel.czj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.OrderInfoActivity;
import com.ellavel.czj.activity.SubmitCommentActivity;
import com.ellavel.czj.activity.SurePayActivity;
import com.ellavel.czj.adapter.OrderAdapter;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/* 订单列表界面 */
public class OrderListFragment extends BaseFragment implements XListViewRefreshListener {

	private View rootView = null;
	XListView listView = null;
	OrderAdapter orderAdapter = null;
	/**
	 * Read from the "type" argument in onCreateView.
	 */
	int orderType;// 当前订单类型

	/**
	 * The type must be passed this way; onCreateView reads getArguments, which is null for an
	 * instance created directly.
	 */
	public static OrderListFragment newInstance(int orderType) {
		OrderListFragment instance = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", orderType);
		instance.setArguments(bundle);
		return instance;
	}

	/**
	 * Page number handed to the loader by onLoadMore; it starts at 1.
	 */
	int page = 1;
	PopupWindow cancelPopup = null;
	/**
	 * Shows a blocking-style progress message first, then cancels the order at adapter index
	 * position on a new thread.
	 */
	final void cancelOrder(int position) {
		showProgressDialog("正在进行操作...");
		new Thread(new OrderCancelRunnable(this, position)).start();
	}
	
	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new OrderlistLoadHandler(this);

	@SuppressLint("HandlerLeak")
	Handler actionHandler = new OrderCancelHandler(this);

	/**
	 * onRefresh passes method 1, while the first load and onLoadMore pass 0; the runnable decides
	 * what the flag means.
	 */
	public void loadOrders(int page, int method) {
		new Thread(new OrderlistLoadRunnable(this, page, method)).start();
	}

		/**
		 * Builds a full-screen focusable confirm popup each time it is called; the confirm button
		 * receives position so the listener knows which order to cancel.
		 */
		public void showCancelDialog(View rootView,final int position) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_popup_cancelorder, null);
			cancelPopup =  new PopupWindow(view, LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT, true);
			// PopupWindow needs a background drawable on older platforms for outside touches and
			// the back key to dismiss it.
			cancelPopup.setBackgroundDrawable(new BitmapDrawable());
			LinearLayout layout = ((LinearLayout) view
					.findViewById(R.id.layout_bg));
			//动画
			AnimatorSet set = new AnimatorSet();
			// The panel slides up 300 px to its place over 500 ms while fading in over 750 ms, so
			// the fade ends after the slide.
			set.playTogether(
			ObjectAnimator.ofFloat(layout, "translationY", 300, 0).setDuration(500),
			ObjectAnimator.ofFloat(layout, "alpha", 0 , 1f).setDuration(750)
					);
			set.start();
			TextView msg = ((TextView) view.findViewById(R.id.tv_message));
			msg.setText("确定取消该订单");
			TextView ok = ((TextView) view.findViewById(R.id.tv_commit));
			ok.setOnClickListener(new OrderOptionClickListener(this,position));
			TextView cancel = ((TextView) view.findViewById(R.id.tv_cancel));
			cancel.setOnClickListener(new DialogDismissClickListener(this));
			// The anchor only provides the window token; the popup is centred on screen whatever
			// view is passed.
			cancelPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		}




	@Override
	public void initDataShowlayout(View rootView) {
		super.initDataShowlayout(rootView);
		// 初始化控件
		listView = (XListView) rootView.findViewById(R.id.maina2_list);
		// Load-more starts disabled; only pull-to-refresh is active at first.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The adapter starts empty and gets this fragment so row buttons can route clicks to
		// onClick.
		orderAdapter = new OrderAdapter(context, new ArrayList<SumitOrderInfoBean>(), this);
		listView.setAdapter(orderAdapter);
		// Triggers the first load as soon as the views are bound.
		readDataFromService();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		orderType = getArguments().getInt("type");
		context = getActivity();
		rootView = inflater.inflate(R.layout.page_myorderlist, null);
		initDataShowlayout(rootView);

		return rootView;
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1.
		loadOrders(1, 1);
	}

	@Override
	public void onLoadMore() {
			loadOrders(page, 0);
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataNodata() {
		super.loadDataNodata();
		// Replaces the generic empty text that super just set.
		emptyText.setText("木有对应订单/(ㄒoㄒ)/~~");
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		// A retry or first load always requests page 1 with method 0.
		loadOrders(1, 0);
	}

	@Override
	public void onClick(View v) {
		// super first so the base retry button is still handled.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rootLayout://查看订单详情
				// Row views carry their position as an Integer tag, which indexes the adapter's
				// order list; a missing tag would make this unboxing throw.
				int position = (Integer) v.getTag();
				SumitOrderInfoBean info = orderAdapter.getOrders().get(position);
				Intent it = new Intent(context,OrderInfoActivity.class);
				it.putExtra("bean", info);
				startActivity(it);
				
				break;
			case R.id.orderlistitem_btn_cancel://取消
				int position1 = (Integer) v.getTag();
				// The clicked button is passed only as the popup's anchor view.
				showCancelDialog(v,position1);
				break;
			case R.id.orderlistitem_btn_pay://付款
				int position2 = (Integer) v.getTag();
				SumitOrderInfoBean info1 = orderAdapter.getOrders().get(position2);
				Intent it1 = new Intent(context,SurePayActivity.class);
				it1.putExtra("info", info1);
				it1.putExtra("type", 1);//从订单列表入口
				startActivity(it1);
				
				break;
			case R.id.orderlistitem_btn_evaluate://评价
				int position3 = (Integer) v.getTag();
				SumitOrderInfoBean info2 = orderAdapter.getOrders().get(position3);
				Intent it2 = new Intent(context,SubmitCommentActivity.class);
				it2.putExtra("bean", info2);
				startActivity(it2);
				break;
			default:
				break;
	
		}
	}

}
