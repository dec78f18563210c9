/*
 * Shows one order's details and lets the user act on it. The order is loaded on a background
 * thread through OrderInfoLoadTask. On success, bindOrderInfo fills the text fields from orderInfo
 * and picks which of the cancel, pay and comment buttons appear from the paid flag, the evaluation
 * flag and the status. Cancelling goes through a confirmation popup and then OrderActionTask. Taps
 * on the store, service, pay and comment areas open other screens with parts of orderInfo. A type
 * extra of 1 means the screen was opened from a message: the message is recorded as read, and
 * leaving may first start the home screen.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.application.MyApplication;
import com.ellavel.czj.db.MessageListDao;
import com.ellavel.czj.db.MessageListNoReadDao;
import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.entity.ServicelistBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.utils.Utils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends BaseFragmentActivity {

	TextView itemNameView;
	TextView orderNoView;
	TextView createTimeView;
	TextView contactView;
	TextView storeNameView;
	TextView storeAddressView;
	TextView priceView;
	TextView benefitView;
	TextView orderMoneyView;
	TextView pointsView;
	TextView currentPriceView;
	LinearLayout storeLayout;

	LinearLayout operationLayout;
	Button cancelButton;
	Button payButton;
	Button commentButton;

	LinearLayout serviceLayout;
	LinearLayout evaluationLayout;
	TextView starLevelView;
	TextView evaluationContentView;
	TextView evaluationTimeView;

	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;

	/**
	 * passedOrder is the order handed in as the bean extra; orderInfo is the separately held order
	 * that the binding and every click handler read.
	 */
	SumitOrderInfoBean passedOrder = null;
	SumitOrderInfoBean orderInfo = null;

	PopupWindow popupWindow = null;

	private int highlightColor;

	/**
	 * Partial-star images, indexed by the tenths digit divided by 2 in showStarRating.
	 */
	private int[] starDrawables = { R.drawable.ic_star_empty_1,
			R.drawable.ic_star_empty_2, R.drawable.ic_star_empty_3,
			R.drawable.ic_star_empty_4, R.drawable.ic_star_empty_5 };

	private int type = 0;
	private MessageListBean messageBean = null;
	private MessageListDao messageDao = null;
	private MessageListNoReadDao readStateDao = null;
	
	/**
	 * Runs only when type is 1. It reads the MessageListBean from the info extra, broadcasts
	 * MESSAGECHANGE, stores the message, and deletes its no-read row matched by the saved chezhuid
	 * preference and the message time. Any exception from the two database calls is caught and
	 * ignored, so it never reaches the caller.
	 */
	private void saveMessageRead() {
		if (type == 1) {
			messageDao = new MessageListDao(context);
			readStateDao = new MessageListNoReadDao(context);
			messageBean = (MessageListBean) getIntent().getSerializableExtra(
					"info");
			sendBroadcast(new Intent("com.ellavel.czj.MESSAGECHANGE"));
			try {
				messageDao.insert(messageBean);
				readStateDao.deleteByChezhuidAndTime(
						Utils.getpreference(context, "chezhuid"),
						messageBean.time);
			} catch (Exception e) {

			}
		}
	}

	BroadcastReceiver orderStateReceiver = new OrderInfoStateReceiver(
			OrderInfoActivity.this);

	private void registerOrderReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellavel.czj.ORDERSTATECHANGE");
		registerReceiver(orderStateReceiver, filter);
	}

	/**
	 * apply data binding
	 */
	final void bindOrderInfo() {
		// Requires a non-null orderInfo; loadDataSuccess calls it after a successful load.
		itemNameView.setText(orderInfo.itemName);
		orderNoView.setText("" + orderInfo.orderNo);
		createTimeView.setText(orderInfo.createTime);
		contactView.setText(orderInfo.contactMobile);
		storeNameView.setText(orderInfo.storeName);
		storeAddressView.setText(orderInfo.storeAddr);
		priceView.setText("￥" + orderInfo.orderPrice);
		benefitView.setText("￥" + orderInfo.benefitMoney);
		orderMoneyView.setText("￥" + orderInfo.orderMoney);
		pointsView.setText("" + orderInfo.orderPoint);

		// All action controls are hidden first so every call starts from the same state; the
		// branches below only switch things on.
		operationLayout.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		commentButton.setVisibility(View.GONE);

		currentPriceView.setText("￥" + orderInfo.currentPrice);
		// Unpaid orders get cancel and pay. Paid and evaluated orders get the evaluation panel
		// with its stars plus the comment button. Paid but unevaluated orders get cancel at status
		// 1, comment at status 4, and nothing for any other status.
		if (!orderInfo.paidFlag) {
			operationLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.VISIBLE);
			cancelButton.setTextColor(highlightColor);
			payButton.setBackgroundResource(R.drawable.button_red_selector);
			cancelButton.setBackgroundResource(R.drawable.button_selector);
			// Pay gets its listener only here, unlike cancel and comment, whose listeners are set
			// in initDataShowlayout.
			payButton.setOnClickListener(this);
		} else {
			if (orderInfo.evaluated == true) {
				evaluationLayout.setVisibility(View.VISIBLE);
				starLevelView.setText("" + orderInfo.evaluation.starLevel);
				evaluationContentView.setText(orderInfo.evaluation.content);
				evaluationTimeView.setText(orderInfo.evaluation.createTime);
				showStarRating(star1, star2, star3, star4, star5,
						orderInfo.evaluation.starLevel);
				commentButton.setVisibility(View.VISIBLE);
			} else {
				if (orderInfo.status == 1) {
					operationLayout.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setTextColor(highlightColor);
					cancelButton.setBackgroundResource(R.drawable.button_selector);
				}

				if (orderInfo.status == 4) {
					operationLayout.setVisibility(View.VISIBLE);
					commentButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * load order data
	 */
	final void loadOrderInfo() {
		Thread t = new Thread(new OrderInfoLoadTask(OrderInfoActivity.this));
		t.start();
	}

	@SuppressLint("HandlerLeak")
	Handler orderHandler = new OrderInfoHandler(OrderInfoActivity.this);

	@SuppressLint("HandlerLeak")
	Handler actionHandler = new OrderActionHandler(OrderInfoActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_info_layout);
		passedOrder = (SumitOrderInfoBean) getIntent().getSerializableExtra(
				"bean");
		// Cached once so that bindOrderInfo can colour the cancel button on every rebind.
		highlightColor = getResources().getColor(R.color.red);

		type = getIntent().getIntExtra("type", 0);

		initDataShowlayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerOrderReceiver, which runs in initDataShowlayout on every create.
		if (orderStateReceiver != null) {
			unregisterReceiver(orderStateReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key routes through goBack, like the title's left button; every key returns
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return false;
	}

	private void goBack() {
		// When the screen was opened from a message and MyApplication.isStart is false, the home
		// screen is started before this one finishes.
		if (type == 1) {
			if (MyApplication.isStart == false) {
				startActivity(new Intent(context,
						HomepageActivity.class));
			}
		}
		finish();
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("订单详情");
		setLeftView(R.drawable.back, false);

		itemNameView = (TextView) findViewById(R.id.item_text);
		orderNoView = (TextView) findViewById(R.id.orderNo_text);
		createTimeView = (TextView) findViewById(R.id.create_time_text);
		contactView = (TextView) findViewById(R.id.mobile_text);
		storeNameView = (TextView) findViewById(R.id.store_name_text);
		currentPriceView = (TextView) findViewById(R.id.current_price_text);
		storeLayout = (LinearLayout) findViewById(R.id.store_layout);
		storeLayout.setOnClickListener(this);
		storeAddressView = (TextView) findViewById(R.id.address_text);
		priceView = (TextView) findViewById(R.id.order_price_text);
		benefitView = (TextView) findViewById(R.id.benefit_price_text);
		orderMoneyView = (TextView) findViewById(R.id.order_money_text);
		pointsView = (TextView) findViewById(R.id.order_points_text);

		operationLayout = (LinearLayout) findViewById(R.id.operation_layout);
		cancelButton = (Button) findViewById(R.id.cancel_order);
		cancelButton.setOnClickListener(this);
		payButton = (Button) findViewById(R.id.pay_order);
		commentButton = (Button) findViewById(R.id.comment);
		commentButton.setOnClickListener(this);
		serviceLayout = (LinearLayout) findViewById(R.id.service_layout);
		serviceLayout.setOnClickListener(this);

		evaluationLayout = (LinearLayout) findViewById(R.id.evaluation_layout);
		evaluationLayout.setOnClickListener(this);
		starLevelView = (TextView) findViewById(R.id.star_text);
		evaluationContentView = (TextView) findViewById(R.id.evaluation_content_text);
		evaluationTimeView = (TextView) findViewById(R.id.evaluation_time_text);

		star1 = (ImageView) findViewById(R.id.star1);
		star2 = (ImageView) findViewById(R.id.star2);
		star3 = (ImageView) findViewById(R.id.star3);
		star4 = (ImageView) findViewById(R.id.star4);
		star5 = (ImageView) findViewById(R.id.star5);

		// The receiver is registered and the load is started before saveMessageRead, which only
		// touches the message tables.
		registerOrderReceiver();
		readDataFromService();
		
		saveMessageRead();
	}
	
	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		bindOrderInfo();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.store_layout:
			// Only the store id is set on the new bean. Type 1 sends it as a store, and type 2
			// below sends a service built from storeItemPid.
			ShoplistBean store = new ShoplistBean();
			store.storeId = orderInfo.storeId;
			Intent store_intent = new Intent(context,
					AllInfoAtWebviewActivity.class);
			store_intent.putExtra("type", 1);
			store_intent.putExtra("info", store);
			startActivity(store_intent);
			break;
		case R.id.service_layout:
			ServicelistBean service = new ServicelistBean();
			service.itemId = orderInfo.storeItemPid;
			Intent service_intent = new Intent(context,
					AllInfoAtWebviewActivity.class);
			service_intent.putExtra("type", 2);
			service_intent.putExtra("info", service);
			startActivity(service_intent);
			break;
		case R.id.cancel_order:
			showPopupWindow(view);
			break;
		case R.id.pay_order:
			// Opens payment with type 2 and the whole orderInfo as the info extra.
			Intent intent = new Intent(context, SurePayActivity.class);
			intent.putExtra("info", orderInfo);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		// The title's left button takes the same path as the back key.
		case R.id.leftView:
			goBack();
			break;
		case R.id.comment:
			Intent intent_comment = new Intent(context, SubmitCommentActivity.class);
			intent_comment.putExtra("bean", orderInfo);
			startActivity(intent_comment);
			break;
		
		case R.id.evaluation_layout:
			// Tapping an existing evaluation opens the comment screen with type 1, while the
			// comment button opens it without a type.
			Intent intent_update = new Intent(context,SubmitCommentActivity.class);
			intent_update.putExtra("bean", orderInfo);
			intent_update.putExtra("type", 1);
			startActivity(intent_update);
			break;
		}
	}

	public void showPopupWindow(View view) {

		// Builds a new focusable full-screen confirmation popup on each call; popupWindow holds
		// the one being shown and is cleared when either button dismisses it.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.confirm_cancel_dialog, null);
		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		// An empty BitmapDrawable background lets PopupWindow dismiss on outside touches and the
		// back key on platform versions that need a background for this.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout layout = (LinearLayout) contentView
				.findViewById(R.id.popup);
		// The panel slides up 300 px over 500 ms while fading in over 750 ms, and both animations
		// start together.
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator objectAnimatorUp = ObjectAnimator.ofFloat(layout,
				"translationY", 300f, 0f).setDuration(500);// 向上移动
		ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(layout,
				"alpha", 0f, 1f).setDuration(750);// 透明度改为255
		set.playTogether(objectAnimatorUp, objectAnimatorAlpha);
		set.start();

		TextView textView = (TextView) contentView
				.findViewById(R.id.context_content);
		textView.setText("确定取消该订单");

		TextView okButton = (TextView) contentView
				.findViewById(R.id.open_button);
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action thread starts before the popup closes; the null check guards against
				// a second dismissal.
				doOrderAction();
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});

		TextView closeText = (TextView) contentView
				.findViewById(R.id.close_button);
		closeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});

		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	final void doOrderAction() {
		// Shows the progress dialog on the UI thread, then runs OrderActionTask on a new thread
		// with this activity.
		showProgressDialog("正在进行操作...");
		Thread t = new Thread(new OrderActionTask(OrderInfoActivity.this));
		t.start();
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadOrderInfo();
	}

	/**
	 * Fills five star images from a rating between 0 and 5; a value such as 5.5 would ask for a
	 * sixth star that does not exist.
	 */
	public void showStarRating(ImageView star1, ImageView star2,
			ImageView star3, ImageView star4, ImageView star5, double rating) {
		List<ImageView> starList = new ArrayList<ImageView>();
		starList.add(star1);
		starList.add(star2);
		starList.add(star3);
		starList.add(star4);
		starList.add(star5);
		// The rating is scaled by 10 and truncated: 3.4 gives 34, so intPart is 3 and floatPart is
		// 4.
		int intPart = ((int) (rating * 10)) / 10;
		int floatPart = ((int) (rating * 10)) % 10;

		for (int i = 0; i < intPart; i++) {
			starList.get(i).setBackgroundResource(R.drawable.ic_star_fill);
		}
		// With no tenths, as in 4.0, four stars are filled and one is empty; 5.0 leaves no empty
		// stars.
		if (floatPart == 0) {
			int sum = 5 - intPart;
			for (int i = 0; i < sum; i++) {
				starList.get(i + intPart).setBackgroundResource(
						R.drawable.ic_star_empty);
			}
		} else {
			int sum = 5 - intPart - 1;
			// A tenths digit of 1 to 9 maps through floatPart / 2 to index 0 to 4. For 3.4, the
			// fourth star uses starDrawables[2] and the fifth is empty.
			starList.get(intPart).setBackgroundResource(
					starDrawables[floatPart / 2]);
			for (int i = 0; i < sum; i++) {
				starList.get(i + intPart + 1).setBackgroundResource(
						R.drawable.ic_star_empty);
			}
		}
	}
}
