/*
 * Covers taking coupons and red packets from the offers list, the user's own coupon list and
 * balance, entering another user's code, sharing one's code, and exchanging points for gifts. Each
 * test stores or seeds a user first, then opens screens and waits on list sizes or the latest
 * toast for server replies. The helpers keep the needed order: offers waits for the three seeded
 * offers, submitCode opens a new code screen for each try, shared must be called before the share
 * click it records, and userWithPoints must run before MyScoreInfoActivity is launched.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.application.MyApplication;
import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.NameValuePair;
import com.ellavel.czj.utils.PreferenceStore;
import com.ellavel.czj.utils.UmengShare;
import com.ellavel.czj.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/** J38-J41 coupons, red packets, codes and sharing; J47-J48 points and gifts. */
public class CouponTest extends AppTest {

	/**
	 * Returns only once all three seeded offers are listed, so the row indexes the tests use are
	 * stable.
	 */
	private LQOcuAndRedlistActivity offers() throws Exception {
		LQOcuAndRedlistActivity a = launch(LQOcuAndRedlistActivity.class);
		waitFor("offers", () -> rows(a.listView) == 3);
		return a;
	}

	@Test
	public void takenOffersShowInMyCouponsAndBalanceOnce() throws Exception {
		storedUser("13900000101", app());
		LQOcuAndRedlistActivity a = offers();
		// A second copy loaded before anything is taken still shows the coupon after the first
		// copy takes it, which is how a repeated take is produced below.
		LQOcuAndRedlistActivity stale = offers();
		// Taking row 0, the coupon, leaves 2 rows; row 1 of those two is the red packet, and
		// taking it leaves 1.
		row(a.listView, 0).findViewById(R.id.icon).performClick();
		waitFor("coupon taken", () -> rows(a.listView) == 2);
		assertEquals("领取成功", toast());
		row(a.listView, 1).findViewById(R.id.icon).performClick();
		waitFor("red packet taken", () -> rows(a.listView) == 1);

		row(stale.listView, 0).findViewById(R.id.icon).performClick();
		waitFor("refusal", () -> "您已经领取过了".equals(toast()));

		MyOcuponlistActivity mine = launch(MyOcuponlistActivity.class);
		// Only the coupon lands in my coupons. The red packet goes to the balance instead, shown
		// as ￥8.0 on the mine tab.
		waitFor("my coupons", () -> rows(mine.listView) == 1);

		HomepageActivity home = mineTab();
		TextView balance = (TextView) find(home.getWindow().getDecorView(), R.id.red_packet_amount, null);
		waitFor("red packet balance", () -> "￥8.0".equals(balance.getText().toString()));
	}

	@Test
	public void backFromAMessageOpensHomeWhenTheAppWasNotRunning() throws Exception {
		storedUser("13900000102", app());
		// With the flag cleared, the screen acts as if opened from a message while the app was not
		// running, so going back must finish it and start HomepageActivity.
		MyApplication.isStart = false;
		Intent it = new Intent(app(), LQOcuAndRedlistActivity.class).putExtra("type", 1)
				.putExtra("info", new MessageListBean());
		LQOcuAndRedlistActivity a = launch(LQOcuAndRedlistActivity.class, it);
		a.findViewById(R.id.leftView).performClick();
		assertTrue(a.isFinishing());
		assertEquals(HomepageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	private static void submitCode(String code, String expected) throws Exception {
		// Each code is tried on a new InputCodeActivity, and the call returns only once the latest
		// toast equals the expected text.
		InputCodeActivity a = launch(InputCodeActivity.class);
		type(a, R.id.discount_code, code);
		a.findViewById(R.id.submit).performClick();
		waitFor(expected, () -> expected.equals(toast()));
	}

	@Test
	public void anotherUsersCodeRewardsOnce() throws Exception {
		UserInfo friend = storedUser("13900000103", app());
		// The user stored later is the one signed in, as the own-code refusal below shows.
		UserInfo me = storedUser("13900000104", app());
		submitCode("NOSUCH", "优惠码不存在");
		submitCode(me.couponCode, "不能使用自己的优惠码");
		submitCode(friend.couponCode, "提交成功");
		submitCode(friend.couponCode, "您已使用过优惠码");
		// After one accepted code and one refused repeat, the red packet total read back from the
		// server is 10.0, so the repeat added nothing.
		assertEquals(10.0f, ((UserInfo) JsonUtils.getUserinfo(app())[2]).redpacket, 0);
	}

	/** Records what the share stand-in was given. */
	private static List<String> shared() {
		// Each call registers another listener with its own new list, so calling it again gives a
		// list holding only later shares. Texts are added in onComplete, and the tests read index
		// 0 right after the click.
		List<String> texts = new ArrayList<String>();
		UmengShare.getUMController().getConfig().registerListener(new SnsPostListener() {
			public void onStart() {
			}

			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				texts.add(entity.getShareContent());
			}
		});
		return texts;
	}

	@Test
	public void shareMyCodeBySmsAndSocialAndTheAppFromTheMineTab() throws Exception {
		UserInfo me = storedUser("13900000105", app());
		HomepageActivity home = mineTab();
		find(home.getWindow().getDecorView(), R.id.share_app, null).performClick();
		ShareCodeActivity a = (ShareCodeActivity) follow();
		assertEquals(me.couponCode, ((TextView) a.findViewById(R.id.coupon_code)).getText().toString());
		a.findViewById(R.id.share_sms_button).performClick();
		Intent sms = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS text quotes the code and names the ￥10 red packet that it brings.
		assertTrue(sms.getStringExtra("sms_body").contains("'" + me.couponCode + "'，即可获取￥10红包"));

		List<String> texts = shared();
		a.findViewById(R.id.share_social_button).performClick();
		assertTrue(texts.get(0).contains("'" + me.couponCode + "'"));

		texts = shared();
		// The header's right button on the mine tab shares the app itself, not the code.
		find(home.getWindow().getDecorView(), R.id.header_right, null).performClick();
		assertTrue(texts.get(0).startsWith("优养宝是汽车后市场的移动商城"));
	}

	/** The seeded user with 25 points (from evaluating its served order) and a default address. */
	private static void userWithPoints() throws Exception {
		seededUser();
		// Rating the served order 5 stars earns the points. The list is then cleared and reused
		// for the address fields, each name prefixed with addr.
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new NameValuePair("evaluation.orderNo", "201501010930000001"));
		p.add(new NameValuePair("evaluation.starLevel", "5"));
		p.add(new NameValuePair("evaluation.content", "好"));
		JsonUtils.serviceComment(p, app());
		p.clear();
		String[][] addr = {{"id", "0"}, {"receiver", "老车主"}, {"province", "北京市"}, {"city", "北京市"}, {"county", "朝阳区"},
				{"addr", "建国路1号"}, {"mobile", "13700000007"}};
		for (String[] f : addr) {
			p.add(new NameValuePair("addr." + f[0], f[1]));
		}
		JsonUtils.addAddress(p, app());
		// The refreshed user info is saved locally so screens opened afterwards read the new
		// points.
		PreferenceStore.saveUserInfo((UserInfo) JsonUtils.getUserinfo(app())[2], app());
	}

	private static void confirm(GoodsInfoActivity g) {
		// The confirm click must show popupWindow before its yes button can be found; together the
		// two clicks make one exchange request.
		g.findViewById(R.id.confirm).performClick();
		g.popupWindow.getContentView().findViewById(R.id.popup_bt_yes).performClick();
	}

	@Test
	public void pointsListGiftsByCategoryAndAnExchangeLowersThem() throws Exception {
		userWithPoints();
		MyScoreInfoActivity a = launch(MyScoreInfoActivity.class);
		AdapterView<?> goods = (AdapterView<?>) a.findViewById(R.id.gridview_goods);
		// With 25 points only one gift can be exchanged; class item 1 lists all three gifts.
		waitFor("gifts I can exchange", () -> goods.getCount() == 1);
		assertEquals("1件", a.exchangeableText.getText().toString());
		AdapterView<?> classes = (AdapterView<?>) a.findViewById(R.id.gridview_condition);
		classes.performItemClick(null, 1, 1);
		waitFor("all gifts", () -> goods.getCount() == 3);

		goods.performItemClick(null, 0, 0);
		GoodsInfoActivity g = (GoodsInfoActivity) follow();
		confirm(g);
		waitFor("exchanged", () -> g.isFinishing());
		assertEquals("兑换成功", toast());
		// The first gift costs 10: the stored points go from 25 to 15.
		assertEquals("15", Utils.getpreference(app(), "point"));
		// Hands GoodsInfoActivity's result code back to the list screen as a return would, and the
		// list screen then shows 15分.
		shadowOf(a).receiveResult(new Intent(app(), GoodsInfoActivity.class), shadowOf(g).getResultCode(), null);
		assertEquals("15分", ((TextView) a.findViewById(R.id.useful_score)).getText().toString());
	}

	@Test
	public void exchangeChecksPhoneAddressAndPoints() throws Exception {
		userWithPoints();
		MyScoreInfoActivity a = launch(MyScoreInfoActivity.class);
		AdapterView<?> goods = (AdapterView<?>) a.findViewById(R.id.gridview_goods);
		((AdapterView<?>) a.findViewById(R.id.gridview_condition)).performItemClick(null, 1, 1);
		waitFor("all gifts", () -> goods.getCount() == 3);
		// Gift 1 costs more than 25 points, so the first confirm is refused for points.
		goods.performItemClick(null, 1, 1);
		GoodsInfoActivity g = (GoodsInfoActivity) follow();
		confirm(g);
		assertEquals("亲，您的积分不足", toast());
		// A phone of only a space counts as missing. Points are still too low, yet the phone
		// message is shown, so the phone is checked before the points.
		type(g, R.id.phone, " ");
		confirm(g);
		assertEquals("请填写收货电话", toast());
	}
}
