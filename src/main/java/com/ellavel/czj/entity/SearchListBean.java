/*
 * Serializable search entry with id, text and type defaulting empty, plus int pos.
 */
package com.ellavel.czj.entity;

public class SearchListBean extends BaseBean{

	

	private static final long serialVersionUID = 1L;

	public String id = "";
	public String text = "";
	public String type = "";
	public int pos;
	


}
