/*
 * Tests the home screen with a stored user. This covers the feed loaded after a location arrives,
 * the banner, recommendation rows and service tiles, the activities, store and mine tabs, the
 * version check with its update popup, the APK download service, and back-key and logout handling.
 * home() fills the user, controller and screen fields before any test reads them. Tests that
 * change the seed or the server version must do so before calling home(), since the feed and the
 * version check run once the first location arrives. Started activities and services are read
 * through the application's shadow.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.entity.CouponAndPacketListBeaan;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.fragment.HomeRecommendFragment;
import com.ellavel.czj.service.DownloadApkService;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.Utils;
import com.google.gson.JsonArray;

/** The home shell, the home feed, the activities and mine tabs, the version check and update. */
public class HomeTest extends AppTest {

	/**
	 * Set by home(); its chezhuId appears in every page URL checked below.
	 */
	private UserInfo user;
	private View screen;
	/**
	 * Kept so a test can drive the home screen's lifecycle through to destroy.
	 */
	private ActivityController<HomepageActivity> controller;

	/** The home screen of a stored user (its view kept as screen) after the platform's first location fix loaded its feed. */
	private HomepageActivity home() throws Exception {
		user = storedUser("13800000000", app());
		// Built through a controller rather than launch, so the same instance can later be paused,
		// stopped and destroyed.
		controller = Robolectric.buildActivity(HomepageActivity.class).setup();
		HomepageActivity home = controller.get();
		screen = home.getWindow().getDecorView();
		locate(30.66, 104.07, "成都市", "成都市人民路1号");
		// The feed counts as loaded once the seeded recommendation title is among the screen's
		// texts.
		waitFor("home feed", () -> texts(screen, 0).contains("精致洗车限时特惠"));
		return home;
	}

	private static HomeRecommendFragment feed(HomepageActivity home) {
		// The fragment in R.id.content owns the update popup that the version tests read.
		return (HomeRecommendFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	@Test
	public void homeFeedOpensBannerAndRecommendation() throws Exception {
		HomepageActivity home = home();
		List<String> shown = texts(screen, 0);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("成都市", "首页", "门店", "活动", "我的",
				"洗车", "保养", "美容", "钣喷", "5折", "￥15", "成都市锦江区红星路三段1号", "1.1km")));
		// the row's background keeps its price readable
		View row = find(screen, R.id.recommend_row_layout, "精致洗车限时特惠");
		// The background must be a plain ColorDrawable for its color to be compared with the
		// discount text color.
		int back = ((ColorDrawable) row.findViewById(R.id.background_layout).getBackground()).getColor();
		assertNotEquals(back, ((TextView) row.findViewById(R.id.discount_view)).getCurrentTextColor());
		View banner = home.findViewById(R.id.viewPager);
		// A down and an up at the same point, 50 ms apart, make a tap on the banner, which opens
		// its page with the user's id appended.
		long t = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals("https://m.autoshop.example/appserver/html/act1.html?chezhuId=" + user.chezhuId, page());
		find(screen, R.id.recommend_row_layout, "精致洗车限时特惠").performClick();
		assertEquals("https://m.autoshop.example/appserver/chezhu/showStoreRecommend.do?chezhuId=" + user.chezhuId
				+ "&recommendId=1", page());
		// the header's message icon and title
		home.findViewById(R.id.header_right).performClick();
		assertEquals(MyMessagelistActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.nav_title).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedFeedReloadsOnRetry() throws Exception {
		storedUser("13800000000", app());
		HomepageActivity home = launch(HomepageActivity.class);
		View screen = home.getWindow().getDecorView();
		// An unreachable server makes the first feed request fail. The real address is restored
		// before the retry, so only the retry can succeed.
		JsonUtils.serverUrl = NOWHERE;
		locate(30.66, 104.07, "成都市", "成都市人民路1号");
		waitFor("the failure", () -> texts(screen, 0).contains("加载失败，请检查您的网络~~"));
		JsonUtils.serverUrl = server.baseUrl();
		home.findViewById(R.id.btn_again).performClick();
		waitFor("home feed", () -> texts(screen, 0).contains("精致洗车限时特惠"));
	}

	@Test
	public void serviceTilesOpenListOrCarBrandOrRefuse() throws Exception {
		HomepageActivity home = home();
		// 钣喷 is not open: it shows only a toast and starts no screen.
		find(screen, R.id.row_layout, "钣喷").performClick();
		assertEquals("暂未开通", toast());
		find(screen, R.id.row_layout, "洗车").performClick();
		Intent list = shadowOf(app()).getNextStartedActivity();
		assertEquals(ServiceListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("洗车", ((ServiceInfoBean) list.getSerializableExtra("serviceinfo")).name);
		// 保养 needs a car first; once one is added the list of 保养 opens
		find(screen, R.id.row_layout, "保养").performClick();
		Intent brand = shadowOf(app()).getNextStartedActivity();
		assertEquals(CarBrandActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("1", brand.getStringExtra("type"));
		// Sending HOMECARADD, as the car screens would, makes the home screen go on to the 保养 list
		// it was first asked for.
		app().sendBroadcast(new Intent("com.ellavel.czj.HOMECARADD"));
		// peek leaves the intent queued so the next line can still take it.
		waitFor("service list", () -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals("保养", ((ServiceInfoBean) shadowOf(app()).getNextStartedActivity().getSerializableExtra("serviceinfo")).name);
	}

	@Test
	public void activitiesTabListsAndOpensActivity() throws Exception {
		HomepageActivity home = home();
		home.findViewById(R.id.tab_three).performClick();
		waitFor("activities", () -> texts(screen, 0).contains("已有128人参与"));
		find(screen, R.id.linearlayout, "周末洗车特惠").performClick();
		assertEquals("https://m.autoshop.example/appserver/html/act2.html?chezhuId=" + user.chezhuId, page());
	}

	@Test
	public void closedHomeStopsItsBannerTimer() throws Exception {
		// with two banners the pager turns by itself, 1 s after the feed loads and then every 7 s
		JsonArray banners = server.seed.getAsJsonObject("banners").getAsJsonArray("469");
		// Duplicating the only banner gives two pages, which starts the auto-turn timer. This is
		// done before home() so the first feed already has both pages.
		banners.add(banners.get(0));
		ViewPager pager = (ViewPager) home().findViewById(R.id.viewPager);
		controller.pause().stop().destroy();
		// The page is read after destroy. Then 1.5 s passes, longer than the 1 s before the first
		// turn, and the looper is idled, so a timer still running would have moved the pager.
		int page = pager.getCurrentItem();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page, pager.getCurrentItem());
	}

	@Test
	public void mineTabShowsServerFiguresAndDialsHotline() throws Exception {
		HomepageActivity home = home();
		// a red packet taken elsewhere is on the server only, until the mine tab asks showMy.do
		CouponAndPacketListBeaan packet = new CouponAndPacketListBeaan();
		packet.type = 3;
		packet.packetId = "p1";
		// Element 0 of the reply is the success flag. The packet is taken on the server only, so
		// the ￥8.0 checked next must come from the mine tab's own request.
		assertTrue((Boolean) JsonUtils.LQcouponAndRedpacket(packet, app())[0]);
		home.findViewById(R.id.tab_four).performClick();
		waitFor("mine figures", () -> texts(screen, 0).contains("￥8.0"));
		assertTrue(texts(screen, 0).contains("13800000000"));
		home.findViewById(R.id.call_cell).performClick();
		Intent dial = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void newerVersionDownloadsWithProgressAndAsksToInstall() throws Exception {
		// Version 2 is newer than the installed 1, so the home screen offers an update.
		server.version.versionNo = 2;
		HomepageActivity home = home();
		waitFor("update popup", () -> feed(home).updatepopupWindow != null);
		PopupWindow popup = feed(home).updatepopupWindow;
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.button_positive).performClick();
		// Accepting closes the popup and starts the download service.
		assertFalse(popup.isShowing());
		Intent download = shadowOf(app()).getNextStartedService();
		// Other services are started too, so intents are skipped until the download service's one.
		while (!download.getComponent().getClassName().equals(DownloadApkService.class.getName())) {
			download = shadowOf(app()).getNextStartedService();
		}
		assertEquals(server.fileUrl("czj.apk"), download.getStringExtra("url"));
		// The service is run from the captured intent with start flags 0 and start id 1.
		DownloadApkService service = Robolectric.buildService(DownloadApkService.class, download).create()
				.startCommand(0, 1).get();
		waitFor("install request", () -> shadowOf(app()).peekNextStartedActivity() != null);
		// the platform takes no foreground notification under id 0
		assertNotEquals(0, shadowOf(service).getLastForegroundNotificationId());
		// The progress view is inflated from the foreground notification's RemoteViews; 100% shows
		// the download ran to its end.
		View note = shadowOf(service).getLastForegroundNotification().contentView.apply(app(), null);
		assertEquals("100%", ((TextView) note.findViewById(R.id.rate)).getText().toString());
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the saved package file, which must not be empty.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void restartedDownloadKeepsItsSavedUrl() throws Exception {
		// onDestroy restarts an unfinished download with no url; the url it saved carries on
		app().getSharedPreferences("UPDATE", 0).edit().putString("downloadurl", server.fileUrl("czj.apk")).commit();
		DownloadApkService service = Robolectric.buildService(DownloadApkService.class,
				new Intent(app(), DownloadApkService.class)).create().startCommand(0, 1).get();
		// The service stops itself when done, after asking for the install.
		waitFor("the download's end", () -> shadowOf(service).isStoppedBySelf());
		assertNotNull("no install asked for", shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void versionCheckBranches() throws Exception {
		// the installed version (1) is not older: no popup
		server.version.versionNo = 1;
		HomepageActivity home = home();
		// an optional version records the day it was checked
		waitFor("version check", () -> !"".equals(Utils.getpreference(app(), "updatetime")));
		assertNull(feed(home).updatepopupWindow);
		// a forced update cannot be put off: 取消 closes the home screen
		server.version.versionNo = 2;
		server.version.enforce = 1;
		// A second home screen is launched so the changed version is checked afresh.
		HomepageActivity again = launch(HomepageActivity.class);
		waitFor("update popup", () -> feed(again).updatepopupWindow != null);
		feed(again).updatepopupWindow.getContentView().findViewById(R.id.button_negative).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void tabsOpenBackTwiceExitsLogoutClosesHome() throws Exception {
		HomepageActivity home = home();
		home.findViewById(R.id.tab_store).performClick();
		waitFor("store tab", () -> texts(screen, 0).contains("附近门店"));
		home.findViewById(R.id.tab_recommend).performClick();
		waitFor("home tab", () -> !texts(screen, 0).contains("附近门店") && texts(screen, 0).contains("精致洗车限时特惠"));
		// The key goes straight to onKeyDown, as a back press would.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", toast());
		assertTrue(HomepageActivity.backPressed);
		// a second press within 2 s would end the process; after them the first press counts again
		Thread.sleep(2200);
		// After 2.2 s the static flag is cleared again.
		assertFalse(HomepageActivity.backPressed);
		// The LOGINOUT broadcast makes the home screen finish.
		app().sendBroadcast(new Intent("com.ellavel.czj.LOGINOUT"));
		waitFor("home closed", () -> home.isFinishing());
	}
}
