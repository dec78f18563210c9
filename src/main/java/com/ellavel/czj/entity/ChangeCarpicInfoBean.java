/*
 * Serializable holder of a car id with its icon and iconBig strings.
 */
package com.ellavel.czj.entity;

public class ChangeCarpicInfoBean extends BaseBean{
	

	private static final long serialVersionUID = 1L;
	public String carId;
	public String icon;
	public String iconBig;
}
