/*
 * Serializable service type entry: id, image, name, and need and open flags.
 */
package com.ellavel.czj.entity;

public class ServiceInfoBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;

	public String typeId;
	public String img;
	public String name;
	public boolean need;
	public boolean open;
}
