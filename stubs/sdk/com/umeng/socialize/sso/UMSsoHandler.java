// Stand-in for the Umeng social SDK (old controller API): a platform handler; adding it offers
// its platform in the share.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	protected abstract SHARE_MEDIA getPlatform();

	public void addToSocialSDK() {
		SocializeConfig.addPlatform(getPlatform());
	}
}
