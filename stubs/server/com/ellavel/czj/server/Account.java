// Part of the replacement server for the app's backend: the start page, the version and the account
// endpoints.
package com.ellavel.czj.server;

import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.CodeInfoBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.server.CzjServer.Fail;
import com.ellavel.czj.server.CzjServer.Req;
import com.google.gson.JsonObject;

class Account {

	static void register(final CzjServer s) {
		s.endpoints.put("loadStartPage", req -> s.startPage);
		s.endpoints.put("checkVersion", req -> s.version);
		s.endpoints.put("sendRegisterCode", req -> {
			if (byMobile(s, req.get("mobile")) != null) {
				throw new Fail("该手机号已注册");
			}
			CodeInfoBean code = new CodeInfoBean();
			code.authCode = sendCode(s, "register:", req);
			return code;
		});
		s.endpoints.put("register", req -> {
			String mobile = req.get("mobile");
			if (byMobile(s, mobile) != null) {
				throw new Fail("该手机号已注册");
			}
			useCode(s, "register:", req);
			CityBean city = Regions.city(s, req.get("cityName"));
			city = city != null ? city : Regions.city(s, req.get("cityId"));
			UserInfo u = new UserInfo();
			u.chezhuId = "" + s.ids.incrementAndGet();
			u.mobile = mobile;
			u.cityId = city.cityId;
			u.cityName = city.name;
			u.couponCode = "YQ" + u.chezhuId;
			u.couponMoney = s.seed.getAsJsonObject("config").get("couponMoney").getAsString();
			u.hotline = s.seed.getAsJsonObject("config").get("hotline").getAsString();
			s.users.put(u.chezhuId, u);
			s.passwords.put(u.chezhuId, req.get("passwd"));
			return s.me(u);
		});
		s.endpoints.put("logon", req -> {
			UserInfo u = byMobile(s, req.get("mobile"));
			if (u == null || !s.passwords.get(u.chezhuId).equals(req.get("passwd"))) {
				throw new Fail("手机号或密码错误");
			}
			return s.me(u);
		});
		s.endpoints.put("sendAuthCode", req -> {
			if (byMobile(s, req.get("mobile")) == null) {
				throw new Fail("该手机号未注册");
			}
			// no SMS here: the reset code is logged and told in the reply text
			return "验证码：" + sendCode(s, "reset:", req);
		});
		s.endpoints.put("resetPasswd", req -> {
			UserInfo u = byMobile(s, req.get("mobile"));
			if (u == null) {
				throw new Fail("该手机号未注册");
			}
			useCode(s, "reset:", req);
			s.passwords.put(u.chezhuId, req.get("passwd"));
			return "密码重置成功";
		});
		s.endpoints.put("updatePasswd", req -> {
			UserInfo u = s.user(req);
			if (!s.passwords.get(u.chezhuId).equals(req.get("oldPasswd"))) {
				throw new Fail("原密码错误");
			}
			s.passwords.put(u.chezhuId, req.get("newPasswd"));
			return s.me(u);
		});
		// no log-in state is kept beyond the chezhuId the app forgets
		s.endpoints.put("logoff", req -> new JsonObject());
		s.endpoints.put("showMy", req -> s.me(s.user(req)));
		s.endpoints.put("updatePersonal", req -> {
			UserInfo u = s.user(req);
			u.name = req.get("chezhu.name");
			u.sex = (int) req.num("chezhu.sex");
			return "修改成功";
		});
		s.endpoints.put("updateHeadPic", req -> {
			UserInfo u = s.user(req);
			if (req.file == null) {
				throw new Fail("请选择头像");
			}
			u.headPic = s.saveFile(req.file);
			return s.me(u);
		});
		s.endpoints.put("updateChezhuCouponCode", req -> {
			UserInfo u = s.user(req);
			UserInfo owner = null;
			for (UserInfo o : s.users.values()) {
				owner = o.couponCode.equals(req.get("couponCode")) ? o : owner;
			}
			if (owner == null) {
				throw new Fail("优惠码不存在");
			} else if (owner == u) {
				throw new Fail("不能使用自己的优惠码");
			} else if (s.invites.containsKey(u.chezhuId)) {
				throw new Fail("您已使用过优惠码");
			}
			s.invites.put(u.chezhuId, owner.couponCode);
			u.redpacket += Float.parseFloat(owner.couponMoney);
			return "使用成功";
		});
		s.endpoints.put("getMyRedpacket", req -> "" + s.user(req).redpacket);
	}

	/** Makes, keeps and logs a 6-digit code for purpose + mobile. */
	static String sendCode(CzjServer s, String purpose, Req req) {
		String code = s.newCode();
		s.codes.put(purpose + req.get("mobile"), code);
		System.out.println("SMS code for " + req.get("mobile") + ": " + code);
		return code;
	}

	/** Checks authCode against the kept code and uses it up. */
	static void useCode(CzjServer s, String purpose, Req req) {
		if (!req.get("authCode").equals(s.codes.get(purpose + req.get("mobile")))) {
			throw new Fail("验证码错误");
		}
		s.codes.remove(purpose + req.get("mobile"));
	}

	static UserInfo byMobile(CzjServer s, String mobile) {
		for (UserInfo u : s.users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}
}
