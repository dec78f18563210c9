/*
 * Builds an order for one item from the SumitOrderInfoBean passed as "info". The user can change
 * quantity, coupon, red packet and contact mobile before submitting. Every change goes through
 * updateMoney, which rewrites the money fields of orderInfo and the displayed total.
 * SubmitOrderTask threads report to SubmitOrderHandler: type 0 loads the red packet balance, and
 * type 1 submits the order, after which orderSubmitted moves on to payment or closes the page.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.OcuponlistBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.utils.Utils;

/**
 * 提交订单：选数量、优惠券、红包，填手机号，提交后去支付
 */
public class SubmitOrderCarActivity extends BaseFragmentActivity {
	/**
	 * Shared with SubmitOrderHandler, which writes the order number into it, and passed whole to
	 * the coupon list and payment screens.
	 */
	SumitOrderInfoBean orderInfo;
	/**
	 * Set by SubmitOrderHandler from the server reply. It stays 0 until that reply arrives, so
	 * ticking the box before then deducts nothing.
	 */
	float redpacketBalance = 0;
	/**
	 * Quantity; the minus button never takes it below 1.
	 */
	private int count = 1;

	private TextView countView;
	private TextView couponView;
	TextView redpacketView;
	private CheckBox redpacketCheck;
	private EditText mobileEdit;
	private TextView payMoneyView;

	@SuppressLint("HandlerLeak")
	Handler handler = new SubmitOrderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_order_car);
		orderInfo = (SumitOrderInfoBean) getIntent().getSerializableExtra("info");
		initData();
	}

	@Override
	public void initData() {
		super.initData();
		setTitleText("提交订单");
		setLeftView(R.drawable.back, false);
		((TextView) findViewById(R.id.submit_store_name)).setText(orderInfo.storeName);
		((TextView) findViewById(R.id.submit_item_name)).setText(orderInfo.itemName);
		((TextView) findViewById(R.id.submit_price)).setText("￥" + orderInfo.currentPrice);
		countView = (TextView) findViewById(R.id.submit_count);
		couponView = (TextView) findViewById(R.id.submit_coupon_text);
		redpacketView = (TextView) findViewById(R.id.submit_redpacket_text);
		redpacketCheck = (CheckBox) findViewById(R.id.submit_redpacket_check);
		mobileEdit = (EditText) findViewById(R.id.submit_mobile);
		payMoneyView = (TextView) findViewById(R.id.submit_pay_money);
		findViewById(R.id.submit_count_minus).setOnClickListener(this);
		findViewById(R.id.submit_count_plus).setOnClickListener(this);
		findViewById(R.id.submit_order_button).setOnClickListener(this);
		// Without couponFlag the coupon row gets no listener, so couponValue keeps whatever value
		// the bean arrived with.
		if (orderInfo.couponFlag) {
			findViewById(R.id.submit_coupon_layout).setOnClickListener(this);
		} else {
			couponView.setText("不可使用优惠券");
		}
		if (orderInfo.redPacketFlag) {
			redpacketCheck.setOnClickListener(this);
			// The balance is requested only when red packets are allowed; otherwise the whole red
			// packet row is hidden.
			new Thread(new SubmitOrderTask(this, 0)).start();
		} else {
			findViewById(R.id.submit_redpacket_layout).setVisibility(View.GONE);
		}
		mobileEdit.setText(Utils.getpreference(context, "mobile"));
		// Runs once at start, so payMoney and the displayed total are set even if the user changes
		// nothing.
		updateMoney();
	}

	/**
	 * 按数量、优惠券、红包算出订单金额和实付金额
	 */
	final void updateMoney() {
		orderInfo.itemCount = count;
		orderInfo.orderPrice = orderInfo.currentPrice * count;
		// The coupon is applied first, and the red packet may only cover what remains, so the
		// deductions cannot make the price negative.
		float rest = Math.max(0, orderInfo.orderPrice - orderInfo.couponValue);
		// Example: price 30 with count 2 gives 60, and a coupon of 10 leaves 50. With the box
		// ticked, a balance of 80 uses 50 and payMoney becomes 0, while a balance of 20 uses 20
		// and payMoney becomes 30.
		orderInfo.redpacket = redpacketCheck.isChecked() ? Math.min(redpacketBalance, rest) : 0;
		orderInfo.benefitMoney = orderInfo.couponValue + orderInfo.redpacket;
		// The clamp matters when the coupon alone exceeds the price; for example, a coupon of 70
		// on 60 gives rest 0 and payMoney 0.
		orderInfo.payMoney = Math.max(0, orderInfo.orderPrice - orderInfo.benefitMoney);
		orderInfo.orderMoney = orderInfo.payMoney;
		countView.setText("" + count);
		payMoneyView.setText("￥" + orderInfo.payMoney);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_count_minus:
			if (count > 1) {
				count--;
				updateMoney();
			}
			break;
		case R.id.submit_count_plus:
			count++;
			updateMoney();
			break;
		case R.id.submit_redpacket_check:
			updateMoney();
			break;
		case R.id.submit_coupon_layout:
			Intent intent = new Intent(context, OcuponlistActivity.class);
			// Sends the current total and the whole bean to the coupon list, which returns the
			// chosen coupon through onActivityResult.
			intent.putExtra("total", orderInfo.orderPrice);
			intent.putExtra("bean", orderInfo);
			startActivityForResult(intent, 1);
			break;
		case R.id.submit_order_button:
			String mobile = mobileEdit.getText().toString().trim();
			orderInfo.chezhuMobile = mobile;
			// The same trimmed text fills both mobile fields of the order.
			orderInfo.contactMobile = mobile;
			showProgressDialog("正在提交订单...");
			new Thread(new SubmitOrderTask(this, 1)).start();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选中的优惠券
		if (resultCode == 1005) {
			OcuponlistBean coupon = (OcuponlistBean) data.getSerializableExtra("bean");
			orderInfo.couponId = coupon.couponId;
			orderInfo.couponTitle = coupon.title;
			orderInfo.couponType = coupon.type;
			orderInfo.couponValue = coupon.value;
			couponView.setText(coupon.title);
			// Recalculating also reapplies the red packet, because the amount left for it to cover
			// has changed with the new coupon.
			updateMoney();
		}
	}

	/**
	 * 订单已提交(订单号在orderInfo里)，还需付款时去确认支付
	 */
	final void orderSubmitted() {
		// A total of zero, for example one fully covered by coupon and red packet, needs no
		// payment step.
		if (orderInfo.payMoney > 0) {
			Intent intent = new Intent(context, SurePayActivity.class);
			intent.putExtra("info", orderInfo);
			intent.putExtra("type", 3);
			startActivity(intent);
		} else {
			showToast("下单成功");
		}
		// The page closes in both branches, leaving either the payment page or the previous screen
		// on top.
		finish();
	}
}
