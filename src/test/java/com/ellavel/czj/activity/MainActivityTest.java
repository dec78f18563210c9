/*
 * Drives the main shell through Robolectric. shell() stores a user, launches the activity and
 * sends a location fix, then waits until the home feed's promotion text appears, so each test
 * starts from a loaded screen. The tab test switches to the services tab and the mine tab, and
 * checks which activity each service row starts and with which extras. The recreate test counts
 * tab containers after the activity is rebuilt. The menu test swipes the sliding menu open, then
 * steps the back key through closing the menu, the exit hint, the hint's timeout and the exit.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.fragment.TabContainerFragment;

/** The sliding-menu shell: its tabs (home feed, services, mine), its side menu and back. */
public class MainActivityTest extends AppTest {

	/**
	 * The fix has to be sent before the wait, because the feed text only appears after a location
	 * arrives; texts(..., 0) reads every text under the decor view.
	 */
	MainActivity shell() throws Exception {
		storedUser("13800000000", app());
		final MainActivity a = launch(MainActivity.class);
		// the home feed waits for the first fix
		locate(30.645, 104.075, "成都市", "成都市锦江区红星路二段");
		waitFor("the home feed", () -> texts(a.getWindow().getDecorView(), 0).contains("精致洗车限时特惠"));
		return a;
	}

	@Test
	public void tabsShowFeedServicesAndMine() throws Exception {
		final MainActivity a = shell();
		final View screen = a.getWindow().getDecorView();
		a.findViewById(R.id.tab_location).performClick();
		// equals checks the four service titles and their order, so a change in either count or
		// order fails the wait.
		waitFor("the services", () -> texts(screen, R.id.item_title).equals(Arrays.asList("洗车", "保养", "美容", "钣喷")));
		assertFalse(texts(screen, 0).contains("精致洗车限时特惠"));

		find(screen, R.id.homelistitem_rl, "洗车").performClick();
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(ServiceListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("洗车", ((ServiceInfoBean) next.getSerializableExtra("serviceinfo")).name);
		// The started intent carries the chosen bean and the whole four-entry service list.
		assertEquals(4, ((java.util.List<?>) next.getSerializableExtra("servicelist")).size());
		find(screen, R.id.homelistitem_rl, "钣喷").performClick();
		// The fourth service answers with a toast instead of opening a screen.
		assertEquals("暂未开通", toast());
		// 保养 needs the car, and the user has none yet
		find(screen, R.id.homelistitem_rl, "保养").performClick();
		next = shadowOf(app()).getNextStartedActivity();
		assertEquals(CarBrandActivity.class.getName(), next.getComponent().getClassName());
		// With no car stored, the second service opens the brand picker with type "3".
		assertEquals("3", next.getStringExtra("type"));

		a.findViewById(R.id.tab_traffic).performClick();
		waitFor("the mine tab", () -> texts(screen, 0).contains("我的门店"));
		// No item titles remain on the mine tab, which shows the services list has been replaced.
		assertTrue(texts(screen, R.id.item_title).isEmpty());
	}

	@Test
	public void recreatedShellKeepsOneHome() throws Exception {
		storedUser("13800000000", app());
		// setup() followed by recreate() rebuilds the activity from saved state; a shell that
		// added its tab container again on restore would hold two, so the count must be exactly
		// one.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		assertEquals(1, a.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof TabContainerFragment).count());
	}

	private static void back(MainActivity a) {
		// Only ACTION_DOWN is sent. Idling the main looper runs posted work, such as the menu
		// closing, before the caller asserts.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuOpensBySwipeAndBackClosesItThenExits() throws Exception {
		MainActivity a = shell();
		View menu = a.getSlidingMenu();
		long t = SystemClock.uptimeMillis();
		// The swipe starts near the left edge at y 300 and moves right in steps of 20 up to x 300.
		// Event times rise with x, and the finger lifts at 400 ms.
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
		for (int x = 40; x <= 300; x += 20) {
			menu.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 300, 0));
		}
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, 300, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.getSlidingMenu().isMenuShowing());
		assertTrue(a.findViewById(R.id.menuLayout).isShown());

		back(a);
		assertFalse(a.getSlidingMenu().isMenuShowing());
		// The count is saved so the test can show that the press after the sleep raises a fresh
		// hint instead of exiting.
		int toasts = ShadowToast.shownToastCount();
		back(a);
		assertEquals("再按一次退出", toast());
		assertFalse(a.isFinishing());
		// after two seconds the first press is forgotten
		Thread.sleep(2200);
		back(a);
		// toasts + 2 is one hint from the first press and a new hint from the press after the 2.2
		// s sleep, once the first press's window has lapsed.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());
		back(a);
		// A second press inside the new window finishes the activity.
		assertTrue(a.isFinishing());
	}
}
