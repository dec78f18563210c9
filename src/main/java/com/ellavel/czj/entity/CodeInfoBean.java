/*
 * Serializable holder for a single authCode string.
 */
package com.ellavel.czj.entity;

public class CodeInfoBean extends BaseBean{

	private static final long serialVersionUID = 1L;
	public String authCode;


}
