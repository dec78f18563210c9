// Part of the replacement server for the app's backend: the delivery-address endpoints.
package com.ellavel.czj.server;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.server.CzjServer.Fail;
import com.ellavel.czj.server.CzjServer.Req;

class Addresses {

	static void register(final CzjServer s) {
		s.endpoints.put("loadAddrs", req -> mine(s, req));
		s.endpoints.put("addAddr", req -> {
			List<AddrinfoBean> l = mine(s, req);
			AddrinfoBean a = "0".equals(req.get("addr.id")) ? new AddrinfoBean() : addr(s, req, req.get("addr.id"));
			for (String f : new String[] {"receiver", "province", "city", "county", "addr", "mobile"}) {
				if (req.get("addr." + f).isEmpty()) {
					throw new Fail("请填写完整的地址信息");
				}
			}
			a.receiver = req.get("addr.receiver");
			a.province = req.get("addr.province");
			a.city = req.get("addr.city");
			a.county = req.get("addr.county");
			a.addr = req.get("addr.addr");
			a.mobile = req.get("addr.mobile");
			if (a.id == 0) {
				a.id = s.ids.incrementAndGet();
				a.chezhuId = req.get("chezhuId");
				a.dftFlag = l.stream().noneMatch(o -> o.dftFlag);
				s.addrs.add(a);
			}
			return a;
		});
		s.endpoints.put("removeAddr", req -> {
			s.addrs.remove(addr(s, req, req.get("id")));
			return mine(s, req);
		});
		s.endpoints.put("setDftAddr", req -> {
			AddrinfoBean a = addr(s, req, req.get("id"));
			mine(s, req).forEach(o -> o.dftFlag = o == a);
			return "设置成功";
		});
	}

	/** The user's addresses, the default first. */
	static List<AddrinfoBean> mine(CzjServer s, Req req) {
		String id = s.user(req).chezhuId;
		return s.addrs.stream().filter(a -> a.chezhuId.equals(id)).sorted(Comparator.comparing(a -> !a.dftFlag))
				.collect(Collectors.toList());
	}

	static AddrinfoBean addr(CzjServer s, Req req, String id) {
		return mine(s, req).stream().filter(a -> ("" + a.id).equals(id)).findFirst()
				.orElseThrow(() -> new Fail("地址不存在"));
	}
}
