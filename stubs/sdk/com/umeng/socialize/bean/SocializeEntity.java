// Stand-in for the Umeng social SDK (old controller API): what a controller shares, handed to
// the share listeners.
package com.umeng.socialize.bean;

import java.util.EnumMap;
import java.util.Map;

import com.umeng.socialize.media.UMediaObject;

public class SocializeEntity {
	private String shareContent;
	private final Map<SHARE_MEDIA, UMediaObject> media = new EnumMap<SHARE_MEDIA, UMediaObject>(SHARE_MEDIA.class);

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String text) {
		shareContent = text;
	}

	public void setMedia(SHARE_MEDIA platform, UMediaObject object) {
		media.put(platform, object);
	}

	public void clearMedia() {
		media.clear();
	}
}
