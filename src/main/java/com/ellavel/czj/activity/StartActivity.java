/*
 * Shows a splash screen and then schedules message 0 on delayHandler. If a saved start-page record
 * has a positive display time, it shows a locally stored image for that many seconds, plus a skip
 * button when the record allows it. Otherwise it waits 1.5 seconds. initViews also starts a
 * background thread, and the skip button opens the login or home screen directly and finishes.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.entity.StartPageBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.Utils;

public class StartActivity extends BaseFragmentActivity {
	
	/**
	 * Set when the user taps skip, just before this activity starts the next screen and finishes.
	 */
	boolean skipped = false;	
	private ImageView adImage;
	private TextView skipButton;
	private StartPageBean startPage = null;
	
	Handler loadHandler = new StartLoadHandler(this);
	@SuppressLint("HandlerLeak")
	private Handler delayHandler = new StartDelayHandler(this);
	
	@SuppressLint("NewApi")
	private void initViews() {
		adImage = (ImageView) findViewById(R.id.ad_page_image);
		skipButton = (TextView) findViewById(R.id.skip_button);
		skipButton.setOnClickListener(this);
		// With no record, or a time of zero or less, it waits 1500 ms with no image; otherwise the
		// image is decoded from the external-storage folder and the delay is the time in seconds,
		// so 3 gives 3000 ms.
		if(startPage != null) {
			if(startPage.startPageTime <= 0) {
				delayHandler.sendEmptyMessageDelayed(0, 1500);
			}else {
				if("1".equals(startPage.startPageSkip)) {
					skipButton.setVisibility(View.VISIBLE);
				}
				adImage.setImageBitmap(BitmapFactory.decodeFile((Environment.getExternalStorageDirectory()
						+"/CZJ/sartpage/"+startPage.startPageUrl)));
				delayHandler.sendEmptyMessageDelayed(0, startPage.startPageTime *1000);
			}
			
		}else {
			delayHandler.sendEmptyMessageDelayed(0, 1500);
		}
		startBackgroundTask();
	}
	
	private void startBackgroundTask() {
		new Thread(new StartBackgroundRunnable(this)).start();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.skip_button:
			skipped = true;
			// An empty stored "chezhuid" preference sends the user to login; any other value goes
			// to the home screen.
			if("".equals(Utils.getpreference(context, "chezhuid"))) {
				startActivity(new Intent(StartActivity.this, LoginActivity.class));
			}else {
				startActivity(new Intent(StartActivity.this, HomepageActivity.class));
			}
			StartActivity.this.finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_page);
		
		startPage = PreferenceStore.loadStartPage(StartActivity.this);
		helper = new ImageDisplayer(context, R.drawable.icon_default_image, R.drawable.icon_default_image);
		initViews();
	}
	
}
