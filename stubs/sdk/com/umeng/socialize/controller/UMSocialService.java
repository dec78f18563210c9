// Stand-in for the Umeng social SDK (old controller API): keeps what is shared; opening the share
// reaches no platform and reports success (200) for the first added platform to the listeners.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {
	private static final int ST_CODE_SUCCESSED = 200;
	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity = new SocializeEntity();

	UMSocialService() {
	}

	public void setShareContent(String text) {
		entity.setShareContent(text);
	}

	/** A platform content replaces that platform's media; null clears all media. */
	public void setShareMedia(UMediaObject media) {
		if (media == null) {
			entity.clearMedia();
		} else {
			entity.setMedia(((BaseShareContent) media).getTargetPlatform(), media);
		}
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceStaticShare) {
		SHARE_MEDIA platform = SocializeConfig.firstPlatform();
		for (SnsPostListener listener : config.getListeners()) {
			listener.onStart();
			listener.onComplete(platform, ST_CODE_SUCCESSED, entity);
		}
	}
}
