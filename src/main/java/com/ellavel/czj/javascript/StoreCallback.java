/*
 * Receives store-detail actions forwarded by StoreJavaScriptinterface: navigation to a shop, the
 * parsed car-type list and a page title.
 */
package com.ellavel.czj.javascript;

import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.ShowCartypeBean;

import java.util.List;

public interface StoreCallback {

	/**商铺详情导航
	 * @param bean
	 */
	public void guide(ShoplistBean bean);
	
	/**商铺详情选择车型
	 * @param list
	 */
	public void showCarType(List<ShowCartypeBean> list);

	/**显示标题
	 * @param headline
	 */
	public void settitle(String headline);
}
