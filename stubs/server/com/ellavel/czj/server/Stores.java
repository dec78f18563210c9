// Part of the replacement server for the app's backend: the store endpoints (stores and their
// evaluations). Seed stores are kept by city; seed items are order templates (the bean the store
// page hands to buy). Star, counts and distance are worked out on each read.
package com.ellavel.czj.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.ellavel.czj.entity.CommentInfoBean;
import com.ellavel.czj.entity.ServicelistBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.server.CzjServer.Req;

class Stores {

	static void register(final CzjServer s) {
		s.endpoints.put("loadNearbyStoresV2", req -> {
			List<ShoplistBean> l = near(s, req);
			String sort = req.get("sortType");
			l.sort("1".equals(sort) ? byKm(req) : "2".equals(sort) ? byStar() : "3".equals(sort) ? bySales()
					: byTop(req));
			return CzjServer.page(l, (int) req.num("page"), 10);
		});
		s.endpoints.put("searchServiceItem", req -> {
			List<ShoplistBean> l = new ArrayList<ShoplistBean>();
			for (ShoplistBean b : near(s, req)) {
				for (SumitOrderInfoBean it : items(s, b.storeId)) {
					if (("" + it.typeId).equals(req.get("typeId"))) {
						b.items.add(item(s, it));
					}
				}
				if (!b.items.isEmpty()) {
					b.items.sort(Comparator.comparingDouble(i -> Float.parseFloat(i.currentPrice)));
					b.items.get(0).low = true;
					b.moreFlag = b.items.size() > 2;
					l.add(b);
				}
			}
			Comparator<ShoplistBean> price = Comparator.comparingDouble(b -> Float.parseFloat(b.items.get(0).currentPrice));
			String sort = req.get("sortType");
			l.sort("1".equals(sort) ? byKm(req) : "2".equals(sort) ? price.reversed() : "3".equals(sort) ? price
					: "4".equals(sort) ? byStar() : "5".equals(sort) ? bySales() : byTop(req));
			return CzjServer.page(l, (int) req.num("page"), 5);
		});
		s.endpoints.put("loadNearbyStores", req -> {
			List<ShoplistBean> l = inCity(s, req);
			l.sort(byKm(req));
			return l;
		});
		s.endpoints.put("showMyStores", req -> {
			List<SumitOrderInfoBean> mine = new ArrayList<SumitOrderInfoBean>(CzjServer.list(s.orders, s.user(req).chezhuId));
			Collections.reverse(mine);
			return mine.stream().filter(o -> o.paidFlag && o.status != 5).map(o -> o.storeId).distinct()
					.map(id -> view(s, req, store(s, id))).collect(Collectors.toList());
		});
		s.endpoints.put("loadStoreEvaluations", req -> {
			double cursor = req.num("id");
			int type = (int) req.num("type");
			List<CommentInfoBean> l = new ArrayList<CommentInfoBean>();
			for (int i = s.evaluations.size() - 1; i >= 0 && l.size() < 10; i--) {
				CommentInfoBean e = s.evaluations.get(i);
				if (e.storeId.equals(req.get("storeId")) && (cursor == 0 || e.id < cursor)
						&& (req.get("storeItemPid").isEmpty() || e.storeItemPid.equals(req.get("storeItemPid")))
						&& (type == 0 || type == 1 && e.starLevel >= 4 || type == 2 && e.starLevel == 3
								|| type == 3 && e.starLevel <= 2)) {
					l.add(e);
				}
			}
			return l;
		});
	}

	static Comparator<ShoplistBean> byKm(Req req) {
		return Comparator.comparingDouble(b -> CzjServer.km(req, b.lat, b.lng));
	}

	static Comparator<ShoplistBean> byTop(Req req) {
		return Comparator.comparing((ShoplistBean b) -> !b.top).thenComparing(byKm(req));
	}

	static Comparator<ShoplistBean> byStar() {
		return Comparator.comparingDouble(b -> -b.star);
	}

	static Comparator<ShoplistBean> bySales() {
		return Comparator.comparingInt(b -> -Integer.parseInt(b.purchaseCount));
	}

	/** The stores of the request's city, within its distance (km, "0" = all). */
	static List<ShoplistBean> near(CzjServer s, Req req) {
		double d = req.num("distance");
		return inCity(s, req).stream().filter(b -> d == 0 || CzjServer.km(req, b.lat, b.lng) <= d)
				.collect(Collectors.toList());
	}

	static List<ShoplistBean> inCity(CzjServer s, Req req) {
		return s.seedIn("stores", req.get("cityId"), ShoplistBean.class).stream().map(b -> view(s, req, b))
				.collect(Collectors.toList());
	}

	/** A seed store with its evaluations, sales and distance added in. */
	static ShoplistBean view(CzjServer s, Req req, ShoplistBean b) {
		List<CommentInfoBean> evals = s.evaluations.stream().filter(e -> e.storeId.equals(b.storeId))
				.collect(Collectors.toList());
		int base = Integer.parseInt(b.evalCount);
		if (!evals.isEmpty()) {
			double sum = b.star * base + evals.stream().mapToDouble(e -> e.starLevel).sum();
			b.star = Math.round(sum * 10 / (base + evals.size())) / 10f;
		}
		b.evalCount = "" + (base + evals.size());
		b.purchaseCount = "" + (Integer.parseInt(b.purchaseCount) + sold(s, o -> o.storeId.equals(b.storeId)));
		b.distance = CzjServer.distance(req, b.lat, b.lng);
		return b;
	}

	static ShoplistBean store(CzjServer s, String storeId) {
		for (List<ShoplistBean> l : s.seedMap("stores", ShoplistBean.class).values()) {
			for (ShoplistBean b : l) {
				if (b.storeId.equals(storeId)) {
					return b;
				}
			}
		}
		return null;
	}

	/** The seed items of a store, filled with the store's name, address and company. */
	static List<SumitOrderInfoBean> items(CzjServer s, String storeId) {
		ShoplistBean b = store(s, storeId);
		List<SumitOrderInfoBean> l = s.seedIn("items", storeId, SumitOrderInfoBean.class);
		for (SumitOrderInfoBean it : l) {
			it.storeId = storeId;
			it.storeName = b.name;
			it.storeAddr = b.addr;
		}
		return l;
	}

	/** The seed item with this storeItemPid (or this itemId in this store), or null. */
	static SumitOrderInfoBean item(CzjServer s, String storeItemPid, String itemId, String storeId) {
		for (String id : s.seedMap("items", SumitOrderInfoBean.class).keySet()) {
			for (SumitOrderInfoBean it : items(s, id)) {
				if (it.storeItemPid.equals(storeItemPid) || it.itemId.equals(itemId) && id.equals(storeId)) {
					return it;
				}
			}
		}
		return null;
	}

	/** A seed item as a store-list row. */
	static ServicelistBean item(CzjServer s, SumitOrderInfoBean it) {
		ServicelistBean i = new ServicelistBean();
		i.name = it.itemName;
		i.itemId = it.storeItemPid;
		i.storeId = it.storeId;
		i.originalPrice = CzjServer.money(it.originalPrice);
		i.currentPrice = CzjServer.money(it.currentPrice);
		i.purchaseCount = "" + sold(s, o -> o.storeItemPid.equals(it.storeItemPid));
		return i;
	}

	/** Paid, not cancelled orders of all users that match. */
	static int sold(CzjServer s, Predicate<SumitOrderInfoBean> match) {
		return (int) s.orders.values().stream().flatMap(List::stream).filter(o -> o.paidFlag && o.status != 5)
				.filter(match).count();
	}
}
