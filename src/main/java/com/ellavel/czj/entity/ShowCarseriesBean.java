/*
 * Serializable holder for one model name, listed inside ShowCartypeBean.
 */
package com.ellavel.czj.entity;

public class ShowCarseriesBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public String modelName;

}
