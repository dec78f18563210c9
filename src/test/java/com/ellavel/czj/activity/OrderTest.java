/*
 * Walks the order flow end to end against the test server. buy() opens a store page and calls its
 * czj bridge's buy with one of the item JSON strings, which yields the order form. submit()
 * presses submit and follows through to the pay screen. orders() and details() open the list and
 * detail screens and wait until they show the expected text. Tests chain these helpers, each
 * leaving the next started activity ready to follow. Coupons and red packets are taken through
 * JsonUtils before buying, so the form can apply them.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.activity.wxapi.WXPayEntryActivity;
import com.ellavel.czj.entity.CouponAndPacketListBeaan;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.javascript.StoreJavaScriptinterface;
import com.ellavel.czj.utils.JsonUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Orders: submit from a store page, pay, the order list, cancel, details and comments. */
public class OrderTest extends AppTest {

	/** What store pages hand to czj.buy: store 1's car wash (15) and maintenance set menu (299). */
	static final String WASH = "{'storeId':'1','storeName':'锦江汽车服务中心','itemId':'1','storeItemPid':'101',"
			+ "'itemName':'精致洗车','currentPrice':15,'originalPrice':30,'typeId':1,'orderPoint':15,'companyId':'1'}";
	/**
	 * payWithCoupon uses this item: its price of 299 is over the coupon's threshold of 200, and
	 * after the 30 coupon and 8 red packet it leaves 261.
	 */
	static final String SET_MENU = "{'storeId':'1','storeName':'锦江汽车服务中心','itemId':'2','storeItemPid':'102',"
			+ "'itemName':'小保养套餐','currentPrice':299,'originalPrice':399,'typeId':2,'setmenuFlag':true,'orderPoint':299,'companyId':'1'}";

	/** Opens store 1's page and calls its czj.buy as the page does; gives the order form. */
	static SubmitOrderCarActivity buy(String item) throws Exception {
		// Only storeId is set. The page is opened as type 1, as a store row opens it, and the
		// bridge is read from the shadow WebView under the name czj.
		ShoplistBean store = new ShoplistBean();
		store.storeId = "1";
		Activity page = launch(AllInfoAtWebviewActivity.class,
				new Intent(app(), AllInfoAtWebviewActivity.class).putExtra("type", 1).putExtra("info", store));
		WebView web = (WebView) page.findViewById(R.id.WebView);
		((StoreJavaScriptinterface) shadowOf(web).getJavascriptInterface("czj")).buy(item);
		// The result of follow() is cast to the form, so buy must have started
		// SubmitOrderCarActivity.
		return (SubmitOrderCarActivity) follow();
	}

	/** Submits the form; gives the pay screen. */
	static SurePayActivity submit(SubmitOrderCarActivity form) throws Exception {
		form.findViewById(R.id.submit_order_button).performClick();
		// Submitting waits on a server answer, so this polls for any queued start. It peeks so
		// that follow() still finds the start.
		waitFor("the pay screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
		return (SurePayActivity) follow();
	}

	/** Picks the first coupon the picker lists, as the form gets it back. */
	static void pickCoupon(SubmitOrderCarActivity form) throws Exception {
		form.findViewById(R.id.submit_coupon_layout).performClick();
		// The request is peeked before follow() consumes it, because receiveResult needs that
		// request to route the picker's answer back to the form.
		Intent request = shadowOf(app()).peekNextStartedActivity();
		OcuponlistActivity picker = (OcuponlistActivity) follow();
		ListView coupons = (ListView) picker.findViewById(R.id.coupon_xlistView);
		// The wait asks for more than two children before it takes child 1, the first row after
		// the list header.
		waitFor("the coupons", () -> coupons.getChildCount() > 2);
		coupons.getChildAt(1).findViewById(R.id.coupon_item).performClick();
		// Robolectric does not pass results between activities on its own, so the picker's code
		// and intent are delivered to the form by hand.
		shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** The user's unused coupons, as the server lists them. */
	static int coupons() throws Exception {
		// Index 2 of the returned array holds the parsed list, as in the other JsonUtils calls
		// here.
		return ((List<?>) JsonUtils.getOcuponList("", false, app())[2]).size();
	}

	static String order(String item) throws Exception {
		// Leaves the pay screen open and returns the number it shows for the new order.
		return text(submit(buy(item)), R.id.sure_pay_order_no);
	}

	/** Takes a seed offer (coupon type 1/2, red packet 3) for the user. */
	static void take(String id, int type) throws Exception {
		CouponAndPacketListBeaan offer = new CouponAndPacketListBeaan();
		offer.couponId = id;
		// Both ids are set to the same value, so one helper serves coupons and red packets; type
		// chooses which one is taken.
		offer.packetId = id;
		offer.type = type;
		JsonUtils.LQcouponAndRedpacket(offer, app());
	}

	/** The seeded user's order, a car wash store 4 has served (status 4). */
	static final String SERVED = "201501010930000001";

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Every text shown under v, joined by |. */
	static String shown(View v) {
		return String.join("|", texts(v, 0));
	}

	static View tab(OrderActivity a, int tab) {
		// orders() waits for each tab's fragment to exist before this is read.
		return a.orderFragments.get(tab).getView();
	}

	/** Row i of a tab's list (after the list header). */
	static View row(OrderActivity a, int tab, int i) {
		return row((ListView) tab(a, tab).findViewById(R.id.maina2_list), i);
	}

	/**
	 * loaded[i] is a text that tab i must show. Passing fewer strings than there are tabs leaves
	 * the later tabs unchecked.
	 */
	static OrderActivity orders(String... loaded) throws Exception {
		OrderActivity a = launch(OrderActivity.class);
		waitFor("the order lists", () -> {
			for (int i = 0; i < loaded.length; i++) {
				// A tab counts as loaded only when its fragment exists and its texts include the
				// expected order number or empty-list message.
				if (a.orderFragments.get(i) == null || !shown(tab(a, i)).contains(loaded[i])) {
					return false;
				}
			}
			return true;
		});
		return a;
	}

	/** The details screen opened for an order number (as from a list row or a message), loaded. */
	static OrderInfoActivity details(String orderNo) throws Exception {
		SumitOrderInfoBean bean = new SumitOrderInfoBean();
		bean.orderNo = orderNo;
		// The toast count taken before launch lets the wait end on either loaded details or an
		// error toast; details("1") relies on the toast.
		int toasts = ShadowToast.shownToastCount();
		OrderInfoActivity a = launch(OrderInfoActivity.class, new Intent(app(), OrderInfoActivity.class).putExtra("bean", bean));
		waitFor("the details", () -> a.orderInfo != null || ShadowToast.shownToastCount() > toasts);
		return a;
	}

	@Test
	public void orderFromStorePage() throws Exception {
		storedUser("13800000021", app());
		SubmitOrderCarActivity form = buy(WASH);
		assertEquals("精致洗车", text(form, R.id.submit_item_name));
		form.findViewById(R.id.submit_count_plus).performClick();
		// One plus click makes two washes at 15 each, so the total reads 30.0.
		assertEquals("￥30.0", text(form, R.id.submit_pay_money));
		SurePayActivity pay = submit(form);
		String no = text(pay, R.id.sure_pay_order_no);
		assertEquals("￥30.0", text(pay, R.id.sure_pay_money));

		// The new order must show in tab 0 and in tab 1. Row 0 of tab 1 shows it as awaiting
		// payment.
		OrderActivity list = orders(no, no);
		assertTrue(shown(row(list, 1, 0)).contains("待付款|精致洗车"));
	}

	@Test
	public void payWithCoupon() throws Exception {
		storedUser("13800000023", app());
		take("c1", 1);
		take("p1", 3);
		SubmitOrderCarActivity form = buy(SET_MENU);
		pickCoupon(form);
		assertEquals("保养满200减30", text(form, R.id.submit_coupon_text));
		// The red packet arrives after the coupon, so its text is polled until it shows 8.0.
		waitFor("the red packet", () -> text(form, R.id.submit_redpacket_text).equals("可用红包￥8.0"));
		// Checking the red packet adds its 8 to the discount.
		form.findViewById(R.id.submit_redpacket_check).performClick();
		SurePayActivity pay = submit(form);
		// The benefit of 38.0 is the coupon's 30 plus the red packet's 8, and 299 minus 38 leaves
		// 261.0 to pay.
		assertEquals("￥38.0", text(pay, R.id.sure_pay_benefit));
		assertEquals("￥261.0", text(pay, R.id.sure_pay_money));

		// the WeChat stand-in answers unpaid
		pay.findViewById(R.id.sure_pay_button).performClick();
		// The pay button's started intent is launched as WXPayEntryActivity, which shows the
		// result.
		Activity result = launch(WXPayEntryActivity.class, shadowOf(app()).getNextStartedActivity());
		assertEquals("支付失败", toast());
		// With no result set, the screen toasts a failure and finishes itself.
		assertTrue(result.isFinishing());

		// paid (set by this test): the result page shows the order and leads to the order list
		WXAPIFactory.setNextPayResult(BaseResp.ErrCode.ERR_OK);
		pay.findViewById(R.id.sure_pay_button).performClick();
		result = launch(WXPayEntryActivity.class, shadowOf(app()).getNextStartedActivity());
		assertFalse(result.isFinishing());
		assertEquals("订单编号: " + text(pay, R.id.sure_pay_order_no), text(result, R.id.orderid));
		result.findViewById(R.id.goorder).performClick();
		// getNextStartedActivity consumes each queued start, so the wait drains starts until the
		// order list's start appears.
		waitFor("the order list", () -> {
			Intent next = shadowOf(app()).getNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(OrderActivity.class.getName());
		});
	}

	@Test
	public void orderListTabs() throws Exception {
		seededUser();
		String no = order(WASH);
		// One expectation per tab: tabs 0 and 1 show the new order, tab 3 the served order, and
		// tabs 2 and 4 the empty-list message.
		OrderActivity list = orders(no, no, "木有对应订单", SERVED, "木有对应订单");
		assertTrue(shown(row(list, 0, 0)).contains(no + "|待付款"));
		// Tab 0 lists the new order first and the seeded served order second.
		assertTrue(shown(row(list, 0, 1)).contains(SERVED + "|待评价|精致洗车"));
		// Tab 1 shows the unpaid order but not the served one.
		assertFalse(shown(tab(list, 1)).contains(SERVED));

		row(list, 1, 0).findViewById(R.id.orderlistitem_btn_pay).performClick();
		Intent pay = shadowOf(app()).getNextStartedActivity();
		assertEquals(SurePayActivity.class.getName(), pay.getComponent().getClassName());
		// A list row opens the pay screen with type 1.
		assertEquals(1, pay.getIntExtra("type", 0));
		row(list, 3, 0).findViewById(R.id.orderlistitem_btn_evaluate).performClick();
		assertEquals(SubmitCommentActivity.class, follow().getClass());
		row(list, 0, 1).findViewById(R.id.rootLayout).performClick();
		assertEquals(OrderInfoActivity.class, follow().getClass());
	}

	@Test
	public void cancelFromListAndDetails() throws Exception {
		storedUser("13800000024", app());
		take("c2", 2);
		SubmitOrderCarActivity form = buy(WASH);
		pickCoupon(form);
		String first = text(submit(form), R.id.sure_pay_order_no);
		// The coupon is spent on the submitted order, so the user has no unused coupons left.
		assertEquals(0, coupons());

		OrderActivity list = orders(first);
		row(list, 0, 0).findViewById(R.id.orderlistitem_btn_cancel).performClick();
		popup(R.id.tv_commit).performClick();
		waitFor("the row to go", () -> !shown(tab(list, 0)).contains(first));
		assertTrue(ShadowToast.showedToast("取消成功"));
		// Cancelling hands the coupon back, so the unused count is one again.
		assertEquals(1, coupons());

		OrderInfoActivity details = details(order(WASH));
		details.findViewById(R.id.cancel_order).performClick();
		// The details screen confirms through a different popup button than the list does.
		popup(R.id.open_button).performClick();
		waitFor("the cancel", () -> "订单已取消".equals(toast()));
		assertTrue(ShadowToast.showedToast("取消成功"));
		// The server's list for the arguments 0 and 1 is empty once both orders are cancelled.
		assertEquals(0, ((List<?>) JsonUtils.getOrderlist(0, 1, app())[2]).size());
	}

	@Test
	public void orderDetails() throws Exception {
		seededUser();
		String shown = shown(details(SERVED).getWindow().getDecorView());
		// The texts are matched as one joined run, so their order on screen matters as well as
		// their presence. The message argument prints the whole run on failure.
		assertTrue(shown, shown.contains("精致洗车|订单编号|" + SERVED + "|下单时间|2015-01-01 09:30|联系电话|13700000007|门店|朝阳汽车服务中心"));
		assertTrue(shown, shown.contains("订单金额|￥25.0|优惠金额|￥0.0|实付金额|￥25.0|积分|25|评价"));
		// A served order offers no cancel.
		assertFalse(shown.contains("取消订单"));

		// No order has the number "1", so details() returns on the error toast.
		details("1");
		assertEquals("订单不存在", toast());
	}

	@Test
	public void commentOnServedOrder() throws Exception {
		seededUser();
		OrderActivity list = orders(SERVED);
		list.findViewById(R.id.received).performClick();
		row(list, 3, 0).findViewById(R.id.orderlistitem_btn_evaluate).performClick();
		SubmitCommentActivity comment = (SubmitCommentActivity) follow();
		comment.findViewById(R.id.rightView).performClick();
		// A comment with no text is refused with a toast, and the screen stays open.
		assertEquals("评价内容不能为空", toast());

		comment.findViewById(R.id.star_level_4).performClick();
		type(comment, R.id.comment_input, "洗得很干净");
		comment.findViewById(R.id.rightView).performClick();
		waitFor("the comment", () -> comment.isFinishing());
		assertEquals("评价成功", toast());
		// The list activity is still alive, and tab 4 refreshes to show the order as evaluated.
		waitFor("the lists", () -> shown(tab(list, 4)).contains("已评价"));

		// edited from the details' evaluation
		OrderInfoActivity details = details(SERVED);
		// The details show star level 4 as 4.0, followed by the comment text.
		assertTrue(shown(details.getWindow().getDecorView()).contains("4.0|洗得很干净"));
		details.findViewById(R.id.evaluation_layout).performClick();
		SubmitCommentActivity edit = (SubmitCommentActivity) follow();
		EditText input = (EditText) edit.findViewById(R.id.comment_input);
		// The edit screen opens filled with the saved comment.
		assertEquals("洗得很干净", input.getText().toString());
		input.setText("洗得很干净，很快");
		edit.findViewById(R.id.rightView).performClick();
		waitFor("the edit", () -> edit.isFinishing());

		ShoplistBean store = new ShoplistBean();
		store.storeId = "4";
		Activity comments = launch(StoreAllCommentActivity.class, new Intent(app(), StoreAllCommentActivity.class).putExtra("info", store));
		// Store 4 served the order, so its comment list must carry the edited text.
		waitFor("the store's comments", () -> shown(comments.getWindow().getDecorView()).contains("洗得很干净，很快"));
	}
}
