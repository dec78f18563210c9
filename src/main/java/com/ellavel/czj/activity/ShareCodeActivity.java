/*
 * Shows the signed-in user's coupon code and amount, read from PreferenceStore, and lets the user
 * share an invite message containing them by SMS or through a social share call.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.UmengShare;

public class ShareCodeActivity extends BaseFragmentActivity {

	private TextView couponCodeText = null;
	private TextView couponAmountText = null;
	private TextView redPacketText = null;
	private TextView shareSmsButton = null;
	private TextView shareSocialButton = null;

	private UserInfo userInfo = null;

	@Override
	public void initData() {
		super.initData();

		setTitleText("分享优惠码");
		setLeftView(R.drawable.back, false);

		// initData and both share branches read fields of this user directly, so loadUser must
		// return a non-null user.
		userInfo = PreferenceStore.loadUser(context);

		couponCodeText = (TextView) findViewById(R.id.coupon_code);
		couponAmountText = (TextView) findViewById(R.id.coupon_amount);
		redPacketText = (TextView) findViewById(R.id.red_packet_amount);
		shareSmsButton = (TextView) findViewById(R.id.share_sms_button);
		shareSmsButton.setOnClickListener(this);
		shareSocialButton = (TextView) findViewById(R.id.share_social_button);
		shareSocialButton.setOnClickListener(this);
		// Concatenating with "" turns the code into a String whatever its type; a null code
		// displays as "null".
		couponCodeText.setText(userInfo.couponCode+"");
		couponAmountText.setText("￥" + userInfo.couponMoney);
		// The red packet label shows the same couponMoney value as the coupon amount.
		redPacketText.setText("￥" + userInfo.couponMoney);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share_sms_button: {// 分享到短信
			// An smsto: URI with no number opens an SMS composer with an empty recipient, and the
			// sms_body extra fills in the message text.
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			String message = "使用我的行易优惠码'" + userInfo.couponCode + "'"
					+ "，即可获取￥" + userInfo.couponMoney + "红包，前往下载http://m.xingyi.example/appserver/html/share.html";
			intent.putExtra("sms_body", message);
			startActivity(intent);
		}
			break;
		case R.id.share_social_button: {// 分享到社交网络
			String message = "使用我的行易优惠码'" + userInfo.couponCode + "'" + "，即可获取￥"
					+ userInfo.couponMoney + "红包，前往下载";
			// The share-page link is appended to the message for both text arguments, and the same
			// link and logo image are passed again as separate arguments.
			UmengShare.shareSocial(
					ShareCodeActivity.this,
					message + "http://m.xingyi.example/appserver/html/share.html",
					"http://images.xingyi.example/@/appserver/images/logo.png",
					"行易",
					"http://m.xingyi.example/appserver/html/share.html",
					message + "http://m.xingyi.example/appserver/html/share.html",
					"http://images.xingyi.example/@/appserver/images/logo.png",
					false);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharecodeactivity);

		initData();
	}
}
