/*
 * Serializable version info: int versionNo, version and url defaulting empty, enforce starting at
 * 0.
 */
package com.ellavel.czj.entity;

public class VersionInfoBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public int versionNo;
	public String version="";
	public String url="";
	public int enforce = 0;
  
}
