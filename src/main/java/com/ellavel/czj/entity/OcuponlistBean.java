/*
 * Serializable coupon entry: value and validMoney are ints, img defaults empty, and select starts
 * false.
 */
package com.ellavel.czj.entity;

public class OcuponlistBean extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	public String title;
	public int type;
	public String url;
	public String couponId;
	public int value;
	public int validMoney;
	public String note1;
	public String note2;
	public String validDays;
	public String validTime;
	public String img = "";
	public boolean select = false;

}
