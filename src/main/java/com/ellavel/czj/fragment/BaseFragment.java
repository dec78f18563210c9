/*
 * Base class for the app's fragments: it binds a shared title bar and, through initDataShowlayout,
 * a content area with three states: a loading panel, an empty or error panel with a retry button,
 * and the data layout. Subclasses call initData or initDataShowlayout while creating their view.
 * As a request goes on, they call readDataFromService, then loadDataSuccess, loadDataNodata or
 * loadDataFail. The retry button returns to readDataFromService through onClick. onCreate fills
 * context and imageLoader before any view exists. The progress-dialog helpers share one lazily
 * created loading dialog.
 */
package com.ellavel.czj.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

/**
 * @declaration fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set from getActivity in onCreate; subclasses set it again in onCreateView, so it is non-null
	 * by the time views are bound.
	 */
	protected Context context;
	/**
	 * Title bar views; null until initData or initDataShowlayout has run, so setTitle, setLeftIcon
	 * and setRightIcon must come after one of them.
	 */
	protected View leftContainer, titleContainer, rightContainer;
	protected TextView leftView, titleText, rightView, subtitleText;

	private RelativeLayout contentLayout, emptyLayout;// 加载数据内容布局，空白布局
	private ImageView loadingImage;// 加载数据图片
	private LinearLayout dataLayout;// 加载数据内容布局
	protected ImageView emptyIcon = null;// 提示图标
	protected TextView emptyText = null;// 提示文字
	protected Button retryButton = null;// 重试按钮（用于请求网络失败时）

	
	/**
	 * Created in onCreate with the same drawable passed for both arguments; subclasses may replace
	 * it.
	 */
	protected ImageDisplayer imageLoader = null;

	// 初始化视图控件，参数由子类继承后传进来
	public void initData(View rootView) {
		leftContainer = rootView.findViewById(R.id.header_left);
		rightContainer = rootView.findViewById(R.id.header_right);
		titleContainer = rootView.findViewById(R.id.header_centermain);
		leftView = (TextView) rootView.findViewById(R.id.nav_leftview);
		titleText = (TextView) rootView.findViewById(R.id.nav_title);
		rightView = (TextView) rootView.findViewById(R.id.nav_rightview);
		subtitleText = (TextView) rootView.findViewById(R.id.nav_subtitle);
	}

	// 继承上述方法
	public void initDataShowlayout(View rootView) {
		leftContainer = rootView.findViewById(R.id.header_left);
		rightContainer = rootView.findViewById(R.id.header_right);
		titleContainer = rootView.findViewById(R.id.header_centermain);
		leftView = (TextView) rootView.findViewById(R.id.nav_leftview);
		titleText = (TextView) rootView.findViewById(R.id.nav_title);
		rightView = (TextView) rootView.findViewById(R.id.nav_rightview);
		subtitleText = (TextView) rootView.findViewById(R.id.nav_subtitle);
		// These panels and the retry button exist only in layouts that use the shared state views;
		// findViewById returns null otherwise and the setOnClickListener call below would throw.
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_center);
		emptyLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_empty_data);
		dataLayout = (LinearLayout) rootView.findViewById(R.id.layout_data);
		loadingImage = (ImageView) rootView.findViewById(R.id.img_loading);
		emptyIcon = (ImageView) rootView.findViewById(R.id.img_emptyicon);
		emptyText = (TextView) rootView.findViewById(R.id.tv_status);
		retryButton = (Button) rootView.findViewById(R.id.btn_again);
		// The fragment is the listener, so subclasses that override onClick must call
		// super.onClick for retry to keep working.
		retryButton.setOnClickListener(this);// 加载失败，点击重新加载
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		imageLoader = new ImageDisplayer(context, R.drawable.mr1, R.drawable.mr1);
	}
	
	@Override
	public void onClick(View v) {
		// Only the retry id is handled here; subclasses handle their own ids after calling super.
		switch (v.getId()) {
			case R.id.btn_again:// 重试
				readDataFromService();
				break;
			default:
				break;
		}
	}
	
	// 请求数据，展示加载动画
	public void readDataFromService() {
		// Shows the loading panel and hides the other two; subclasses override this to start the
		// actual request after calling super.
		contentLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		dataLayout.setVisibility(View.GONE);
		// 加载图片
		AnimationDrawable animationdrawable = (AnimationDrawable) loadingImage
				.getDrawable();
		// The cast requires the img_loading drawable to be an AnimationDrawable; any other
		// drawable type throws ClassCastException here.
		animationdrawable.start();
	}

	// 加载失败
	public void loadDataFail() {
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		dataLayout.setVisibility(View.GONE);
		// Clickable here so touches on the error panel are consumed; loadDataNodata sets it false
		// so touches pass through.
		emptyLayout.setClickable(true);// 截获点击事件
		emptyIcon.setBackgroundResource(R.drawable.error);
		emptyText.setText("加载失败，请检查您的网络~~");
		if(loadingImage!=null){
			loadingImage.clearAnimation();// 停止动画
		}
		retryButton.setVisibility(View.VISIBLE);// 显示按钮
	}

	// 没有数据
	public void loadDataNodata() {
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		dataLayout.setVisibility(View.GONE);
		emptyLayout.setClickable(false);// 不截获点击事件
		emptyIcon.setBackgroundResource(R.drawable.nodata);
		emptyText.setText("木有数据/(ㄒoㄒ)/~~");
		if(loadingImage!=null){
			loadingImage.clearAnimation();// 停止动画
		}
		retryButton.setVisibility(View.GONE);// 隐藏按钮
	}

	// 展示加载数据
	public void loadDataSuccess() {
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		dataLayout.setVisibility(View.VISIBLE);
		if(loadingImage!=null){
			loadingImage.clearAnimation();// 停止动画
		}
	}

	// 消息提示
	public void showToast(String str){
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * One dialog is reused while it exists; dismissProgressDialog clears it only after dismissing
	 * a showing dialog, so the next show call builds a fresh one.
	 */
	private LoadingDialog ld = null;
	// 加载进度
	public void showProgressDialog(String message) {
		if (ld == null) {
			ld = new LoadingDialog(context);
		} 
		// Cancelable, so the back key can close it; showProgressDialogFalse differs only in making
		// the dialog non-cancelable.
		ld.setMessage(message);
		ld.setCancelable(true);
		ld.show();
	}
	
	public void showProgressDialogFalse(String message) {
		if (ld == null) {
			ld = new LoadingDialog(context);
		}
		ld.setMessage(message);
		ld.setCancelable(false);
		ld.show();
	}
	public void dismissProgressDialog() {
		// A dialog that exists but is not showing is kept and reused by the next show call.
		if (ld != null) {
			if (ld.isShowing()) {
				ld.dismiss();
				ld = null;
			}
		} 
		
	}
	
	protected void setTitle(String text){
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(text);
	}
	/**
	 * With isNum true, resId is used as a string resource for the text; with false, it is set as
	 * the background drawable. Clicks on the container arrive at onClick with the header_left id.
	 */
	protected void setLeftIcon(int resId,boolean isNum){
		leftContainer.setVisibility(View.VISIBLE);
		leftContainer.setOnClickListener(this);
		if(isNum){
			leftView.setText(resId);
		}else{
			leftView.setBackgroundResource(resId);;
		}
	}
	/**
	 * Same as setLeftIcon for the right side; clicks arrive with the header_right id, which
	 * StorelistFragment handles.
	 */
	protected void setRightIcon(int resId,boolean isNum){
		rightContainer.setVisibility(View.VISIBLE);
		rightContainer.setOnClickListener(this);
		if(isNum){
			rightView.setText(resId);
		}else{
			rightView.setBackgroundResource(resId);;
		}
	}
	
}
