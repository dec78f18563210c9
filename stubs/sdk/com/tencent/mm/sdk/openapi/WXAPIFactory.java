// Stand-in for the WeChat SDK (com.tencent.mm.sdk): billing stand-in. No WeChat is reached, so
// every payment answers unpaid (ERR_USER_CANCEL) unless a test set another answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static int nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;

	public static IWXAPI createWXAPI(Context context, String appId) {
		// appId is ignored here, unlike the SDK, which ties the handle to it.
		return new WXApiImplV10(context);
	}

	/** Test only: the answer to the next payment request (e.g. BaseResp.ErrCode.ERR_OK). */
	public static synchronized void setNextPayResult(int errCode) {
		nextPayResult = errCode;
	}

	static synchronized int takePayResult() {
		int result = nextPayResult;
		nextPayResult = BaseResp.ErrCode.ERR_USER_CANCEL;
		return result;
	}
}
