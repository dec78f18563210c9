/*
 * Drives the account screens end to end against the local server: registering from the login
 * screen, filling the code field from an incoming SMS, logging in, and resetting a password.
 * submit and logIn wait for each screen's answer, either a toast or the screen closing, before the
 * test reads it. Verification codes the app asked for are read back from server.codes under keys
 * made of "register:" or "reset:" and the number. pdu builds the raw bytes an SMS broadcast
 * carries, so the app's own receiver has to parse them.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.Utils;

/** J4 register, J5 SMS code auto-fill, J6 log in, J7 find / reset the password. */
public class AccountTest extends AppTest {

	/** Clicks and runs until the screen answers with a toast or closes. */
	private static void submit(Activity a, int id) throws Exception {
		// Clearing the last toast first means a toast left over from an earlier step cannot end
		// the wait.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitFor("the screen's answer", () -> toast() != null || a.isFinishing());
	}

	private static LoginActivity logIn(String mobile, String password) throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.phone_edit, mobile);
		type(login, R.id.password_edit, password);
		submit(login, R.id.commit_button);
		return login;
	}

	/** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it to SMS_RECEIVED. */
	private static byte[] pdu(String sender, String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-16BE gives two bytes for each character of the body.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		out.write(new byte[] { 0, 4, (byte) sender.length(), (byte) 0x81 }, 0, 4);
		// Digits are packed two to a byte with each pair swapped, and an odd count is padded with
		// F. For "10690000" the bytes are 0x01, 0x96, 0x00, 0x00, and "123" would become 0x21,
		// 0xF3.
		String digits = sender.length() % 2 == 0 ? sender : sender + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		// The last header byte is the body's byte count held in a single byte, so the body must
		// stay within 255 bytes. The test body of 28 characters gives 56.
		out.write(new byte[] { 0, 8, 0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0, (byte) text.length }, 0, 10);
		out.write(text, 0, text.length);
		return out.toByteArray();
	}

	@Test
	public void registerFromLoginLandsOnHome() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		login.findViewById(R.id.register_text).performClick();
		// The register link is started for a result, so its intent is taken from the for-result
		// queue and used again when the result is fed back.
		IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		RegisterActivity reg = launch(RegisterActivity.class, started.intent);
		// Locating first lets the screen save the city name, which the next line waits for before
		// the number is typed.
		locate(31.47, 104.68, "绵阳市", "绵阳市人民路1号");
		waitFor("the city", () -> "绵阳市".equals(Utils.getpreference(app(), "cityname")));
		type(reg, R.id.phone, "13700000001");
		submit(reg, R.id.next);
		assertEquals("验证码已发送", toast());
		// Once the code is sent, the button's text counts down, ending in the seconds-left suffix,
		// and the button stays disabled meanwhile.
		waitFor("the countdown", () -> reg.submitButton.getText().toString().endsWith("秒后重新获取"));
		assertFalse(reg.submitButton.isEnabled());

		type(reg, R.id.verifycode, server.codes.get("register:13700000001"));
		type(reg, R.id.password, "abc123");
		submit(reg, R.id.middlenext);
		// A finished registration returns 1005 to its caller. Handing that result to the login
		// screen should make it start the home screen and close.
		assertEquals(1005, shadowOf(reg).getResultCode());
		shadowOf(login).receiveResult(started.intent, 1005, null);
		assertTrue(follow() instanceof HomepageActivity);
		assertTrue(login.isFinishing());
		assertEquals("13700000001", Utils.getpreference(app(), "mobile"));
		// The city id checked here is the value the app stored for the located city.
		assertEquals("470", Utils.getpreference(app(), "cityid"));
	}

	@Test
	public void registerScreenKeepsTheLastFixWhenLocatingFails() throws Exception {
		Utils.savePreference(app(), "lat", "31.47");
		Utils.savePreference(app(), "cityname", "绵阳市");
		ActivityController<RegisterActivity> reg = Robolectric.buildActivity(RegisterActivity.class);
		// no platform location to ask: the fix comes back with an error code
		((ShadowContextImpl) Shadow.extract(reg.get().getBaseContext())).removeSystemService(Context.LOCATION_SERVICE);
		reg.setup();
		// The saved position and city must survive the failed fix.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("31.47", Utils.getpreference(app(), "lat"));
		assertEquals("绵阳市", Utils.getpreference(app(), "cityname"));
	}

	@Test
	public void smsWithTheCodeFillsTheCodeFieldUntilTheScreenCloses() throws Exception {
		ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
		RegisterActivity reg = screen.get();
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu("10690000", "【车之健】您的注册验证码是：538120，两分钟内有效。") });
		app().sendBroadcast(sms);
		waitFor("the code", () -> "538120".equals(((TextView) reg.findViewById(R.id.verifycode)).getText().toString()));
		// Tearing the screen down must unregister its SMS receiver, leaving no receiver for the
		// same broadcast.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(app()).getReceiversForIntent(sms).isEmpty());
	}

	@Test
	public void registerRefusesAUsedNumberAndAWrongCode() throws Exception {
		// Registering this number beforehand makes the server report it as taken.
		storedUser("13700000002", app());
		RegisterActivity reg = launch(RegisterActivity.class);
		type(reg, R.id.phone, "13700000002");
		submit(reg, R.id.next);
		assertEquals("该手机号已注册", toast());

		type(reg, R.id.phone, "13700000003");
		submit(reg, R.id.next);
		// A five-digit code the server never sent is refused, and the screen stays open.
		type(reg, R.id.verifycode, "12345");
		type(reg, R.id.password, "abc123");
		submit(reg, R.id.middlenext);
		assertEquals("您输入的验证码有误", toast());
		assertFalse(reg.isFinishing());
	}

	@Test
	public void logInLandsOnHome() throws Exception {
		String chezhuId = storedUser("13700000004", app()).chezhuId;
		// Clearing the stored user starts the login logged out, so the stored chezhuid can only
		// have been written by this login.
		PreferenceStore.clearUser(app());
		LoginActivity login = logIn("13700000004", "123456");
		assertTrue(login.isFinishing());
		assertTrue(follow() instanceof HomepageActivity);
		assertEquals(chezhuId, Utils.getpreference(app(), "chezhuid"));
	}

	@Test
	public void logInRefusesABadNumberAndAWrongPassword() throws Exception {
		storedUser("13700000005", app());
		PreferenceStore.clearUser(app());
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.password_edit, "123456");
		// While the number is empty the commit button is not clickable. A seven-digit number is
		// then refused by the screen's own format check.
		assertFalse(login.findViewById(R.id.commit_button).isClickable());
		type(login, R.id.phone_edit, "1370000");
		submit(login, R.id.commit_button);
		assertEquals("您输入的手机号格式不正确", toast());

		login = logIn("13700000005", "654321");
		assertEquals("手机号或密码错误", toast());
		assertFalse(login.isFinishing());
		// A failed login leaves the stored id empty.
		assertEquals("", Utils.getpreference(app(), "chezhuid"));
	}

	@Test
	public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
		storedUser("13700000006", app());
		PreferenceStore.clearUser(app());
		LoginActivity login = launch(LoginActivity.class);
		login.findViewById(R.id.find_password_text).performClick();
		FindPassActivity find = (FindPassActivity) follow();
		type(find, R.id.et_phone_number, "13700000006");
		submit(find, R.id.btn_get_verify);
		assertEquals("验证码已发送", toast());
		// A wrong code is refused first. The right one from server.codes then resets the password
		// and closes the screen.
		type(find, R.id.et_verify, "12345");
		type(find, R.id.et_login_pwd, "newpass1");
		submit(find, R.id.textview_register);
		assertEquals("验证码错误", toast());

		type(find, R.id.et_verify, server.codes.get("reset:13700000006"));
		submit(find, R.id.textview_register);
		assertEquals("密码重置成功", toast());
		assertTrue(find.isFinishing());

		// After the reset the old password is refused, and only the new one logs in.
		logIn("13700000006", "123456");
		assertEquals("手机号或密码错误", toast());
		assertTrue(logIn("13700000006", "newpass1").isFinishing());
	}
}
