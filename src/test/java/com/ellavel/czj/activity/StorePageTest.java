/*
 * Drives the store page and the recommendation page through their czj JavaScript bridges, calling
 * the bridge methods as the pages would and checking the screens and intents they produce.
 * storePage() opens the page as a store row does, and czj() takes its bridge from the shadow
 * WebView. The tests cover the title, the car-type popup, user info, dialling, the post-payment
 * broadcast, a retry after a failed load, comments by star tab with paging, the picture viewer and
 * route guidance. Comment data is put into the test server's evaluations before the bridge is
 * called.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.entity.CommentInfoBean;
import com.ellavel.czj.entity.RecommendsInfoBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.javascript.StoreActJavaScriptinterface;
import com.ellavel.czj.javascript.StoreJavaScriptinterface;
import com.ellavel.czj.utils.Utils;

/** The store page, driven through its JS bridge as the page does, and the screens the bridge opens. */
public class StorePageTest extends AppTest {

	/** The store page as a store row opens it (type 1, the row's store). */
	static AllInfoAtWebviewActivity storePage(String storeId) {
		ShoplistBean shop = new ShoplistBean();
		shop.storeId = storeId;
		Intent it = new Intent(app(), AllInfoAtWebviewActivity.class);
		it.putExtra("type", 1);
		it.putExtra("info", shop);
		return launch(AllInfoAtWebviewActivity.class, it);
	}

	/**
	 * A plain cast; the id picks the page's WebView, which is R.id.WebView on the store page and
	 * R.id.web_view on the recommendation page.
	 */
	static WebView web(Activity page, int id) {
		return (WebView) page.findViewById(id);
	}

	static StoreJavaScriptinterface czj(AllInfoAtWebviewActivity page) {
		return (StoreJavaScriptinterface) shadowOf(web(page, R.id.WebView)).getJavascriptInterface("czj");
	}

	@Test
	public void storePageAndItsBridge() throws Exception {
		UserInfo user = storedUser("13800000001", app());
		// The lat preference is set so that getChezhuInfo reports it back.
		Utils.savePreference(app(), "lat", "30.66");
		AllInfoAtWebviewActivity page = storePage("2");
		assertEquals("https://m.autoshop.example/appserver/chezhu/showStoreInfo.do?chezhuId=" + user.chezhuId + "&storeId=2",
				shadowOf(web(page, R.id.WebView)).getLastLoadedUrl());
		StoreJavaScriptinterface czj = czj(page);
		czj.setTitle("武侯养车坊");
		waitFor("the page's title", () -> "武侯养车坊".equals(((TextView) page.findViewById(R.id.titleText)).getText().toString()));
		// One series with two models, so the popup's list has two children under group 0.
		czj.showCarType("[{\"seriesName\":\"宝来\",\"models\":[{\"modelName\":\"1.6L 手动\"},{\"modelName\":\"1.4T 自动\"}]}]");
		PopupWindow types = shadowOf(app()).getLatestPopupWindow();
		assertEquals(2, ((ExpandableListView) types.getContentView().findViewById(R.id.carTypeList)).getExpandableListAdapter()
				.getChildrenCount(0));
		types.getContentView().findViewById(R.id.carType_popwindow_close).performClick();
		assertFalse(types.isShowing());
		JSONObject info = new JSONObject(czj.getChezhuInfo());
		assertEquals(user.chezhuId, info.getString("chezhuId"));
		assertEquals("13800000001", info.getString("mobile"));
		assertEquals("30.66", info.getString("lat"));
		// Calling only dials: the intent is ACTION_DIAL with a tel URI.
		czj.call("02885551234");
		Intent dial = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02885551234", dial.getData().toString());
		// paid from this page: on to the orders; the title's left closes the page
		app().sendBroadcast(new Intent("com.ellavel.czj.GOORDERLIST"));
		waitFor("the orders", () -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals(OrderActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.leftView).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void failedLoadIsRetried() throws Exception {
		storedUser("13800000001", app());
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(ConnectivityManager.class);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the page shows its failure layout and loads no URL. The saved
		// network is restored before retrying.
		shadowOf(cm).setActiveNetworkInfo(null);
		AllInfoAtWebviewActivity page = storePage("1");
		assertEquals(View.VISIBLE, page.findViewById(R.id.fail_layout2).getVisibility());
		assertNull(shadowOf(web(page, R.id.WebView)).getLastLoadedUrl());
		shadowOf(cm).setActiveNetworkInfo(network);
		page.findViewById(R.id.retry_load_button).performClick();
		assertTrue(shadowOf(web(page, R.id.WebView)).getLastLoadedUrl().endsWith("&storeId=1"));
	}

	static ListView commentList(StoreAllCommentActivity c, int tab) {
		// FragmentPagerAdapter tags each page's fragment with "android:switcher:" plus the pager
		// id and position, so this finds a tab's fragment.
		return (ListView) c.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)
				.getView().findViewById(R.id.comment_list);
	}

	/** The comments shown in a tab; -1 before the tab and its list are there. */
	static int shown(StoreAllCommentActivity c, int tab) {
		// A tab whose fragment or view does not exist yet throws NullPointerException, which turns
		// into -1 so that waits can keep polling.
		try {
			return rows(commentList(c, tab));
		} catch (NullPointerException e) {
			return -1;
		}
	}

	@Test
	public void moreCommentListsTheStoresCommentsByTab() throws Exception {
		storedUser("13800000001", app());
		// Thirteen comments, twelve for store 1 and one for store 2. starLevel is i % 5 + 1, so
		// store 1 gets four at 4–5 (i 3, 4, 8, 9), three at 3 (i 2, 7, 12) and five at 1–2.
		for (int i = 1; i <= 13; i++) {
			CommentInfoBean e = new CommentInfoBean();
			e.id = i;
			e.storeId = i == 13 ? "2" : "1";
			e.starLevel = i % 5 + 1;
			e.content = "评价" + i;
			e.chezhuMobile = "13912345678";
			server.evaluations.add(e);
		}
		czj(storePage("1")).moreComment("{\"storeId\":\"1\",\"name\":\"锦江汽车服务中心\"}");
		StoreAllCommentActivity c = (StoreAllCommentActivity) follow();
		// The first tab shows a page of ten, and the other tabs only need to exist.
		waitFor("the comments", () -> shown(c, 0) == 10 && shown(c, 1) >= 0 && shown(c, 2) >= 0 && shown(c, 3) >= 0);
		// newest first; stars 4-5 good, 3 middle, 1-2 bad
		assertEquals("评价12", ((CommentInfoBean) commentList(c, 0).getItemAtPosition(1)).content);
		assertEquals(4, shown(c, 1));
		assertEquals(3, shown(c, 2));
		assertEquals(5, shown(c, 3));
		View row = commentList(c, 0).getAdapter().getView(1, null, commentList(c, 0));
		// The mobile is masked, keeping only its first three and last three digits.
		assertEquals("139···678", ((TextView) row.findViewById(R.id.phone_view)).getText().toString());
		commentList(c, 0).findViewById(R.id.xlistview_footer_content).performClick();
		// The footer loads the remaining two of store 1's twelve, and the oldest, comment 1, ends
		// up at position 12.
		waitFor("the next comments", () -> shown(c, 0) == 12);
		assertEquals("评价1", ((CommentInfoBean) commentList(c, 0).getItemAtPosition(12)).content);

		czj(storePage("3")).moreComment("{\"storeId\":\"3\"}");
		StoreAllCommentActivity none = (StoreAllCommentActivity) follow();
		// A store with no comments shows the empty message in the first tab.
		waitFor("no comments", () -> "木有对应评价/(ㄒoㄒ)/~~".equals(((TextView) none.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView().findViewById(R.id.tv_status)).getText().toString()));
	}

	@Test
	public void lookBigpicShowsThePictures() throws Exception {
		storedUser("13800000001", app());
		// pos 1 asks the viewer to open on the second of the two pictures.
		czj(storePage("1")).lookBigpic("{\"biglist\":[\"" + server.fileUrl("store1.png") + "\",\"" + server.fileUrl("store2.png")
				+ "\"],\"pos\":1}");
		MultiImageActivity viewer = (MultiImageActivity) follow();
		assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.multi_image_pager)).getCurrentItem());
		waitFor("the pictures", () -> ((ImageView) viewer.pages.get(0)).getDrawable() != null
				&& ((ImageView) viewer.pages.get(1)).getDrawable() != null);
		assertEquals(16, ((ImageView) viewer.pages.get(1)).getDrawable().getIntrinsicWidth());
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same spot 50 ms apart count as a tap, and the tap closes the
		// viewer.
		viewer.pages.get(1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		viewer.pages.get(1).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void routeGuideOpensNavigationOrSaysItFailed() throws Exception {
		storedUser("13800000001", app());
		Utils.savePreference(app(), "lat", "30.657481");
		Utils.savePreference(app(), "lng", "104.06");
		StoreJavaScriptinterface czj = czj(storePage("1"));
		// The start point comes from the saved lat and lng preferences and the end point from the
		// store's coordinates.
		czj.routeGuide("{\"storeId\":\"1\",\"lat\":30.657481,\"lng\":104.081577}");
		waitFor("the route", () -> shadowOf(app()).peekNextStartedActivity() != null);
		Activity navi = follow();
		assertTrue(navi instanceof SimpleNaviActivity);
		// the route was worked out, so navigation starts on it
		assertFalse(navi.isFinishing());

		// A store given without coordinates yields no route, and the bridge toasts a failure
		// instead.
		czj.routeGuide("{\"storeId\":\"9\"}");
		waitFor("the failure", () -> "导航加载失败".equals(toast()));
	}

	@Test
	public void recommendationPageOpensWithItsAddressAndBridge() throws Exception {
		UserInfo user = storedUser("13800000001", app());
		RecommendsInfoBean r = new RecommendsInfoBean();
		r.recommendId = "7";
		Intent it = new Intent(app(), StoreActActivity.class);
		it.putExtra("info", r);
		StoreActActivity page = launch(StoreActActivity.class, it);
		WebView web = web(page, R.id.web_view);
		// The recommendation page loads its own URL with chezhuId and recommendId, and it exposes
		// its bridge under the same name czj.
		assertEquals("https://m.carservice.example/appserver/chezhu/showStoreRecommend.do?chezhuId=" + user.chezhuId
				+ "&recommendId=7", shadowOf(web).getLastLoadedUrl());
		((StoreActJavaScriptinterface) shadowOf(web).getJavascriptInterface("czj")).moreComment("{\"storeId\":\"1\"}");
		assertTrue(follow() instanceof StoreAllCommentActivity);
	}
}
