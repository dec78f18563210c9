/*
 * Main screen with four tabs driven by a RadioGroup, each showing a fragment in R.id.content.
 * Fragments are created lazily: init seeds tabFragments with four null slots, and showFragment
 * hides the existing ones and then adds or shows the chosen one in a single transaction. onCreate
 * also sets up the spoken navigation listener, registers a logout broadcast receiver and starts
 * the location service. onDestroy undoes these and ignores any exception. The back key uses a
 * two-press exit backed by a timer.
 */
package com.ellavel.czj.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.ellavel.czj.R;
import com.ellavel.czj.application.MyApplication;
import com.ellavel.czj.fragment.ActivityListFragment;
import com.ellavel.czj.fragment.HomeRecommendFragment;
import com.ellavel.czj.fragment.MineFragment;
import com.ellavel.czj.fragment.StorelistFragment;
import com.ellavel.czj.service.LocationService;
import com.ellavel.czj.utils.TTSController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomepageActivity extends BaseFragmentActivity {

	private RadioGroup tabGroup = null;
	/**
	 * Each is null until its tab is first opened, and tabFragments holds the same references by
	 * index.
	 */
	private Fragment recommendFragment, storeFragment, thirdFragment, fourthFragment;
	private RadioButton recommendTab, storeTab, thirdTab, fourthTab;
	private FragmentTransaction transaction;
	/**
	 * Indexes 0 to 3 follow the tab order. init adds four nulls so that get(index) works before
	 * any fragment exists.
	 */
	private List<Fragment> tabFragments = new ArrayList<Fragment>();
	/**
	 * Starts at -1 so the first showFragment(0) is not skipped as a repeat.
	 */
	private int currentTab = -1;
	/**
	 * Pixel size from R.dimen.tab_icon_size, set in onCreate before init resizes the icons.
	 */
	private int iconSize = 0;

	private void startLocationService() {
		locationIntent = new Intent(context, LocationService.class);
		startService(locationIntent);
	}

	private void stopLocationService() {
		// Any exception from stopping the service is swallowed.
		try {
			if (locationIntent != null) {
				stopService(locationIntent);
			}
		} catch (Exception ex) {
		}
	}

	private void initNavi() {
		TTSController ttsManager = TTSController.getInstance(this);
		ttsManager.init();
		// The speech controller is registered as the navigation listener.
		AMapNavi.getInstance(this).setAMapNaviListener(ttsManager);
	}

	/** Hides all tabs and shows the one at index, creating its fragment on first use. */
	private void showFragment(int index) {
		// Selecting the tab that is already shown does nothing.
		if (currentTab != index) {
			currentTab = index;
			transaction = getSupportFragmentManager().beginTransaction();
			// Hides every fragment created so far, including the target, before the switch shows
			// or adds one.
			for (int i = 0; i < tabFragments.size(); i++) {
				if (tabFragments.get(i) != null) {
					transaction.hide(tabFragments.get(i));
				}
			}
			switch (index) {
			case 0:
				if (tabFragments.get(index) == null) {
					recommendFragment = new HomeRecommendFragment();
					// Removing and then adding at the same index replaces the null slot without
					// shifting the other tabs.
					tabFragments.remove(index);
					tabFragments.add(index, recommendFragment);
					transaction.add(R.id.content, tabFragments.get(index));
				} else {
					transaction.show(tabFragments.get(index));
				}
				break;
			case 1:
				if (tabFragments.get(index) == null) {
					storeFragment = new StorelistFragment();
					tabFragments.remove(index);
					tabFragments.add(index, storeFragment);
					transaction.add(R.id.content, tabFragments.get(index));
				} else {
					transaction.show(tabFragments.get(index));
				}
				break;
			case 2:
				if (tabFragments.get(index) == null) {
					thirdFragment = new ActivityListFragment();
					tabFragments.remove(index);
					tabFragments.add(index, thirdFragment);
					transaction.add(R.id.content, tabFragments.get(index));
				} else {
					transaction.show(tabFragments.get(index));
				}
				break;
			case 3:
				if (tabFragments.get(index) == null) {
					fourthFragment = new MineFragment();
					tabFragments.remove(index);
					tabFragments.add(index, fourthFragment);
					transaction.add(R.id.content, tabFragments.get(index));
				} else {
					transaction.show(tabFragments.get(index));
				}
				break;
			}
			// A single commit applies all the hides together with the one add or show.
			transaction.commit();
		}
	}

	private void resizeTabIcon(RadioButton tabButton) {
		Drawable[] drawables = tabButton.getCompoundDrawables();
		// Index 1 is the top drawable. Only it is resized, to an iconSize square, and
		// setCompoundDrawables applies the bounds as they are set.
		drawables[1].setBounds(0, 0, iconSize, iconSize);
		tabButton.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}

	private RadioGroup.OnCheckedChangeListener tabListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps each tab id to its index in tabFragments.
			switch (checkedId) {
			case R.id.tab_recommend:
				showFragment(0);
				break;
			case R.id.tab_store:
				showFragment(1);
				break;
			case R.id.tab_three:
				showFragment(2);
				break;
			case R.id.tab_four:
				showFragment(3);
				break;
			}
		}
	};

	public Intent locationIntent = null;

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

	private void registerLogoutReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellavel.czj.LOGINOUT");
		registerReceiver(logoutReceiver, filter);
	}

	public void init() {
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabGroup.setOnCheckedChangeListener(tabListener);
		recommendTab = (RadioButton) findViewById(R.id.tab_recommend);
		storeTab = (RadioButton) findViewById(R.id.tab_store);
		thirdTab = (RadioButton) findViewById(R.id.tab_three);
		fourthTab = (RadioButton) findViewById(R.id.tab_four);
		resizeTabIcon(recommendTab);
		resizeTabIcon(storeTab);
		resizeTabIcon(thirdTab);
		resizeTabIcon(fourthTab);
		// Four null slots, one per tab, in tab order.
		tabFragments.add(recommendFragment);
		tabFragments.add(storeFragment);
		tabFragments.add(thirdFragment);
		tabFragments.add(fourthFragment);
		showFragment(0);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage);
		// iconSize must be known before init calls resizeTabIcon.
		iconSize = (int) this.getResources().getDimension(R.dimen.tab_icon_size);
		// Application-wide flag. LQOcuAndRedlistActivity reads it to decide whether going back
		// should open this screen.
		MyApplication.isStart = true;
		init();
		initNavi();
		registerLogoutReceiver();
		startLocationService();
	}

	public void onDestroy() {
		super.onDestroy();

		stopLocationService();

		// Tears down navigation, speech and the receiver. An exception in any step skips the steps
		// after it and is ignored.
		try {
			AMapNavi.getInstance(this).destroy();
			TTSController.getInstance(this).stopSpeaking();
			TTSController.getInstance(this).destroy();
			if (logoutReceiver != null) {
				unregisterReceiver(logoutReceiver);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * These are static, so every instance shares them. backPressed marks a first press, and
	 * exitTimerReady keeps a second timer from being scheduled.
	 */
	static Boolean backPressed = false;
	static Boolean exitTimerReady = true;
	private Timer exitTimer;
	private TimerTask exitTask;

	/** Back must be pressed twice within two seconds to exit. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!backPressed) {
				backPressed = true;
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				// A timer is scheduled only while exitTimerReady is true, and the flag is cleared
				// right after.
				if (exitTimerReady) {
					exitTimer = new Timer();
					exitTask = new HomepageExitResetTask(this);
					// HomepageExitResetTask runs once, 2000 ms later.
					exitTimer.schedule(exitTask, 2000);
					exitTimerReady = false;
				}
			} else {
				// A second press while backPressed is still true ends the process outright.
				System.exit(0);
			}
		}
		return false;
	}
}
