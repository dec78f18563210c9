/*
 * Serializable group that pairs a series name with its ShowCarseriesBean entries.
 */
package com.ellavel.czj.entity;

import java.util.ArrayList;
import java.util.List;

public class ShowCartypeBean extends BaseBean{
	

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, never null.
	 */
	public List<ShowCarseriesBean> models = new ArrayList<ShowCarseriesBean>();
	public String seriesName;

	

}
