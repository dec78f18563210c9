// Part of the replacement server for the app's backend: the home endpoints (the home page, the
// service types, the activities and the search).
package com.ellavel.czj.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.ellavel.czj.entity.ActInfoBean;
import com.ellavel.czj.entity.HomeInfoBean;
import com.ellavel.czj.entity.RecommendsInfoBean;
import com.ellavel.czj.entity.SearchListBean;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.server.CzjServer.Req;

class Home {

	static void register(final CzjServer s) {
		s.endpoints.put("showHome", req -> {
			HomeInfoBean home = new HomeInfoBean();
			home.activitys = s.seedIn("banners", req.get("cityId"), ActInfoBean.class);
			home.services = new ArrayList<ServiceInfoBean>(s.seedList("services", ServiceInfoBean.class));
			List<RecommendsInfoBean> l = s.seedIn("recommends", req.get("cityId"), RecommendsInfoBean.class);
			for (RecommendsInfoBean r : l) {
				// the offer's place, prices and sales are those of its store item
				SumitOrderInfoBean it = Stores.item(s, r.itemId, "", "");
				ShoplistBean b = Stores.store(s, it.storeId);
				r.addr = b.addr;
				r.distance = CzjServer.distance(req, b.lat, b.lng);
				r.originalPrice = CzjServer.money(it.originalPrice);
				r.currentPrice = CzjServer.money(it.currentPrice);
				r.purchaseCount = Stores.item(s, it).purchaseCount;
			}
			l.sort(Comparator.comparingDouble(r -> km(s, req, r)));
			home.recommends = CzjServer.page(l, (int) req.num("page"), 10);
			return home;
		});
		s.endpoints.put("showServices", req -> s.seedList("services", ServiceInfoBean.class));
		s.endpoints.put("loadActivitys", req -> s.seedIn("activitys", req.get("cityId"), ActInfoBean.class));
		s.endpoints.put("search", req -> {
			String q = req.get("q").toLowerCase();
			List<SearchListBean> l = new ArrayList<SearchListBean>();
			for (ShoplistBean b : s.seedIn("stores", req.get("cityId"), ShoplistBean.class)) {
				add(l, "0", b.storeId, b.name, q);
				for (SumitOrderInfoBean it : Stores.items(s, b.storeId)) {
					add(l, "1", it.storeItemPid, it.itemName + " - " + b.name, q);
				}
			}
			return l.size() > 20 ? l.subList(0, 20) : l;
		});
	}

	static double km(CzjServer s, Req req, RecommendsInfoBean r) {
		ShoplistBean b = Stores.store(s, Stores.item(s, r.itemId, "", "").storeId);
		return CzjServer.km(req, b.lat, b.lng);
	}

	/** Adds a result when text holds the query; pos marks where. */
	static void add(List<SearchListBean> l, String type, String id, String text, String q) {
		int pos = text.toLowerCase().indexOf(q);
		if (pos >= 0) {
			SearchListBean r = new SearchListBean();
			r.type = type;
			r.id = id;
			r.text = text;
			r.pos = pos;
			l.add(r);
		}
	}
}
