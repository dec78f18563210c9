/*
 * Shows turn-by-turn guidance for a route that AMapNavi has already calculated. onCreate sets up
 * the title bar, registers this activity as the listener of the shared AMapNavi instance and
 * starts guidance. onNewIntent restarts guidance in the new intent's mode, and onDestroy removes
 * the listener. Only the callbacks for start, guidance text, arrival and the end of simulated
 * driving update naviText; the others are empty.
 */
package com.ellavel.czj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.ellavel.czj.R;

/**
 * 导航界面：按算好的路线开始导航(isemulator为模拟导航)，显示导航提示，语音由TTSController播报
 */
public class SimpleNaviActivity extends BaseFragmentActivity implements AMapNaviListener {
	private TextView naviText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_navi);
		initData();
		// The listener is registered first, so callbacks from the guidance started on the next
		// line come to this activity.
		AMapNavi.getInstance(this).setAMapNaviListener(this);
		startNavi(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		startNavi(intent);
	}

	@Override
	public void initData() {
		super.initData();
		setTitleText("导航");
		setLeftView(R.drawable.back, false);
		naviText = (TextView) findViewById(R.id.navi_text);
	}

	private void startNavi(Intent intent) {
		// When isemulator is true, driving is simulated along the route; when it is missing or
		// false, real GPS positions are used.
		boolean emulator = intent.getBooleanExtra("isemulator", false);
		// startNavi returns false when guidance cannot start. The screen then shows a toast and
		// closes instead of staying open with no guidance.
		if (!AMapNavi.getInstance(this).startNavi(emulator ? AMapNavi.EmulatorNaviMode : AMapNavi.GPSNaviMode)) {
			showToast("导航加载失败");
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The instance comes from getInstance and is shared, so the listener is removed here to
		// stop callbacks from reaching a destroyed screen.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		super.onDestroy();
	}

	@Override
	public void onStartNavi(int naviType) {
		naviText.setText("开始导航");
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// Each new guidance text replaces the previous prompt on screen.
		naviText.setText(text);
	}

	@Override
	public void onArriveDestination() {
		naviText.setText("到达目的地");
	}

	@Override
	public void onEndEmulatorNavi() {
		naviText.setText("导航结束");
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo info) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
	}
}
