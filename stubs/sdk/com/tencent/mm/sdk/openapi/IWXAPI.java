// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	/** Only payment requests are handled; see WXAPIFactory for their answer. */
	boolean sendReq(BaseReq req);

	/** Hands a WeChat answer carried by the intent to the handler; false when it carries none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
