/*
 * Serializable pair of a county id and its display name.
 */
package com.ellavel.czj.entity;

public class AreaBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public String countyId;
	public String name;
	
	
}
