/*
 * Serializable store listing entry with text fields defaulting empty, star rating, top and
 * moreFlag flags, and lat and lng coordinates.
 */
package com.ellavel.czj.entity;

import java.util.ArrayList;
import java.util.List;

public class ShoplistBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public String storeId = "";
	public String homeImg = "";
	public String name = "";
	public String evalCount = "";
	public String purchaseCount = "";
	public String addr = "";
	public String distance = "";
	public String openingHours = "";
	public String storeItemPid = "";
	/**
	 * Starts as an empty list, so the nested ServicelistBean items can be iterated without a null
	 * check.
	 */
	public List<ServicelistBean> items = new ArrayList<ServicelistBean>();
	public float star;
	public boolean top;
	public boolean moreFlag;
	public double lat;
	public double lng;
	
}
