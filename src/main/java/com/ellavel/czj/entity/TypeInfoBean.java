/*
 * Serializable selectable type entry: typename, id, need flag, isSelect starting false.
 */
package com.ellavel.czj.entity;

public class TypeInfoBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;

	public String typename;
	public String id;
	public boolean need;
	public boolean isSelect = false;
	  
}
