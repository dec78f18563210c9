// Part of the replacement server for the app's backend: the start command, the app's start on this
// machine. It starts the replacement server, launches StartActivity under Robolectric, lets the
// splash run out and prints the screen it reaches. With -Dstart.user=MOBILE a user is first
// registered through the app's own calls, or logged in with 123456 where the server already holds
// the number, and stored, as after a log-in.
package com.ellavel.czj.server;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.czj.activity.StartActivity;
import com.ellavel.czj.AppTest;
import com.ellavel.czj.entity.CodeInfoBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		CzjServer server = new CzjServer(0);
		JsonUtils.serverUrl = server.baseUrl();
		Activity app = Robolectric.setupActivity(Activity.class);
		String mobile = System.getProperty("start.user", "");
		if (!mobile.isEmpty()) {
			Object[] sent = JsonUtils.sendMessageCodeForRegister(mobile, true, app);
			Object[] reply = "该手机号已注册".equals(sent[1]) ? JsonUtils.login(mobile, "123456", app)
					: JsonUtils.register(mobile, "123456", ((CodeInfoBean) sent[2]).authCode, "成都市", app);
			PreferenceStore.saveUserInfo((UserInfo) reply[2], app);
			System.out.println("== stored user " + mobile + ", chezhuId " + PreferenceStore.loadUser(app).chezhuId);
		}
		Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		System.out.println("== " + splash.getClass().getSimpleName());
		print(splash.getWindow().getDecorView(), "");
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			settle(1);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (next == null) {
			System.out.println("== the splash did not move on");
		} else {
			Activity shown = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// the platform's first location fix in the seed's city, which the home feed waits for
			AppTest.locate(30.66, 104.07, "成都市", "成都市锦江区红星路三段");
			// let the screen's first requests to the server come back
			settle(20);
			System.out.println("== " + shown.getClass().getSimpleName());
			print(shown.getWindow().getDecorView(), "");
		}
		server.stop();
	}

	private static void settle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** Prints each shown text, field and button with its id name. */
	static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String id = "";
			if (v.getId() > 0) {
				id = v.getResources().getResourceEntryName(v.getId());
			}
			String text = t.getText().length() > 0 || !(v instanceof EditText) ? t.getText().toString()
					: "(" + t.getHint() + ")";
			if (text.length() > 0) {
				System.out.println(indent + v.getClass().getSimpleName() + " " + id + ": " + text);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + " ");
			}
		}
	}
}
