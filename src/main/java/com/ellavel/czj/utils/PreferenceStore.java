/*
 * Maps the user, address, car and start-page beans to and from string preferences through
 * Utils.getpreference, savePreference and removePreference. Every value is stored as text and
 * parsed on load, so key names must match across the save, load and clear methods. Address and car
 * keys are written both by saveUserInfo and by saveAddress/saveCar, and removed both by clearUser
 * and by clearAddress/clearCar.
 */
package com.ellavel.czj.utils;

import android.content.Context;

import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.entity.StartPageBean;
import com.ellavel.czj.entity.UserInfo;

public class PreferenceStore {

	/**
	 * Builds a new UserInfo from stored text. point, nopay and coupon go through parseInt and
	 * redpacket through parseFloat, so a value that is not a number makes this throw
	 * NumberFormatException. hotline and sex are saved, but this method does not read them back.
	 */
	public static UserInfo loadUser(Context context) {
		UserInfo user = new UserInfo();
		user.chezhuId = Utils.getpreference(context, "chezhuid");
		user.mobile = Utils.getpreference(context, "mobile");
		user.cityId = Utils.getpreference(context, "cityid");
		user.cityName = Utils.getpreference(context, "cityname");
		user.point = Integer.parseInt(Utils.getpreference(context, "point"));
		user.redpacket = Float.parseFloat(Utils.getpreference(context,
				"redpacket"));
		user.nopay = Integer.parseInt(Utils.getpreference(context, "nopay"));
		user.name = Utils.getpreference(context, "name");
		user.headPic = Utils.getpreference(context, "headpic");
		user.coupon = Integer.parseInt(Utils.getpreference(context, "coupon"));
		user.couponCode = Utils.getpreference(context, "couponCode");
		user.couponMoney = Utils.getpreference(context, "couponMoney");
		return user;
	}

	public static void saveUserInfo(UserInfo user, Context context) {
		// The four identity fields are skipped only when they equal "", so an empty bean value
		// keeps the previously stored one. A null value is not skipped and is stored as the text
		// null.
		if (!"".equals(user.chezhuId)) {
			Utils.savePreference(context, "chezhuid", "" + user.chezhuId);
		}
		if (!"".equals(user.mobile)) {
			Utils.savePreference(context, "mobile", "" + user.mobile);
		}
		if (!"".equals(user.cityId)) {
			Utils.savePreference(context, "cityid", "" + user.cityId);
		}
		if (!"".equals(user.cityName)) {
			Utils.savePreference(context, "cityname", "" + user.cityName);
		}

		// Written unconditionally; "" + turns numbers into text, e.g. redpacket 2.5f is stored as
		// "2.5", and a null name becomes "null".
		Utils.savePreference(context, "point", "" + user.point);
		Utils.savePreference(context, "redpacket", "" + user.redpacket);
		Utils.savePreference(context, "nopay", "" + user.nopay);
		Utils.savePreference(context, "name", "" + user.name);
		Utils.savePreference(context, "hotline", "" + user.hotline);
		Utils.savePreference(context, "headpic", "" + user.headPic);
		Utils.savePreference(context, "coupon", "" + user.coupon);
		Utils.savePreference(context, "sex", "" + user.sex);
		Utils.savePreference(context, "couponCode", "" + user.couponCode);
		Utils.savePreference(context, "couponMoney", "" + user.couponMoney);

		// Uses the same rule as saveCar: car keys are written only for a car with a non-empty
		// carId.
		if (user.car != null && user.car.carId != null
				&& !"".equals(user.car.carId)) {
			Utils.savePreference(context, "carId", "" + user.car.carId);
			Utils.savePreference(context, "modelId", "" + user.car.modelId);
			Utils.savePreference(context, "modelName", "" + user.car.name);
			Utils.savePreference(context, "modelIcon", "" + user.car.icon);
		}

		// Uses the same rule as saveAddress: an address with id 0 counts as none and its keys are
		// left unchanged.
		if (user.addr != null && user.addr.id != 0) {
			Utils.savePreference(context, "addrid", "" + user.addr.id);
			Utils.savePreference(context, "addrreceiver",
					"" + user.addr.receiver);
			Utils.savePreference(context, "addrcity", "" + user.addr.city);
			Utils.savePreference(context, "addrcounty", "" + user.addr.county);
			Utils.savePreference(context, "addrprovince",
					"" + user.addr.province);
			Utils.savePreference(context, "addraddr", "" + user.addr.addr);
			Utils.savePreference(context, "addrmobile", "" + user.addr.mobile);

		}
	}

	/**
	 * Removes the identity, account, car and address keys and the xgreg push-registration marker.
	 * headpic, couponCode and couponMoney are not removed here.
	 */
	public static void clearUser(Context context) {
		Utils.removePreference(context, "chezhuid");
		Utils.removePreference(context, "mobile");
		Utils.removePreference(context, "cityid");
		Utils.removePreference(context, "cityname");
		Utils.removePreference(context, "point");
		Utils.removePreference(context, "redpacket");
		Utils.removePreference(context, "nopay");
		Utils.removePreference(context, "name");
		Utils.removePreference(context, "hotline");
		Utils.removePreference(context, "sex");
		Utils.removePreference(context, "coupon");
		Utils.removePreference(context, "carId");
		Utils.removePreference(context, "modelId");
		Utils.removePreference(context, "modelName");
		Utils.removePreference(context, "modelIcon");
		Utils.removePreference(context, "addrid");
		Utils.removePreference(context, "addrreceiver");
		Utils.removePreference(context, "addrcity");
		Utils.removePreference(context, "addrcounty");
		Utils.removePreference(context, "addrprovince");
		Utils.removePreference(context, "addraddr");
		Utils.removePreference(context, "addrmobile");
		Utils.removePreference(context, "xgreg");
	}

	public static AddrinfoBean loadAddress(Context context) {
		AddrinfoBean address = null;
		// Returns null when addrid reads as ""; otherwise addrid is parsed as a long, e.g. "42"
		// gives 42L.
		if (!"".equals(Utils.getpreference(context, "addrid"))) {
			address = new AddrinfoBean();
			address.id = Long.parseLong(Utils
					.getpreference(context, "addrid"));
			address.receiver = Utils.getpreference(context, "addrreceiver");
			address.city = Utils.getpreference(context, "addrcity");
			address.county = Utils.getpreference(context, "addrcounty");
			address.province = Utils.getpreference(context, "addrprovince");
			address.addr = Utils.getpreference(context, "addraddr");
			address.mobile = Utils.getpreference(context, "addrmobile");
		}
		return address;
	}

	public static void saveAddress(Context context, AddrinfoBean address) {
		// Writes nothing for a null address or id 0, so the keys stored before are kept.
		if (address != null && address.id != 0) {
			Utils.savePreference(context, "addrid", "" + address.id);
			Utils.savePreference(context, "addrreceiver", ""
					+ address.receiver);
			Utils.savePreference(context, "addrcity", "" + address.city);
			Utils.savePreference(context, "addrcounty", ""
					+ address.county);
			Utils.savePreference(context, "addrprovince",
					"" + address.province);
			Utils.savePreference(context, "addraddr", "" + address.addr);
			Utils.savePreference(context, "addrmobile", ""
					+ address.mobile);

		}
	}

	/**
	 * Removes the same seven address keys that saveAddress writes.
	 */
	public static void clearAddress(Context context) {
		Utils.removePreference(context, "addrid");
		Utils.removePreference(context, "addrreceiver");
		Utils.removePreference(context, "addrcity");
		Utils.removePreference(context, "addrcounty");
		Utils.removePreference(context, "addrprovince");
		Utils.removePreference(context, "addraddr");
		Utils.removePreference(context, "addrmobile");
	}

	/**
	 * Removes the four car keys that saveCar writes.
	 */
	public static void clearCar(Context context) {
		Utils.removePreference(context, "carId");
		Utils.removePreference(context, "modelId");
		Utils.removePreference(context, "modelName");
		Utils.removePreference(context, "modelIcon");
	}

	public static void saveCar(Context context, CarListBean car) {
		// A null or empty carId skips the save, so the previous car stays stored.
		if (car != null && car.carId != null && !"".equals(car.carId)) {
			Utils.savePreference(context, "carId", "" + car.carId);
			Utils.savePreference(context, "modelId", "" + car.modelId);
			Utils.savePreference(context, "modelName", "" + car.name);
			Utils.savePreference(context, "modelIcon", "" + car.icon);
		}
	}

	public static void saveStartPage(Context context, StartPageBean startPage) {
		if (startPage != null) {
			// Stores only the file name after the last '/', e.g. "img/start/a.png" is stored as
			// "a.png". A value with no '/' is stored whole, because lastIndexOf returns -1 and the
			// substring then starts at 0.
			Utils.savePreference(
					context,
					"spageurl",
					""
							+ startPage.startPageUrl.substring(
									startPage.startPageUrl.lastIndexOf('/') + 1,
									startPage.startPageUrl.length()));
			Utils.savePreference(context, "spagetime", ""
					+ startPage.startPageTime);
			Utils.savePreference(context, "spageskip", ""
					+ startPage.startPageSkip);
			Utils.savePreference(context, "spagedelaytime",
					"" + startPage.startPageOverdueTime);
		}
	}

	public static StartPageBean loadStartPage(Context context) {
		StartPageBean startPage = null;
		// Any exception is swallowed and startPage is returned as it stands. If spagetime fails to
		// parse, that is a bean holding only startPageUrl.
		try {
			if (!"".equals(Utils.getpreference(context, "spageurl"))) {
				startPage = new StartPageBean();
				// Receives the stored file name, not the full value that was passed to
				// saveStartPage.
				startPage.startPageUrl = Utils.getpreference(context,
						"spageurl");
				startPage.startPageTime = Integer.parseInt(Utils
						.getpreference(context, "spagetime"));
				startPage.startPageSkip = Utils.getpreference(context,
						"spageskip");
				startPage.startPageOverdueTime = Utils.getpreference(context,
						"spagedelaytime");
				// When Utils.compareDate is true for the stored overdue value, the start page is
				// dropped and null is returned.
				if (Utils.compareDate(startPage.startPageOverdueTime)) {
					startPage = null;
				}
			}
		} catch (Exception e) {
		}
		return startPage;
	}
}
