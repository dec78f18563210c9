/*
 * Serializable car record with String car and model ids, name and icon.
 */
package com.ellavel.czj.entity;

public class CarInfoBean extends BaseBean{

	

	private static final long serialVersionUID = 1L;
	public String carId;
	public String modelId;
	public String name;
	public String icon;
	
}
