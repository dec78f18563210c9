/*
 * Serializable home screen payload that groups activity, service and recommendation lists with a
 * coupon count.
 */
package com.ellavel.czj.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Each list starts empty, so it can be iterated before any data is assigned.
	 */
	public List<ActInfoBean> activitys = new ArrayList<ActInfoBean>();
	public ArrayList<ServiceInfoBean> services = new ArrayList<ServiceInfoBean>();
	public List<RecommendsInfoBean> recommends = new ArrayList<RecommendsInfoBean>();
	public int coupon;

	
}
