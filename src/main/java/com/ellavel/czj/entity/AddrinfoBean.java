/*
 * Serializable delivery address record. Every text field defaults to empty, so none starts null,
 * id starts at zero and dftFlag starts false.
 */
package com.ellavel.czj.entity;

public class AddrinfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	public long id = 0;
	public String chezhuId = "";
	public String receiver = "";
	public String province = "";
	public String city = "";
	public String county = "";
	public String addr = "";
	public String mobile = "";
	public boolean dftFlag;

}
