/*
 * Shows the user's cars in a pull-to-refresh list and lets them set a default car, delete a car,
 * view its logo full size, or replace its picture. Network work runs in task objects on plain
 * threads, with one handler per operation. Picture replacement is a chain: showAvatarMenu opens
 * camera or gallery, onActivityResult sends the image to the system crop screen, and the cropped
 * bitmap reaches getImage, which saves it to a JPEG and uploads it. Every successful load rebuilds
 * the adapter from carList, and the default car is written to PreferenceStore.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CarListAdapter;
import com.ellavel.czj.callback.ImageCallback;
import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.entity.LookPicInfo;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.ImageUtils;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.UriPathResolver;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.XListView;
import com.ellavel.czj.view.XListViewRefreshListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class MyCarlistActivity extends BaseFragmentActivity implements
		ImageCallback, XListViewRefreshListener {

	/**
	 * Built in initDataShowlayout, so it stays null until onCreate has set the content view.
	 */
	XListView listView = null;
	/**
	 * Restored from the saved instance state in onCreate when one exists, and written back in
	 * onSaveInstanceState.
	 */
	ArrayList<CarListBean> carList = new ArrayList<CarListBean>();
	private LinearLayout addLayout = null;

	CarListAdapter carAdapter = null;
	PopupWindow popupWindow = null;
	/**
	 * Row whose picture is being replaced; set when that row's picture button is clicked, before
	 * the photo menu opens, and passed on to the upload after the crop.
	 */
	private int changePos = 0;
	/**
	 * Taken from the starting intent's "type" extra and handed to every new CarListAdapter; it may
	 * be null if the extra is missing.
	 */
	String type = "";
	/**
	 * Registered in initDataShowlayout and unregistered in onDestroy, so it is live for the
	 * activity's whole lifetime.
	 */
	BroadcastReceiver carListAddReceiver = new CarListAddReceiver(this);

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new CarListLoadHandler(this);
	@SuppressLint("HandlerLeak")
	Handler defaultHandler = new CarSetDefaultHandler(this);
	@SuppressLint("HandlerLeak")
	Handler deleteHandler = new CarDeleteHandler(this);
	@SuppressLint("HandlerLeak")
	Handler changePicHandler = new ChangeCarPicHandler(this);

	// 我的车辆列表开始加载
	private void loadCarList(int pageNo) {
		// The fetch runs on a new thread each call; page 0 is used for the first load and page 1
		// for pull-to-refresh.
		CarListFetchTask task = new CarListFetchTask(this, pageNo);
		new Thread(task).start();
	}

	// 上传车辆头像请求
	private void uploadImage(int pos, String path) {
		showProgressDialog("正在进行操作...");
		// pos is not passed on; the task receives only the activity and the file path.
		ChangeCarPicTask task = new ChangeCarPicTask(this, path);
		new Thread(task).start();
	}

	// 注册增加车辆的广播
	private void registerCarListReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellavel.czj.CARLISTADD");
		// Listens for the "com.ellavel.czj.CARLISTADD" action, which another screen can broadcast
		// after a car is added.
		registerReceiver(carListAddReceiver, filter);
	}

	// 设置默认车辆请求接口
	private void setDefaultCar(int pos) {
		showProgressDialog("正在进行操作...");
		SetDefaultCarTask task = new SetDefaultCarTask(this, pos);
		new Thread(task).start();
	}

	// 返回按钮处理
	private void goBack() {
		// Result code 1008 is returned only when the stored "modelIcon" preference is empty.
		// finish runs in both cases.
		if ("".equals(Utils.getpreference(context, "modelIcon"))) {
			setResult(1008);
		}
		MyCarlistActivity.this.finish();
	}

	// 删除车辆请求接口
	void deleteCar(int pos) {
		showProgressDialog("正在进行操作...");
		DelCarTask task = new DelCarTask(this, pos);
		new Thread(task).start();
	}

	// 弹出Avatar界面
	public void showAvatarMenu() {
		// Full-screen focusable popup. The empty BitmapDrawable background lets a touch outside
		// the panel dismiss it.
		View view = LayoutInflater.from(context).inflate(
				R.layout.popup_takephoto, null); // 引入窗口配置文件
		// 创建PopupWindow对象
		final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		// 设置背景，点击外面可消失
		pop.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.avatar_layout);
		// 动画效果 从底部弹起
		AnimatorSet set = new AnimatorSet();
		// The panel slides up 300 px over 500 ms and fades in over 750 ms, both at once.
		set.playTogether(ObjectAnimator.ofFloat(layout, "translationY", 300, 0)
				.setDuration(500),
				ObjectAnimator.ofFloat(layout, "alpha", 0, 1).setDuration(750));
		set.start();
		Button photo = (Button) view.findViewById(R.id.btn_take_photo);
		Button picture = (Button) view.findViewById(R.id.btn_pick_pic);
		Button cancel = (Button) view.findViewById(R.id.btn_cancel);
		// Each listener gets the popup so it can dismiss it after handling the click.
		photo.setOnClickListener(new TakePhotoClickListener(this, pop));
		picture.setOnClickListener(new PickPhotoClickListener(this, pop));
		cancel.setOnClickListener(new ClosePopupClickListener(this, pop));
		pop.showAtLocation(photo, Gravity.CENTER, 0, 0); // 在屏幕中央显示
	}

	// 保存车辆头像
	public void saveHeadImage(Bitmap resultImg) {
		// 先把图片保存到本地

		Calendar now = Calendar.getInstance();
		// The file name is these fields' digits joined with no separator, e.g. 2024, 0, 5, 3, 7, 9
		// gives "20240537 9"-style runs such as "202405379.jpg". MONTH is zero-based and HOUR is
		// the 12-hour clock.
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int date = now.get(Calendar.DATE);
		int minute = now.get(Calendar.MINUTE);
		int hour = now.get(Calendar.HOUR);
		int second = now.get(Calendar.SECOND);
		String path = ImageUtils.getUploatFilePath();
		// This path replaces the value just read from ImageUtils, so the picture is always written
		// under CZJ/headImg on external storage.
		path = Environment.getExternalStorageDirectory() + "/CZJ/headImg/"
				+ year + month + date + hour + minute + second + ".jpg";
		File file = new File(path);
		// 保存头像文件本地
		try {
			FileOutputStream out = new FileOutputStream(file);
			if (out != null) {
				// JPEG at quality 90. A write failure is only printed, and the upload below still
				// runs with the same path.
				resultImg.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 调用上传接口
		uploadImage(changePos, path);
	}

	// 裁剪图片
	public void cropImage(Uri uri) {

		// Asks the system crop activity for a 3:2 crop scaled to 300x200. With "return-data" the
		// bitmap comes back inside the result intent, and request code 2 routes it to case 2 of
		// onActivityResult.
		Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统自带的裁剪图片的intent
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 3); // 这两项为裁剪框的比例.
		intent.putExtra("aspectY", 2);
		// 输出图片大小
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2); // 用startActivityForResult
											// 是为在取完后返回到本界面
	}

	// 弹出相关功能的popupWindow
	public void showCarMenu(View view, int pos) {
		// Reuses the same popup and slide-in animation as the photo menu, but keeps the window in
		// the popupWindow field so other code can reach it.
		View popView = LayoutInflater.from(context).inflate(
				R.layout.popup_carmenu, null); // 引入窗口配置文件
		// 创建PopupWindow对象
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置背景，点击外面可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout layout = (LinearLayout) popView
				.findViewById(R.id.menu_root_layout);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(layout, "translationY", 300, 0)
				.setDuration(500),
				ObjectAnimator.ofFloat(layout, "alpha", 0, 1).setDuration(750));
		set.start();
		TextView deleteText = (TextView) popView.findViewById(R.id.car_delete);
		TextView cancelText = (TextView) popView.findViewById(R.id.car_cancel);

		// The row position is bound into the delete listener now, so the click deletes the row the
		// menu was opened for.
		deleteText.setOnClickListener(new CarDeleteClickListener(this, pos)); // 为按钮绑定监听器
		cancelText.setOnClickListener(new DismissPopupClickListener(this));
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0); // 在屏幕中央显示

	}

	/**
	 * Callback from the image pipeline with the cropped bitmap; it is saved to disk and then
	 * uploaded for the row in changePos.
	 */
	@Override
	public void getImage(Bitmap bitmap) {
		saveHeadImage(bitmap);
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setTitleText("我的爱车");
		setLeftView(R.drawable.me_back, false);

		listView = (XListView) findViewById(R.id.carlist);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new CarItemPickListener(this));

		addLayout = (LinearLayout) findViewById(R.id.carlist_add);
		addLayout.setOnClickListener(this);

		registerCarListReceiver();// 注册这个广播
		readDataFromService();// 读取数据
	}

	@Override
	public void loadDataFail() {
		super.loadDataFail();
	}

	@Override
	public void loadDataNodata() {
		super.loadDataNodata();
		statusText.setText("木有爱车,快去添加吧O(∩_∩)O~~");
	}

	@Override
	public void loadDataSuccess() {
		super.loadDataSuccess();
		// A new adapter is made on every success, so any earlier adapter is dropped.
		carAdapter = new CarListAdapter(context, carList, this, type);
		listView.setAdapter(carAdapter);

		// Each car flagged as default is saved in list order, so if several carry the flag the
		// last one stays stored.
		for (int i = 0; i < carList.size(); i++) {
			if (carList.get(i).dftFlag == true) {
				PreferenceStore.saveCar(context, carList.get(i));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes: 1 camera capture, 2 crop result, 3 gallery pick by content URI, 4 gallery
		// pick resolved to a file path. Codes 1, 3 and 4 all lead to cropImage, and the crop
		// returns as code 2.
		switch (requestCode) {
		case 1:
			// 拍照返回后裁剪
			if (Utils.hasSdcard()) {
				// The camera is expected to have written to ImageUtils' upload file; cropping
				// starts only if that file exists.
				File file = ImageUtils.getUploadFile();
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					cropImage(uri);
				}
			} else {
				showToast("未找到存储卡，无法存储照片！");
			}
			break;
		case 2:
			// 裁剪结果
			if (data != null) {
				// This activity is passed as the ImageCallback that receives the cropped bitmap.
				ImageUtils.getImageToView(data, this);
			}
			break;
		case 3:
			// 选取图片后裁剪
			if (data != null) {
				cropImage(data.getData());
			}
			break;
		case 4:
			// 按图片的文件路径裁剪
			if (data != null) {
				Uri uri = data.getData();
				String path = UriPathResolver.getInstance().getPath(this, uri);
				cropImage(Uri.fromFile(new File(path)));

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The back button is kept from the base handler so that goBack alone decides the result
		// code and finishes.
		if (v.getId() != R.id.leftView)
			super.onClick(v);
		switch (v.getId()) {
		case R.id.leftView:
			goBack();
			break;
		case R.id.carlist_add:
			startActivity(new Intent(context, CarBrandActivity.class));
			break;
		case R.id.item_click_set_default: 
			// Row buttons carry their row position as an Integer tag; picking a car that is
			// already default only shows a toast and sends no request.
			int defaultPos = (Integer) v.getTag();
			if(carAdapter.getAll().get(defaultPos).dftFlag){
				showToast("该车辆已经是您的默认车辆了");
				return;
			}
			setDefaultCar(defaultPos);
			break;
		case R.id.item_click_delete:
			int cmenuPos = (Integer) v.getTag();
			showCarMenu(v, cmenuPos);
			break;
		case R.id.item_click_subright:
			changePos = (Integer) v.getTag();
			// The position is also stored as a preference string under "changepos", in addition to
			// the field.
			Utils.savePreference(context, "changepos", changePos + "");
			showAvatarMenu();
			break;
		case R.id.brand_logo:
			 int imShowPos =  (Integer) v.getTag();
			 LookPicInfo info = new LookPicInfo();
			   
			 // The same big icon URL goes into both the big and small lists, so the viewer opens
			 // one image.
			 info.biglist.add(carAdapter.getAll().get(imShowPos).iconBig);
			 info.smalllist.add(carAdapter.getAll().get(imShowPos).iconBig);
			 
		     Intent imIntent = new Intent(context, MultiImageActivity.class);
		     imIntent.putExtra("info", info);
		     startActivity(imIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mycarlist);
		// 恢复保存的列表数据
		if (savedInstanceState != null) {
			// Restoring the list before initDataShowlayout means it is already filled when the
			// first load starts.
			carList = (ArrayList<CarListBean>) (savedInstanceState
					.getSerializable("list"));
		}
		// 使用车辆默认封面的图片助手
		helper = new ImageDisplayer(context, R.drawable.car_default_small,
				R.drawable.car_default_small);
		type = getIntent().getStringExtra("type");
		initDataShowlayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// carAdapter is set to null here as well.
		if (carListAddReceiver != null) {
			unregisterReceiver(carListAddReceiver);
			carAdapter = null;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// goBack finishes the activity, and the key event is still passed to the base class
		// afterwards.
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRefresh() {
		loadCarList(1);
	}

	/**
	 * Pull-up loading is disabled in initDataShowlayout, so there is nothing to do here.
	 */
	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("list", carList);//listview在读取时用到的
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
		loadCarList(0);
	}
}
