/*
 * Sets up process-wide services when the application starts. It first installs the crash handler,
 * then configures the universal image loader's singleton with an unlimited disk cache under the
 * external path. The loader has to be initialized before any screen displays images through it,
 * which is why this happens here.
 */
package com.ellavel.czj.application;

import android.app.Application;

import com.ellavel.czj.utils.CrashHandler;
import com.ellavel.czj.utils.Utils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class MyApplication extends Application {
	/**
	 * 首页已打开过；从通知直接打开的界面返回时据此决定是否打开首页
	 */
	public static boolean isStart = false;

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(this);
		// 图片缓存放在 .czj 目录，设置里的清除缓存清的就是它
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(new File(Utils.getExternalPath(this) + "/.czj")))
				.build();
		ImageLoader.getInstance().init(config);
	}
}
