/*
 * Covers the profile and settings screens: editing the avatar, nickname and sex from the mine tab,
 * clearing the image cache, switching push, checking for updates, logging out, sending feedback,
 * the about page and the first-run guide. Each test stores a user or none, opens its screen from
 * the mine tab or directly, and reads the results back from toasts, popups, preferences, the test
 * server's records and JsonUtils. click() resets the toast record first, so waitForToast() waits
 * for a toast from that click and not an older one.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.service.DownloadApkService;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.LocationUtils;
import com.ellavel.czj.utils.Utils;
import com.tencent.android.tpush.XGPushManager;

/** J50 edit user info, J49 settings, J8 log out, J52 feedback, J53 about, J2 first-run guide. */
public class ProfileTest extends AppTest {

	/** A view of the mine tab's list header. */
	private static View mine(HomepageActivity home, int id) {
		return laidOut((ListView) home.findViewById(R.id.list_view)).findViewById(id);
	}

	private static String popupTitle() {
		return ((TextView) popup(R.id.title)).getText().toString();
	}

	private static void click(Activity a, int id) {
		// After the reset, toast() reports only what this click produced.
		ShadowToast.reset();
		a.findViewById(id).performClick();
	}

	private static void waitForToast() throws Exception {
		waitFor("a toast", () -> toast() != null);
	}

	@Test
	public void nicknameSexAndAvatarShowOnTheMineTab() throws Exception {
		storedUser("13600000001", app());
		HomepageActivity home = mineTab();
		mine(home, R.id.userinfo_cell).performClick();
		EditUserinfoActivity edit = (EditUserinfoActivity) follow();

		click(edit, R.id.header_img);
		// The first popup option starts a picker for a result. Its request is then answered with a
		// 40 by 40 PNG written to the cache directory.
		popup(R.id.weixin_friend).performClick();
		IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		File chosen = new File(app().getCacheDir(), "me.png");
		FileOutputStream out = new FileOutputStream(chosen);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		out.close();
		// Returning the file's URI makes the screen start a crop with request code 2, which is
		// answered with the decoded bitmap in the data extra.
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(2, crop.requestCode);
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(chosen.getPath())));
		waitForToast();
		assertEquals("头像修改成功", toast());
		String headpic = Utils.getpreference(app(), "headpic");
		// The uploaded picture's URL is saved under headpic and must lie under the test server's
		// upload path.
		assertTrue(headpic, headpic.startsWith(server.fileUrl("up")));
		// The mine tab is still alive and redraws its avatar from the new picture.
		waitFor("the new avatar on the mine tab", () -> ((ImageView) mine(home, R.id.avatarurl)).getDrawable() instanceof BitmapDrawable);

		edit.findViewById(R.id.nickname_layout).performClick();
		waitFor("the nickname field", () -> edit.nicknameEdit.isShown());
		edit.nicknameEdit.setText("老王");
		// Choosing this layout sets sex to 2, which the server copy is later checked for.
		edit.findViewById(R.id.fenale_layout).performClick();
		click(edit, R.id.submit_button);
		waitFor("the save", edit::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals("老王", ((TextView) mine(home, R.id.nickname)).getText().toString());
		// Index 2 of getUserinfo's result is the server's copy. It must hold the new name, sex 2
		// and the headpic saved by the avatar upload.
		UserInfo kept = (UserInfo) JsonUtils.getUserinfo(app())[2];
		assertEquals("老王", kept.name);
		assertEquals(2, kept.sex);
		assertEquals(headpic, kept.headPic);
	}

	@Test
	public void settingsClearTheCacheAndSwitchPush() throws Exception {
		storedUser("13600000001", app());
		HomepageActivity home = mineTab();
		mine(home, R.id.setup).performClick();
		SettingActivity settings = (SettingActivity) follow();
		assertEquals("(V1.0)", ((TextView) settings.findViewById(R.id.version)).getText().toString());

		File cached = new File(Utils.getExternalPath(app()) + "/.czj/images/a.jpg");
		cached.getParentFile().mkdirs();
		// 2048 bytes make the popup read 2.00KB. After clearing, the same row reads 0B.
		new FileOutputStream(cached).write(new byte[2048]);
		settings.findViewById(R.id.cache_row).performClick();
		assertEquals("确认清除2.00KB的缓存", popupTitle());
		// Reset so the wait after the confirm sees only the clear's own toast.
		ShadowToast.reset();
		popup(R.id.sure).performClick();
		waitForToast();
		assertEquals("清除成功", toast());
		settings.findViewById(R.id.cache_row).performClick();
		assertEquals("确认清除0B的缓存", popupTitle());

		NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app().getPackageName())
				.putExtra("content", "{\"msg\":\"洗车券到账\",\"type\":2}");
		// With push off, the preference reads "off", and a push broadcast posts no notification
		// even after the looper idles.
		settings.findViewById(R.id.push_toggle).performClick();
		assertEquals("off", Utils.getpreference(app(), "setpush"));
		app().sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notes).size());
		settings.findViewById(R.id.push_toggle).performClick();
		app().sendBroadcast(push);
		// Once push is on again, the same broadcast yields exactly one notification; the wait
		// allows for it being handled later.
		waitFor("the notification", () -> shadowOf(notes).size() == 1);
	}

	@Test
	public void updateCheckReportsTheServersVersion() throws Exception {
		storedUser("13600000002", app());
		SettingActivity settings = launch(SettingActivity.class);
		click(settings, R.id.update_row);
		waitForToast();
		assertEquals("已经是最新版本", toast());

		// Raising the server's versionNo to 2, past the V1.0 the settings show, makes the check
		// offer an update.
		server.version.versionNo = 2;
		click(settings, R.id.update_row);
		waitFor("the update dialog", () -> shadowOf(app()).getLatestPopupWindow() != null);
		assertEquals("检测到新版本", popupTitle());
		popup(R.id.sure).performClick();
		Intent download = shadowOf(app()).getNextStartedService();
		assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
		// Confirming starts DownloadApkService with the server's URL in the url extra.
		assertEquals(server.version.url, download.getStringExtra("url"));
	}

	@Test
	public void logOutLandsOnLoginAndForgetsTheUser() throws Exception {
		storedUser("13600000001", app());
		HomepageActivity home = mineTab();
		String city = LocationUtils.getCityid(app());
		// The city tag must be registered before logging out, otherwise its removal could not be
		// observed.
		waitFor("the city push tag", () -> XGPushManager.getTags(app()).contains(city));
		mine(home, R.id.setup).performClick();
		SettingActivity settings = (SettingActivity) follow();
		settings.findViewById(R.id.logout_button).performClick();
		assertEquals("确认退出登录", popupTitle());
		popup(R.id.sure).performClick();
		waitFor("the log-out", () -> settings.isFinishing() && !XGPushManager.getTags(app()).contains(city));
		// Logging out finishes the home screen as well as settings, then opens login.
		assertTrue(home.isFinishing());
		assertTrue(follow() instanceof LoginActivity);
		// An empty chezhuid preference means the stored user has been forgotten.
		assertEquals("", Utils.getpreference(app(), "chezhuid"));
	}

	@Test
	public void feedbackIsKeptByTheServerAndEmptyIsRefused() throws Exception {
		storedUser("13600000003", app());
		FeedBackActivity feedback = launch(FeedBackActivity.class);
		click(feedback, R.id.rightView);
		assertEquals("反馈内容不能为空", toast());

		type(feedback, R.id.fab_edit, "希望增加夜间洗车");
		// The counter shows the length of the typed text, which is eight characters.
		assertEquals("8", ((TextView) feedback.findViewById(R.id.count_text)).getText().toString());
		click(feedback, R.id.rightView);
		waitFor("the answer", feedback::isFinishing);
		assertEquals("提交成功，感谢您的反馈", toast());
		// The server keeps each suggestion ending with the sender's mobile and the text.
		assertTrue(server.suggestions.get(0).endsWith("13600000003: 希望增加夜间洗车"));
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
		// No user is stored; the about page and agreement link still work.
		SettingActivity settings = launch(SettingActivity.class);
		settings.findViewById(R.id.about_row).performClick();
		AboutActivity about = (AboutActivity) follow();
		assertEquals("车之健 版本:  V1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
		about.findViewById(R.id.link).performClick();
		assertEquals("https://m.autoshop.example/appserver/html/service.html", page());
	}

	@Test
	public void guidePagesThroughToTheEnterButton() throws Exception {
		StartGuideActivity guide = launch(StartGuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.start_guide_viewpager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.indicator_layout);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		View enter = guide.guidePages.get(2).findViewById(R.id.gotoButton);
		// The enter button is hidden on the middle page and shows only on the last.
		assertFalse(guide.guidePages.get(1).findViewById(R.id.gotoButton).isShown());
		for (int page = 1; page < 3; page++) {
			pager.setCurrentItem(page);
			for (int i = 0; i < 3; i++) {
				// After each page change, only the current page's dot uses the focused drawable.
				assertEquals(i == page ? R.drawable.page_indicator_focused : R.drawable.page_indicator,
						shadowOf(guide.indicatorImages.get(i).getBackground()).getCreatedFromResId());
			}
		}
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertTrue(guide.isFinishing());
		assertTrue(follow() instanceof LoginActivity);
	}
}
