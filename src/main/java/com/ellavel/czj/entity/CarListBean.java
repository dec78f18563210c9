/*
 * Serializable entry for one car in a list, with numberPlate, icon and iconBig strings, and
 * dftFlag.
 */
package com.ellavel.czj.entity;

public class CarListBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public String carId;
	public String modelId;
	public String name;
	public String iconBig;
	public String icon;
	public String numberPlate;
	public boolean dftFlag;
	

}
