/*
 * Base class for the screen tests. Before every test it starts a CzjServer, points the app's
 * static JsonUtils.serverUrl at it, and resets animations and storage; after the test it stops
 * that server. The static helpers drive the app under Robolectric as a user would: they launch and
 * follow activities, type into fields, find views by id and text, lay out lists so their rows
 * exist, and read toasts and popups. Slow work is awaited with waitFor, which advances the main
 * looper while the app's worker threads talk to the local server. Users are created or logged in
 * through JsonUtils itself, so they exist on that server.
 */
package com.ellavel.czj;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.ellavel.czj.activity.HomepageActivity;
import com.ellavel.czj.entity.CodeInfoBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.server.CzjServer;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.PreferenceStore;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Base of the app's tests: each test gets a fresh replacement server that JsonUtils points at, and
 * helpers to run the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** A server address where nothing listens (the discard port). */
	protected static final String NOWHERE = "http://127.0.0.1:9/appserver/chezhu/";

	protected CzjServer server;

	@Before
	public void startServer() throws Exception {
		// A new server for each test keeps codes, users and cars from leaking between tests.
		// serverUrl is static, so it has to be repointed every time.
		server = new CzjServer(0);
		JsonUtils.serverUrl = server.baseUrl();
	}

	/**
	 * No animation left from the test before (Robolectric drops the frame loop between tests; nineoldandroids would wait
	 * for it forever), and the external storage mounted.
	 */
	@Before
	public void resetDevice() {
		ValueAnimator.clearAllAnimations();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Registers a user through the app's own calls and stores it, as after a log-in. */
	public static UserInfo storedUser(String mobile, Context context) throws Exception {
		// Element 2 of the returned array holds the parsed reply. The code the server sent is read
		// back from it to finish registering with password 123456.
		CodeInfoBean code = (CodeInfoBean) JsonUtils.sendMessageCodeForRegister(mobile, true, context)[2];
		UserInfo user = (UserInfo) JsonUtils.register(mobile, "123456", code.authCode, "成都市", context)[2];
		PreferenceStore.saveUserInfo(user, context);
		return user;
	}

	/** Logs in the seeded user 13700000007. */
	public static void seededUser() throws Exception {
		PreferenceStore.saveUserInfo((UserInfo) JsonUtils.login("13700000007", "123456", app())[2], app());
	}

	/** Runs the main looper, letting the app's worker threads reach the server, until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// bounded by real time, so that a slow machine's server round trips still fit
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			// idleFor moves the looper's clock forward by 50 ms of simulated time and runs
			// whatever falls due, so posted callbacks and delayed messages fire. An exception
			// thrown by the condition ends the wait at once.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			// The short real sleep gives background threads time to get their answers from the
			// server.
			Thread.sleep(10);
		}
		// Reached only when the condition never held within 30 seconds of wall time.
		fail("timed out waiting for " + what);
	}

	/** Starts an activity through its whole create/start/resume. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setup runs create, start, post-create, resume and the visible step, so views and
		// listeners exist when this returns.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(app(), cls));
	}

	/** The next activity the app asked to start, launched. */
	public static Activity follow() throws Exception {
		// Robolectric removes the intent it returns, so successive calls see successive starts.
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertNotNull("no activity was started", next);
		// The intent's own component names the class, and the intent is passed on so the new
		// screen gets its extras.
		return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static LocationManager locationManager() {
		return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
	}

	/** The platform's next location fix, at lat/lng, which the geocoder names by city and address. */
	public static void locate(double lat, double lng, String city, String address) {
		Address named = new Address(Locale.CHINA);
		named.setLocality(city);
		named.setAddressLine(0, address);
		// The geocoder's shadow is given a single Address to return, set before the fix arrives so
		// naming the fix finds it.
		shadowOf(LocationManagerProxy.getGeocoder(app())).setFromLocation(Arrays.asList(named));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// The fix carries the current time and reaches the platform location manager's listeners
		// through its shadow.
		shadowOf(locationManager()).simulateLocation(fix);
	}

	/** Types text into the screen's field with this id. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The texts of the shown views with this id (0: any) under root, in screen order. */
	public static List<String> texts(View root, int id) {
		List<String> texts = new ArrayList<String>();
		// An invisible view hides its whole subtree, so none of its texts are collected.
		if (root.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// The root itself counts. Texts are gathered depth first, a parent before its children,
		// with children in index order.
		if ((id == 0 || root.getId() == id) && root instanceof TextView) {
			texts.add(((TextView) root).getText().toString());
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
		}
		return texts;
	}

	/** The first shown view under root (root left out) with this id (0: any) that shows this text (null: any), or null. */
	public static View find(View root, int id, String text) {
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View child = ((ViewGroup) root).getChildAt(i);
			if (child.getVisibility() != View.VISIBLE) {
				continue;
			}
			// A child matches when any text in its visible subtree equals the given text exactly,
			// so a name does not match a longer name that contains it. The child is tested before
			// its subtree is searched, so the outermost matching view is returned.
			if ((id == 0 || child.getId() == id) && (text == null || texts(child, 0).contains(text))) {
				return child;
			}
			View found = find(child, id, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The screen's list with this id, once it has its adapter, laid out. */
	public static ListView list(Activity a, int id) throws Exception {
		ListView list = (ListView) a.findViewById(id);
		// The adapter is set only once the screen has its data, so rows are never asked for before
		// then.
		waitFor("the list", () -> list.getAdapter() != null);
		return laidOut(list);
	}

	/** The list laid out tall enough to hold all its rows. */
	public static ListView laidOut(ListView list) {
		// A zero measure spec means unspecified mode. The fixed 480 by 4000 layout makes the list
		// create a child view for every row that fits, because child views exist only for rows
		// that are laid out.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/** Row i of the list (after its headers), laid out. */
	public static View row(ListView list, int i) {
		// Children are indexed from the first shown position, so this assumes the list is at the
		// top and row i lies within the 4000-pixel height.
		return laidOut(list).getChildAt(list.getHeaderViewsCount() + i);
	}

	/** The list's rows (headers and footers left out); -1 before it has an adapter. */
	public static int rows(ListView list) {
		// The adapter's count includes header and footer views. Returning -1 keeps the no-adapter
		// case apart from an empty list.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view with this id in the popup shown last. */
	public static View popup(int id) {
		return shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The home screen with its mine tab shown. */
	public static HomepageActivity mineTab() {
		HomepageActivity home = launch(HomepageActivity.class);
		home.findViewById(R.id.tab_four).performClick();
		// Runs what the tab click posted to the main thread, so the tab's content is in place on
		// return.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** The address the web page screen the app opened last loads. */
	public static String page() throws Exception {
		// follow launches the web screen the app started, and the shadow of its WebView records
		// the last address it was given.
		return shadowOf((WebView) follow().findViewById(R.id.WebView)).getLastLoadedUrl();
	}
}
