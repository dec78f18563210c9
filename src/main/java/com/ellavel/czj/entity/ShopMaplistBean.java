/*
 * Serializable store position record: image, name, id, double lat and lng, and a float star value.
 */
package com.ellavel.czj.entity;

public class ShopMaplistBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	public String homeImg;
	public String name;
	public String storeId;
	public double lat;
	public double lng;
	public float star;
	

}
