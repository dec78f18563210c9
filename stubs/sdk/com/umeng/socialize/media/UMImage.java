// Stand-in for the Umeng social SDK (old controller API): a shared image, a drawable or a web URL
// (neither is loaded: no platform is reached).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	private String targetUrl;

	public UMImage(Context context, int resourceId) {
	}

	public UMImage(Context context, String imageUrl) {
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}
}
