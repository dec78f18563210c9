/*
 * Shows the payment result screen after a WeChat payment. onCreate sets the layout, creates the
 * WeChat API object and gives it the launch intent, then initData wires the buttons, shows the
 * stored order id and broadcasts order-state changes. onResp closes the screen with a failure
 * toast when the SDK reports a nonzero error code. The stored preference paytype ("1", "2" or
 * anything else) chooses where the back key, the order button and the confirm button lead, and
 * each of those paths finishes this screen.
 */
package com.ellavel.czj.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.activity.BaseFragmentActivity;
import com.ellavel.czj.activity.HomepageActivity;
import com.ellavel.czj.activity.OrderActivity;
import com.ellavel.czj.activity.OrderInfoActivity;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.utils.ActivityNavigator;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler {
    
	private IWXAPI api;
	private TextView homeView = null;
	private Button button = null;
	/**
	 * Error code from the latest payment response; 0 means success and is also the value before
	 * any response arrives.
	 */
	private int errCode = 0;
	private TextView orderIdView = null;
	private TextView payButton;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
        // Hands the launch intent to the SDK so it can call back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
        
        initData();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so getIntent returns it, then lets the SDK parse it; this is
		// needed when the running activity is reused instead of recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	
	@Override
	public void initData() {
		super.initData();
		
		setTitleText("购买成功");
		setLeftView(R.drawable.ico_left_back, false);
		
		homeView = (TextView) findViewById(R.id.right_btn);
		homeView.setOnClickListener(this);
		
		button = (Button) findViewById(R.id.goorder);
		button.setOnClickListener(this);
		
		payButton = (TextView) findViewById(R.id.goconfirm);
		payButton.setOnClickListener(this);

		orderIdView = (TextView) findViewById(R.id.orderid);
		// The order id is read from the stored preference orderid, not from the SDK response.
		orderIdView.setText("订单编号: " + Utils.getpreference(context,"orderid"));
		
		//广播订单状态变化
		if("1".equals(Utils.getpreference(context, "paytype"))){
			Intent intent = new Intent("com.ellavel.czj.ORDERSTATECHANGE");
			intent.putExtra("type", 4);
			sendBroadcast(intent);
		}else if("2".equals(Utils.getpreference(context, "paytype"))){
			Intent intent = new Intent("com.ellavel.czj.ORDERSTATECHANGE");
			intent.putExtra("type", 2);
			sendBroadcast(intent);
			intent = new Intent("com.ellavel.czj.ORDERSTATECHANGE");
			intent.putExtra("type", 4);
			sendBroadcast(intent);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
		// Any nonzero code closes the screen and shows a failure toast; a zero code leaves the
		// success screen showing.
		errCode = resp.errCode;
		if(errCode != 0){
			finish();
			showToast("支付失败");
		}
	}

	@Override
	public void onClick(View v) {
		// Lets the base activity see the click before the ids below are matched.
		super.onClick(v);
		switch (v.getId()) {
		// The title bar's left button takes the same route as the back key.
		case R.id.leftView:
			navigateAfterPay();
			break;
		case R.id.right_btn://回首页
			ActivityNavigator.startActivity(context, HomepageActivity.class);
			finish();
			break;
		case R.id.goorder://回订单list
			// Order button: paytype 1 opens OrderActivity and paytype 2 opens OrderInfoActivity.
			if("1".equals(Utils.getpreference(context, "paytype"))){
				ActivityNavigator.startActivity(context, OrderActivity.class);
			}else if("2".equals(Utils.getpreference(context, "paytype"))){
				ActivityNavigator.startActivity(context, OrderInfoActivity.class);
			}else{
				// Any other paytype, including a missing one, opens the web view activity and then
				// sends a GOORDERLIST broadcast.
				ActivityNavigator.startActivity(context, AllInfoAtWebviewActivity.class);
				Intent intent = new Intent("com.ellavel.czj.GOORDERLIST");
				context.sendBroadcast(intent);
			}
			finish();
			break;
		case R.id.goconfirm:
			// All three branches open the store page in the web view activity with type 1 and a
			// ShoplistBean holding only the stored storeid; they differ only in which screen is
			// started first beneath it.
			if("1".equals(Utils.getpreference(context, "paytype"))){
				ActivityNavigator.startActivity(context, OrderActivity.class);
				ShoplistBean shoplistBean = new ShoplistBean();
				shoplistBean.storeId = Utils.getpreference(context, "storeid");
				Intent intent = new Intent(context,AllInfoAtWebviewActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("info", shoplistBean);
				startActivity(intent);
			}else if("2".equals(Utils.getpreference(context, "paytype"))){
				ActivityNavigator.startActivity(context, OrderInfoActivity.class);
				ShoplistBean shoplistBean = new ShoplistBean();
				shoplistBean.storeId = Utils.getpreference(context, "storeid");
				Intent intent = new Intent(context,AllInfoAtWebviewActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("info", shoplistBean);
				startActivity(intent);
			}else{
				ActivityNavigator.startActivity(context, AllInfoAtWebviewActivity.class);
				ShoplistBean shoplistBean = new ShoplistBean();
				shoplistBean.storeId = Utils.getpreference(context, "storeid");
				Intent intent = new Intent(context,AllInfoAtWebviewActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("info", shoplistBean);
				startActivity(intent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back navigates to the pay-type screen and finishes, and the key event is still passed on
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			navigateAfterPay();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Shared by the back key and the left title button: paytype 1 opens OrderActivity, 2 opens
	 * OrderInfoActivity, and any other value, including a missing one, opens the web view
	 * activity. After that, this screen finishes.
	 */
	private void navigateAfterPay(){
		if("1".equals(Utils.getpreference(context, "paytype"))){
			ActivityNavigator.startActivity(context, OrderActivity.class);
		}else if("2".equals(Utils.getpreference(context, "paytype"))){
			ActivityNavigator.startActivity(context, OrderInfoActivity.class);
		}else{
			ActivityNavigator.startActivity(context, AllInfoAtWebviewActivity.class);
		}
		finish();
	}
	
	
}
