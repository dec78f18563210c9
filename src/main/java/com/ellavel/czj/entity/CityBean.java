/*
 * Serializable city entry with String id, name and an o2oFlag boolean.
 */
package com.ellavel.czj.entity;

public class CityBean extends BaseBean{
	

	private static final long serialVersionUID = 1L;
	public String cityId;
	public String name;
	public boolean o2oFlag;
}
