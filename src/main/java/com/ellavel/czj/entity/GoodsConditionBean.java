/*
 * Serializable selectable option: title, int type, isselect flag starting false.
 */
package com.ellavel.czj.entity;

public class GoodsConditionBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;

	public String title;
	public int type;
	public boolean isselect = false;	
}
