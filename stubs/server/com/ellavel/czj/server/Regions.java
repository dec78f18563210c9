// Part of the replacement server for the app's backend: the region endpoints (provinces, cities and
// counties from the seed, the user's city).
package com.ellavel.czj.server;

import java.util.List;

import com.ellavel.czj.entity.AreaBean;
import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.CityInfoBean;
import com.ellavel.czj.entity.HotcityBean;
import com.ellavel.czj.entity.ProvenceBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.server.CzjServer.Fail;

class Regions {

	static void register(final CzjServer s) {
		s.endpoints.put("loadCityIdByName", req -> {
			CityBean c = city(s, req.get("cityName"));
			if (c == null || !c.o2oFlag) {
				throw new Fail("该城市暂未开通");
			}
			return info(c);
		});
		s.endpoints.put("switchCity", req -> {
			CityBean c = city(s, req.get("cityName"));
			c = c != null ? c : city(s, req.get("cityId"));
			UserInfo u = s.users.get(req.get("chezhuId"));
			if (c == null) {
				throw new Fail("该城市暂未开通");
			} else if (u != null) {
				u.cityId = c.cityId;
				u.cityName = c.name;
			}
			return info(c);
		});
		s.endpoints.put("loadProvinces", req -> {
			HotcityBean hot = new HotcityBean();
			hot.provinces = s.seedList("provinces", ProvenceBean.class);
			for (ProvenceBean p : hot.provinces) {
				p.o2oFlag = s.seedIn("cities", p.provinceId, CityBean.class).stream().anyMatch(c -> c.o2oFlag);
			}
			for (String id : s.<String>seedList("populars", String.class)) {
				hot.populars.add(city(s, id));
			}
			return hot;
		});
		s.endpoints.put("loadCitys", req -> s.seedIn("cities", req.get("provinceId"), CityBean.class));
		s.endpoints.put("loadCountys", req -> s.seedIn("counties", req.get("regionCityId"), AreaBean.class));
	}

	/** The seed city with this id or name (with or without a trailing 市), or null. */
	static CityBean city(CzjServer s, String key) {
		String name = key.replaceAll("市$", "");
		for (List<CityBean> cities : s.seedMap("cities", CityBean.class).values()) {
			for (CityBean c : cities) {
				if (c.cityId.equals(key) || c.name.replaceAll("市$", "").equals(name)) {
					return c;
				}
			}
		}
		return null;
	}

	static CityInfoBean info(CityBean c) {
		CityInfoBean info = new CityInfoBean();
		info.cityId = c.cityId;
		info.cityName = c.name;
		return info;
	}
}
