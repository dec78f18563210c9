// Stand-in for the Umeng social SDK (old controller API): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
