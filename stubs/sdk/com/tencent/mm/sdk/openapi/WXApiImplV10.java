// Stand-in for the WeChat SDK (com.tencent.mm.sdk): answers a payment the way WeChat does, by
// starting <app package>.wxapi.WXPayEntryActivity with the result in the intent.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiImplV10 implements IWXAPI {
	private static final String COMMAND_TYPE = "_wxapi_command_type";
	private static final int COMMAND_PAY_BY_WX = 5;
	private final Context context;

	WXApiImplV10(Context context) {
		this.context = context;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!(req instanceof PayReq)) {
			return false;
		}
		// Unlike the SDK, which opens WeChat to pay, this starts the app's WXPayEntryActivity
		// directly with the queued result; the PayReq's fields are never read.
		String pkg = context.getPackageName();
		Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
				.putExtra(COMMAND_TYPE, COMMAND_PAY_BY_WX)
				.putExtra("_wxapi_baseresp_errcode", WXAPIFactory.takePayResult());
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent.getIntExtra(COMMAND_TYPE, 0) != COMMAND_PAY_BY_WX) {
			return false;
		}
		PayResp resp = new PayResp();
		resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
		handler.onResp(resp);
		return true;
	}
}
