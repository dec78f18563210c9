/*
 * Serializable container of provinces and popular cities, both starting as empty lists, never
 * null.
 */
package com.ellavel.czj.entity;

import java.util.ArrayList;
import java.util.List;

public class HotcityBean extends BaseBean{
	

	private static final long serialVersionUID = 1L;

	public List<ProvenceBean> provinces = new ArrayList<ProvenceBean>();
	public List<CityBean> populars = new ArrayList<CityBean>();


	


}
