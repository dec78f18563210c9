/*
 * Tests city choice and location handling. A stored user is put on the home screen and given a
 * location through locate, and each test checks the city label, the feed size, the saved city id
 * and the switch popup. Switching runs from home to HotCityActivity, then through either the
 * popular grid or a province row and AddrSelectCityActivity, and back to home. The saved city id
 * must follow each switch. The last two tests drive LocationService and LocationForAll directly
 * and read the stored location back from preferences.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import android.content.Context;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.service.LocationService;
import com.ellavel.czj.utils.LocationForAll;
import com.ellavel.czj.utils.LocationUtils;
import com.ellavel.czj.utils.Utils;
import com.tencent.android.tpush.XGPushManager;

public class CityTest extends AppTest {

	/** The home screen of a stored user after its first fix, in city. */
	HomepageActivity home(double lat, double lng, String city) throws Exception {
		// The user is stored before launch so the home screen starts signed in. The location is
		// given only once the feed view exists, and the method returns after the feed's adapter is
		// set, so callers can read row counts at once.
		storedUser("13800000000", app());
		HomepageActivity home = launch(HomepageActivity.class);
		ListView feed = (ListView) home.findViewById(R.id.listView);
		locate(lat, lng, city, city + "人民路1号");
		waitFor("home feed", () -> feed.getAdapter() != null);
		return home;
	}

	@Test
	public void switchCityThroughPopularCitiesAndProvinces() throws Exception {
		HomepageActivity home = home(30.66, 104.06, "成都市");
		TextView label = (TextView) home.findViewById(R.id.nav_leftview);
		ListView feed = (ListView) home.findViewById(R.id.listView);
		assertEquals(5, feed.getAdapter().getCount());
		// No switch popup: the location is in 成都市, the city the home screen starts with.
		assertNull(shadowOf(app()).getLatestPopupWindow());
		home.findViewById(R.id.header_left).performClick();
		HotCityActivity hot = (HotCityActivity) follow();
		GridView popular = (GridView) hot.findViewById(R.id.popular_grid);
		waitFor("popular cities", () -> popular.getAdapter() != null);
		// The checks that follow show that position 1 of the popular grid is 北京市; choosing it
		// starts HomepageActivity again.
		popular.performItemClick(null, 1, 1);
		assertEquals(HomepageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		// 北京市 has no offers in the seed: the feed is reloaded for it
		waitFor("北京市 on home", () -> "北京市".equals(label.getText().toString()) && feed.getAdapter().getCount() == 3);
		// The saved city id follows the switch: 469 for 成都市, as checked below, and 1 for 北京市.
		assertEquals("1", LocationUtils.getCityid(app()));

		home.findViewById(R.id.header_left).performClick();
		hot = (HotCityActivity) follow();
		// Second route: a province row leads to a list of that province's cities.
		find(list(hot, R.id.city_list), R.id.receivername, "四川省").performClick();
		ListView cities = list((AddrSelectCityActivity) follow(), R.id.listview);
		// a city not opened yet is not offered
		assertNull(find(cities, 0, "绵阳市"));
		find(cities, R.id.name_view, "成都市").performClick();
		assertEquals(HomepageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		// Back in 成都市, the feed returns to its five rows and the id returns to 469.
		waitFor("成都市 on home", () -> "成都市".equals(label.getText().toString()) && feed.getAdapter().getCount() == 5);
		assertEquals("469", LocationUtils.getCityid(app()));
	}

	@Test
	public void locatedInAnotherCityOffersToSwitch() throws Exception {
		HomepageActivity home = home(39.91, 116.46, "北京市");
		TextView label = (TextView) home.findViewById(R.id.nav_leftview);
		// The label keeps the current city while the popup asks; it changes only after the confirm
		// button is pressed.
		assertEquals("成都市", label.getText().toString());
		waitFor("switch popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
		assertEquals("定位到你所在地是“北京市”,是否切换到该城市？", ((TextView) popup(R.id.msg)).getText().toString());
		popup(R.id.sure).performClick();
		waitFor("北京市 on home", () -> "北京市".equals(label.getText().toString()));
		assertEquals("1", LocationUtils.getCityid(app()));
		// The push tags must equal exactly the new city's id, so no tag for the old city is kept
		// alongside it.
		waitFor("push tag of 北京市", () -> XGPushManager.getTags(app()).equals(Collections.singleton("1")));
	}

	@Test
	public void locatedInTheKeptCityOffersNoSwitch() throws Exception {
		storedUser("13800000000", app());
		// the city kept without the suffix the located name has
		Utils.savePreference(app(), "cityname", "成都");
		launch(HomepageActivity.class);
		locate(30.66, 104.06, "成都市", "成都市人民路1号");
		// Waiting on the stored latitude shows the location was handled. Idling the main looper 2
		// s more gives any delayed popup time to appear, so the null check shows that 成都 and 成都市
		// count as the same city.
		waitFor("the fix", () -> "30.66".equals(Utils.getpreference(app(), "lat")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(app()).getLatestPopupWindow());
	}

	@Test
	public void locatedCityNotOpenIsRefused() throws Exception {
		home(31.47, 104.68, "绵阳市");
		waitFor("switch popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
		popup(R.id.sure).performClick();
		// Confirming a switch to a city that is not open only shows a toast, and the saved id
		// stays at 469.
		waitFor("refusal", () -> "该城市暂未开通".equals(toast()));
		assertEquals("469", LocationUtils.getCityid(app()));
	}

	@Test
	public void locationServiceStoresNewFix() throws Exception {
		storedUser("13800000000", app());
		// The service is only created, with no start command. The test waits until it has
		// registered a listener with the platform location manager, so the location given next has
		// a receiver.
		ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
		waitFor("poll", () -> !shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
		locate(39.91, 116.46, "北京市", "北京市人民路1号");
		waitFor("fix stored", () -> "39.91".equals(Utils.getpreference(app(), "lat")));
		assertEquals("116.46", Utils.getpreference(app(), "lng"));
		assertEquals("北京市人民路1号", Utils.getpreference(app(), "nowlocation"));
		// the chosen city stays until the user switches
		assertEquals("成都市", LocationUtils.getCityName(app()));
		// Other screens learn of the new address through this broadcast action.
		assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "com.ellavel.czj.ADDRESSCHANGE".equals(i.getAction())));
		service.destroy();
	}

	@Test
	public void locationServiceKeepsTheLastFixWhenLocatingFails() throws Exception {
		// An earlier location is stored first, so the checks below can tell whether a failed
		// attempt overwrote it.
		Utils.savePreference(app(), "lat", "39.91");
		Utils.savePreference(app(), "lng", "116.46");
		// no platform location to ask: the service's poll gets a fix with an error code
		((ShadowContextImpl) Shadow.extract(app().getBaseContext())).removeSystemService(Context.LOCATION_SERVICE);
		LocationForAll.getInstance().locationForReg(app());
		// Drains the main looper so the failed attempt is fully handled before the preferences are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("39.91", Utils.getpreference(app(), "lat"));
		assertEquals("116.46", Utils.getpreference(app(), "lng"));
	}
}
