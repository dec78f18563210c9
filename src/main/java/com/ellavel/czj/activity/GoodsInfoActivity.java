/*
 * Shows one points-redeemable gift, taken from the intent's "info" extra, and lets the user
 * exchange it. onCreate loads the saved address and receiver from preferences. initData then
 * builds a header view and places it in a list that has no adapter rows. Tapping the address row
 * opens the address list for a result with request code 1005, and onActivityResult copies the
 * picked address back. Tapping confirm opens a popup with yes and no listeners. exchange validates
 * the phone, address and points, then runs ExchangeTask on a new thread, and buildExchangeParams
 * assembles the request from the fields those steps leave set.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.entity.ScoreGoodsBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.NameValuePair;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends BaseFragmentActivity {

	private LinearLayout backLayout;
	private LinearLayout confirmLayout;

	private ImageView goodsImage = null;
	private TextView goodsName = null;
	private TextView goodsPoints = null;
	private EditText phoneInput = null;
	private LinearLayout addressRow = null;
	private TextView addressText = null;
	private TextView addressHint = null;
	private TextView noteText = null;

	/**
	 * Text colours for a filled address and for the no-address hint, read from resources in
	 * onCreate.
	 */
	private int addressColor, hintColor;
	/**
	 * Street part of the address, the receiver and the phone. The first two start from preferences
	 * and are replaced by a picked address; phone is refreshed from the input at each validation.
	 */
	String address = "", receiverName = "", phone = "";
	/**
	 * Supplies the province, city and county that are put in front of address, both in the view
	 * and in the request.
	 */
	private AddrinfoBean defaultAddress = null;

	PopupWindow popupWindow = null;
	ScoreGoodsBean goods = null;

	/**
	 * The user's points as read from preferences by the last validation that got as far as the
	 * points check.
	 */
	int point = 0;

	/**
	 * Hosts only the header view: it gets a null adapter and has both pull actions turned off.
	 */
	private XListView listView = null;
	private View headerView = null;
	private LayoutInflater inflater = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new GoodsInfoHandler(this);

	private void initHeaderView() {
		// Needs inflater and goods from onCreate, so this must run after both are set.
		headerView = inflater.inflate(R.layout.layout_goods_info, null);
		goodsImage = (ImageView) headerView.findViewById(R.id.image);
		helper.display(context, goodsImage, goods.bigImg);

		goodsName = (TextView) headerView.findViewById(R.id.name);
		goodsName.setText(goods.name);

		goodsPoints = (TextView) headerView.findViewById(R.id.points);
		goodsPoints.setText(goods.points + "");

		phoneInput = (EditText) headerView.findViewById(R.id.phone);
		// The phone field starts with the stored mobile preference, and the user can edit it
		// before exchanging.
		phoneInput.setText(Utils.getpreference(context, "mobile"));

		addressRow = (LinearLayout) headerView.findViewById(R.id.address_row);
		addressRow.setOnClickListener(this);

		addressText = (TextView) headerView.findViewById(R.id.address_text);
		addressHint = (TextView) headerView.findViewById(R.id.address_hint);
		noteText = (TextView) headerView.findViewById(R.id.note);
		noteText.setText(goods.note);

		// The header is added before initData calls setAdapter, which is the order older ListView
		// versions require.
		listView.addHeaderView(headerView);
	}

	private void updateAddressView() {
		// The hint is chosen only when the street text is empty and no address object exists.
		// Otherwise the parts are joined as province + city + county + street, so parts A, B, C
		// and D show as ABCD.
		if ("".equals(address) && defaultAddress == null) {
			addressText.setText("无默认地址");
			addressText.setTextColor(hintColor);
			addressHint.setVisibility(View.VISIBLE);
		} else {
			addressText.setText(defaultAddress.province + defaultAddress.city + defaultAddress.county + address);
			addressText.setTextColor(addressColor);
			addressHint.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1005 is the value used as the request code when the address list is opened, but the
		// check here is on resultCode. The returned AddrinfoBean replaces the address object, the
		// street and the receiver before the view is redrawn.
		if (resultCode == 1005) {
			defaultAddress = (AddrinfoBean) data.getSerializableExtra("info");
			address = defaultAddress.addr;
			receiverName = defaultAddress.receiver;
			updateAddressView();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.address_row:
			// Type 1 is passed to the address list, and its choice comes back through
			// onActivityResult.
			Intent intent = new Intent(context, MyAddrlistActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 1005);
			break;
		case R.id.back_layout:
			finish();
			break;
		case R.id.confirm:
			// Confirm only opens the popup and does not start the exchange here.
			showPopupWindow(v);
			break;
		}
	}

	/** Returns an error message, or "" when the exchange may go ahead. */
	private String validateExchange() {
		String result = "";
		// The trimmed phone is stored in the field so that buildExchangeParams sends the same
		// value.
		phone = phoneInput.getText().toString().trim();
		if ("".equals(phone)) {
			result = "请填写收货电话";
		} else if ("".equals(address)) {
			result = "请选择收货地址";
		} else {
			// Points come from a preference stored as text and are checked only after the phone
			// and address pass. A stored 80 against a 100-point gift gives the shortage message,
			// while 100 against 100 passes.
			point = Integer.parseInt(Utils.getpreference(context, "point"));
			if (point < goods.points) {
				result = "亲，您的积分不足";
			}
		}
		return result;
	}

	final void exchange() {
		String result = validateExchange();
		if ("".equals(result)) {
			// The progress dialog is shown before the task starts, and ExchangeTask runs off the
			// main thread.
			showProgressDialog("正在兑换...");
			new Thread(new ExchangeTask(this)).start();
		} else {
			showToast(result);
		}
	}

	/**
	 * Reads phone, address, receiverName and defaultAddress as left by validation and address
	 * picking, so it belongs after validateExchange has passed.
	 */
	final List<NameValuePair> buildExchangeParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Appending "" turns each gift value into text; a null one is sent as the text "null". The
		// receiver fields are what the form holds.
		params.add(new NameValuePair("exchange.giftId", goods.giftId + ""));
		params.add(new NameValuePair("exchange.giftName", goods.name + ""));
		params.add(new NameValuePair("exchange.note", goods.note + ""));
		params.add(new NameValuePair("exchange.points", goods.points + ""));
		// This is the same joined string that updateAddressView shows.
		params.add(new NameValuePair("exchange.receiverAddr", defaultAddress.province + defaultAddress.city + defaultAddress.county + address));
		params.add(new NameValuePair("exchange.receiverPhone", phone));
		params.add(new NameValuePair("exchange.receiver", receiverName));

		// The account's own mobile and name come from preferences and are separate from the
		// receiver phone typed into the form.
		params.add(new NameValuePair("exchange.mobile", Utils.getpreference(context, "mobile")));
		params.add(new NameValuePair("exchange.name", Utils.getpreference(context, "name")));
		return params;
	}

	public void initData() {
		super.initData();
		setTitleText("礼品详情");
		setLeftView(R.drawable.back_arrow_selector, false);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(GoodsInfoActivity.this);
		confirmLayout = (LinearLayout) findViewById(R.id.confirm);
		confirmLayout.setOnClickListener(GoodsInfoActivity.this);

		listView = (XListView) findViewById(R.id.list);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		initHeaderView();
		listView.setAdapter(null);
		// Runs last because the address views are only found inside initHeaderView.
		updateAddressView();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_info);
		// initHeaderView uses helper, so helper must be set before initData.
		helper = new ImageDisplayer(context, R.drawable.default_misc, R.drawable.default_misc);
		defaultAddress = PreferenceStore.loadAddress(context);
		address = Utils.getpreference(context, "addraddr");
		receiverName = Utils.getpreference(context, "addrreceiver");
		addressColor = getResources().getColor(R.color.all_font_orange);
		hintColor = getResources().getColor(R.color.blue_text);
		// goods must be set before initData, because the header reads its image, name, points and
		// note.
		goods = (ScoreGoodsBean) getIntent().getSerializableExtra("info");
		inflater = LayoutInflater.from(context);
		initData();
	}

	public void showPopupWindow(View view) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.my_pupuwindow, null);
		// A full-screen, focusable popup. The background drawable set next is what older
		// PopupWindow versions need before an outside touch or back press can dismiss it.
		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.My_PopupWindow);

		TextView tvuseinfor = (TextView) contentView.findViewById(R.id.tv_useinfor);
		tvuseinfor.setText("确认兑换礼品");
		TextView yesbtn = (TextView) contentView.findViewById(R.id.popup_bt_yes);
		yesbtn.setOnClickListener(new PopupConfirmClickListener(this));
		TextView nobtn = (TextView) contentView.findViewById(R.id.popup_bt_no);
		nobtn.setOnClickListener(new PopupCancelClickListener(this));

		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

	}
}
