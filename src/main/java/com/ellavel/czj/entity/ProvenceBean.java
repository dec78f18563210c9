/*
 * Serializable province entry with String id, name and an o2oFlag boolean.
 */
package com.ellavel.czj.entity;

public class ProvenceBean extends BaseBean{

	private static final long serialVersionUID = 1L;
	public String provinceId;
	public String name;
	public boolean o2oFlag;
}
