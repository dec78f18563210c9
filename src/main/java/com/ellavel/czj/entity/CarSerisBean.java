/*
 * Serializable car series entry: numeric seriesId, name and the groupName it falls under.
 */
package com.ellavel.czj.entity;

public class CarSerisBean extends BaseBean{
	

	private static final long serialVersionUID = 1L;
	public int seriesId;
	public String name;
	public String groupName;


}
