/*
 * Serializable recommendation entry in which every field, including prices, counts and distance,
 * is a String left null until set.
 */
package com.ellavel.czj.entity;

public class RecommendsInfoBean extends BaseBean {
	
	private static final long serialVersionUID = 1L;

	public String recommendId;
	public String title;
	public String url;
	public String limitTime;
	public String discount;
	public String limitCount;
	public String itemId;
	public String img;
	public String imgTitle;
	public String addr;
	/**
	 * Prices are text, so any comparison or sum needs parsing and a null check first.
	 */
	public String originalPrice;
	public String currentPrice;
	public String distance;
	public String purchaseCount;	
	public String type;
	public String bgColor;

}
