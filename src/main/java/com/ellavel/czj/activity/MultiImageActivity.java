package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.ViewPagerListAdapter;
import com.ellavel.czj.entity.LookPicInfo;
import com.ellavel.czj.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看大图：全屏左右翻看，点击图片关闭
 */
public class MultiImageActivity extends BaseFragmentActivity {
	List<View> pages = new ArrayList<View>();
	Map<Integer, SoftReference<Bitmap>> imageCache = Collections
			.synchronizedMap(new HashMap<Integer, SoftReference<Bitmap>>());

	@SuppressLint("HandlerLeak")
	Handler handler = new MultiImageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_image);
		LookPicInfo info = (LookPicInfo) getIntent().getSerializableExtra("info");
		ImagePageTouchListener tapListener = new ImagePageTouchListener(new ImageTapCloser(this));
		// 每页一个线程下载图片
		for (int i = 0; i < info.biglist.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setOnTouchListener(tapListener);
			pages.add(imageView);
			new ImageDownloadThread(this, info.biglist.get(i), i).start();
		}
		ViewPager pager = (ViewPager) findViewById(R.id.multi_image_pager);
		pager.setAdapter(new ViewPagerListAdapter(pages));
		pager.setCurrentItem(info.pos);
	}

	void cacheImage(int position, SoftReference<Bitmap> bitmap) {
		imageCache.put(position, bitmap);
	}

	/**
	 * 下载图片，写入缓存文件并返回图片数据
	 */
	byte[] downloadImage(URL url, File file, int position) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			byte[] data = bos.toByteArray();
			CommonUtils.writeBytesToFile(data, file);
			return data;
		} finally {
			conn.disconnect();
		}
	}
}
