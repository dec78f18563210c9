/*
 * Holds the broadcast action strings that senders and receivers share. A receiver matches only
 * when its filter uses exactly the same string, so changing a value here changes which registered
 * receivers get that broadcast.
 */
package com.ellavel.czj.utils;

public class NotificationStr {


	public static final String COUPON_CHANGE = "com.ellavel.czj.COUPONCHANGE";
	public static final String HOMEPAGE_CAR_CHANGE = "com.ellavel.czj.HOMECARADD";
	public static final String CAR_LIST_CHANGE = "com.ellavel.czj.CARLISTADD";
	public static final String ADDRESS_CHANGE = "com.ellavel.czj.ADDRESSCHANGE";
	public static final String ADDRLIST_CHANGE = "com.ellavel.czj.ADDRLISTCHANGE";
	public static final String LOGIN_OUT = "com.ellavel.czj.LOGINOUT";
	public static final String GO_ORDER_LIST = "com.ellavel.czj.GOORDERLIST";
	/**
	 * LocationForHomepage sends this after its first location callback when no latitude had been
	 * saved, on both success and failure.
	 */
	public static final String FRIST_LOACTION = "com.ellavel.czj.FRISTLOCATION";
	public static final String SERVICE_CAR_CHANGE = "com.ellavel.czj.SERVICECARADD";
	public static final String HOMEPAGE_SERVICE_CAR_CHANGE = "com.ellavel.czj.HOMESERVICECARADD";
	public static final String MESSAGE_CAHNGE = "com.ellavel.czj.MESSAGECHANGE";
	public static final String SELECT_SCA_ADDR = "com.ellavel.czj.SELECTSCAADDR";
	public static final String ORDER_STATE_CHANGE = "com.ellavel.czj.ORDERSTATECHANGE";

	public static final String USERINFO_CAHNGE = "com.ellavel.czj.USERINFOCHANGE";
}
