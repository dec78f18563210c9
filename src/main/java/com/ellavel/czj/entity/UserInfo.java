/*
 * Serializable user profile holding ids, city, name and contact text defaulting empty, a float
 * redpacket, counts for coupon, point and nopay, and an int sex.
 */
package com.ellavel.czj.entity;

public class UserInfo extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	public String chezhuId = "";
	public String mobile = "";
	public String cityId = "";
	public String cityName = "";
	public float redpacket;
	public int coupon;
	public int point;
	public String name = "";
	public String headPic = "";
	public int nopay;
	public String hotline = "";
	public String couponCode = "";
	public String couponMoney= "";
	public int sex;
	/**
	 * The car and address start as empty beans, never null, so their fields can be read before any
	 * car or address is loaded.
	 */
	public CarListBean car = new CarListBean();
	public AddrinfoBean addr = new AddrinfoBean();
	

}
