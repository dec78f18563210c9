/*
 * Base for the app's screens. It holds the shared header views, a reusable loading dialog and a
 * page-state area with loading, failure and content panels. Subclasses call super.onCreate first
 * so context is set, set their layout, then call initDataShowlayout (or initData for header-only
 * screens) to bind views by fixed ids. readDataFromService switches to the loading panel, and
 * loadDataSuccess, loadDataFail or loadDataNodata later choose the panel to show. The retry button
 * leads back to readDataFromService through onClick.
 */
package com.ellavel.czj.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.czj.R;
import com.ellavel.czj.dialog.LoadingDialog;
import com.ellavel.czj.utils.ImageDisplayer;

public class BaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	/*
	 * header部分的变量
	 */
	protected TextView leftText;
	protected View backView;
	protected View rightView;
	protected View titleView;
	protected TextView rightText;
	protected TextView subTitleText;
	protected TextView titleText;
	protected Context context;
	protected ImageDisplayer helper;

	/*
	 * 页面加载状态的一些视图
	 */
	protected LinearLayout contentLayout;
	private ImageView loadingImage;
	private RelativeLayout loadingLayout;// 显示加载时背景
	private RelativeLayout failLayout;// 加载失败时的界面
	protected ImageView statusImage = null;// 加载失败时显示的图片
	protected TextView statusText = null;// 加载失败时显示的文字
	protected Button retryButton = null;// 重试的按钮

	/**
	 * 设置左边的返回条
	 */
	protected void setLeftView(int imgId, boolean isText) {
		// imgId is used as a string resource when isText is true and as a background drawable
		// otherwise. In both cases the back view becomes visible and its clicks reach onClick.
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		if (isText) {
			leftText.setText(imgId);
		} else {
			leftText.setBackgroundResource(imgId);
		}
	}

	/*
	 * 显示Toast
	 */
	protected void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 设置右边的按钮
	 */
	protected void setRightView(int imgId, boolean isText) {
		// Same rule as setLeftView: the one id is either the button text or its background.
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);
		if (isText) {
			rightText.setText(imgId);
		} else {
			rightText.setBackgroundResource(imgId);
		}
	}

	/**
	 * 设置头部的文本
	 */
	protected void setTitleText(String text) {
		titleText.setText("");
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(text);
	}

	protected Fragment[] fragments = new Fragment[6];
	private LoadingDialog progressDialog = null;

	/**
	 * 显示等待框
	 */
	protected void showProgressDialog(String message) {
		// The dialog is built once and reused; only the cancelable flag differs between this
		// method and showProgressDialogFalse.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * 显示等待框
	 */
	public void showProgressDialogFalse(String message) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 关闭等待框
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null) {
			// The reference is dropped only when the dialog was showing, so a hidden dialog stays
			// and is reused by the next show call.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

		}

	}

	/*
	 * 初始化头部布局的对象
	 */
	public void initData() {
		backView = findViewById(R.id.leftView);
		// 右边返回条
		rightView = findViewById(R.id.rightView);
		// 头部文本
		titleView = findViewById(R.id.titleView);
		// 左边文本
		leftText = (TextView) findViewById(R.id.leftText);
		// 显示标题的TextView
		titleText = (TextView) findViewById(R.id.titleText);
		rightText = (TextView) findViewById(R.id.rightText);
		subTitleText = (TextView) findViewById(R.id.subTitleText);
	}

	/*
	 * 初始化内容区域的一些视图
	 */
	public void initDataShowlayout() {
		// 左边返回条
		backView = findViewById(R.id.leftView);
		// 右边返回条
		rightView = findViewById(R.id.rightView);
		// 整个标题栏
		titleView = findViewById(R.id.titleView);
		// 左边文本按钮
		leftText = (TextView) findViewById(R.id.leftText);
		// 显示标题的TextView
		titleText = (TextView) findViewById(R.id.titleText);
		// 右边文本按钮
		rightText = (TextView) findViewById(R.id.rightText);
		subTitleText = (TextView) findViewById(R.id.subTitleText);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		failLayout = (RelativeLayout) findViewById(R.id.fail_layout2);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		loadingImage = (ImageView) findViewById(R.id.loading_imageview);
		statusImage = (ImageView) findViewById(R.id.status_image);
		statusText = (TextView) findViewById(R.id.status_text);
		retryButton = (Button) findViewById(R.id.retry_load_button);
		// Every layout that uses this method must contain the retry button. Its clicks reach
		// onClick, which reloads through readDataFromService.
		retryButton.setOnClickListener(this);
	}

	/**
	 * 加载数据失败后，显示画面
	 */
	public void loadDataFail() {
		loadingLayout.setVisibility(View.GONE);
		failLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		// The failure panel is clickable here but not in loadDataNodata, so a subclass can treat a
		// tap on it as retry; AllInfoAtWebviewActivity reloads on fail_layout2.
		failLayout.setClickable(true);
		statusImage.setBackgroundResource(R.drawable.network_error);
		statusText.setText("加载失败，请检查您的网络~~");
		if (loadingImage != null) {
			loadingImage.clearAnimation();
		}
		retryButton.setVisibility(View.VISIBLE);

	}

	/**
	 * 加载数据完毕后没有数据显示
	 */
	public void loadDataNodata() {
		loadingLayout.setVisibility(View.GONE);
		failLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		failLayout.setClickable(false);
		statusImage.setBackgroundResource(R.drawable.main_nodata);
		statusText.setText("木有数据/(ㄒoㄒ)/~~");
		if (loadingImage != null) {
			loadingImage.clearAnimation();
		}
		retryButton.setVisibility(View.GONE);
	}

	/**
	 * 加载数据成功
	 */
	public void loadDataSuccess() {
		loadingLayout.setVisibility(View.GONE);
		failLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		if (loadingImage != null) {
			loadingImage.clearAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Subclasses that override onClick and still call super keep finish-on-back and retry.
		case R.id.leftView:
			this.finish();
			break;
		case R.id.retry_load_button:
			this.readDataFromService();
			break;
		}
	}

	/**
	 * 获取activity当前的上下文对象
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any subclass code runs, which is why subclasses call super.onCreate first and
		// use context only after it.
		context = this;
	}

	/*
	 * 从服务器相关重新读取数据
	 */
	public void readDataFromService() {
		// Needs initDataShowlayout to have run, since the three panels and the loading image are
		// bound there.
		loadingLayout.setVisibility(View.VISIBLE);
		failLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		// The loading image's drawable must be an AnimationDrawable, or the cast throws.
		AnimationDrawable loadinganim = ((AnimationDrawable) loadingImage.getDrawable());
		loadinganim.start();
	}
}
