/*
 * Serializable picture viewer input: small and big image string lists, both empty at start, plus
 * int pos.
 */
package com.ellavel.czj.entity;

import java.util.ArrayList;
import java.util.List;

public class LookPicInfo extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	
	public List<String> smalllist = new ArrayList<String>();
	public List<String> biglist = new ArrayList<String>();
	public int pos;
	
}
