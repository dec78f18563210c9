/*
 * Drives the service list, the home screen's store tab, their map screens and the my-stores screen
 * against seeded stores, with the platform location faked through locate. Most tests start from
 * home(), which stores a user, locates them and waits for the feed, so a service list opened from
 * its 洗车 tile inherits that fix. Helpers open filter popups, count and tap map markers, tap
 * info-window cards and check the started web screen. waitFor polls until asynchronous loads
 * settle, and the map runs offline in every test.
 */
package com.ellavel.czj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationListener;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.activity.HomepageActivity;
import com.ellavel.czj.activity.MyStorelistActivity;
import com.ellavel.czj.activity.ServiceListActivity;
import com.ellavel.czj.activity.StoreMaplistActivity;
import com.ellavel.czj.entity.ServicelistBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.Utils;

/** Service list with its map, the store tab with its map, and my stores (seed stores of 成都市). */
@Config(qualifiers = "h2400dp")
public class StoresTest extends AppTest {

	@Before
	public void mapOffline() {
		// Map networking is off, so tiles are not fetched; markers, camera and projection are
		// still used by the tests.
		MapsInitializer.setNetworkEnable(false);
	}

	/** Opens a filter tab and picks the row with this label. */
	static void pick(View screen, int tab, String label) {
		// The popup's rows are laid out only after the main looper runs, so without the idle find
		// would miss them.
		screen.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		find(screen, R.id.type_info_item, label).performClick();
	}

	/** The shown markers that stand for stores (each holds its store's index). */
	static int storeMarkers(MapView map) {
		int n = 0;
		for (Marker m : map.getMap().getMapScreenMarkers()) {
			// Markers without an Integer object are not counted, so a count of 6 means one marker
			// per seeded store.
			n += m.getObject() instanceof Integer ? 1 : 0;
		}
		return n;
	}

	/** Taps the marker of the store at lat/lng. */
	static void tapMarker(MapView map, double lat, double lng) {
		Marker m = null;
		for (Marker x : map.getMap().getMapScreenMarkers()) {
			// The last marker within 1e-6 degrees of the point is kept; a point with no marker
			// leaves m null and the next line fails.
			if (Math.abs(x.getPosition().latitude - lat) < 1e-6 && Math.abs(x.getPosition().longitude - lng) < 1e-6) {
				m = x;
			}
		}
		// zoomed in on it first, as a user would
		map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 16));
		// The screen point is computed after the zoom, because the projection depends on the
		// camera; the touch lands 5 px above it.
		Point p = map.getMap().getProjection().toScreenLocation(m.getPosition());
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point, 50 ms apart, make a tap rather than a drag.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		// a single tap is known once the double-tap time has passed
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Taps the info-window card that shows v. */
	static void tapCard(View v) {
		// Climbs from the text view to the first ancestor that has a click listener, which is the
		// part of the card that handles the tap.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static Intent started() {
		// Takes the next started activity, checks that it is the web screen, and returns its
		// intent so the caller can read its extras.
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(AllInfoAtWebviewActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The home screen of a stored user whom the platform has located in 成都市锦江区. */
	static HomepageActivity home() throws Exception {
		// The user is stored before launch so the home screen starts logged in; locate follows
		// launch, once the screen waits for a fix.
		storedUser("13800000000", app());
		final HomepageActivity home = launch(HomepageActivity.class);
		locate(30.645, 104.075, "成都市", "成都市锦江区红星路二段");
		// The 洗车 tile appears only after the home feed has loaded, so its presence marks the end
		// of start-up.
		waitFor("the home feed", () -> find(home.getWindow().getDecorView(), R.id.row_layout, "洗车") != null);
		return home;
	}

	/** What the home screen's 洗车 tile starts. */
	static Intent washIntent() throws Exception {
		// The returned intent is reused to launch ServiceListActivity directly or to build it with
		// a controller.
		find(home().getWindow().getDecorView(), R.id.row_layout, "洗车").performClick();
		return shadowOf(app()).getNextStartedActivity();
	}

	static ServiceListActivity serviceList() throws Exception {
		final ServiceListActivity a = launch(ServiceListActivity.class, washIntent());
		waitFor("the stores", () -> texts(a.findViewById(R.id.sl_list), R.id.shop_name).size() > 0);
		return a;
	}

	@Test
	public void serviceListFiltersSortsAndPages() throws Exception {
		final ServiceListActivity a = serviceList();
		final View list = a.findViewById(R.id.sl_list), screen = a.getWindow().getDecorView();
		// the pinned store first, then by distance from where the home screen located the user; 5 a page
		assertEquals(Arrays.asList("锦江汽车服务中心", "武侯养车坊", "青羊洗车行", "成华爱车港", "金牛车之道"),
				texts(list, R.id.shop_name));
		// Distances are measured from the home fix at 30.645, 104.075; 金牛车之道 at 7.0km ends page 1,
		// and the sixth store arrives only with page 2.
		assertEquals(Arrays.asList("1.5km", "1.7km", "3.7km", "4.6km", "7.0km"), texts(list, R.id.distance));
		assertEquals("当前位置: 成都市锦江区红星路二段", ((TextView) a.findViewById(R.id.sl_location_text)).getText().toString());
		// The footer click loads the next page and appends it, so the row count grows from 5 to 6.
		a.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor("page 2", () -> texts(list, R.id.shop_name).size() == 6);
		assertEquals("高新快洁汽车美容", texts(list, R.id.shop_name).get(5));

		// nothing within 1 km; the filters stay to widen the radius
		pick(screen, R.id.sl_tab_type, "1公里以内");
		// The empty status replaces the rows, but the filter tab can still be used for the next
		// pick.
		waitFor("none near", () -> texts(screen, R.id.tv_status).contains("木有数据/(ㄒoㄒ)/~~"));
		pick(screen, R.id.sl_tab_type, "5公里以内");
		waitFor("within 5 km", () -> texts(list, R.id.shop_name).size() == 4);

		// The location row asks for a new fix; locate is repeated inside the wait because the
		// request may not be listening on the first poll.
		a.findViewById(R.id.sl_location_row).performClick();
		final TextView where = (TextView) a.findViewById(R.id.sl_location_text);
		waitFor("the new fix", () -> {
			locate(30.67, 104.05, "成都市", "成都市青羊区东城根街8号");
			return where.getText().toString().contains("青羊区");
		});
		assertEquals("当前位置: 成都市青羊区东城根街8号", where.getText().toString());

		// After the move to 30.67, 104.05 the distances are recomputed from the new fix; 青羊洗车行 is
		// at that point, so it shows 0m.
		pick(screen, R.id.sl_tab_sort, "距离由近到远");
		waitFor("nearest first", () -> texts(list, R.id.shop_name).get(0).equals("青羊洗车行"));
		assertEquals(Arrays.asList("青羊洗车行", "锦江汽车服务中心", "金牛车之道", "武侯养车坊", "成华爱车港"),
				texts(list, R.id.shop_name));
		assertEquals(Arrays.asList("0m", "3.3km", "3.5km", "4.8km", "4.9km"), texts(list, R.id.distance));

		pick(screen, R.id.sl_tab_type, "3公里以内");
		waitFor("within 3 km", () -> texts(list, R.id.shop_name).size() == 1);
		assertEquals("青羊洗车行", texts(list, R.id.shop_name).get(0));
		// A single store fills less than a page, so the footer that loads more is hidden.
		assertFalse(a.findViewById(R.id.xlistview_footer_content).isShown());
	}

	@Test
	public void serviceListRowsOpenPagesAndCarRow() throws Exception {
		final ServiceListActivity a = serviceList();
		View list = a.findViewById(R.id.sl_list), screen = a.getWindow().getDecorView();
		// The car row stays hidden while the chosen service does not need a car.
		assertEquals(View.GONE, a.findViewById(R.id.sl_car_row).getVisibility());
		find(list, R.id.shop_item, "武侯养车坊").performClick();
		Intent web = started();
		// The type extra selects the web page: 1 for a store row, 2 for a bought item, 8 for the
		// store's further services.
		assertEquals(1, web.getIntExtra("type", 0));
		assertEquals("2", ((ShoplistBean) web.getSerializableExtra("info")).storeId);
		assertEquals("1", web.getStringExtra("id"));
		// The buy button inside the 标准洗车 item row opens that item's page, not the store's.
		find(list, R.id.buy_item_1, "标准洗车").findViewById(R.id.buy_button_1).performClick();
		web = started();
		assertEquals(2, web.getIntExtra("type", 0));
		assertEquals("201", ((ServicelistBean) web.getSerializableExtra("info")).itemId);
		// 武侯养车坊 has three washes: "more" opens the store's washes in the chosen order
		find(list, R.id.more_sales, "查看更多服务").performClick();
		web = started();
		assertEquals(8, web.getIntExtra("type", 0));
		assertEquals("2", ((ShoplistBean) web.getSerializableExtra("info")).storeId);
		assertEquals("0", web.getStringExtra("sortType"));

		// back closes an open popup first
		a.findViewById(R.id.sl_tab_sort).performClick();
		assertTrue(a.findViewById(R.id.sl_popup_layer).isShown());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(a.findViewById(R.id.sl_popup_layer).isShown());
		// The screen is not finishing, so the back key went to the open popup.
		assertFalse(a.isFinishing());

		// a service that needs the car shows the car row; the user has none
		pick(screen, R.id.sl_tab_brand, "保养");
		// The car row shows as soon as 保养 is picked, before the list reloads.
		assertEquals(View.VISIBLE, a.findViewById(R.id.sl_car_row).getVisibility());
		assertTrue(a.findViewById(R.id.sl_car_empty).isShown());
		// Only two stores offer 保养, and the list shrinks to them.
		waitFor("stores with 保养", () -> texts(a.findViewById(R.id.sl_list), R.id.shop_name)
				.equals(Arrays.asList("锦江汽车服务中心", "武侯养车坊")));
	}

	@Test
	public void unreachableServerShowsFailureAndRetries() throws Exception {
		Intent in = washIntent();
		// The intent is taken while the server is reachable; after that, every request from the
		// list and the map fails.
		JsonUtils.serverUrl = NOWHERE;
		final ServiceListActivity a = launch(ServiceListActivity.class, in);
		final TextView status = (TextView) a.findViewById(R.id.tv_status);
		waitFor("the failure", () -> status.isShown());
		assertEquals("加载失败，请检查您的网络~~", status.getText().toString());
		// rightView switches to the map, whose own store request fails with a toast.
		a.findViewById(R.id.rightView).performClick();
		waitFor("the map's failure", () -> "网络错误，请稍后再试~~".equals(toast()));

		JsonUtils.serverUrl = server.baseUrl();
		// With the server back, rightView returns to the list and btn_again repeats the first page
		// load.
		a.findViewById(R.id.rightView).performClick();
		a.findViewById(R.id.btn_again).performClick();
		waitFor("the stores", () -> texts(a.findViewById(R.id.sl_list), R.id.shop_name).size() == 5);
	}

	@Test
	public void failedRelocationKeepsTheLastFix() throws Exception {
		final ServiceListActivity a = serviceList();
		// no platform location to ask now: the fix comes back with an error code
		((ShadowContextImpl) Shadow.extract(a.getBaseContext())).removeSystemService(Context.LOCATION_SERVICE);
		a.findViewById(R.id.sl_location_row).performClick();
		final TextView where = (TextView) a.findViewById(R.id.sl_location_text);
		// The failure text shows, yet the lat and nowlocation preferences kept from home() are
		// left unchanged.
		waitFor("the failure", () -> "定位失败".equals(where.getText().toString()));
		assertEquals("30.645", Utils.getpreference(app(), "lat"));
		assertEquals("成都市锦江区红星路二段", Utils.getpreference(app(), "nowlocation"));
	}

	@Test
	public void serviceMapShowsNearbyStores() throws Exception {
		final ServiceListActivity a = serviceList();
		// rightView toggles the screen between list and map, and the title changes with it.
		a.findViewById(R.id.rightView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("附近门店", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
		assertFalse(a.findViewById(R.id.sl_list).isShown());
		final MapView map = (MapView) a.findViewById(R.id.mapView);
		// the map's location source: the fix moves the map there and is kept for the next requests
		locate(30.67, 104.05, "成都市", "成都市青羊区东城根街8号");
		// The fix is stored as text, so the wait compares strings; the camera is then checked to
		// have moved to it.
		waitFor("the fix", () -> "30.67".equals(Utils.getpreference(app(), "lat")));
		assertEquals(30.67, map.getMap().getCameraPosition().target.latitude, 1e-6);
		// Zoom 10 widens the view until all six seeded stores are on screen.
		map.getMap().moveCamera(CameraUpdateFactory.zoomTo(10));
		waitFor("a marker per store", () -> storeMarkers(map) == 6);

		// 武侯养车坊 is seeded at 30.63, 104.07; its card shows the name and opening hours.
		tapMarker(map, 30.63, 104.07);
		assertEquals(Arrays.asList("武侯养车坊"), texts(map, R.id.textview_shop_title));
		assertEquals(Arrays.asList("营业时间: 09:00-19:00"), texts(map, R.id.textview_business_hours));
		tapCard(map.findViewById(R.id.textview_shop_title));
		Intent web = started();
		assertEquals(1, web.getIntExtra("type", 0));
		assertEquals("2", ((ShoplistBean) web.getSerializableExtra("info")).storeId);

		a.findViewById(R.id.rightView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A second tap on rightView brings back the list and its title.
		assertEquals("服务列表", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
		assertTrue(a.findViewById(R.id.sl_list).isShown());
	}

	@Test
	public void closedServiceListLetsGoOfItsReceiverAndLocation() throws Exception {
		ActivityController<ServiceListActivity> c = Robolectric.buildActivity(ServiceListActivity.class, washIntent()).setup();
		// Listeners registered before the map opens are set aside, so only those the map adds are
		// checked.
		List<LocationListener> others = new ArrayList<LocationListener>(shadowOf(locationManager()).getLocationUpdateListeners());
		c.get().findViewById(R.id.rightView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the map's own location updates
		List<LocationListener> map = new ArrayList<LocationListener>(shadowOf(locationManager()).getLocationUpdateListeners());
		map.removeAll(others);
		assertFalse(map.isEmpty());
		// A full teardown must drop every map listener and unregister the receiver for the car-add
		// broadcast.
		c.pause().stop().destroy();
		// retainAll keeps only the map listeners still registered, so an empty list means all were
		// removed.
		map.retainAll(shadowOf(locationManager()).getLocationUpdateListeners());
		assertTrue("location updates kept: " + map, map.isEmpty());
		assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent("com.ellavel.czj.SERVICECARADD")));
	}

	/** The store tab's view, with the filter bar, the list and the map button. */
	View storeTab() throws Exception {
		HomepageActivity home = home();
		home.findViewById(R.id.tab_store).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The tab's fragment sits in the content container; its root view holds the filter bar,
		// the list and the map button.
		return home.getSupportFragmentManager().findFragmentById(R.id.content).getView();
	}

	@Test
	public void storeTabListsByDistanceAndFilters() throws Exception {
		final View home = storeTab();
		final View list = home.findViewById(R.id.list);
		// The store tab shows all six stores on one page, where the service list shows five.
		waitFor("the stores", () -> texts(list, R.id.shop_name).size() == 6);
		assertEquals(Arrays.asList("锦江汽车服务中心", "武侯养车坊", "青羊洗车行", "成华爱车港", "金牛车之道", "高新快洁汽车美容"),
				texts(list, R.id.shop_name));
		assertEquals(Arrays.asList("1.5km", "1.7km", "3.7km", "4.6km", "7.0km", "9.5km"), texts(list, R.id.distance));
		assertEquals("30单成交", texts(list, R.id.sales_count).get(2));

		pick(home, R.id.layout_sort, "评分由高到低");
		waitFor("by rating", () -> texts(list, R.id.shop_name).get(0).equals("青羊洗车行"));
		// Scores run from highest to lowest; 成华爱车港, scoring 4.0, has storeId 7.
		assertEquals(Arrays.asList("4.8", "4.5", "4.2", "4.0", "3.5", "3.0"), texts(list, R.id.shop_score));
		find(list, R.id.shop_item, "成华爱车港").performClick();
		assertEquals("7", ((ShoplistBean) started().getSerializableExtra("info")).storeId);

		pick(home, R.id.layout_type, "3公里以内");
		waitFor("within 3 km", () -> texts(list, R.id.shop_name).size() == 2);
		assertEquals(Arrays.asList("锦江汽车服务中心", "武侯养车坊"), texts(list, R.id.shop_name));
		pick(home, R.id.layout_type, "1公里以内");
		final TextView status = (TextView) home.findViewById(R.id.tv_status);
		waitFor("none near", () -> status.isShown());
		// The store tab has its own empty text, different from the service list's.
		assertEquals("您周围木有门店/(ㄒoㄒ)/~~", status.getText().toString());
		// the filter bar stays, so the radius can be widened again
		pick(home, R.id.layout_type, "5公里以内");
		waitFor("within 5 km", () -> texts(list, R.id.shop_name).size() == 4);
	}

	@Test
	public void nearbyStoresPageTwoFollowsTheFirst() throws Exception {
		// the city's 6 stores fill page 1 (10 a page); page 2 has none
		assertEquals(6, ((List<?>) JsonUtils.searchNearShop("0", "0", 1, app())[2]).size());
		assertEquals(0, ((List<?>) JsonUtils.searchNearShop("0", "0", 2, app())[2]).size());
	}

	@Test
	public void storeMapShowsTheTabsStores() throws Exception {
		View home = storeTab();
		final View list = home.findViewById(R.id.list);
		waitFor("the stores", () -> texts(list, R.id.shop_name).size() == 6);
		home.findViewById(R.id.header_right).performClick();
		// The map is a started activity; follow launches it from the recorded intent.
		waitFor("the map screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
		final StoreMaplistActivity mapScreen = (StoreMaplistActivity) follow();
		final MapView map = (MapView) mapScreen.findViewById(R.id.mapview);
		// The camera is centred among the stores and zoomed out so all six markers are on screen.
		map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.63, 104.07), 10));
		waitFor("a marker per store", () -> storeMarkers(map) == 6);

		tapMarker(map, 30.67, 104.05);
		// This map's card uses shop_name and shop_addr rather than the service map's title and
		// hours views.
		assertEquals(Arrays.asList("青羊洗车行"), texts(map, R.id.shop_name));
		assertEquals(Arrays.asList("成都市青羊区东城根街6号"), texts(map, R.id.shop_addr));
		tapCard(map.findViewById(R.id.shop_name));
		assertEquals("5", ((ShoplistBean) started().getSerializableExtra("info")).storeId);
		mapScreen.findViewById(R.id.back_button).performClick();
		// back_button finishes the map screen.
		assertTrue(mapScreen.isFinishing());
	}

	@Test
	public void myStoresListsTheStoresOfPaidOrders() throws Exception {
		storedUser("13800000000", app());
		MyStorelistActivity none = launch(MyStorelistActivity.class);
		final TextView status = (TextView) none.findViewById(R.id.status_text);
		waitFor("no stores", () -> status.isShown());
		// A stored user with no paid orders gets the empty text.
		assertEquals("木有消费过的门店/(ㄒoㄒ)/~~", status.getText().toString());

		// the seeded user has a paid order at 朝阳汽车服务中心
		seededUser();
		final MyStorelistActivity mine = launch(MyStorelistActivity.class);
		// One row for each store where the user has a paid order.
		waitFor("my stores", () -> texts(mine.findViewById(R.id.xlistView), R.id.goodsitemname_text).size() == 1);
		assertEquals("朝阳汽车服务中心", texts(mine.findViewById(R.id.xlistView), R.id.goodsitemname_text).get(0));
		mine.findViewById(R.id.shoplistitem).performClick();
		assertEquals("4", ((ShoplistBean) started().getSerializableExtra("info")).storeId);
	}
}
