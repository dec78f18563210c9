// Stand-in for the Umeng social SDK (old controller API): the share content of one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent implements UMediaObject {
	private String shareContent;
	private String title;
	private String targetUrl;
	private UMediaObject shareMedia;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setShareContent(String text) {
		shareContent = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public void setShareMedia(UMediaObject media) {
		shareMedia = media;
	}
}
