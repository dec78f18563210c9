/*
 * Shows the order passed in the "info" extra and hands a WeChat pay request to the SDK when the
 * pay button is tapped. Before sending, it stores the entry type, order number and store id in
 * preferences. onCreate reads both extras before initData, because initData dereferences
 * orderInfo; a missing "info" extra therefore fails there.
 */
package com.ellavel.czj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.utils.Utils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 确认支付：显示订单金额，用微信支付。type 1 从订单列表进入，2 从订单详情进入，3 从提交订单进入
 */
public class SurePayActivity extends BaseFragmentActivity {
	private SumitOrderInfoBean orderInfo;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_pay);
		orderInfo = (SumitOrderInfoBean) getIntent().getSerializableExtra("info");
		// The type is 0 when the caller passes none, which is none of the entry values listed
		// above.
		type = getIntent().getIntExtra("type", 0);
		initData();
	}

	@Override
	public void initData() {
		super.initData();
		setTitleText("确认支付");
		setLeftView(R.drawable.back, false);
		((TextView) findViewById(R.id.sure_pay_order_no)).setText(orderInfo.orderNo);
		((TextView) findViewById(R.id.sure_pay_item)).setText(orderInfo.itemName);
		((TextView) findViewById(R.id.sure_pay_store)).setText(orderInfo.storeName);
		((TextView) findViewById(R.id.sure_pay_order_price)).setText("￥" + orderInfo.orderPrice);
		((TextView) findViewById(R.id.sure_pay_benefit)).setText("￥" + orderInfo.benefitMoney);
		((TextView) findViewById(R.id.sure_pay_money)).setText("￥" + orderInfo.payMoney);
		// Only the pay button is wired here; onClick passes every click to the base class first
		// and handles only this id itself.
		findViewById(R.id.sure_pay_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.sure_pay_button) {
			pay();
		}
	}

	private void pay() {
		// 支付结果界面(WXPayEntryActivity)按这三项决定去向
		Utils.savePreference(context, "paytype", type + "");
		Utils.savePreference(context, "orderid", orderInfo.orderNo);
		Utils.savePreference(context, "storeid", orderInfo.storeId);
		IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID");
		// If sendReq returns false, only a toast is shown; the three preferences saved just before
		// stay in place.
		if (!api.sendReq(new PayReq())) {
			showToast("支付失败");
		}
	}
}
