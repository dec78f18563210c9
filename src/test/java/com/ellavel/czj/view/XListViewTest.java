/*
 * Drives an XListView inside a Robolectric activity with raw touch events and footer clicks, then
 * checks the header and footer hint texts and counts the listener's refresh and load-more calls.
 * setUp builds a new list with a two-item adapter and a listener that only bumps the two counters,
 * so every test starts from zero. touch hands each MotionEvent straight to onTouchEvent, skipping
 * dispatch and interception, with x fixed at 10. hint reads the text of the hint view with the
 * given id.
 */
package com.ellavel.czj.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ellavel.czj.R;

/** The refresh and load-more states of the pull list that every list screen uses. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private XListView list;
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		activity.setContentView(list);
		list.setXListViewListener(new XListViewRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
	}

	private void touch(int action, float y) {
		list.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	private String hint(int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	private void pullDown() {
		touch(MotionEvent.ACTION_DOWN, 0);
		// One move of 600 pixels from y 0; the next assertion relies on this being far enough to
		// reach the release-to-refresh state.
		touch(MotionEvent.ACTION_MOVE, 600);
	}

	@Test
	public void pullPastTheHeaderRefreshesOnceUntilStopped() {
		pullDown();
		assertEquals("松开刷新", hint(R.id.xlistview_header_hint_textview));
		touch(MotionEvent.ACTION_UP, 600);
		assertEquals("正在刷新...", hint(R.id.xlistview_header_hint_textview));
		// A second full pull while the list is still refreshing must not call onRefresh again, so
		// the count stays at 1.
		pullDown();
		touch(MotionEvent.ACTION_UP, 600);
		assertEquals(1, refreshes);

		list.stopRefresh();
		assertEquals("下拉刷新", hint(R.id.xlistview_header_hint_textview));
		// Runs any main-thread work due within one second before the short pull below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// a short pull is not enough
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 5);
		touch(MotionEvent.ACTION_UP, 5);
		assertEquals(1, refreshes);
	}

	@Test
	public void loadMoreRunsOnlyWhenEnabledAndNotAlreadyLoading() {
		// Pull-load is off until setPullLoadEnable(true), so this click must not reach onLoadMore.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		assertEquals(0, loads);
		list.setPullLoadEnable(true);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		// This click comes while loading is still under way and adds nothing, so loads stays at 1.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		assertEquals(1, loads);
		assertEquals("正在加载...", hint(R.id.xlistview_footer_hint_textview));
		list.stopLoadMore();
		assertEquals("查看更多", hint(R.id.xlistview_footer_hint_textview));
	}
}
