/*
 * Serializable car model entry whose modelId is an int, unlike the String modelId elsewhere.
 */
package com.ellavel.czj.entity;

public class CarModelBean extends BaseBean{
	

	private static final long serialVersionUID = 1L;
	public int modelId;
	public String name;


}
