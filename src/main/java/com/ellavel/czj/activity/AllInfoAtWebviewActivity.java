/*
 * Hosts a WebView page picked by the intent's "type" extra (store, service, message, activity,
 * recommendation or user agreement) and links the page's script to native features. onCreate opens
 * the two message tables, registers this activity as the AMapNavi listener and calls
 * initDataShowlayout. That method binds the views, prepares the JavaScript interface, registers
 * the order-list receiver, builds the url in resolveUrl and loads it in loadUrl. Script callbacks
 * arrive through StoreCallback: settitle goes through titleHandler, showCarType opens a popup, and
 * guide asks AMapNavi for a drive route whose result comes back in onCalculateRouteSuccess or
 * onCalculateRouteFailure. Back and close go through WebView history and exitPage, and onDestroy
 * releases the listener, the receiver and the WebView.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.ellavel.czj.R;
import com.ellavel.czj.adapter.CarTypeExpandableAdapter;
import com.ellavel.czj.application.MyApplication;
import com.ellavel.czj.db.MessageListDao;
import com.ellavel.czj.db.MessageListNoReadDao;
import com.ellavel.czj.entity.ActInfoBean;
import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.entity.RecommendsInfoBean;
import com.ellavel.czj.entity.ServicelistBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.ShowCartypeBean;
import com.ellavel.czj.javascript.StoreCallback;
import com.ellavel.czj.javascript.StoreJavaScriptinterface;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.utils.WebViewConfigurator;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 全通用Webview界面 其中type=3 为消息界面 type=4为活动界面
 * 
 */
public class AllInfoAtWebviewActivity extends BaseFragmentActivity implements AMapNaviListener, AMapNaviViewListener, StoreCallback {
	public static final int LOAD_TIMEOUT = 50;
	DrawerLayout drawerLayout;
	private WebView webView = null;
	private ShoplistBean shopInfo = null;
	private ServicelistBean serviceInfo = null;
	private MessageListBean messageInfo = null;
	private ActInfoBean actInfo = null;
	private RecommendsInfoBean recommendInfo = null;
	private StoreJavaScriptinterface jsInterface = null;
	/**
	 * Set from the "type" extra in resolveUrl and read again by exitPage, where 3 marks the
	 * message page.
	 */
	private int pageType = 0;
	private MessageListDao messageStore = null;
	private MessageListNoReadDao readRecordStore = null;
	/**
	 * Stays empty when the type matches no case in resolveUrl.
	 */
	private String url = "";
	boolean urlLoaded = false;
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new DataLoadHandler(this);

	private void loadUrl() {
		// Content is made visible first, and loadDataFail hides it again when there is no network.
		contentLayout.setVisibility(View.VISIBLE);
		if (!CommonUtils.isNetworkConnected(context)) {
			loadDataFail();
		} else {
			// This call takes jsInterface, which is why initDataShowlayout creates the interface
			// before loadUrl runs.
			WebViewConfigurator.configure(this, webView, url, jsInterface);
			webView.setWebChromeClient(new ProgressChromeClient(this));
			webView.setWebViewClient(new WebViewHandler(this));
		}
	}

	/**
	 * Registered once from initDataShowlayout and unregistered in onDestroy.
	 */
	BroadcastReceiver orderListReceiver = new OrderListReceiver(this);

	private void registerOrderReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach OrderListReceiver.
		filter.addAction("com.ellavel.czj.GOORDERLIST");
		registerReceiver(orderListReceiver, filter);
	}

	private void initDrawerListener() {
		drawerLayout.setDrawerListener(new DrawerStateListener(this));
	}

	/**
	 * 根据跳转过来的类型以及对象进行url的拼装，另外注意 消息界面要发送广播 以及 需要操作两个数据库表格
	 */
	private void resolveUrl() {
		// Defaults to 0 when the extra is absent, which matches no case, so url stays empty.
		pageType = getIntent().getIntExtra("type", 0);
		switch (pageType) {
		case 1:// 门店详情
			shopInfo = (ShoplistBean) getIntent().getSerializableExtra("info");
			setTitleText("门店详情");
			// An absent or empty typeId leaves the typeId parameter off the store url, and a value
			// such as "5" appends "&typeId=5".
			String typeId = getIntent().getStringExtra("id");
			if (typeId == null || "".equals(typeId))
				url = "https://m.autoshop.example/appserver/chezhu/showStoreInfo.do?chezhuId=" + Utils.getpreference(context, "chezhuid") + "&storeId=" + shopInfo.storeId;
			else
				url = "https://m.autoshop.example/appserver/chezhu/showStoreInfo.do?chezhuId=" + Utils.getpreference(context, "chezhuid") + "&storeId=" + shopInfo.storeId + "&typeId=" + typeId;
			break;
		case 2:// 服务详情
			serviceInfo = (ServicelistBean) getIntent().getSerializableExtra("info");
			setTitleText("服务详情");
			url = "https://m.autoshop.example/appserver/chezhu/showServiceItem.do?chezhuId=" + Utils.getpreference(context, "chezhuid") + "&itemId=" + serviceInfo.itemId;
			break;
		case 3:// 消息详情
			messageInfo = (MessageListBean) getIntent().getSerializableExtra("info");
			// Opening a message is announced with the MESSAGECHANGE broadcast and then recorded:
			// the message is inserted into messageStore, and its unread record for this user and
			// time is removed.
			sendBroadcast(new Intent("com.ellavel.czj.MESSAGECHANGE"));
			setTitleText("活动详情");
			url = messageInfo.url + "?chezhuId=" + Utils.getpreference(context, "chezhuid");
			// Database errors are swallowed so the page still loads. Both stores are non-null here
			// because onCreate builds them before initDataShowlayout calls resolveUrl.
			try {
				messageStore.insert(messageInfo);
				readRecordStore.deleteByChezhuidAndTime(Utils.getpreference(context, "chezhuid"), messageInfo.time);
			} catch (Exception e) {
			}
			break;
		case 4:// 活动详情
			messageInfo = (MessageListBean) getIntent().getSerializableExtra("info");
			setTitleText("活动详情");
			url = messageInfo.url + "?chezhuId=" + Utils.getpreference(context, "chezhuid");
			break;
		case 5:// 活动详情
			actInfo = (ActInfoBean) getIntent().getSerializableExtra("info");
			setTitleText("活动详情");
			url = actInfo.url + "?chezhuId=" + Utils.getpreference(context, "chezhuid");
			break;
		case 6:// 推荐详情
			recommendInfo = (RecommendsInfoBean) getIntent().getSerializableExtra("info");
			setTitleText("推荐详情");
			url = "https://m.autoshop.example/appserver/chezhu/showStoreRecommend.do?chezhuId=" + Utils.getpreference(context, "chezhuid") + "&recommendId=" + recommendInfo.recommendId;
			break;
		case 7:// 用户服务协议
			setTitleText("用户服务协议");
			url = "https://m.autoshop.example/appserver/html/service.html";
			break;
		case 8:// 门店详情，带有排序方式和更多标记
			shopInfo = (ShoplistBean) getIntent().getSerializableExtra("info");
			setTitleText("门店详情");
			String orderTypeId = getIntent().getStringExtra("id");
			String sortType = getIntent().getStringExtra("sortType");
			// Unlike case 1, sortType is sent only together with a typeId, and both branches add
			// moreFlag=true.
			if (orderTypeId == null || "".equals(orderTypeId))
				url = "https://m.autoshop.example/appserver/chezhu/showStoreInfo.do?chezhuId=" + Utils.getpreference(context, "chezhuid") + "&storeId=" + shopInfo.storeId + "&moreFlag=true";
			else
				url = "https://m.autoshop.example/appserver/chezhu/showStoreInfo.do?chezhuId=" + Utils.getpreference(context, "chezhuid") + "&storeId=" + shopInfo.storeId + "&typeId=" + orderTypeId + "&sortType=" + sortType + "&moreFlag=true";
			break;
		}
	}

	/**
	 * 返回逻辑，如果当前界面为消息界面，同时主界面处于关闭(未启动)状态，需要重启主界面
	 */
	private void exitPage() {
		if (pageType == 3 && !MyApplication.isStart) {
			startActivity(new Intent(context, HomepageActivity.class));
		}
		finish();
	}

	public void OpenRightMenu(View v) {
		drawerLayout.openDrawer(Gravity.LEFT);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
	}

	@Override
	public void guide(ShoplistBean info) {
		showProgressDialog("正在加载导航...");
		// The start point comes from the "lat" and "lng" preferences, and parseDouble throws
		// before any route is requested if either one is not numeric text.
		NaviLatLng mStartPoint = new NaviLatLng(Double.parseDouble(Utils.getpreference(this, "lat")), Double.parseDouble(Utils.getpreference(this, "lng")));
		NaviLatLng mEndPoint = new NaviLatLng(info.lat, info.lng);
		ArrayList<NaviLatLng> startList = new ArrayList<NaviLatLng>();
		startList.add(mStartPoint);
		ArrayList<NaviLatLng> endList = new ArrayList<NaviLatLng>();
		endList.add(mEndPoint);
		// The route is computed asynchronously. The progress dialog is closed in
		// onCalculateRouteSuccess or onCalculateRouteFailure, which reach this activity because
		// onCreate registered it as the navigation listener.
		AMapNavi.getInstance(this).calculateDriveRoute(startList, endList, null, AMapNavi.DrivingDefault);
	}

	@Override
	public void initDataShowlayout() {
		super.initDataShowlayout();
		setLeftView(R.drawable.back, false);
		setRightView(R.string.close, true);
		drawerLayout = (DrawerLayout) findViewById(R.id.webview_drawer);
		// The right drawer stays locked closed until OpenRightMenu unlocks it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
		jsInterface = new StoreJavaScriptinterface(context);
		jsInterface.setGuideListener(this);
		webView = (WebView) findViewById(R.id.WebView);
		registerOrderReceiver();
		initDrawerListener();
		// resolveUrl must run before loadUrl, which reads url. readDataFromService shows the
		// loading panel between the two calls.
		resolveUrl();
		this.readDataFromService();
		loadUrl();
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		dismissProgressDialog();
		showToast("导航加载失败");

	}

	@Override
	public void onCalculateRouteSuccess() {
		dismissProgressDialog();
		Intent simpleIntent = new Intent(AllInfoAtWebviewActivity.this, SimpleNaviActivity.class);
		Bundle bmSimple = new Bundle();
		bmSimple.putBoolean("isemulator", true);
		bmSimple.putInt("activityindex", 3);
		simpleIntent.putExtras(bmSimple);
		// The extras are passed as they are. REORDER_TO_FRONT brings an existing
		// SimpleNaviActivity forward instead of stacking a second one.
		simpleIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(simpleIntent);
	}

	@Override
	public void onClick(View v) {
		// super.onClick is not called, so the left button walks WebView history before leaving
		// through exitPage instead of finishing at once.
		switch (v.getId()) {
		case R.id.leftView:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				exitPage();
			}
			break;
		case R.id.fail_layout2:
			// A tap on the failure panel reloads the current page in place.
			webView.reload();
			break;
		case R.id.rightView:
			exitPage();
			break;
		case R.id.retry_load_button:
			// Retry resets the loading panel and repeats loadUrl, which checks the network again.
			this.readDataFromService();
			loadUrl();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_info_with_webview_layout);
		messageStore = new MessageListDao(context);
		readRecordStore = new MessageListNoReadDao(context);
		// Registered before any page can call guide, so route results always have a receiver.
		// onDestroy removes it.
		AMapNavi.getInstance(this).setAMapNaviListener(this);
		initDataShowlayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			AMapNavi.getInstance(this).removeAMapNaviListener(this);
			if (orderListReceiver != null) {
				unregisterReceiver(orderListReceiver);
			}
			// The WebView is stopped, emptied and destroyed, then nulled so no later call reaches
			// a destroyed view.
			contentLayout.removeAllViews();
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		} catch (Exception e) {
		}
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back keep the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back walks WebView history first and leaves through exitPage only when there is no
		// earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return false;
		} else {
			exitPage();
		}
		return false;
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
	}

	@Override
	public void onLockMap(boolean arg0) {
	}

	@Override
	public void onNaviCancel() {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
	}

	@Override
	public void onNaviMapMode(int arg0) {
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviTurnClick() {
	}

	@Override
	public void onNextRoadClick() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onScanViewButtonClick() {
	}

	@Override
	public void onStartNavi(int arg0) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void readDataFromService() {
		super.readDataFromService();
	}

	@SuppressLint("HandlerLeak")
	private Handler titleHandler = new TitleHandler(this);

	@Override
	public void settitle(String title) {
		// The title comes from the page's script. Sending it through titleHandler moves the view
		// update onto the thread that owns the handler, which is the thread that built the
		// activity.
		Message msg = new Message();
		msg.obj = title;
		titleHandler.sendMessage(msg);
	}

	@Override
	public void showCarType(List<ShowCartypeBean> beans) {
		showCarTypePopupWindow(beans);
	}

	/**
	 * 展开车型选择
	 * 
	 * @param carTypes
	 */
	public void showCarTypePopupWindow(List<ShowCartypeBean> carTypes) {
		final View view = LayoutInflater.from(context).inflate(R.layout.cartype_listview_layout, null);
		final PopupWindow popNotify = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// The empty background lets the full-screen focusable popup close on outside touches and
		// on the back key.
		popNotify.setBackgroundDrawable(new BitmapDrawable());
		ImageView closeBtn = (ImageView) view.findViewById(R.id.carType_popwindow_close);
		closeBtn.setOnClickListener(new PopupDismissListener(this, popNotify));
		ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.carTypeList);
		CarTypeExpandableAdapter adapter = new CarTypeExpandableAdapter(context, carTypes);
		listView.setAdapter(adapter);
		// Group arrows are hidden. The WebView serves only as the anchor window, and the popup is
		// centred on the screen.
		listView.setGroupIndicator(null);
		popNotify.showAtLocation(webView, Gravity.CENTER, 0, 0);
	}
}
