/*
 * Serializable start page settings: url defaulting empty, an int time, and overdue and skip values
 * kept as strings.
 */
package com.ellavel.czj.entity;

public class StartPageBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;

	public String startPageUrl = "";
	public int startPageTime;
	public String startPageOverdueTime;
	public String startPageSkip;
}
