package com.ellavel.czj;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ellavel.czj.entity.CodeInfoBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.server.CzjServer;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.PreferenceStore;

/**
 * Base of the app's tests: each test gets a fresh replacement server that JsonUtils points at, and
 * helpers to run the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected CzjServer server;

	@Before
	public void startServer() throws Exception {
		server = new CzjServer(0);
		JsonUtils.serverUrl = server.baseUrl();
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
		CodeInfoBean code = (CodeInfoBean) JsonUtils.sendMessageCodeForRegister(mobile, true, context)[2];
		UserInfo user = (UserInfo) JsonUtils.register(mobile, "123456", code.authCode, "成都市", context)[2];
		PreferenceStore.saveUserInfo(user, context);
		return user;
	}

	/** Runs the main looper, letting the app's worker threads reach the server, until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out waiting for " + what);
	}

	/** Starts an activity through its whole create/start/resume. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(app(), cls));
	}

	/** The next activity the app asked to start, launched. */
	public static Activity follow() throws Exception {
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertNotNull("no activity was started", next);
		return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
