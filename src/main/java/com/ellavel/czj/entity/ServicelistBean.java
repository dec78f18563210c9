/*
 * Serializable service item as nested in ShoplistBean; prices and purchaseCount are strings,
 * storeId defaults empty, and low is a flag.
 */
package com.ellavel.czj.entity;

public class ServicelistBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public String name;
	public String itemId;
	public String originalPrice;
	public String currentPrice;
	public String purchaseCount;
	public String storeId = "";
	public boolean low;


}
