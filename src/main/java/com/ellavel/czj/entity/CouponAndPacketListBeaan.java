/*
 * Serializable list entry carrying both a couponId and a packetId next to an int type. All text
 * fields default to empty, so unfilled ids read as empty, never null.
 */
package com.ellavel.czj.entity;

public class CouponAndPacketListBeaan extends BaseBean{

	

	private static final long serialVersionUID = 1L;
	public int type;
	public String img = "";
	public String couponId = "";
	public String packetId = "";
	/**
	 * Money amounts and validity times are kept as text, so arithmetic needs parsing first.
	 */
	public String validMoney = "";
	public String title = "";
	public String value = "";
	public String note1 = "";
	public String note2 = "";
	public String validStartTime = "";
	public String validEndTime = "";
	public String validServiceId = "";
	


}
