/*
 * Serializable review record with reviewer, item, store and order identifiers, time text, content
 * and a rating. Text fields default to empty and id defaults to zero.
 */
package com.ellavel.czj.entity;

public class CommentInfoBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public long id = 0;
	public String headPic = "";
	public String chezhuName = "";
	public String chezhuMobile = "";
	public String itemName = "";
	public String itemId = "";
	public String createTime = "";
	/**
	 * A float, so the rating can hold fractional values such as 4.5.
	 */
	public float starLevel;
	public String content = "";
	public String companyId = "";
	public String storeId = "";
	public String orderNo = "";
	public String storeName = "";
	public String storeItemPid = "";

	
}
