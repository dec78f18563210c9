/*
 * Sends push broadcasts the way the push service delivers them and checks what the app does with
 * each one. A message is stored as unread for the logged-in user, posts a notification whose tap
 * intent depends on its type, raises the home screen's dot, and is listed in the message center.
 * push() builds the JSON content and idles the main looper briefly so the receiver runs before the
 * assertions. unread() and tap() read the results back from the database and the shadowed
 * notification manager.
 */
package com.ellavel.czj.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.activity.AllInfoAtWebviewActivity;
import com.ellavel.czj.activity.HomepageActivity;
import com.ellavel.czj.activity.LQOcuAndRedlistActivity;
import com.ellavel.czj.activity.MyMessagelistActivity;
import com.ellavel.czj.activity.OrderInfoActivity;
import com.ellavel.czj.activity.SettingActivity;
import com.ellavel.czj.db.MessageListDao;
import com.ellavel.czj.db.MessageListNoReadDao;
import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.utils.Utils;
import com.tencent.android.tpush.XGPushBaseReceiver;

/** J55 push registration, J17 receiving a push message, J18 the unread dot, J19 the message center. */
public class MessageTest extends AppTest {

	/** Delivers a pushed message as the push service does. */
	private static void push(int type, String msg, String time) {
		// The JSON is built by hand and msg and time go in unescaped, so callers must pass text
		// without quotes or backslashes.
		String content = "{\"type\":" + type + ",\"msg\":\"" + msg + "\",\"time\":\"" + time
				+ "\",\"url\":\"http://m.carservice.example/act.html\",\"orderNo\":\"201501010930000001\",\"runType\":\"1\"}";
		app().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app().getPackageName())
				.putExtra("title", "").putExtra("content", content).putExtra("custom_content", ""));
		// A short idle lets the broadcast reach the receiver and runs the work it posts.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
	}

	private static List<?> unread() {
		// Unread rows are keyed by the chezhuid preference that storedUser leaves, so each test
		// sees only its own user's messages.
		return new MessageListNoReadDao(app()).queryByChezhuid(Utils.getpreference(app(), "chezhuid"));
	}

	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** What tapping the notification posted for this message would start. */
	private static Intent tap(String msg) {
		for (Notification n : notifications()) {
			// Matches on the notification text and returns the intent held in its PendingIntent
			// without firing it; if two notifications share a text, the first is used.
			if (msg.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
				return shadowOf(n.contentIntent).getSavedIntent();
			}
		}
		throw new AssertionError("no notification for " + msg);
	}

	@Test
	public void homeRegistersPush() throws Exception {
		storedUser("13900000201", app());
		launch(HomepageActivity.class);
		// Registration finishes asynchronously, and the xgreg preference reads reg once it has
		// succeeded.
		waitFor("push registration", () -> "reg".equals(Utils.getpreference(app(), "xgreg")));
	}

	@Test
	public void pushedMessagesAreStoredUnreadShownByTheDotAndOpenTheirScreen() throws Exception {
		storedUser("13900000202", app());
		HomepageActivity home = launch(HomepageActivity.class);
		View dot = home.findViewById(R.id.topimage);
		// The dot starts hidden for a user with no unread messages.
		assertEquals(View.INVISIBLE, dot.getVisibility());
		push(1, "新活动上线", "2024-05-01 10:00");
		push(4, "您的订单已完成", "2024-05-01 10:01");
		assertEquals(2, unread().size());
		assertEquals(View.VISIBLE, dot.getVisibility());

		assertEquals(2, notifications().size());
		// A type 1 message opens the web screen with type 3; a type 4 message opens the order
		// details.
		Intent web = tap("新活动上线"), order = tap("您的订单已完成");
		assertEquals(AllInfoAtWebviewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(3, web.getIntExtra("type", 0));
		assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
		// Opening the web screen marks its message as read, moving it from the unread store to the
		// read store.
		launch(AllInfoAtWebviewActivity.class, web);
		assertEquals(1, unread().size());
		assertEquals(1, new MessageListDao(app()).queryByChezhuid(Utils.getpreference(app(), "chezhuid")).size());
	}

	@Test
	public void eachNotificationOpensItsOwnMessage() throws Exception {
		storedUser("13900000203", app());
		push(2, "红包一", "2024-05-01 10:00");
		push(3, "红包二", "2024-05-01 10:01");
		// Types 2 and 3 open the same screen, and each intent carries its own message as info, so
		// the second push does not overwrite the first one's extras.
		assertEquals(LQOcuAndRedlistActivity.class.getName(), tap("红包一").getComponent().getClassName());
		assertEquals("红包一", ((MessageListBean) tap("红包一").getSerializableExtra("info")).msg);
		assertEquals("红包二", ((MessageListBean) tap("红包二").getSerializableExtra("info")).msg);
	}

	@Test
	public void messagesAreIgnoredWithPushOffOrWhenSilent() throws Exception {
		storedUser("13900000204", app());
		// A runType of 0 marks a silent message, which must leave no row and no notification.
		app().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app().getPackageName())
				.putExtra("content", "{\"type\":1,\"msg\":\"x\",\"time\":\"t\",\"runType\":\"0\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		SettingActivity settings = launch(SettingActivity.class);
		// Toggling push in settings turns it off, so the next push is dropped as well.
		settings.findViewById(R.id.push_toggle).performClick();
		push(1, "新活动上线", "2024-05-01 10:00");
		assertEquals(0, unread().size());
		assertEquals(0, notifications().size());
	}

	@Test
	public void messageCenterListsUnreadFirstClearsTheDotAndEmpties() throws Exception {
		storedUser("13900000205", app());
		push(2, "旧消息", "2024-05-01 09:00");
		HomepageActivity home = launch(HomepageActivity.class);
		View dot = home.findViewById(R.id.topimage);
		// Opening the message center clears the dot while only the old message exists.
		home.findViewById(R.id.header_right).performClick();
		MyMessagelistActivity first = (MyMessagelistActivity) follow();
		ListView list = (ListView) first.findViewById(R.id.votelistview);
		waitFor("the first list", () -> rows(list) == 1);
		waitFor("the dot to go", () -> dot.getVisibility() == View.INVISIBLE);
		push(4, "新消息", "2024-05-01 10:00");
		// A new push raises the dot again.
		assertEquals(View.VISIBLE, dot.getVisibility());

		MyMessagelistActivity center = launch(MyMessagelistActivity.class);
		ListView l = (ListView) center.findViewById(R.id.votelistview);
		waitFor("both messages", () -> rows(l) == 2);
		// Unread messages come first and show their dot; the read one follows with its dot hidden.
		assertEquals(Arrays.asList("新消息"), texts(row(l, 0), R.id.message));
		assertEquals(View.VISIBLE, row(l, 0).findViewById(R.id.readdot).getVisibility());
		assertEquals(Arrays.asList("旧消息"), texts(row(l, 1), R.id.message));
		assertEquals(View.INVISIBLE, row(l, 1).findViewById(R.id.readdot).getVisibility());
		row(l, 0).findViewById(R.id.linearlayout).performClick();
		assertEquals(OrderInfoActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

		center.findViewById(R.id.rightView).performClick();
		// The popup's car_delete entry clears every message and reports success in a toast.
		popup(R.id.car_delete).performClick();
		assertEquals(0, rows(l));
		assertEquals("操作成功", toast());
	}
}
