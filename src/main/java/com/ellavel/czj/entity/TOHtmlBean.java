/*
 * Serializable bundle of cityId, chezhuId, mobile and lat and lng, all held as strings.
 */
package com.ellavel.czj.entity;

public class TOHtmlBean extends BaseBean {

	public String cityId;
	public String chezhuId;
	public String mobile;
	public String lng;
	public String lat;

}
