/*
 * Serializable car brand entry: initial defaulting empty, name, numeric id, icon.
 */
package com.ellavel.czj.entity;

public class CarBrandBean extends BaseBean{
	

	private static final long serialVersionUID = 1L;
	public String initial="";
	public String name;
	public int brandId;
	public String icon;


}
