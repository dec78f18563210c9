/*
 * Runs the settings screen: a push toggle stored as a preference, the version name, and rows for
 * clearing the cache, checking for updates, opening the about page and logging out. Clearing the
 * cache, updating and logging out each confirm through the same sure_popwindow layout, shown full
 * screen in a focusable PopupWindow whose middle panel slides up 300 px and fades in. The cache
 * clear runs on a new thread, and the update check goes through CommonUtils with a handler built
 * on this activity. popupWindow holds only the most recently opened dialog, and its buttons
 * dismiss that one.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.utils.CacheSizeUtils;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.Utils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;

public class SettingActivity extends BaseFragmentActivity {

	private ImageView pushToggle = null;
	private TextView versionText = null;
	private LinearLayout cacheRow = null;
	private LinearLayout updateRow = null;
	private LinearLayout aboutRow = null;
	PopupWindow popupWindow=null;
	private Button logoutButton = null;

	private void checkUpdate() {
		showProgressDialog("正在检测...");
		CommonUtils.startVersionCheck(this, checkUpdateHandler);
	}

	@SuppressLint("HandlerLeak")
	Handler checkUpdateHandler = new SettingCheckUpdateHandler(this);

	/**
	 * An empty preference goes with the close icon and "off" goes with the open icon, as in
	 * initData; each tap flips both. For example, from empty the icon becomes open and "off" is
	 * saved, and the next tap restores the close icon and saves an empty value.
	 */
	private void togglePush() {
		String setpush = Utils.getpreference(context, "setpush");
		if ("".equals(setpush)) {
			pushToggle.setBackgroundResource(R.drawable.open);
			Utils.savePreference(context, "setpush", "off");
		} else {
			pushToggle.setBackgroundResource(R.drawable.close);
			Utils.savePreference(context, "setpush", "");
		}
	}

	@SuppressLint("HandlerLeak")
	Handler clearCacheHandler = new SettingClearCacheHandler(this);

	/**
	 * Shows the progress dialog before starting the clearing task on a new thread.
	 */
	final void clearCache() {
		showProgressDialog("正在进行清理...");
		new Thread(new SettingClearCacheTask(this)).start();
	}

	/**
	 * Reads the size of the .czj folder under the external path each time the dialog opens and
	 * puts it in the title. Confirm dismisses the popup before calling clearCache.
	 */
	public void showPopupWindow(View parent) {
		final View view = LayoutInflater.from(context).inflate(
				R.layout.sure_popwindow, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// The background drawable lets the focusable popup be dismissed by back or an outside
		// touch.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout middleLayout= (LinearLayout) view.findViewById(R.id.middlesheetlayout);
		AnimatorSet animSet = new AnimatorSet();
		// The panel moves up from 300 px below its place over 500 ms while fading in over 750 ms,
		// both starting together.
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(middleLayout, "translationY", 300, 0).setDuration(500);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(middleLayout, "alpha", 0, 1).setDuration(750);
		animSet.playTogether(anim1,anim2);
		animSet.start();
		String cachesize=CacheSizeUtils.formatSize(new File(Utils.getExternalPath(getApplicationContext())+"/.czj"));
		TextView surtext = (TextView) view.findViewById(R.id.title);
		surtext.setText("确认清除"+cachesize+"的缓存");
		TextView sureBtn = (TextView)view.findViewById(R.id.sure);
		TextView cancelBtn = (TextView)view.findViewById(R.id.caneclebtn);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
				clearCache();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	/**
	 * The download url is handed to the update listener. The dialog is shown over updateRow, not
	 * over the clicked view.
	 */
	public void showUpdateDialog(final String url) {
		final View view = LayoutInflater.from(context).inflate(
				R.layout.sure_popwindow, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout middleLayout= (LinearLayout) view.findViewById(R.id.middlesheetlayout);
		AnimatorSet animSet = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(middleLayout, "translationY", 300, 0).setDuration(500);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(middleLayout, "alpha", 0, 1).setDuration(750);
		animSet.playTogether(anim1,anim2);
		animSet.start();
		TextView surtext = (TextView) view.findViewById(R.id.title);
		surtext.setText("检测到新版本");
		TextView cancelesureBtn = (TextView) view.findViewById(R.id.caneclebtn);
		// Reuses the confirm layout, relabelling both buttons and highlighting the update button.
		cancelesureBtn.setText("取消");
		cancelesureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		TextView sureBtn = (TextView)view.findViewById(R.id.sure);
		sureBtn.setText("更新");
		sureBtn.setTextColor(getResources().getColor(R.color.highlight));
		sureBtn.setOnClickListener(new SettingUpdateClickListener(this, url));
		popupWindow.showAtLocation(updateRow, Gravity.CENTER, 0, 0);
	}

	@Override
	public void initData() {
		super.initData();

		setTitleText("设置");
		setLeftView(R.drawable.back, false);

		pushToggle = (ImageView) findViewById(R.id.push_toggle);
		pushToggle.setOnClickListener(this);
		// An empty preference shows the close icon, matching the pairing togglePush keeps.
		if ("".equals(Utils.getpreference(context, "setpush"))) {
			pushToggle.setBackgroundResource(R.drawable.close);
		} else {
			pushToggle.setBackgroundResource(R.drawable.open);
		}

		versionText = (TextView) this.findViewById(R.id.version);
		// If the version name cannot be read, the label keeps its layout text.
		try {
			versionText.setText("(V" + Utils.getVersionName(context) + ")");
		} catch (Exception e) {
		}
		cacheRow = (LinearLayout) this.findViewById(R.id.cache_row);
		cacheRow.setOnClickListener(this);
		updateRow = (LinearLayout) this.findViewById(R.id.update_row);
		updateRow.setOnClickListener(this);
		aboutRow = (LinearLayout) this.findViewById(R.id.about_row);
		aboutRow.setOnClickListener(this);

		logoutButton = (Button) this.findViewById(R.id.logout_button);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.push_toggle:
			togglePush();
			break;
		case R.id.update_row:
			checkUpdate();
			break;
		case R.id.about_row: {
			Intent intent = new Intent(context, AboutActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.cache_row:
			// The clicked row is the popup anchor, though the popup is centered either way.
			showPopupWindow(v);
			break;
		case R.id.logout_button: {
			showLoginoutPopupWindow(v);
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingactivity);
		initData();
	}
	/**
	 * Uses the same animated confirm layout; confirm is handed to SettingLogoutClickListener,
	 * built with this activity, and cancel only dismisses.
	 */
	public void showLoginoutPopupWindow(View parent) {
		final View view = LayoutInflater.from(context).inflate(
				R.layout.sure_popwindow, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout middleLayout= (LinearLayout) view.findViewById(R.id.middlesheetlayout);
		AnimatorSet animSet = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(middleLayout, "translationY", 300, 0).setDuration(500);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(middleLayout, "alpha", 0, 1).setDuration(750);
		animSet.playTogether(anim1,anim2);
		animSet.start();
		TextView surtext = (TextView) view.findViewById(R.id.title);
		surtext.setText("确认退出登录");
		TextView sureBtn = (TextView) view.findViewById(R.id.sure);
		sureBtn.setOnClickListener(new SettingLogoutClickListener(this));
		TextView cancelesureBtn = (TextView) view.findViewById(R.id.caneclebtn);
		cancelesureBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
