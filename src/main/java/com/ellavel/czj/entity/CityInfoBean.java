/*
 * Serializable city name and id pair, both defaulting to empty strings.
 */
package com.ellavel.czj.entity;

public class CityInfoBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public String cityName="";
	public String cityId="";
	

}
