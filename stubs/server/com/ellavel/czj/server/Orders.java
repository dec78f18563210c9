// Part of the replacement server for the app's backend: the order endpoints (orders and their
// evaluations). An order with nothing left to pay is paid at once (status 1); a cancelled order
// keeps status 5 and leaves every list.
package com.ellavel.czj.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ellavel.czj.entity.CommentInfoBean;
import com.ellavel.czj.entity.CouponAndPacketListBeaan;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.server.CzjServer.Fail;
import com.ellavel.czj.server.CzjServer.Req;

class Orders {

	static void register(final CzjServer s) {
		s.endpoints.put("saveOrder", req -> {
			UserInfo u = s.user(req);
			SumitOrderInfoBean o = Stores.item(s, req.get("storeItemPid"), req.get("itemId"), req.get("storeId"));
			if (o == null) {
				throw new Fail("商品不存在");
			}
			o.itemCount = Math.max(1, (int) req.num("itemCount"));
			o.orderPrice = o.currentPrice * o.itemCount;
			CouponAndPacketListBeaan c = null;
			if (!req.get("couponId").isEmpty()) {
				c = CzjServer.list(s.coupons, u.chezhuId).stream().filter(Coupons::valid)
						.filter(x -> x.couponId.equals(req.get("couponId"))).findFirst().orElse(null);
				if (c == null || c.type == 1 && o.orderPrice < Float.parseFloat(c.validMoney)) {
					throw new Fail("优惠券不可用");
				}
				o.couponId = c.couponId;
				o.couponTitle = c.title;
				o.couponType = c.type;
				o.couponValue = (int) Float.parseFloat(c.value);
			}
			o.redpacket = (float) req.num("redpacket");
			if (o.redpacket > u.redpacket) {
				throw new Fail("红包余额不足");
			}
			CzjServer.list(s.coupons, u.chezhuId).remove(c);
			u.redpacket -= o.redpacket;
			o.benefitMoney = o.couponValue + o.redpacket;
			o.orderMoney = o.payMoney = Math.max(0, o.orderPrice - o.benefitMoney);
			o.orderId = "" + s.ids.incrementAndGet();
			o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
					+ String.format("%04d", s.ids.get() % 10000);
			o.createTime = CzjServer.now();
			o.activityId = req.get("activityId");
			o.goStoreTime = req.get("goStoreTime");
			o.chezhuName = u.name;
			o.chezhuMobile = u.mobile;
			o.contactMobile = req.get("chezhuMobile").isEmpty() ? u.mobile : req.get("chezhuMobile");
			o.paidFlag = o.payMoney == 0;
			o.status = o.paidFlag ? 1 : 0;
			CzjServer.list(s.orders, u.chezhuId).add(o);
			return o.orderNo;
		});
		s.endpoints.put("loadOrders", req -> {
			List<SumitOrderInfoBean> l = new ArrayList<SumitOrderInfoBean>();
			int type = (int) req.num("type");
			for (SumitOrderInfoBean o : CzjServer.list(s.orders, s.user(req).chezhuId)) {
				if (o.status != 5 && (type == 0 || type == 1 && !o.paidFlag
						|| o.paidFlag && (type == 2 && (o.status == 1 || o.status == 2)
								|| type == 3 && (o.status == 3 || o.status == 4) && !o.evaluated || type == 4 && o.evaluated))) {
					l.add(o);
				}
			}
			Collections.reverse(l);
			return CzjServer.page(l, (int) req.num("page"), 10);
		});
		s.endpoints.put("loadOrder", req -> order(s, req, req.get("orderNo")));
		s.endpoints.put("cancelOrder", req -> {
			UserInfo u = s.user(req);
			SumitOrderInfoBean o = order(s, req, req.get("orderNo"));
			if (o.paidFlag && (o.status != 1 || o.evaluated)) {
				throw new Fail("该订单不能取消");
			}
			o.status = 5;
			u.redpacket += o.redpacket;
			for (CouponAndPacketListBeaan c : s.seedList("offers", CouponAndPacketListBeaan.class)) {
				if (!o.couponId.isEmpty() && o.couponId.equals(c.couponId)) {
					CzjServer.list(s.coupons, u.chezhuId).add(c);
				}
			}
			return "取消成功";
		});
		s.endpoints.put("evalServiceItem", req -> {
			UserInfo u = s.user(req);
			SumitOrderInfoBean o = order(s, req, req.get("evaluation.orderNo"));
			if (!o.paidFlag) {
				throw new Fail("该订单不能评价");
			}
			CommentInfoBean e = o.evaluation;
			if (!o.evaluated) {
				// a new evaluation: the order's data, and its points go to the user
				e.id = s.ids.incrementAndGet();
				e.itemName = o.itemName;
				e.itemId = o.itemId;
				e.storeItemPid = o.storeItemPid;
				e.storeId = o.storeId;
				e.storeName = o.storeName;
				e.companyId = o.companyId;
				e.orderNo = o.orderNo;
				e.chezhuName = u.name;
				e.chezhuMobile = u.mobile;
				e.headPic = u.headPic;
				e.createTime = CzjServer.now();
				o.evaluated = true;
				u.point += o.orderPoint;
				s.evaluations.add(e);
			}
			e.starLevel = (float) req.num("evaluation.starLevel");
			e.content = req.get("evaluation.content");
			return e;
		});
	}

	/** The user's order with this number, or a failure (also for a cancelled one). */
	static SumitOrderInfoBean order(CzjServer s, Req req, String orderNo) {
		SumitOrderInfoBean o = CzjServer.list(s.orders, s.user(req).chezhuId).stream()
				.filter(x -> x.orderNo.equals(orderNo)).findFirst().orElseThrow(() -> new Fail("订单不存在"));
		if (o.status == 5) {
			throw new Fail("订单已取消");
		}
		return o;
	}
}
