/*
 * Serializable activity entry: id, title, participant count, url and two image strings defaulting
 * to empty.
 */
package com.ellavel.czj.entity;

public class ActInfoBean extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	public String activityId;
	public String title;
	public int participants;
	public String url;
	public String img = "";
	public String picture="";

}
