// Part of the replacement server for the app's backend: the coupon endpoints, for offers (coupons
// type 1/2, red packets otherwise), the user's coupons, point gifts and feedback.
package com.ellavel.czj.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.stream.Collectors;

import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.entity.CouponAndPacketListBeaan;
import com.ellavel.czj.entity.OcuponlistBean;
import com.ellavel.czj.entity.ScoreGoodsBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.server.CzjServer.Fail;
import com.ellavel.czj.server.CzjServer.Req;

class Coupons {

	static void register(final CzjServer s) {
		s.endpoints.put("showCouponAndPackets", req -> {
			String me = req.get("chezhuId");
			return s.seedList("offers", CouponAndPacketListBeaan.class).stream()
					.filter(o -> valid(o) && !s.claims.contains(me + ":" + id(o))).collect(Collectors.toList());
		});
		s.endpoints.put("takeCoupon", req -> take(s, req, req.get("couponId")));
		s.endpoints.put("takeRedpacket", req -> take(s, req, req.get("packetId")));
		s.endpoints.put("showCoupons", req -> CzjServer.list(s.coupons, s.user(req).chezhuId).stream()
				.filter(c -> valid(c) && (req.get("typeId").isEmpty() || c.validServiceId.isEmpty()
						|| c.validServiceId.equals(req.get("typeId"))))
				.map(Coupons::coupon).collect(Collectors.toList()));
		s.endpoints.put("loadPointGifts", req -> {
			UserInfo u = s.users.get(req.get("chezhuId"));
			int points = u != null ? u.point : (int) req.num("chezhuPoints");
			List<ScoreGoodsBean> l = s.seedList("gifts", ScoreGoodsBean.class).stream()
					.filter(g -> req.num("viewType") != 0 || g.points <= points).collect(Collectors.toList());
			for (ScoreGoodsBean g : l) {
				receiver(s, g, req.get("chezhuId"));
			}
			return CzjServer.page(l, (int) req.num("page"), 10);
		});
		s.endpoints.put("pointExchange", req -> {
			UserInfo u = s.user(req);
			ScoreGoodsBean g = s.seedList("gifts", ScoreGoodsBean.class).stream()
					.filter(x -> x.giftId.equals(req.get("exchange.giftId"))).findFirst()
					.orElseThrow(() -> new Fail("礼品不存在"));
			if (u.point < g.points) {
				throw new Fail("亲，您的积分不足");
			}
			u.point -= g.points;
			return "兑换成功";
		});
		s.endpoints.put("sendSuggestion", req -> {
			String line = CzjServer.now() + " " + req.get("chezhuId") + " " + req.get("suggestion.mobile") + ": "
					+ req.get("suggestion.content");
			s.suggestions.add(line);
			return "提交成功";
		});
	}

	/** Takes a seed offer for the user: a coupon is kept, a red packet is added to the balance. */
	static String take(CzjServer s, Req req, String offerId) {
		UserInfo u = s.user(req);
		CouponAndPacketListBeaan o = s.seedList("offers", CouponAndPacketListBeaan.class).stream()
				.filter(x -> valid(x) && !offerId.isEmpty() && id(x).equals(offerId)).findFirst()
				.orElseThrow(() -> new Fail("优惠券不存在"));
		if (!s.claims.add(u.chezhuId + ":" + offerId)) {
			throw new Fail("您已经领取过了");
		}
		if (o.type == 1 || o.type == 2) {
			CzjServer.list(s.coupons, u.chezhuId).add(o);
		} else {
			u.redpacket += Float.parseFloat(o.value);
		}
		return "领取成功";
	}

	static String id(CouponAndPacketListBeaan o) {
		return o.type == 1 || o.type == 2 ? o.couponId : o.packetId;
	}

	/** Inside its validity dates (yyyy-MM-dd; empty = open). */
	static boolean valid(CouponAndPacketListBeaan o) {
		String today = CzjServer.today();
		return o.validStartTime.compareTo(today) <= 0 && (o.validEndTime.isEmpty() || o.validEndTime.compareTo(today) >= 0);
	}

	static OcuponlistBean coupon(CouponAndPacketListBeaan c) {
		OcuponlistBean b = new OcuponlistBean();
		b.couponId = c.couponId;
		b.type = c.type;
		b.title = c.title;
		b.url = "";
		b.img = c.img;
		b.value = (int) Float.parseFloat(c.value);
		b.validMoney = (int) Float.parseFloat(c.validMoney);
		b.note1 = c.note1;
		b.note2 = c.note2;
		b.validTime = c.validStartTime + "至" + c.validEndTime;
		b.validDays = c.validEndTime.isEmpty() ? "" : "" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(c.validEndTime));
		return b;
	}

	/** Fills a gift's receiver from the user's default address ("" when there is none). */
	static void receiver(CzjServer s, ScoreGoodsBean g, String chezhuId) {
		AddrinfoBean a = s.dftAddr(chezhuId);
		g.receiver = a == null ? "" : a.receiver;
		g.receiverPhone = a == null ? "" : a.mobile;
		g.receiverAddr = a == null ? "" : a.province + a.city + a.county + a.addr;
	}
}
