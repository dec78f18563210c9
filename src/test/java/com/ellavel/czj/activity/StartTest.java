/*
 * Tests the splash screen's routing and its start-page cache. routeFromSplash() launches
 * StartActivity, waits for its next started activity, keeps it in the next field and returns its
 * short class name. The first test calls it twice, so that storing a user changes the route from
 * login to home. The second test makes the server offer a start page with a time and a skip flag,
 * checks the image is saved, and then checks that a second launch shows the skip button.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.utils.Utils;

/** J1: the splash, then login or home; a start page from the server is cached and shown next time. */
public class StartTest extends AppTest {

	private Intent next;

	private String routeFromSplash() throws Exception {
		launch(StartActivity.class);
		// The start is kept in a field because a lambda cannot assign a local variable.
		waitFor("the splash to move on", () -> (next = shadowOf(app()).getNextStartedActivity()) != null);
		return next.getComponent().getShortClassName();
	}

	@Test
	public void splashLeadsToLoginThenToHomeOnceAUserIsStored() throws Exception {
		assertEquals(".activity.LoginActivity", routeFromSplash());
		storedUser("13900000001", app());
		assertEquals(".activity.HomepageActivity", routeFromSplash());
	}

	@Test
	public void startPageIsFetchedThenShownWithSkip() throws Exception {
		server.startPage.startPageTime = 3;
		server.startPage.startPageSkip = "1";
		File cached = new File(Environment.getExternalStorageDirectory(), "CZJ/sartpage/startpage.png");
		StartActivity first = launch(StartActivity.class);
		// On the first launch nothing is cached yet, so skip stays hidden.
		assertEquals(View.GONE, first.findViewById(R.id.skip_button).getVisibility());
		// The spageurl preference holds the cached file's name once the download has finished.
		waitFor("the start page to be downloaded", () -> "startpage.png".equals(Utils.getpreference(app(), "spageurl")));
		assertTrue(cached.length() > 0);

		StartActivity second = launch(StartActivity.class);
		assertEquals(View.VISIBLE, second.findViewById(R.id.skip_button).getVisibility());
		second.findViewById(R.id.skip_button).performClick();
		// No user is stored, so skipping leads to login.
		assertEquals(".activity.LoginActivity", shadowOf(second).getNextStartedActivity().getComponent().getShortClassName());
	}
}
