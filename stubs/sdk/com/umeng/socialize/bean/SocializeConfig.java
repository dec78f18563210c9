// Stand-in for the Umeng social SDK (old controller API): the share listeners of a controller and
// the platforms the SSO handlers added.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public class SocializeConfig {
	private static final Set<SHARE_MEDIA> platforms = new LinkedHashSet<SHARE_MEDIA>();
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

	public static synchronized void addPlatform(SHARE_MEDIA platform) {
		platforms.add(platform);
	}

	/** The first platform added. */
	public static synchronized SHARE_MEDIA firstPlatform() {
		return platforms.iterator().next();
	}

	public synchronized void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public synchronized void cleanListeners() {
		listeners.clear();
	}

	public synchronized List<SnsPostListener> getListeners() {
		return new ArrayList<SnsPostListener>(listeners);
	}
}
