// Stand-in for the Umeng social SDK (old controller API): a shared image, a drawable or a web URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	private final int resourceId;
	private final String imageUrl;
	private String targetUrl;

	public UMImage(Context context, int resourceId) {
		this.resourceId = resourceId;
		this.imageUrl = null;
	}

	public UMImage(Context context, String imageUrl) {
		this.resourceId = 0;
		this.imageUrl = imageUrl;
	}

	/** The drawable's id, 0 for a web image. */
	public int getResourceId() {
		return resourceId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public String getTargetUrl() {
		return targetUrl;
	}
}
