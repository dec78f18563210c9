/*
 * Serializable order record that combines store and item names, prices and payments, coupon and
 * red packet data, customer contacts, status flags and a nested evaluation. Text fields default to
 * empty, so reading them never yields null.
 */
package com.ellavel.czj.entity;

public class SumitOrderInfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	public String orderNo = "";
	public String storeId = "";
	public String itemId = "";
	public String storeName = "";
	public String itemName = "";
	/**
	 * Money values are floats, so round them when displaying.
	 */
	public float costPrice;
	public float orderMoney;
	public String companyId = "";
	public float payMoney;
	public int orderPoint;
	public float currentPrice;
	public float originalPrice;
	/**
	 * redpacket starts at zero and redPacketFlag at true.
	 */
	public float redpacket = 0;
	public boolean redPacketFlag = true;
	public int couponType;
	public int couponValue;
	/**
	 * Starts true like redPacketFlag, while the order's other booleans start false.
	 */
	public boolean couponFlag = true;
	public float orderPrice;
	public String activityId = "";
	public String storeItemPid = "";
	public String orderId = "";
	public int typeId;
	public String couponId = "";
	public String couponTitle = "";
	public int status;
	public float benefitMoney;
	public boolean evaluated;
	public String chezhuName = "";
	public String chezhuMobile = "";
	public String contactMobile = "";
	public String storeAddr = "";
	public int itemCount;
	public boolean setmenuFlag;
	public boolean paidFlag;
	public String goStoreTime = "";
	public String createTime = "";
	/**
	 * Starts as an empty CommentInfoBean, never null, so its fields can be read even for an
	 * unevaluated order.
	 */
	public CommentInfoBean evaluation = new CommentInfoBean();
	public boolean expired;

}
