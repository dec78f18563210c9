/*
 * Serializable message entry; isread starts true and runType empty, while other text fields stay
 * null until set.
 */
package com.ellavel.czj.entity;

public class MessageListBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;

	public String msg;
	public String orderNo;
	public int type;
	public String time;
	public String url;
	public String chezhuid;
	public String runType = "";

	public boolean isread = true;

	


}
